package com.gardedex.view;

import android.view.View;

/**
 * Told the new count whenever an AddAndSubView changes it.
 */
public interface OnItemChangeListener {
	public void onItemChange(View view, int count);
}
