/*
 * Checks Checker.validIC1AndIC2Properties on hand-built node lists: a source with a fixed final
 * value and fault state, and forwarders built from an int array. The four cases cover agreement
 * with a fault-free source, disagreement among fault-free forwarders, agreement on a value other
 * than that of a fault-free source, and plain agreement when the source is Byzantine.
 */
package papa.communication_scheduling;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

import papa.communication_partner.uni.due.FaultState;
import papa.communication_partner.uni.due.Forwarder;
import papa.communication_partner.uni.due.Source;
import papa.communication_partner.uni.due.ValidData;

public class CheckerTest {

	private final Checker checker = new Checker();

	private Source source(FaultState state, int value) {
		// The instance initializer of an anonymous subclass sets the final value right after the
		// Source constructor has run.
		Source source = new Source(0) {
			{
				setFinalVal(value);
			}
		};
		source.setFaultState(state);
		return source;
	}

	/** one forwarder a value; a negative value marks a Byzantine forwarder */
	private ArrayList<Forwarder> forwarders(int... values) {
		ArrayList<Forwarder> list = new ArrayList<Forwarder>();
		for (int i = 0; i < values.length; i++) {
			int value = values[i];
			Forwarder forwarder = new Forwarder(i + 1, 0) {
				{
					// Math.abs removes the negative marker, so an entry of -DATA_1 gives a
					// Byzantine forwarder holding DATA_1.
					setFinalVal(Math.abs(value));
				}
			};
			if (value < 0) {
				forwarder.setFaultState(FaultState.Byzantine);
			}
			list.add(forwarder);
		}
		return list;
	}

	@Test
	public void agreementOnTheValueOfAFaultFreeSourceHolds() {
		// Two fault-free forwarders hold DATA_2 like the source, and the Byzantine forwarder's
		// DATA_1 must not break the result.
		assertTrue(checker.validIC1AndIC2Properties(forwarders(ValidData.DATA_2, ValidData.DATA_2, -ValidData.DATA_1),
				source(FaultState.FAULTFREE, ValidData.DATA_2)));
	}

	@Test
	public void disagreeingFaultFreeForwardersViolateIC1() {
		assertFalse(checker.validIC1AndIC2Properties(forwarders(ValidData.DATA_0, ValidData.DATA_1, ValidData.DATA_1),
				source(FaultState.Byzantine, ValidData.DATA_1)));
	}

	@Test
	public void agreementOnAnotherValueThanTheFaultFreeSourceViolatesIC2() {
		assertFalse(checker.validIC1AndIC2Properties(forwarders(ValidData.DATA_1, ValidData.DATA_1),
				source(FaultState.FAULTFREE, ValidData.DATA_0)));
	}

	@Test
	public void faultySourceOnlyNeedsAgreement() {
		// The fault-free forwarders agree on DEFAULT rather than on the source's DATA_0, which
		// still passes because the source is Byzantine.
		assertTrue(checker.validIC1AndIC2Properties(forwarders(ValidData.DEFAULT, ValidData.DEFAULT, -ValidData.DATA_1),
				source(FaultState.Byzantine, ValidData.DATA_0)));
	}
}
