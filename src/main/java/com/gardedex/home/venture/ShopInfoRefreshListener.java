/*
 * Drives paging for ShopInfo. A pull-down clears the rows and loads page 1 again. A pull-up loads
 * the next page, or asks the handler to show the end hint when no page is left. Both update the
 * refresh label to the current date and time first.
 */
package com.gardedex.home.venture;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;

import java.util.ArrayList;

class ShopInfoRefreshListener implements OnRefreshListener2<ListView>{
    
                        private final ShopInfo shopInfo;
                                   
                           ShopInfoRefreshListener(ShopInfo shopInfo){
                            this.shopInfo = shopInfo;
                        }
	
	
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			 	
			 	String label = DateUtils.formatDateTime(shopInfo.getApplicationContext(), System.currentTimeMillis(),
							DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

			 	// 更新显示的label
				refreshView.i().a(label);
				// A new list, not cleared in place, so the old rows stay with the adapter until
				// the next successful response sets the new list.
				shopInfo.shopList = new ArrayList();
				shopInfo.page = 1;
				shopInfo.requestData();
		}
    	
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			 	String label = DateUtils.formatDateTime(shopInfo.getApplicationContext(), System.currentTimeMillis(),
							DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

			 	// 更新显示的label
				refreshView.i().a(label);
			
				// The page is advanced even when no request follows. With pageCount 3 and page 3,
				// a pull-up makes page 4 and sends message 100 after 1000 ms, and each later
				// pull-up does the same.
				shopInfo.page++;
				
				if(shopInfo.page<=shopInfo.pageCount){
				shopInfo.requestData();
				}
				else{
				    shopInfo.handler.sendEmptyMessageDelayed(100, 1000);
				}

		}
    	
	}
