package com.gardedex.home;

import android.os.Message;

class AlipayPaymentRunnable implements Runnable {
    final PayBaseActivity activity;
    private final String orderInfo;

    AlipayPaymentRunnable(PayBaseActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        // Runs the Alipay SDK call and posts its result to the activity's handler
        com.alipay.sdk.app.d alipay = new com.alipay.sdk.app.d(activity);
        String result = alipay.a(orderInfo);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
