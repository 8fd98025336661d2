/*
 * Shows the text of R.string.rule in a Holo Light alert that can only be closed with its confirm
 * button.
 */
package com.gardedex.my;

import android.app.AlertDialog;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.gardedex.home.R;

class ScoreRuleClickListener implements android.view.View.OnClickListener {
    final Score score;

     ScoreRuleClickListener(Score object) {
        score = object;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(score, android.R.style.Theme_Holo_Light));
        // Not cancelable, so back presses and outside touches leave the dialog open.
        builder.setCancelable(false);
        builder.setMessage(score.getResources().getString(R.string.rule)).setPositiveButton("确认", new ScoreRuleDialogClickListener(this)).show();
    }
}
