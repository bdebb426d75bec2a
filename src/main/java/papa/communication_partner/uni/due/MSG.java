package papa.communication_partner.uni.due;

import papa.communication_trace.Trace;
import papa.config_package.CONFIG;

/**
 * Holds one value and one signature flag per node id 0 to N_FORWARDER; nullMsg marks a message
 * without content.
 */
public class MSG {
	
	private boolean nullMsg;
	private boolean sigFailure;
	private boolean[] numberSIG;
	private int value;
	private int highestSigNode; 
	// Hält die höchste signierende Knotenidentität fest
	
			
	public MSG(int value) {
		initNumberSig();
		setValue(value);
		// Both constructors start with sigFailure set; createDefaultMsg clears it.
		setSigFailure(true);
		MSG_NOT_NULL_CONTENT();
		}
	
	public MSG() {
		initNumberSig();
		setValue(ValidData.NO_VALUE);
		setSigFailure(true);
		MSG_NULL_CONTENT();
		}

	// create a Data Message
	protected void createDataMsg(int dataVal) {
			setValue(dataVal);
			// set the value
			setSigFailure(true);
			MSG_NOT_NULL_CONTENT();
			}
	
	
	// create a Default Message signed by the given node
	protected void createDefaultMsg(int nodeId) {
		setValue(ValidData.DEFAULT);
		setSigFailure(false);
		signMSG(nodeId);
		MSG_NOT_NULL_CONTENT();
		}
	
	private void MSG_NULL_CONTENT() {
			// Content of Message
			nullMsg = true;	
			}
	
	private void MSG_NOT_NULL_CONTENT() {
			// Content of Message
			nullMsg = false;	
			}

	private void copyMSG_CONTENT(boolean nullVal) {
			// Content of Message
			nullMsg = nullVal;	
			}
	
	public boolean getMSG_CONTENT() {
			// Content of Message
			return nullMsg;
			}
	
	
	public void initNumberSig() {
					highestSigNode = -1;
					numberSIG = new boolean[CONFIG.N_FORWARDER.Value()+1];
					// initialise the signature array; all entries false, index 0 to n
					}

	public void deleteSignatur() {
		for (int i = 0; i < numberSIG.length; i++) {
			numberSIG[i] = false;
		}
	}
					
	/**
	 * Reuses msg_copy if given, else creates one; the caller must use the returned object.
	 */
	public MSG copyData(MSG msg_copy) {
			
		if (msg_copy == null) {
			msg_copy = new MSG();
		}
		
		// createDataMsg resets the content flag, so the source's flag is copied after it.
		msg_copy.createDataMsg(value);
		msg_copy.copyMSG_CONTENT(getMSG_CONTENT());
		msg_copy.setSigFailure(isSigFailure());
		

		for (int i = 0; i < numberSIG.length; i++) {
			// copy the signature
			msg_copy.numberSIG[i] = numberSIG[i];
		}
		return msg_copy;
		
					}
					
	/**
	 * Unlike copyData, a null target stays null and nothing is copied.
	 */
	public MSG copyDefault(MSG msg_copy) {
							
			if (msg_copy != null) {
				for (int i = 0; i < numberSIG.length; i++) {
					// copy the signature
					msg_copy.numberSIG[i] = numberSIG[i];
					Trace.setTrace(":"+msg_copy.numberSIG[i]);
				}
				// The value is assigned directly, without the setValue check.
				msg_copy.value = value;
				msg_copy.copyMSG_CONTENT(getMSG_CONTENT());
				msg_copy.setSigFailure(isSigFailure());
			}
			return msg_copy;
							
						}
	
								
	public int getNumberSIG() {
			// How much signature a Message has
			int cnt = 0;
			int i = 0;
			int highVal = -1;
			// A message without content reports zero signatures and keeps its old highest signer.
			if (!getMSG_CONTENT()) {
				for (i = 0; i < numberSIG.length; i++) {
					if (numberSIG[i]) {
						cnt++;
						highVal = i;
					} 
				}
				setHighestSigNode(highVal);
			}
			return cnt;
				
					}
	
	public int getHighestSigNode() {
		// Highest signing node of the Message
		return this.highestSigNode;
			
				}
	

	
	private void setHighestSigNode(int nodeId) {
		// Set the highest signing forwarder
		if (nodeId != -1) {
		this.highestSigNode = nodeId;
		}

	}
		
	/**
	 * nodeId must lie between 0 and N_FORWARDER or the array access throws.
	 */
	public void signMSG(int nodeId) {
	// Signing Status
		// set the identification number at id == TRUE
		numberSIG[nodeId] = true;

		}
	
	public void deleteSignFromNodeID(int nodeId) {
	// Signing Status
				// set the identification number at id == FALSE
				numberSIG[nodeId] = false;

				}
	
	/**
	 * Returns the internal array itself, so changes by the caller alter this message.
	 */
	public boolean[] getMsgSig() {
		// Signing Status
					// return the signature array
					return numberSIG;

					}
	
	
	protected boolean signIsSet(int nodeId) {
		// Knoten mit Identifikation ID hat signiert
		// Zeigt ob an der pozition 1..n eine 1 ist -> Knoten hat signiert 
		return numberSIG[nodeId];
		
						}
					
	
	public int getValue() {
		return value;
	}
	public void setValue(int value) {
		// Es wird überprüft ob der Wert gültig ist;
		// wenn ja setze ihn, ansonsten wird eine Exception geworfen
		if (ValidData.isValid(value)) {
			this.value = value;
		} else {
			System.out.println("Nachrichten können nur die Werte 0, 1 oder 2 annehmen!");
			throw new NumberFormatException();
		}
	}
	
	public void setSigFailure(boolean value) {
			this.sigFailure = value;
		}

	public boolean isSigFailure() {
		return sigFailure;
	}
	
}
