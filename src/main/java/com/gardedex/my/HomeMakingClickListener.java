/*
 * Sends the user from MyShopEnter to Login when memberId is the empty string and to HomeMaking
 * otherwise; a null memberId also takes the HomeMaking path.
 */
package com.gardedex.my;

import android.view.View;

import com.gardedex.home.venture.HomeMaking;
import com.gardedex.util.IntentUtil;

class HomeMakingClickListener implements View.OnClickListener {

    final MyShopEnter enter;

    HomeMakingClickListener(MyShopEnter enter){
        this.enter = enter;
    }

    @Override
    public void onClick(View v) {
        if ("".equals(enter.memberId))
            IntentUtil.startActivity(enter, Login.class);
        else
            IntentUtil.startActivity(enter, HomeMaking.class);
    }

}
