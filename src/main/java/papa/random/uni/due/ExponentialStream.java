package papa.random.uni.due;

/**
 * Stream, der Zufallswerte nach einer Exponential-Verteilung erzeugt.
 * 
 */
public class ExponentialStream extends RandomStream {

	/**
	 * Mittelwert der Verteilung.
	 * 
	 */
	private double mean;

	/**
	 * Konstruktor der Klasse.
	 * 
	 * @param mean Mittelwert der Verteilung.
	 * 
	 */
	public ExponentialStream(double mean) {
		this.mean = mean;
	}

	/**
	 * Diese Methode liefert eine exponentialverteilte Zufallszahl
	 * (Inversionsmethode).
	 * 
	 * @return Zufallszahl vom Typ Double.
	 * 
	 */
	@Override
	public double getNumber() {
		return -mean * Math.log(1.0 - Zufall());
	}
}
