/*
 * Supplies a GestureDetector.OnGestureListener for an Activity, plus a direction classifier that
 * turns the start and end events of a swipe into a left, right, up or down call on
 * GestureOrientationListener. Each callback of the returned listener does nothing and returns
 * false, so a GestureDetector using it claims no events. The classifier picks the axis with the
 * larger absolute movement and reports only when that movement exceeds the given slop.
 */
package cn.com.telsalia.widget.webview;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class CstGestureListenerHelper {

    public static GestureDetector.OnGestureListener getGestureListener(final Activity activity, final  GestureOrientationListener listener){
        // A null Activity yields no listener at all, so callers must handle a null return.
        if(activity==null)
            return null;

        return new GestureDetector.OnGestureListener() {
            /**
             * 用户轻触触摸屏，由1个MotionEvent ACTION_DOWN触发。
             */
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning false here tells GestureDetector the gesture is not claimed; the other
                // boolean callbacks below do the same.
                return false;
            }

            /**
             * 用户按下触摸屏、快速移动后松开。由1个MotionEvent ACTION_DOWN,
             * 多个ACTION_MOVE, 1个ACTION_UP触发，e1表示按下的事件，e2表示离开事件。
             */
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }

            /**
             * 用户长按触摸屏，由多个MotionEvent ACTION_DOWN触发。
             */
            @Override
            public void onLongPress(MotionEvent e) {}


            /**
             * 用户按下触摸屏，并拖动，由1个MotionEvent ACTION_DOWN,而移动动作由多个ACTION_MOVE触发
             */
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            /**
             * 用户长按触摸屏,尚未松开或拖动。
             */
            @Override
            public void onShowPress(MotionEvent e) {}


            /**
             * 用户（轻触触摸屏后）松开。由一个1个MotionEvent ACTION_UP触发
             */
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }
        };
    }






    /**
     * 手指的移动方向（上下左右）
     */
    private static boolean onFling(Activity activity, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY, final int minTouchSlop, final GestureOrientationListener listener) {
        if (activity != null) {
            float x1 = e1.getX();
            float x2 = e2.getX();
            float y1 = e1.getY();
            float y2 = e2.getY();

            // Absolute distances choose the axis; the signs are compared later only to pick the
            // direction along it.
            float dx = Math.abs(x1 - x2);
            float dy = Math.abs(y1 - y2);

            // Ties fall to the vertical branch. E.g. e1 at (100,50) and e2 at (20,60) give dx 80
            // and dy 10, so the axis is horizontal; with slop 30, 80 > 30 and x1 > x2, so onLeft
            // fires.
            if (dx > dy) {
                // Movement at or below minTouchSlop reports nothing; once it is exceeded, listener
                // must be non-null.
                if (dx > minTouchSlop) {
                    if (x1 > x2){
                        listener.onLeft();
                    } else  {
                        listener.onRight();
                    }
                }
            } else {
                if (dy > minTouchSlop) {
                    // Screen y grows downward, so a start below the end means the finger moved up.
                    if (y1 > y2) {
                        listener.onUp();
                    } else {
                        listener.onDown();
                    }
                }
            }
        }
        return false;
    }



    /**
     * 手势方向监听
     */
    public interface GestureOrientationListener {
        void onLeft();

        void onRight();

        void onUp();

        void onDown();
    }
}
