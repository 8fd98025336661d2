/*
 * Adapter for Publish lists whose items are UserInfo objects: bindView casts each item and
 * delegates to bindDesireItem, which writes five UserInfo getters into five text views of the row.
 */
package com.gardedex.my;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.adapter.ViewHolder;
import com.gardedex.home.R;
import com.gardedex.model.UserInfo;

import java.util.ArrayList;

/**
 * The Publish reference is stored but not used in binding.
 */
class PublishDesireAdapter extends BaseListAdapter {
    final Publish publish;

     PublishDesireAdapter(Publish object, ArrayList arraylist, int i) {
        super(arraylist, i);
        publish = object;
    }

    /**
     * Getters and view ids pair by position, not by name: gender to title, city to nickname,
     * birthday to time, zipcode to status, token to kind.
     */
    public void bindDesireItem(ViewHolder viewholder, UserInfo userinfo) {
        viewholder.setText2(R.id.desire_item_title, userinfo.getGender());
        viewholder.setText2(R.id.desire_item_nickname, userinfo.getCity());
        viewholder.setText2(R.id.desire_item_time, userinfo.getBirthday());
        viewholder.setText2(R.id.desire_item_status, userinfo.getZipcode());
        viewholder.setText2(R.id.desire_item_kind, userinfo.getToken());
    }

    @Override
    public void bindView(ViewHolder viewholder, Object obj) {
        // An item that is not a UserInfo throws ClassCastException.
        bindDesireItem(viewholder, (UserInfo)obj);
    }
}
