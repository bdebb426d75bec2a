package papa.random.uni.due;

import java.io.IOException;

/**
 * Abstrakte Oberklasse aller Zufallsstroeme.
 * 
 * Jeder Stream liefert ueber {@code getNumber()} Zufallswerte seiner
 * Verteilung; die gleichverteilten Zahlen dafuer liefert {@code Zufall()}
 * aus dem Generator {@code MRG32k3a}.
 * 
 */
public abstract class RandomStream {

	/**
	 * Verwendeter Zufallsgenerator, wird beim ersten Aufruf erzeugt.
	 * 
	 */
	private IStrategyGenerator generator;

	/**
	 * Diese Methode liefert eine gleichverteilte Zufallszahl zwischen 0 und 1.
	 * 
	 * @return Zufallszahl aus [0,1) als double.
	 * 
	 */
	public double Zufall() {
		if (generator == null) {
			generator = new MRG32k3a();
		}
		return generator.Zufall();
	}

	/**
	 * Diese Methode liefert eine Zufallszahl nach der Verteilung des Streams.
	 * 
	 * @return Zufallszahl vom Typ Double.
	 * 
	 */
	public abstract double getNumber() throws IOException, ArithmeticException;

}
