/*
 * Callback through which MyShopGoodsAdapter reports a tapped panel and its row position.
 */
package com.gardedex.adapter;

import android.view.View;

/**
 * 在adapter中，添加监听事件接口类：
 * 
 */
public interface OnItemClickListener {
        public void onItemClick(View view, int postion);
}
