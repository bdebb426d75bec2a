package papa.exception.uni.de;

/**
 * {@code NotAllowedValueException} ist die Klasse fuer die Ausnahmebehandlung
 * bei unzulaessigen Werten fuer den Zufallsgenerator.
 * 
 * 
 */
public class NotAllowedValueException extends Exception {
	
	
	private static final long serialVersionUID = 4355813681534068120L;

														

	/**
	 * Dieser Konstruktor legt den Rueckgabewert der Ausnahme fest.
	 * 
	 * @param  value             der uebergebene Wert.
	 * 
	 */

	public NotAllowedValueException (int value) {
		// The message carries the rejected value and the rule that accepted values must be greater
		// than 0.
		super("Fehler: Zufallsgenerator bekommt einen unzulässigen Wert:" + value + "\n"
				+ "Fehler: übergebener Wert muss größer als 0 sein");
	}

}
