/*
 * Runs one round of the agreement protocol between a single source and a list of forwarders.
 * restart resets every node, assigns forwarder thresholds, picks faulty nodes and marks them
 * Byzantine, and registers observers once. protocolExecution then fires N_FORWARDER+1 slot
 * changes, asks each node for its final decision and passes the nodes to Checker. Forwarders
 * observe the source's messages and each other's, and the node container singleton observes all
 * nodes while statistics are collected. createNodeList must run and the lists must be filled
 * before restart, with the source at index 0.
 */
package papa.communication_scheduling;

import java.util.ArrayList;

import papa.communication_partner.uni.due.FaultState;
import papa.communication_partner.uni.due.Forwarder;
import papa.communication_partner.uni.due.Node;
import papa.communication_partner.uni.due.Source;
import papa.communication_trace.Trace;
import papa.config_package.CONFIG;
import papa.config_package.SimRuns;
import papa.config_package.Simulation;
import papa.eventliste.uni.de.NodeContainerSingleton;
import papa.java_pattern.uni.de.SlotChangeSubject;
import papa.random.uni.due.RandomFaultLocation;

/**
 * communication schedule is the central point for communication and to evolve a protocol 
 * it serves the slots as slot or subslot
 * additionally it initiates the inject of failures
 *
 */
public class Control extends SlotChangeSubject{
	private RandomFaultLocation sendBehaviour;
	private ArrayList <Forwarder> forwarderNodeList;
	private ArrayList <Source> sourceNode;
	private boolean observerIsSet;
	private Checker check;
	/**
	 * Raw result of RandomFaultLocation, where 0 means the source, k>0 means forwarder k (list
	 * index k-1) and -1 means no node.
	 */
	private int [] faultyNodesSelection;
	/**
	 * Compacted copy of the selection with the real ids first, handed to each faulty node.
	 */
	private int [] faultyNodesList;
	/**
	 * Makes sure the container observers are detached only once, on the first run past the
	 * statistics limit.
	 */
	private boolean alreadyRemovedSingleton=false;

	public Control(){
		observerIsSet=false;
		check=new Checker();
	}
	
	public NodeContainerSingleton getMyNodeContainer(){
		return NodeContainerSingleton.getObject();
	}
	
	public ArrayList <Forwarder> getforwList(){
		return this.forwarderNodeList;
	}
	
	public void createNodeList(){
		this.forwarderNodeList = new ArrayList<Forwarder>();
		this.sourceNode = new ArrayList<Source>();
		
	}
	
	public ArrayList <Source> getSourceNodeList(){
		return this.sourceNode;
	}
	
	public Source getSource(){
		// Only index 0 is used as the source; an empty list throws here.
		return this.sourceNode.get(0);
	}
	
	public boolean protocolExecution(){
		// One slot event per node, e.g. 3 forwarders give slots 0..3, four events in all.
		for(long slot=0;slot<(CONFIG.N_FORWARDER.Value()+1);slot++){
			nextSlotEvent();
		}
		this.getSource().takeFinalDecision();
		for(int iNode=0;iNode<this.forwarderNodeList.size();iNode++)
			this.forwarderNodeList.get(iNode).takeFinalDecision();
		
		boolean ic1AndIC2Satified = check.validIC1AndIC2Properties(this.forwarderNodeList,this.getSource());
		Trace.setTrace("\nIC1 and IC2 or IC2 fullfiled?" + ic1AndIC2Satified);
		
		//once the statistical records are filled, the container observers are removed
		if(getMyNodeContainer().getSimRuns() <= SimRuns.MAX_STATISTICAL_RECORDS.Value()){
			this.getMyNodeContainer().storeRxMsgDecisionOfNode();
			getMyNodeContainer().increasSimStep();
		}else if(!alreadyRemovedSingleton  && getMyNodeContainer().getSimRuns() > SimRuns.MAX_STATISTICAL_RECORDS.Value()){
			//store value for next decision
			this.getMyNodeContainer().storeRxMsgDecisionOfNode();
			this.getMyNodeContainer().increasSimStep();
			//remove singletone
			alreadyRemovedSingleton=true;
			this.removeObserverSingletone();	
		}
		return ic1AndIC2Satified;
	}
	
	public void nextSlotEvent(){
		this.setSlotChange();
	}
		
	/**
	 * Ignores its argument and prints "ff" for a fault free source, otherwise "fh", with its
	 * threshold, state and id.
	 */
	public void DEBUG_GETFAILURE(Node updateSourceNode){
		String state="fh";
		if(this.sourceNode.get(0).getNodeBehaviour()==FaultState.FAULTFREE){
			state="ff";
		}
		System.out.println("Source is " + state + " threshold:"+ this.sourceNode.get(0).getThreshold() + " ["+ sourceNode.get(0).getNodeBehaviour() + "] id:" + 
				this.sourceNode.get(0).getNodeId());
	}
	
	
	public void restart(){
		// Resetting first clears the Byzantine state of the previous run before new faults are
		// drawn.
		this.setAllNodeToFaultFree();
		this.initialize();
	}
	
	private void initialize(){
		this.initNodeThreshold();
		this.initSendBehaviour();
		this.faultInjection();
		this.configureBeobachter();
	}
	
	private void setAllNodeToFaultFree(){
		this.sourceNode.get(0).resetParam();
		for(int i=0;i<this.forwarderNodeList.size();i++)
			this.forwarderNodeList.get(i).resetParam();
	}
	
	/**
	 * Moves every id other than -1 to the front and pads with -1, e.g. [-1,3,-1,0] with N_FAULTS=2
	 * gives [3,0]. More than N_FAULTS real ids would overflow the target array.
	 */
	private void copyList(int faultyNodeList_source[]){
		int length = faultyNodeList_source.length;
		this.faultyNodesList=new int[CONFIG.N_FAULTS.Value()];
		
		//init
		int index = 0;
		for(int i=0; i<this.faultyNodesList.length;i++){
			this.faultyNodesList[i] = -1;
		}
		
		
		for(int i=0;i<length;i++){
			if(faultyNodeList_source[i]!=-1){
				this.faultyNodesList[index] = faultyNodeList_source[i];
				index++;
			}
		}

	}
	
	private void faultInjection(){
		faultyNodesSelection = sendBehaviour.NodeFaultInjectionNode(CONFIG.N_FAULTS.Value(),true);
		this.copyList(this.faultyNodesSelection); // all entities are updated
		
		//statistics handling
		if(this.getMyNodeContainer().getSimRuns() <= SimRuns.MAX_STATISTICAL_RECORDS.Value()){
			this.getMyNodeContainer().notifyFaultStateChange(faultyNodesSelection);
		}
		
		int nodeFh=-1;
		for(int i=0;i<faultyNodesSelection.length;i++){			
			nodeFh=faultyNodesSelection[i];
			// Positive ids are forwarders stored one position lower, so id 2 marks
			// forwarderNodeList index 1.
			if(nodeFh!=-1 && nodeFh>0){
				forwarderNodeList.get(nodeFh-1).setFaultState(FaultState.Byzantine);
				this.forwarderNodeList.get(nodeFh-1).setNodeFaultList(faultyNodesList);
				this.forwarderNodeList.get(nodeFh-1).listOfFhNodes(faultyNodesList);
			}else if(nodeFh==0){
				sourceNode.get(0).setFaultState(FaultState.Byzantine);
				this.sourceNode.get(0).setNodeFaultList(this.faultyNodesList);
				this.sourceNode.get(0).listOfFhNodes(this.faultyNodesList);
			}
			Trace.setTrace("\nnodeFaultBehaviour[" + i + "]:" + faultyNodesSelection[i] );
		}	
		//New line
		Trace.setTrace("\n");
	}

	private void initNodeThreshold(){
		// The first f+1 forwarders get threshold 1, then the counter rises by one per forwarder up
		// to f+1 and stays there. With f=2 and 6 forwarders: 1,1,1,2,3,3. With f=0 all get 1.
		// Needs at least f+1 forwarders.
		int cnt=0,i=0,f;
		f=CONFIG.N_FAULTS.Value();
		//SEND all threshold "one" of the first f+1 forwarder.
		for(i=1;i<=(f+1);i++)
			forwarderNodeList.get(i-1).setThreshold(1);
		
		//Threshold of all other forwarders. Can be also filled on each node.
		cnt=1;
		for(i=(f+2);i<=CONFIG.N_FORWARDER.Value();i++){
			if(cnt<=f){
				cnt++;
			}
			forwarderNodeList.get(i-1).setThreshold(cnt);
		}
	}
	
	public void configureBeobachter(){
		// Observers persist across restarts, so registering again would add duplicates.
		if(!observerIsSet){
			addNewSlotChangeObserver(this.sourceNode.get(0));
			for(int i=0;i<this.forwarderNodeList.size();i++)
				addNewSlotChangeObserver(this.forwarderNodeList.get(i));
			
			adObserForw(forwarderNodeList);
			this.observerIsSet=true;
		}
	}
	
	private void nodeAdMsgObserver(Node comNode){
		if(Simulation.ACTIVATE_SETTING)
			comNode.deleteMsgObserver(this.getMyNodeContainer());
	}
	
	private void removeObserverSingletone(){
		this.nodeAdMsgObserver(this.getSource());
		for (int iNode=0;iNode<forwarderNodeList.size();iNode++)
			nodeAdMsgObserver(this.forwarderNodeList.get(iNode));
	}
	private void addMsgObserverSingletone(Node comNode){
		if(Simulation.ACTIVATE_SETTING)
			comNode.addNewMsgChangeObserver(this.getMyNodeContainer());
	}
	
	/**
	 * With n forwarders this makes n registrations on the source and n(n-1) among forwarders, none
	 * on itself, plus the container on every node.
	 */
	private void adObserForw(ArrayList <Forwarder> forwList){
		for (int iNode=0;iNode<forwList.size();iNode++)
			getSource().addNewMsgChangeObserver(forwList.get(iNode));
		//singletone observer
		this.addMsgObserverSingletone(this.getSource());

		
		for (int iNode=0;iNode<forwList.size();iNode++){
			for (int jNode=0;jNode<forwList.size();jNode++){
				if(iNode != jNode)
					forwList.get(jNode).addNewMsgChangeObserver(forwList.get(iNode));
			}

			//stat observer
			this.addMsgObserverSingletone(forwList.get(iNode));
		}
			
	}
	
	private void initSendBehaviour(){
		// Created lazily so the same fault generator is reused by every run.
		if(this.sendBehaviour==null)
			sendBehaviour=new RandomFaultLocation();
	}


}
