/*
 * List adapter that fills each exam row from an OrderDetail. bindView casts the item and delegates
 * to bindExamItem, which writes four values into the row's four text views.
 */
package com.gardedex.home;

import java.util.ArrayList;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.adapter.ViewHolder;
import com.gardedex.model.OrderDetail;

class ESchoolExamAdapter extends BaseListAdapter {
    final ESchool school;

    ESchoolExamAdapter(ESchool school, ArrayList func, int resourceId) {
        super(func, resourceId);
        this.school = school;
    }

    public void bindExamItem(ViewHolder holder, OrderDetail item) {
        holder.setText2(R.id.readexam_item_txt1, item.getShipStatus());
        holder.setText2(R.id.readexam_item_txt2, item.getPayAmount());
        holder.setText2(R.id.readexam_item_txt3, item.getGoodsCount());
        holder.setText2(R.id.readexam_item_txt4, item.getBuyerName());

    }

    @Override
    public void bindView(ViewHolder holder, Object obj) {
        // The backing list must hold only OrderDetail objects; any other type fails this cast.
        OrderDetail item = (OrderDetail) obj;
        bindExamItem(holder, item);

    }
}
