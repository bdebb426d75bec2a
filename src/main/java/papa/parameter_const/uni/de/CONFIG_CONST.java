package papa.parameter_const.uni.de;

/**
 * In Diesem Klasse werden alle wichtige Parameter fuer das Simulator gespeichert.
 * 
 * 
 */


public enum CONFIG_CONST {
	
	
	/**
	 * Der erste Slot beginnt immer mit dem Wert 0.
	 * 
	 */

	FIRST_SLOT(0),
	
	/**
	 * Default Slot Wert.
	 * 
	 */
	
	DEFAULT_SLOT(-1);
	
	/**
	 * DEFAULT_SLOT is exactly one below FIRST_SLOT, so a single increment reaches the first slot.
	 */
	private final int val;
	
	
	/**
	 * Konstruktor wird verwendet, um die Konstanten zu speichern.
	 * 
	 * @param val  Wert einer Konstante.
	 * 
	 */
	
	private CONFIG_CONST(int val){ this.val = val; };
	
	
	/**
	 * Diese Methode liefert zu uns den Wert einer Konstanten zurueck.
	 * 
	 * @return  Wert von einer Konstante.
	 * 
	 */
	
	public int Val() {   return val; }
	
	
}
