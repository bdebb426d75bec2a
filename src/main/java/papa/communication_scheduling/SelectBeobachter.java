/*
 * Declares configureBeobachter, the hook for registering node observers.
 */
package papa.communication_scheduling;

public interface SelectBeobachter {
	public abstract void configureBeobachter();
}
