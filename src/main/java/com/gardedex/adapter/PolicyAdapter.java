/*
 * Policy center adapter that shows each entry's title and an icon in an active or greyed look,
 * depending on the stored score. For every row it reads p_Score from ScoreInfo storage through
 * ToastUtil. It compares that score with the entry's width value as a threshold and picks the
 * first or second drawable set for positions 0 to 10. With no stored score, every row takes the
 * greyed branch.
 */
package com.gardedex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardedex.home.R;
import com.gardedex.model.GoodsInfo;
import com.gardedex.util.ToastUtil;

import java.util.ArrayList;

/**
 * 政策中心适配器
 * 
 * 
 */
public class PolicyAdapter extends BaseAdapter {

	private Context context;
	private ArrayList items;
	/**
	 * Recreated on every getView call and used only inside it.
	 */
	private ToastUtil prefs;

	public PolicyAdapter(Context context, ArrayList items) {
		super();
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PolicyHolder item;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.my_policy_item, null);
			item = new PolicyHolder();
			item.title = (TextView) convertView
					.findViewById(R.id.policy_item_title);
			item.icon = (ImageView) convertView
					.findViewById(R.id.policy_item_img);
			convertView.setTag(item);
		} else {
			item = (PolicyHolder) convertView.getTag();
		}

		item.title.setText(((GoodsInfo) items.get(position)).material);
		// Title and icon are re-enabled first because a recycled row may have been disabled by an
		// earlier bind.
		item.title.setEnabled(true);
		item.icon.setEnabled(true);

		prefs = new ToastUtil(context, "ScoreInfo", Context.MODE_PRIVATE);
		String scoreStr = prefs.getString("p_Score");
		// An empty stored string means no score. In that case the title is disabled and only the
		// second drawable set is used.
		if (!"".equals(scoreStr)) {// 已有积分
			// Both the score and the entry's width must parse as floats, or Float.valueOf throws
			// NumberFormatException. For example, score 80 against width 60 passes (80 ≥ 60) and
			// shows the first set; against width 90 it fails.
			Float score = Float.valueOf(scoreStr);
			if (score >= Float
					.valueOf(((GoodsInfo) items.get(position)).width)) {
				if (position == 0) {
					item.icon.setImageResource(R.drawable.kepu1);
				} else if (position == 1) {
					item.icon.setImageResource(R.drawable.baozhi1);
				} else if (position == 2) {
					item.icon.setImageResource(R.drawable.gongzu1);
				} else if (position == 3) {
					item.icon.setImageResource(R.drawable.xuli1);
				} else if (position == 4) {
					item.icon.setImageResource(R.drawable.jiankang1);
				} else if (position == 5) {
					item.icon.setImageResource(R.drawable.yingji1);
				} else if (position == 6) {
					item.icon.setImageResource(R.drawable.pingan1);
				} else if (position == 7) {
					item.icon.setImageResource(R.drawable.jingdian1);
				} else if (position == 8) {
					item.icon.setImageResource(R.drawable.gonghui1);
					// Positions 8, 9 and 10 have their icon disabled in every branch, even when
					// the score is high enough.
					item.icon.setEnabled(false);
				} else if (position == 9) {
					item.icon.setImageResource(R.drawable.fanxiang1);
					item.icon.setEnabled(false);
				} else if (position == 10) {
					item.icon.setImageResource(R.drawable.wenti1);
					item.icon.setEnabled(false);
				} else {
					// Positions past 10 fall back to the launcher icon when the threshold is met.
					item.icon.setImageResource(R.drawable.ic_launcher);
				}
			} else {

				// Below the threshold the title is disabled, the same as with no score.
				item.title.setEnabled(false);
				if (position == 0) {
					item.icon.setImageResource(R.drawable.kepu2);
				} else if (position == 1) {
					item.icon.setImageResource(R.drawable.baozhi2);
				} else if (position == 2) {
					item.icon.setImageResource(R.drawable.gongzu2);
				} else if (position == 3) {
					item.icon.setImageResource(R.drawable.xueli2);
				} else if (position == 4) {
					item.icon.setImageResource(R.drawable.jiankang2);
				} else if (position == 5) {
					item.icon.setImageResource(R.drawable.yingji2);
				} else if (position == 6) {
					item.icon.setImageResource(R.drawable.pingan2);
				} else if (position == 7) {
					item.icon.setImageResource(R.drawable.jingdian2);
				} else if (position == 8) {
					item.icon.setImageResource(R.drawable.gonghui2);
					item.icon.setEnabled(false);
				} else if (position == 9) {
					item.icon.setImageResource(R.drawable.fanxiang2);
					item.icon.setEnabled(false);
				} else if (position == 10) {
					item.icon.setImageResource(R.drawable.wenti2);
					item.icon.setEnabled(false);
				} else {
					// Past position 10 the image is cleared and logo2 is set as the background
					// instead.
					item.icon.setImageDrawable(null);
					item.icon.setBackgroundResource(R.drawable.logo2);
				}
			}
		} else {// 没有积分
			item.title.setEnabled(false);
			if (position == 0) {
				item.icon.setImageResource(R.drawable.kepu2);
			} else if (position == 1) {
				item.icon.setImageResource(R.drawable.baozhi2);
			} else if (position == 2) {
				item.icon.setImageResource(R.drawable.gongzu2);
			} else if (position == 3) {
				item.icon.setImageResource(R.drawable.xueli2);
			} else if (position == 4) {
				item.icon.setImageResource(R.drawable.jiankang2);
			} else if (position == 5) {
				item.icon.setImageResource(R.drawable.yingji2);
			} else if (position == 6) {
				item.icon.setImageResource(R.drawable.pingan2);
			} else if (position == 7) {
				item.icon.setImageResource(R.drawable.jingdian2);
			} else if (position == 8) {
				item.icon.setImageResource(R.drawable.gonghui2);
				item.icon.setEnabled(false);
			} else if (position == 9) {
				item.icon.setImageResource(R.drawable.fanxiang2);
				item.icon.setEnabled(false);
			} else if (position == 10) {
				item.icon.setImageResource(R.drawable.wenti2);
				item.icon.setEnabled(false);
			} else {
				item.icon.setImageDrawable(null);
				item.icon.setBackgroundResource(R.drawable.logo2);
			}
		}
		return convertView;
	}

}
