/*
 * On a dialog pick, stores the index as item and the items1 entry as zone on AddEschoolDesire,
 * shows it in roadView, and dismisses.
 */
package com.gardedex.publish;

import android.content.DialogInterface;

class EschoolItemSelectListener implements DialogInterface.OnClickListener {
    final AddEschoolDesire eschool;

    EschoolItemSelectListener(AddEschoolDesire eschool) {
       this.eschool=eschool;
    }
	@Override
	public void onClick(DialogInterface dialog, int which) {
		eschool.item=which;
		eschool.zone=eschool.items1[which];
		eschool.roadView.setText(eschool.zone);
		dialog.dismiss();		
	}

}
