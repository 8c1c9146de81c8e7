/*
 * Callback a logged-out page fires when its next control is tapped.
 */
package cn.com.jalmevan.usercenter.nologin;

public interface UcNextListener {
    void onClickNext();
}
