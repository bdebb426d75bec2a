package papa.config_package;

/**
 * set the paramters
 *
 */
public class RandomParameter {


  // mean value of normal distribution
  public static final double N_MEAN = 0.50d;
  // standard diviation of normal distribution
  public static final double N_STANDARD_DIVIATION = 0.2d;

  // mean value of exponential distribution
  public static final double E_MEAN = 0.5d;

  /**
   * standard diviation of exponential distribution
   */
  public static final double E_STANDARD_DIVIATION = 0.2d;

  // mean value of uniform distribution
  public static final double UNI_MEAN = 0.5d;
  // standard diviation of uniform distribution
  public static final double UNI_STANDARD_DIVIATION = 0.2d;
  // lower bound of uniform distribution
  public static final double LOWER_BOUND = 0.0d;
  // upper bound of uniform distribution
  public static final double UPPER_BOUND = 1.0d;

  // mean value of exponential distribution
  public static final double EXPL_MEAN = 0.20d;

  // mean value of hyper exponential distribution
  public static final double HYPER_EXP_MEAN = 0.25d;
  
  // standard diviation of hyper exponential distribution
  public static final double HYPER_EXP_STANDARD_DIVIATION = 0.5d;
  
  // number of stream for exponetial distribution
  public static final int EXP_STREAM = 0;
  
  // number of stream for hyper distribution
  public static final int HYPER_STREAM = 1;
  
  // number of stream for normal distribution
  public static final int N_STREAM = 2;

  // number of stream for uniform distribution
  public static final int UNI_STREAM = 3;

  // number of stream for erlang distribution
  public static final int ERLANG_STREAM = 4;

  // number of stream for the MRG32 generator
  public static final int MRG32_STREAM = 5;
}
