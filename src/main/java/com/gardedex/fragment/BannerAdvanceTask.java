/*
 * Advances the banner pager one page past currentDot and wraps to page zero, so with 3 pages page
 * 2 goes to 0.
 */
package com.gardedex.fragment;

class BannerAdvanceTask implements Runnable{
	final HomeBannerTicker ticker;

	BannerAdvanceTask(HomeBannerTicker ticker){
		this.ticker=ticker;
		
	}
	@Override
	public void run() {
	int count = ticker.fragment.bannerAdapter.getCount();
		ticker.fragment.bannerPager.setCurrentItem((ticker.fragment.currentDot + 1) % count);

	}
}
