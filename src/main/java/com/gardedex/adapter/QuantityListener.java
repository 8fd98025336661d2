/*
 * Handles the minus and plus buttons of the cart quantity control. It changes
 * CartController.quantity in place and posts empty message 2 to the controller's handler.
 */
package com.gardedex.adapter;

import android.view.View;

import com.gardedex.home.R;

final class QuantityListener implements View.OnClickListener {
    final CartController owner;
    QuantityListener(CartController paramController) { this.owner = paramController; }

    @Override
    public void onClick(View paramView)
    {
        // Minus stops at 1: at quantity 1 nothing changes and no message is sent. At quantity 3 it
        // becomes 2 and posts message 2.
        if (paramView.getId() == R.id.numSub)
        {
            if (this.owner.quantity > 1)
            {
                CartController localCartController2 = this.owner;
                localCartController2.quantity = (-1 + this.owner.quantity);
                this.owner.handler.sendEmptyMessage(2);
            }
        }
        else if (paramView.getId() == R.id.numAdd)
        {
            // Plus has no upper bound here and always posts message 2.
            CartController localCartController1 = this.owner;
            localCartController1.quantity = (1 + this.owner.quantity);
            this.owner.handler.sendEmptyMessage(2);
        }
    }
}
