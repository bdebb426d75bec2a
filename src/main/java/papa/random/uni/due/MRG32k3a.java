package papa.random.uni.due;

import java.io.IOException;

/**
 * 
 * {@code MRG32k3a} ist eine Klasse
 * erweitert von {@code papa.random.uni.due.RandomStream}
 * 
 * Dieser Klasse liefert Zufallszahlen zwischen 0 und 1 zurueck.
 * 
 * 
 */
public class MRG32k3a extends RandomStream implements IStrategyGenerator {

	/**
	 * Each component is a recursion on its last three values, reduced modulo m1 or m2. The
	 * products stay below 2^53.
	 */
	double m1 = 4294967087.d, a12 = 1403580, a13b = 810728.d;
	/**
	 * Seeds come from Math.random, so every instance gives a different sequence that cannot be
	 * reproduced.
	 */
	double x1n1 = 13 + (1000 * Math.random()), x1n2 = 19 + (1000 * Math.random()),
			x1n3 = 53 + (1000 * Math.random()), x1;
	double m2 = 4294944443.d, a21 = 527612.d, a23b = 1370589.d;
	double x2n1 = 79 + (1000 * Math.random()), x2n2 = 47 + (1000 * Math.random()),
			x2n3 = 97 + (1000 * Math.random()), x2;
	double norm = 2.32830654929573e-10;
	/**
	 * Diese Methode liefert zu uns eine Zufalls Nummer.
	 * 
	 * @return Zufallszahl als double.
	 * 
	 */
	@Override
	public double Zufall() {

		// Erste Komponente
		x1 = a12 * x1n2 - a13b * x1n3;
		// The cast truncates toward zero, so the remainder can be negative and is lifted by one
		// modulus.
		long k = (long) (x1 / m1);
		x1 -= k * m1;
		if (x1 < 0.0) {
			x1 += m1;
		}
		x1n3 = x1n2;
		x1n2 = x1n1;
		x1n1 = x1;
		// Zweite Komponente
		x2 = a21 * x2n1 - a23b * x2n3;
		k = (long) (x2 / m2);
		x2 -= k * m2;
		if (x2 < 0.0) {
			x2 += m2;
		}
		x2n3 = x2n2;
		x2n2 = x2n1;
		x2n1 = x2;
		// Result
		if (x1 <= x2) {
			// When x1 <= x2 one m1 is added, which keeps the result in (0, 1). With x1 == x2 the
			// result is m1 * norm, just below 1.
			return (x1 - x2 + m1) * norm;
		} else {
			return (x1 - x2) * norm;
		}}

	/**
	 * Diese Methode liefert eine Zufallszahl zurueck.
	 * 
	 * @return Zufallszahl vom Typ Double.
	 * 
	 */

	@Override
	public double getNumber() throws IOException, ArithmeticException {
		return Zufall();
	}
}
