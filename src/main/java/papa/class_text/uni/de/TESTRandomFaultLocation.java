/*
 * Exercises two random helpers from the console: it tallies how often each state value appears
 * over 1000 fault-injection vectors, then prints ten key-usage boolean vectors.
 */
package papa.class_text.uni.de;

import papa.communication_partner.uni.due.ValidData;
import papa.random.uni.due.RandomFaultLocation;
import papa.random.uni.due.RandomKeyUsage;

public class TESTRandomFaultLocation {

	public static void main(String[] args) {

		RandomFaultLocation rFL = new RandomFaultLocation();
		RandomKeyUsage rUsage = new RandomKeyUsage();
		
		int i = -1;
		int iNode;
		int size = 3;
		
		// Anzahl der möglichen Zustandswerte der Matrix
		int[] randomOccurence = new int[ValidData.FAULTY_VALUE+1];
		
		for (i = 0; i < 1000; i++) {
			int test1[] = rFL.messageToNodeFaultInjection(false);
			for (iNode = 0; iNode < test1.length; iNode++) {
				// Each vector entry is used as an index, so every value must lie between 0 and
				// ValidData.FAULTY_VALUE or the increment throws.
				randomOccurence[test1[iNode]]++;
			}
			// The running tally is printed after each of the 1000 draws, not once at the end.
			for (iNode = 0; iNode < randomOccurence.length; iNode++) {
				System.out.println("randomOccurence[" + iNode + "]:=" + randomOccurence[iNode]);
			}
		}
		for (i = 0; i < 10; i++) {
			boolean[] bool = rUsage.fhKeyUSage();
			for (iNode = 0; iNode < bool.length; iNode++) {
				System.out.print(bool[iNode] +" ");
			}
			
			System.out.println("") ;
		}

	}

}
