package papa.statik.uni.de;

import papa.communication_partner.uni.due.FaultState;
import papa.communication_partner.uni.due.ValidData;
import papa.config_package.CONFIG;

public class Histogramm {

	private long[] hg_fh_nodes;					//number of faulty states selected per node in any simrun
	private long[] hg_final_val;				//all messages that the bcr have got and set
	private long[] hg_final_val_contain_fh_source;	//all messages that comes from source with faulty state 
	private long[] hg_node_with_send_aktivity;	//number of simruns nodes send content
	
	
	public Histogramm(){
		initParam();	
	}
	
	/**
	 * The getters return the live counter arrays, so writes by callers change the histogram.
	 */
	public long[] getNodeWithSendAktivity(){
		return hg_node_with_send_aktivity;
	}
	
	public long[] getHgFhNodes() {
		return hg_fh_nodes;
	}
	
	public long[] getHgFinalVal() {
		return hg_final_val;
	}
	
	public long[] getHgFinalValFhSource() {
		return hg_final_val_contain_fh_source;
	}
	
	/**
	 * Every call counts in hg_final_val, and only non-FAULTFREE sources also count in the second
	 * array, so that value never exceeds the first per index.
	 */
	public void setFinalVal(int finalVal, FaultState fsSource){
		hg_final_val[finalVal]++;
		if(fsSource!=FaultState.FAULTFREE){
			hg_final_val_contain_fh_source[finalVal]++;
		}
	}
	
	/**
	 * setFhNodes
	 * set counter if node selected as faulty node
	 * @param faultyNodesSelection
	 */
	public void setFhNodes(int[] faultyNodesSelection){
		
		int temp_fh_node, length;
		
		length = faultyNodesSelection.length;
		for(int i=0; i<length; i++){
			temp_fh_node = faultyNodesSelection[i];
			// Other entries must be a node id within hg_fh_nodes.
			if(temp_fh_node!=ValidData.NO_VALUE){		// only valid value will be set
				hg_fh_nodes[temp_fh_node]++;
			}
		}
	}
	
	/**
	 * setSendAktivity
	 * a simple check is that
	 * count simruns when a message to send is at most DATA_0 and at least DATA_2
	 * @param nodeID
	 * @param msg_to_send
	 */
	public void setSendAktivity(int nodeID, int[] msg_to_send){
		int length = msg_to_send.length;
		
		for(int i=0; i<length; i++){
			if((msg_to_send[i]<=ValidData.DATA_0)&&(msg_to_send[i]>=ValidData.DATA_2))
			{
				hg_node_with_send_aktivity[nodeID]++;
				// Stop at the first matching message, so a call adds at most one to the node.
				break;
			}
		}
	}
	
	/**
	 * initialisation
	 */
	private void initParam(){
		// Node counters get one slot more than N_FORWARDER, so node ids from 0 to N_FORWARDER are
		// valid indices.
		hg_fh_nodes = new long[CONFIG.N_FORWARDER.Value()+1];
		hg_node_with_send_aktivity = new long[CONFIG.N_FORWARDER.Value()+1];
		// Message-type counters have exactly N_MESSAGE_TYPE slots, so finalVal must be in
		// 0..N_MESSAGE_TYPE-1.
		hg_final_val = new long[CONFIG.N_MESSAGE_TYPE.Value()];
		hg_final_val_contain_fh_source = new long[CONFIG.N_MESSAGE_TYPE.Value()];
	}
	
	public static void main(String []argv){
		
	}
}
