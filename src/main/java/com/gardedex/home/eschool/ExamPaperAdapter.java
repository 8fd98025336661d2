/*
 * List adapter that fills each row's exam item text from the OrderDetail pay status. bindView
 * casts every row object to OrderDetail, so the list must hold only OrderDetail items, or a
 * ClassCastException is thrown.
 */
package com.gardedex.home.eschool;

import com.gardedex.adapter.BaseListAdapter;
import com.gardedex.adapter.ViewHolder;
import com.gardedex.home.R;
import com.gardedex.model.OrderDetail;

import java.util.ArrayList;

class ExamPaperAdapter extends BaseListAdapter {
	final ESchoolTesPaperActivity activity;

	ExamPaperAdapter(ESchoolTesPaperActivity activity, ArrayList objects,
			int mResource) {
		super(objects, mResource);
		this.activity = activity;
	}

	public void bindExamItem(ViewHolder viewHolder, OrderDetail orderDetail) {
		viewHolder.setText2(R.id.eschooltest_exam_item,
				orderDetail.getPayStatus());
	}

	@Override
	public void bindView(ViewHolder viewHolder, Object data) {
		bindExamItem(viewHolder, (OrderDetail) data);

	}
}
