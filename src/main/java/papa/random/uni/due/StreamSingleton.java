package papa.random.uni.due;

import papa.config_package.RandomParameter;

/**
 * Singelton Klasse, die zum jedem Zeitpunkt nur ein Objekt und nur ein
 * RandomStream zurück gibt.
 * 
 */
public class StreamSingleton {

	/**
	 * Statisches Objekt von der Klasse StreamSingleton, welches EInmalig erzeugt
	 * wird, falls es noch nicht exisitiert.
	 */
	private static StreamSingleton object = null;

	/**
	 * ErlangStream, erzeugt Zufallswerte nach einer Erlag-Verteilung.
	 */
	private ErlangStream erlang;

	/**
	 * ExponentialStream, erzeugt k Zufallswerte nach einer Exponential-Verteilung.
	 */
	private ExponentialStream exponent;

	/**
	 * HyperExponentialStream, erzeugt Zufallswerte nach einer HyperExponential-Verteilung.
	 */
	private HyperExponentialStream hyperExponent;

	/**
	 * NormalStream, erzeugt Zufallswerte nach einer Normal-Verteilung.
	 */
	private NormalStream normal;

	/**
	 * UniformStream, erzeugt Zufallswerte nach einer Gleich-Verteilung.
	 */
	private UniformStream uniform;
	
	/**
	 * MRG32k3a, generiert Zufallswerte unabhängig von einer Verteilung.
	 */
	private MRG32k3a mrg32;
	

	/**
	 * Array von allen Streams, die die Klasse StreamSingleton verwaltet. Die Indizes
	 * sind:																		<br>
	 * <p>
	 * 		ExponentialStream		= 0		HyperExponentialStream	= 1		<br>
	 * 		NormalStream			= 2		UniformStream			= 3		<br>
	 *      ErlangStream			= 4		MRG32k3a				= 5		<br>
	 * 																				<br>
	 * 	Ansprechen des Arrays:      randomstreams[x]        x=0,1,2,3,4,5       <br>
	 * 																				<br>
	 * 	Ueber den Konstruktoraufruf ist eindeutig definiert, welche Parameter jedes </p>
	 *  Distribution hat.															<br>
	 *  																			<br>
	 */
	private RandomStream[] randomstreams;

	/**
	 * Diese Konstruktor initialisiert die globale Streams.
	 * 
	 */
	private StreamSingleton(){
		// Mode -1 builds every stream and the array.
		setRandomStream(-1);
	}
	
	/**
	 * Diese Methode initialisiert bei mode -1 alle Streams, sonst nur den
	 * Stream mit dem Index mode.
	 * 
	 * @param mode Index des Streams oder -1 fuer alle.
	 * 
	 */
	private void setRandomStream(int mode){
		if(mode == -1){
			this.exponent = new ExponentialStream(RandomParameter.EXPL_MEAN);
			this.hyperExponent = new HyperExponentialStream(RandomParameter.HYPER_EXP_MEAN, RandomParameter.HYPER_EXP_STANDARD_DIVIATION);
			this.normal = new NormalStream(RandomParameter.N_MEAN, RandomParameter.N_STANDARD_DIVIATION);
			this.uniform = new UniformStream(RandomParameter.LOWER_BOUND, RandomParameter.UPPER_BOUND);
			this.erlang = new ErlangStream(RandomParameter.E_MEAN, RandomParameter.E_STANDARD_DIVIATION);
			this.mrg32 = new MRG32k3a();
			// This order sets the indices. The RandomParameter stream ids used in the switch must
			// match it, or getRandomStream returns the wrong type.
			randomstreams = new RandomStream[] {exponent, hyperExponent, normal, uniform, erlang, mrg32 };
		}
		else {
			switch (mode) {
				case RandomParameter.EXP_STREAM:
					this.exponent = new ExponentialStream(RandomParameter.EXPL_MEAN);
					randomstreams[mode] = exponent;
					break;
				case RandomParameter.HYPER_STREAM:
					this.hyperExponent = new HyperExponentialStream(RandomParameter.HYPER_EXP_MEAN, RandomParameter.HYPER_EXP_STANDARD_DIVIATION);
					randomstreams[mode] = hyperExponent;
					break;
				case RandomParameter.N_STREAM:
					this.normal = new NormalStream(RandomParameter.N_MEAN, RandomParameter.N_STANDARD_DIVIATION);
					randomstreams[mode] = normal;
					break;
				case RandomParameter.UNI_STREAM:
					this.uniform = new UniformStream(RandomParameter.LOWER_BOUND, RandomParameter.UPPER_BOUND);
					randomstreams[mode] = uniform;
					break;
				case RandomParameter.ERLANG_STREAM:
					this.erlang = new ErlangStream(RandomParameter.E_MEAN, RandomParameter.E_STANDARD_DIVIATION);
					randomstreams[mode] = erlang;
					break;
				case RandomParameter.MRG32_STREAM:
					this.mrg32 = new MRG32k3a();
					randomstreams[mode] = mrg32;
					break;
				// An unknown id changes nothing here. The array access in getRandomStream then
				// throws.
				default:
					break;
			}
		}
	}
	/**
	 * Diese Methode gibt ein Objekt von der Klasse StreamSingleton zurück.
	 * 
	 * @return StreamSingleton-Objekt
	 */
	public synchronized static StreamSingleton getObject() {


		
		// Lazy single instance. synchronized prevents two threads from each creating one.
		if (StreamSingleton.object == null) {
			object = new StreamSingleton();
		}
		return object;
	}


	/*
	 * Liefert die Anzahl der verwalteten Streams.
	 */
	public int getNumberOfStreams() {
		// Always 6, the streams built in setRandomStream(-1).
		return randomstreams.length;
	}

	/**
	 * Diese Methode gibt einen RandomStream zurueck, mit dem sich Zufallswerte
	 * berechnen lassen. Es muss sich dabei um ein in dieser Klasse existierende
	 * Stream-Objekt handeln, fuer den ein legitimer StreamId uebergeben
	 * wird. Andernfalls kommt es zu einem ArrayIndexOutOfBoundsException.
	 * 
	 * @param streamId Die StreamId des gewuenschten Streams.
	 * 
	 * @return RandomStream, der zur StreamID passt
	 * 
	 */
	public RandomStream getRandomStream(int streamId) {
		// Re-creates the requested stream on every call. Each caller gets a freshly seeded object,
		// and objects returned earlier are no longer in the array.
		setRandomStream(streamId);
		return randomstreams[streamId];
	}

}
