// Stands in for the pull-to-refresh library's loading-layout proxy (com.handmark.pulltorefresh.library):
// what i()/getLoadingLayoutProxy() return; sets the "last updated" line of the refresh labels.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {
	void a(CharSequence label);

	void setLastUpdatedLabel(CharSequence label);
}
