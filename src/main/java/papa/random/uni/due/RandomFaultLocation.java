package papa.random.uni.due;

import papa.communication_partner.uni.due.ValidData;
import papa.config_package.CONFIG;

/**
 * {@code RandomFaultLocation} ist eine Klasse,
 * die zu uns entweder fehlerhafte Knoten oder fehlerhaftige Nachrichten zurueck liefert.
 * 
 * 
 */



public class RandomFaultLocation {

	/**
	 * Verwendeter Zufallsgenerator
	 * 
	 */
	private MRG32k3a random;

	/**
	 * boolean array, das die gewichtete Zufallszahl enthaelt.
	 * 
	 */
	private boolean[] randomNNumber;

	/**
	 * In diesem boolean Array werden gewichten Zufallszahlen fuer die Knoten
	 * gespeichert.
	 * 
	 */
	private boolean[] zeroOneSequenz;
	
	/**
	 * Integer Array, das am Ende die fehlerhaften Knoten enthaelt.
	 * 
	 */
	private int[] listOfFhNodes;

	/**
	 * Konstante, die die Signatur der Quellnachricht ermittelt.
	 * 
	 */
	private final int msgDataTyp = CONFIG.N_DATA_TYPE.Value() - 1;
	
	/**
	 * Konstante, die eine boolean Wert besitzt.
	 * 
	 */
	private final int boolValue = 1;
	
	/**
	 * Konstante, die die Signatur beinhaltet, mit der
	 * die Nachrichten vorgefiltert werden.
	 * 
	 */
	private final int messageSelection = CONFIG.N_MESSAGE_TYPE.Value() + 1;
	
	/**
	 * Konstante, die 3 als Signatur enthaelt.
	 * 
	 */
	private final int doubleSize = 3;
	
	/**
	 * Konstante, die die maximal Anzahl der fehlerhaften Knoten enthaelt.
	 * 
	 */
	private final int nFaults = CONFIG.N_FAULTS.Value() + 1;

	/**
	 * Konstruktor der Klasse.
	 * 
	 * Wird das Array fuer die fehlerhaften Knoten erzeugt.
	 * 
	 */
	public RandomFaultLocation() {
		// The constructor only sizes the arrays. Each call to NodeFaultInjectionNode builds fresh
		// arrays through resetSequenz.
		random = new MRG32k3a();
		this.zeroOneSequenz = new boolean[CONFIG.N_FORWARDER.Value() + 1];
		listOfFhNodes = new int[CONFIG.N_FAULTS.Value()];
	}

	/**
	 * Diese Methode erzeugt die Arrays neu.
	 * 
	 * @param size
	 *            Anzahl eines Arrays, das erzeugt werden muss.
	 * 
	 */
	private void resetSequenz(int size) {
		int i = 0;
		// Fresh arrays are built here, so arrays returned earlier keep their contents. true means
		// fault-free and -1 means no node.
		this.zeroOneSequenz = new boolean[size];
		listOfFhNodes = new int[CONFIG.N_FAULTS.Value()];
		for (i = 0; i < size; i++) {
			zeroOneSequenz[i] = true;
		}
		for (i = 0; i < CONFIG.N_FAULTS.Value(); i++) {
			listOfFhNodes[i] = -1;
		}
	}

	/**
	 * Diese Methode liefert einen neuen Zufallsstream zurueck aufgrund seines
	 * aktuellen Status
	 * 
	 * @return Randomstream
	 * 
	 */
	private RandomStream Random() {
		// With RANDOM_SET_NEW set to 1, every draw uses a newly seeded generator. Otherwise one
		// stream keeps running.
		if (CONFIG.RANDOM_SET_NEW.Value() == 1) {
			random = new MRG32k3a();
		}
		return random;
	}
	
	/**
	 * 
	 * Diese Funktion wird verwendet, wenn fuer das SP Protokoll eine konstante fehlerhafte Knoten
	 * gewuenscht werden.
	 * 
	 * @return predefinierte Menge von Knoten.
	 * 
	 */
	private int[] predefinedFaultyNodes(){
		// Needs N_FAULTS of at least 3, or the writes below go out of bounds.
		int[] predefinedFh = new int[CONFIG.N_FAULTS.Value()];
		predefinedFh[0] = 0;
		predefinedFh[1] = 5;
		predefinedFh[2] = 8;
		return predefinedFh;
	}
	
	/**
	 * Diese Methode waehlt zufaellig bis zu injectCounter fehlerhafte Knoten aus.
	 * Ist SOURCE_PERMANENT_FAULT gesetzt und der Quellknoten (Knoten 0) nicht
	 * enthalten, wird er als erster fehlerhafter Knoten eingetragen.
	 * 
	 * @param injectCounter Anzahl der fehlerhaften Knoten.
	 * @param retry         wiederholt die Auswahl, bis genug Knoten gesetzt sind.
	 * 
	 * @return List mit fehlerhaften Knoten.
	 * 
	 */
	public int[] NodeFaultInjectionNode(int injectCounter, boolean retry) {
		// Index 0 is the source node. Indices 1 to N_FORWARDER are the forwarders.
		resetSequenz(CONFIG.N_FORWARDER.Value() + 1);
		boolean set = false;
		int faultInjection = injectCounter;
		// injectCounter must not exceed N_FORWARDER + 1 here. Otherwise this loop never ends,
		// because nodes that are already marked never count again.
		if (retry && faultInjection > 0) {
			while (faultInjection > 0) {
				for (int i = 0; i < zeroOneSequenz.length && faultInjection > 0; i++) {
					set = faultyNodeisSet(i);
					if (set) {
							faultInjection -= 1;
					}
				}
			}
		} else if (faultInjection > 0) {
			// A single pass stops once enough nodes are marked, so it can mark fewer than
			// injectCounter. Lower indices are more likely to be chosen.
			for (int i = 0; i < zeroOneSequenz.length && faultInjection > 0; i++) {
				set = faultyNodeisSet(i);
				if (set) {
					faultInjection -= 1;
				}
			}
		} else {
			System.err.println("Fehler aufgetreten in Klasse RandomFaultInjection.");
			System.err.println("Die Methode NodeFaultInjectionNode bekommt einen ungueltige injectCounter Parameter übergeben.");
			System.err.println("Parameter injectCounter muss > 0 sein!.");
		}
		// Collects the marked nodes in ascending order. injectCounter above N_FAULTS overflows
		// listOfFhNodes.
		int cnt = 0;
		faultInjection = injectCounter;
		for (int i = 0; i < zeroOneSequenz.length && faultInjection > 0; i++) {
			if (zeroOneSequenz[i] == false) {
				listOfFhNodes[cnt++] = i;
				faultInjection -= 1;
			}
		}
		// Even with injectCounter <= 0, this still marks node 0 when the flag is set.
		if(CONFIG.SOURCE_PERMANENT_FAULT.Value() == boolValue){
			if(!sourceNodeIsFaulty(listOfFhNodes)){
				// Frees the first listed node so the number of faulty nodes stays the same. The
				// list stays ascending because 0 replaces its smallest entry.
				if(listOfFhNodes[0] != -1){
					zeroOneSequenz[listOfFhNodes[0]] = true;
				}
				zeroOneSequenz[0] = false;
				listOfFhNodes[0] = 0;
			}
		}
		return listOfFhNodes;
	}
	
	/**
	 * Diese Methode ueberprueft, ob der Quellknoten (Knoten 0) in der Liste
	 * der fehlerhaften Knoten enthalten ist.
	 * 
	 * @param listOfFhNodes array mit Knoten, die permanente fehlerhaft arbeiten.
	 * 
	 * @return true, falls Knoten 0 enthalten ist.
	 * 
	 */
	private boolean sourceNodeIsFaulty(int[] listOfFhNodes){
		boolean result = false;
		int i = 0;
		int length = listOfFhNodes.length;
		for(i = 0; i < length; i++){
			if(listOfFhNodes[i] == 0){
				result = true;
				break;
			}
		}
		return result;
	}

	/**
	 * Diese Methode erzeugt eine gewichteten Zufallszahl fuer jeden Knoten, der
	 * sich aus der Applikation im sequenzNummer speichert.
	 * 
	 * @param i
	 *            Index des sequenzNummer
	 * 
	 */
	private boolean faultyNodeisSet(int i) {
		boolean isSet = false;
		float z = (float) Random().Zufall();
		// 50% chance per call. Returns true only for a newly marked node, so no node is counted
		// twice.
		if (z >= 0.5) {
			if (zeroOneSequenz[i]) {
				zeroOneSequenz[i] = false;
				isSet = true;
			}
		} else {
			isSet = false;
		}
		return isSet;
	}

	/**
	 * Diese Methode liefert zu uns die Sequenz mit fehlerhaften und
	 * fehlerfreien Knoten zurueck.
	 * 
	 * @return sequenzNummer mit fehlerhaften und fehlerfreien Knoten.
	 * 
	 */
	public boolean[] getSequenzNummer() {
		return zeroOneSequenz;
	}
	
	/**
	 * Diese Methode liefert zu uns ein Integer Array zurueck, bei dem alle Nachricht vorbelaegen sind.
	 * 
	 * @return  faultFreeSequenzNumber Die vorbelegte Nachrichtensequenz.
	 * 
	 */
	public int[] faultfreeRx(int message_type){
		// Every node, including index 0, gets the same message type.
		int[] aL = new int[CONFIG.N_FORWARDER.Value() + 1];
		for(int i = 0; i < aL.length; i++){
			aL[i] = message_type;		}
		return aL;
	}

	/**
	 * Diese Methode liefert ein Integer Array fuer die Forwarder zurueck,
	 * bei dem anschliessend der Mittelspieler den Wert korrigieren muss.
	 * 
	 * @return msgToNode fehlerhaftes Signatur an Knoten, die vom Mittelspieler korrigiert werden muessen.
	 * 
	 */
	public int[] messageToNodeFaultInjection(boolean source) {
		int[] aL = new int[CONFIG.N_FORWARDER.Value() + 1];
		float z = 0;
		// z is uniform over [0, N_MESSAGE_TYPE), or one less for a source. Example with 5: the
		// five branches below get 10%, 20%, 20%, 20% and 30%.
		int z_msg_selection = messageSelection - 1;
		if(source){
			z_msg_selection--;
		}
		for (int i = 0; i < aL.length; i++) {
			z = (float) (Random().Zufall() * z_msg_selection);
			if (z >= 0.5 && z < 1.5f) {
				aL[i] = ValidData.DATA_1;
			} else if (z < 0.5) {
				aL[i] = ValidData.DATA_0;
			} else if (z >= 1.5f && z < 2.5f) {
				aL[i] = ValidData.DATA_2;
			}
			else if (z >= 2.5f && z < 3.5f) {
				if(!source){
					aL[i] = ValidData.DEFAULT;
				}
				else{
					// A source never gets DEFAULT. This band goes to DATA_2 instead.
					aL[i] = ValidData.DATA_2;
				}
			}
			else if (z >= 3.5f){
				aL[i] = ValidData.FAULTY_VALUE;
			}
		}
		return aL;
	}
	
	/**
	 * Diese Methode liefert ein Integer Array fuer die Forwarder zurueck,
	 * bei dem anschliessend der Mittelspieler den Wert korrigieren muss.
	 * 
	 * @return msgToNode fehlerhaftes Signatur an Knoten, die vom Mittelspieler korrigiert werden muessen.
	 * 
	 */
	public int[] messageToNodeFaultInjectionSendBySource() {
		int[] aL = new int[CONFIG.N_FORWARDER.Value() + 1];
		// A negative RECEPTION_DISTURBANCE is treated as 0. Example with N_DATA_TYPE 3: DATA_0
		// 12.5%, DATA_1 25%, DATA_2 25%, FAULTY_VALUE 37.5%.
		int z_msg_selection = CONFIG.N_DATA_TYPE.Value() 
				+ Math.max(0, CONFIG.RECEPTION_DISTURBANCE.Value())
				+ 1;
		int first_node_from_gp1 = 0;
		float z = 0;
		// Yields 0 to N_FAULTS + 1 leading nodes set to FAULTY_VALUE. N_FAULTS + 1 must not exceed
		// N_FORWARDER + 1.
		first_node_from_gp1 = (int)(Random().Zufall()*(nFaults + 1));
		for(int i = 0; i < first_node_from_gp1; i++){
			aL[i] = ValidData.FAULTY_VALUE;
		}
		for (int i = first_node_from_gp1; i < aL.length; i++) {
			z = (float) (Random().Zufall() * z_msg_selection);
			if (z >= 0.5 && z < 1.5f) {
				aL[i] = ValidData.DATA_1;
			} else if (z < 0.5) {
				aL[i] = ValidData.DATA_0;
			} else if (z >= 1.5f && z < 2.5f) {
				aL[i] = ValidData.DATA_2;
			}
			else if (z >= 2.5f){
				aL[i] = ValidData.FAULTY_VALUE;
			}
		}
		return aL;
	}

	/**
	 * Diese Methode liefert die Signatur von Mittelspieler zu den Knoten zurueck.
	 * 
	 * @return msg_type Signatur von Mittelspieler zu den Knoten.
	 * 
	 */
	public int selectKeMessageType() {
		float z = 0;
		int msg_type = 0;
		// z lies in [0, N_MESSAGE_TYPE). Example with 3: 0 has a 1/6 chance, 1 has 1/3 and -1 has
		// 1/2.
		z = (float) (Random().Zufall() * (messageSelection - 1));
		if (z < 0.5) {
			msg_type = 0;
		} else if (z >= 0.5 && z < 1.5f) {
			msg_type = 1;
		} else {
			msg_type = -1;
		}
		return msg_type;
	}
	
	/**
	 * Diese Methode liefert die Signatur einer Quelle fuer die Propagierung zu den Relays zurueck.
	 * 
	 * @return msg_type Signatur von Quelle zum Mittelspieler
	 * 
	 */
	public int selectSourceMessageType() {
		float z = 0;
		int msg_type = 0;
		// z lies in [0, N_DATA_TYPE - 1). Example with 3: DATA_0 35%, DATA_1 35%, DATA_2 30%.
		z = (float) (Random().Zufall() * msgDataTyp);
		if(z < 0.7){
			msg_type = ValidData.DATA_0;
		}
		else if(z >= 0.7 && z < 1.4){
			msg_type = ValidData.DATA_1;
		}
		else {
			msg_type = ValidData.DATA_2;
		}
		return msg_type;
	}
	
	
	/**
	 * Diese Methode liefert die Anzahl der Nachrichten zum Mittelspieler, die gesendet werden sollen.
	 * 
	 * @return nMsg Anzahl der Nachrichten (1 bis 3).
	 * 
	 */
	public int numberOFMessagesToSend() {
		float z = 0;
		int nMsg = 0;
		// Same range as above but with a cut at 1.5. With a range of 2 this gives 1, 2 or 3
		// messages at 35%, 40% and 25%.
		z = (float) (Random().Zufall() * msgDataTyp);
		if(z < 0.7f){
			nMsg = 1;
		}
		else if(z >= 0.7f && z < 1.5f){
			nMsg = 2;
		}
		else {
			nMsg = 3;
		}
		return nMsg;
	}

	/**
	 * Diese Methode gibt ein Signatur fuer die fehlerhafte Nachricht.
	 * 
	 * @param size
	 *            Anzahl der Signatur, die fehlerhaft sein kann
	 *
	 * @return z Signatur, welche fehlerhaft ist.
	 * 
	 */
	public int getMSGFromFaultyNode(int size) {
		float z = 0;
		// Result lies in 0 to 3 * size - 1.
		z = (float) (Random().Zufall() * size * doubleSize);
		return (int) (z);
	}

	/**
	 * Diese Methode wird fuer den Test des Zufallsgenerators genutzt.
	 * 
	 * @param n
	 *            Anzahl der Signatur, die fehlerhaft sein kann.
	 *
	 * @return b Rueckgabe des Integer Array
	 * 
	 */
	public int[] testwithChiQuad(int n) {
		int[] b = new int[n];
		for (int i = 0; i < b.length; i++) {
			float z = (float) (Random().Zufall());
			if (z >= 0.5) {
				b[i] = 1;
			} else if (z < 0.5) {
				b[i] = 0;
			}
		}
		return b;
	}

	/**
	 * Diese Methode wird fuer den Test des Zufallsgenerators genutzt.
	 * 
	 * @param n
	 *            Anzahl der Signatur, die fehlerhaft sein kann.
	 * @param m
	 *            obere Grenze der Zufallswerte.
	 *
	 * @return b Rueckgabe des Integer Array
	 * 
	 */
	public int[] testwithChiQuad2(int n, int m) {
		int[] b = new int[n];
		for (int i = 0; i < b.length; i++) {
			// Result lies in 1 to m.
			int z = (int) (Random().Zufall() * m) + 1;
			b[i] = z;
		}
		return b;
	}

	/**
	 * Diese Methode gibt eine Zufallszahl zurueck.
	 * 
	 * @param value
	 *            Anzahl des Feldes.
	 *
	 * @return Anzahl der Signatur, die fehlerhaft sein kann.
	 * 
	 */
	public int getRandomNumber(int value) {
		// Result lies in 1 to value.
		return (int) (Random().Zufall() * value) + 1;
	}

	/**
	 * Diese Methode liefert das Array, das gewichteten Zufallszahlen enthaelt
	 * und WAHR oder FALSCH ist.
	 * 
	 */
	public final boolean[] getRandomnumber() {
		// This is null until setRandomnumber has been called.
		return randomNNumber;
	}

	/**
	 * Diese Methode erzeugt das Array fuer die angegebene Anzahl von
	 * Zufallszahlen neu.
	 * 
	 */
	public final void setRandomnumber(int randomnumber) {
		this.randomNNumber = new boolean[randomnumber];
	}
}
