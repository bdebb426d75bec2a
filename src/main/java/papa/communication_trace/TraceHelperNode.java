package papa.communication_trace;

import papa.communication_partner.uni.due.ValidData;
import papa.config_package.CONFIG;

/**
 * 
 *Hilfsklasse für die Node-Klasse
 *um die Erfassung der coomunication Trace nicht aus der Node-Klasse 
 *auszulagern zu müssen, sondern nur an einer Stelle einbauen zu müssen.
 *
 */

public class TraceHelperNode {

	private static String str = "";
	private static String strTest = "";
	/**
	 * Length is N_FORWARDER - (N_FAULTS + 1), so 5 - 4 = 1 with the defaults. N_FAULTS + 1 must
	 * not exceed N_FORWARDER, or array creation throws NegativeArraySizeException.
	 */
	private static int[] defaultSignaturArray = new int[CONFIG.N_FORWARDER.Value() - (CONFIG.N_FAULTS.Value() + 1)];
	private static int numberOfSignatur;
	private static boolean firstAction = true;
	
	/**
	 * 
	 * Standart Konstruktor
	 * 
	 */
	public TraceHelperNode() {
		
		replaceTrace(" ");
		// Rebuilt with the current CONFIG values, since setValue may have changed them after the
		// static initializer ran.
		defaultSignaturArray = new int[CONFIG.N_FORWARDER.Value() - (CONFIG.N_FAULTS.Value() + 1)];
		firstAction = true;
	}
		
	public static void setTraceTest(boolean[] sig, int msgType, int  nodeID) {
		
		if (msgType == ValidData.DEFAULT ) {
			
			strTest += "Default(" + nodeID + "):";
		}
		else {
			
			strTest += "Data" + ":";
		}
		int temp = 0;
		for (int i = 0; i < sig.length ;i++ ) {
			
			// A true signature bit is written as 0 and a false one as 1.
			temp = sig[i] ? 0 : 1;
			strTest += temp + " ";
		}
		strTest += "\n";
	}

	public static String getTraceTest() {

		return strTest;
	}
	
	
	/**
	 * Hängt das String an den Trace status an
	 * 
	 * @param trace
	 */
	public static void setTrace(String trace) {

		str = str + trace;
	}

	/**
	 * The first call after construction copies maxSig. Later calls keep the per-index maximum.
	 * maxSig must be at least as long as defaultSignaturArray. numberOfSignatur keeps the highest
	 * count of positive entries seen, e.g. [2,0,3] counts 2.
	 */
	public static void setTraceSign(int[] maxSig, boolean[] signature) {
		
		int temp = 0;	
		
		if (firstAction) {
			
			numberOfSignatur = 0;
			
			for (int i = 0; i < defaultSignaturArray.length; i++) {
				
				defaultSignaturArray[i] = maxSig[i];
				
				if (defaultSignaturArray[i] > 0) {
					
					temp++;
				}
			}
				
			firstAction = false;
		} 
		else {
			
			for (int i = 0; i < defaultSignaturArray.length; i++) {
				
				if (defaultSignaturArray[i] < maxSig[i] ) {

					defaultSignaturArray[i] = maxSig[i];
				}
				
				if (defaultSignaturArray[i] > 0) {
					
					temp++;
				}
			}
		}
		
		if (temp > numberOfSignatur) {
			
			numberOfSignatur = temp;
		}
		
	}
	
	public static String getTraceSign(boolean withoutFullTrace) {

		
		// Drops the collected trace, so the result holds only this summary after a leading space.
		// Either way, each call appends one more summary line.
		if(withoutFullTrace){
		
			replaceTrace(" ");
		}
		
		setTrace("MaxSignaturDefault:=" + numberOfSignatur + " --> " + " ");
		
		for (int i = 0; i < defaultSignaturArray.length; i++) {
			
			setTrace( defaultSignaturArray[i] + " ");
		}
		setTrace("\n");
		
		return str;
	}
	
	
	
	/**
	 * Übergibt den Status
	 * @return
	 */
	public static String getTrace(){
		
			return str;
	}	

	/**
	 * Überschreibt den vorhandenen Status mit dem übergebenen String
	 * @param trace
	 */
	public static void replaceTrace(String trace){
		
			str = trace;
	}
}
