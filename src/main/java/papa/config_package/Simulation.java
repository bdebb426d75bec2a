package papa.config_package;

/**
 * constant to set method separate, to set simulation parameters and activation
 */
public final class Simulation {

	/**
	 * 10000 * 10^6 = 10^10. This is computed as long because Value() returns long, so it does not
	 * overflow int.
	 */
	public static final long RUNS = 10000 * SimRuns.SIMULATIONS_RUNS_EINE_MILLION.Value();
	
	/**
	 * Not final, so any class can switch it at run time.
	 */
	public static boolean ACTIVATE_SETTING = false;
	
	private Simulation() {
		
	};
	
}
