/*
 * Keeps the banner's indicator dots and wrap-around in step with the pager. On each selection it
 * lights the new dot, dims the one at the fragment's currentDot, and then stores the new position,
 * which BannerAdvanceTask reads for its next step.
 */
package com.gardedex.fragment;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.gardedex.home.R;

class HomeBannerPageListener implements ViewPager.OnPageChangeListener {
	final HomeFragment fragment;

	HomeBannerPageListener(HomeFragment fragment){
		this.fragment=fragment;
		isDragging = false;
	}
	/**
	 * A settling state (2) sets it true and the start of a drag (1) sets it false. The idle
	 * wrap-around runs only while it is false.
	 */
	boolean isDragging;
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		ImageView view = (ImageView) fragment.dotGroup.getChildAt(position);
		ImageView v1 = (ImageView) fragment.dotGroup.getChildAt(fragment.currentDot);
		if (view != null) {
			view.setImageResource(R.drawable.dot2);
		}
		if (v1 != null) {
			v1.setImageResource(R.drawable.dot1);
		}
		fragment.currentDot = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		switch (state) {
		case 0:
			// once idle, wrap around from either end of the pager
			if(fragment.bannerPager.getCurrentItem()== fragment.bannerPager.getAdapter().getCount()-1 && !isDragging){
				// With four pages, for example, reaching idle on page 3 jumps to page 0, and
				// reaching idle on page 0 jumps to page 3.
				fragment.bannerPager.setCurrentItem(0);
			}else if(fragment.bannerPager.getCurrentItem()==0 && !isDragging){
				fragment.bannerPager.setCurrentItem(fragment.bannerPager.getAdapter().getCount()-1);
			}
			break;
		case 1:
			isDragging = false;
			break;
		case 2:
			isDragging = true;
			break;
		}
	}

}
