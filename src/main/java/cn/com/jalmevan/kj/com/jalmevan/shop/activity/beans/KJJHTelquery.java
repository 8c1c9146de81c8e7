/*
 * Maps a phone-number lookup reply holding a reason string, an error_code string and a nested
 * KJJHTelqueryBean result. Unknown members are skipped at both levels, and the type is
 * serializable.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 聚合 手机号码归属地查询 bean
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KJJHTelquery extends KJBaseBean implements Serializable{

    private String reason;
    /**
     * Null when the reply carries no result member, so read it only after a null check.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    private KJJHTelqueryBean result;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public KJJHTelqueryBean getResult() {
        return result;
    }

    public void setResult(KJJHTelqueryBean result) {
        this.result = result;
    }

    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    private String error_code;
}
