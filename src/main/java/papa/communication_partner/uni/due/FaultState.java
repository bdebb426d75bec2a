/*
 * Lists the three behaviours a node can take: fault-free, omission or Byzantine.
 */
package papa.communication_partner.uni.due;

public enum FaultState {
	
	FAULTFREE, Omission, Byzantine;

}
