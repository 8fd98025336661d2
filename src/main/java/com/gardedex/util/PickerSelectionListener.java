package com.gardedex.util;

import com.gardedex.model.PickerItem;

/**
 * Told which item a PickerScrollView settled on.
 */
public interface PickerSelectionListener {
	public void onSelected(PickerItem item);
}
