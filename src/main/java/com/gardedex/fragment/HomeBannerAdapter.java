/*
 * Supplies the banner ViewPager with full-size ImageViews built from image paths. loadImages
 * creates one view per path, starts its network load with a placeholder drawable, and appends the
 * view to a list. The pager's callbacks then add and remove those same views by index, and each
 * view also serves as its page's key object.
 */
package com.gardedex.fragment;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.gardedex.home.R;
import com.gardedex.util.AppConfig;
import com.gardedex.util.VolleyImageCache;
import com.gardedex.util.ImageRequests;

import java.util.ArrayList;
import java.util.List;

class HomeBannerAdapter extends PagerAdapter {
	final HomeFragment fragment;

	HomeBannerAdapter(HomeFragment fragment){
		this.fragment=fragment;
		
	}
	/**
	 * Raw list of ImageView pages in load order, where each index equals its page position.
	 */
	private List views = new ArrayList();


	@Override
	public int getCount() {
		if (views == null) {
			return 0;
		}
		return views.size();
	}

	/**
	 * 求给定对象的位置索引。
	 */
	@Override
	public int getItemPosition(Object object) {
		return views.indexOf(object);
	}

	/**
	 * 在给定的容器中创建给定索引的页项。
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		// A position past the end of the list yields null and adds no view.
		if (position < views.size()) {
			ImageView iv = (ImageView) views.get(position);
			((ViewPager) container).addView(iv);
			return views.get(position);
		}
		return null;
	}

	/**
	 * 将给定索引处的页项从给定容器中删除。
	 */
	@Override
	public void destroyItem(View container, int position, Object view) {
		if (position < views.size()) {
			((ViewPager) container).removeView((View) views.get(position));
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * Appends one page per path and keeps pages from earlier calls. All images share one
	 * request queue, and IMAGE_BASE_URL is put in front of every path.
	 */
	public void loadImages(String[] imagePaths) {


		for (int i = 0; i < imagePaths.length; i++) {
			ImageView imageView = new ImageView(fragment.getActivity());

			// The view fills the pager, and FIT_XY stretches the image to those bounds without
			// keeping its aspect ratio.
			imageView
					.setLayoutParams(new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);

			ImageLoader imageLoader = new ImageLoader(
					ImageRequests.queue(fragment.getActivity()), new VolleyImageCache());
			// One drawable serves as both the default image shown while loading and the error
			// image.
			ImageLoader.ImageListener listener = ImageLoader.getImageListener(imageView,
					R.drawable.image_loss_385_90, R.drawable.image_loss_385_90);
			imageLoader.get(AppConfig.IMAGE_BASE_URL
					+ imagePaths[i], listener);

			views.add(imageView);
		}

	}
}
