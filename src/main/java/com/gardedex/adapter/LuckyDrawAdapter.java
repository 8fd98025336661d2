/*
 * Lists lucky draw GoodsInfo entries as luckydraw_item rows whose state comes from getTags: "0",
 * "1", or anything else. Only a "1" row gets an enabled exchange control. Clicking it opens
 * showExchangeDialog, whose confirm listener sends message 50 with the item's description to the
 * handler. Its cancel listener only closes the dialog.
 */
package com.gardedex.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardedex.home.R;
import com.gardedex.model.GoodsInfo;

import java.util.ArrayList;

public class LuckyDrawAdapter extends BaseAdapter{
	private Context context;
	LayoutInflater inflater;
	ArrayList items;
	Handler handler;
	
	public LuckyDrawAdapter(Context c, ArrayList items, Handler handler) {
		super();
		this.context = c;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.handler = handler;
	}
	
	/**
	 * The builder's context is wrapped in the Holo theme, so the dialog uses that theme rather
	 * than the hosting context's.
	 */
	protected void showExchangeDialog(int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				new ContextThemeWrapper(context,
						android.R.style.Theme_Holo));
		builder.setTitle("提示")
				.setMessage("确定兑换吗?")
				.setPositiveButton("确定",
						new ExchangeConfirmListener(this,
								position)).setNegativeButton("取消",
						new ExchangeCancelListener(this));
		builder.show();
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LuckyDrawViewHolder holder;
		if (convertView == null) {
			holder = new LuckyDrawViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.luckydraw_item, null);
			holder.nameText = (TextView)convertView.findViewById(R.id.luckydraw_item_name);
			holder.timeText = (TextView)convertView.findViewById(R.id.luckydraw_item_time);
			holder.statusText = (TextView)convertView.findViewById(R.id.luckydraw_item_status);
			convertView.setTag(holder);
		}else {
			holder = (LuckyDrawViewHolder)convertView.getTag();
		}
		// Time text comes from getShipping; the status text set from getTags here is overwritten
		// in every branch below.
		holder.timeText.setText(((GoodsInfo) items.get(position)).getShipping());
		holder.statusText.setText(((GoodsInfo) items.get(position)).getTags());
		// getTags must not be null, since equals is called on it. "0" means no prize: both texts
		// say so, and the status is grey and disabled.
		if (((GoodsInfo) items.get(position)).getTags().equals("0")) {
			holder.nameText.setText("未中奖");
			holder.statusText.setText("未中奖");
			holder.statusText.setBackgroundResource(R.color.gray);
			holder.statusText.setEnabled(false);
		}else if(((GoodsInfo) items.get(position)).getTags().equals("1")){
			holder.nameText.setText(((GoodsInfo) items.get(position)).getWarranty());
			holder.statusText.setText("兑换");
			holder.statusText.setBackgroundResource(R.color.checked);
			holder.statusText.setEnabled(true);
			holder.statusText.setOnClickListener(new LuckyDrawExchangeClickListener(this, position));
		}else {
			holder.nameText.setText(((GoodsInfo) items.get(position)).getWarranty());
			holder.statusText.setText("已兑换");
			holder.statusText.setBackgroundResource(R.color.gray);
			holder.statusText.setEnabled(false);
		}
		return convertView;
	}
	
	
}
