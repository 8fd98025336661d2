/*
 * Handles a dialog button by cancelling the dialog; the stored Info reference is never read here.
 */
package com.gardedex.my;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener{
	final Info outerInstance;
	
	CancelClickListener(Info outerInstance){
		this.outerInstance = outerInstance;
	}
    @Override
    public void onClick(DialogInterface dialog, int id) {
	    dialog.cancel();
    }
}
