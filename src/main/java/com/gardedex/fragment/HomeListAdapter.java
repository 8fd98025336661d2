/*
 * Binds the home list's rows, whether recycled or newly inflated, to an item's title and time, and
 * loads the row's image from the base URL plus the item's path. One ImageLoader made in the
 * constructor serves every row. A HomeViewHolder stored as each row's tag avoids repeating the
 * view lookups.
 */
package com.gardedex.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.gardedex.home.R;
import com.gardedex.util.AppConfig;
import com.gardedex.util.VolleyImageCache;
import com.gardedex.util.ImageRequests;

import java.util.ArrayList;

class HomeListAdapter extends BaseAdapter {
	final HomeFragment fragment;

	/**
	 * Adapters share one Volley request queue; each builds its own image cache, and every row it
	 * binds shares them.
	 */
	public HomeListAdapter(HomeFragment fragment, ArrayList items) {
		super();
		this.fragment=fragment;
		this.items = items;
		imageLoader = new ImageLoader(
				ImageRequests.queue(fragment.getActivity()), new VolleyImageCache());
	}

	/**
	 * Raw list whose elements getView casts to HomeItem, so it must hold only HomeItem objects.
	 */
	private ArrayList items;

	private ImageLoader imageLoader;

	/**
	 * Only swaps the reference, so the list redraws only after the adapter is told that its data
	 * changed.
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
		// The row id is just the position, so an id does not stay with its item when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeViewHolder holder = null;
		if (convertView == null) {

			convertView = LayoutInflater.from(fragment.getActivity()).inflate(
					R.layout.fragment_home_list_item, null);

			holder = new HomeViewHolder();

			holder.titleView = (TextView) convertView
					.findViewById(R.id.title_txt);
			holder.timeView = (TextView) convertView.findViewById(R.id.time_txt);

			holder.imageView = (ImageView) convertView
					.findViewById(R.id.image);

			convertView.setTag(holder);
		} else {
			holder = (HomeViewHolder) convertView.getTag();
		}
		holder.titleView.setText(((HomeItem) items.get(position)).getTitle());
		holder.timeView.setText(((HomeItem) items.get(position)).getTime());

		String imageUrl = AppConfig.IMAGE_BASE_URL
				+ ((HomeItem) items.get(position)).getImagePath();

		// One drawable serves as both the default image shown while loading and the error image.
		ImageLoader.ImageListener listener = ImageLoader.getImageListener(
				holder.imageView, R.drawable.image_loss, R.drawable.image_loss);
		ImageRequests.load(imageLoader, holder.imageView, imageUrl, listener);

		return convertView;
	}

}
