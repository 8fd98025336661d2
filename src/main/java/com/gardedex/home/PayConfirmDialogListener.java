/*
 * On confirm, closes the dialog, opens the answer screen with the item id and answer id, and
 * finishes the orders screen.
 */
package com.gardedex.home;

import android.content.DialogInterface;

import com.gardedex.home.psychology.AnswerActivity;
import com.gardedex.util.IntentUtil;

class PayConfirmDialogListener implements DialogInterface.OnClickListener {
    final PayActivityOrders orders;
    private final String answerId;

    PayConfirmDialogListener(PayActivityOrders orders, String answerId) {
        this.orders = orders;
        this.answerId = answerId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // itemId goes through + "" so both extras are strings.
        IntentUtil.start(orders, AnswerActivity.class, new String[][]{
                {"ac_id", orders.itemId + ""}, {"ao_id", answerId}});
        orders.finish();
    }
}
