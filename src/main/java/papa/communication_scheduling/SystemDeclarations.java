/*
 * Builds the simulated system, a source with id 0 and forwarders with ids 1..N_FORWARDER inside a
 * Control, then repeats restart and protocol execution for the requested number of runs. The loop
 * stops at the first run where Checker reports IC1/IC2 violated, writes the trace and reports it.
 * It also keeps, over all forwarders, the signature key entry array with the largest total.
 */
package papa.communication_scheduling;

import Menu.Menu_Essen;

import papa.communication_partner.uni.due.Forwarder;
import papa.communication_partner.uni.due.Source;
import papa.communication_trace.Trace;
import papa.communication_trace.TraceHelperNode;
import papa.config_package.CONFIG;
import papa.config_package.SimRuns;
import papa.writeData.uni.due.TraceWriter;

public class SystemDeclarations {
		private int [] maxEntry;  
		private Control control;
		private int sourceId =0;
		private TraceWriter traceWriter;
		
		public SystemDeclarations(){
			new Trace();
			new TraceHelperNode();
			configure();
			this.traceWriter= new TraceWriter();
			initMaxEntry();			
		}
		
		private void initMaxEntry(){
			// One entry per node, source included.
			maxEntry=new int [CONFIG.N_FORWARDER.Value()+1];
			int length=maxEntry.length;
			for(int i=0;i<length;i++)
					maxEntry[i]=0;
		}
		
		/**
		 * creates the source node and the forwarder nodes
		 */
		public void configure(){

			control = new Control();
			control.createNodeList();
			//first node is the source node
			control.getSourceNodeList().add(new Source(sourceId));
			
			//all other are forwarder
			for(int i=0;i<CONFIG.N_FORWARDER.Value();i++){
				// Each forwarder gets its own id i+1 and the id of the source it listens to.
				control.getforwList().add(new Forwarder(i+1,sourceId));
			}
			configureBeobachter();
		}
		
		public int [] finalValForwarder(){
			int [] finalVal= new int[CONFIG.N_FORWARDER.Value()];
			for(int i=0;i<CONFIG.N_FORWARDER.Value();i++){
				finalVal[i]= control.getforwList().get(i).getEndDecision();
			}
			return finalVal;
		}
		
		
		/**
		 * Intentionally empty; observers are registered by Control during restart.
		 */
		public void configureBeobachter(){
		}
		
		public void startProtocolSimulation(long sim_runs){
			this.startProtocolSimulation(sim_runs, null);
		}
		
		public String startProtocolSimulation(long sim_runs, Menu_Essen obj){

			boolean propertieIsViolated=false;
			long cnt=0;
			String str="";
			long i=0;
			while(i<sim_runs){

				
				control.restart();
				propertieIsViolated=!control.protocolExecution();
				if(propertieIsViolated){
					this.traceWriter.schreiben();
					System.out.println("Ergebnis:\n" + Trace.getTrace());
					System.out.println("\n\nNummber of Simulation runs:" + cnt + " propertieIsViolated?"+ propertieIsViolated);
					//stopp simulation
					i=sim_runs+1; 
					str+= "runs:" + cnt + "\n IC1_IC2 is violated:"+ propertieIsViolated;
				}else if(i<(sim_runs-1)){
					Trace.replaceTrace("");
				}
				
				// Progress is reported on run 0 and every SIMULATIONS_RUNS_TAUSEND runs after it.
				if(cnt%SimRuns.SIMULATIONS_RUNS_TAUSEND.Value()==0l){
					System.err.println("runs:" + cnt);
					if(obj!=null){
						System.err.println("runs:" + cnt);
						obj.cntProgressBar();
						obj.setText("runs:" + cnt);
					}
				}
				cnt++;
				i++;
			}
			
			System.out.println("Ergebnis:\n" + Trace.getTrace());
			System.out.println("\n\nNummber of Simulation runs:" + cnt + " propertieIsViolated?"+ propertieIsViolated);
			
			// Empty when no run violated the properties.
			return str;
		}
		
		
		/**
		 * it is helpful to store all endvalues deteremin the maximal value of all values, it results in the maximum size of the Key set 
		 */
		public void determinMaxEntrie(){
			int size=control.getforwList().size();
			int [] localMaxEntry;
			for(int i=0;i<size;i++){
				localMaxEntry=control.getforwList().get(i).getSignaturKeySize().getMaxEntries();
				maxEntry(localMaxEntry);
			}
			System.out.println("MaxEntries are:");
			int length=maxEntry.length;
			for(int i=0;i<length;i++)
				System.out.print("[" + maxEntry[i] + "] ");
			System.out.println();
		}
	
		/**
		 *  keeps the entry set with the larger sum
		 */
		private void maxEntry(int newMaxEntry []){
			int length=maxEntry.length;
			int cntNewMax=0,cntOldMax=0;
			for(int i=0;i<length;i++){
				cntNewMax+=newMaxEntry[i];
				cntOldMax+=maxEntry[i];
			}
			if(cntOldMax<cntNewMax){
				for(int i=0;i<length;i++)
					maxEntry[i]=newMaxEntry[i];		
			}
			
		}
}
