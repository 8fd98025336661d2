/*
 * Binds GoodsItem records to my_shopgoods_item rows, reusing each recycled row through a
 * ShopGoodsHolder in its tag. The right-hand panel is hidden once at inflation. The price and
 * number views are hidden on every bind. Each adapter instance builds its own Volley ImageLoader.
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
import com.gardedex.model.GoodsItem;
import com.gardedex.util.AppConfig;
import com.gardedex.util.VolleyImageCache;
import com.gardedex.util.ImageRequests;

import java.util.ArrayList;

public class ShopGoodsAdapter extends BaseAdapter {
	private Context context;
	private ImageLoader imageLoader;
    /**
     * Raw, package-visible list whose elements must be GoodsItem, or the casts in getView throw.
     */
    ArrayList items = new ArrayList();
	
	public ShopGoodsAdapter(Context ctx, ArrayList items) {
		this.context = ctx;
        this.items = items;
        // All adapter instances share one request queue.
		
        imageLoader = new ImageLoader(ImageRequests.queue(context), new VolleyImageCache());
	}
	
	/**
	 * Swaps the list reference only; the list view is not notified here.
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
	public View getView(int position, View view, ViewGroup parent) {
		ShopGoodsHolder holder;
		// A null view means no recycled row, so the row is inflated and its children cached.
		// Otherwise the holder comes from the tag.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(		                    
					R.layout.my_shopgoods_item, null);    	 
			
			holder = new ShopGoodsHolder();
		    
		    holder.clickCountView = (TextView) view.findViewById(R.id.shopinfo_item_clickcount);
		    holder.nameView = (TextView) view.findViewById(R.id.shopinfo_item_name);
		    holder.imageView = (ImageView) view.findViewById(R.id.shopinfo_item_img);	
		    holder.priceView = (TextView) view.findViewById(R.id.shopinfo_item_price);
		    holder.numberView = (TextView) view.findViewById(R.id.shopinfo_item_number);
		    // Buyers' rows have no delete panel; only the owner's swipe list shows it.
		    view.findViewById(R.id.shopinfo_item__right).setVisibility(View.GONE);
		    view.setTag(holder);
		} else {
			holder = (ShopGoodsHolder) view.getTag();
		}

		// Set on each bind, so these two stay hidden whatever state a recycled row carries.
		holder.priceView.setVisibility(View.GONE);
		holder.numberView.setVisibility(View.GONE);
		
		// The shopinfo_item_clickcount field shows getOwnerName(), and the name field shows
		// getThumbnail().
		holder.clickCountView.setText(((GoodsItem)items.get(position)).getOwnerName());
		holder.nameView.setText(((GoodsItem)items.get(position)).getThumbnail());	

		// The image URL is AppConfig.imageBaseUrl followed by getShopName(). image_loss shows
		// while loading and on error.
		String url = new StringBuilder(String.valueOf(AppConfig.imageBaseUrl)).append(((GoodsItem)items.get(position)).getShopName()).toString();
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(holder.imageView, 
				R.drawable.image_loss, R.drawable.image_loss);
		ImageRequests.load(imageLoader, holder.imageView, url, listener);
		
		return view;
	}
}
