/*
 * Callbacks that relay list scroll positions and a request to reset scroll state.
 */
package cn.com.jalmevan.kj.com.jalmevan.views;

import android.widget.AbsListView;

public interface TabBaseFramentListener {
	
	void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);
	
	void restScrollState();
	
}
