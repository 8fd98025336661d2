/*
 * On a tap, parses the tapped TextView's text as an integer and passes it, together with the view,
 * to CartController.showQuantityDialog.
 */
package com.gardedex.adapter;

import android.view.View;
import android.widget.TextView;

final class PageNumberListener implements View.OnClickListener {
    final CartController owner;
    PageNumberListener(CartController paramController) { this.owner = paramController; }

    @Override
    public void onClick(View paramView)
    {
        // Text that is not a whole number throws NumberFormatException.
        int i = Integer.valueOf(((TextView)paramView).getText().toString()).intValue();
        this.owner.showQuantityDialog(i, (TextView)paramView);
    }
}
