// Stand-in for the Tencent map SDK: an empty view holding a TencentMap that draws nothing; a tap
// on it reaches the map's click listener.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final TencentMap map = new TencentMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TencentMap getMap() {
        return map;
    }

    public void onStart() {
    }

    public void onResume() {
        map.setResumed(true);
    }

    public void onPause() {
        map.setResumed(false);
    }

    public void onStop() {
    }

    public void onDestroy() {
        map.setResumed(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any finger lift counts as a tap, even after a drag; real maps ignore drags.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            map.click((int) event.getX(), (int) event.getY());
        }
        return super.dispatchTouchEvent(event);
    }
}
