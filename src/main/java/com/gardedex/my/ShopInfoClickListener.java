/*
 * Opens MyShopInfo from MyShopEnter, or Login when memberId equals the empty string; because the
 * check uses "".equals, a null memberId still opens MyShopInfo.
 */
package com.gardedex.my;

import android.view.View;

import com.gardedex.my.shop.MyShopInfo;
import com.gardedex.util.IntentUtil;

class ShopInfoClickListener implements View.OnClickListener {

    final MyShopEnter enter;

    ShopInfoClickListener(MyShopEnter enter){
        this.enter = enter;
    }

    @Override
    public void onClick(View v) {
        if ("".equals(enter.memberId))
            IntentUtil.startActivity(enter, Login.class);
        else
            // 打开MyShopInfo
            IntentUtil.startActivity(enter, MyShopInfo.class);
    }

}
