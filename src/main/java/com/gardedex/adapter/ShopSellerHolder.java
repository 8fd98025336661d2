package com.gardedex.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * Per-row view cache, kept in the row's tag by ShopSellerAdapter.
 */
class ShopSellerHolder {

	TextView name; // 姓名
	TextView phone; // 电话
	TextView price;
	TextView address; // 地址
	TextView orderId; // 订单号
	Button status; // 状态
}
