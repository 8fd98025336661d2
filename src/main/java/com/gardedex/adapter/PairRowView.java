/*
 * A horizontal row built in code from one KeyValuePair: a key TextView, then a value TextView,
 * each with wrap-content height and 1-pixel margins.
 */
package com.gardedex.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardedex.model.KeyValuePair;

class PairRowView extends LinearLayout {
	final PairRowAdapter adapter;

public PairRowView(PairRowAdapter paramDataAdapter, Context ctx,
      KeyValuePair data) {
   super(ctx);
   adapter = paramDataAdapter;
   setOrientation(HORIZONTAL);

   // Width 200 is in raw pixels, so the column's physical width changes with screen density.
   LinearLayout.LayoutParams leftLp = new LinearLayout.LayoutParams(200,
         LayoutParams.WRAP_CONTENT);
   leftLp.setMargins(1, 1, 1, 1);
   TextView keyView = new TextView(ctx);
   keyView.setText(data.getKey());
   addView(keyView, leftLp);

   LinearLayout.LayoutParams rightLp = new LinearLayout.LayoutParams(200,
         LayoutParams.WRAP_CONTENT);
   rightLp.setMargins(1, 1, 1, 1);
   TextView valueView = new TextView(ctx);
   // The value text is set even though hidden, so making the view visible would show it without
   // rebinding.
   valueView.setText(data.getValue());
   addView(valueView, rightLp);
   // The value column is gone: it takes no space and only the key shows.
   valueView.setVisibility(GONE);
}
}
