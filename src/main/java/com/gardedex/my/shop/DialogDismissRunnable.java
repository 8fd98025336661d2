/*
 * Runnable that closes the LoadingDialog given at construction when it runs, so an ImageShower can
 * hand off that dismissal as a task.
 */
package com.gardedex.my.shop;

import com.gardedex.view.LoadingDialog;

class DialogDismissRunnable implements Runnable {
    
    final ImageShower owner;
    
    private final LoadingDialog dialog;
    
    DialogDismissRunnable(final ImageShower owner, final LoadingDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.dismiss();
    }
}
