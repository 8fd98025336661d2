package com.gardedex.home.venture;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.gardedex.home.R;
import com.gardedex.util.ToastUtil;

import java.math.BigDecimal;

/**
 * 多种功能的Handler（列表底部提示、总价、是否全选刷新）
 *
 */
class ShopGoodsHandler extends Handler {
	final ShopGoods shopGoods;
	ShopGoodsHandler(ShopGoods shopgoods) {
		super();
		shopGoods = shopgoods;
	}
	@Override
	public void handleMessage(Message message) {
		if (message.what == 100) {
			shopGoods.listView.q();
			ToastUtil.show(shopGoods, shopGoods.getResources().getString(R.string.endhint));
		} else if (message.what == 10) {
			// message.obj must be a Float. The BigDecimal round trip returns the same float, so
			// 12.5 is shown as 12.5 after the prefix. A value of 0 or less hides priceLayout.
			float f = new BigDecimal(((Float) message.obj).floatValue()).floatValue();
			if (f > 0.0F) {
				shopGoods.totalPriceView.setText((new StringBuilder("\uFFE5")).append(f).toString());
				shopGoods.priceLayout.setVisibility(View.VISIBLE);
			} else {
				shopGoods.priceLayout.setVisibility(View.GONE);
			}
		} else if (message.what == 11) {
			// allChecked becomes the opposite of the box: obj true checks the box and sets
			// allChecked false.
			shopGoods.allChecked = !((Boolean) message.obj).booleanValue();
			shopGoods.checkAllBox.setChecked(((Boolean) message.obj).booleanValue());
		}
	}
}
