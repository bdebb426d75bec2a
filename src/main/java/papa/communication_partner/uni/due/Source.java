/*
 * A source node builds its signed data messages and sends them when its slot comes up. Slot
 * notifications advance the slot counter and call sendMsg when it equals the node id. sendMsg
 * prepares messages according to the node's fault state, writes a trace line for each signed
 * message type and sends only the current message. A Byzantine source can create several message
 * types and add signatures of the faulty nodes listed in fhNodes.
 */
package papa.communication_partner.uni.due;

import papa.communication_trace.Trace;
import papa.config_package.CONFIG;
import papa.exception.uni.de.NotAllowedValueException;
import papa.java_pattern.uni.de.SlotChangeObserver;

public class Source extends Node implements SlotChangeObserver
{
	/**
	 * Ids of faulty nodes whose keys a Byzantine source uses; sized N_FAULTS+1, and scans stop at
	 * the first -1.
	 */
	private int[] fhNodes;
	/**
	 * Remaining number of message types a Byzantine source may create; set by createSourceMsg and
	 * lowered by faultySignMsg.
	 */
	private int n_msg_creation;

	
	public Source(int nodeId)
	{
		super(nodeId,true);
		this.resetParam();
		this.setMaxMsgType(CONFIG.N_MESSAGE_TYPE.Value());
	}
	
	@Override
	public void resetParam()
	{
		super.resetParam();
		this.initParam();
	}

	private void initParam()
	{
		fhNodes = new int[CONFIG.N_FAULTS.Value()+1];
		this.createMsgMemory();
		this.resetSlotCounter();
	}
	
	public int[] DEBUG_FH_TEST()
	{
		return this.fhNodes;
	}
	
	/**
	 * Copies only for a Byzantine node; the given list must be no longer than N_FAULTS+1.
	 */
	public void listOfFhNodes(int[] ListOfFhNodes) 
	{
		if (this.getNodeBehaviour() == FaultState.Byzantine)
		{
			for(int i = 0; i < ListOfFhNodes.length; i++)
			{
				this.fhNodes[i] = ListOfFhNodes[i];
			}
		}
	}

	@Override
	public void sendMsg() throws NotAllowedValueException
	{
		//Vorbereitung für das Senden
		Trace.sendStartENDTrace(0,this.getNodeId(),false);
		String faultState = "ff";
		if(this.getNodeBehaviour() != FaultState.FAULTFREE)
			faultState = "fh";
		
		// A failure while preparing is printed and rethrown as NullPointerException, ending the
		// simulation.
		try 
		{
			this.prepareForSending();
		} catch (NotAllowedValueException e) 
		{
			e.printStackTrace();
			System.err.println("Simulation-Abbruch: Ein unerwartete Fehler in der Klasse Forwarder ist aufgetreten");
			throw new NullPointerException();
		}
		
		//eigentliches Senden
		String msg_type_str = "";
		for(int i = 0; i < CONFIG.N_MESSAGE_TYPE.Value(); i++)
		{
			String trace_com = "";
			msg_type_str = "DATA";
			if(i == ValidData.DEFAULT)
				msg_type_str = "DEFAULT";
			
			// Only types carrying a signature are traced, showing the value letter, each signer
			// index, the signature count and the failure flag.
			if(this.getMsg(i).getNumberSIG() > 0)
			{
				trace_com = "\nSource"+this.getNodeId()+"["+faultState+"]"+" send "+msg_type_str+"-MSG(";
				if(this.getMsg(i).getValue() == ValidData.DATA_0)
					trace_com = trace_com+"A";
				else if(this.getMsg(i).getValue() == ValidData.DATA_1)
					trace_com = trace_com+"B";
				else if(this.getMsg(i).getValue() == ValidData.DATA_2)
					trace_com = trace_com+"C";
				else if (this.getMsg(i).getValue() == ValidData.DEFAULT)
					trace_com = trace_com+"M";
				
				for(int c = 0; c < CONFIG.N_FORWARDER.Value()+1; c++)
				{
					if(this.getMsg(i).signIsSet(c))
					{
						trace_com = trace_com+":"+c;
					}
				}
				trace_com = trace_com+"):"+this.getMsg(i).getNumberSIG()+" Sig | "+"Corrupt("+this.getMsg(i).isSigFailure()+")";
				Trace.setTrace(trace_com+"\n");
			}
		}
			
		/*Hinweis: Bei diesem Aufruf wird nur die aktuelle Nachricht geschickt.
		 * */
		this.sendAktion(this.getCurrentMSG());
		Trace.sendStartENDTrace(1,this.getNodeId(),false);
	}
	
	private void prepareForSending() throws NotAllowedValueException
	{
		// Omission nodes prepare like fault-free ones; any other behaviour prepares nothing.
		if(this.getNodeBehaviour() == FaultState.FAULTFREE || this.getNodeBehaviour() == FaultState.Omission)
			faultfreeSend();
		else if(this.getNodeBehaviour() == FaultState.Byzantine)
		{
			// Runs twice, each run drawing a new count and new message types from the send
			// behaviour.
			faultyByzSend();
			faultyByzSend();
		}
	}
	
	/**
	 * The argument is not read; the branch follows getNodeBehaviour(). In the Byzantine branch
	 * each draw creates and self-signs the drawn type, so repeated draws reuse the same slot.
	 * Otherwise one type becomes the current message and is also stored under its type.
	 */
	private void createSourceMsg(FaultState nodeBehavour)
	{
		int msg_type = -1;
		
		if(this.getNodeBehaviour() == FaultState.Byzantine)
		{
			n_msg_creation = this.getSendBehaviour().numberOFMessagesToSend();
			for(int i = 0; i < n_msg_creation; i++)
			{
				msg_type = this.getSendBehaviour().selectSourceMessageType();
				this.getMsg(msg_type).createDataMsg(msg_type);
				this.getMsg(msg_type).signMSG(this.getNodeId());
				this.getMsg(msg_type).setSigFailure(false);
			}
		}
		else
		{
			// the source will only send one msg_type each slot
			msg_type = this.getSendBehaviour().selectSourceMessageType();
			this.createCurrentMSG(msg_type);
			this.getCurrentMSG().signMSG(this.getNodeId());
			this.getCurrentMSG().setSigFailure(false);
			this.setMsgValue(msg_type,this.getCurrentMSG());
		}
	}

	private void faultfreeSend()
	{
		createSourceMsg(FaultState.FAULTFREE);
	}

	
	private void faultySignMsg(int faultyPartnerId, boolean permission, int data_val)
	{
		
		// Signs once per partner and only when permitted. An unsigned message is first created,
		// lowering n_msg_creation, only while more than one creation remains; e.g. at 2, one
		// creation happens and later unsigned types are just signed.
		if(!this.getMsg(data_val).signIsSet(faultyPartnerId) && permission)
		{
			if(this.getMsg(data_val).getNumberSIG() == 0 && n_msg_creation > 1)
			{
				this.getMsg(data_val).createDataMsg(data_val);
				this.getMsg(data_val).signMSG(faultyPartnerId);
				n_msg_creation--;
			}
			else
				this.getMsg(data_val).signMSG(faultyPartnerId);
		}
	}

	private void signMsgByByzNode(int data_index, int nodeId)
	{
		// The partner signs if any flag is true; later true flags find the signature already set.
		// DEFAULT messages are never signed here.
		boolean[] keyFilesMsg =  this.getFaultyKeyUse().fhKeyUSage();
		
		if(data_index != ValidData.DEFAULT)
		{
			for(int s = 0; s < keyFilesMsg.length; s++)
			{
				faultySignMsg(nodeId,keyFilesMsg[s],data_index);
			}
		}
	}

	private void faultyByzSend()
	{
		this.createSourceMsg(this.getNodeBehaviour());
		
		// Stops before the last type index, so only types below N_MESSAGE_TYPE-1 get the source's
		// own signature.
		for(int i = 0; i < CONFIG.N_MESSAGE_TYPE.Value()-1; i++)
		{
			//keine DEFAULTMESSAGE
			if(i != ValidData.DEFAULT)
				//Set: Source ist Korrekt
				this.getMsg(i).signMSG(this.getNodeId());
		}
		
		for(int i_type = 0; i_type < CONFIG.N_MESSAGE_TYPE.Value(); i_type++)
		{
			for(int i_fh_node = 0; i_fh_node < fhNodes.length && fhNodes[i_fh_node] != -1; i_fh_node++)
			{
				this.signMsgByByzNode(i_type, fhNodes[i_fh_node]);
			}
			// A message counts as intact only if it is not DEFAULT and carries the source's
			// signature; DEFAULT is always flagged as failed.
			if(i_type != ValidData.DEFAULT && this.getMsg(i_type).signIsSet(this.getNodeId()))
				this.getMsg(i_type).setSigFailure(false);
			else
				this.getMsg(i_type).setSigFailure(true);
		}
	}
	@Override
	public void takeFinalDecision()
	{
		this.resetSlotCounter();
	}

	public void aktualisiere()
	{
		this.incSlotTime();
		// Sends only in the slot equal to the node id; exceptions are printed, not passed on.
		if(this.getSlotTime() == this.getNodeId())
		{
			Trace.setTrace("SlotTime = "+this.getSlotTime()+" --> source("+this.getNodeId()+") sendet.");
			try 
			{
				this.sendMsg();
			} catch (NotAllowedValueException e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public void notifySlotChange()
	{
		this.incSlotTime();
		if(this.getSlotTime() == this.getNodeId())
		{
			Trace.setTrace("currentSlotTime:"+this.getSlotTime()+" Source("+this.getNodeId()+")["+this.getNodeBehaviour()+"] send msg.");
			try 
			{
				this.sendMsg();
			} catch (NotAllowedValueException e)
			{
				e.printStackTrace();
			}
		}
	}
}
