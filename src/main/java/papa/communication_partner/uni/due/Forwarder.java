package papa.communication_partner.uni.due;

import java.util.ArrayList;

import papa.communication_trace.Trace;
import papa.config_package.CONFIG;
import papa.config_package.SimRuns;
import papa.exception.uni.de.NotAllowedValueException;
import papa.java_pattern.uni.de.MsgObserver;
import papa.java_pattern.uni.de.SlotChangeObserver;
import papa.random.uni.due.RandomRxMsg;

public class Forwarder extends Node implements SlotChangeObserver, MsgObserver {

	private SignaturKeySize maxSignatur;
	private RandomRxMsg randomRxMsg;
	private int lastIndexGroupOne;
	private final int sourceID;
	private int[] fhNodes;
	private MSG[] buffer_for_agreement;
	private HelperNode helpNode;
	private ArrayList<MSG> faultMsgMemoryArea;

	public Forwarder(int nodeId, int sourceID) {
		super(nodeId, false);
		this.resetParam();
		this.sourceID = sourceID;
		this.setMaxMsgType(CONFIG.N_MESSAGE_TYPE.Value());
		this.randomRxMsg = new RandomRxMsg();
		this.maxSignatur = new SignaturKeySize();
	}
	
	public SignaturKeySize getSignaturKeySize(){
		return this.maxSignatur;
	}
	
	public void DEBUGSlotCounter(){
		this.incSlotTime();
	}
	
	public MSG getMSGFromBufferDebug(int msg_type){
		return this.buffer_for_agreement[msg_type];
	}

	// S:      source node
	private int getSourceID() {
		return this.sourceID;
	}

	// buffer is needed in fh and ff mode
	private MSG[] getBuffer(){
		return this.buffer_for_agreement;
	}

	private int SignaturInBuffer(int msg_type) {
		return this.buffer_for_agreement[msg_type].getNumberSIG();
	}

	/**
	 * Returns the strictly largest signature count among the buffered DATA_0..2, or -1 on any tie
	 * at the top. Example: counts 3,3,1 give -1, so in overrideMSG any incoming bundle then beats
	 * the buffer.
	 */
	private int SignaturInBuffer() {
		int result = -1;
		int cntData0 = this.buffer_for_agreement[ValidData.DATA_0].getNumberSIG();
		int cntData1 = this.buffer_for_agreement[ValidData.DATA_1].getNumberSIG();
		int cntData2 = this.buffer_for_agreement[ValidData.DATA_2].getNumberSIG();
		if (cntData0 > cntData1 && cntData0 > cntData2) {
			result = cntData0;
		} else if (cntData1 > cntData0 && cntData1 > cntData2) {
			result = cntData1;
		} else if (cntData2 > cntData0 && cntData2 > cntData1) {
			result = cntData2;
		}
		return result;
	}

	/**
	 * msg is the source; the buffer slot for msg_type receives its data.
	 */
	private void setMSGInBuffer(int msg_type, MSG msg) {
		msg.copyData(this.buffer_for_agreement[msg_type]);
	}

	/*
	 * init all privat class attribut with his initial values
	 */
	private void initParam() {
		this.fhNodes = new int[CONFIG.N_FAULTS.Value()];
		// Ids and slot times up to N_FAULTS + 1 count as group one. Example: with N_FAULTS 3,
		// everything up to 4 is group one.
		this.lastIndexGroupOne = CONFIG.N_FAULTS.Value() + 1;
		this.faultMsgMemoryArea = new ArrayList<MSG>();
		this.helpNode = new HelperNode();
		// set slotCounterAttribute to zero in the super class Node too!
		this.resetSlotCounter();
		this.initFhNodes();
		this.initBuffer();
	}

	private void initBuffer() {
		// The buffer is indexed by DATA type, so MAX_BUFFER must exceed every DATA index.
		this.buffer_for_agreement = new MSG[CONFIG.MAX_BUFFER.Value()];
		for (int i = 0; i < CONFIG.MAX_BUFFER.Value(); i++) {
			this.buffer_for_agreement[i] = new MSG();
		}
	}

	@Override
	public void resetParam() {
		super.resetParam();
		this.initParam();
	}

	public int[] DEBUG_FH_TEST() {
		return this.fhNodes;
	}

	private void initFhNodes() {
		for (int i = 0; i < this.fhNodes.length; i++) {
			// -1 marks an unused entry, and signMsgByByzNode skips it.
			this.fhNodes[i] = -1;
		}
	}

	public void listOfFhNodes(int[] ListOfFhNodes) {
		// Only Byzantine nodes record the list. It must not be longer than N_FAULTS.
		if (this.getNodeBehaviour() == FaultState.Byzantine) {
			for (int i = 0; i < ListOfFhNodes.length; i++) {
				this.fhNodes[i] = ListOfFhNodes[i];
				System.out.println("fhNodes[" + i + "]" + ":=" + this.fhNodes[i]);
			}
		}
	}

	private int getLastIndexGroupOne(){
		return this.lastIndexGroupOne;
	}

	/**
	 * A faulty node delegates the choice. A fault-free node reports the leading DATA type. Without
	 * one, a group-two node past group one reports DEFAULT, and any other node reports NOISE.
	 */
	public int[] messageToNode(boolean isFaulty) {
		int messageType = -1; // DATA_0, DATA_1, DATA_2 has 0, 1 or 2 form
		if (isFaulty) {
			return this.getSendBehaviour().messageToNodeFaultInjection(false);
		} else {
			messageType = DATA_MAX_SIGN(); // return the maximum sign of the DATA[i] msg types 
			if (messageType != ValidData.NO_VALUE){
				return this.getSendBehaviour().faultfreeRx(messageType);
			} else {
				if ((this.getSlotTime() > this.getLastIndexGroupOne()) && (this.getNodeId() > this.getLastIndexGroupOne())) {
					return this.getSendBehaviour().faultfreeRx(ValidData.DEFAULT);
				} else {
					return this.getSendBehaviour().faultfreeRx(CONFIG.NOISE.Value());
				}
			}
		}
	}

	/*
	 * traces a sent or received message; returns true if a trace was written
	 */
	private boolean  traceCommunicationEvent(MSG msg_rx, boolean send, String faultState_str, String msg_type_str, String delimiter  ) {
		String eventType = "send";
		String trace_com =  "";
		String msg_type = this.getStrMsgType(msg_rx); // Return A, B or C, M, D or U - threathed also as DATA[i] or DEFAULT
		boolean traceWritten = false;
		if (send == false){
			eventType = "received";
		}
		// Only types A, B, C and M are traced; for any other type this returns false.
		if ( msg_type.equalsIgnoreCase("M") || msg_type.equalsIgnoreCase("A")  ||  msg_type.equalsIgnoreCase("B") || msg_type.equalsIgnoreCase("C")  ){
			trace_com += "\nforw" + this.getNodeId() + "[" + faultState_str + "] " + eventType + " "+ msg_type_str + "-MSG(" ;
			trace_com += this.getStrMsgType(msg_rx);
			// Signature positions run from 0 to N_FORWARDER inclusive.
			for(int c=0; c<( CONFIG.N_FORWARDER.Value() + 1 ); c++){
				if ( msg_rx.signIsSet(c) ){
					trace_com +=  ":"+c;
				}
			}
			trace_com += "):" + msg_rx.getNumberSIG() + " Sig | " + "Corrupt(" + msg_rx.isSigFailure() + ")" ;
			traceWritten = true;
			// In "fh" trace mode the delimiter is written before the entry as well.
			if(Trace.getSubStringOfMsg().equalsIgnoreCase("fh")){
				Trace.setTrace(delimiter +trace_com + delimiter);
			} else {
				Trace.setTrace(trace_com + delimiter);
			}
		}
		return traceWritten;
	}
	
	
	
	@Override
	public void sendMsg() throws NotAllowedValueException {
		Trace.sendStartENDTrace(0, this.getNodeId(), true);
		String faultState_str = "ff";
		if ( this.getNodeBehaviour( ) != FaultState.FAULTFREE){
			faultState_str = "fh";
		}
		int msg_type = -1; // DATA_0, DATA_1, DATA_2 has 0, 1 or 2 form
		boolean status;
		try {
			msg_type = DATA_MAX_SIGN(); // return the maximum sign of the DATA[i] msg types
			// Signing happens before tracing, so the trace shows the signed state. A
			// NotAllowedValueException becomes a NullPointerException that stops the run.
			status = this.prepareForSending(msg_type);
		} catch (NotAllowedValueException e) {
			e.printStackTrace();
			System.err.println("Simulation-Abbruch: Ein unerwartete Fehler in der Klasse Forwarder ist aufgetreten");
			throw new NullPointerException();
		}
		String msg_type_str = "";
		if ( this.getNodeBehaviour( ) != FaultState.FAULTFREE){
			for(int i=0;(i < CONFIG.N_MESSAGE_TYPE.Value() );i++){
				msg_type_str = "DATA";
				if (i == ValidData.DEFAULT){
					msg_type_str = "DEFAULT";
				}
				if ( this.getMsg(i).getNumberSIG() > 0) {
					traceCommunicationEvent(this.getMsg(i), true, faultState_str, msg_type_str, "\n");
				}
			}
		} else {
			// A fault-free node with no leading DATA type, or with a DEFAULT signed in
			// faultfreeSend, traces and sends its DEFAULT message instead.
			if ( msg_type == ValidData.NO_VALUE || status == false ){
					msg_type = ValidData.DEFAULT;
			}
			traceCommunicationEvent(this.getMsg(msg_type), true, faultState_str, msg_type_str, "\n");
		}
		// nextMSGToSend grants permission only to fault-free nodes, so a faulty node always
		// reaches sendAktion(null) here.
		if (this.nextMSGToSend(msg_type)) {
			sendAktion(this.getMsg(msg_type)); // Set last Slot!
		} else {
			if (this.getNodeBehaviour() == FaultState.FAULTFREE) {
				Trace.setTrace("forw(" + this.getNodeId() + ") send no msg.\n");
			}
			this.sendAktion(null);
		}
		Trace.sendStartENDTrace(1, this.getNodeId(), true);
	}

	/**
	 * Only a fault-free node may send. DEFAULT additionally needs no signature failure.
	 */
	private boolean nextMSGToSend(int msg_type) {
		Trace.setTrace("\nnextMSGToSend(" + msg_type + ")") ;
		boolean sendPermission = false;
		if (this.getNodeBehaviour() == FaultState.FAULTFREE) {
			if (msg_type == ValidData.DEFAULT) {
				Trace.setTrace(" DEFAULT == " + msg_type);
				if (!this.getMsg(ValidData.DEFAULT).isSigFailure()) {
					sendPermission = true;
				}
			} else {
				Trace.setTrace(" DATA == " + msg_type);
				sendPermission = true;
			}
		}
		Trace.setTrace(" ENDEMOIMOI" + "\n\n");
		return sendPermission;
	}
	
	/*
	 * delete wrong signature from msg
	 * - is necessary if more then one msg are bundled in an other msg
	 */
	public void deleteWrongSig(MSG rxMsg ){
		// Every signer set in rxMsg is removed from all three DATA messages. DEFAULT keeps its
		// signatures.
		boolean[] wrongSig = rxMsg.getMsgSig();
		int length = wrongSig.length;
		for (int i=0; i< length; i++) {
			if (wrongSig[i]){
				this.getMsg(ValidData.DATA_0).deleteSignFromNodeID(i);
				this.getMsg(ValidData.DATA_1).deleteSignFromNodeID(i);
				this.getMsg(ValidData.DATA_2).deleteSignFromNodeID(i);
			}
		}
	}

	/*
	 * return the type of the message which has the maximum signatur
	 */
	private int DATA_MAX_SIGN() {
		// Only a strict maximum counts. Example: counts 2,2,0 give NO_VALUE.
		int cnt = ValidData.NO_VALUE;
		if ((this.getMsg(ValidData.DATA_0).getNumberSIG() > this.getMsg(ValidData.DATA_1).getNumberSIG())
				&& (this.getMsg(ValidData.DATA_0).getNumberSIG() > this.getMsg(ValidData.DATA_2).getNumberSIG())) {
			cnt = ValidData.DATA_0;
		} else if ((this.getMsg(ValidData.DATA_1).getNumberSIG() > this.getMsg(ValidData.DATA_0).getNumberSIG())
				&& (this.getMsg(ValidData.DATA_1).getNumberSIG() > this.getMsg(ValidData.DATA_2).getNumberSIG())) {
			cnt = ValidData.DATA_1;
		} else if ((this.getMsg(ValidData.DATA_2).getNumberSIG() > this.getMsg(ValidData.DATA_0).getNumberSIG())
				&& (this.getMsg(ValidData.DATA_2).getNumberSIG() > this.getMsg(ValidData.DATA_1).getNumberSIG())) {
			cnt = ValidData.DATA_2;
		}
		return cnt;
	}

	/**
	 * Processes the messages of the current slot. A fault-free forwarder accepts
	 * DEFAULT msg only after group one and DATA msg only if they carry a valid
	 * source signature; otherwise the threshold is decreased. A faulty forwarder
	 * picks a random selection of the messages and stores them.
	 */
	public void receiveMsg(MSG[] msg, int[] messageToNodes) {
		String trace_com = "";
		String faultState_str = "ff";
		boolean traceWritten = false;
		boolean msgIsRejected = false;
		if (this.getNodeBehaviour() != FaultState.FAULTFREE) {
			faultState_str = "fh";
		}
		// The entry at this node's id tells which of the slot's messages reached it. NOISE leaves
		// the message null.
		int receiveIndex = messageToNodes[this.getNodeId()]; // Index: DATA i represent by 0, 1, 2 or DEFAULT represent by 3
		MSG receiveMsgFromCurrentSlot = null;
		if (CONFIG.NOISE.Value() != receiveIndex) {
			receiveMsgFromCurrentSlot = msg[receiveIndex];
		}
		if (this.getNodeBehaviour() == FaultState.FAULTFREE) {
			// DEFAULT is recognised by its value, not by receiveIndex. A null message goes to the
			// DATA branch, which rejects it.
			if (receiveMsgFromCurrentSlot != null && (receiveMsgFromCurrentSlot.getValue() == this.getDefaultVal())) {

				/*
				 * DEBUG expression
				 */
				traceWritten = traceCommunicationEvent(receiveMsgFromCurrentSlot, false, faultState_str, "DEFAULT", "\n");
				if (this.defaultMessageIsValid(receiveMsgFromCurrentSlot)) {
					// A valid DEFAULT replaces the local one only with strictly more signatures.
					if (receiveMsgFromCurrentSlot.getNumberSIG() > this.getMsg(ValidData.DEFAULT).getNumberSIG()) {
						this.copyDefault(receiveMsgFromCurrentSlot);
					}
					this.helpNode.storeInformatio(receiveMsgFromCurrentSlot.getMsgSig()); // Check relevance!
				}
			} else {
				if (this.dataMessageIsValid(receiveMsgFromCurrentSlot)) {
					/* 
					 * DEBUG expression
					 */
					if (traceWritten == false){ 
						traceWritten = traceCommunicationEvent(receiveMsgFromCurrentSlot, false, faultState_str, "DATA", "\n");
					} else {
						traceCommunicationEvent(receiveMsgFromCurrentSlot, false, faultState_str, "DATA", "\n");						
					}
					this.overrideMSG(receiveMsgFromCurrentSlot, receiveIndex);
				} else {
					// Rejection lowers the threshold only after the group-one slots. Earlier, an
					// invalid message is just traced as noise.
					if (this.getSlotTime() > this.getLastIndexGroupOne()) {

						String msg_type = "leer"; // change of message pattern for trace/ simulation --- e.g. D0, D1, D2, M
						if (receiveMsgFromCurrentSlot == null){
							msg_type = "Null";
						} else if (receiveMsgFromCurrentSlot.getValue() == ValidData.DATA_0) {
							msg_type = "A";
						} else if (receiveMsgFromCurrentSlot.getValue() == ValidData.DATA_1) {
							msg_type = "B";
						} else if (receiveMsgFromCurrentSlot.getValue() == ValidData.DATA_2) {
							msg_type = "C";
						} else if (receiveMsgFromCurrentSlot.getValue() == ValidData.DEFAULT) {
							msg_type = "M";
						} else {
							msg_type = "" + receiveMsgFromCurrentSlot.getValue() ;
						}
						trace_com = "\nforw"
								+ this.getNodeId() + "[" + faultState_str + "] receive MSG Type ("+ msg_type +") is not Valid (decrease threshold!) in SlotTime:"
								+ this.getSlotTime();
						Trace.setTrace(trace_com);
						msgIsRejected = true;
						this.decreasThreshold();
					}
				}
			}
			if (traceWritten == false ) {
				// Trace
				if(Trace.getSubStringOfMsg().equalsIgnoreCase("fh")){
					trace_com = trace_com + "\n";
				}
				trace_com += "\nforw" + this.getNodeId() + "[" + faultState_str + "]: only noise was received#\n" ;
				// DEBUG
				Trace.setTrace(trace_com);
				msgIsRejected = true;
			}
		} else if (this.getNodeBehaviour() != FaultState.FAULTFREE) {
			boolean msg_receiption = false;
			// Only the listed even values store messages. Any other value stores nothing this
			// slot.
			int msgType = this.randomRxMsg.getRxValue();
			switch (msgType) {
			case 0:
				// set DATA_0 msg in staticResidentsFaultyArea
				 checkMsgRx(msg[0] , faultState_str, msg_receiption, trace_com, msgIsRejected);
				break;
			case 2:
				// set DATA_1 msg in staticResidentsFaultyArea
				checkMsgRx(msg[1] , faultState_str, msg_receiption, trace_com, msgIsRejected);
				break;
			case 4:
				// set DATA_2 msg in staticResidentsFaultyArea
				checkMsgRx(msg[2] , faultState_str, msg_receiption, trace_com, msgIsRejected);
				break;
			case 6:
				// set DEFAULT msg in staticResidentsFaultyArea
				checkMsgRx(msg[3] , faultState_str, msg_receiption, trace_com, msgIsRejected);
				break;
			case 8:
				// set DATA_0 & DATA_1 msg in staticResidentsFaultyArea
				checkMsgRx(msg[0] , faultState_str, msg_receiption, trace_com, msgIsRejected);
				checkMsgRx(msg[1] , faultState_str, msg_receiption, trace_com, msgIsRejected);
				break;
			case 10:
				// set DATA_0 & DATA_2 msg in staticResidentsFaultyArea
				checkMsgRx(msg[0] , faultState_str, msg_receiption, trace_com, msgIsRejected);
				checkMsgRx(msg[2] , faultState_str, msg_receiption, trace_com, msgIsRejected);
				break;
			case 12:
				// set DATA_0 & DEFAULT msg in staticResidentsFaultyArea
				checkMsgRx(msg[0] , faultState_str, msg_receiption, trace_com, msgIsRejected);
				checkMsgRx(msg[3] , faultState_str, msg_receiption, trace_com, msgIsRejected);
				break;
			case 14:
				// set DATA_1 & DATA_2 msg in staticResidentsFaultyArea
				checkMsgRx(msg[1] , faultState_str, msg_receiption, trace_com, msgIsRejected);
				checkMsgRx(msg[2] , faultState_str, msg_receiption, trace_com, msgIsRejected);
				break;
			case 16:
				// set DATA_1 & DEFAULT msg in staticResidentsFaultyArea
				checkMsgRx(msg[1] , faultState_str, msg_receiption, trace_com, msgIsRejected);
				checkMsgRx(msg[3] , faultState_str, msg_receiption, trace_com, msgIsRejected);
				break;
			case 18:
				// set DATA_2 & DEFAULT msg in staticResidentsFaultyArea
				checkMsgRx(msg[2] , faultState_str, msg_receiption, trace_com, msgIsRejected);
				checkMsgRx(msg[3] , faultState_str, msg_receiption, trace_com, msgIsRejected);
				break;
			case 20:
				// set DATA_1 & DATA_2 & DEFAULT msg in staticResidentsFaultyArea
				checkMsgRx(msg[1] , faultState_str, msg_receiption, trace_com, msgIsRejected);
				checkMsgRx(msg[2] , faultState_str, msg_receiption, trace_com, msgIsRejected);
				checkMsgRx(msg[3] , faultState_str, msg_receiption, trace_com, msgIsRejected);
				break;
			default:
				receiveMsgFromCurrentSlot = null;
				break;
			}

		}
	}
	/*
	 * the received msg is checked: is the msg != null and is the msg_content is clear
	 * if true then the section will be activated:
	 * 	the trace output will build in a String
	 * 	store the msg in the memoryArea
	 */
	private void checkMsgRx(MSG rxMsg, String faultState_str, boolean msg_receiption, String trace_com, boolean msgIsRejected) {
		// A message is kept only if it is non-null and getMSG_CONTENT is false. For a faulty node
		// overrideMSG has already appended it to faultMsgMemoryArea, so it is listed twice.
		String msg_type = "Default";
		if( rxMsg != null ){
			if( !rxMsg.getMSG_CONTENT() ){
				if(rxMsg.getValue() == ValidData.DATA_0 || rxMsg.getValue() ==ValidData.DATA_1 || rxMsg.getValue() ==ValidData.DATA_2  ){
					msg_type = "DATA";
				}
				/**
				 * DEBUG expression
				 */
				this.traceCommunicationEvent(rxMsg, false, faultState_str, msg_type , "");
				this.overrideMSG(rxMsg, rxMsg.getValue());
				this.faultMsgMemoryArea.add( rxMsg ); // is a "big" difference from normal forwarders.
				msg_receiption = true;
			}
		}
		if (msg_receiption == false) {
			trace_com = "\nforw" + this.getNodeId() + "[" + faultState_str + "]: only noise was received*" ;
			Trace.setTrace(trace_com);
			msgIsRejected = true;
		}
		// Receive decisions are reported only for runs up to MAX_STATISTICAL_RECORDS.
		if (this.getMyNodeContainer().getSimRuns() <= SimRuns.MAX_STATISTICAL_RECORDS.Value()) {
			if (msgIsRejected) {
				this.getMyNodeContainer().notifyRxMsgDecision(false, this.getNodeId(), this.getSlotTime());
			} else {
				this.getMyNodeContainer().notifyRxMsgDecision(true, this.getNodeId(), this.getSlotTime());
			}
		}		
	}	
	
	private String traceMsgSigPartner(boolean[] nSigntaur, int msgType){
		String trace_com_str = "";
		String msg_type_str = "";
		if(msgType == ValidData.DATA_0){
			msg_type_str = "A";
		} else if (msgType == ValidData.DATA_1){
			msg_type_str = "B"; 
		} else if (msgType == ValidData.DEFAULT){
			msg_type_str = "M"; 
		} else if (msgType == ValidData.DATA_2){
			msg_type_str = "C"; 
		} 
		trace_com_str += "[0]--> " + msg_type_str;
		for (int j = 0; j < nSigntaur.length; j++) {
			if (nSigntaur[j] == true) {
				trace_com_str += ":" + j;
			}
		}
		return trace_com_str;
	}
	
	/*
	 * restores a message stored earlier by this faulty node, selected by the send behaviour
	 */
	private void faultyMSGRestore(){
		// An index from the send behaviour that is not below the list size restores nothing, which
		// includes an empty list. A restored message overwrites the current message of its own
		// value type.
		int size = this.faultMsgMemoryArea.size();
		int msg_type = -1;
		int ffNodeRepair = this.getSendBehaviour().getMSGFromFaultyNode(size);		
		MSG m_temp = null;
		if (ffNodeRepair < size){
			m_temp = this.faultMsgMemoryArea.get(ffNodeRepair);
		}
		if (m_temp != null){
			String trace_com = "";
			msg_type = m_temp.getValue();
			m_temp.copyData(this.getMsg(msg_type));
			// add here trace msg to string
			trace_com += "forw" + this.getNodeId() + "[fh] restore an old msg:";
			trace_com +=traceMsgSigPartner(m_temp.getMsgSig(),msg_type );
			trace_com += " SigFailure("+ m_temp.isSigFailure() +")\n";
			// DEBUG 
			Trace.setTrace(trace_com);
		}
	}

	/**
	 * A DATA message replaces the local copy only when it has strictly more signatures than all
	 * three local DATA messages. The other two DATA messages then lose their signatures, so only
	 * one DATA value keeps any. Otherwise a message with more than N_FAULTS signatures goes to the
	 * buffer. Example: with N_FAULTS 3 and local counts 5,0,0, an incoming DATA_1 with 4
	 * signatures does not replace DATA_1, but it is buffered if the buffer's strict maximum is
	 * below 4.
	 */
	private void overrideMSG(MSG receiveMsgFromCurrentSlot, int receiveIndex) {
		String faultState = "ff";
		String msg_type_trace = "?" ;
		String data_type_trace = "?" ;
		if ( this.getNodeBehaviour( ) != FaultState.FAULTFREE){
			this.faultMsgMemoryArea.add(receiveMsgFromCurrentSlot);
		}
		// The signature pattern is recorded only while the slot time is below this node's id.
		if (this.getNodeId() > this.getSlotTime() && receiveMsgFromCurrentSlot.getValue() != ValidData.NO_VALUE) {
			this.maxSignatur.setEntries(receiveMsgFromCurrentSlot.getMsgSig());
		}
		if ( this.getNodeBehaviour( ) != FaultState.FAULTFREE){
			faultState = "fh";
		}	
		if ((this.getMsg(receiveIndex).getNumberSIG() < receiveMsgFromCurrentSlot.getNumberSIG())
				&& (receiveIndex == ValidData.DATA_0)
				&& (this.getMsg(ValidData.DATA_1).getNumberSIG() < receiveMsgFromCurrentSlot.getNumberSIG())
				&& (this.getMsg(ValidData.DATA_2).getNumberSIG() < receiveMsgFromCurrentSlot
						.getNumberSIG())) {
			receiveMsgFromCurrentSlot.copyData(this.getMsg(receiveIndex));
			this.getMsg(ValidData.DATA_1).deleteSignatur();
			this.getMsg(ValidData.DATA_2).deleteSignatur();
		} else if ((this.getMsg(receiveIndex).getNumberSIG() < receiveMsgFromCurrentSlot
				.getNumberSIG())
				&& (receiveIndex == ValidData.DATA_1)
				&& (this.getMsg(ValidData.DATA_0).getNumberSIG() < receiveMsgFromCurrentSlot
						.getNumberSIG())
				&& (this.getMsg(ValidData.DATA_2).getNumberSIG() < receiveMsgFromCurrentSlot
						.getNumberSIG())) {
			receiveMsgFromCurrentSlot.copyData(this.getMsg(receiveIndex));
			this.getMsg(ValidData.DATA_0).deleteSignatur();
			this.getMsg(ValidData.DATA_2).deleteSignatur();
		} else if ((this.getMsg(receiveIndex).getNumberSIG() < receiveMsgFromCurrentSlot
				.getNumberSIG())
				&& (receiveIndex == ValidData.DATA_2)
				&& (this.getMsg(ValidData.DATA_0).getNumberSIG() < receiveMsgFromCurrentSlot
						.getNumberSIG())
				&& (this.getMsg(ValidData.DATA_1).getNumberSIG() < receiveMsgFromCurrentSlot
						.getNumberSIG())) {
			receiveMsgFromCurrentSlot.copyData(this.getMsg(receiveIndex));
			this.getMsg(ValidData.DATA_0).deleteSignatur();
			this.getMsg(ValidData.DATA_1).deleteSignatur();
		} else if (receiveMsgFromCurrentSlot.getNumberSIG() > (CONFIG.N_FAULTS.Value())) {
			if (this.SignaturInBuffer() < receiveMsgFromCurrentSlot.getNumberSIG()) {
				this.setMSGInBuffer(receiveIndex, receiveMsgFromCurrentSlot);
			}
		} else {
			msg_type_trace = this.getStrMsgType(receiveMsgFromCurrentSlot); // msg_type representate as String "M" and "A","B","C"
			String trace_com = ""; 
			if(msg_type_trace.equalsIgnoreCase("M") || msg_type_trace.equalsIgnoreCase("A") || msg_type_trace.equalsIgnoreCase("B") || msg_type_trace.equalsIgnoreCase("C") ){
				data_type_trace = (msg_type_trace.equalsIgnoreCase("M") ) ? "DEFAULT-MSG" : "DATA-MSG" ;
				trace_com = " --> forw" + this.getNodeId() + "[" + faultState + "] reject " + data_type_trace + "(" + msg_type_trace + ":...)";
			}
			Trace.setTrace(trace_com);
		}
	}

	/*
	 * receive_msg is only valid if the source signature is set
	 */
	private boolean signaturValid(MSG msg_valid_check) {
		boolean result = false;
		if (msg_valid_check.signIsSet(this.sourceID)) {
			result = true;
		}
		return result;
	}

	private boolean dataMessageIsValid(MSG receive_msg) {
		boolean result = false;
		// After the group-one slots, a DATA message also needs at least one signature from ids
		// 1..lastIndexGroupOne. In every slot it needs no signature failure and the source's
		// signature. The short-circuit && keeps signaturValid from receiving null.
		if (this.getSlotTime() > this.getLastIndexGroupOne()) { // corresponds to the slot counter
			if ((receive_msg != null) && !receive_msg.isSigFailure()) {
				result = this.checkSignaturFromGroupTwo(receive_msg, this.getLastIndexGroupOne()); // also corresponds to the slot counter
			}
		} else {
			if ((receive_msg != null) && !receive_msg.isSigFailure()) {
				result = true;
			}
		}
		result = result && this.signaturValid(receive_msg);
		return result;
	}

	private boolean defaultMessageIsValid(MSG receive_msg) {
		String faultState = "ff";
		if ( this.getNodeBehaviour( ) != FaultState.FAULTFREE){
			faultState = "fh";
		}	
		boolean result = false;
		// DEFAULT messages are discarded during the group-one slots.
		if (this.getSlotTime() > this.getLastIndexGroupOne()) {
			result = true;
		} else {
			String trace_com = "\nforw" + this.getNodeId() + "[" + faultState + "] receive Default-MSG from Group 1 (discard msg!)" ;
			Trace.setTrace(trace_com);
		}
		return result;
	}

	private boolean checkSignaturFromGroupTwo(MSG msg_assay, int lastIDInGroupOne) {
		boolean pass = false;
		boolean[] sign = msg_assay.getMsgSig();
		// Position 0 is never examined; only ids 1 through lastIDInGroupOne count.
		for (int i = 1; i <= lastIDInGroupOne; i++) {
			if (sign[i] == true) {
				pass = true;
			}
		}
		return pass;
	}

	private void decreasThreshold() {
		// The threshold never goes below MIN_THRESHOLD_VAL.
		if (this.getThreshold() > CONFIG.MIN_THRESHOLD_VAL.Value()) {
			this.decrement();
		}
	}

	private boolean prepareForSending(int next_msg_typ) throws NotAllowedValueException {
		// Any state other than FAULTFREE and Omission restores stored messages N_MESSAGE_TYPE
		// times, signs three times and always reports true. Omission follows the fault-free path.
		if ((this.getNodeBehaviour() != FaultState.FAULTFREE) && (this.getNodeBehaviour() != FaultState.Omission)) {
			for (int i = 0; i < CONFIG.N_MESSAGE_TYPE.Value(); i++) {
				this.faultyMSGRestore();
			}
			this.faultyByzSend();
			this.faultyByzSend();
			this.faultyByzSend();
			return true;
		} else { // self defined fault state - triple modular to prove the agreement procedure by each fault
			// scenario
			return this.faultfreeSend(next_msg_typ);
		}
	}
	
	private void signDefaultMsg( int nodeId ){
		// The first signer creates the DEFAULT message, and later signers add to it.
		if ( this.getMsg( this.getDefault() ).getNumberSIG() == 0 ) {
			this.getMsg( this.getDefault() ).createDefaultMsg( nodeId );
		} else if ( this.getMsg( this.getDefault() ).getNumberSIG() > 0 ) {
			this.getMsg( this.getDefault() ).signMSG( nodeId );
		}
	}


	/*
	 * param next_msg_typ is a DATA val or NO_VALUE
	 * return no values information about the status
	 */
	private boolean faultfreeSend(int next_msg_typ) {
		boolean status = false;
		/**
		 * case: a normal forwarder wants to decide to send a DATA or DEFAULT msg - Time to send. This case
		 * "simulate" the small window to forbid to generate a DATA message from no message by a node which not a
		 * governor node.
		 * */
		if ( (next_msg_typ == ValidData.NO_VALUE) && (this.getSlotTime() > this.getLastIndexGroupOne()) && (this.getNodeId() > this.getLastIndexGroupOne()) ) {
			// then receive a NON valid DATA value too
			if ((this.getMsg(this.getDefault()).getNumberSIG() == 0)) {
				this.getMsg(this.getDefault()).createDefaultMsg(this.getNodeId());
			} else if ((this.getMsg(this.getDefault()).getNumberSIG() > 0)) {
				this.getMsg(this.getDefault()).signMSG(this.getNodeId());
			}
			/**
			 * case: a forwarder want to decide to generate a DATAt msg - Time to send
			 * */
		} else if (next_msg_typ != ValidData.NO_VALUE    &&  ( this.getSlotTime() <= this.getLastIndexGroupOne() ) && (this.getNodeId() <= this.getLastIndexGroupOne() )     )   {
			/**
			 * Signatur is only necessary in the context of the same round. The bundle msg is unused.
			 */
			status = true;
			this.getMsg(next_msg_typ).signMSG(this.getNodeId());
		} else if ((next_msg_typ != ValidData.NO_VALUE) &&			
				( this.getSlotTime() > this.getLastIndexGroupOne() ) && 
				(this.getNodeId() >  this.getLastIndexGroupOne() ) && this.dataMessageIsValid(this.getMsg(next_msg_typ))  ) {
			if (this.getMsg(ValidData.DEFAULT).getNumberSIG() < this.getMsg(next_msg_typ).getNumberSIG()) {
				this.getMsg(next_msg_typ).signMSG(this.getNodeId());
				status = true;
			} else {
				this.signDefaultMsg( this.getNodeId() );
			}				
		} else if ( (next_msg_typ != ValidData.NO_VALUE) &&  
				(! this.dataMessageIsValid( this.getMsg(next_msg_typ) ) ) && ( this.getNodeId() > this.getLastIndexGroupOne() )   ){
			/*  
			*   see to the value of msg_type: next_msg_typ
			*/
			int msgType = -1;
			if (next_msg_typ == ValidData.NO_VALUE){
					msgType = ValidData.DEFAULT;
			} else {
					msgType = next_msg_typ;
			}			
			String str = "dataMessageIsValid(this.getMsg( next_msg_typ ):" + this.dataMessageIsValid(this.getMsg(msgType));
				    str += "\n getSlotTime():= " + this.getSlotTime() + ", getLastIndexGroupOne():=" +this.getLastIndexGroupOne() + " msgType:=" + msgType; 
				    Trace.setTrace(str+"\n");
				this.signDefaultMsg( this.getNodeId() );
			}
		return status;
	}

	private void faultySignMsg(int faultyPartnerId, boolean permission, int data_val) {
		// A partner signs only with permission and only once. An empty message first gets data_val
		// as its value.
		if (!this.getMsg(data_val).signIsSet(faultyPartnerId) && (permission == true)) {
			if (this.getMsg(data_val).getNumberSIG() == 0) {
				this.getMsg(data_val).createDataMsg(data_val);
				this.getMsg(data_val).signMSG(faultyPartnerId);
			} else {
				this.getMsg(data_val).signMSG(faultyPartnerId);
			}
		}
	}

	/*
	 * description follow if fh ...then f-times sign the messages from all faulty Nodes verfication of the signatur -
	 * every Node calculate a value important explanation: the goverlering stop ist communication during reallocation -
	 * the security alghorithm is restricted to reallocate one node per group
	 */
	private void signMsgByByzNode(int data_index) {
		boolean[] keyFilesMsg = null; // f-dim
		boolean[] keyFilesTemp = null;
		if (data_index != ValidData.DEFAULT) {
			// The key-use vectors of MAX_KEY_RESTORE_ATTEMPS calls are merged by OR, so partner i
			// may sign if any attempt allowed it. Entry i of the key vector belongs to fhNodes[i].
			for (int keyAttemp = 0; keyAttemp < CONFIG.MAX_KEY_RESTORE_ATTEMPS.Value(); keyAttemp++) {
				if (keyFilesMsg != null) {
					keyFilesTemp = this.getFaultyKeyUse().fhKeyUSage();
					for (int iKeyTemp = 0; iKeyTemp < keyFilesTemp.length; iKeyTemp++) {
						if (keyFilesTemp[iKeyTemp] == true) {
							keyFilesMsg[iKeyTemp] = keyFilesTemp[iKeyTemp];
						}
					}
				} else {
					keyFilesMsg = this.getFaultyKeyUse().fhKeyUSage();
				}
			}
			for (int iNode = 0; iNode < this.fhNodes.length; iNode++) { // read out the list of faulty-residents
				// sign msg of faulty Node
				if (this.fhNodes[iNode] != (-1)) {
					this.faultySignMsg(this.fhNodes[iNode], keyFilesMsg[iNode], data_index);
				}
			}
		} else if (data_index == ValidData.DEFAULT) {
			// sign DEFAULT from all partial faulty nodes
			keyFilesMsg = this.getFaultyKeyUse().fhKeyUSage();
			// For DEFAULT, a partner signs only if both it and this node are past group one.
			for (int iNode = 0; iNode < this.fhNodes.length; iNode++) { // read out the list of faulty-residents
				if ((this.fhNodes[iNode] > this.getLastIndexGroupOne())
						&& (this.getNodeId() > this.getLastIndexGroupOne())) {
					this.faultySignMsg(this.fhNodes[iNode], keyFilesMsg[iNode], ValidData.DEFAULT);
				}
			}
		}
	}

	/**
	 * DEFAULT counts as wrong if any id from 0 to lastIndexGroupOne - 1 has signed it.
	 */
	private boolean wrongMsg() {
		// check the sign from all partial group one nodes of the DEFAULT msg
		boolean isWrong = false;
		for (int i = 0; i < this.getLastIndexGroupOne(); i++) {
			if (this.getMsg(ValidData.DEFAULT).signIsSet(i)) {
				isWrong = true;
			}
		}
		return isWrong;
	}

	/**
	 * First this node adds its own signature to each type, to DEFAULT only when it is in group
	 * two. Then the listed faulty partners sign. Last, the failure flag is set: DATA is clean only
	 * with the source's signature, DEFAULT only without group-one signatures.
	 */
	private void faultyByzSend() {
		for (int i = 0; i < CONFIG.N_MESSAGE_TYPE.Value(); i++) {
			if ((this.getNodeId() > this.getLastIndexGroupOne()) && (i == ValidData.DEFAULT)) {
				this.faultySignMsg(this.getNodeId(), true, i);
			} else if (i != ValidData.DEFAULT) {
				this.getMsg(i).signMSG(this.getNodeId());
			}
		}
		for (int i_type = 0; i_type < CONFIG.N_MESSAGE_TYPE.Value(); i_type++) {
			this.signMsgByByzNode(i_type);
			if ((i_type != ValidData.DEFAULT) && (this.getMsg(i_type).signIsSet(this.getSourceID()))) {
				this.getMsg(i_type).setSigFailure(false);
			} else if ((i_type == ValidData.DEFAULT) && (!this.wrongMsg())) {
				this.getMsg(i_type).setSigFailure(false);
			} else {
				this.getMsg(i_type).setSigFailure(true);
			}
		}
	}

	// pre: The algorithm selects only for DATA_i one value with the maximum numbers of signatures and returns
	// this
	// value

	@Override
	public void takeFinalDecision() {
		// Only a fault-free node decides. It needs at least N_FAULTS + 1 signatures on the
		// strict-maximum DATA type, or it settles on DEFAULT. A faulty node records -1. The slot
		// counter is reset at the end so the next round starts from slot zero.
		int s = -1; // result - const value - method level-var - permanent
		int nSigRx = 0;
		int detected_nodeFaults = 0; // permanent
		int s_param = -1; // temp
		int s_buffer = this.selectBufferVal();
		int endVal = -1;
		nSigRx = this.nSignatur();
		s_param = this.result();
		if (this.getNodeBehaviour() == FaultState.FAULTFREE) {
			/*
			 * CASE Receive enough MSG with plausible sign
			 */
			if (nSigRx >= (CONFIG.N_FAULTS.Value() + 1)) { // if enough MSG is receive and it is plausible
				if (s_buffer != -1) {
					endVal = this.decideFinalVal(s_buffer, s_param); // select the buffer with the maximum number of signatures
				}
				// This must run before nSignatur is counted again, because the recount has to see
				// the DATA signatures that remain after signers of DEFAULT are removed.
				detected_nodeFaults = this.deleteWrongSignatur();
				nSigRx = this.nSignatur(); // the new sign until now
				int defaultValMax = this.nSigfPlusOneSign(s_param);
				/*
				 * CASE faulty node(s) are detected and the number of sign isn't below the number of faults
				 */
				if (!((nSigRx < CONFIG.N_FAULTS.Value()) && (defaultValMax < (CONFIG.N_FAULTS.Value() + 1)))
						&& (detected_nodeFaults > 0)) {
					s = this.result(); // defaultVal
				} else if (nSigRx >= (CONFIG.N_FAULTS.Value() + 1)) {
					/*
					 * CASE f+1 fault-free msg with a sign
					 */
					s = this.result(); // maximale Nachricht ermitteln
					if (endVal != -1) {
						s = endVal;
					}
					/*
					 * CASE f+1 fault-free msg Value or NO_Value
					 */
				} else {
					s = ValidData.DEFAULT; // explanation: is the final value of the agreement process when no
											// valid message was received
				}
			} else {
				s = ValidData.DEFAULT; // case: there was no sufficient agreement among the group
			}
			this.setFinalVal(s);
		} else {
			this.setFinalVal(-1); // s=-1 WRITE with this number to this.IDNODE
		}
		this.maxSignatur.determineMaxEntries();
		this.resetSlotCounter();
	}

	/**
	 * Picks the strict-maximum buffered DATA type, and only if it has at least N_FAULTS + 1
	 * signatures, or else -1. Example with N_FAULTS 2: counts 3,1,0 give DATA_0, and 3,3,0 give
	 * -1.
	 */
	private int selectBufferVal() {
		int data_0_cnt = this.nSigfPlusOneSign(ValidData.DATA_0);
		int data_1_cnt = this.nSigfPlusOneSign(ValidData.DATA_1);
		int data_2_cnt = this.nSigfPlusOneSign(ValidData.DATA_2);
		int return_Val = -1;
		if ((data_0_cnt > data_1_cnt) && (data_0_cnt > data_2_cnt)) {
			if (data_0_cnt >= (CONFIG.N_FAULTS.Value() + 1)) {
				return_Val = ValidData.DATA_0;
			}
		} else if ((data_1_cnt > data_0_cnt) && (data_1_cnt > data_2_cnt)) {
			if (data_1_cnt >= (CONFIG.N_FAULTS.Value() + 1)) {
				return_Val = ValidData.DATA_1;
			}
		} else if ((data_2_cnt > data_0_cnt) && (data_2_cnt > data_1_cnt)) {
			if (data_2_cnt >= (CONFIG.N_FAULTS.Value() + 1)) {
				return_Val = ValidData.DATA_2;
			}
		}
		return return_Val;
	}

	private int[] nSignaturTwoParam() { // not used
		int cnt1 = 0, cnt2 = 0, cnt3 = 0;
		boolean[][] nSigDatalocal = { this.getMsg(ValidData.DATA_0).getMsgSig(), this.getMsg(ValidData.DATA_1).getMsgSig(),
				this.getMsg(ValidData.DATA_2).getMsgSig() };
		for (int i = 0; i < (CONFIG.N_FORWARDER.Value() + 1); i++) {// +1 --> Governor
			if (nSigDatalocal[0][i] == true) {
				cnt1++;
			}
			if (nSigDatalocal[1][i] == true) {
				cnt2++;
			}
			if (nSigDatalocal[2][i] == true) {
				cnt3++;
			}
		}
		// detection which type has the maximum signatiur in majorityView
		if ((cnt1 > cnt2) && (cnt1 > cnt3)) {
			return new int[] { cnt1, ValidData.DATA_0 };
		} else if ((cnt2 > cnt1) && ((cnt2 > cnt3))) {
			return new int[] { cnt2, ValidData.DATA_1 };
		} else {
			return new int[] { cnt3, ValidData.DATA_2 };
		}
	}

	/**
	 * A tie at the top falls through to the DATA_2 count. Example: counts 2,2,1 return 1, so
	 * takeFinalDecision sees too few signatures.
	 */
	private int nSignatur() {
		int cnt1 = 0, cnt2 = 0, cnt3 = 0;
		boolean[][] nSigDatalocal = { this.getMsg(ValidData.DATA_0).getMsgSig(), this.getMsg(ValidData.DATA_1).getMsgSig(),
				this.getMsg(ValidData.DATA_2).getMsgSig() };
		for (int i = 0; i < (CONFIG.N_FORWARDER.Value() + 1); i++) {// +1 --> Governor
			if (nSigDatalocal[0][i] == true) {
				cnt1++;
			}
			if (nSigDatalocal[1][i] == true) {
				cnt2++;
			}
			if (nSigDatalocal[2][i] == true) {
				cnt3++;
			}
		}
		if ((cnt1 > cnt2) && (cnt1 > cnt3)) { // detection which type has the maximum signatiur - identifier
			return cnt1;
		} else if ((cnt2 > cnt1) && ((cnt2 > cnt3))) {
			return cnt2;
		} else {
			return cnt3;
		}
	}

	/**
	 * A strict maximum DATA type wins. Otherwise the result is DEFAULT when DATA_1 and DATA_2 both
	 * have at most f signatures, and FAULTY_VALUE in the remaining cases. Example with f 2: counts
	 * 1,1,0 give DEFAULT, and 3,3,1 give FAULTY_VALUE.
	 */
	private int result() {
		int s1 = 0;
		int f = CONFIG.N_FAULTS.Value();
		int[] localVal = new int[CONFIG.N_DATA_TYPE.Value()];
		localVal[0] = this.getMsg(ValidData.DATA_0).getNumberSIG();
		localVal[1] = this.getMsg(ValidData.DATA_1).getNumberSIG();
		localVal[2] = this.getMsg(ValidData.DATA_2).getNumberSIG();
		if ((localVal[0] > localVal[1]) && (localVal[0] > localVal[2])) {
			s1 = ValidData.DATA_0;
		} else if ((localVal[1] > localVal[0]) && (localVal[1] > localVal[2])) {
			s1 = ValidData.DATA_1;
		} else if ((localVal[2] > localVal[0]) && (localVal[2] > localVal[1])) {
			s1 = ValidData.DATA_2;
		} else if (
				//  normal case
				(((localVal[1] != localVal[0]) && (localVal[0] != localVal[2]) && (localVal[1] != localVal[2]))
				// special case (faulty data injection)
						|| ((localVal[1] <= f) && (localVal[2] <= f)))) {
			s1 = ValidData.DEFAULT;
		} else {
			s1 = ValidData.FAULTY_VALUE;
		}
		return s1;
	}

	/**
	 * Case if the final value generated by a Buffer too. Nesting can explication by signature until one message richt
	 * the limit of #f + 1 signatures.
	 * @param s_extra_buffer : the final value of the buffer - DATA_0, DATA_1 or DATA_2
	 * @param s_local_buffer : the possible witch comes from nSignatur() 
	 */
	private int decideFinalVal(int s_extra_buffer, int s_local_buffer) {
		// The bundle with more signatures over positions 0..N_FORWARDER wins. On equal counts the
		// bundle holding the higher signer id wins. If both counts and highest ids match, -1 is
		// returned and the caller keeps the value from result().
		int max_id_local = 0, max_id_buffer = 0, cnt_local = 0, cnt_buffer = 0, i = 0, result = -1;
		boolean[] fPlusOneSign = this.getBuffer()[s_extra_buffer].getMsgSig();
		boolean[] nSigDatalocal = this.getMsg(s_local_buffer).getMsgSig();
		/*
		 * CASE: The local processed message isn't valid.
		 */
		for (i = 0; i < CONFIG.N_FORWARDER.Value() + 1; i++) {
			if (fPlusOneSign[i] == true) {
				cnt_buffer++;
				max_id_buffer = i;
			}
			if (nSigDatalocal[i] == true) {
				cnt_local++;
				max_id_local = i;
			}
		}
		if (cnt_buffer < cnt_local) {
			result = s_local_buffer;
		} else if (cnt_buffer > cnt_local) {
			result = s_extra_buffer;
			/* 
			 * CASE: The local and external processed message is valid.
			 */
		} else if (cnt_buffer == cnt_local) { // the maximum numbers of sign are equal
			if (max_id_buffer > max_id_local) { // the highest node is a signatur in the buffer bundle
				result = s_extra_buffer;
			} else if (max_id_buffer < max_id_local) { // the highest node is a signature in the local bundle
				result = s_local_buffer;
			}
		}
		return result;
	}

	/*
	 * Purpose: delete the wrong signatur of the D-data m_default
	 * returns the number of deleted faulty arrays
	 */
	private int deleteWrongSignatur() {
		// Only ids from N_FAULTS + 1 up to N_FORWARDER are checked, over message types below
		// FAULTY_VALUE other than DEFAULT. A signer that is also on DEFAULT is removed from both
		// the local DATA messages and the buffer. Only removals from the local messages are
		// counted.
		int node_i = 0, msg_type = 0, cnt = 0;
		boolean[] nSigNoMsglocal = this.getMsg(ValidData.DEFAULT).getMsgSig();
		for (node_i = CONFIG.N_FAULTS.Value() + 1; node_i < (CONFIG.N_FORWARDER.Value() + 1); node_i++) {
			for (msg_type = 0; msg_type < ValidData.FAULTY_VALUE; msg_type++) {
				if ((nSigNoMsglocal[node_i] == true) && (msg_type != ValidData.DEFAULT)) {
					if (this.getMsg(msg_type).signIsSet(node_i)) {
						cnt++;
					}
					this.getMsg(msg_type).deleteSignFromNodeID(node_i);
					this.getBuffer()[msg_type].deleteSignFromNodeID(node_i);
				}
			}
		}
		return cnt;
	}

	/**
	 * Value gift the number of signatur in doing the operation a_select_param || nSigData[] greater then # of faults
	 * 
	 * @param int select_param: either it is a message type defined from ValiData or it will be determined in the fifo
	 * (e.g. signature of A reception less then 5 but greater 3, while the failure threshold (f fails) is 3)
	 */
	int nSigfPlusOneSign(int select_param) { 
		// Counts the buffered signatures of select_param over positions 0..N_FORWARDER.
		int cnt = 0, i = 0;
		boolean[] fPlusOneSign = this.getBuffer()[select_param].getMsgSig();
		for (i = 0; i < (CONFIG.N_FORWARDER.Value() + 1); i++) {
			if (fPlusOneSign[i] == true) {
				cnt++;
			}
		}
		return cnt;
	}

	@Override
	public void notifySlotChange() {
		// Only the node whose id is the next slot sends. The counter is incremented first, so
		// during sendMsg the slot time equals the node id.
		if (this.getSlotTime() + 1 == this.getNodeId()) {
			this.incSlotTime();
			Trace.setTrace("Forwarder(" + this.getNodeId() + ")[" + this.getNodeBehaviour() + "] send Msg in SlotTime:" + this.getSlotTime());
			try {
				this.sendMsg();
			} catch (NotAllowedValueException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void notifyMsgSendAktivity(MSG[] msg, int[] msg_to_node) {
		// The slot time is advanced before receiving, so the group-one checks in receiveMsg
		// compare against the current slot.
		this.incSlotTime();
		this.receiveMsg(msg, msg_to_node);
	}
}
