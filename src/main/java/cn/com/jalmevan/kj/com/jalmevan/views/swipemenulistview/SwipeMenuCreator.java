package cn.com.jalmevan.kj.com.jalmevan.views.swipemenulistview;

/**
 * a callback to create menu for each item.
 * 
 */
public interface SwipeMenuCreator {

	/**
	 * Called once per item to fill that item's menu.
	 */
	void create(SwipeMenu menu);
}
