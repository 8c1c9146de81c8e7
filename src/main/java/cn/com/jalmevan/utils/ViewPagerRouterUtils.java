/*
 * Turns ViewPager page changes and the host's pause and resume into Umeng page start and end
 * events, so each pager page is counted as its own screen. All state is static and shared: one
 * lazily made instance, one State holding positions and names, and a canCallPause flag that stays
 * false until a page has started. init must run first, and before it every public method returns
 * at once. onPageSelected reports switches between pages. onPagePause and onPageResume mirror the
 * host lifecycle and hold back switch reports between them.
 */
package cn.com.jalmevan.utils;

import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ViewPagerRouterUtils {
    private static ViewPagerRouterUtils instance;
    private static State state;
    private static boolean canCallPause;

    public static ViewPagerRouterUtils init(int viewPagerInitPostion, List<String> pageNames) {
        if (state != null) {
            state.clearn();
        }
        if (instance == null) {
            instance = new ViewPagerRouterUtils();
        }
        if (state == null) {
            state = instance.new State();
        }
        state.init(viewPagerInitPostion, pageNames);
        // Kept false until a page starts, so the first selection sends no end event.
        canCallPause = false;
        // Only a start position of 0 is reported here, for example init(0, [A, B]) sends start A
        // at once; any other start waits for onPageSelected.
        if (viewPagerInitPostion == 0) {
            onPageSelected(0);
        }
        return instance;
    }

    public static synchronized void onPageSelected(int pageViewPosition) {
        if (state == null) {
            return;
        }
        int count = state.getPageCount();
        // Positions at or past the page count are dropped; a negative one gives an empty name, so
        // no start event is sent for it.
        if (pageViewPosition < count && state.getLastPosition() < count) {
            state.setCurrentPosition(pageViewPosition);
            setOnPageSelected(pageViewPosition);
        }
    }

    public static synchronized void onPageResume() {
        if (state == null) {
            return;
        }
        // The position saved by onPagePause, or -1 if there is none, in which case nothing
        // restarts; the pause flag is cleared either way.
        int position = state.getBeforChangedViewpagerPosition();
        if (position >= 0 && position < state.getPageCount()) {
            state.setCurrentPosition(state.getBeforChangedViewpagerPosition());
            imitateOnResume();
        }
        state.setIsCallOnPause(false);
    }

    public static synchronized void onPagePause(int position) {
        if (position < 0 || state == null) {
            return;
        }
        // lastPosition is set first because imitateOnPause ends the page at lastPosition, not at
        // currentPosition. Example: on page 1 of [A, B, C], onPagePause(1) sends end B, and a
        // later onPageResume sends start B.
        state.setBeforChangedViewpagerPosition(position).setIsCallOnPause(true)
                .setLastPosition(state.getCurrentPosition());
        imitateOnPause();
    }

    private static synchronized void setOnPageSelected(int position) {
        // While the host is paused, a selection only moves currentPosition and sends nothing.
        if (state == null || state.getIsCallOnPause()) {
            return;
        }
        // End comes before start and lastPosition moves last, because the end event reads the
        // previous page from it. Going from page 0 to page 1 of [A, B] sends end A, then start B,
        // then sets lastPosition to 1.
        imitateOnPause();
        imitateOnResume();
        state.setLastPosition(position);
    }

    private static synchronized void imitateOnResume() {
        if (state == null) {
            return;
        }
        canCallPause = true;
        String pageName = state.getCurrentPageName();
        if (!TextUtils.isEmpty(pageName)) {
            MobclickAgent.onPageStart(pageName);
            LogUtils.i("zxj", "onResume:" + pageName);
        }
    }

    private static synchronized void imitateOnPause() {
        if (!canCallPause) {
            return;
        }
        if (state == null) {
            return;
        }
        String pageName = state.getLastPageName();
        if (!TextUtils.isEmpty(pageName)) {
            MobclickAgent.onPageEnd(pageName);
            LogUtils.e("zxj", "onPause:" + pageName);
        }
    }

    class State {
        private int pageCount;
        private int currentPosition;
        private int lastPosition;
        private int beforChangedViewpagerPosition = -1;
        private int viewPagerDefaultPosition = 0;
        private boolean isCallOnPause = false;
        //viewpager 是否从第一个 item 开始
        private boolean stateItemFirst = true;
        private List<String> names;

        public State() {

        }

        public void clearn() {
            setPageCount(0);
            setCurrentPosition(0);
            setBeforChangedViewpagerPosition(-1);
            setViewPagerDefaultPosition(0);
            setLastPosition(0);
            setIsCallOnPause(false);
            setStateItemFirst(true);
            setNames(null);
        }

        /**
         * An empty string means nothing to report, and it is returned for a missing list or an
         * index out of range.
         */
        public String getCurrentPageName() {
            if (names != null && names.size() > currentPosition && currentPosition > -1) {
                return names.get(currentPosition);
            }
            return "";
        }

        public String getLastPageName() {
            if (names != null && names.size() > lastPosition && lastPosition > -1) {
                return names.get(lastPosition);
            }
            return "";
        }

        public void init(int viewPagerInitPostion, List<String> pageNames) {
            if (pageNames == null || pageNames.isEmpty()) {
                throw new NullPointerException("names = null");
            }
            viewPagerDefaultPosition = viewPagerInitPostion;
            // The list itself is kept, not copied, while pageCount is fixed at its size at this
            // moment.
            names = pageNames;
            pageCount = pageNames.size();
            stateItemFirst = viewPagerInitPostion == 0;
        }

        public void setNames(List<String> names) {
            this.names = names;
        }

        public int getPageCount() {
            return pageCount;
        }

        public State setPageCount(int pageCount) {
            this.pageCount = pageCount;
            return this;
        }

        public int getCurrentPosition() {
            return currentPosition;
        }

        public State setCurrentPosition(int currentPosition) {
            this.currentPosition = currentPosition;
            return this;
        }

        public int getLastPosition() {
            return lastPosition;
        }

        public State setLastPosition(int lastPosition) {
            this.lastPosition = lastPosition;
            return this;
        }

        public int getBeforChangedViewpagerPosition() {
            return beforChangedViewpagerPosition;
        }

        public State setBeforChangedViewpagerPosition(int beforChangedViewpagerPosition) {
            this.beforChangedViewpagerPosition = beforChangedViewpagerPosition;
            return this;
        }

        public boolean getIsCallOnPause() {
            return isCallOnPause;
        }

        public State setIsCallOnPause(boolean isCallOnPause) {
            this.isCallOnPause = isCallOnPause;
            return this;
        }

        public int getViewPagerDefaultPosition() {
            return viewPagerDefaultPosition;
        }

        public State setViewPagerDefaultPosition(int viewPagerDefaultPosition) {
            this.viewPagerDefaultPosition = viewPagerDefaultPosition;
            // Also moves lastPosition, so clearn puts it at 0; init writes the field directly and
            // leaves lastPosition as it is.
            lastPosition = viewPagerDefaultPosition;
            return this;
        }

        public boolean isStateItemFirst() {
            return stateItemFirst;
        }

        public State setStateItemFirst(boolean stateItemFirst) {
            this.stateItemFirst = stateItemFirst;
            return this;
        }
    }
}
