package papa.java_pattern.uni.de;

import papa.communication_partner.uni.due.MSG;

/**
 * Durch {@code MsgObserver} werden die Knoten benachrichtigt, sobald neue Nachrichten eingetroffen sind.
 * 
 */



public interface MsgObserver {
	
	
	
	/**
	 * Diese Methode aktualisiert die Knoten, wenn eine neue Nachricht eingetroffen ist.
	 * 
	 * 
	 * @param msgList             Liste mit eingetroffenen Nachrichten
	 * @param fh_applied          Nachricht pro Knoten
	 * 
	 * 
	 */
	
    public void notifyMsgSendAktivity(MSG[] msgList, int[] fh_applied);

}
