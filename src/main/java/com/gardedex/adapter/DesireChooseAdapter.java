/*
 * Shows UserInfo items as checkable home_desirechoose_item rows and keeps each row's checked state
 * in a static map keyed by position, so the state survives view recycling. The constructor and
 * setItems reset every position to false. getView restores each checkbox from the map and attaches
 * a DesireCheckedChangeListener. That listener writes changes back and reports the totals from
 * getCheckedCount and isAllChecked to the handler.
 */
package com.gardedex.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.gardedex.home.R;
import com.gardedex.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class DesireChooseAdapter extends BaseAdapter {
	private Context context;
	LayoutInflater inflater;
	ArrayList items;
	Handler handler;
	/**
	 * Static, so constructing any adapter replaces this map for every instance; the listener
	 * reaches it through the static getter rather than through its own adapter.
	 */
	private static HashMap checkedStates;

	public DesireChooseAdapter(Context c, ArrayList items, Handler handler) {
		super();
		this.context = c;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.handler = handler;
		// The map must exist before clearChecked runs, because clearChecked fills it with false
		// for indices 0 through size minus one.
		DesireChooseAdapter.checkedStates = new HashMap();
		clearChecked();
	}
	
	public static HashMap getCheckedStates() {
		return DesireChooseAdapter.checkedStates;
	}	
	
	/**
	 * Scans positions in order and stops at the first unchecked one, so an empty list gives true.
	 * Every index below size must have an entry, which clearChecked guarantees; otherwise unboxing
	 * the missing value throws.
	 */
	final boolean isAllChecked() {
		boolean rt;
		int i = 0;
		
		rt = true;
		while (i < items.size()) {
			if (!(Boolean) DesireChooseAdapter.getCheckedStates().get(i)) {
				
				rt = false;
				
				break;
			}
			
			++i;
		}
		
		return rt;
	}
	
	

	public void clearChecked(){
		int i = 0;
		while (i < items.size()) {
			DesireChooseAdapter.getCheckedStates().put(i, false);
			++i;
		}
	}

	public void setItems(ArrayList items) {
		this.items = items;
		// Resets the states to match the new list's indices; entries for indices past the new size
		// stay in the map but are never read.
		clearChecked();
	}
	
	/**
	 * Counts the true entries for indices 0 through size minus one and returns the count boxed,
	 * ready for Message.obj; for example, states {0:true, 1:false, 2:true} give 2.
	 */
	public Object getCheckedCount() {
		int count = 0;
		int i = 0;
		
		while (i < items.size()) {
			if ((Boolean) DesireChooseAdapter.getCheckedStates().get(i)) {
				++count;
			}
			
			++i;
		}
		
		Object val = count;
		return val;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DesireChooseViewHolder holder;
		UserInfo user;
		
		user = (UserInfo) items.get(position);
		
		if (convertView == null) {
			holder = new DesireChooseViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.home_desirechoose_item, null);
			holder.titleText = (TextView)convertView.findViewById(R.id.desirechoose_item_title);
			holder.nicknameText = (TextView)convertView.findViewById(R.id.desirechoose_item_nickname);
			holder.timeText = (TextView)convertView.findViewById(R.id.desirechoose_item_time);
			holder.checkBox  = (CheckBox)convertView.findViewById(R.id.desirechoose_item_cb);
			convertView.setTag(holder);
		}else {
			holder = (DesireChooseViewHolder)convertView.getTag();
		}
		
		holder.titleText.setText(user.getGender());
		holder.nicknameText.setText(user.getCity());
		
		holder.timeText.setText(user.getBirthday());
		// The tag is set before setChecked because on a recycled row setChecked can fire the
		// previous listener; that listener then reads this new position and writes back the value
		// the map already holds.
		holder.checkBox.setTag(position);
		holder.checkBox.setChecked(((Boolean) DesireChooseAdapter.getCheckedStates().get(position)).booleanValue());
		// A fresh listener is attached on each bind, after the checkbox state has been restored.
		holder.checkBox.setOnCheckedChangeListener(new DesireCheckedChangeListener(this));
		
		return convertView;
	}

}
