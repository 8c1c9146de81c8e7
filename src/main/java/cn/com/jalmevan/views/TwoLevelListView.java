/*
 * A ListView that lays out all its rows at full height and adds an elastic pull at either end: a
 * drag past the top or bottom scrolls the whole view by half the drag, and on release the view
 * posts itself as a Runnable that springs the offset back to 0.
 */
package cn.com.jalmevan.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class TwoLevelListView extends ListView implements Runnable{
	
	private float mLastDownY = 0.0f;
	private int mDistance = 0;
	private int mStep = 10;
	private boolean mPositive = false;
	
	public TwoLevelListView(Context context) {
		super(context);
	}
	public TwoLevelListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public TwoLevelListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) { 
 		// measure with the largest AT_MOST height so every row is laid out
 		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
	 	super.onMeasure(widthMeasureSpec,expandSpec);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
        boolean handle = true;
        switch (ev.getAction()) {
        	case MotionEvent.ACTION_DOWN:
        		// The down position is recorded only when no drag or spring-back is in progress,
        		// and that event is consumed without reaching ListView.
        		if (mLastDownY == 0.0f && mDistance == 0) {
        			mLastDownY = ev.getY();
        			return handle;
        		}
        		break;
        		
        	case MotionEvent.ACTION_UP:
        		if (mDistance != 0) {
        			mStep = 1;
        			mPositive = mDistance >= 0;
        			
        			post(this);
        			return handle;
        		}
        		
     			mLastDownY = 0.0f;
     			mDistance = 0;
     			break;
     		 case MotionEvent.ACTION_MOVE:
     			if (mLastDownY != 0.0f) {
     				// Positive means the finger moved up. Example: a touch going down at 400 with
     				// the list at its top, then moving to 500, gives -100, halved to -50, so the
     				// content shifts 50 pixels down.
     				mDistance = (int) (mLastDownY - ev.getY());
     				
     				// overscroll only when dragging past the top or the bottom of the list
     				if (mDistance < 0 && getFirstVisiblePosition() == 0
     						&& getChildCount() > 0 && getChildAt(0).getTop() == 0 || mDistance > 0 && getLastVisiblePosition() == getCount() - 1) {
     					mDistance = mDistance / 2;
     					scrollTo(0, mDistance);
     					return handle;
     				}
     			}
     			
     			mDistance = 0;
     			break;
     		 default:
        		break;
        }
        handle = super.onTouchEvent(ev);
        return handle;
	}
	
	@Override
	public void run() {
	 	// spring back towards 0, accelerating each frame
	 	mDistance += mDistance > 0 ? -mStep : mStep;
		scrollTo(0, mDistance);
			
		// Example starting from 25: the offsets go 24, 22, 19, 15, 10, 4, then -3 crosses 0 and
		// the view snaps back to 0 after seven frames.
		if (mPositive && mDistance <= 0 || !mPositive && mDistance >= 0) {
			scrollTo(0, 0);
			mDistance = 0;
			mLastDownY = 0.0f;
		}else {
			mStep ++;
			postDelayed(this, 10);
		}
	}
	

}
