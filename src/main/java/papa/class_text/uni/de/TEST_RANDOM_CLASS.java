/*
 * Runs the source fault-injection draw and the message-count draw 5000 times each, discarding
 * every result.
 */
package papa.class_text.uni.de;

import papa.random.uni.due.RandomFaultLocation;

public class TEST_RANDOM_CLASS {

	public static void main(String args[]) {

		RandomFaultLocation rFL = new RandomFaultLocation();
		for (int i = 0; i < 5000; i++) {
			rFL.messageToNodeFaultInjectionSendBySource();
			rFL.numberOFMessagesToSend();
		}
	}
}
