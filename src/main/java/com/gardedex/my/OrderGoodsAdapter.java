/*
 * Fills rows of the goods list in OrderDetails: bindView casts each element to GoodsItem, and
 * bindItem writes its name, price and number.
 */
package com.gardedex.my;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.adapter.ViewHolder;
import com.gardedex.home.R;
import com.gardedex.model.GoodsItem;

import java.util.ArrayList;

class OrderGoodsAdapter extends BaseListAdapter {

    final OrderDetails details;

    OrderGoodsAdapter(OrderDetails details, ArrayList items, int itemSourceId) {
        super(items, itemSourceId);
        this.details = details;
    }

    public void bindItem(ViewHolder holder, GoodsItem item) {
        holder.setText2(R.id.orderdetail_item_name, item.getName());
        // The suffix 元/件 is appended to the price, so a price of 12.5 shows as 12.5元/件.
        holder.setText2(R.id.orderdetail_item_price, item.getPrice()
                + "元/件");
        holder.setText2(R.id.orderdetail_item_number, item.getNumber());
    }

    @Override
    public void bindView(ViewHolder holder, Object item) {
        // An element that is not a GoodsItem makes this cast throw ClassCastException.
        bindItem(holder, (GoodsItem) item);
    }

}
