/*
 * Checks the random streams in four ways. The check programs must run to their end with their
 * output dropped. Each StreamSingleton stream must match an expected mean and standard deviation
 * over 200000 samples. MRG32k3a must give three known outputs from a fixed state.
 * selectKeMessageType must draw type 0 less often than a set bound.
 */
package papa.random.uni.due;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.io.PrintStream;

import org.junit.Test;

import papa.class_text.uni.de.TESTRandomFaultLocation;
import papa.class_text.uni.de.TEST_RANDOM_CLASS;
import papa.class_text.uni.de.TEST_ZZ;
import papa.config_package.RandomParameter;

public class RandomStreamTest {

	private static final int SAMPLES = 200000;

	/** runs a check program with its printing discarded */
	private void runQuietly(Runnable program) {
		PrintStream out = System.out;
		// Printing goes to a null stream and is discarded, and the finally block restores
		// System.out even if a program throws.
		System.setOut(new PrintStream(OutputStream.nullOutputStream()));
		try {
			program.run();
		} finally {
			System.setOut(out);
		}
	}

	@Test
	public void checkProgramsRunToTheirEnd() {
		runQuietly(() -> TEST_ZZ.main(new String[0]));
		runQuietly(() -> TESTRandomFaultLocation.main(new String[0]));
		runQuietly(() -> TEST_RANDOM_CLASS.main(new String[0]));
		runQuietly(() -> RandomRxMsg.main(new String[0]));
	}

	/** mean and standard deviation of a stream of the StreamSingleton */
	private void assertMoments(int streamId, double mean, double standardDeviation) throws Exception {
		// getNumber is declared to throw IOException, which is why this helper throws Exception.
		RandomStream stream = StreamSingleton.getObject().getRandomStream(streamId);
		double sum = 0, squares = 0;
		for (int i = 0; i < SAMPLES; i++) {
			double value = stream.getNumber();
			sum += value;
			squares += value * value;
		}
		// The deviation is sqrt(mean of squares minus squared mean). The tolerances are 5% of the
		// mean and 10% of the deviation, so the exponential stream with mean 0.2 passes for a
		// sample mean between 0.19 and 0.21.
		double sampleMean = sum / SAMPLES;
		assertEquals("mean of stream " + streamId, mean, sampleMean, 0.05 * mean);
		assertEquals("deviation of stream " + streamId, standardDeviation,
				Math.sqrt(squares / SAMPLES - sampleMean * sampleMean), 0.1 * standardDeviation);
	}

	@Test
	public void streamsFollowTheirDistributions() throws Exception {
		assertMoments(RandomParameter.EXP_STREAM, 0.2, 0.2);
		assertMoments(RandomParameter.HYPER_STREAM, 0.25, 0.5);
		assertMoments(RandomParameter.N_STREAM, 0.5, 0.2);
		// A uniform value on [0,1) has a deviation of sqrt(1/12), about 0.289. For the Erlang
		// check below, six phases of mean 0.5/6 each give a deviation of 0.5/sqrt(6), about 0.204.
		assertMoments(RandomParameter.UNI_STREAM, 0.5, Math.sqrt(1.0 / 12));
		// Erlang with (0.5 / 0.2)^2 rounded = 6 phases
		assertMoments(RandomParameter.ERLANG_STREAM, 0.5, 0.5 / Math.sqrt(6));
		assertMoments(RandomParameter.MRG32_STREAM, 0.5, Math.sqrt(1.0 / 12));
	}

	@Test
	public void mrg32k3aFollowsItsRecurrence() {
		MRG32k3a generator = new MRG32k3a();
		// All six state values are set to 12345, so the three expected outputs follow from a
		// fixed, known state. The fields are set directly from the same package.
		generator.x1n1 = generator.x1n2 = generator.x1n3 = 12345;
		generator.x2n1 = generator.x2n2 = generator.x2n3 = 12345;
		assertEquals(0.12701112204657714, generator.Zufall(), 1e-12);
		assertEquals(0.3185275653967945, generator.Zufall(), 1e-12);
		assertEquals(0.3091860155832701, generator.Zufall(), 1e-12);
	}

	@Test
	public void keMessageTypeZeroKeepsItsShare() {
		RandomFaultLocation location = new RandomFaultLocation();
		int zeros = 0;
		for (int i = 0; i < 10000; i++) {
			// At a share of one in eight, 10000 draws give about 1250 zeros, so the bound of 1700
			// leaves room for chance.
			zeros += location.selectKeMessageType() == 0 ? 1 : 0;
		}
		// z = Zufall() * 4 is below 0.5 in one case of eight
		assertTrue("type 0 drawn " + zeros + " times", zeros < 1700);
	}
}
