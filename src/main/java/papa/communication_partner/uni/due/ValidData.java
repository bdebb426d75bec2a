/*
 * Message value codes, with DATA_2 as 3 and DEFAULT as 2; isValid accepts the four message codes
 * and NO_VALUE, rejecting FAULTY_VALUE and every other number.
 */
package papa.communication_partner.uni.due;

public final class ValidData
{
	public static final int NO_VALUE = -1;
	public static final int DATA_0 = 0;
	public static final int DATA_1 = 1;
	public static final int DATA_2 = 3;
	public static final int DEFAULT = 2;
	public static final int FAULTY_VALUE = 4;
	
	public static boolean isValid(int msg_val)
	{
		boolean valid = true;
		if(msg_val != DATA_0 && msg_val != DATA_1 && msg_val != DATA_2 && msg_val != DEFAULT && msg_val != NO_VALUE)
			valid = false;
		return valid;
	}
}
