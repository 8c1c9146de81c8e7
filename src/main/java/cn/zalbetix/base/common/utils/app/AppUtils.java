/*
 * Reads app labels and versions from the PackageManager. Package lookups go through
 * getPackageInfo, which turns a null context, an empty name or an uninstalled package into null.
 * The callers map that null to "", -1 or false instead of throwing.
 */
package cn.zalbetix.base.common.utils.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Facts about this and other installed apps.
 */
public class AppUtils {

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info.loadLabel(context.getPackageManager());
        // An app without a label yields "".
        return label == null ? "" : label.toString();
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName());
        // Falls back to "" when the package declares no version name.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Version code of the named package, -1 when it is not installed.
     */
    public static int getAppVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        return info == null ? -1 : info.versionCode;
    }

    public static boolean isInstallApp(Context context, String packageName) {
        return getPackageInfo(context, packageName) != null;
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) {
            return null;
        }
        try {
            // Flags 0 ask for the basic info only.
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Missing packages are expected here, so they become null rather than an error.
            return null;
        }
    }
}
