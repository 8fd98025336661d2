// Stands in for the pull-to-refresh library's OnRefreshListener2 under its shortened name
// (com.handmark.pulltorefresh.library.k): a() is the pull from the start, b() the pull from the end.
package com.handmark.pulltorefresh.library;

public interface k {
	void a(PullToRefreshBase refreshView);

	void b(PullToRefreshBase refreshView);
}
