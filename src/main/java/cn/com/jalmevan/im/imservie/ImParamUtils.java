/*
 * Holds shared IM constants and state: one Gson instance, the protocol header size and version,
 * heartbeat and reconnect timing, and the builder for the login JSON.
 */
package cn.com.jalmevan.im.imservie;

import android.content.Context;

import cn.com.jalmevan.env.Constant;

import com.google.gson.Gson;

public class ImParamUtils {

    public static Context context;

    public static Gson gson = new Gson();

    /**
     * 协议头长度
     **/
    public static final short PROTOCOL_HEADER_LENGTH = 16;
    /**
     * 协议版本
     **/
    public static final short PROTOCOL_VERSION = 1;


    public static String DEBUG="IM____";

    /**
     * 客户端和服务器发送心跳的最小间隔(单位:ms-毫秒)
     **/
    public final static int MIN_HEARTBEAT_INTERVAL = 1000 * 60 * 4;

    //心跳间隔，即 1000 * 60 * 5
    public final static int HEARTBEAT_INTERVAL = 300000;

    /**
     * 1000 * 60 works out to 60000 ms, which is one minute.
     */
    public final static int RANDOM_HEARTBEAT_INTERVAL = 1000 * 60;


    /**
     * 最短重连间隔(秒)
     **/
    public final static int INIT_RECONNECT_INTERVAL_SECONDS = 3;

    /**
     * 最长重连间隔(秒)
     **/
    public final static int MAX_RECONNECT_INTERVAL_SECONDS = 30;


    /**
     * Builds the login body from the stored IM token, the user id and the device id, plus fixed
     * platform and version strings, with heart set to 300000 ms. getImDeviceId creates and saves a
     * device id if none is stored yet.
     */
    public static String getRegisterContent() {
        ConnectionData data = new ConnectionData();
        data.setUser_token(Constant.imToken);
        data.setMac(ImPermissionUtils.getImDeviceId());
        data.setUserid(Constant.userId);
        data.setAppplt("aph");
        data.setAppversion("1.0");
        data.setProto("1.0");
        data.setHeart(HEARTBEAT_INTERVAL);

        return gson.toJson(data).toString();
    }
}
