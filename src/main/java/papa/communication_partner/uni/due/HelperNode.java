/*
 * Counts, for each signature index after the first N_FAULTS+2, how often accepted signatures set
 * it. storeInformatio asks isSet whether the signature sets an index whose counter is still 0, or
 * failing that one already above 1. Only then does it raise the counters and pass them with the
 * signature to TraceHelperNode.
 */
package papa.communication_partner.uni.due;

import papa.communication_trace.TraceHelperNode;
import papa.config_package.CONFIG;

public class HelperNode {

	private int[] defaultSignaturArray;
	private int length;
	
		public HelperNode() {		
		// Example: 7 forwarders and 2 faults give 4 counters, for signature indices 4 to 7.
		length = CONFIG.N_FORWARDER.Value()-(CONFIG.N_FAULTS.Value()+1);
		defaultSignaturArray = new int[length];
		}
		
		public int getLength() {
			return length;
		}
		
		
		
		public void storeInformatio(boolean[] signature) {
			boolean is_set = isSet(signature);
			if (is_set) {
				setEntry(signature);
				TraceHelperNode.setTraceSign(defaultSignaturArray, signature);
			}
			
		}
	
		private void setEntry(boolean[] signature) {
			// set the identified signature into an int[] array
			
			int nFaultsGP1 = CONFIG.N_FAULTS.Value()+1;
			int index = signature.length-(nFaultsGP1+1);
			
			for (int i = 0; i < index; i++) {
				if(signature[nFaultsGP1+1+i]) {
					defaultSignaturArray[i]++;
				} 
			}
		}

		private boolean isSet(boolean[] signature) {
						
			int size = defaultSignaturArray.length;
			int signatur_length = signature.length;
			
			int index = CONFIG.N_FAULTS.Value()+1; //S+1
			boolean check = false;
			for (int i = index+1; i < signatur_length; i++) {
				for (int j = 0; j < size; j++) {
					// Only the pair with j == i-(index+1) matters, so each signature index is
					// checked against its own counter.
					if (signature[i] && j == i-(index+1) && defaultSignaturArray[j] == 0) {
						check = true; //true == add new element to array
					} 
				}
			}
			// nothing new found: also accept signatures already counted more than once
			if (!(check)) {				
				for (int i = index+1; i < signatur_length; i++) {
					for (int j = 0; j < size; j++) {
					if (signature[i] && j == i-(index+1) && defaultSignaturArray[j] > 1) {
						check = true; //true == add new element to array
					} 
				}
				}
			}
			return check;
		}

			
		
}
