/*
 * Opens ShopGoodsDetail for a tapped row of ShopGoods' list, passing the goods id, shop id, row
 * index and a fixed flag, and then finishes ShopGoods.
 */
package com.gardedex.home.venture;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardedex.home.R;
import com.gardedex.model.GoodsItem;

/**
 * 列表图片监听事件
 *
 */
class ShopGoodsItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final ShopGoods shopGoods;

	ShopGoodsItemClickListener(ShopGoods shopgoods) {
		super();
		shopGoods = shopgoods;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		Intent intent = new Intent(shopGoods, ShopGoodsDetail.class);
		// g_Id is the tagline of goods[i - 1], and shopIndex is that same index i - 1 as a string,
		// so row 1 sends "0"; A is always the int 1.
		intent.putExtra("g_Id", ((GoodsItem) shopGoods.goods.get(i - 1)).tagline);
		intent.putExtra("s_Id", shopGoods.shopId);
		intent.putExtra("shopIndex", (new StringBuilder()).append(i - 1).toString());
		intent.putExtra("A", 1);
		shopGoods.startActivity(intent);
		// finish() removes ShopGoods from the back stack, so leaving the detail screen does not
		// return here.
		shopGoods.finish();
		shopGoods.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
