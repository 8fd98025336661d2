package com.gardedex.publish;

import android.content.DialogInterface;

class EschoolItemSelectListener implements DialogInterface.OnClickListener {
    final AddEschoolDesire eschool;

    EschoolItemSelectListener(AddEschoolDesire eschool) {
       this.eschool=eschool;
    }
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The index and the label are both kept; which indexes roadOptions.
		eschool.zoneIndex=which;
		eschool.zone=eschool.roadOptions[which];
		eschool.roadView.setText(eschool.zone);
		dialog.dismiss();		
	}

}
