/*
 * Counts how often each signer index (N_FORWARDER+1 slots) appears in signature sets, overall and
 * per data row, and keeps the best round as a maximum. Callers feed a round through setEntries,
 * then call determineMaxEntries or determineMaxEntriesForEachMsgType, which copy the round into
 * the maximum if it wins and zero the round counters for the next one.
 */
package papa.communication_partner.uni.due;

import papa.config_package.CONFIG;

public class SignaturKeySize
{
	private int[] entries;
	private int[] maxEntries;
	
	/**
	 * Three rows, sized by DATA_2 (3): row 0 for DATA_0, row 1 for DATA_1, row 2 for DATA_2.
	 */
	private int[][] entriesForEachData;
	private int[][] maxEntriesForEachData;
	
	//Konstruktor
	public SignaturKeySize()
	{
		entries = new int[CONFIG.N_FORWARDER.Value()+1];
		maxEntries = new int[CONFIG.N_FORWARDER.Value()+1];
		
		entriesForEachData = new int[ValidData.DATA_2][CONFIG.N_FORWARDER.Value()+1];
		maxEntriesForEachData = new int[ValidData.DATA_2][CONFIG.N_FORWARDER.Value()+1];
		
		intiMaxEntires();
		initEntries();
	}
	
	//Methoden

	public int[] getMaxEntries()
	{
		return maxEntries;
	}

	private void initEntries()
	{
		int size = entries.length;
		for(int i = 0; i < size; i++)
		{
			entries[i] = 0;
		}
	}
	/**
	 * entries.length equals the row length, since both come from N_FORWARDER+1.
	 */
	public void initEntriesForEachData()
	{
		int size = entries.length;
		for(int i = 0; i < size; i++)
		{
			entriesForEachData[0][i] = 0;
			entriesForEachData[1][i] = 0;
			entriesForEachData[2][i] = 0;
		}
	}
	private void intiMaxEntires()
	{
		int size = maxEntries.length;
		for(int i = 0; i < size; i++)
		{
			maxEntries[i] = 0;
		}
	}
	
	/**
	 * Compares the largest count among indices 1 and up; index 0 is not compared but is copied.
	 * E.g. entries {5,2,3} against maxEntries {0,1,2}: 3 > 2, so maxEntries becomes {5,2,3}. On a
	 * tie the maximum stays, and the round is always reset.
	 */
	public void determineMaxEntries()
	{
		int cnt0 = 0;
		int cnt1 = 0;
		int size = maxEntries.length;
		for(int i = 1; i < size; i++)
		{
			if(entries[i] > cnt0)
				cnt0 = entries[i];
			if(maxEntries[i] > cnt1)
				cnt1 = maxEntries[i];
		}
		if(cnt0>cnt1)
		{
			for(int i = 0; i < size; i++)
			{
				maxEntries[i] = entries[i];
			}
		}
		
		initEntries();
	}
	/**
	 * A set is counted only if it holds an index whose count is still zero. E.g. entries {0,1,0}
	 * with {F,T,T} becomes {0,2,1}; a later {F,T,F} changes nothing.
	 */
	public void setEntries(boolean[] signatures)
	{
		int size = entries.length;
		boolean result = false;
		
		for(int i = 0; i < size; i++)
		{
			if(entries[i] == 0 && signatures[i])
			{
				result = true;
				break;
			}
		}
		for(int i = 0; result && i < size; i++)
		{
			if(signatures[i])
				entries[i]++;
		}
	}
	
	public void setEntries(boolean[] signatures, int msg_type_temp)
	{
		int size = entriesForEachData[0].length;
		boolean result = false;
		int msg_type;
		// Nachrichtentyp 3 wird auf den Array-Index 2 abgebildet
		if(msg_type_temp == ValidData.DATA_2)
			msg_type = 2;
		else
			msg_type = msg_type_temp;
		
		// Same rule as the overall setEntries, on one row; a msg_type of DEFAULT (2) stays 2 and
		// so also counts into row 2.
		for(int i = 0; i < size; i++)
		{
			if(entriesForEachData[msg_type][i] == 0 && signatures[i])
			{
				result = true;
				break;
			}
		}
		for(int i = 0; result && i < size; i++)
		{
			if(signatures[i])
				entriesForEachData[msg_type][i]++;
		}
	}
	
	/**
	 * Measures each row by how many indices are nonzero, in the round and in the maximum. Row 0 is
	 * chosen unless both its counts are no larger than all of rows 1 and 2; row 1 then by the same
	 * test, else row 2. The chosen row is copied into its maximum row and maxEntries only if its
	 * round count is larger. E.g. row0 (2,1), row1 (3,3), row2 (4,4): row 1 is chosen but not
	 * copied.
	 */
	public void determineMaxEntriesForEachMsgType()
	{
		int cnt0_Data0 = 0;
		int cnt1_Data0 = 0;
		
		int cnt0_Data1 = 0;
		int cnt1_Data1 = 0;
		
		int cnt0_Data2 = 0;
		int cnt1_Data2 = 0;
		
		//since entriesForEachData.length == maxEntriesForEachData.length
		int size = maxEntriesForEachData[0].length;
		for(int i = 0; i < size; i++)
		{
			if(entriesForEachData[ValidData.DATA_0][i] > 0)
				cnt0_Data0++;
			if(maxEntriesForEachData[ValidData.DATA_0][i] > 0)
				cnt1_Data0++;
			
			if(entriesForEachData[ValidData.DATA_1][i] > 0)
				cnt0_Data1++;
			if(maxEntriesForEachData[ValidData.DATA_1][i] > 0)
				cnt1_Data1++;
			
			if(entriesForEachData[2][i] > 0)
				cnt0_Data2++;
			if(maxEntriesForEachData[2][i] > 0)
				cnt1_Data2++;
		}
		
		if( (cnt0_Data0 <= cnt0_Data1) && (cnt0_Data0 <= cnt1_Data1) && (cnt0_Data0 <= cnt0_Data2) && (cnt0_Data0 <= cnt1_Data2) &&
				(cnt1_Data0 <= cnt0_Data1) && (cnt1_Data0 <= cnt1_Data1) && (cnt1_Data0 <= cnt0_Data2) && (cnt1_Data0 <= cnt1_Data2))
		{
			if((cnt0_Data1 <= cnt0_Data0) && (cnt0_Data1 <= cnt1_Data0) && (cnt0_Data1 <= cnt0_Data2) && (cnt0_Data1 <= cnt1_Data2) &&
					(cnt1_Data1 <= cnt0_Data0) && (cnt1_Data1 <= cnt1_Data0) && (cnt1_Data1 <= cnt0_Data2) && (cnt1_Data1 <= cnt1_Data2))
			{
				if(cnt0_Data2 > cnt1_Data2)
				{
					for(int i = 0; i < size; i++)
					{
						maxEntriesForEachData[2][i] = entriesForEachData[2][i];
						maxEntries[i] = entriesForEachData[2][i];
					}
				}
			}
			else
			{
				if(cnt0_Data1 > cnt1_Data1)
				{
					for(int i = 0; i < size; i++)
					{
						maxEntriesForEachData[1][i] = entriesForEachData[1][i];
						maxEntries[i] = entriesForEachData[1][i];
					}	
				}
			}
		}
		else
		{
			if(cnt0_Data0 > cnt1_Data0)
			{
				for(int i = 0; i < size; i++)
				{
					maxEntriesForEachData[0][i] = entriesForEachData[0][i];
					maxEntries[i] = entriesForEachData[0][i];
				}
			}
		}
		// Rows are reset whether or not anything was copied.
		initEntriesForEachData();
	}
	
	public static void main(String[] args)
	{

	}
}
