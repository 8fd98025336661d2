/*
 * List adapter that fills each desire row from a UserInfo. The base adapter calls bindView for
 * each item, and bindView casts the item and hands it to bindDesireItem.
 */
package com.gardedex.home;

import java.util.ArrayList;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.adapter.ViewHolder;
import com.gardedex.model.UserInfo;

class DesireListAdapter extends BaseListAdapter {
    final Psychology psychology;

    DesireListAdapter(Psychology psychology, ArrayList func, int resourceId) {
        super(func, resourceId);
        this.psychology = psychology;
    }

    /**
     * Copies five UserInfo values into the row's five text views, one getter per view id.
     */
    public void bindDesireItem(ViewHolder holder, UserInfo item) {
        holder.setText2(R.id.desire_item_title, item.getGender());
        holder.setText2(R.id.desire_item_nickname, item.getCity());
        holder.setText2(R.id.desire_item_time, item.getBirthday());
        holder.setText2(R.id.desire_item_status, item.getZipcode());
        holder.setText2(R.id.desire_item_kind, item.getToken());

    }

    @Override
    public void bindView(ViewHolder holder, Object obj) {
        // Every item in the backing list must be a UserInfo, or this cast throws
        // ClassCastException.
        UserInfo item = (UserInfo) obj;
        bindDesireItem(holder, item);
    }
}
