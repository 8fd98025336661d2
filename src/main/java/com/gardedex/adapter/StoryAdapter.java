/*
 * Lists MessageInfo entries in storyrelay_item rows with three text fields and a status label
 * taken from getReceiver(). Rows are recycled through a StoryHolder kept in the view tag.
 */
package com.gardedex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardedex.home.R;
import com.gardedex.model.MessageInfo;

import java.util.ArrayList;

public class StoryAdapter extends BaseAdapter {
	private Context context;
	LayoutInflater inflater;
    /**
     * Has no initial value, so a null list from the constructor or setItems makes getCount throw.
     */
    ArrayList items;
    
	public StoryAdapter(Context ctx, ArrayList items) {
		this.context = ctx;
		this.inflater = LayoutInflater.from(context);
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
	public View getView(int position, View view, ViewGroup parent) {
		StoryHolder holder;
		if (view == null) {
			holder = new StoryHolder();
			view = LayoutInflater.from(context).inflate(
					R.layout.storyrelay_item, null);
			holder.titleView = (TextView) view.findViewById(R.id.story_item_title);
			holder.nicknameView = (TextView) view.findViewById(R.id.story_item_nickname);
		    holder.timeView = (TextView) view.findViewById(R.id.story_item_time);
		    holder.statusView = (TextView) view.findViewById(R.id.story_item_status);

		    view.setTag(holder);
		} else {
			holder = (StoryHolder) view.getTag();
		}

		// The title shows getContent(), the nickname field shows getSendTime(), and the time field
		// shows getSender().
		holder.titleView.setText(((MessageInfo)items.get(position)).getContent());
		holder.nicknameView.setText(((MessageInfo)items.get(position)).getSendTime());				
		holder.timeView.setText(((MessageInfo)items.get(position)).getSender());
	
		
		// Matching uses exact strings. For example, "1" shows 已录用, while "3" or "" falls through
		// to 不通过.
		if (((MessageInfo)items.get(position)).getReceiver().equals("0")) {
		   holder.statusView.setText("未录用");
		} else if (((MessageInfo)items.get(position)).getReceiver().equals("1")) {
			holder.statusView.setText("已录用");
		} else if (((MessageInfo)items.get(position)).getReceiver().equals("2")) {
			holder.statusView.setText("审核中");
		} else {
			holder.statusView.setText("不通过");
		}
		
		return view;
	}
}
