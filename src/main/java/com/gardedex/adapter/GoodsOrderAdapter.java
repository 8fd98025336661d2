/*
 * Lists GoodsItem orders as my_order_item rows whose status button starts the next step for that
 * order. getView fills five texts and an image, then attaches an OrderActionClickListener for the
 * row position. That listener calls showPayDialog or showReceiveDialog. The confirm listeners of
 * those dialogs report to the handler passed into the constructor, and their cancel listeners just
 * close the dialog.
 */
package com.gardedex.adapter;

import android.content.Context;
import android.os.Handler;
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
import com.gardedex.model.GoodsItem;
import com.gardedex.util.AppConfig;
import com.gardedex.util.GenericDialog;
import com.gardedex.util.VolleyImageCache;
import com.gardedex.util.ImageRequests;

import java.util.ArrayList;

public class GoodsOrderAdapter extends BaseAdapter {
	Context context;
	/**
	 * The constructor replaces this empty initial list with its argument, so passing null leaves
	 * the field null.
	 */
	ArrayList items = new ArrayList();
	Handler handler;
	private ImageLoader imageLoader;
	/**
	 * Holds the dialog shown most recently; each show method overwrites it.
	 */
	private GenericDialog popupDialog;
	
	public GoodsOrderAdapter(Context context, ArrayList items, Handler handler) {
		super();
		this.context = context;
		this.items = items;

		// All instances share one Volley queue; each gets its own image loader.
		imageLoader = new ImageLoader(ImageRequests.queue(this.context), new VolleyImageCache());
		this.handler = handler;
	}
	
	
	 /**
	  * Confirming sends message 12 with the whole GoodsItem at the position, which is fixed when
	  * the dialog opens.
	  */
	 void showPayDialog(int position){
		popupDialog = GenericDialog.create(
				context,
				"提示",
				"确定支付吗?",
				"确定",
				new GoodsOrderPayConfirmListener(this, position),
				"取消",
				new GoodsOrderPayCancelListener(this));
		popupDialog.setButton1Background(R.drawable.btn_default_popsubmit);
		popupDialog.show();
	}
	    
	
	/**
	 * Confirming sends message 11 with the item's getShipFee value; cancelling sends nothing.
	 */
	final void showReceiveDialog(int position) {
		popupDialog = GenericDialog.create(
		context,
		"提示",
		"确定收货吗?",
		"确定",
		new GoodsOrderReceiveConfirmListener(this, position),
		"取消",
		new GoodsOrderReceiveCancelListener(this));
		popupDialog.setButton1Background(R.drawable.btn_default_popsubmit);
		popupDialog.show();
	}


	/**
	 * Swaps the list without notifying observers. Positions already held by open dialogs or
	 * listeners will then index into the new list.
	 */
	public void setItems(ArrayList items) {
		this.items = items;
	}


	@Override
	public int getCount() {
		return this.items.size();
	}


	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}


	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.my_order_item, null);	
			holder = new OrderViewHolder();	
			holder.statusButton = (Button)convertView.findViewById(R.id.myorder_item_status);
			holder.shopText = (TextView)convertView.findViewById(R.id.myorder_item_shop);
			holder.contentText = (TextView)convertView.findViewById(R.id.myorder_item_content);
			holder.totalPriceText = (TextView)convertView.findViewById(R.id.myorder_item_totalprice);
			holder.numText = (TextView)convertView.findViewById(R.id.myorder_item_num);
			holder.image = (ImageView) convertView.findViewById(R.id.myorder_item_img);
			convertView.setTag(holder);
		}else {
			holder = (OrderViewHolder)convertView.getTag();
		}
		// The button's label is the same status string that OrderActionClickListener compares, so
		// the text shown decides what a click does.
		holder.statusButton.setText(((GoodsItem) items.get(position)).getStatus());
		holder.shopText.setText(((GoodsItem) items.get(position)).getMaterial());
		holder.contentText.setText(((GoodsItem) items.get(position)).getShipFee());
		holder.totalPriceText.setText(((GoodsItem) items.get(position)).getUnit());
		holder.numText.setText(((GoodsItem) items.get(position)).getSpec());
		
		// The URL appends getOriginalPrice to imageBaseUrl; image_loss is used both while loading
		// and on error.
		String url = AppConfig.imageBaseUrl + ((GoodsItem) items.get(position)).getOriginalPrice();
		ImageListener listener = ImageLoader.getImageListener(holder.image, R.drawable.image_loss, R.drawable.image_loss);
		ImageRequests.load(imageLoader, holder.image, url, listener);
		
		// A new listener on every bind replaces the recycled row's old one, so a click always uses
		// this row's current position.
		holder.statusButton.setOnClickListener(new OrderActionClickListener(this, position));
			
		return convertView;
	}

}
