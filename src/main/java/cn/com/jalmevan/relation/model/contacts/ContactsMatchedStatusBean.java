/*
 * Gson holder for the "version" value of the contacts matched-status reply. getVersion turns a
 * null or empty value into "0" and trims any other, so " 42 " gives "42".
 */
package cn.com.jalmevan.relation.model.contacts;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ContactsMatchedStatusBean {
    @SerializedName("version")
    private String version;

    public String getVersion() {
        if(TextUtils.isEmpty(version)){
            return "0";
        }
        return version.trim();
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
