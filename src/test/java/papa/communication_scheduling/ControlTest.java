/*
 * Checks over 20 restarts of Control, with 2 faults and 8 forwarders, that the source is
 * Byzantine, that exactly one forwarder is Byzantine, and that the source and that forwarder both
 * report, through DEBUG_FH_TEST, the same pair of faulty ids: 0 for the source and the faulty
 * forwarder's id. The @After method puts back the static CONFIG sizes changed here.
 */
package papa.communication_scheduling;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.stream.IntStream;

import org.junit.After;
import org.junit.Test;

import papa.communication_partner.uni.due.FaultState;
import papa.communication_partner.uni.due.Forwarder;
import papa.communication_partner.uni.due.Source;
import papa.config_package.CONFIG;

public class ControlTest {

	@After
	public void resetConfig() {
		CONFIG.N_FAULTS.setValue(3);
		CONFIG.N_FORWARDER.setValue(5);
	}

	@Test
	public void byzantineNodesKnowTheirFaultyPartners() {
		CONFIG.N_FAULTS.setValue(2);
		CONFIG.N_FORWARDER.setValue(8);
		Control control = new Control();
		control.createNodeList();
		control.getSourceNodeList().add(new Source(0));
		for (int i = 0; i < CONFIG.N_FORWARDER.Value(); i++) {
			control.getforwList().add(new Forwarder(i + 1, 0));
		}
		for (int run = 0; run < 20; run++) {
			control.restart();
			assertEquals(FaultState.Byzantine, control.getSource().getNodeBehaviour());
			// Forwarders were added with ids 1 to 8, so id i sits at list index i - 1.
			int[] faulty = IntStream.rangeClosed(1, CONFIG.N_FORWARDER.Value())
					.filter(id -> control.getforwList().get(id - 1).getNodeBehaviour() == FaultState.Byzantine).toArray();
			assertEquals(1, faulty.length);
			int[] expected = { 0, faulty[0] };
			// Only the first two entries of the source's list are compared, and they are sorted so
			// their order does not matter.
			int[] sourceList = Arrays.copyOf(control.getSource().DEBUG_FH_TEST(), 2);
			Arrays.sort(sourceList);
			assertArrayEquals(expected, sourceList);
			int[] forwarderList = control.getforwList().get(faulty[0] - 1).DEBUG_FH_TEST().clone();
			Arrays.sort(forwarderList);
			assertArrayEquals(expected, forwarderList);
		}
	}
}
