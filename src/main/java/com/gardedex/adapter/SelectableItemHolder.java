/*
 * Cached child views of one selectable cart row, including its checkbox, tied to the
 * CartController that creates it.
 */
package com.gardedex.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class SelectableItemHolder {
    TextView countView;
    TextView priceView;
    TextView titleView;
    CheckBox checkBox;
    ImageView imageView;
    final CartController owner;

    SelectableItemHolder(CartController paramController)
    {
        this.owner = paramController;
    }
}
