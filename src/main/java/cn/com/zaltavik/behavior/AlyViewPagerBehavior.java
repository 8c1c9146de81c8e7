/*
 * Turns ViewPager page changes into route reports: showing a page calls AlyBehavior.onResume with
 * its name, and leaving it calls AlyBehavior.onPause. State is held in static fields that
 * getInstance replaces, so only the latest instance's state is used. A pause is sent only after
 * some resume has been sent, and while the host page is paused, page selections move the position
 * without reporting. Expected order is getInstance, onPageSelected on each page change, and
 * onPause/onResume when the host page is hidden and shown.
 */
package cn.com.zaltavik.behavior;

import java.util.List;

/**
 * 使用 ViewPager 管理 Fragment 数据统计
 * 调用前请先调用 AlyBehavior.initViewPagerFragment()
 *
 */
class AlyViewPagerBehavior {

    private static AlyViewPagerBehavior instance;
    private static State state;
    /**
     * False until the first imitateOnResume, so the first page shown does not send a pause with no
     * earlier resume.
     */
    private static boolean canCallPause;

    public static AlyViewPagerBehavior getInstance(int viewPagerDefaultPosition, List<String> pageName) {
        instance = new AlyViewPagerBehavior();
        state = instance.new State(viewPagerDefaultPosition, pageName);
        canCallPause = false;
        // With default 0, page 0 is reported here: the pause is skipped because canCallPause is
        // false, names[0] is resumed and lastPosition becomes 0.
        if (viewPagerDefaultPosition == 0) {
            instance.onPageSelected(0);
            state.setStateItemFirst(false);
        }
        return instance;
    }

    /**
     * @param position OnPageSelected中的参数传入
     */
    public void onPageSelected(int position) {
        int pageCount = state.getPageCount();
        // pageCount is at least 1 because State rejects empty lists; with 3 pages, position 3 is
        // ignored and position 2 is reported. Negative positions pass this check and are reported
        // with an empty name.
        if (position < pageCount && state.getLastPosition() < pageCount) {
            state.setCurrentPosition(position);
            setOnPageSelected(position);
        }
    }

    /**
     * Reports the default page once, the first time its item is requested, while stateItemFirst is
     * set; getInstance clears it when it reports page 0 itself.
     */
    public void onGetItem(int position) {
        if (position == state.getViewPagerDefaultPosition()) {
            if (state.getLastPosition() < state.getPageCount()) {
                if (state.isStateItemFirst()) {
                    state.setStateItemFirst(false);
                    imitateOnResume();
                }
            }
        }
    }

    public void onResume() {
        // beforChangedViewpagerPosition stays -1 until onPause gets a position, so an earlier
        // onResume reports nothing but still clears the pause flag.
        if (state.getBeforChangedViewpagerPosition() >= 0 &&
                    state.getBeforChangedViewpagerPosition() < state.getPageCount()) {
            state.setCurrentPosition(state.getBeforChangedViewpagerPosition());
            imitateOnResume();
        }
        state.setIsCallOnPause(false);
    }

    /**
     * @param position ViewPager点击前的position
     */
    public void onPause(int position) {
        // A negative position is ignored entirely: the pause flag stays unset and nothing is
        // reported.
        if (position >= 0) {
            state.setBeforChangedViewpagerPosition(position)
                    .setIsCallOnPause(true)
                    .setLastPosition(state.getCurrentPosition());
            imitateOnPause();
        }
    }


    private void setOnPageSelected(int lastPosition) {
        // While paused the selected position is kept in currentPosition but not reported; onResume
        // later reports beforChangedViewpagerPosition instead.
        if (!state.getIsCallOnPause()) {
            imitateOnPause();
            imitateOnResume();
            state.setLastPosition(lastPosition);
        }
    }


    private void imitateOnResume() {
        AlyBehavior.onResume(state.getCurrentPageName());
        canCallPause = true;
    }

    private void imitateOnPause() {
        if (canCallPause)
            AlyBehavior.onPause();
    }


    class State {

        private int currentPosition;
        private int lastPosition;
        /**
         * -1 marks that onPause has not yet been called with a position.
         */
        private int beforChangedViewpagerPosition = -1;
        private int viewPagerDefaultPosition = 0;
        private boolean isCallOnPause = false;
        private boolean stateItemFirst = true;
        private List<String> names;
        private int pageCount;

        public State(int viewPagerDefaultPosition, List<String> pageName) {
            if (pageName == null || pageName.isEmpty()) {
                throw new NullPointerException("names == null");
            }
            this.viewPagerDefaultPosition = viewPagerDefaultPosition;
            names = pageName;
            pageCount = names.size();
            // Only a default position of 0 sets it; getInstance clears it again after reporting page 0.
            stateItemFirst = viewPagerDefaultPosition == 0 ? true : false;
        }


        public String getCurrentPageName() {
            // An out-of-range position yields an empty name, which is still passed on as the route
            // name.
            if (this.names != null && (this.names.size() > this.currentPosition) && (this.currentPosition > -1)) {
                return this.names.get(this.currentPosition);
            } else {
                return "";
            }
        }

        public String getLastPageName() {
            if (this.names != null && (this.names.size() > this.lastPosition) && (this.lastPosition > -1)) {
                return this.names.get(this.lastPosition);
            } else {
                return "";
            }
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
            // Also moves lastPosition, so the page-count guards check the new default.
            this.lastPosition = viewPagerDefaultPosition;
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
