/*
 * Drives a protocol simulation and reports each forwarder's final value. setConfiguration turns a
 * menu choice into a run count. startSimulation runs SystemDeclarations with that count and writes
 * a per-node summary plus the trace into the given Menu_Essen. The run count field is shared, so
 * setConfiguration must come before startSimulation, or the default of one run is used. main runs
 * a console variant with Simulation.RUNS.
 */
package papa.class_text.uni.de;

import Menu.Menu_Essen;

import papa.communication_scheduling.SystemDeclarations;
import papa.communication_trace.Trace;
import papa.communication_trace.TraceHelperNode;
import papa.config_package.SimRuns;
import papa.config_package.Simulation;

public class TEST_SYSTEMDECLARATION {
	SystemDeclarations sD;
	long number_of_runs = 1;

	public int setConfiguration(int runs) {

		this.number_of_runs = getValue(runs);
		// The result is the run count divided by SimRuns.SIMULATIONS_RUNS_TAUSEND and truncated to
		// int; an unknown choice leaves -1 in number_of_runs.
		return (int) (this.number_of_runs / SimRuns.SIMULATIONS_RUNS_TAUSEND.Value());

	}

	public long getSimRuns() {
		return this.number_of_runs;

	}

	public void startSimulation(Menu_Essen obj) {

		String str = "";
		String strAnfang = "Finale Agreement:\n";

		obj.setText(str);

		sD = new SystemDeclarations();
		str = sD.startProtocolSimulation(this.number_of_runs, obj);
		System.out.println(Trace.getTrace());
		str += Trace.getTrace();
		int[] test_finalVal = sD.finalValForwarder();
		System.out.println("\n\n FinalVal: ");
		for (int i = 0; i < test_finalVal.length; i++) {
			System.out.print("|" + test_finalVal[i] + "\n");
			// A final value of -1 is reported as a faulty node; any other value is shown as that
			// node's end value.
			if (test_finalVal[i] != -1) {
				strAnfang += "| Node N[" + i + "] EndValue = " + test_finalVal[i] + "\n";
			} else {
				strAnfang += "| Node N[" + i + "] is Faulty.\n";
			}
		}
		test_finalVal = null;
		strAnfang += "\nTrace:\n----------------------------------\n";
		// The per-node summary is placed in front of the protocol output and trace.
		str = strAnfang + str;

		System.out.print("Final EqualSignaturOccurence\n");
		System.out.print(TraceHelperNode.getTraceSign(true) + "\n");
		System.out.print(TraceHelperNode.getTraceTest());
		obj.setText(str + "\n" + TraceHelperNode.getTraceTest());

		System.out.println("\n\n+++++++++++++++++++++++++++++++++\n");

	}

	/**
	 * Choices 0 to 12 give 10 to the power of val (3 gives 1000), 13 gives Simulation.RUNS, and
	 * any other value gives -1.
	 */
	private long getValue(int val) {
		long sim = 0;

		if (val == 0) {
			sim = 1l;
		} else if (val == 1) {
			sim = 10l;
		} else if (val == 2) {
			sim = 100l;
		} else if (val == 3) {
			sim = 1000l;
		} else if (val == 4) {
			sim = 10000l;
		} else if (val == 5) {
			sim = 100000l;
		} else if (val == 6) {
			sim = 1000000l;
		} else if (val == 7) {
			sim = 10000000l;
		} else if (val == 8) {
			sim = 100000000l;
		} else if (val == 9) {
			sim = 1000000000l;
		} else if (val == 10) {
			sim = 10000000000l;
		} else if (val == 11) {
			sim = 100000000000l;
		} else if (val == 12) {
			sim = 1000000000000l;
		} else if (val == 13) {
			sim = Simulation.RUNS;
		} else {
			sim = -1l;
		}

		return sim;
	}

	public static void main(String[] args) {

		Test1();

	}

	public static void Test1() {

		long number_of_runs = Simulation.RUNS;
		SystemDeclarations sD = new SystemDeclarations();
		// Unlike startSimulation, this call takes no Menu_Essen, builds no per-node summary and
		// ends with determinMaxEntrie.
		sD.startProtocolSimulation(number_of_runs);
		System.out.println(Trace.getTrace());
		int[] test_finalVal = sD.finalValForwarder();
		System.out.println("\n\n FinalVal***: ");
		for (int i = 0; i < test_finalVal.length; i++) {
			System.out.print("|" + test_finalVal[i] + "\n");
		}
		System.out.print("Final EqualSignaturOccurence\n");
		System.out.print(TraceHelperNode.getTraceSign(true) + "\n");
		System.out.print(TraceHelperNode.getTraceTest());
		sD.determinMaxEntrie();

	}

}
