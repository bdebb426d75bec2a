package papa.eventliste.uni.de;

import java.util.ArrayList;

import papa.communication_partner.uni.due.FaultState;

/**
 * The envent class. values are write in to this from the class
 * NodeContainerSingleton
 * 
 *
 */
public class NodeSimAction {

	/**
	 * Each list grows by one entry per recorded event and is never cleared here.
	 * NodeContainerSingleton resets by replacing whole objects.
	 */
	ArrayList<FaultState> fault_state_sim_runs;
	ArrayList<Integer[]> msg_to_nodes_sim_runs;
	ArrayList<Boolean[][]> msg_signatur_sim_runs;
	ArrayList<Boolean[]> msg_acepted;

	/**
	 * Package-private, so only classes in this package create instances.
	 */
	NodeSimAction()	{

		fault_state_sim_runs = new ArrayList<FaultState>();
		msg_to_nodes_sim_runs = new ArrayList<Integer[]>();
		msg_signatur_sim_runs = new ArrayList<Boolean[][]>();
		msg_acepted = new ArrayList<Boolean[]>();
	} // END NodeSimAction()

	/**
	 * Returns the live list, not a copy. NodeContainerSingleton appends to it directly.
	 */
	public ArrayList<FaultState> getFsSimRun() {

		return fault_state_sim_runs;
	} // END public ArrayList<FaultState> getFsSimRun ()

	public ArrayList<Integer[]> getMsgToNodesSimRun() {

		return msg_to_nodes_sim_runs;
	} // END public ArrayList<Integer[]> getMsgToNodesSimRun ()

	public ArrayList<Boolean[][]> getMsgSignSimRun() {

		return msg_signatur_sim_runs;
	} // END public ArrayList<Boolean[][]> getMsgSignSimRun ()

	public ArrayList<Boolean[]> getMsgAcceptedSimRun() {
		
		return msg_acepted;
	}
}
