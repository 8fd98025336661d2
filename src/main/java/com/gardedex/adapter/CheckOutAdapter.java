/*
 * Adapter for the checkout list. Each row shows an item's name, description, unit price, count and
 * a line total computed as price times count. Rows reuse their CheckOutHolder through the view
 * tag.
 */
package com.gardedex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardedex.home.R;
import com.gardedex.model.GoodsItem;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CheckOutAdapter extends BaseAdapter {
	ArrayList items;
	private LayoutInflater inflater;
	private int layoutResId;

	public CheckOutAdapter(Context context, ArrayList results, int layoutResId) {
		this.items = results;
		this.layoutResId = layoutResId;
		inflater = LayoutInflater.from(context);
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

		GoodsItem data = (GoodsItem) items.get(position);
		CheckOutHolder item;
		// Field lookups run only for freshly inflated rows; recycled rows get the holder from
		// their tag.
		if (convertView == null) {
			item = new CheckOutHolder(this);
			convertView = inflater.inflate(layoutResId, null);

			item.storeName = (TextView) convertView.findViewById(R.id.storeName);
			item.price = (TextView) convertView.findViewById(R.id.checkOut_price);
			item.description = (TextView) convertView
					.findViewById(R.id.checkOut_description);
			item.number = (TextView) convertView
					.findViewById(R.id.checkOut_number);
			item.singlePrice = (TextView) convertView
					.findViewById(R.id.checkOut_singlePrice);
			convertView.setTag(item);
		} else {
			item = (CheckOutHolder) convertView.getTag();
		}
		// The line total is computed exactly in BigDecimal and shown as a float. Unit price "9.9"
		// with count 2 gives 19.8, shown as "￥19.8". getPrice must be a numeric string, or the
		// BigDecimal constructor throws NumberFormatException.
		float price = new BigDecimal(data.getPrice())
				.multiply(new BigDecimal(data.getStockCount())).floatValue();

		item.storeName.setText(data.getName());
		item.price.setText("￥" + price);
		item.description.setText(data.getContent());
		// The count is followed by the unit character 件, for example "2件".
		item.number.setText(data.getStockCount() + "件");
		item.singlePrice.setText("￥" + data.getPrice());
		return convertView;
	}
}
