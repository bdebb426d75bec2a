package papa.random.uni.due;

/**
 * Stream, der Zufallswerte nach einer Erlang-Verteilung erzeugt.
 * 
 */
public class ErlangStream extends RandomStream {

	/**
	 * Anzahl der exponentialverteilten Phasen.
	 * 
	 */
	private int phases;

	/**
	 * Mittelwert einer Phase.
	 * 
	 */
	private double phaseMean;

	/**
	 * Konstruktor der Klasse. Die Anzahl der Phasen ist
	 * (mean / standardDeviation)^2, gerundet und mindestens 1.
	 * 
	 * @param mean              Mittelwert der Verteilung.
	 * @param standardDeviation Standardabweichung der Verteilung.
	 * 
	 */
	public ErlangStream(double mean, double standardDeviation) {
		// Phases are (mean / standardDeviation)^2, rounded, at least 1. For mean 0.5 and deviation
		// 0.2 that is 6.25, giving 6 phases.
		this.phases = (int) Math.max(1, Math.round((mean / standardDeviation) * (mean / standardDeviation)));
		// Each phase gets an equal share, so the total mean stays at mean. After rounding, the
		// deviation is mean / sqrt(phases), not exactly the requested one.
		this.phaseMean = mean / phases;
	}

	/**
	 * Diese Methode liefert die Summe von phases exponentialverteilten
	 * Zufallszahlen.
	 * 
	 * @return Zufallszahl vom Typ Double.
	 * 
	 */
	@Override
	public double getNumber() {
		double logSum = 0.0;
		for (int i = 0; i < phases; i++) {
			logSum += Math.log(1.0 - Zufall());
		}
		// A sum of logs is the log of the product, so this one step scales all phases together
		// into a sum of exponential draws.
		return -phaseMean * logSum;
	}
}
