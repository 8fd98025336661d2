/*
 * Fills rows of MyDesire's list from UserInfo elements: bindView, the BaseListAdapter override,
 * casts each element and hands it to bindItem.
 */
package com.gardedex.my;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.adapter.ViewHolder;
import com.gardedex.home.R;
import com.gardedex.model.UserInfo;

import java.util.ArrayList;

class DesireListAdapter extends BaseListAdapter {

    final MyDesire desire;

    DesireListAdapter(MyDesire desire, ArrayList items, int itemSourceId) {
        super(items, itemSourceId);
        this.desire = desire;
    }

    /**
     * Five UserInfo getters feed five text views: gender goes to the title, city to the nickname,
     * birthday to the time, zipcode to the status and token to the kind.
     */
    public void bindItem(ViewHolder holder, UserInfo item) {
        holder.setText2(R.id.desire_item_title, item.getGender());
        holder.setText2(R.id.desire_item_nickname, item.getCity());
        holder.setText2(R.id.desire_item_time, item.getBirthday());
        holder.setText2(R.id.desire_item_status, item.getZipcode());
        holder.setText2(R.id.desire_item_kind, item.getToken());
    }

    @Override
    public void bindView(ViewHolder holder, Object item) {
        // Every element in items must be a UserInfo, or this cast throws ClassCastException.
        bindItem(holder, (UserInfo) item);
    }

}
