package papa.config_package;

import papa.communication_partner.uni.due.ValidData;

/**
 * define parameters, contain more of them as need is
 */
public enum CONFIG {

	/** number of message types */
	N_MESSAGE_TYPE(4),
	/** number of data types */
	N_DATA_TYPE(3),
	/** the maximum number of faulty nodes */
	N_FAULTS(3),
	/** number of the forwarder nodes. complete nodes are N_FORWARDER + SOURCE */
	N_FORWARDER(5),
	/** number of the first group N_FAULTS + 1 */
	GROUP_ONE(N_FAULTS.Value() + 1),
	/** sets the tolerated amount of bf noise */
	NOISE(ValidData.FAULTY_VALUE),
	/** min message threshold for the destilation */
	MIN_THRESHOLD_VAL(N_FAULTS.Value() - 1),	
	/** maximum buffer size, a copy of N_MESSAGE_TYPE */
	MAX_BUFFER(N_MESSAGE_TYPE.Value()),
	/** how many BF witch leaved the comunication or completely crashed */
	SOURCE_PERMANENT_FAULT(1),
	/** if message of the source arived only in one group of forworders */
	ONE_MSG_RECEIVER_IN_GP_ONE(0),
	/** switch for TraceSteams */
	DEBUG_TRACE_ON(0),
	/** switch for write txt */
	DEBUG_WRITE_TXT_ON(0), 
	/** Sets new random numbers */
	RANDOM_SET_NEW(0), 
	/** Sets the maximum number of restore attemps */
	MAX_RESTORE_ATTEMPS(N_MESSAGE_TYPE.Value()),
	/** maximum number of key restore attemps */
	MAX_KEY_RESTORE_ATTEMPS(5),
	/** deactivates the double buffer */
	DEAKTIVE_DOPPEL_BUFFER(0),
	/** Disturbs the recption process of key restoration */
	RECEPTION_DISTURBANCE(2);

	private int val;

	CONFIG(int value) {

		val = value;
	}

	/**
	 * Enum constants exist once, so this changes the value for the whole program. Derived entries
	 * such as GROUP_ONE, MIN_THRESHOLD_VAL and MAX_BUFFER were copied at enum initialization and
	 * do not follow later changes.
	 */
	public void setValue(int value) {

		this.val = value;
	}

	public int Value() {
		return val;
	}

}
