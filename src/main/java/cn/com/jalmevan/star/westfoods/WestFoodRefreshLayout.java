/*
 * Lets the pull-to-refresh gesture start only while the list with id goodsRv shows its first item;
 * otherwise the down touch is left to the list so it can scroll up.
 */
package cn.com.jalmevan.star.westfoods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;

public class WestFoodRefreshLayout extends CstSwipeRefreshLayout {
	
	public WestFoodRefreshLayout(Context context) {
		super(context);
	}
	
	public WestFoodRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				RecyclerView goodsRv = findViewById(R.id.goodsRv);
				View view = goodsRv.getChildAt(0);
				// A first child whose layout position is not 0 means the list is scrolled down, so
				// returning false stops interception; an empty list (null child) falls through to
				// the normal refresh handling.
				if (view != null && goodsRv.getChildLayoutPosition(view) != 0) {
					return false;
				}

				break;
		}
		return super.onInterceptTouchEvent(event);
	}
}
