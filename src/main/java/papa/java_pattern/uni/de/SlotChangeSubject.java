package papa.java_pattern.uni.de;

import java.util.ArrayList;
import java.util.List;

import papa.parameter_const.uni.de.CONFIG_CONST;

/**
 * In {@code SlotChangeSubject} werden alle angemeldeten Observer, die sich fuer
 * Slotaenderungen interessiert, benachrichtigt.
 * 
 * 
 * 
 */


public class SlotChangeSubject {
	
	/**
	 * Liste in der alle Rechner gespeichert werden, damit sie je nach
	 * Wunsch benachrichtigt werden.
	 * 
	 */
	
	private List<SlotChangeObserver> scObserverList;
	
	
	/**
	 * Aktueller Slot.
	 * 
	 */
	
	private int currentSlotTime;
	
	
	/**
	 * Konstruktor, der die Liste fuer alle Observer festlegt.
	 * Der Slot wird auf -1 gesetzt, damit bei Uebernahme einer Nachricht mit
	 * Timescheduling hoeht, mit dem ersten Slot angefangen wird.
	 * 
	 */
	
	public SlotChangeSubject() {
		scObserverList = new ArrayList<SlotChangeObserver>();
		// Starts at DEFAULT_SLOT (-1), so the first setSlotChange moves to FIRST_SLOT (0).
		currentSlotTime = CONFIG_CONST.DEFAULT_SLOT.Val();
	}
	
	
	public int currentSlotTime(){
		return currentSlotTime;
	}
	
	
	/**
	 * Diese Methode fuegt den Observer in der Liste {@code SlotChangeObserver} hinzu.
	 * 
	 * @param scObserver        SlotChangeObserver
	 * 
	 */
	
	public void addNewSlotChangeObserver(SlotChangeObserver scObserver) {
		scObserverList.add(scObserver);
	}
	
	
	/**
	 * Diese Methode erhoeht den Slot und benachrichtigt alle Observer.
	 * 
	 */
	
	public void setSlotChange () {
		// Increment before notifying, so observers calling currentSlotTime() already see the new
		// slot.
		changeSlotTime();
		notifyAllObserver ();
	}
	
	
	
	/**
	 * Private Methode, die die Rechner benachrichtigt, dass ein neuer Slot eingetroffen ist.
	 * 
	 */
	
	private void notifyAllObserver () {
        // Adding or removing observers from inside notifySlotChange makes this ArrayList iteration
        // throw ConcurrentModificationException.
        for (SlotChangeObserver scObserver : scObserverList) {
        	scObserver.notifySlotChange();
        }
    }


	public void deleteObserver(SlotChangeObserver scObserver) {
		scObserverList.remove(scObserver);
	}
	
	private void changeSlotTime() {
		currentSlotTime++;
	}
}
