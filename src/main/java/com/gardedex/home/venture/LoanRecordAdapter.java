/*
 * Binds each UserInfo in LoanRecord's list to a row with five text views through
 * ViewHolder.setText2.
 */
package com.gardedex.home.venture;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.adapter.ViewHolder;
import com.gardedex.home.R;
import com.gardedex.model.UserInfo;

import java.util.ArrayList;

class LoanRecordAdapter extends BaseListAdapter<UserInfo> {
	final LoanRecord loanRecord;
	LoanRecordAdapter(LoanRecord loanrecord,
			ArrayList<UserInfo> list,
			int i) {
		// The list and the int go unchanged to BaseListAdapter.
		super(list, i);
		loanRecord = loanrecord;
	}
	@Override
	public void bindView(ViewHolder viewholder, Object obj) {
		// Items are cast to UserInfo; any other type throws ClassCastException.
		bindItem(viewholder, (UserInfo) obj);
	}
	/**
	 * Gender goes to title, city to nickname, birthday to time, zipcode to status and token to
	 * kind.
	 */
	public void bindItem(ViewHolder viewholder, UserInfo userinfo) {
		viewholder.setText2(R.id.desire_item_title, userinfo.getGender());
		viewholder.setText2(R.id.desire_item_nickname, userinfo.getCity());
		viewholder.setText2(R.id.desire_item_time, userinfo.getBirthday());
		viewholder.setText2(R.id.desire_item_status, userinfo.getZipcode());
		viewholder.setText2(R.id.desire_item_kind, userinfo.getToken());
	}
}
