/*
 * Plain holder for the login payload sent to the IM server. ImParamUtils fills it through the
 * setters and Gson serialises it, so the field names themselves become the JSON keys. sign is not
 * set there, and a default Gson skips null fields, so sign is left out of the JSON.
 */
package cn.com.jalmevan.im.imservie;

public class ConnectionData {

    public String user_token;
    public String userid;
    public String sign;
    public String mac;

    public String appplt;
    public String appversion;


    /**
     * Reached through setProto and getProto, whose names differ from the field, but the JSON key
     * is still protoversion.
     */
    public String protoversion;
    /**
     * Heartbeat interval in milliseconds; ImParamUtils passes HEARTBEAT_INTERVAL, which is 300000.
     */
    public int heart;

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getAppplt() {
        return appplt;
    }

    public void setAppplt(String appplt) {
        this.appplt = appplt;
    }

    public String getAppversion() {
        return appversion;
    }

    public void setAppversion(String appversion) {
        this.appversion = appversion;
    }

    public String getProto() {
        return protoversion;
    }

    public void setProto(String proto) {
        this.protoversion = proto;
    }

    public int getHeart() {
        return heart;
    }

    public void setHeart(int heart) {
        this.heart = heart;
    }


}
