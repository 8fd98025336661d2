/*
 * Opens the question form from Ask's publish button, and sends users whose memberId is empty to
 * Login instead.
 */
package com.gardedex.home.rights;

import android.view.View;

import com.gardedex.my.Login;
import com.gardedex.util.IntentUtil;

class OpenAskListener implements View.OnClickListener {
    final Ask ask;

    OpenAskListener(Ask ask) {
        this.ask = ask;
    }

    @Override
    public void onClick(View v) {
        // 未登录时先跳转登录
        if ("".equals(ask.memberId)) {
            IntentUtil.start(ask, Login.class);
        } else {
            IntentUtil.start(ask, AskQ.class);
        }

    }
}
