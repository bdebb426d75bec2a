/*
 * Prints one grid per simulation run counted in the shared NodeContainerSingleton: a row per slot
 * from 0 to N_FORWARDER and a column per node from 1 up, each cell an acceptance flag from that
 * node's NodeSimAction.
 */
package papa.eventliste.uni.de;

import papa.config_package.CONFIG;

/**
 * 
 * 
 * prints the accepted messages of the nodes for each simulation run and slot
 * 
 *
 */
public class CommunicationEvent {

	public void example() {

		int length = CONFIG.N_FORWARDER.Value() + 1;
		int max_runs = (int) NodeContainerSingleton.getObject().getSimRuns();
		
		for (int i = 0; i < max_runs; i++) {
			
			System.out.println("Sim Runs:" + i);
			for (int slot = 0; slot < length; slot++) {
				
				System.out.print("slot:" + slot + " ");
				
				for (int j = 1; j < length; j++) {
					
					// A node's own slot prints dashes instead of a flag.
					if (j != slot) {
						
						output(NodeContainerSingleton.getObject().getNodeSimList()[j], i, slot);
						
					} else {
						
						System.out.print("---- ");
					}	
				}
				System.out.println();
			}
		}			
	}
	public void output(NodeSimAction nsAction, int simruns, int slots) {
		
		boolean val = nsAction.getMsgAcceptedSimRun().get(simruns)[slots];
		
		// Padding keeps cells equal: "true" plus two spaces and "false" plus one are both six
		// characters.
		if (val) {
		
			System.out.print(nsAction.getMsgAcceptedSimRun().get(simruns)[slots] + "  ");
		}
		else {
			
			System.out.print(nsAction.getMsgAcceptedSimRun().get(simruns)[slots] + " ");
		}
		
	}
}
