package papa.random.uni.due;

/**
 * Stream, der Zufallswerte nach einer Normal-Verteilung erzeugt.
 * 
 */
public class NormalStream extends RandomStream {

	/**
	 * Mittelwert der Verteilung.
	 * 
	 */
	private double mean;

	/**
	 * Standardabweichung der Verteilung.
	 * 
	 */
	private double standardDeviation;

	/**
	 * Konstruktor der Klasse.
	 * 
	 * @param mean              Mittelwert der Verteilung.
	 * @param standardDeviation Standardabweichung der Verteilung.
	 * 
	 */
	public NormalStream(double mean, double standardDeviation) {
		this.mean = mean;
		this.standardDeviation = standardDeviation;
	}

	/**
	 * Diese Methode liefert eine normalverteilte Zufallszahl
	 * (Box-Muller-Verfahren).
	 * 
	 * @return Zufallszahl vom Typ Double.
	 * 
	 */
	@Override
	public double getNumber() {
		double radius = Math.sqrt(-2.0 * Math.log(1.0 - Zufall()));
		return mean + standardDeviation * radius * Math.cos(2.0 * Math.PI * Zufall());
	}
}
