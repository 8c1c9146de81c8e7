/*
 * Gson model of an app-update response. The outer object holds one "app_android" entry, whose
 * fields carry the APK download address, the reason text, the update type and the version string.
 * The three type constants are the values UpdateUtil switches on to choose which dialog to show.
 */
package cn.com.jalmevan.myshop.update;

import com.google.gson.annotations.SerializedName;

public class UpdateBean {

    /**
     * 忽略更新版本
     */
    public static final int UPDATE_TYPE_IGNORE = 1;
    /**
     * 可以更新
     */
    public static final int UPDATE_TYPE_HINT = 2;
    /**
     * 强制更新
     */
    public static final int UPDATE_TYPE_FORCE = 3;

    /**
     * app_androidVO : {"apk_url":"url","update_reason":"第一行：... 第二行...","update_type":1,"update_version":"2.1.1"}
     */

    @SerializedName("app_android")
    private AppAndroid appAndroid;

    public AppAndroid getAppAndroid() {
        return appAndroid;
    }

    public void setAppAndroid(AppAndroid appAndroid) {
        this.appAndroid = appAndroid;
    }

    /**
     * Nested record deserialized from the "app_android" JSON object. Gson maps it by the
     * SerializedName keys, so renaming the Java fields does not change the JSON contract.
     */
    public static class AppAndroid {
        /**
         * apk_url : url
         * update_reason : 第一行：... 第二行...
         * update_type : 1
         * update_version : 2.1.1
         */
        @SerializedName("apk_url")
        private String apkUrl;
        /**
         * Free text shown as the dialog message; the sample above shows it may span several lines.
         */
        @SerializedName("update_reason")
        private String updateReason;
        /**
         * Expected to be 1, 2 or 3, matching the UPDATE_TYPE constants. A missing key leaves the
         * int default of 0.
         */
        @SerializedName("update_type")
        private int updateType;
        /**
         * Dotted version string such as "2.1.1", the form UpdateUtil.isNewVersion parses and the
         * value stored when the user ignores an update.
         */
        @SerializedName("update_version")
        private String updateVersion;

        public int getUpdateType() {
            return updateType;
        }

        public void setUpdateType(int updateType) {
            this.updateType = updateType;
        }

        public String getUpdateReason() {
            return updateReason;
        }

        public void setUpdateReason(String updateReason) {
            this.updateReason = updateReason;
        }

        public String getUpdateVersion() {
            return updateVersion;
        }

        public void setUpdateVersion(String updateVersion) {
            this.updateVersion = updateVersion;
        }

        public String getApkUrl() {
            return apkUrl;
        }

        public void setApkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
        }
    }
}
