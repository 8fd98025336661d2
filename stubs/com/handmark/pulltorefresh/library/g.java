// Stands in for the pull-to-refresh library's Mode under its shortened name
// (com.handmark.pulltorefresh.library.g); PullToRefreshBase.a(g) maps it onto PullToRefreshBase.Mode.
package com.handmark.pulltorefresh.library;

public enum g {
	PULL_FROM_START, BOTH
}
