// Stands in for the pull-to-refresh library's PullToRefreshBase (com.handmark.pulltorefresh.library,
// members under their plain and their shortened names): a vertical LinearLayout holding a label at
// each end and the refreshable view between them. Pulling down at the top of the view, or up at its
// bottom in Mode.BOTH, past a threshold calls the refresh listener; q()/onRefreshComplete() ends it.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** The directions a pull may start a refresh in. */
	public enum Mode {
		PULL_FROM_START, BOTH
	}

	/** Told when a pull from the start (reload) or from the end (next page) is released. */
	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private static final String PULL_START = "下拉刷新";
	private static final String PULL_END = "上拉加载更多";
	private static final String RELEASE = "松开立即刷新";
	private static final String LOADING = "正在加载...";

	private final T refreshableView;
	private final TextView headerLabel;
	private final TextView footerLabel;
	private final int touchSlop;
	private final float pullThreshold;
	private final ILoadingLayout loadingLayout = new ILoadingLayout() {
		@Override
		public void a(CharSequence label) {
			setLastUpdatedLabel(label);
		}

		@Override
		public void setLastUpdatedLabel(CharSequence label) {
			lastUpdatedLabel = label;
			if (refreshing) {
				showLabel(refreshingFromStart ? headerLabel : footerLabel, LOADING);
			}
		}
	};

	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener2<T> refreshListener;
	private CharSequence lastUpdatedLabel;
	private boolean refreshing;
	private boolean refreshingFromStart;
	private float downY;
	// 1 while a pull from the start is being dragged, -1 for a pull from the end, 0 otherwise
	private int pulling;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		pullThreshold = 60 * context.getResources().getDisplayMetrics().density;
		headerLabel = newLabel(context);
		footerLabel = newLabel(context);
		refreshableView = createRefreshableView(context, attrs);
		addView(headerLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(footerLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/** Makes the view that is pulled, e.g. the list. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	private static TextView newLabel(Context context) {
		TextView label = new TextView(context);
		label.setGravity(Gravity.CENTER);
		int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
		label.setPadding(pad, pad, pad, pad);
		label.setVisibility(GONE);
		return label;
	}

	private void showLabel(TextView label, String state) {
		label.setText(lastUpdatedLabel == null ? state : state + "\n" + lastUpdatedLabel);
		label.setVisibility(VISIBLE);
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final T k() {
		return refreshableView;
	}

	public final ILoadingLayout getLoadingLayoutProxy() {
		return loadingLayout;
	}

	public final ILoadingLayout i() {
		return loadingLayout;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final void a(g mode) {
		setMode(Mode.valueOf(mode.name()));
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		refreshListener = listener;
	}

	public final void setOnRefreshListener(final k listener) {
		setOnRefreshListener(new OnRefreshListener2<T>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<T> refreshView) {
				listener.a(refreshView);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<T> refreshView) {
				listener.b(refreshView);
			}
		});
	}

	public final void a(k listener) {
		setOnRefreshListener(listener);
	}

	/** Ends the refreshing state and hides the labels. */
	public final void onRefreshComplete() {
		refreshing = false;
		headerLabel.setVisibility(GONE);
		footerLabel.setVisibility(GONE);
	}

	public final void q() {
		onRefreshComplete();
	}

	/** Refreshes as a released pull from the start does. */
	public final void setRefreshing() {
		startRefresh(true);
	}

	/** Loads more as a released pull from the end does; only in Mode.BOTH. */
	public final void setLoadingMore() {
		startRefresh(false);
	}

	private void startRefresh(boolean fromStart) {
		if (refreshing || (!fromStart && mode != Mode.BOTH)) {
			return;
		}
		refreshing = true;
		refreshingFromStart = fromStart;
		showLabel(fromStart ? headerLabel : footerLabel, LOADING);
		if (refreshListener != null) {
			if (fromStart) {
				refreshListener.onPullDownToRefresh(this);
			} else {
				refreshListener.onPullUpToRefresh(this);
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return trackPull(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		trackPull(event);
		return true;
	}

	/** Follows a drag; returns true while it is a pull this view handles. */
	private boolean trackPull(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			pulling = 0;
			return false;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - downY;
			if (pulling == 0 && !refreshing) {
				if (dy > touchSlop && !refreshableView.canScrollVertically(-1)) {
					pulling = 1;
				} else if (dy < -touchSlop && mode == Mode.BOTH && !refreshableView.canScrollVertically(1)) {
					pulling = -1;
				}
			}
			if (pulling != 0) {
				showLabel(pulling > 0 ? headerLabel : footerLabel,
						Math.abs(dy) > pullThreshold ? RELEASE : (pulling > 0 ? PULL_START : PULL_END));
			}
			return pulling != 0;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pulling == 0) {
				return false;
			}
			boolean released = event.getActionMasked() == MotionEvent.ACTION_UP
					&& Math.abs(event.getY() - downY) > pullThreshold;
			boolean fromStart = pulling > 0;
			pulling = 0;
			onRefreshComplete();
			if (released) {
				startRefresh(fromStart);
			}
			return true;
		default:
			return pulling != 0;
		}
	}
}
