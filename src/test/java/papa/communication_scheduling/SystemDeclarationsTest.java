/*
 * Runs the protocol simulation through SystemDeclarations and the TEST_SYSTEMDECLARATION main
 * program, using fault and forwarder counts set in the static CONFIG. It checks the printed
 * output, the returned result strings, the trace file written by TraceWriter, and the signature
 * counters kept by HelperNode. After every test CONFIG is put back to fixed values and the trace
 * file is deleted, because these settings and the file are shared by all tests.
 */
package papa.communication_scheduling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

import papa.class_text.uni.de.TEST_SYSTEMDECLARATION;
import papa.communication_partner.uni.due.HelperNode;
import papa.communication_trace.TraceHelperNode;
import papa.config_package.CONFIG;
import papa.config_package.Simulation;
import papa.writeData.uni.due.TraceWriter;

public class SystemDeclarationsTest {

	private final File traceFile = new File(TraceWriter.FILE_NAME);

	@After
	public void resetConfig() {
		CONFIG.N_FAULTS.setValue(3);
		CONFIG.N_FORWARDER.setValue(5);
		CONFIG.SOURCE_PERMANENT_FAULT.setValue(1);
		CONFIG.DEBUG_TRACE_ON.setValue(0);
		CONFIG.DEBUG_WRITE_TXT_ON.setValue(0);
		traceFile.delete();
	}

	private void setSize(int faults, int forwarder) {
		CONFIG.N_FAULTS.setValue(faults);
		CONFIG.N_FORWARDER.setValue(forwarder);
	}

	@Test
	public void headlessRunStopsAtFirstViolation() {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// System.out is swapped for a buffer so the main program's printing can be searched, and
		// the finally block restores it even if main throws.
		System.setOut(new PrintStream(buffer));
		try {
			TEST_SYSTEMDECLARATION.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String printed = buffer.toString();
		assertTrue(printed.contains("propertieIsViolated?true"));
		assertTrue(printed.contains("FinalVal***"));
		assertTrue(printed.contains("MaxSignaturDefault:="));
		assertTrue(printed.contains("MaxEntries are:"));
	}

	@Test
	public void oneFaultIsToleratedAndForwardersAgree() {
		setSize(1, 5);
		SystemDeclarations simulation = new SystemDeclarations();
		// With one fault among five forwarders, 1000 runs are expected to return an empty result,
		// and all forwarder final values other than -1 must be a single value.
		assertEquals("", simulation.startProtocolSimulation(1000, null));
		assertEquals(1, Arrays.stream(simulation.finalValForwarder()).filter(v -> v != -1).distinct().count());
	}

	@Test
	public void violatingRunWritesItsTrace() throws Exception {
		// Two faults among only three forwarders, with tracing and file writing switched on, are
		// expected to give a violation and leave the trace file on disk.
		setSize(2, 3);
		CONFIG.DEBUG_TRACE_ON.setValue(1);
		CONFIG.DEBUG_WRITE_TXT_ON.setValue(1);
		String result = new SystemDeclarations().startProtocolSimulation(Simulation.RUNS, null);
		assertTrue(result.contains("IC1_IC2 is violated:true"));
		String trace = new String(Files.readAllBytes(traceFile.toPath()));
		assertTrue(trace.contains("IC1 and IC2 or IC2 fullfiled?false"));
	}

	@Test
	public void traceFileIsOnlyWrittenWhenSwitchedOn() {
		// The delete clears any file left from before; since this test does not switch
		// DEBUG_WRITE_TXT_ON to 1, schreiben is expected to create no file.
		traceFile.delete();
		new TraceWriter().schreiben();
		assertFalse(traceFile.exists());
	}

	/** stores a signature of the group two nodes 3, 4, 5 (f=1, |ForwG|=5) and returns the counters */
	private String store(HelperNode helper, boolean node3, boolean node4, boolean node5) {
		// Six flags, with the first three always true and the last three standing for nodes 3, 4
		// and 5.
		helper.storeInformatio(new boolean[] { true, true, true, node3, node4, node5 });
		String sign = TraceHelperNode.getTraceSign(true);
		// Only the counter part from "-->" onward is returned, so the rest of the trace line does
		// not affect the comparison.
		return sign.substring(sign.indexOf("-->"));
	}

	@Test
	public void signatureIsCountedOnlyWhenItsOwnNodeIsNew() {
		setSize(1, 5);
		new TraceHelperNode();
		HelperNode helper = new HelperNode();
		assertEquals("-->  1 0 0 \n", store(helper, true, false, false));
		assertEquals("-->  1 0 0 \n", store(helper, true, false, false));
		// Adding node 5 moves the counters to 2 0 1. The next call, with only node 5 set, leaves
		// them unchanged because node 5 is no longer new.
		assertEquals("-->  2 0 1 \n", store(helper, true, false, true));
		assertEquals("-->  2 0 1 \n", store(helper, false, false, true));
	}

	@Test
	public void secondSimulationWithSmallerGroupRuns() {
		// The group shrinks from ten forwarders to five while the fault count changes; the test
		// passes if no exception is thrown when a later simulation uses a smaller group.
		setSize(1, 10);
		new SystemDeclarations().startProtocolSimulation(1000, null);
		setSize(3, 5);
		new SystemDeclarations().startProtocolSimulation(1000, null);
		setSize(1, 5);
		new SystemDeclarations().startProtocolSimulation(1000, null);
	}
}
