package papa.java_pattern.uni.de;

/**
 * Durch {@code SlotChangeObserver} werden die Knoten benachrichtigt, sobald ein neuer Slot eingetroffen ist.
 * 
 */



public interface SlotChangeObserver {

	
	/**
	 * Diese Methode aktualisiert die Knoten, wenn ein neuer Slot hoehter gesetzt wird.
	 * 
	 */
	
    public void notifySlotChange();

}
