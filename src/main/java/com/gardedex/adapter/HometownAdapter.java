/*
 * Binds a list of OrderItem records to hometown_item rows, reusing each recycled row through a
 * HometownHolder kept in the row's tag. Each adapter builds its own Volley ImageLoader. getView
 * fills the text fields from the item's getters, then asks ImageRequests to load a picture into
 * the row. setItems only swaps the list, so the caller still has to notify the list view.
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
import com.gardedex.home.R;
import com.gardedex.model.OrderItem;
import com.gardedex.util.AppConfig;
import com.gardedex.util.VolleyImageCache;
import com.gardedex.util.ImageRequests;

import java.util.ArrayList;

public class HometownAdapter extends BaseAdapter {
	private Context context;	
    private ImageLoader imageLoader;
    /**
     * Raw list. Every read casts the element to OrderItem, so any other element type throws
     * ClassCastException in getView.
     */
    private ArrayList items = new ArrayList();
	
	public HometownAdapter(Context ctx, ArrayList items) {
		this.context = ctx;
		this.items = items;
		// All adapter instances share one request queue bound to the application context.
        imageLoader = new ImageLoader(ImageRequests.queue(context), new VolleyImageCache());
	}
	
	/**
	 * Replaces the reference without copying and without calling notifyDataSetChanged.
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

	/**
	 * A null view means there is no recycled row, so the row is inflated and its children are
	 * cached. Otherwise the cached holder skips repeated findViewById calls.
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		HometownHolder holder;
		if (view == null) {
			holder = new HometownHolder();	    
			view = LayoutInflater.from(context).inflate(
					R.layout.hometown_item, null);
			holder.titleView = (TextView) view.findViewById(R.id.title_txt);
			holder.priceView = (TextView) view.findViewById(R.id.price_txt);
		    holder.timeView = (TextView) view.findViewById(R.id.time_txt);
		    holder.clickCountView = (TextView) view.findViewById(R.id.clickCount_txt);
		    holder.imageView = (ImageView) view.findViewById(R.id.image);

		    view.setTag(holder);
		} else {
			holder = (HometownHolder) view.getTag();
		}

		// The title field shows getDate().
		holder.titleView.setText(((OrderItem)items.get(position)).getDate());
		// Extra codes "3", "4" and "5" append the literal 积分 to the summary, and any other code
		// appends R.string.yuan. For example, summary 120 with extra "4" shows "120积分".
		if (((OrderItem)items.get(position)).getExtra().equals("4") || 
			((OrderItem)items.get(position)).getExtra().equals("3") || 
			((OrderItem)items.get(position)).getExtra().equals("5")) {
		    holder.priceView.setText(new StringBuilder(String.valueOf(
		    		((OrderItem)items.get(position)).getSummary())).append("积分").toString());
		} else {
		   holder.priceView.setText(new StringBuilder(String.valueOf(
				   ((OrderItem)items.get(position)).getSummary())).append(
		    		context.getResources().getString(R.string.yuan)).toString());
		}
		
		// Each 'T' in getImageUrl() becomes a space before display, so "xTy" shows as "x y".
		holder.timeView.setText(((OrderItem)items.get(position)).getImageUrl().replace('T', ' '));
		// The text is click_count_str_s, then getStatus(), then click_count_str_e, in that order.
		holder.clickCountView.setText(new StringBuilder(context.getResources().getString(R.string.click_count_str_s)).
			    append(((OrderItem)items.get(position)).getStatus()).
			    append(context.getResources().getString(R.string.click_count_str_e)).toString());

		// The image URL is AppConfig.imageBaseUrl followed directly by getAuthor(), with no
		// separator added.
		String url = new StringBuilder(String.valueOf(AppConfig.imageBaseUrl)).append(((OrderItem)items.get(position)).getAuthor()).toString();
		// image_loss serves as both the placeholder and the error image.
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(holder.imageView, 
				R.drawable.image_loss, R.drawable.image_loss);
		ImageRequests.load(imageLoader, holder.imageView, url, listener);
		
		return view;
	}
}
