/*
 * Confirm-button handler for the rule dialog: it cancels the dialog and never reads the stored
 * ScoreRuleClickListener.
 */
package com.gardedex.my;

import android.content.DialogInterface;

class ScoreRuleDialogClickListener implements android.content.DialogInterface.OnClickListener {
    final ScoreRuleClickListener ruleClickListener;

     ScoreRuleDialogClickListener(ScoreRuleClickListener object) {
        ruleClickListener = object;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.cancel();
    }
}
