// Stands in for the pull-to-refresh library's PullToRefreshListView (com.handmark.pulltorefresh.library):
// the pull-to-refresh layout around a platform ListView; inflatable from layouts.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		// The library's list carries its loading layout as a header row, so item positions start at 1.
		ListView list = new ListView(context);
		list.addHeaderView(new View(context), null, false);
		return list;
	}
}
