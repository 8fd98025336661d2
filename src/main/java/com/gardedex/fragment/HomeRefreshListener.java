/*
 * Pull-to-refresh callbacks for HomeFragment. Both directions format the current date and time in
 * abbreviated form and pass it to base.i().a. Only pulling down reloads: it gives the fragment an
 * empty items list and calls loadData, so the reply fills a fresh list.
 */
package com.gardedex.fragment;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

class HomeRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final HomeFragment fragment;

    HomeRefreshListener( HomeFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onPullDownToRefresh(
        PullToRefreshBase base) {
          
    	String refreshTime=DateUtils.formatDateTime(fragment.b(),
          System.currentTimeMillis(),
          DateUtils.FORMAT_SHOW_TIME|DateUtils.FORMAT_SHOW_DATE|DateUtils.FORMAT_ABBREV_ALL);
      base.i().a(refreshTime);
         
      // The adapter keeps the old list until parseResult calls setItems with this new one.
      fragment.items = new ArrayList();
      fragment.loadData();
    }

    @Override
    public void onPullUpToRefresh(
        PullToRefreshBase base) {
          
    	String refreshTime=DateUtils.formatDateTime(fragment.b(),
          System.currentTimeMillis(),
          DateUtils.FORMAT_SHOW_TIME|DateUtils.FORMAT_SHOW_DATE|DateUtils.FORMAT_ABBREV_ALL);
      base.i().a(refreshTime);
         
    }
}
