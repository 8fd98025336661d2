/*
 * Maps the first four positions of SmallShop's list to ShopInfo, starting it with a ShopType_id
 * extra and a fixed title extra for each position.
 */
package com.gardedex.home.venture;

import android.view.View;
import android.widget.AdapterView;

import com.gardedex.util.IntentUtil;

/**
 * 按分类查找店铺列表图标事件监听
 *
 */
class SmallShopItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final SmallShop smallShop;

	SmallShopItemClickListener(SmallShop smallshop) {
		super();
		smallShop = smallshop;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		// Position i sends ShopType_id i + 1 as a string; for example, position 2 sends "3". Any
		// position above 3 matches no case, so the tap does nothing.
		switch (i) {
		case 0:
			IntentUtil.startWithExtras(smallShop, ShopInfo.class, new String[][] { { "ShopType_id", "1" }, { "title", "\u597D\u5403\u5634" } });
			break;
		case 1:
			IntentUtil.startWithExtras(smallShop, ShopInfo.class, new String[][] { { "ShopType_id", "2" }, { "title", "\u4E94\u5F69\u82D1" } });
			break;
		case 2:
			IntentUtil.startWithExtras(smallShop, ShopInfo.class, new String[][] { { "ShopType_id", "3" }, { "title", "\u4FCF\u5973\u7EA2" } });
			break;
		case 3:
			IntentUtil.startWithExtras(smallShop, ShopInfo.class, new String[][] { { "ShopType_id", "4" }, { "title", "\u519C\u6C11\u753B" } });
			break;
		}
	}
}
