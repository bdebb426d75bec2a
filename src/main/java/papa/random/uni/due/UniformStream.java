package papa.random.uni.due;

/**
 * Stream, der Zufallswerte nach einer Gleich-Verteilung erzeugt.
 * 
 */
public class UniformStream extends RandomStream {

	/**
	 * Untere Grenze der Verteilung.
	 * 
	 */
	private double lower;

	/**
	 * Obere Grenze der Verteilung.
	 * 
	 */
	private double upper;

	/**
	 * Konstruktor der Klasse.
	 * 
	 * @param lower untere Grenze.
	 * @param upper obere Grenze.
	 * 
	 */
	public UniformStream(double lower, double upper) {
		this.lower = lower;
		this.upper = upper;
	}

	/**
	 * Diese Methode liefert eine gleichverteilte Zufallszahl zwischen
	 * lower und upper.
	 * 
	 * @return Zufallszahl vom Typ Double.
	 * 
	 */
	@Override
	public double getNumber() {
		return lower + (upper - lower) * Zufall();
	}
}
