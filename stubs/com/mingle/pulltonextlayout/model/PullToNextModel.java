// Stand-in for mingle PullToNextLayout: one page; it names its layout and is told when its view is
// bound, shown, hidden and unbound.
package com.mingle.pulltonextlayout.model;

import android.content.Context;
import android.view.View;

import com.mingle.pulltonextlayout.PullToNextView;

public abstract class PullToNextModel {
    /** The context of the layout that shows the page, set before the page is bound. */
    protected Context mContext;

    public void setContext(Context context) {
        mContext = context;
    }

    public abstract int getLayoutViewId();

    public abstract void onBindView(int position, View view, PullToNextView pullToNextView);

    public void onUnBindView(int position, View view, PullToNextView pullToNextView) {
    }

    public void onResumeView(int position, View view, PullToNextView pullToNextView) {
    }

    public void onPauseView(int position, View view, PullToNextView pullToNextView) {
    }

    /** Told true when the page becomes the shown one and false when another page replaces it. */
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }
}
