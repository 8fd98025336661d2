/*
 * Dialog button listener for a RecordDetail that cancels the dialog it belongs to and does nothing
 * else.
 */
package com.gardedex.my.score;

import android.content.DialogInterface;

class RecordDetailCancelListener implements DialogInterface.OnClickListener {
    final RecordDetail rd;

    RecordDetailCancelListener(RecordDetail recordDetail) {
        rd = recordDetail;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
