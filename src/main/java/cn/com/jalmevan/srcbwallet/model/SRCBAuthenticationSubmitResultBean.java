/*
 * Receives the nine fields of a JSON response through Gson; each @SerializedName maps a snake_case
 * key to a camelCase field, and any key absent from the response leaves its field null. The
 * getters and setters only read and write those fields, so the class holds no logic or derived
 * state.
 */
package cn.com.jalmevan.srcbwallet.model;

import com.google.gson.annotations.SerializedName;

public class SRCBAuthenticationSubmitResultBean {
    /**
     * auth, face and idc each come as a code/info pair of strings; the class keeps each pair side
     * by side but does not check one against the other.
     */
    @SerializedName("auth_code")
    private String authCode;
    @SerializedName("auth_info")
    private String authInfo;
    @SerializedName("trans_id")
    private String transId;
    @SerializedName("info_hash")
    private String infoHash;
    @SerializedName("face_code")
    private String faceCode;
    @SerializedName("face_info")
    private String faceInfo;
    @SerializedName("idc_code")
    private String idcCode;
    @SerializedName("idc_info")
    private String idcInfo;
    @SerializedName("sec_key")
    private String secKey;


    /**
     * Accessor order differs from field order; Gson binds by field, not through these methods, so
     * the order has no effect.
     */
    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String authInfo) {
        this.authInfo = authInfo;
    }

    public String getFaceCode() {
        return faceCode;
    }

    public void setFaceCode(String faceCode) {
        this.faceCode = faceCode;
    }

    public String getFaceInfo() {
        return faceInfo;
    }

    public void setFaceInfo(String faceInfo) {
        this.faceInfo = faceInfo;
    }

    public String getIdcCode() {
        return idcCode;
    }

    public void setIdcCode(String idcCode) {
        this.idcCode = idcCode;
    }

    public String getIdcInfo() {
        return idcInfo;
    }

    public void setIdcInfo(String idcInfo) {
        this.idcInfo = idcInfo;
    }

    public String getInfoHash() {
        return infoHash;
    }

    public void setInfoHash(String infoHash) {
        this.infoHash = infoHash;
    }

    public String getSecKey() {
        return secKey;
    }

    public void setSecKey(String secKey) {
        this.secKey = secKey;
    }

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
    }
}
