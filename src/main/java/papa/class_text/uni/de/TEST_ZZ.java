/*
 * Draws 100000 values from the Erlang random stream and counts them in 101 buckets of width 0.01.
 * It then prints a text histogram with one star per ten hits, followed by the exact count.
 */
package papa.class_text.uni.de;

import papa.config_package.RandomParameter;
import papa.random.uni.due.RandomStream;
import papa.random.uni.due.StreamSingleton;

public class TEST_ZZ {

	public static void main(String[] args) {

		Test2();

	}

	public static void Test2() {
		StreamSingleton streamObj = StreamSingleton.getObject();
		RandomStream random = streamObj.getRandomStream(RandomParameter.ERLANG_STREAM);

		double temp = 0;
		int length = 100000;
		int zzWerte = 100;
		int[] haeufigkeit = new int[zzWerte + 1];

		for (int i = 0; i < length; i++) {

			temp = random.Zufall();
			// Beispiel: 0.21 -> Index 21; das Array ist mit 0 initialisiert
			// und zählt die Häufigkeiten je Index
			int index = (int) (temp * zzWerte);
			// A value must lie in [0, 1.01) for its index to fall within the 101 buckets; exactly
			// 1.0 lands in bucket 100.
			haeufigkeit[index]++;

		}
		for (int i = 0; i < haeufigkeit.length; i++) {
			System.out.println();
			for (int cnt = 0; cnt < haeufigkeit[i] / 10; cnt++) {
				System.out.print("*");
			}
			System.out.print("." + haeufigkeit[i]);
		}

	}

}
