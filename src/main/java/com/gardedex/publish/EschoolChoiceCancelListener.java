/*
 * On a dialog pick, stores items2 at that index as AddEschoolDesire's type, shows it in typeView,
 * and cancels the dialog.
 */
package com.gardedex.publish;

import android.content.DialogInterface;

class EschoolChoiceCancelListener implements DialogInterface.OnClickListener {
    final AddEschoolDesire eschool;

    EschoolChoiceCancelListener(AddEschoolDesire eschool) {
       this.eschool=eschool;
    }
	@Override
	public void onClick(DialogInterface dialog, int which) {
		eschool.type=eschool.items2[which];
		eschool.typeView.setText(eschool.type);
		dialog.cancel();		
	}

}
