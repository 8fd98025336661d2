/*
 * Shows OrderDetail entries in eschool_tutorial_item rows, reusing each recycled row through a
 * TutorialHolder in its tag. Each row's text comes from getShipStatus(), and its image is picked
 * only by position.
 */
package com.gardedex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardedex.home.R;
import com.gardedex.model.OrderDetail;

import java.util.ArrayList;

public class TutorialAdapter extends BaseAdapter {
	private Context context;
    private ArrayList items;

	public TutorialAdapter(Context ctx, ArrayList items) {
		this.context = ctx;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null when the list is null.
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TutorialHolder holder = null;

		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.eschool_tutorial_item, null);			
			
			holder = new TutorialHolder();
			holder.textView = (TextView) view.findViewById(R.id.tutorial_item_txt);
			holder.imageView = (ImageView) view.findViewById(R.id.tutorial_item_img);
			view.setTag(holder);
		} else {
			holder = (TutorialHolder) view.getTag();
		}

		holder.textView.setText(((OrderDetail)items.get(position)).getShipStatus());

        // The image ignores the item's data. Row 0 and row 1 have their own drawables, and every
        // later row, for example position 5, gets tuoban_xiaohouniao.
        if (position == 0)
        {
           holder.imageView.setImageResource(R.drawable.tuoban_sidianzhong);
        }
        else if (position == 1)
        {
           holder.imageView.setImageResource(R.drawable.tuoban_jiari);
        }
        else 
      {
          holder.imageView.setImageResource(R.drawable.tuoban_xiaohouniao);
        }
		return view;
	} 
}
