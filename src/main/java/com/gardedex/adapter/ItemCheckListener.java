/*
 * Handles a checkbox toggle in a cart row. It records the new state in CartController's shared
 * checked-state map and on the GoodsItem through setFavorite. It then posts message 10 with the
 * Float from getCheckedTotal and message 11 with the Boolean from isAllChecked.
 */
package com.gardedex.adapter;

import android.widget.CompoundButton;

import com.gardedex.model.GoodsItem;

final class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CartController owner;
    ItemCheckListener(CartController paramController) { this.owner = paramController; }

    @Override
    public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
    {
        // The button's tag must be an Integer row index set before this fires, or the cast fails.
        int i = ((Integer)paramCompoundButton.getTag()).intValue();
        CartController.getCheckedStates().put(i, Boolean.valueOf(paramBoolean));
        ((GoodsItem)this.owner.items.get(i)).setFavorite(paramBoolean);
        // Both values are computed after the state is stored, so they include this toggle.
        this.owner.callbackHandler.sendMessage(this.owner.callbackHandler.obtainMessage(10, Float.valueOf(this.owner.getCheckedTotal())));
        this.owner.callbackHandler.sendMessage(this.owner.callbackHandler.obtainMessage(11, Boolean.valueOf(this.owner.isAllChecked())));
    }
}
