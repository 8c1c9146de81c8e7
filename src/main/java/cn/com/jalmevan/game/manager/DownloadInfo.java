/*
 * Mutable holder for one download's package name, source URL, save location, current and maximum
 * progress, and state.
 */
package cn.com.jalmevan.game.manager;

public class DownloadInfo {

    public String packageName;
    public String downloadUrl;
    public String saveName;
    public String savePath;
    public long curProgress;
    public long maxProgress;
    public int state = DownloadManager.STATE_UNDOWNLOAD;

}
