/*
 * List adapter for the hometown online rows: the base adapter calls bindView with each row object,
 * which is cast to UserInfo and handed to bindItem to fill five text views.
 */
package com.gardedex.home.life;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.adapter.ViewHolder;
import com.gardedex.home.R;
import com.gardedex.model.UserInfo;

import java.util.ArrayList;

class HometownOnlineAdapter extends BaseListAdapter {
	private final HometownOnlineActivity hometownActivity;

	HometownOnlineAdapter(HometownOnlineActivity hometownActivity, ArrayList items, int layoutId) {
		super(items, layoutId);
		this.hometownActivity = hometownActivity;
	}
	/**
	 * Mapping is gender to the title view, city to nickname, birthday to time, zipcode to status
	 * and token to kind.
	 */
	public void bindItem(ViewHolder holder, UserInfo info) {
		holder.setText2(R.id.desire_item_title, info.getGender());
		holder.setText2(R.id.desire_item_nickname, info.getCity());
		holder.setText2(R.id.desire_item_time, info.getBirthday());
		holder.setText2(R.id.desire_item_status, info.getZipcode());
		holder.setText2(R.id.desire_item_kind, info.getToken());
	}
	@Override
	public void bindView(ViewHolder holder, Object obj) {
		// A row object that is not a UserInfo throws ClassCastException here.
		bindItem(holder, (UserInfo) obj);
	}
}
