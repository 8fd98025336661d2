/*
 * Adapter for exchange records. Each row shows the entry's material as the title, its name field
 * as the time, and a status text decoded from the grade code. Views are cached in RecordHolder.
 */
package com.gardedex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardedex.home.R;
import com.gardedex.model.GoodsInfo;

import java.util.ArrayList;

public class RecordAdapter extends BaseAdapter {
	private Context context;
	private ArrayList items;

	public RecordAdapter(Context context, ArrayList items) {
		super();
		this.context = context;
		this.items = items;
	}

	/**
	 * Replaces the list reference only; callers refresh the view themselves.
	 */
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

		RecordHolder item;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.my_record_item, null);
			item = new RecordHolder();
			item.title = (TextView) convertView
					.findViewById(R.id.record_item_title);

			item.status = (TextView) convertView
					.findViewById(R.id.record_item_status);

			item.time = (TextView) convertView
					.findViewById(R.id.record_item_time);
			convertView.setTag(item);
		} else {
			item = (RecordHolder) convertView.getTag();
		}
		item.title.setText(((GoodsInfo) items.get(position)).material);
		item.time.setText(((GoodsInfo) items.get(position)).name);
		// grade must be non-null. "0" shows 兑换成功, "1" shows 正在申请 and "2" shows 申请成功. Any other
		// value falls through to 申请失败.
		if (((GoodsInfo) items.get(position)).grade.equals("0")) {// 兑换成功
			item.status.setText("兑换成功");
		} else if (((GoodsInfo) items.get(position)).grade.equals("1")) {// 正在申请
			item.status.setText("正在申请");
		} else if (((GoodsInfo) items.get(position)).grade.equals("2")) {// 申请成功
			item.status.setText("申请成功");
		} else {// 申请失败
			item.status.setText("申请失败");
		}
		return convertView;
	}
}
