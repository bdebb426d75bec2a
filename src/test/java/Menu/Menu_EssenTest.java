/*
 * Drives the Menu_Essen Swing window through JUnit. Each test builds a fresh window on the event
 * thread, picks the fault count, forwarder count and run count in the combo boxes, clicks the
 * start button, and then polls the window's text field until the expected output appears or a time
 * limit passes. After each test the window is disposed and the shared static CONFIG values are set
 * back, so values changed during one test do not carry into the next.
 */
package Menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import papa.config_package.CONFIG;

/** needs a display: run under xvfb-run */
public class Menu_EssenTest {

	private Menu_Essen menu;

	@Before
	public void openWindow() throws Exception {
		// The window is built inside invokeAndWait, so its Swing components are created on the
		// event dispatch thread and the field is set before any test step reads it.
		SwingUtilities.invokeAndWait(() -> menu = new Menu_Essen());
	}

	@After
	public void closeWindow() throws Exception {
		SwingUtilities.invokeAndWait(() -> menu.frame.dispose());
		CONFIG.N_FAULTS.setValue(3);
		CONFIG.N_FORWARDER.setValue(5);
		CONFIG.SOURCE_PERMANENT_FAULT.setValue(1);
		CONFIG.DEBUG_TRACE_ON.setValue(0);
	}

	/** picks the items and presses "starte Simulation" */
	private void start(String faults, String forwarder, String runs) throws Exception {
		// All three selections and the click run in one event-thread task, so the button handler
		// sees the three chosen items together.
		SwingUtilities.invokeAndWait(() -> {
			menu.faultCombo.setSelectedItem(faults);
			menu.forwarderCombo.setSelectedItem(forwarder);
			menu.combo.setSelectedItem(runs);
			menu.button.doClick();
		});
	}

	private String waitForText(String expected, long seconds) throws Exception {
		long end = System.currentTimeMillis() + seconds * 1000;
		// Polls every 100 ms and stops at the first match or at the deadline; if the text never
		// came, the assertion below fails and shows the whole text.
		while (!menu.textField.getText().contains(expected) && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		String text = menu.textField.getText();
		assertTrue("no \"" + expected + "\" in: " + text, text.contains(expected));
		return text;
	}

	@Test
	public void simulationShowsTheFinalAgreement() throws Exception {
		SwingUtilities.invokeAndWait(() -> menu.jBoxA3.setSelected(true));
		start("f=1", "5", "10^2 Runs");
		String text = waitForText("Finale Agreement:", 60);
		assertTrue(text.contains("| Node N[4]"));
		assertTrue(text.contains("nodeFaultBehaviour"));
	}

	@Test
	public void moreFaultsThanForwardersIsRefused() throws Exception {
		// One fault with only one forwarder is the input the window is expected to refuse.
		start("f=1", "1", "10^0 Runs");
		waitForText("Ungültige Eingabe.", 30);
	}

	@Test
	public void openEndedRunStopsAtTheViolation() throws Exception {
		SwingUtilities.invokeAndWait(() -> menu.jBoxA1.setSelected(true));
		// With the "oo" run count, the run is expected to end only at a violation, which is
		// awaited for up to 120 seconds.
		start("f=3", "5", "oo");
		waitForText("IC1_IC2 is violated:true", 120);
		assertTrue(menu.progressBar.getMaximum() > 0);
	}

	@Test
	public void secondStartWaitsForTheRunningSimulation() throws Exception {
		List<Throwable> failures = new CopyOnWriteArrayList<>();
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		// Uncaught exceptions from any thread are collected, so an exception in a simulation
		// thread during the second start fails the test through the empty-list check at the end.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> failures.add(e));
		try {
			start("f=1", "10", "10^4 Runs");
			// The 300 ms pause lets the first run, with ten forwarders and 10^4 runs, get under
			// way before the second start is pressed.
			Thread.sleep(300);
			start("f=3", "5", "10^3 Runs");
			long end = System.currentTimeMillis() + 120000;
			// Waits until a final agreement is shown that no longer lists N[9], a node that only
			// the ten-forwarder run has, so the text left must come from the five-forwarder run.
			while ((!menu.textField.getText().contains("Finale Agreement:") || menu.textField.getText().contains("N[9]"))
					&& System.currentTimeMillis() < end) {
				Thread.sleep(100);
			}
			assertTrue(menu.textField.getText().contains("| Node N[4]"));
			assertEquals("[]", failures.toString());
		} finally {
			// The previous default handler is put back even when an assertion fails, since the
			// handler is global to the JVM.
			Thread.setDefaultUncaughtExceptionHandler(handler);
		}
	}
}
