/*
 * Lists TransactionItem entries as hometown_item rows with a title, price, time, a
 * status-dependent line and an image. Rows are recycled through TransactionViewHolder tags, so
 * each bind must reset anything a branch changes. For that reason every path sets both the color
 * and the text of the status line. Those paths use defaultClickCountColors to restore the layout's
 * own color.
 */
package com.gardedex.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.gardedex.home.R;
import com.gardedex.model.TransactionItem;
import com.gardedex.util.AppConfig;
import com.gardedex.util.VolleyImageCache;
import com.gardedex.util.ImageRequests;

import java.util.ArrayList;

public class TransactionAdapter extends BaseAdapter{
	private Context context;
	private ArrayList items = new ArrayList();
	private ImageLoader imageLoader;
	/**
	 * The click-count view's text colors as inflated, captured from the first row created.
	 * Branches that show the click count restore these after another bind has tinted a recycled
	 * row with the checked color.
	 */
	private ColorStateList defaultClickCountColors;
	
	/**
	 * All instances share one Volley request queue; each creates its own image loader backed by a
	 * new VolleyImageCache.
	 */
	public TransactionAdapter(Context context, ArrayList items) {
		super();
		this.context = context;		
		this.items = items;
		imageLoader = new ImageLoader(ImageRequests.queue(context), new VolleyImageCache());
	}
	
	/**
	 * Replaces the list without notifying observers; call notifyDataSetChanged afterwards, and do
	 * not pass null.
	 */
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
		TransactionViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.hometown_item, null);
			holder = new TransactionViewHolder();			
			holder.titleText = (TextView)convertView.findViewById(R.id.title_txt);
			holder.priceText = (TextView)convertView.findViewById(R.id.price_txt);
			holder.timeText = (TextView)convertView.findViewById(R.id.time_txt);
			holder.clickCountText = (TextView)convertView.findViewById(R.id.clickCount_txt);
			// Captured only once, before any bind can recolor the view, so the value is the
			// layout's own color.
			if (defaultClickCountColors == null) {
				defaultClickCountColors = holder.clickCountText.getTextColors();
			}
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			convertView.setTag(holder);
		}else {
			holder = (TransactionViewHolder)convertView.getTag();
		}
		holder.titleText.setText(((TransactionItem) items.get(position)).getTitle());
		// The price is followed by the yuan string resource and concatenated as is, so a price of
		// 15 shows as 15 followed by that suffix.
		holder.priceText.setText(((TransactionItem) items.get(position)).getPrice()+context.getResources().getString(R.string.yuan));
		// Each 'T' in getCreateTime becomes a space, so "aTb" shows as "a b"; a null time throws.
		holder.timeText.setText(((TransactionItem) items.get(position)).getCreateTime().replace('T',' '));		
		
		// A null status shows the click count, just like status "1"; for a count of 12 the text is
		// click_count_str_s, then 12, then click_count_str_e.
		if (((TransactionItem) items.get(position)).getStatus() == null) {			
			holder.clickCountText.setTextColor(defaultClickCountColors);
			holder.clickCountText.setText(context.getResources().getString(R.string.click_count_str_s) + ((TransactionItem) items.get(position)).getClickCount() + context.getResources().getString(R.string.click_count_str_e));
		}else {
			String status = ((TransactionItem) items.get(position)).getStatus();					
			// "0" shows under review, "2" shows review failed, and any other non-null value shows
			// sold; all three use the checked color.
			if (status.equals("0")) {
				holder.clickCountText.setTextColor(context.getResources().getColor(R.color.checked));
				holder.clickCountText.setText("审核中");
			}else if(status.equals("1")){
				holder.clickCountText.setTextColor(defaultClickCountColors);
				holder.clickCountText.setText(context.getResources().getString(R.string.click_count_str_s) + ((TransactionItem) items.get(position)).getClickCount() + context.getResources().getString(R.string.click_count_str_e));
			}else if (status.equals("2")) {
				holder.clickCountText.setTextColor(context.getResources().getColor(R.color.checked));
				holder.clickCountText.setText("审核失败");
			}else{
				holder.clickCountText.setTextColor(context.getResources().getColor(R.color.checked));
				holder.clickCountText.setText("已出售");
			}
		}
		
		// The URL is imageBaseUrl with getImage appended; image_loss is shown while loading and on
		// failure.
		String url = AppConfig.imageBaseUrl + ((TransactionItem) items.get(position)).getImage();
		ImageListener listener = ImageLoader.getImageListener(holder.image,
				R.drawable.image_loss, R.drawable.image_loss);
		ImageRequests.load(imageLoader, holder.image, url, listener);
		return convertView;
	}

}
