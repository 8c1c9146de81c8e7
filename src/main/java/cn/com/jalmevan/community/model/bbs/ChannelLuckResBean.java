/*
 * Holds a config object, an id, and a jump type with its Bean1022 parameters, all mapped by Gson
 * from the keys in SerializedName.
 */
package cn.com.jalmevan.community.model.bbs;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.home.Bean1022;

import com.google.gson.annotations.SerializedName;

public class ChannelLuckResBean {
    @SerializedName("config")
    private ChannelConfigBean config;

    @SerializedName("id")
    private String id;

    @SerializedName("jump_type")
    private String JumpType;
    @SerializedName("jump_params")
    private Bean1022 JumpParams;



    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ChannelConfigBean getConfig() {
        return config;
    }

    public void setConfig(ChannelConfigBean config) {
        this.config = config;
    }

    public String getJumpType() {
        return JumpType;
    }

    public void setJumpType(String jumpType) {
        JumpType = jumpType;
    }

    public Bean1022 getJumpParams() {
        return JumpParams;
    }

    /**
     * Serialises JumpParams to a JSON string with the shared Constant.gson on every call. It
     * returns null, not the text "null", when no parameters are set.
     */
    public String getJump_paramsStr() {
        if (JumpParams != null) {
            return Constant.gson.toJson(JumpParams);
        } else {
            return null;
        }
    }

    public void setJumpParams(Bean1022 jumpParams) {
        JumpParams = jumpParams;
    }
}
