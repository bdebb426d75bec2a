package papa.random.uni.due;

/**
 * Stream, der Zufallswerte nach einer HyperExponential-Verteilung mit zwei
 * Phasen (gleiche Anteile am Mittelwert) erzeugt.
 * 
 */
public class HyperExponentialStream extends RandomStream {

	/**
	 * Wahrscheinlichkeit der ersten Phase.
	 * 
	 */
	private double p;

	/**
	 * Mittelwert der Verteilung.
	 * 
	 */
	private double mean;

	/**
	 * Konstruktor der Klasse. Der Variationskoeffizient
	 * standardDeviation / mean muss mindestens 1 sein.
	 * 
	 * @param mean              Mittelwert der Verteilung.
	 * @param standardDeviation Standardabweichung der Verteilung.
	 * 
	 */
	public HyperExponentialStream(double mean, double standardDeviation) {
		double cv2 = (standardDeviation / mean) * (standardDeviation / mean);
		this.mean = mean;
		this.p = 0.5 * (1.0 - Math.sqrt((cv2 - 1.0) / (cv2 + 1.0)));
	}

	/**
	 * Diese Methode waehlt mit Wahrscheinlichkeit p die erste Phase, sonst
	 * die zweite, und liefert eine exponentialverteilte Zahl dieser Phase.
	 * 
	 * @return Zufallszahl vom Typ Double.
	 * 
	 */
	@Override
	public double getNumber() {
		double phaseMean = Zufall() < p ? mean / (2.0 * p) : mean / (2.0 * (1.0 - p));
		return -phaseMean * Math.log(1.0 - Zufall());
	}
}
