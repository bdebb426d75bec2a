package papa.random.uni.due;

/**
 * Interface fuer benutzerdefinierte Zufallszahlengeneratoren.
 * 
 * 
 */
public interface IStrategyGenerator {
	
	/**
	 * Diese Methode liefert eine Zufallszahl zurueck.
	 * 
	 * @return Zufallszahl vom Typ Double.
	 * 
	 */
	public double Zufall();

}
