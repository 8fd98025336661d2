/*
 * On retry, it switches the fragment to its loading state and then restarts the list fetch through
 * initList.
 */
package com.gardedex.fragment;

import com.gardedex.loading.OnRetryListener;

class HomeLoadCallback implements OnRetryListener {
	final HomeFragment fragment;

	HomeLoadCallback(HomeFragment fragment){
		this.fragment=fragment;
		
	}
	@Override
	public void retry() {
		fragment.showState(HomeFragment.STATE_LOADING);
		fragment.initList();
	}

}
