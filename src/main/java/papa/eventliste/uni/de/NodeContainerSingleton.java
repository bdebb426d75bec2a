package papa.eventliste.uni.de;

import papa.communication_partner.uni.due.FaultState;
import papa.communication_partner.uni.due.MSG;
import papa.communication_partner.uni.due.ValidData;
import papa.config_package.CONFIG;
import papa.java_pattern.uni.de.MsgObserver;

/**
 * Observer which read out data of the class node for each slottime. the stored
 * data, filled into a field can be used inverstigate statistical data, like
 * error rate or the recognizion of an obvious fault node.
 * 
 *
 */
public class NodeContainerSingleton implements MsgObserver {

	/**
	 * Created lazily in getObject. The synchronized getter makes sure only one instance is built.
	 */
	private static NodeContainerSingleton object = null;
	private NodeSimAction[] node_sim_action_list;
	/** should be equal to the number of max slot time */
	private int slotCounter;
	/** simulation runs */
	private long simRuns;
	/** accepted messages */
	private Boolean[][] acceptMsg;

	private NodeContainerSingleton() {
		
	}

	/**
	 * give back a instance of NodeContainerSingleton
	 * 
	 * @return the container
	 */
	public synchronized static NodeContainerSingleton getObject() {

		if (object == null) {

			object = new NodeContainerSingleton();
			object.initParam();
		}

		return object;
	}

	private void initParam() {

		// slot counter is set in notifyMsgSendAktivity.
		// to get the right startvalue, it have to set minus one
		// because the method is called and the parameter are set

		slotCounter = ValidData.NO_VALUE;

		simRuns = 0;

		// one entry for each node
		node_sim_action_list = new NodeSimAction[CONFIG.N_FORWARDER.Value() + 1];
		acceptMsg = new Boolean[CONFIG.N_FORWARDER.Value() + 1][CONFIG.N_FORWARDER.Value() + 1];

		// Each node gets its own NodeSimAction, indexed by node id, with the source counted in the
		// N_FORWARDER + 1 entries.
		for (int i = 0; i < node_sim_action_list.length; i++) {

			node_sim_action_list[i] = new NodeSimAction();
		}
	}// END private void initParam()

	/**
	 * give back the simulation run parameter
	 * 
	 */
	public long getSimRuns() {

		return simRuns;
	} // END public long getSimRuns()

	/**
	 * increased simulation run parameter
	 * 
	 */
	public void increasSimStep() {

		simRuns++;
	} // END public void increasSimStep()

	/**
	 * give back the complete node sim action list
	 * 
	 * 
	 */
	public synchronized NodeSimAction[] getNodeSimList() {

		return node_sim_action_list;
	} // END public NodeSimAction[] getNodeSimList()

	/**
	 *
	 * set the fault state Byzantine for the BF of the current simulation run
	 * 
	 * @param faultState
	 *            list of the Byzanine forder nodes
	 */
	private void setFaultStateCurrentSimRun(int[] faultState) {

		int length = faultState.length;

		for (int i = 0; i < length; i++) {
			
			// An out-of-range index is only logged. The next line still throws
			// ArrayIndexOutOfBoundsException. A node listed twice gets two Byzantine entries.
			if (faultState[i] >= node_sim_action_list.length) {
				
				System.err.println("faultState[" + i + "] -->" + faultState[i]);
				System.err.println("node_sim_action_list Length -->" + node_sim_action_list.length + "\n");
			}
			node_sim_action_list[faultState[i]].getFsSimRun().add(FaultState.Byzantine);
		}
	} // END private void setFaultStateCurrentSimRun(int[] faultState)

	/**
	 * increase the parameter and read the msg from the forwarder
	 * 
	 */
	@Override
	public synchronized void notifyMsgSendAktivity(MSG[] msg, int[] msg_to_node) {

		// The counter must advance first, because both copies store into the entry of the new
		// slot.
		increaseSlotCounter();
		copyMsgToNode(msg_to_node.length, msg_to_node);
		copySignaturOfMsg(msg.length, msg);
	} // END public synchronized void notifyMsgSendAktivity(MSG[] msg, int[] msg_to_node)

	/**
	 * resetes the parameter and set new fault nodes, Byzantine fault
	 * 
	 */
	public synchronized void notifyFaultStateChange(int[] faultState) {

		// Every fault state change throws away all recorded data. simRuns restarts at 0 and the
		// slot counter restarts from NO_VALUE before the new Byzantine nodes are marked.
		initParam();
		setFaultStateCurrentSimRun(faultState);
	} // END public synchronized void notifyFaultStateChange(int[] faultState)

	/**
	 * Deprecated
	 */
	@Deprecated
	public synchronized void notifyRxMsgDecision(boolean acceptMsg, int nodeID, int nodeSender) {

	}

	/**
	 * Deprecated
	 */
	@Deprecated
	public synchronized void storeRxMsgDecisionOfNode() {


	}

	/**
	 * copy the signatures of the messages in to the field of the current slot
	 * 
	 */
	private synchronized void copySignaturOfMsg(int length, MSG[] msg) {

		// Indexed by message type, then signature position. Cells never written stay null.
		// msg_type must be below N_MESSAGE_TYPE and signatures at most N_FORWARDER + 1 long.
		Boolean[][] tempSign = new Boolean[CONFIG.N_MESSAGE_TYPE.Value()][CONFIG.N_FORWARDER.Value() + 1];
		int msg_type;
		for (int i = 0; i < length; i++) {

			if (msg[i] != null) {

				int siglength = msg[i].getMsgSig().length;
				msg_type = msg[i].getValue();

				// Messages whose value is NO_VALUE are skipped by the loop condition. A later
				// message of the same type overwrites the earlier bits.
				for (int iSig = 0; iSig < siglength && msg_type != ValidData.NO_VALUE; iSig++) {

					tempSign[msg_type][iSig] = msg[i].getMsgSig()[iSig];
				} // END for (int iSig = 0; iSig < siglength && msg_type != ValidData.NO_VALUE; iSig++)
			} // END if(msg[i] != null)
		} // END for (int i = 0; i < length; i++)

		// Stored under the node whose index equals the current slot.
		node_sim_action_list[getSlotTime()].getMsgSignSimRun().add(tempSign);
	} // END private synchronized void copySignaturOfMsg(int length, MSG[] msg)

	/**
	 * copy the message to node in to the field
	 * 
	 */
	private void copyMsgToNode(int length, int[] msg_to_node) {

		// Boxed into a new array, so later changes to the caller's msg_to_node do not alter the
		// stored record.
		Integer[] temp = new Integer[length];

		for (int i = 0; i < length; i++) {

			temp[i] = msg_to_node[i];
		}

		node_sim_action_list[getSlotTime()].getMsgToNodesSimRun().add(temp);
	} // END private void copyMsgToNode(int length, int[] msg_to_node)

	/**
	 * increase the slot counter, starts again at 0 after N_FORWARDER
	 * 
	 */
	private void increaseSlotCounter() {

		// Cycles 0..N_FORWARDER, which is N_FORWARDER + 1 slots and matches the node list length.
		// With 5 it counts 0 to 5, then back to 0.
		if (slotCounter >= CONFIG.N_FORWARDER.Value()) {

			slotCounter = 0;
		} else {

			slotCounter++;
		}
	} // END private void increaseSlotCounter()

	private int getSlotTime() {

		return slotCounter;
	}
}
