package papa.java_pattern.uni.de;

import java.util.ArrayList;

import papa.communication_partner.uni.due.MSG;
import papa.config_package.CONFIG;

/**
* In {@code MsgSubject} werden alle angemeldeten Rechner, die sich fuer
* neu eingetroffene Nachrichten interessiert, benachrichtigt und personalisiert.
* Zusaetzlich werde die Nachrichten fuer jeden Knoten kopiert.
* 
* 
* 
*/


public class MsgSubject {
	
	
	/**
	* Liste in der alle Rechner gespeichert werden, damit sie je nach
	* Wunsch benachrichtigt werden.
	* 
	*/
		
	private ArrayList<MsgObserver> msgObserverList;
	
	/**
	* Liste der Nachrichten, die pro Slot gesendet werden.
	* 
	*/
	
	private MSG[] rx_msg;

	
	/**
	 * Per-node value for each node index 0 to N_FORWARDER. It is handed to every observer together
	 * with rx_msg.
	 */
	private int[] msg_to_node;
	
	
	/**
	* Im Konstruktor der Klasse {@code MsgSubject} wird die Liste
	* fuer alle Knoten erzeugt, welche dann entsprechend benachrichtigt
	* werden.
	* 
	*/
	
	public MsgSubject() {
		msgObserverList = new ArrayList<MsgObserver>();
		rx_msg = new MSG[CONFIG.N_MESSAGE_TYPE.Value()];
		// One entry per node including index 0, so the array holds N_FORWARDER + 1 entries.
		msg_to_node = new int[CONFIG.N_FORWARDER.Value()+1];
	}
	
	/**
	 * Returns the internal array itself, so the next setMsgChangeAktivity call changes what
	 * callers already hold.
	 */
	public MSG[] getCurrentMsg(){
		return rx_msg;
	}
	
	
	/**
	 * Diese Methode fuegt den Observer in der Liste {@code MsgObserver} hinzu.
	 * 
	 * @param msgObserver        MsgObserver
	 * 
	 */
	
	public void addNewMsgChangeObserver(MsgObserver msgObserver) {
		msgObserverList.add(msgObserver);
	}
	
	
	/**
	 * Diese Methode loescht den Observer aus der Liste {@code MsgObserver}.
	 * 
	 * @param msgObserver        MsgObserver
	 * 
	 */
	
	public void deleteMsgObserver(MsgObserver msgObserver) {
		msgObserverList.remove(msgObserver);
	}
	
	
	/**
	 * Private Methode, die die Rechner benachrichtigt, dass neue Nachricht
	 * eingetroffen sind.
	 * 
	 * 
	 */
	
	private void notifyAllObserver () {
        for (MsgObserver msgObserver : msgObserverList) {
        	// All observers receive the same two internal arrays, not separate copies of them.
        	msgObserver.notifyMsgSendAktivity(rx_msg, msg_to_node);
        }
    }
	
	
	
	
	
	/**
	 * Diese Methode aktualisiert die Nachrichten auf die der Mittelspieler und die
	 * Forwarder hoeren.
	 * 
	 * @param msg               Nachrichten, die die Forwarder und der Mittelspieler sehen.
	 * @param msg_to_nodes      Nachricht pro Knoten.
	 * 
	 */
	
	public void setMsgChangeAktivity (MSG[] msg, int[] msg_to_nodes) {
		// Copy before notifying, so observers read this slot's messages and not the previous
		// slot's.
		copyContent(msg, msg_to_nodes);
		notifyAllObserver();
	}
	
	
	/**
	 * msg_to_nodes must not be longer than N_FORWARDER + 1, and msg not longer than
	 * N_MESSAGE_TYPE, or this throws. Entries past the shorter input keep their old values.
	 */
	private void copyContent(MSG[] msg, int[] msg_to_nodes) {
		int index = 0;
		for(index = 0; index < msg_to_nodes.length; index++){
			msg_to_node[index] = msg_to_nodes[index];
		}
		for(index = 0; index < msg.length; index++){
			if(msg[index] != null){
				// Passes the existing target entry in and stores whatever copyData returns.
				rx_msg[index] = msg[index].copyData(rx_msg[index]);
			}
			else{
				// A null message clears that entry, so no stale message from an earlier slot
				// remains.
				rx_msg[index] = null;
			}
		}
	}


	public void deleteObserver(SlotChangeObserver scObserver) {
		msgObserverList.remove(scObserver);
	}
}
