package papa.random.uni.due;

import papa.config_package.RandomParameter;

/**
 * Diese Klasse liefert zufaellige Empfangswerte.
 * 
 */

public class RandomRxMsg {
	
	/**
	 * Verwendeter Zufallsgenerator
	 * 
	 */
	private RandomStream random;
	

	/**
	 * getRxValue therefore returns 0 to 20.
	 */
	private final int selectSignatur = 21;


	/**
	 * Konstruktor der Klasse. Holt den MRG32k3a-Stream aus dem StreamSingleton.
	 */
	public RandomRxMsg() {
		// getRandomStream creates a new stream on every call, so this instance keeps its own
		// generator.
		random = StreamSingleton.getObject().getRandomStream(RandomParameter.MRG32_STREAM);
	}


	public int getRxValue() {
		return (int)(random.Zufall()*selectSignatur);
	}
	
	public static void main(String[] args){
		RandomRxMsg rx = new RandomRxMsg();
		for(int i = 0; i < 30; i++){
			System.out.println("Value:" + rx.getRxValue());
		}
	}

}
