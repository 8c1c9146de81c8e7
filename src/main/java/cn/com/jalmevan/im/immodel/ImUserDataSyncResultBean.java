/*
 * Gson model for a user-data sync response, with JSON keys mapped through SerializedName and
 * values read through getters. Besides the raw fields, it can turn the server version map back
 * into a JSON string.
 */
package cn.com.jalmevan.im.immodel;

import cn.com.jalmevan.db.modle.DialogUserConfigBean;
import cn.com.jalmevan.db.modle.GroupBean;
import cn.com.jalmevan.usercenter.model.authority.UserConfigBean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class ImUserDataSyncResultBean {

    @SerializedName("server_versions")
    Map<String, Long> serverVersions;
    @SerializedName("server_time")
    long serverTime;
    @SerializedName("dialogs")
    List<GroupBean> dialogs;
    @SerializedName("top_dialogs")
    List<GroupBean> topDialogs;
    @SerializedName("user_config")
    UserConfigBean userConfig;
    @SerializedName("dialog_user_configs")
    List<DialogUserConfigBean> dialogUserConfigs;

    public Map<String, Long> getServerVersions() {
        return serverVersions;
    }

    public long getServerTime() {
        return serverTime;
    }

    public List<GroupBean> getDialogs() {
        return dialogs;
    }

    public List<GroupBean> getTopDialogs() {
        return topDialogs;
    }

    public UserConfigBean getUserConfig() {
        return userConfig;
    }

    public List<DialogUserConfigBean> getDialogUserConfigs() {
        return dialogUserConfigs;
    }

    public String getVersion() {
        // getVersion re-serializes the version map with a fresh Gson; for example, {"a": 3}
        // becomes the string {"a":3}. A null or empty map gives null.
        if (serverVersions != null && !serverVersions.isEmpty()) {
            return new Gson().toJson(serverVersions, Map.class);
        }
        return null;
    }
}
