/*
 * Records a toggled checkbox under its row position in the shared state map and mirrors the value
 * into the item through setLoggedIn. It then sends the handler message 20 with the checked count
 * and message 21 with the all-checked flag.
 */
package com.gardedex.adapter;

import android.widget.CompoundButton;

import com.gardedex.model.UserInfo;

final class DesireCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	final DesireChooseAdapter adapter;

	DesireCheckedChangeListener(DesireChooseAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {		
		// The position comes from the tag that getView sets before attaching this listener; it is
		// not captured in the constructor.
		int pos = (Integer) buttonView.getTag();		
		DesireChooseAdapter.getCheckedStates().put(pos, isChecked);
		((UserInfo) adapter.items.get(pos)).setLoggedIn(isChecked);		
		adapter.handler.sendMessage(adapter.handler.obtainMessage(20, adapter.getCheckedCount()));
		adapter.handler.sendMessage(adapter.handler.obtainMessage(21, Boolean.valueOf(adapter.isAllChecked())));
	}
}
