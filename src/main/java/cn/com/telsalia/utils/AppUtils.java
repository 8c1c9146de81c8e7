/*
 * Static device and package helpers that share one Context held in a static field. setContxt has
 * to run first. The package, version and IP methods check for or catch a missing context and fall
 * back to null, 0 or an empty string, while getAndroidId uses it directly. The IP helpers work
 * together: getNetIpAddress prefers a connected mobile network and takes the first IPv4 address
 * from getLocalInetAddress. Otherwise it reads the Wi-Fi address as an int and formats it with
 * intToIp.
 */
package cn.com.telsalia.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class AppUtils {
    private static Context context;

    public static void setContxt(Context context){
        AppUtils.context=context;
    }

    /**
     * The device's id (its ANDROID_ID).
     */
    public static String getDeviceId() {
        return DevUtils.getDeviceId();
    }

    public static String getPackageName(){
        if(context!=null){
            return context.getPackageName();
        }
        return null;
    }

    /**
     * 拿到版本的名称
     *
     * @return
     */
    public static String getVersionName() {
        // Gives null when no context was set or the package cannot be found.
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
     * Same lookup, but with the given context instead of the stored one.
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
        // Gives 0 when no context was set or the package cannot be found.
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

    public static String getNewMac() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named "wlan0" is looked at. If it is absent, the loop ends
                // and null is returned.
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return null;
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits and a colon, so six bytes read
                    // like "0A:1B:2C:3D:4E:5F:". The trailing colon is removed below.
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
        // Stays empty when neither network is connected, or when any step in the try throws (a
        // missing context or service, or no IPv4 address found on the mobile path).
        String ip="";
        try {
            ConnectivityManager manager= (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network=manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifi=manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Mobile is checked first, so with both connected the mobile address is returned.
            if(network!=null && network.getState()== NetworkInfo.State.CONNECTED){
                ip=getLocalInetAddress().getHostAddress();
            }else if(wifi.getState()== NetworkInfo.State.CONNECTED){
                WifiManager wifiManager=(WifiManager)context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo=wifiManager.getConnectionInfo();
                int wifiIp=wifiInfo.getIpAddress();
                // The Wi-Fi address arrives as an int with its first octet in the lowest byte.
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

    /**
     * Returns the first address that is neither loopback nor contains ':' (so only IPv4), walking
     * interfaces in the system's order. Gives null when none is found or the lookup fails.
     */
    public static InetAddress getLocalInetAddress(){
        InetAddress ip=null;
        try {
            Enumeration<NetworkInterface> en_netInterface=NetworkInterface.getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()){
                NetworkInterface networkInterface=en_netInterface.nextElement();
                Enumeration<InetAddress> en_ip=networkInterface.getInetAddresses();
                while (en_ip.hasMoreElements()){
                    ip=en_ip.nextElement();
                    // break keeps the accepted address in ip. A rejected address resets ip to
                    // null, so an interface whose addresses are all rejected leaves ip null and
                    // the search moves on.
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
        return Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
    }
}
