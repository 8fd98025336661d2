/*
 * Binds a list of ShopDetail items to rows of the psychology_article layout. getView inflates a
 * row only when no recycled view is offered, and keeps the row's five child views in an
 * ArticleViewHolder stored as the view tag. On every bind it refills four texts from the item's
 * getters. It then starts an image load into the row's ImageView through ImageRequests.load, using
 * this adapter's own ImageLoader.
 */
package com.gardedex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageLoader.ImageListener;
import com.gardedex.home.R;
import com.gardedex.model.ShopDetail;
import com.gardedex.util.AppConfig;
import com.gardedex.util.VolleyImageCache;
import com.gardedex.util.ImageRequests;

import java.util.ArrayList;

public class ArticleAdapter extends BaseAdapter{
	private Context context;	
	/**
	 * Raw list, so every read casts to ShopDetail; an element of any other type throws
	 * ClassCastException in getView.
	 */
	ArrayList items;
	private ImageLoader imageLoader;
	
	/**
	 * Instances share one Volley queue; each builds its own image loader.
	 */
	public ArticleAdapter(Context context, ArrayList items) {
		super();
		this.context = context;
		this.items = items;
		imageLoader = new ImageLoader(ImageRequests.queue(this.context), new VolleyImageCache());
	}
	
	/**
	 * Only swaps the reference, so the caller must call notifyDataSetChanged for the list to
	 * redraw; null must not be passed because getCount calls size on it.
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
		// The position doubles as the id, so ids do not stay stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArticleViewHolder holder;
		
		// A null convertView means no recycled row is available, so inflate one and look up its
		// views once; a recycled row brings its holder back through getTag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.psychology_article, null);
			holder = new ArticleViewHolder();
			
			holder.titleText = (TextView)convertView.findViewById(R.id.article_item_title);
			holder.clickCountText = (TextView)convertView.findViewById(R.id.article_item_clickcount);
			holder.timeText = (TextView)convertView.findViewById(R.id.article_item_time);
			holder.image = (ImageView) convertView.findViewById(R.id.article_item_pic);
			holder.statusText = (TextView)convertView.findViewById(R.id.article_item_status);
			convertView.setTag(holder);
		}else {
			holder = (ArticleViewHolder)convertView.getTag();
		}
		
		// The texts come from unlike getters: title from getShopIntro, click count from
		// getOpenTime, time from getShopCategory, status from getOwnerName.
		holder.titleText.setText(((ShopDetail) items.get(position)).getShopIntro());
		holder.clickCountText.setText(((ShopDetail) items.get(position)).getOpenTime());
		holder.timeText.setText(((ShopDetail) items.get(position)).getShopCategory());
		holder.statusText.setText(((ShopDetail) items.get(position)).getOwnerName());
		
		// The image URL is imageBaseUrl with getShopNotice appended by plain concatenation; no
		// separator is added.
		String url = AppConfig.imageBaseUrl + ((ShopDetail) items.get(position)).getShopNotice();
		// Volley's default listener shows image_loss while the request runs and also when it
		// fails.
		ImageListener listener = ImageLoader.getImageListener(holder.image,
				R.drawable.image_loss, R.drawable.image_loss);
		ImageRequests.load(imageLoader, holder.image, url, listener);
		
		return convertView;
	}

}
