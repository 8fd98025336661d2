/*
 * Shows a list of GoodsInfo items as my_award_item rows, each with three texts, an image and an
 * exchange button. Rows are recycled through an AwardViewHolder kept as the view tag. Each bind
 * rewrites the texts and starts an image load from awardImageBaseUrl plus the item's videoUrl. It
 * also gives the button an AwardExchangeClickListener, which only shows a toast.
 */
package com.gardedex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.gardedex.home.R;
import com.gardedex.model.GoodsInfo;
import com.gardedex.util.AppConfig;
import com.gardedex.util.VolleyImageCache;
import com.gardedex.util.ImageRequests;

import java.util.ArrayList;

public class AwardAdapter extends BaseAdapter{
	/**
	 * Package-visible so AwardExchangeClickListener can read it to build its toast.
	 */
	Context context;
	LayoutInflater inflater;
	ArrayList items;
	private ImageLoader imageLoader;	
	
	public AwardAdapter(Context c, ArrayList items) {
		this.context = c;
		this.inflater = LayoutInflater.from(c);
		this.items = items;
		// All instances share one Volley queue; each gets its own image loader.
		imageLoader = new ImageLoader(ImageRequests.queue(this.context), new VolleyImageCache());
	}

	/**
	 * Replaces the list without notifying observers, so call notifyDataSetChanged afterwards;
	 * never pass null, since getCount calls size on it.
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
		AwardViewHolder holder;
		// Inflate and look up views only when nothing is recycled; otherwise the holder saved with
		// setTag is reused.
		if (convertView == null) {
			holder = new AwardViewHolder();
			convertView = inflater.inflate(R.layout.my_award_item, null);
			holder.stockText = (TextView)convertView.findViewById(R.id.award_item_stock);
			holder.priceText = (TextView)convertView.findViewById(R.id.award_item_price);
			holder.nameText = (TextView)convertView.findViewById(R.id.award_item_name);
			holder.image = (ImageView) convertView.findViewById(R.id.award_item_img);
			holder.exchangeButton = (Button)convertView.findViewById(R.id.award_item_btn);
			convertView.setTag(holder);
		}else {
			holder = (AwardViewHolder)convertView.getTag();
		}
		// Each text comes straight from a GoodsInfo field: stock from sales, price from image, and
		// name from detailUrl.
		holder.stockText.setText(((GoodsInfo) items.get(position)).sales);
		holder.priceText.setText(((GoodsInfo) items.get(position)).image);
		holder.nameText.setText(((GoodsInfo) items.get(position)).detailUrl);
		
		// The URL is awardImageBaseUrl with videoUrl appended directly; image_loss serves as both
		// the loading and the error image.
		String url = AppConfig.awardImageBaseUrl + ((GoodsInfo) items.get(position)).videoUrl;
		ImageListener listener = ImageLoader.getImageListener(holder.image, R.drawable.image_loss, R.drawable.image_loss);
		ImageRequests.load(imageLoader, holder.image, url, listener);
		
		// A new listener is set on every bind and replaces whatever a recycled row carried; it
		// keeps only the adapter, because its action is the same for every row.
		holder.exchangeButton.setOnClickListener(new AwardExchangeClickListener(this));
		
		return convertView;
	}
	
	
}
