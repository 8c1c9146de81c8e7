/*
 * Contract for page tracking: recording page entries and timing how long each page stays shown.
 */
package cn.com.zaltavik.behavior;

interface IRoute {
    boolean isSameWithLastPage(String pageID);

    void onResume(String pageid);

    void onResume(String pageid, String attr);

    void onPause();

    void startCountDown();

    void stopCountDown();
}
