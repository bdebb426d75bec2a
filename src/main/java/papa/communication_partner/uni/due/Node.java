/*
 * Abstract base for protocol participants. It holds a node's id, fault behaviour, a per-type
 * message memory, the current message, a slot counter and its final decision. sendAktion builds an
 * outgoing buffer and a per-receiver value vector and passes both to setMsgChangeAktivity from
 * MsgSubject. A fault-free node sends the current value to all receivers, while a faulty node
 * draws its vector from RandomFaultLocation and copies its whole memory. resetParam restores state
 * between runs, and subclasses supply sendMsg and takeFinalDecision.
 */
package papa.communication_partner.uni.due;

import papa.communication_trace.Trace;
import papa.config_package.CONFIG;
import papa.eventliste.uni.de.NodeContainerSingleton;
import papa.exception.uni.de.NotAllowedValueException;
import papa.java_pattern.uni.de.MsgSubject;
import papa.random.uni.due.RandomFaultLocation;
import papa.random.uni.due.RandomKeyUsage;

public abstract class Node extends MsgSubject {

	private int nodeId;
	private final int defaultVal = ValidData.DEFAULT;
	private final int data_0 = ValidData.DATA_0;
	private final int data_1 = ValidData.DATA_1;
	private int n_msg_type;
	/**
	 * Starts at 0; resetSlotCounter sets it to -1, so the next incSlotTime gives 0.
	 */
	private int slotCounter;
	
	
	public void incSlotTime() {
		this.slotCounter += 1;
	}
	
	public NodeContainerSingleton getMyNodeContainer() {
		return NodeContainerSingleton.getObject();
	}
	
	protected int getSlotTime() {
		return this.slotCounter;
	}
	
	/**
	 * Keeps every position but replaces this node's own id with -1, so [2, 5] on node 5 becomes
	 * [2, -1].
	 */
	public void setNodeFaultList(int[] faultyNodeList) {
		int[] faultyNodeListWithoutOwnID;
		int length = faultyNodeList.length;
		faultyNodeListWithoutOwnID = new int[length];
		// Fehlerhafte Nodeliste, ohne eigenen knoten identifizierer
		for (int i = 0; i < length; i++) {
			if (faultyNodeList[i] != this.getNodeId()) {
				faultyNodeListWithoutOwnID[i] = faultyNodeList[i];
			} else {
				faultyNodeListWithoutOwnID[i] = -1; // Own Node ist nicht für den Schlüssel ausgewählt
			}
		}
		this.faultyNodesCooperation.setKeyList(faultyNodeListWithoutOwnID);
	}
	
	protected void resetSlotCounter() {
			this.slotCounter=-1;
			
		}
	
	protected RandomFaultLocation getSendBehaviour() {
		return sendBehaviour;
	}

	protected RandomKeyUsage getFaultyKeyUse() {
		return this.faultyNodesCooperation;
	}
	
	public void setFaultState(FaultState nodeBehaviour) {
		setNodeBehaviour(nodeBehaviour);
		
	}
		
	
	private FaultState nodeBehaviour;
	private int threshold;
	private MSG[] msg; // Vector of Messages containing the appropriate messages 
	private MSG currentFFMsg;
	private int[] msg_to_nodes;
	private int finalVal;
	private boolean isSource;
	
	private RandomFaultLocation sendBehaviour;
	private RandomKeyUsage faultyNodesCooperation;
	
	/**
	 * The random helpers must exist before resetParam runs, since later calls use them; the
	 * threshold starts at ValidData.NO_VALUE.
	 */
	public Node(int nodeId, boolean isSource) {
		this.setNodeId(nodeId);
		this.setSourceNodeLead(isSource);
		this.setThreshold(ValidData.NO_VALUE); 
		faultyNodesCooperation = new RandomKeyUsage();
		sendBehaviour = new RandomFaultLocation();
		this.resetParam();
	}

	private void setSourceNodeLead(boolean isSource) {
		this.isSource = isSource;
		
	}

		// reset all values for the next simulation run
		protected void resetParam() {
				this.nodeBehaviour = FaultState.FAULTFREE;
				 this.finalVal = -1;
				 this.currentFFMsg = null;
				 this.createMsgMemory();
					}

		public void deleteCurrentMSG() {
			this.currentFFMsg = null;
		}
	
	 protected MSG getCurrentMSG() {
		// return the input Value
		return this.currentFFMsg;
	 }

	 protected void createCurrentMSG(int msg_type) {
		 // MSG.setValue throws NumberFormatException if msg_type is not a valid value.
		 this.currentFFMsg = new MSG(msg_type);
	 }

	 private MSG[] getMSGMemory() {
		// return the input Value
		return this.msg;
	 }
	 
	 protected void setMsgValue(int index,MSG curr_msg) {
		 // The data goes into the object already stored in slot index; the returned reference is
		 // discarded, so the slot keeps the same object.
		 curr_msg.copyData(this.msg[index]);
		 }
	 
	 public MSG getMsg(int index) {
		
		 return this.msg[index];
		}
		 
			 protected void copyDefault(MSG msg_copy) {
			// The result must be stored because MSG.copyDefault returns its argument, which is
			// null if the slot held no message.
			this.msg[ValidData.DEFAULT] = msg_copy.copyDefault(this.msg[ValidData.DEFAULT]);
		 
			 }
	 
	 
		protected void createMsgMemory() {
			 msg = new MSG[CONFIG.N_MESSAGE_TYPE.Value()];
		 
		 for (int i=0; i< msg.length; i++) {
			 msg[i] = new MSG();
		 }
		 }


		protected void setMaxMsgType(int max_val) {
			this.n_msg_type = max_val;
		}

		protected int getMaxMsgType() {
			return this.n_msg_type;
		}

		protected String getStrMsgType(MSG msg_rx) {
			
			String trace_com = "";

			if (msg_rx.getValue() == ValidData.DATA_0) {
				trace_com +="A";
			} else if (msg_rx.getValue() == ValidData.DATA_1 ) {
				trace_com +="B";
			} else if (msg_rx.getValue() == ValidData.DATA_2) {
			trace_com +="C";
			} else if (msg_rx.getValue() == ValidData.DEFAULT) {
				trace_com +="M";
			}

			return trace_com;
		}

		
		/**
		 * Copies each source message into the matching destination slot, reusing the destination
		 * object if one is present. A null source array or entry sets that slot to null. The
		 * source must be at least as long as msg_dest.
		 */
		private MSG[] prepareMsgBuffer(MSG[] msg_dest, MSG[] msg_source) {
			int msg_memory_length = msg_dest.length;
			for (int i = 0; i < msg_memory_length;i++){
				if (msg_source != null) {
					if (msg_source[i] != null) {
						msg_dest[i] = msg_source[i].copyData(msg_dest[i]);
					} else {
						msg_dest[i] = null;	
					}
				} else {
					msg_dest[i] = null;
				}
			 }
			return msg_dest;
		}

		// simple send Action at Pattern without any recognition
		protected void sendAktion(MSG msg_current) {

			// The buffer length comes from setMaxMsgType, so that must be set first; the receiver
			// vector has one entry for each id from 0 to N_FORWARDER.
			MSG[] msg = new MSG[this.n_msg_type];
			msg_to_nodes = new int[CONFIG.N_FORWARDER.Value()+1];
			
			msg = prepareMsgBuffer(msg, null);
			
			
			if (this.getNodeBehaviour() == FaultState.FAULTFREE) {
				
				if (msg_current != null) {
					// The value also serves as the buffer index, so only the stored message of
					// that type goes into the outgoing buffer.
					this.finalVal = msg_current.getValue();
					for (int i= 0;i< msg_to_nodes.length;i++) {
						msg_to_nodes[i] =  msg_current.getValue();
				}
					msg[this.finalVal] = this.getMsg(this.finalVal).copyData(msg[this.finalVal]);
				} else {
					// Without a current message, every receiver gets CONFIG.NOISE and the decision
					// is the default value.
					for (int i= 0;i< msg_to_nodes.length;i++) {
						msg_to_nodes[i] = CONFIG.NOISE.Value();
						this.finalVal = ValidData.DEFAULT;
					}
				}
				
			} else {
					// if in the first message passing round only one node receives data
					// only one node should receive the value or all default nodes
					
					if (CONFIG.ONE_MSG_RECEIVER_IN_GP_ONE.Value() == 1 && this.isSource) {
						// A faulty source with the one-receiver option takes its vector from
						// messageToNodeFaultInjectionSendBySource; any other faulty node uses
						// messageToNodeFaultInjection(false).
						if (CONFIG.ONE_MSG_RECEIVER_IN_GP_ONE.Value() == 1) {
							msg_to_nodes = this.getSendBehaviour().messageToNodeFaultInjectionSendBySource();
						} else {
							msg_to_nodes = this.getSendBehaviour().messageToNodeFaultInjection(this.isSource);
						}
						
						} else {
						this.msg_to_nodes = this.getSendBehaviour().messageToNodeFaultInjection(false);
						}
						// A faulty node sends copies of its entire message memory, whatever the
						// receiver vector holds.
						msg = prepareMsgBuffer(msg, this.getMSGMemory());
			}
			
			Trace.setTrace("MSG-To-Nodes --> ");
			for (int i =0; i < msg_to_nodes.length; i++) {
				Trace.setTrace(":"+msg_to_nodes[i]);
			}
			Trace.setTrace("\n");
			
			// The vector is also kept in msg_to_nodes for getMsgToNodes.
			this.setMsgChangeAktivity(msg, msg_to_nodes);
				
		}
		
		protected void setFinalVal(int finalVal) {
			this.finalVal = finalVal;
		}
		 
		public int getEndDecision() {
			return this.finalVal;
		}
		
		 public int getNodeId() {
			return nodeId;
		}
		protected void setNodeId(int nodeId) {
			this.nodeId = nodeId;
		}
		public FaultState getNodeBehaviour() {
			return nodeBehaviour;
		}
		protected void setNodeBehaviour(FaultState nodeBehaviour) {
			this.nodeBehaviour = nodeBehaviour;
		}
		public int getThreshold() {
			return threshold;
		}
		
		public void setThreshold(int threshold) {
			this.threshold = threshold;
		}
		
		protected void decrement() {
			this.threshold -= 1;
		}
		
		protected int getDefaultVal() {
			return defaultVal;
		}
		
		protected int getData0() {
			return data_0;
		}
		
		protected int getData1() {
			return data_1;
		}
		
		protected int getDefault() {
			return defaultVal;
		}

		 public int[] getMsgToNodes() {
			 return msg_to_nodes;
		}

		public abstract void takeFinalDecision();
		public abstract void sendMsg() throws NotAllowedValueException;
		
}
