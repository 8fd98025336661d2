/*
 * Keeps the chosen entry's text, not its index, since the submit listener sends the text itself.
 */
package com.gardedex.my;

import android.content.DialogInterface;

class JobTitleSelectListener implements android.content.DialogInterface.OnClickListener {
    final Info info;

     JobTitleSelectListener(Info object) {
        info = object;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        // There is no index field for this list, unlike the other selectors.
        info.jobTitle = info.jobTitleOptions[i];
    }
}
