/*
 * Records a choice-dialog pick on Info: index 2 becomes code "2", and politicalStatusOptions[2]
 * becomes the shown text; InfoPoliticalStatusListener later sends that code.
 */
package com.gardedex.my;

import android.content.DialogInterface;

class ChoiceClickListener implements DialogInterface.OnClickListener{
	final Info outerInstance;
	
	ChoiceClickListener(Info outerInstance){
		this.outerInstance = outerInstance;
	}
    @Override
    public void onClick(DialogInterface dialog, int which){
	    outerInstance.politicalStatusCode = String.valueOf(which);
	    outerInstance.politicalStatus = outerInstance.politicalStatusOptions[which];
    }
    
}
