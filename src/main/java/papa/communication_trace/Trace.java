package papa.communication_trace;

import papa.config_package.CONFIG;

/**
 * Ist eine Klasse um Trace-Texte in statischen Strings zu sammeln
 * 
 *
 */
public class Trace {

	/**
	 * All fields are static, so every Trace instance and caller shares one set of buffers.
	 */
	private static String str = "";
	private static String strState = "";
	private static String strResult = "";
	private static String subStringMsg = "";
	
	/**
	 * 
	 * Standart Konstruktor
	 * 
	 */
	public Trace(){
		
		// Creating any Trace overwrites the shared trace with a single space, discarding text
		// collected so far.
		replaceTrace(" ");				
	
	}
	
	
	public static String getSubStringOfMsg(){
		
		return subStringMsg;
	}
	
	/**
	 * Hängt das String an den Trace status an
	 * 
	 * @param trace
	 */
	public static void setTrace(String trace){
		
		// Text is collected only when DEBUG_TRACE_ON is 1. With its default of 0, setTrace does
		// nothing.
		if(CONFIG.DEBUG_TRACE_ON.Value() == 1){
			
			if(trace.length() -49 > 0){
			
				// Keeps two characters starting 49 from the end. For a length of 60 that is
				// substring(11, 13). Traces of 49 characters or fewer leave the previous value in
				// place.
				subStringMsg = trace.substring(trace.length() -49, trace.length() -47);
			}
			
			str = str + trace;
		}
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
		
			// Runs whatever DEBUG_TRACE_ON is set to.
			str = trace;
	
}	
	
	/**
	 * Erfasst den Zustand eines Nodes
	 * 
	 * @param trace
	 */
	public static void setNodeState(String trace){

		if(CONFIG.DEBUG_TRACE_ON.Value() == 1){
		
			strState = strState + trace;
		}
	}	
	
	/**
	 * Gibt die Zustände der Nodes zurück
	 * 
	 * @return
	 */
	public static String getNodeState(){
		
		return strState;
	}
		
	
	/**
	 * Löscht die Zustände der Nodes
	 */
	public static void clearNodeState(){
	
		strState = "";
	}
	
	
	/**
	 * Setzt die Values die in IC12 rauskommen
	 * 
	 * @param trace
	 */
	public static void setResultOfIC12(String trace){
		
		if(CONFIG.DEBUG_TRACE_ON.Value() == 1){
			
			// Unlike setTrace and setNodeState, this replaces the stored text instead of appending
			// to it.
			strResult = trace;
		}
	}	
	
	/**
	 * Gibt die Zustände in IC12 zurück
	 * 
	 * @return
	 */
	public static String getResultOfIC12(){
		
		return strResult;
	}	
	
	/**
	 * Löscht die Zustände in IC12
	 */
	public static void clearResultOfIC12(){
	
		strResult = "";
	}
	
	
	/**
	 * Hängt den Start- bzw. End-String für das Senden an den Trace an
	 * 
	 * @param iStartEnd
	 *            0 es wird Start rausgegeben sonnst End
	 * @param nodeID
	 *            Node ID
	 * @param forwarder
	 * 			  forwarder nodes
	 */	
	public static void sendStartENDTrace(int iStartEnd, int nodeID, boolean forwarder){
		
		if(CONFIG.DEBUG_TRACE_ON.Value() == 1){
		
			String node = "";
			
			if(forwarder){
				node = "FORWNODE";
			}
			else{
				node = "Source";
			}
			
			
			// Any nonzero value prints the end marker.
			if(iStartEnd ==  0){
				
				setTrace("\n*****" + node + "(" + nodeID + ") " + "send start TRACE******************\n");
			}
			else{
			
				setTrace("\n*****" + node + "(" + nodeID + ") " + "send end TRACE********************\n\n");
			}
		}
	}

	/**
	 * Hängt den Start- bzw. End-String für das Empfangen an den Trace an
	 * 
	 * @param iStartEnd
	 *            0 es wird Start rausgegeben, sonnst End
	 * @param nodeID
	 *            Node ID
	 * @param forwarder
	 * 			  forwarder nodes
	 */	
	public static void receiveStartENDTrace(int iStartEnd, int nodeID, boolean forwarder){
		
		if(CONFIG.DEBUG_TRACE_ON.Value() == 1){

			String node = "";

			if(forwarder){
				node = "FORWNODE";
			}
			else{
				node = "Source";
			}
			
			if(iStartEnd ==  0){
				
				setTrace("\n" + node + "(" + nodeID + ") " + "receive start TRACE****************\n");
			}
			else{
				
				setTrace("\n" + node + "(" + nodeID + ") " + "receive end TRACE****************\n\n");
			}
			
		}
	}
}
