/*
 * Binds each MessageInfo in Loan's list to a row, showing only its title in story_item_txt.
 */
package com.gardedex.home.venture;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.adapter.ViewHolder;
import com.gardedex.home.R;
import com.gardedex.model.MessageInfo;

import java.util.ArrayList;

/**
 * 列表适配器
 *
 */
class LoanAdapter extends BaseListAdapter<MessageInfo> {
	final Loan loan;

	LoanAdapter(Loan loan, ArrayList<MessageInfo> list, int i) {
		// The list and the int go unchanged to BaseListAdapter.
		super(list, i);
		this.loan = loan;
	}

	@Override
	public void bindView(ViewHolder viewholder, Object obj) {
		// Items are cast to MessageInfo; any other type throws ClassCastException.
		bindItem(viewholder, (MessageInfo) obj);
	}

	public void bindItem(ViewHolder viewholder, MessageInfo messageinfo) {
		viewholder.setText2(R.id.story_item_txt, messageinfo.getTitle());
	}
}
