/*
 * Opens LoanRecordDetail for a tapped row of LoanRecord's list, passing the matching record as the
 * Serializable extra "detail" and sliding in from the right.
 */
package com.gardedex.home.venture;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardedex.home.R;

import java.io.Serializable;

/**
 * 列表图标事件监听
 *
 */
class LoanRecordItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final LoanRecord loanRecord;
	LoanRecordItemClickListener(LoanRecord loanrecord) {
		super();
		loanRecord = loanrecord;
	}
	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		Intent intent = new Intent(loanRecord, LoanRecordDetail.class);
		// Position i maps to records index i - 1, so row 1 is the first record.
		intent.putExtra("detail", (Serializable) loanRecord.records.get(i - 1));
		loanRecord.startActivity(intent);
		loanRecord.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
