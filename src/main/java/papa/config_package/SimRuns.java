package papa.config_package;

/**
 * This enum sets the size of the global simulation, the values are stored as
 * long numbers
 * 
 */
public enum SimRuns {

	/** Simulationscount 10 */
	SIMULATIONS_RUNS_ZEN(10L),
	/** Simulationscount 100  */
	SIMULATIONS_RUNS_HUNDERT(100L),
	/** Simulationscount 1000  */
	SIMULATIONS_RUNS_TAUSEND(1000L),
	/** Simulationscount 10 000  */
	SIMULATIONS_RUNS_ZEN_TAUSEND(10000L),
	/** Simulationscount 100 000  */
	SIMULATIONS_RUNS_HUNDERT_TAUSEND(100000L),
	/** Simulationscount 1 000 000  */
	SIMULATIONS_RUNS_EINE_MILLION(1000000L),
	/** Simulationscount 10 000 000  */
	SIMULATIONS_RUNS_ZEN_MILLION(10000000L),
	/** Simulationscount 100 000 000  */
	SIMULATIONS_RUNS_HUNDERT_MILLION(100000000L),
	/** 2^1 */
	MAL_ZWEI_HOCH_EINS(2),
	/** 2^2 */
	MAL_ZWEI_HOCH_ZWEI(4),
	/** 2^3 */
	MAL_ZWEI_HOCH_DREI(8),
	/** 2^4 */
	MAL_ZWEI_HOCH_VIER(16),
	/** 2^5 */
	MAL_ZWEI_HOCH_FUENF(32),
	/** 10^6 */
	MAX_STATISTICAL_RECORDS(1000000L);
	
	/**
	 * The 2^n entries are int literals widened to long by the constructor.
	 */
	private final long val;
	
	SimRuns(long val) {
		
		this.val = val;
	}
	
	/**
	 * Callers that cast to int, as CommunicationEvent does with simRuns, need values up to
	 * Integer.MAX_VALUE. All listed entries fit.
	 */
	public long Value() {
		
		return val;
	}

}
