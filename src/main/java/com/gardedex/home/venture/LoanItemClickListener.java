/*
 * Handles taps on Loan's list: with no member id the user is sent to Login, otherwise
 * LoanDetailsApply opens with the tapped item as the "detail" extra.
 */
package com.gardedex.home.venture;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardedex.home.R;
import com.gardedex.my.Login;
import com.gardedex.util.IntentUtil;

import java.io.Serializable;

/**
 * 列表分类事件监听
 *
 */
class LoanItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final Loan loan;

	LoanItemClickListener(Loan loan) {
		super();
		this.loan = loan;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		// An empty memberId counts as logged out; a null memberId throws NullPointerException at
		// this equals call.
		if (loan.memberId.equals("")) {
			IntentUtil.start(loan, Login.class);
		} else {
			Intent intent = new Intent(loan, LoanDetailsApply.class);
			// Row i maps to items index i - 1, so row 1 is the first item.
			intent.putExtra("detail", (Serializable) loan.items.get(i - 1));
			loan.startActivity(intent);
			loan.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
	}
}
