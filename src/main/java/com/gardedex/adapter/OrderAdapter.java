/*
 * Lists FilterInfo orders in life_order_item rows, each with a title, price text, image and a
 * button labelled from the getMaterial() status code. Button taps go to OrderButtonListener. That
 * listener either opens one of this adapter's GenericDialog confirmations or, for districts "4"
 * and "5", starts AnswerActivity. The confirm listeners send a Message to the constructor's
 * Handler: what 0 or 1 for paying, 2 for receiving and 3 for participating. The owning screen does
 * the actual work. The dialog field refers only to the most recently shown dialog.
 */
package com.gardedex.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.gardedex.home.R;
import com.gardedex.home.psychology.AnswerActivity;
import com.gardedex.model.FilterInfo;
import com.gardedex.util.AppConfig;
import com.gardedex.util.GenericDialog;
import com.gardedex.util.VolleyImageCache;
import com.gardedex.util.ImageRequests;

import java.util.ArrayList;

public class OrderAdapter extends BaseAdapter {
	Context context;	
    private ImageLoader imageLoader;
    /**
     * Package-visible so the listeners can read items. They resolve their stored position when the
     * tap happens, so after setItems they see the new list.
     */
    ArrayList items = new ArrayList();
	private GenericDialog dialog;
	/**
	 * Receives the what codes 0 to 3 from the confirm listeners.
	 */
	Handler handler;
    
	public OrderAdapter(Context ctx, ArrayList items, Handler handler) {
		this.context = ctx;
		this.handler = handler;
        this.items = items;
        imageLoader = new ImageLoader(ImageRequests.queue(context), new VolleyImageCache());
	}
	
	/**
	 * On confirm, ReceiveConfirmListener sends what 2 with this item's getPageNo().
	 */
	void showReceiveDialog(int pos) {
		   dialog = GenericDialog.create(context, 
				   "提示", "确定收货吗?", "确定", 
				    new ReceiveConfirmListener(this, pos), "取消", 
					new ReceiveCancelListener(this));
		   dialog.setButton1Background(R.drawable.btn_default_popsubmit);
		   dialog.show();
	}
	
	/**
	 * flag passes through to PayConfirmListener. Flag 1 yields message what 0, and any other value
	 * yields what 1.
	 */
	final void showPayDialog(int pos, int flag) {
		   dialog = GenericDialog.create(context, 
				   "提示", "确定支付吗?", "确定", 
				   new PayConfirmListener(this, flag, pos), "取消", 
				   new PayCancelListener(this));
		   dialog.setButton1Background(R.drawable.btn_default_popsubmit);
		   dialog.show();
	}
	
	/**
	 * For district "4" or "5", AnswerActivity opens with ac_id set to getMaxPrice() and ao_id set
	 * to getMinPrice(). Each is concatenated onto "" so it becomes text. Any other district asks
	 * for confirmation, which sends what 3.
	 */
	final void handleParticipate(int pos) {
		if (((FilterInfo)items.get(pos)).getDistrict().equals("4") ||
			((FilterInfo)items.get(pos)).getDistrict().equals("5")) {

			 Intent intent = new Intent(context, AnswerActivity.class);
		  	 intent.putExtra("ac_id", ""+((FilterInfo)items.get(pos)).getMaxPrice());
			 intent.putExtra("ao_id", ""+((FilterInfo)items.get(pos)).getMinPrice());
			 context.startActivity(intent);
		} else {
		   dialog = GenericDialog.create(context, 
				   "提示", "确定已参与了吗?", "确定", 
				    new ParticipateConfirmListener(this, pos), "取消",
				    new ParticipateCancelListener(this));		    
		    dialog.setButton1Background(R.drawable.btn_default_popsubmit);
		    dialog.show();
		}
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

	/**
	 * Every field is rebound on each call, because a recycled row still shows the previous item's
	 * values.
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		OrderHolder holder;
		if (view == null) {			
			view = LayoutInflater.from(context).inflate(
					R.layout.life_order_item, null);	    
		
		 holder = new OrderHolder();
		
		 holder.titleView = (TextView) view.findViewById(R.id.order_title_txt);
		 holder.priceView = (TextView) view.findViewById(R.id.order_price_txt);
		 holder.payButton = (Button) view.findViewById(R.id.order_btn_pay);
		 holder.imageView = (ImageView) view.findViewById(R.id.order_image);

		 view.setTag(holder);
		} else {
			holder = (OrderHolder) view.getTag();
		}

		 holder.titleView.setText(((FilterInfo)items.get(position)).getKeyword());

		/*
		 *  0: 等待支付
		 *  1: 等待发货
		 *  2: 等待收货
		 *  3: 订单完成
		 *  4: 等待参与
		 *  5: 退款处理
		 * */
		if (((FilterInfo)items.get(position)).getMaterial().equals("0")) {
			holder.payButton.setText("等待支付");
		} else if (((FilterInfo)items.get(position)).getMaterial().equals("1")) {
			holder.payButton.setText("等待发货");
		} else if (((FilterInfo)items.get(position)).getMaterial().equals("2")) {
			holder.payButton.setText("等待收货");
		} else if (((FilterInfo)items.get(position)).getMaterial().equals("3")) {
			holder.payButton.setText("订单完成");
		} else if (((FilterInfo)items.get(position)).getMaterial().equals("4")) {
			holder.payButton.setText("等待参与");
		} else if (((FilterInfo)items.get(position)).getMaterial().equals("5")) {
			holder.payButton.setText("退款处理");
		} else {
			// Any code outside 0 to 5 gets this label. OrderButtonListener gives these codes, and
			// "3", no tap action.
			holder.payButton.setText("订单异常");
		}
		
	   holder.priceView.setText(((FilterInfo)items.get(position)).getRegion());

	   // The image URL is AppConfig.imageBaseUrl followed by getCategory().
	   String url = new StringBuilder(String.valueOf(AppConfig.imageBaseUrl)).append(((FilterInfo)items.get(position)).getCategory()).toString();
	   ImageLoader.ImageListener listener = ImageLoader.getImageListener(holder.imageView, 
				R.drawable.image_loss, R.drawable.image_loss);
		ImageRequests.load(imageLoader, holder.imageView, url, listener);
	   
		// A new listener is set on every bind, so it replaces the one left by the row's previous
		// position.
		holder.payButton.setOnClickListener(new OrderButtonListener(this, position));
		
		return view;
	}
}
