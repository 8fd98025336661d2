// Stands in for the support library's ViewPager (android.support.v4.view.ViewPager, shortened member
// names), handing the work on to the platform's own com.android.internal.widget.ViewPager.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

public class ViewPager extends com.android.internal.widget.ViewPager {

	/** Page change callbacks; scroll states 0, 1 and 2 are idle, dragging and settling. */
	public interface OnPageChangeListener extends com.android.internal.widget.ViewPager.OnPageChangeListener {
	}

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** setAdapter */
	public void a(PagerAdapter adapter) {
		setAdapter(adapter);
	}

	/** setOnPageChangeListener */
	public void a(OnPageChangeListener listener) {
		setOnPageChangeListener(listener);
	}

	@Override
	public PagerAdapter getAdapter() {
		return (PagerAdapter) super.getAdapter();
	}
}
