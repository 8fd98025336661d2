/*
 * Binds GoodsItem records to list rows. getView inflates or recycles a my_shopgoods_item row,
 * fills its text views and loads an image whose URL comes from the item's originalPrice. It also
 * sets the right-hand panel to the width given to the constructor. Taps on that panel reach,
 * through ItemClickHandler, whatever OnItemClickListener is set when the tap happens.
 */
package com.gardedex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.gardedex.home.R;
import com.gardedex.model.GoodsItem;
import com.gardedex.util.AppConfig;
import com.gardedex.util.VolleyImageCache;
import com.gardedex.util.ImageRequests;

import java.util.List;

public class MyShopGoodsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Raw list read by getView, where every element is cast to GoodsItem, so any other element
     * type throws ClassCastException when its row is bound; the caller's list is kept by
     * reference.
     */
    List items;
    private ImageLoader imageLoader;
    private int itemWidth = 0;
    OnItemClickListener clickListener = null;
 
    /**
     * All adapters share one Volley request queue. itemWidth is the pixel width given to the
     * right-hand panel of every row.
     */
    public MyShopGoodsAdapter(Context context, List items,int itemWidth) {
        this.context = context;
        this.items = items;       
        RequestQueue requestQueue = ImageRequests.queue(context);
        // Each adapter instance builds its own ImageLoader with a new VolleyImageCache object.
        imageLoader = new ImageLoader(requestQueue, new VolleyImageCache());
        this.itemWidth=itemWidth;
    }
    
    public void setItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }
    
    /**
     * Only swaps the list reference; rows already shown keep their old data until
     * notifyDataSetChanged is called on this adapter.
     */
    public void setItems(List items) {
        this.items = items;       
    }    
    
    @Override
    public int getCount() {
        // A null list throws NullPointerException here; an empty one gives zero rows, so getView
        // is never called.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyShopGoodsHolder viewHolder = null;
        // Inflation and the findViewById lookups run only for a new row; a recycled row reuses the
        // holder stored in its tag, which assumes every recycled view was inflated by this method.
        if (convertView == null) {
            // attachToRoot is false, so the parent supplies layout params but the list itself
            // attaches the returned row.
            convertView = LayoutInflater.from(context).inflate(R.layout.my_shopgoods_item,parent, false);
            viewHolder = new MyShopGoodsHolder();
            viewHolder.clickCount = (TextView) convertView.findViewById(R.id.shopinfo_item_clickcount);
            viewHolder.name = (TextView) convertView.findViewById(R.id.shopinfo_item_name);
            viewHolder.content = (TextView) convertView.findViewById(R.id.shopinfo_item_content);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.shopinfo_item_img);
            viewHolder.price = (TextView) convertView.findViewById(R.id.shopinfo_item_price);
            viewHolder.number = (TextView) convertView.findViewById(R.id.shopinfo_item_number);
            viewHolder.status = (TextView) convertView.findViewById(R.id.shopinfo_item_status);
            viewHolder.container = (LinearLayout) convertView.findViewById(R.id.linearLayout1);
        	viewHolder.rightLayout = (RelativeLayout) convertView.findViewById(R.id.shopinfo_item__right);
        	viewHolder.rightText = (TextView) convertView.findViewById(R.id.shopinfo_item_right_txt);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MyShopGoodsHolder) convertView.getTag();
        }
        // MATCH_PARENT is the flag -1, not a measured width, so the container just fills its
        // parent.
        int screenWidth = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        android.widget.LinearLayout.LayoutParams llp = new android.widget.LinearLayout.LayoutParams(screenWidth,android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        viewHolder.container.setLayoutParams(llp);
        // Reapplied on every bind, recycled or not, so each row's right panel is itemWidth pixels
        // wide and as tall as the row.
        android.widget.LinearLayout.LayoutParams  onelp= new android.widget.LinearLayout.LayoutParams(this.itemWidth,android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        viewHolder.rightLayout.setLayoutParams(onelp);
        
        // 状态
        viewHolder.status.setText(((GoodsItem) items.get(position)).getStatus());
        // 点击率
        viewHolder.clickCount.setText(((GoodsItem) items.get(position)).getClickCount());
        // 标题
        viewHolder.name.setText(((GoodsItem) items.get(position)).getName());
		// 内容
		viewHolder.content.setText(((GoodsItem) items.get(position)).getContent());
		
        // A null originalPrice appends the text "null", and an empty one leaves only the base URL.
        String url = AppConfig.imageBaseUrl + ((GoodsItem) items.get(position)).getOriginalPrice();
        // image_loss is passed as both the default and the error image, so it shows while loading
        // and after a failed request.
        ImageLoader.ImageListener listener = ImageLoader.getImageListener(viewHolder.image, R.drawable.image_loss, R.drawable.image_loss);
        ImageRequests.load(imageLoader, viewHolder.image, url, listener);
		// 价格
		viewHolder.price.setText(((GoodsItem) items.get(position)).getPrice());
		// 数量
		viewHolder.number.setText(((GoodsItem) items.get(position)).getNumber());
		// A new handler is attached on every bind, so a recycled row reports the position it now
		// shows rather than the one it was first built for.
		viewHolder.rightLayout.setOnClickListener(new ItemClickHandler(position));
		return convertView;
    }

    
    /**
     * Reads the adapter's listener at click time, so a listener set after rows were bound still
     * gets clicks; with no listener set, the click is ignored.
     */
    private class ItemClickHandler implements View.OnClickListener {
        private final int position;

        ItemClickHandler(int position) {
            this.position = position;           
        }

        @Override
        public void onClick(View v) {
            if (MyShopGoodsAdapter.this.clickListener != null) {
                MyShopGoodsAdapter.this.clickListener.onItemClick(v, this.position);
            }
        }
    }    
}
