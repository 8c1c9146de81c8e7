/*
 * Static helpers that report facts about the running Android app and device: its channel, package,
 * manifest meta-data, version, foreground task, lock state, status bar height, MAC and IP
 * addresses and Android ID. Most helpers read one shared Context, which setContxt must store
 * first. Until then, the helpers that check for null return null, false or 0, while getAppChannel,
 * getNetIpAddress and getAndroidId use the Context directly. getNetIpAddress chooses between
 * getLocalInetAddress for a mobile connection and intToIp for a Wi-Fi one.
 */
package cn.com.jalmevan.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;

import com.meituan.android.walle.WalleChannelReader;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

public class AppUtils {
    /**
     * Shared by every helper that takes no Context argument; it stays null until setContxt is
     * called.
     */
    private static Context context;
    /**
     * Passed to WalleChannelReader as the value returned when the installed package carries no
     * channel.
     */
    public static String DEFAULT_CHANNEL="c360";

    public static void setContxt(Context context){
        AppUtils.context=context;
    }
    public static String getAppChannel(){
        return WalleChannelReader.getChannel(context.getApplicationContext(),DEFAULT_CHANNEL);
    }

    public static String getPackageName(){
        if(context!=null){
            return context.getPackageName();
        }
        return null;
    }
    public static String getAppKey(){
        if(context!=null){
            ApplicationInfo appInfo = null;
            try {
                appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // Reads the APPKEY entry from the manifest meta-data loaded through the
                // GET_META_DATA flag; a missing package is logged and falls through to null.
                return (String) appInfo.metaData.get("APPKEY");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    /**
     * 获取本应用在前台任务中的顶部Activity类名
     * @return
     */
    public static String getTopActivity(){
        if(context!=null){
            ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            // Scans up to 100 tasks and returns the top activity class of the first task whose top
            // and base activities both belong to this package, so a task started by another app is
            // skipped.
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(100);
            for (ActivityManager.RunningTaskInfo runningTaskInfo : taskInfo) {
                if(runningTaskInfo.topActivity.getPackageName().equals(context.getPackageName())
                        && runningTaskInfo.baseActivity.getPackageName().equals(context.getPackageName()))
                    return runningTaskInfo.topActivity.getClassName();
            }
        }
        return null;
    }
    /**
     * 判断应用是否在前台
     * @return
     */
    public static boolean isRunning(){
        if(context!=null){
            ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            // Asking for a single task limits the check to the front-most task, so the result is
            // true only when that task both starts and ends in this package.
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            for (ActivityManager.RunningTaskInfo runningTaskInfo : taskInfo) {
                if(runningTaskInfo.topActivity.getPackageName().equals(context.getPackageName())
                        && runningTaskInfo.baseActivity.getPackageName().equals(context.getPackageName()))
                    return true;
            }

        }
        return false;
    }




    /**
     * 启动一个app
     * @param apkPackage   包名
     */
    public static void startApp(Activity activity, String apkPackage) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(apkPackage);
        // getLaunchIntentForPackage yields null for a package with no launcher entry, and then
        // nothing is started.
        if (intent != null)
            activity.startActivity(intent);
    }

    /**
     * 判断包名是否为当前包名
     * @param activity
     * @param apkPackage
     * @return
     */
    public  static boolean isCurrentAppPackage(Activity activity,String apkPackage){
        try {
            // Compares the argument with the package name the PackageManager reports for the
            // calling activity's own package.
            PackageInfo packageInfo=activity.getPackageManager().getPackageInfo(activity.getPackageName(),0);
            if(apkPackage.equals(packageInfo.packageName)){
                return  true;
            }
        }catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return  false;
    }
    /**
     * 判断包名是否存在
     * @param activity
     * @param apkPackage
     * @return
     */
    public static boolean isExistApp(Activity activity,String apkPackage){
        // Collects the names of all packages the manager returns, including those flagged as
        // uninstalled, then checks for an exact string match.
        List<PackageInfo> packageInfoList=activity.getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        List<String> pNames=new ArrayList<String>();
        for (PackageInfo info:packageInfoList) {
            pNames.add(info.packageName);
        }
        if(pNames.contains(apkPackage)){
            return true;
        }else {
            return false;
        }
    }
    /**
     * 判断屏幕是否锁屏
     *
     * @return true 锁屏；false 解锁
     */
    public static boolean isScreenLocked() {
        if(context==null)return false;
        KeyguardManager mKeyguardManager = (KeyguardManager) context
                .getSystemService(Context.KEYGUARD_SERVICE);
        return mKeyguardManager.inKeyguardRestrictedInputMode();
    }

    public static boolean isFirstIn() {
        // The flag defaults to true when absent; it is overwritten with false before true is
        // returned, so later calls see false once that write is read back.
        if (SharedPreferencesUtils.getPreference(
                "app_first_in", "isFirst", true)) {
            SharedPreferencesUtils.setPreferences("app_first_in", "isFirst",
                    false);
            return true;
        }
        return false;
    }
    /**
     * 获取一个activity的顶部高度
     * @return
     */
    public static int getStatusBarHeight() {
        if(context==null)return 0;
        int statusBarHeight = 0;
        try {
            // Reads the status_bar_height resource id by reflection on the platform's internal
            // dimen class, then resolves it to pixels through this app's resources; any failure is
            // logged and leaves the height at 0.
            Class<?> localClass = Class.forName("com.android.internal.R$dimen");
            Object localObject = localClass.newInstance();
            int i5 = Integer.parseInt(localClass.getField("status_bar_height")
                    .get(localObject).toString());
            statusBarHeight = context.getResources()
                    .getDimensionPixelSize(i5);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A height of 0, whether from a failure or a zero-sized resource, is replaced by a fixed
        // 100.
        if (statusBarHeight == 0) {
            statusBarHeight = 100;
        }
        return statusBarHeight;
    }

    /**
     * 获取第一个运行任务中正在运行的Activity数量
     */
    public static int getCurrentActivity() {
        int cur=0;
        if(context!=null){
            ActivityManager mActivityManager = (ActivityManager)
                    context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> rti = mActivityManager
                    .getRunningTasks(50);

            Iterator<ActivityManager.RunningTaskInfo> localIterator = rti
                    .iterator();
            // Only the first task of up to 50 is read; its numRunning is returned, or 0 when there
            // is no Context or no task.
            if (localIterator.hasNext()) {
                ActivityManager.RunningTaskInfo perruntask = localIterator
                        .next();

                cur=perruntask.numRunning;
            }
        }
        return cur;
    }

    /**
     * 拿到版本的名称
     *
     * @return
     */
    public static String getVersionName() {
        try {
            if (context != null) {
                PackageInfo packageInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0);
                return packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same lookup as the no-argument version but through the given Context, so it works before
     * setContxt.
     */
    public static String getVersionName(Context c) {
        try {
            if (c != null) {
                PackageInfo packageInfo = c.getPackageManager()
                        .getPackageInfo(c.getPackageName(), 0);
                return packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 拿到版本的code
     *
     * @return
     */
    public static int getVersionCode() {
        try {
            if (context != null) {
                PackageInfo packageInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0);
                return packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return 0;
    }


    //获得meta-data 信息
    public static String getMetaValue(Context context, String metaKey) {
        Bundle metaData = null;
        String metaValue = null;
        // The parameter shadows the shared field, so this works without setContxt; null arguments
        // return null at once.
        if (context == null || metaKey == null)
            return null;
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (null != ai)
                metaData = ai.metaData;
            if (null != metaData) {
                // Bundle.getString gives null for a missing key or a non-string value, and a
                // missing package is swallowed silently, so every failure becomes null.
                metaValue = metaData.getString(metaKey);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return metaValue;
    }

    public static String getNewMac() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0, ignoring case, is considered; without one the
                // loop ends and null is returned.
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return null;
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two upper-case hex digits plus a colon, so bytes 0x0A and
                    // 0x1B give "0A:1B:", and trimming the trailing colon below gives "0A:1B".
                    res1.append(String.format("%02X:",b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    public static String getNetIpAddress(){
        String ip="";
        try {
            ConnectivityManager manager= (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network=manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi=manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // A connected mobile network takes precedence over Wi-Fi; if neither is connected or
            // any exception occurs, the empty string is returned.
            if(network!=null && network.getState()== NetworkInfo.State.CONNECTED){
                ip=getLocalInetAddress().getHostAddress();
            }else if(wifi.getState()== NetworkInfo.State.CONNECTED){
                WifiManager wifiManager=(WifiManager)context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo=wifiManager.getConnectionInfo();
                int wifiIp=wifiInfo.getIpAddress();
                // The Wi-Fi address arrives packed in an int with the first octet in the lowest
                // byte, which intToIp unpacks.
                ip=intToIp(wifiIp);
            }
        }catch (Exception e){
        }
        return ip;
    }
    public static String intToIp(int ipAddress){
        return (ipAddress & 0xFF) + "." + (0xFF & ipAddress >> 8) + "." + (0xFF & ipAddress >> 16)
                + "." + (0xFF & ipAddress >> 24);
    }

    public static InetAddress getLocalInetAddress(){
        InetAddress ip=null;
        try {
            Enumeration<NetworkInterface> en_netInterface=NetworkInterface.getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()){
                NetworkInterface networkInterface=en_netInterface.nextElement();
                Enumeration<InetAddress> en_ip=networkInterface.getInetAddresses();
                while (en_ip.hasMoreElements()){
                    ip=en_ip.nextElement();
                    // Accepts the first non-loopback address whose text has no colon, which
                    // excludes IPv6 forms; a rejected address resets ip to null, so an interface
                    // whose last address is rejected is not returned.
                    if(!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(":")==-1){
                        break;
                    }else {
                        ip=null;
                    }
                }
                if(ip!=null){
                    return ip;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }
    public static String getAndroidId(){
        // Reads the Android ID from secure settings through the stored Context.
        return Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
    }
}
