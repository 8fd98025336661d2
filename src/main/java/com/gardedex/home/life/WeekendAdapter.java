/*
 * List adapter for WeekendActivity rows: BaseListAdapter gets the items and layout, and the
 * bindView override casts each item to UserInfo and fills five text views.
 */
package com.gardedex.home.life;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.adapter.ViewHolder;
import com.gardedex.home.R;
import com.gardedex.model.UserInfo;

import java.util.ArrayList;

class WeekendAdapter extends BaseListAdapter {

    final WeekendActivity activity;

    WeekendAdapter(WeekendActivity activity,ArrayList items, int layoutRes) {
        super(items, layoutRes);

        this.activity = activity;

    }

    /**
     * The UserInfo getters feed the desire_item views as paired here, e.g. getGender goes to the
     * title and getToken to the kind view.
     */
    public void bindItem(ViewHolder holder, UserInfo userInfo) {
        holder.setText2(R.id.desire_item_title, userInfo.getGender());
        holder.setText2(R.id.desire_item_nickname, userInfo.getCity());
        holder.setText2(R.id.desire_item_time, userInfo.getBirthday());
        holder.setText2(R.id.desire_item_status, userInfo.getZipcode());
        holder.setText2(R.id.desire_item_kind, userInfo.getToken());
    }

    @Override
    public void bindView(ViewHolder holder, Object obj) {
        // An item that is not a UserInfo makes this cast throw ClassCastException.
        bindItem(holder, (UserInfo) obj);
    }
}
