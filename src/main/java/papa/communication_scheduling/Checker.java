package papa.communication_scheduling;

import java.util.ArrayList;

import papa.communication_partner.uni.due.FaultState;
import papa.communication_partner.uni.due.Forwarder;
import papa.communication_partner.uni.due.Source;
import papa.communication_partner.uni.due.ValidData;
import papa.communication_trace.Trace;
import papa.config_package.CONFIG;

/**
 * Evaluates one run's final decisions. endVal counts fault-free forwarders per decision value and
 * is reused across runs, so it is cleared at each check.
 */
public class Checker {
	private int [] endVal;
	private int faultFreeForwarder=0;
	final private int A=ValidData.DATA_0;
	final private int B=ValidData.DATA_1;
	final private int C=ValidData.DATA_2;
	final private int DEFAULT=ValidData.DEFAULT;
	
	public Checker(){
		endVal=new int [CONFIG.N_MESSAGE_TYPE.Value()];
	}
	
	private void deleteContent(){
		for(int i=0;i<endVal.length;i++)
			endVal[i]=0;
		faultFreeForwarder=0;
	}
	
	/**
	 * to check if IC1 and IC2 properties are fullfiled
	 * @param forwList list of forwarder nodes
	 * @param source source node
	 * @return true if the properties hold
	 */
	public boolean validIC1AndIC2Properties(ArrayList<Forwarder> forwList,Source source){
		boolean isFullfilled = true;
		int cntNode;
		this.deleteContent();
		
		if(source.getNodeBehaviour() == FaultState.FAULTFREE)
			Trace.setTrace("\nff Source Node(0) has send the final value finalVal:=" + source.getEndDecision());
		
		//count the final decisions of the fault free forwarders
		setFaultFreeValIntoArray(forwList); 
		//check IC1
		//determin max value
		cntNode=maxEqualDecision();

		//check if all others nodes have less
		for(int i=0;i<endVal.length;i++){
			// IC1: any fault-free forwarder deciding a value other than the majority value breaks
			// agreement.
			if(i!=cntNode && endVal[i]>0)
				isFullfilled=false;
		}
		//all fault free forwarders must agree on the same value
		if(endVal[cntNode]<faultFreeForwarder)
			isFullfilled=false;
		
		//check IC2
		if(source.getNodeBehaviour() == FaultState.FAULTFREE && cntNode!=source.getEndDecision())
				isFullfilled=false;
			
		return isFullfilled;
	}
	
	/**
	 * Returns a value only on a strict majority. Any tie, including all counts zero, yields
	 * DEFAULT.
	 */
	private int maxEqualDecision(){
		int cnt_dataA=endVal[A];
		int cnt_dataB=endVal[B];
		int cnt_dataC=endVal[C];
		int cnt_dataD=endVal[DEFAULT];
		if(cnt_dataA>cnt_dataB && cnt_dataA >cnt_dataC && cnt_dataA>cnt_dataD)
			return A;
		if(cnt_dataB>cnt_dataA && cnt_dataB >cnt_dataC && cnt_dataB>cnt_dataD)
			return B;
        if(cnt_dataC>cnt_dataA && cnt_dataC >cnt_dataB && cnt_dataC>cnt_dataD)
        	return C;
		return DEFAULT;
	}
	
	private void setFaultFreeValIntoArray(ArrayList<Forwarder> ffForwList){
		int endval_local_dec = -1;
		for(int i=0;i<ffForwList.size();i++){
			if(ffForwList.get(i).getNodeBehaviour() == FaultState.FAULTFREE){
				endval_local_dec = ffForwList.get(i).getEndDecision();
				// The decision is used as an array index, so it must lie in [0, N_MESSAGE_TYPE).
				this.endVal[endval_local_dec]++;
				faultFreeForwarder++;
				Trace.setTrace("\nForw(" + i + ") decides for the following final value finalVal:=" + endval_local_dec);
			}
		}
	}
	

}
