/*
 * Row click handler that opens TransactionDetailsActivity with two string extras: "t_Id", the
 * tapped item's id, and "type", the activity's type.
 */
package com.gardedex.home.life;

import android.view.View;
import android.widget.AdapterView;

import com.gardedex.model.TransactionItem;
import com.gardedex.util.IntentUtil;

class TransactionItemClickListener implements AdapterView.OnItemClickListener {
	private final TransactionActivity transactionActivity;	
	TransactionItemClickListener(TransactionActivity transactionActivity) {
		this.transactionActivity = transactionActivity;
	}
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// position - 1 indexes items, so position 0 would throw; getId() + "" turns the id into a
		// string whatever its type.
		IntentUtil.startWithExtras(transactionActivity, TransactionDetailsActivity.class, new String[][] { 
				{ "t_Id", ((TransactionItem) transactionActivity.items.get(position - 1)).getId() + "" },
				{ "type", transactionActivity.type } });
	}
}
