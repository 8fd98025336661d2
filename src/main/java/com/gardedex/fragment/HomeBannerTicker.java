/*
 * Posts a BannerAdvanceTask to the UI thread, because the pager may only change there.
 */
package com.gardedex.fragment;

class HomeBannerTicker implements Runnable {
	final HomeFragment fragment;

	HomeBannerTicker(HomeFragment fragment){
		this.fragment=fragment;
		
	}
	@Override
	public void run() {
		fragment.getActivity().runOnUiThread(new BannerAdvanceTask(this));
	}
}
