/*
 * Validates the order form and submits it. All three fields are trimmed first. An empty orderType
 * needs name, phone and address; any other orderType needs only name and phone. Either way a
 * failed check shows a toast and returns before anything is sent.
 */
package com.gardedex.home;

import android.view.View;
import android.widget.Toast;

import com.gardedex.util.AppUtils;

class PhoneSubmitClickListener implements View.OnClickListener {
    final PayActivityOrders orders;

    PhoneSubmitClickListener(PayActivityOrders orders) {
        this.orders = orders;
    }

    @Override
    public void onClick(View v) {
        String phoneNum = orders.phoneInput.getText().toString().trim();
        String nickName = orders.nameInput.getText().toString().trim();
        String addressStr = orders.addressInput.getText().toString().trim();
        // This outer test sets which fields are required. The inner orderType tests below repeat
        // it with the opposite sense.
        if (orders.orderType.equals("")) {
            if (nickName.equals("") || phoneNum.equals("") || addressStr.equals("")) {
                Toast.makeText(orders.getApplicationContext(), "", Toast.LENGTH_SHORT).show();
                return;
            } else if (!AppUtils.isMobileNumber(phoneNum)) {
                Toast.makeText(orders.getApplicationContext(), "手机号格式不对", Toast.LENGTH_SHORT).show();
                return;
            } else {
                // Within this branch orderType is empty, so submitTransactionOrder is the call
                // that runs.
                if (!orders.orderType.equals("")) {
                    orders.submitActivityOrder();
                } else {
                    orders.submitTransactionOrder();
                }
            }
        } else {
            // Address is not checked for a non-empty orderType.
            if (nickName.equals("") || phoneNum.equals("")) {
                Toast.makeText(orders.getApplicationContext(), "", Toast.LENGTH_SHORT).show();
                return;
            } else if (!AppUtils.isMobileNumber(phoneNum)) {
                Toast.makeText(orders.getApplicationContext(), "手机号格式不对", Toast.LENGTH_SHORT).show();
                return;
            } else {
                // orderType is non-empty here, so submitActivityOrder is the call that runs.
                if (!orders.orderType.equals("")) {
                    orders.submitActivityOrder();
                } else {
                    orders.submitTransactionOrder();
                }
            }
        }
    }
}
