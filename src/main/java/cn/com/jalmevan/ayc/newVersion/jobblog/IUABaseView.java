package cn.com.jalmevan.ayc.newVersion.jobblog;

/**
 * Gives a view one call for leaving its own screen; the shown fragments do this by pressing back.
 */
public interface IUABaseView {
    void closeSelf();
}
