/*
 * Generic list adapter base. Subclasses supply bindView. getView gets a row holder for the
 * configured layout, binds the item at that position to it and returns the holder's root view. A
 * null list counts as empty.
 */
package com.gardedex.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * 通用适配器基类
 *
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	private int layoutResId;

	private ArrayList items;

	public abstract void bindView(ViewHolder holder, Object item);

	public BaseListAdapter(ArrayList items, int layoutResId) {
		this.items = items;
		this.layoutResId = layoutResId;
	}

	/**
	 * This only swaps the list reference. The list view redraws after the caller calls
	 * notifyDataSetChanged.
	 */
	public void setItems(ArrayList items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items != null ? items.size() : 0;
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

		ViewHolder holder = ViewHolder.get(parent.getContext(), convertView,
				parent, layoutResId, position);
		bindView(holder, getItem(position));
		return holder.getRootView();
	}
}
