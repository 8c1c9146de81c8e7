/*
 * Parsed notice that the account logged in on a device, with the device id, platform code, app
 * version and login time. isOffLine is true when that device is not this one and its login is
 * later than Constant.loggedTime. getTips builds a Chinese warning text from getTime and
 * getPhoneName.
 */
package cn.com.jalmevan.im.immodel;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.imservie.ImPermissionUtils;
import cn.com.jalmevan.utils.TimeUtils;

import com.google.gson.annotations.SerializedName;

public class SigleLoginMsg {


    @SerializedName("dev_id")
    String devId;
    String appplt;
    String appver;

    @SerializedName("logged_time")
    long logTime;

    public String getDevId() {
        return devId;
    }

    public String getAppplt() {
        return appplt;
    }

    public String getAppver() {
        return appver;
    }

    public long getLogTime() {
        return logTime;
    }

    private boolean isCurrentDev() {
        // getImDeviceId() is the receiver of equals, so a null devId simply gives false.
        if (ImPermissionUtils.getImDeviceId().equals(devId))
            return true;
        return false;
    }

    public boolean isOffLine() {

        // Example: another device with logTime 200 against a loggedTime of 100 gives true. Equal
        // times give false.
        return !isCurrentDev() && logTime > Constant.loggedTime;
    }

    @Override
    public String toString() {
        return "SigleLoginMsg{" +
                "devId='" + devId + '\'' +
                ", appplt='" + appplt + '\'' +
                ", appver='" + appver + '\'' +
                ", logTime=" + logTime +
                '}';
    }

    public String getPhoneName() {
        // Only the code "iph" maps to the iPhone label. Any other code, or null, gives the Android
        // label.
        return appplt != null && appplt.equals("iph") ? "iphone手机" : "android手机";
    }

    public String getTips() {

        return String.format("你的示例应用账号于%s在%s上登录\n" + "若不是你的操作，请登录后更改密码!", getTime(), getPhoneName());
    }

    public String getTime() {
        return TimeUtils.getStrDate(logTime, TimeUtils.C_YEAR_MONTH_DATA_HOUR_MIN_SECOND);
    }
}
