/*
 * Finds the view a finished touch landed on: on ACTION_UP it walks the window's decor view tree
 * toward the touch point and logs the deepest hit view that has a click listener. Hit testing
 * compares the touch's raw screen coordinates with each view's on-screen bounds. Listener
 * detection reads View's private listener fields by reflection, so its result depends on framework
 * internals.
 */
package cn.com.zaltavik.behavior;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

class AutoEventPresenter implements IAutoEvent {

    @Override
    public void onAutoEvent(Activity activity, MotionEvent event) {
        if (activity == null || event == null) {
            return;
        }

        // Only the up action completes a tap; down and move events are ignored.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            View rootView = activity.getWindow().getDecorView();
            searchClickView(rootView, event);
        }
    }

    @Override
    public View searchClickView(View view, MotionEvent event) {
        if (isInView(view, event) && (view.getVisibility() == View.VISIBLE)) {
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                int count = viewGroup.getChildCount();
                // Children are scanned from last to first because later children draw on top, so
                // the topmost overlapping child is found first.
                for (int i = count - 1; i >= 0; i--) {
                    View child = viewGroup.getChildAt(i);
                    View clickedView = searchClickView(child, event);
                    if (clickedView != null) {
                        // Checks the listener of the hit child; when the child has none, the loop
                        // keeps going and the parent itself is returned.
                        if (hasClikListener(clickedView)) {
                            Log.i("AlyTrace", "route : " + clickedView.toString());
                            return clickedView;
                        }
                    }
                }
            }
            // A hit leaf is returned whether or not it has a listener; the caller one level up
            // decides by checking the listener.
            return view;
        }

        return null;
    }

    @Override
    public boolean isInView(View view, MotionEvent event) {
        if (view.getVisibility() == View.INVISIBLE || view.getVisibility() == View.GONE) {
            return false;
        }

        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        int width = view.getWidth();
        int height = view.getHeight();

        // Bounds are strict: for a view at x=100 with width 50, only rawX from 101 to 149 counts,
        // so the edge pixels miss.
        if (rawX > x && rawX < x + width
                && rawY > y && rawY < y + height) {
            return true;
        }

        return false;
    }

    @Override
    public boolean hasClikListener(View view) {
        if (view == null) {
            return false;
        }

        boolean hasClickListener = false;
        // From API 14 the click listener sits in a ListenerInfo object held by mListenerInfo
        // instead of directly on View.
        if (Build.VERSION.SDK_INT >= 14) {
            View.OnClickListener mClickListener = getOnClickListenerV14(view);
            if (mClickListener != null) {
                hasClickListener = true;
            }
        } else {
            View.OnClickListener mClickListener = getOnClickListenerV(view);
            if (mClickListener != null) {
                hasClickListener = true;
            }
        }

        return hasClickListener;
    }

    private View.OnClickListener getOnClickListenerV(View view) {
        View.OnClickListener retrievedListener = null;
        String viewStr = "android.view.View";
        String field = "mOnClickListener";

        try {
            Class<?> viewClass = Class.forName(viewStr);
            Field listener = viewClass.getDeclaredField(field);

            retrievedListener = (View.OnClickListener) listener.get(view);
        } catch (NoSuchFieldException ex) {
            Log.e("Reflection", "No Such Field.");
        } catch (IllegalAccessException ex) {
            Log.e("Reflection", "Illegal Access.");
        } catch (ClassNotFoundException ex) {
            Log.e("Reflection", "Class Not Found.");
        }

        // Any reflection failure is logged and gives null, which hasClikListener reads as no
        // listener.
        return retrievedListener;
    }

    private View.OnClickListener getOnClickListenerV14(View view) {
        View.OnClickListener retrievedListener = null;
        String viewStr = "android.view.View";
        String lInfoStr = "android.view.View$ListenerInfo";

        try {
            Field listenerField = Class.forName(viewStr).getDeclaredField("mListenerInfo");
            Object listenerInfo = null;

            if (listenerField != null) {
                listenerField.setAccessible(true);
                listenerInfo = listenerField.get(view);
            }

            Field clickListenerField = Class.forName(lInfoStr).getDeclaredField("mOnClickListener");

            // A null listener info gives a null listener, so the view counts as having no click
            // listener.
            if (clickListenerField != null && listenerInfo != null) {
                retrievedListener = (View.OnClickListener) clickListenerField.get(listenerInfo);
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return retrievedListener;
    }

}
