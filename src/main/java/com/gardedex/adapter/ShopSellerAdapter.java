/*
 * Seller order list adapter. Each row shows an order's name, phone, price, address, order id and a
 * status button. Rows whose status is 待发货 get a highlighted button that opens the shipping screen
 * through ExamGridAdapter. All other rows get the layout's default button look back and no click
 * handler, so recycled rows do not keep the highlight.
 */
package com.gardedex.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.gardedex.home.R;
import com.gardedex.model.GoodsItem;

import java.util.ArrayList;

public class ShopSellerAdapter extends BaseAdapter {
	Context context;
	ArrayList items;
	/**
	 * Default text colors and background of the status button. They are captured from a freshly
	 * inflated row so they can be restored on recycled rows.
	 */
	private ColorStateList statusTextColors;
	private Drawable.ConstantState statusBackground;

	public ShopSellerAdapter(Context context, ArrayList items) {
		super();
		this.context = context;
		this.items = items;
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ShopSellerHolder item;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.my_shopseller_item, null);
			
			item = new ShopSellerHolder();
			item.status = (Button) convertView
					.findViewById(R.id.shopseller_item_status);
			statusTextColors = item.status.getTextColors();
			Drawable statusBg = item.status.getBackground();
			// The ConstantState is kept rather than the drawable, so each restore builds a new
			// drawable instead of sharing one instance across rows.
			statusBackground = statusBg == null ? null : statusBg.getConstantState();
			item.name = (TextView) convertView
					.findViewById(R.id.shopseller_item_name);
			item.phone = (TextView) convertView
					.findViewById(R.id.shopseller_item_phone);
			item.price = (TextView) convertView
					.findViewById(R.id.shopseller_item_price);
			item.address = (TextView) convertView
					.findViewById(R.id.shopseller_item_address);
			item.orderId = (TextView) convertView
					.findViewById(R.id.shopseller_item_orderid);
			convertView.setTag(item);
		} else {
			item = (ShopSellerHolder) convertView.getTag();
		}
		item.status.setText(((GoodsItem) items.get(position)).getStatus());
		// Fields map oddly: name comes from getWeight, phone from getColor, price from getUnit,
		// address from getSize and order id from getShipFee.
		item.name.setText(((GoodsItem) items.get(position)).getWeight());
		item.phone.setText(((GoodsItem) items.get(position)).getColor());
		item.price.setText(((GoodsItem) items.get(position)).getUnit());
		item.address.setText(((GoodsItem) items.get(position)).getSize());
		item.orderId.setText(((GoodsItem) items.get(position)).getShipFee());

		// getStatus must be non-null. The comparison is exact, so any other text takes the default
		// branch.
		if (((GoodsItem) items.get(position)).getStatus().equals("待发货")) {
			item.status.setTextColor(0xFFFFFFFF);
			item.status.setBackgroundResource(R.drawable.btn_into);
			// A new listener captures this row's position on each bind.
			item.status.setOnClickListener(new ExamGridAdapter(this,position));
		} else {
			// Restoring here undoes the white text and btn_into background that a recycled row may
			// carry.
			item.status.setTextColor(statusTextColors);
			item.status.setBackgroundDrawable(statusBackground == null ? null
					: statusBackground.newDrawable(context.getResources()));
			item.status.setOnClickListener(null);
		}
		return convertView;
	}

	
}
