/*
 * Adapter for the policy news list. Each row shows an entry's material text as the title and its
 * size text as the creation time. Views are cached through PolicyNewsHolder in the row tag.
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

public class PolicyNewsAdapter extends BaseAdapter {

	private Context context;
	LayoutInflater inflater;
	ArrayList items;

	public PolicyNewsAdapter(Context context, ArrayList items) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	/**
	 * This only swaps the list reference. The view redraws after the caller calls
	 * notifyDataSetChanged.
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

		PolicyNewsHolder item = null;

		if (convertView == null) {
			item = new PolicyNewsHolder();
			convertView = inflater.inflate(R.layout.my_policynews_item, null);
			item.title = (TextView) convertView
					.findViewById(R.id.policynews_title);

			item.createTime = (TextView) convertView
					.findViewById(R.id.policynews_createtime);

			convertView.setTag(item);
		} else {
			item = (PolicyNewsHolder) convertView.getTag();
		}

		item.title.setText(((GoodsInfo) items.get(position)).material);
		// The time line is filled from the size field of the same GoodsInfo entry.
		item.createTime.setText(((GoodsInfo) items.get(position)).size);
		return convertView;
	}

}
