/*
 * Gives an activity a GestureDetector listener and classifies a fling into up, down, left or
 * right. getGestureListener returns null when there is no activity; otherwise it returns a
 * listener whose callbacks all return false or do nothing. The private onFling compares how far
 * the gesture moved on each axis, checks the larger distance against a slop and calls one of the
 * four GestureOrientationListener callbacks. No state is shared between calls.
 */
package cn.zalbetix.base.middle.webview;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class CstGestureListenerHelper {

    /**
     * 判断滑动的方向，查看接口{@link GestureOrientationListener}
     */
    public static GestureDetector.OnGestureListener getGestureListener(final Activity activity, final GestureOrientationListener gestureOrientationListener) {
        // A null activity yields null, so callers must check the result before handing it to a
        // GestureDetector.
        if (activity == null) {
            return null;
        }
         return new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }
        };
    }

    /**
     * 获得滑动方向
     */
    private static boolean onFling(Activity activity, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY,
                            final int scaledTouchSlop, final GestureOrientationListener gestureOrientationListener) {
        if (activity == null) {
            return false;
        }

        // e1 is taken as the start and e2 as the end of the gesture; only positions are used, and
        // the velocities are ignored.
        float downX = e1.getX();
        float downY = e1.getY();
        float upX = e2.getX();
        float upY = e2.getY();

        float lengthX = Math.abs(downX - upX);
        float lengthY = Math.abs(downY - upY);

        // The longer axis decides, and a tie goes to vertical; for example, a move from (100,200)
        // to (20,230) gives lengthX 80 and lengthY 30, and with a slop of 24 it calls onLeft.
        if (lengthX > lengthY) {//滑动 横向 与 纵向
            if (lengthX > scaledTouchSlop) {
                if (downX > upX) {
                    gestureOrientationListener.onLeft();
                } else {
                    gestureOrientationListener.onRight();
                }
            }
        } else {
            if (lengthY > scaledTouchSlop) {
                // Screen Y grows downward, so a move from y 300 to y 100 calls onUp.
                if (downY > upY) {
                    gestureOrientationListener.onUp();
                } else {
                    gestureOrientationListener.onDown();
                }
            }
        }
        // The result is false whether or not a direction was reported.
        return false;
    }

    /**
     * Gets at most one call per fling, and none when the longer distance does not exceed the slop.
     */
    public interface GestureOrientationListener {

        public abstract void onUp();

        public abstract void onDown();

        public abstract void onLeft();

        public abstract void onRight();

    }
}
