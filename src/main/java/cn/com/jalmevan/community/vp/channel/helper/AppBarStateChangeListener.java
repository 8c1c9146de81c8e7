package cn.com.jalmevan.community.vp.channel.helper;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Tells when an AppBarLayout comes fully open (EXPANDED), fully shut (COLLAPSED) or stands in
 * between (IDLE); each change is told once.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    /**
     * Starts as IDLE, so a first offset part way open reports nothing, while a first offset of 0
     * or of the full range reports EXPANDED or COLLAPSED.
     */
    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        // Offsets arrive on every scroll step; only a change of state reaches the subclass.
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
