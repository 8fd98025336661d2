/*
 * Click listener on MyShopGoodsDetail that opens ImageShower with the owner's picUrl under the
 * G_Pic extra, read at click time.
 */
package com.gardedex.my.shop;

import android.view.View;

import com.gardedex.util.IntentUtil;

class ImageClickListener implements View.OnClickListener {

    final MyShopGoodsDetail owner;
    
    ImageClickListener(final MyShopGoodsDetail owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        IntentUtil.launchWithExtras(this.owner, ImageShower.class, new String[][] {{"G_Pic", this.owner.picUrl}});
    }
}
