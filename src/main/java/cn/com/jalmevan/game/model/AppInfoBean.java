package cn.com.jalmevan.game.model;

import java.util.List;

/**
 * One game of the game centre as its detail page shows it: names and pictures, the installer's
 * address, package and version, and its size for the download.
 */
public class AppInfoBean {
    private String name;
    private String icon;
    private String backPic;
    private String heat;
    private String intro;
    private List<String> introPics;
    private String downloadNum;
    private String packageName;
    private String apkUrl;
    private long packageSize;
    private int appVersionCode;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getBackPic() {
        return backPic;
    }

    public String getHeat() {
        return heat;
    }

    public String getIntro() {
        return intro;
    }

    public List<String> getIntroPics() {
        return introPics;
    }

    public String getDownloadNum() {
        return downloadNum;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public long getPackageSize() {
        return packageSize;
    }

    /** The size as shown, e.g. "12.5M". */
    public String getPackageSizeStr() {
        // packageSize is in bytes: 13107200 / 1024 / 1024 gives "12.5M". Locale.US keeps the
        // decimal point a dot on every device.
        return String.format(java.util.Locale.US, "%.1fM", packageSize / 1024f / 1024f);
    }

    public int getAppVersionCode() {
        return appVersionCode;
    }
}
