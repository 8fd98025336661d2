/*
 * List adapter for order detail rows. bindView overrides the BaseListAdapter hook, casts each item
 * to GoodsItem and fills the row's name, unit price and quantity views.
 */
package com.gardedex.my.shop;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.adapter.ViewHolder;
import com.gardedex.home.R;
import com.gardedex.model.GoodsItem;

import java.util.ArrayList;

class OrderItemAdapter extends BaseListAdapter {

    final MyShopSellerDetail owner;
    
    OrderItemAdapter(final MyShopSellerDetail owner, final ArrayList data, final int layout) {
        super(data, layout);
        this.owner = owner;
    }
    
    public void bindItem(ViewHolder holder, GoodsItem goodsItem) {
        holder.setText2(R.id.orderdetail_item_name, goodsItem.getName());
        // Example: price 5 shows as 5元/件; getNumber already carries its 件 suffix from
        // MyShopSellerDetail.onSuccess.
        holder.setText2(R.id.orderdetail_item_price, goodsItem.getPrice() + "元/件");
        holder.setText2(R.id.orderdetail_item_number, goodsItem.getNumber());
    }

    @Override
    public void bindView(ViewHolder holder, Object item) {
        bindItem(holder, (GoodsItem)item);
    }
}
