/*
 * Adapter for a list of test entries. Each row's title is the payStatus text of an OrderDetail,
 * and its icon is picked only by the row position. Views are cached in an EschoolTestHolder kept
 * in the row tag.
 */
package com.gardedex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardedex.home.R;
import com.gardedex.model.OrderDetail;

import java.util.ArrayList;

/**
 * E校园测试列表适配器
 * 
 * 
 */
public class ExamListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList items;

	public ExamListAdapter(Context context, ArrayList items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null when no list is set. getCount, unlike this method, needs a non-null list.
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		EschoolTestHolder item;
		// Views are looked up once per inflated row and then reused from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.eschool_test_item, null);
			item = new EschoolTestHolder();
			item.title = (TextView) convertView
					.findViewById(R.id.eschooltest_item);
			item.icon = (ImageView) convertView
					.findViewById(R.id.eschooltest_img);
			convertView.setTag(item);
		} else {
			item = (EschoolTestHolder) convertView.getTag();
		}
		// The title text comes from getPayStatus of the OrderDetail at this position.
		item.title.setText(((OrderDetail) items.get(position)).getPayStatus());

		// Icons are fixed per position from 0 to 8, and every position from 8 upward shows read12.
		// A longer list repeats that icon. If the list is reordered, the icons stay in place while
		// the titles move.
		if (position == 0) {
			item.icon.setImageResource(R.drawable.read1);
		} else if (position == 1) {
			item.icon.setImageResource(R.drawable.read2);
		} else if (position == 2) {
			item.icon.setImageResource(R.drawable.read3);
		} else if (position == 3) {
			item.icon.setImageResource(R.drawable.read5);
		} else if (position == 4) {
			item.icon.setImageResource(R.drawable.read6);
		} else if (position == 5) {
			item.icon.setImageResource(R.drawable.read7);
		} else if (position == 6) {
			item.icon.setImageResource(R.drawable.read9);
		} else if (position == 7) {
			item.icon.setImageResource(R.drawable.read11);
		} else if (position == 8) {
			item.icon.setImageResource(R.drawable.read12);
		} else {
			item.icon.setImageResource(R.drawable.read12);
		}

		return convertView;
	}

}
