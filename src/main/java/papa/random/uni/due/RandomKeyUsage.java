package papa.random.uni.due;

import papa.config_package.CONFIG;

/**
 * Diese Klasse entscheidet, welcher geheime Schlüssel
 * zur Signatur zur gegebenen Nachricht genutzt werden soll.
 * 
 */

public class RandomKeyUsage {
	
	/**
	 * Verwendeter Zufallsgenerator
	 * 
	 */
	private MRG32k3a random;
	
	/**
	 * Entry z becomes true when key slot z was drawn and holds a node.
	 */
	private boolean[] keySequenz;
	
	/**
	 * -1 marks an empty slot, as in the fault list. Slots stay 0 until setKeyList is called.
	 */
	private int[] keyList;

	private final int selectSignatur = CONFIG.N_FAULTS.Value();

	/**
	 * Konstruktor der Klasse. Setzt das Array entsprechend groß.
	 */
	public RandomKeyUsage() {
		random = new MRG32k3a();
		this.keySequenz = new boolean[CONFIG.N_FAULTS.Value()];
		this.keyList = new int[CONFIG.N_FAULTS.Value()];
	}
	
	/**
	 * Diese Methode setzt liste mit fehlerhafte Knoten, von denen das Schlüssel genutzt werden kann.
	 * 
	 * @param faultyNodeList Liste mit fehlerhafte Knoten.
	 * 
	 */
	public void setKeyList(int[] faultyNodeList){
		// A list longer than N_FAULTS throws. Entries past a shorter list keep their old values.
		int length = faultyNodeList.length;
		for(int i = 0; i < length; i++){
			keyList[i] = faultyNodeList[i];
		}
	}

	/**
	 * 
	 * Diese Funktion liefert den Zufallsgenerator zurueck, der bei gesetztem
	 * RANDOM_SET_NEW neu erzeugt wird.
	 * 
	 * @return Zufallsgenerator.
	 * 
	 */
	private MRG32k3a Random() {
		if (CONFIG.RANDOM_SET_NEW.Value() == 1) {
			random = new MRG32k3a();
		}
		return random;
	}

	/**
	 * 
	 * Diese Funktion wird verwendet, um die zufällige Signatur zu berechnen, die
	 * vorgelegte Nachricht zu signieren.
	 * 
	 * @return keySequence Liste mit Zahlen.
	 * 
	 */
	public boolean[] fhKeyUSage() {
		resetKeySequenz();
		for (int i = 0; i < keySequenz.length; i++) {
			// Draws N_FAULTS times with replacement. A slot may be drawn repeatedly, and undrawn
			// slots stay false.
			int z = (int) (Random().Zufall() * CONFIG.N_FAULTS.Value());
			if (this.keyList[z] != -1) {
				keySequenz[z] = true;
			} else {
				keySequenz[z] = false;
			}
		}
		// Returns the internal array, which the next call overwrites.
		return keySequenz;
	}
	
	/**
	 * 
	 * Diese Funktion setzt alle Eintraege der Schluesselsequenz auf false.
	 * 
	 */
	private void resetKeySequenz() {
		for (int i = 0; i < keySequenz.length; i++) {
			keySequenz[i] = false;
		}
	}
}
