/*
 * Opens Login from MyShopEnter when memberId equals the empty string, and Loan for any other
 * value, null included.
 */
package com.gardedex.my;

import android.view.View;

import com.gardedex.home.venture.Loan;
import com.gardedex.util.IntentUtil;

class LoanClickListener implements View.OnClickListener {

    final MyShopEnter enter;

    LoanClickListener(MyShopEnter enter){
        this.enter = enter;
    }

    @Override
    public void onClick(View v) {
        if ("".equals(enter.memberId))
            IntentUtil.startActivity(enter, Login.class);
        else
            IntentUtil.startActivity(enter, Loan.class);
    }

}
