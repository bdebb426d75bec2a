/*
 * Counts, for each node, the simulation runs in which its recorded fault state was Byzantine, then
 * prints one histogram row per node. visualize fills fsNode through setData and then calls
 * printout; fsNode is never reset, so a second call adds to the earlier counts.
 */
package papa.visual_histogram.uni.de;

import papa.communication_partner.uni.due.FaultState;
import papa.config_package.CONFIG;
import papa.eventliste.uni.de.NodeContainerSingleton;
import papa.eventliste.uni.de.NodeSimAction;

public class VisualizeHistogramm {

	private long[] fsNode;
	
	public VisualizeHistogramm(){
		fsNode = new long[CONFIG.N_FORWARDER.Value()+1];
	}
	
	public void visualize(){
		
		NodeSimAction[] allNodeSimActionNodes =	NodeContainerSingleton.getObject().getNodeSimList();
		int length = allNodeSimActionNodes.length;
		
		System.out.println("analysed simulationruns:" + NodeContainerSingleton.getObject().getSimRuns());
		for(int iNode=0;iNode<length;iNode++){
			setData(allNodeSimActionNodes[iNode], iNode);
		}
		printout();
	}
	
	
	private void setData(NodeSimAction nodeAction, int nodeID){
		
		long cnt;
		int runs_length =  nodeAction.getFsSimRun().size();
		
		System.out.println();
		
		for(cnt=0;cnt<runs_length;cnt++){
			// Only Byzantine runs are counted; every other fault state is ignored.
			if(nodeAction.getFsSimRun().get((int)cnt)==FaultState.Byzantine){
				fsNode[nodeID]++;
			}
		}
		
		
	}
	
	
	private void printout(){
		
		int length = fsNode.length;
		long counter;
		long cnt;
		
		for(int iNode=0;iNode<length;iNode++){
			counter = fsNode[iNode];
			// Draws one star per full hundred runs, so 250 prints "**250" and 0 prints ".0".
			for(cnt=0;cnt<counter/100;cnt++){
				System.out.print("*");
			}
			
			if(counter==0){
				System.out.print(".");
			}
			
			System.out.print(counter);
			System.out.println();
		}
	}
	
}
