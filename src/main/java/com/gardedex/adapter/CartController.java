/*
 * Cart list adapter that shows each goods item with image, price, count and a check box, and
 * tracks check state per position in a shared static map. Tapping a count leads to
 * showQuantityDialog. The dialog's confirm listener works on the adapter's quantity field and
 * posts to the adapter's own GoodsHandler. That handler updates the row and sends the recomputed
 * total to the callbackHandler given by the owning screen. The constructor and setItems both
 * refill the check map, so every position has an entry.
 */
package com.gardedex.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.gardedex.home.R;
import com.gardedex.model.GoodsItem;
import com.gardedex.util.AppConfig;
import com.gardedex.util.VolleyImageCache;
import com.gardedex.util.ImageRequests;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class CartController extends BaseAdapter {
	private LayoutInflater inflater;

	/**
	 * This map is static, so every instance shares one map from row position to Boolean. Each
	 * constructor call replaces it.
	 */
	private static HashMap checkedStates;

	private ImageLoader imageLoader;

	private int layoutResId;
	ArrayList items;

	/**
	 * Working quantity of the open dialog. It is seeded from the row's count and read back on
	 * confirm.
	 */
	int quantity = 0;

	EditText quantityEdit;
	Handler callbackHandler;
	/**
	 * Receives what 1 messages (update the row count and the total) and what 2 messages (refresh
	 * the dialog's edit field).
	 */
	Handler handler = new GoodsHandler(this);

	Context context;

	public CartController(Context context, ArrayList items,
			Handler callbackHandler, int layoutResId) {
		this.context = context;
		this.items = items;

		// Volley 框架加载图片
		imageLoader = new ImageLoader(ImageRequests.queue(this.context), new VolleyImageCache());
		this.callbackHandler = callbackHandler;
		this.layoutResId = layoutResId;
		inflater = LayoutInflater.from(context);
		checkedStates = new HashMap();
		resetChecked();
	}

	// 弹出默认数量面板
	final void showQuantityDialog(int args, TextView quantityView) {
		View view = inflater.inflate(R.layout.number_update, null);
		Button subBtn = (Button) view.findViewById(R.id.numSub);
		Button addBtn = (Button) view.findViewById(R.id.numAdd);
		quantityEdit = (EditText) view.findViewById(R.id.edt);
		quantityEdit.setText(String.valueOf(args));

		subBtn.setOnClickListener(new QuantityListener(this));
		addBtn.setOnClickListener(new QuantityListener(this));

		// quantity starts at the row's current count, so confirming without edits re-applies the
		// same count.
		quantity = args;
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setView(view).setPositiveButton("确定",
				new BuyConfirmListener(this, quantityView))
				.setNegativeButton("取消", null).create();
		builder.show();
	}

	public static HashMap getCheckedStates() {
		return checkedStates;
	}

	/**
	 * Sums unit price times count over items whose favorite flag is set. Each product is
	 * multiplied exactly in BigDecimal before it is converted to float. For example, price "12.5"
	 * with count 3 adds 37.5.
	 */
	final float getCheckedTotal() {
		float sum = 0;
		for (int i = 0; i < items.size(); i++) {
			GoodsItem item = (GoodsItem) items.get(i);
			// 循环获取所选商品总费用
			if (item.getFavorite()) {
				float itemPrice = new BigDecimal(item.getPrice())
						.multiply(new BigDecimal(item.getStockCount()))
						.floatValue();
				sum += itemPrice;
			}
		}
		return sum;
	}

	// 判断全选，全不选
	final boolean isAllChecked() {
		// Stops at the first unchecked position. Every index below items.size() must already be in
		// the map, which resetChecked ensures. An empty list counts as all checked.
		boolean status = true;
		for (int i = 0; i < items.size(); i++) {
			if (!(Boolean) getCheckedStates().get(i)) {
				status = false;
				break;
			}
		}
		return status;
	}

	/**
	 * Writes false for positions 0 to size-1. Keys at or above the new size, left from an earlier
	 * longer list, stay in the map.
	 */
	public void resetChecked() {
		for (int i = 0; i < items.size(); ++i) {
			getCheckedStates().put(i, false);
		}
	}

	public void setItems(ArrayList items) {
		this.items = items;
		// 重置勾选状态
		resetChecked();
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
		GoodsItem data = (GoodsItem) items.get(position);

		SelectableItemHolder item;

		if (convertView == null) {
			convertView = inflater.inflate(this.layoutResId, null);
			item = new SelectableItemHolder(this);
			item.titleView = (TextView) convertView
					.findViewById(R.id.homeshopgoods_item_name);
			item.imageView = (ImageView) convertView
					.findViewById(R.id.homeshopgoods_item_img);
			item.priceView = (TextView) convertView
					.findViewById(R.id.homeshopgoods_item_price);
			item.countView = (TextView) convertView
					.findViewById(R.id.homeshopgoods_item_buyNum);
			item.checkBox = (CheckBox) convertView
					.findViewById(R.id.homeshopgoods_item_check);

			convertView.setTag(item);
		} else {
			item = (SelectableItemHolder) convertView.getTag();
		}

		item.titleView.setText(data.getName());

		// The image path is taken from getOriginalPrice and appended to the server base URL.
		String url = AppConfig.BASE_URL + data.getOriginalPrice();
		// The same drawable shows while loading and on error.
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(item.imageView,
				R.drawable.image_loss, R.drawable.image_loss);
		ImageRequests.load(imageLoader, item.imageView, url, listener);

		item.priceView.setText(data.getPrice());

		// The position tag lets the count click and BuyConfirmListener find the item this row
		// shows.
		item.countView.setTag(position);
		item.countView.setText(String.valueOf(data.getStockCount()));
		item.countView.setOnClickListener(new PageNumberListener(this));

		item.checkBox.setTag(position);
		// The check state comes from the map, not the view, so a recycled row shows the state for
		// its new position.
		item.checkBox.setChecked((Boolean) getCheckedStates().get(position));
		item.checkBox.setOnCheckedChangeListener(new ItemCheckListener(this));

		return convertView;
	}
}
