/*
 * Shows a list of KeyValuePair entries, building a fresh PairRowView for each row.
 */
package com.gardedex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.gardedex.model.KeyValuePair;

import java.util.List;

public class PairRowAdapter extends BaseAdapter {
	private List items;
	private Context context;
	public PairRowAdapter(Context ctx, List items) {
		this.context = ctx;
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
	public View getView(int position, View view, ViewGroup parent) {
		// The convertView argument is not used, so every call builds a new row. Elements must be
		// KeyValuePair, or the cast throws.
		KeyValuePair data = (KeyValuePair) items.get(position);
		PairRowView dataRow = new PairRowView(this, context, data);
		return dataRow;
	}
}
