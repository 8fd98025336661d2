/*
 * Binds the OrderDetail rows built by Ask into the list item layout, setting four text fields per
 * row.
 */
package com.gardedex.home.rights;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.adapter.ViewHolder;
import com.gardedex.home.R;
import com.gardedex.model.OrderDetail;

import java.util.ArrayList;

class AskItemAdapter extends BaseListAdapter {
    final Ask ask;

    AskItemAdapter(Ask ask, ArrayList itemLists, int layout) {
        super(itemLists, layout);
        this.ask = ask;
    }

    /**
     * Ask fills shipStatus with the question or title, goodsCount with the answer or content, and
     * buyerName with the date, which only rights rows carry.
     */
    public void bindItem(ViewHolder holder, OrderDetail item) {
        holder.setText2(R.id.readexam_item_txt1, item.getShipStatus());
        holder.setText2(R.id.readexam_item_txt2, item.getPayAmount());
        holder.setText2(R.id.readexam_item_txt3, item.getGoodsCount());
        holder.setText2(R.id.readexam_item_txt4, item.getBuyerName());
    }

    @Override
    public void bindView(ViewHolder holder, Object item) {
        // Every item must be an OrderDetail; any other type throws ClassCastException here.
        this.bindItem(holder, (OrderDetail) item);
    }
}
