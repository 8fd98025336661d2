// Stands in for the support library's PagerAdapter (android.support.v4.view.PagerAdapter),
// handing the work on to the platform's own com.android.internal.widget.PagerAdapter.
package android.support.v4.view;

public abstract class PagerAdapter extends com.android.internal.widget.PagerAdapter {
}
