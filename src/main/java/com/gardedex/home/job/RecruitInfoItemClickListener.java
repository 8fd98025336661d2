/*
 * Row click handler that RecruitInfo attaches to the recruitment-market and job-posting lists. It
 * opens the detail screen that matches the activity's type and passes the clicked row as the
 * "detail" extra.
 */
package com.gardedex.home.job;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardedex.home.R;

import java.io.Serializable;

/**
 * 岗位招聘-详情跳转
 */
class RecruitInfoItemClickListener implements AdapterView.OnItemClickListener {
	final RecruitInfo activity;

	RecruitInfoItemClickListener(RecruitInfo activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// Type "1" goes to RecruitInfoDetail, "2" to JobPolicyDetail, and anything else to
		// JobInfomationActivity.
		if(activity.type.equals("1")){
			//招聘市场-详情
			Intent it = new Intent(activity, RecruitInfoDetail.class);
			// Subtracts one because the refreshable list puts a header row before the data. Row 1
			// maps to dataList index 0.
			it.putExtra("detail", (Serializable) activity.dataList.get(position - 1));
			activity.startActivity(it);
			activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}else if(activity.type.equals("2")){
			//政策汇编-详情
			Intent it = new Intent(activity, JobPolicyDetail.class);
			it.putExtra("detail", (Serializable) activity.dataList.get(position - 1));
			activity.startActivity(it);
			activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}else{
			//岗位招聘-详情
			Intent it = new Intent(activity, JobInfomationActivity.class);
			it.putExtra("detail", (Serializable) activity.dataList.get(position - 1));
			activity.startActivity(it);
			activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
		}
		
	}

}
