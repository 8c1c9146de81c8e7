// Stand-in for the AMap map SDK: a marker animation (nothing is drawn, so it ends at once).
package com.amap.api.maps.model.animation;

import android.view.animation.Interpolator;

public abstract class Animation {
    public interface AnimationListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    private long duration;
    private Interpolator interpolator;
    private AnimationListener listener;

    public void setDuration(long duration) { this.duration = duration; }
    public long getDuration() { return duration; }
    public void setInterpolator(Interpolator interpolator) { this.interpolator = interpolator; }
    public Interpolator getInterpolator() { return interpolator; }
    public void setAnimationListener(AnimationListener listener) { this.listener = listener; }

    /**
     * The listener hears start and end at once, and duration is ignored; the SDK animates over
     * time.
     */
    public void run() {
        if (listener != null) {
            listener.onAnimationStart();
            listener.onAnimationEnd();
        }
    }
}
