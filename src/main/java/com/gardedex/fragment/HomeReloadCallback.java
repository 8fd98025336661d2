/*
 * Puts the fragment in STATE_LOADING and then reruns initList, the same steps HomeLoadCallback
 * takes.
 */
package com.gardedex.fragment;

import com.gardedex.loading.OnRetryListener;

class HomeReloadCallback implements OnRetryListener {
	final HomeFragment fragment;

	HomeReloadCallback(HomeFragment fragment){
		this.fragment=fragment;
		
	}
	@Override
	public void retry() {
		fragment.showState(HomeFragment.STATE_LOADING);
		fragment.initList();
	}

}
