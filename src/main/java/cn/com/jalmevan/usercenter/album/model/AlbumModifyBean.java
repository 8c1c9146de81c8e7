/*
 * Gson-mapped album name and privacy level, keyed "name" and "privacy_level". It is the root of
 * AlbumAddBean and AlbumInfoBean.
 */
package cn.com.jalmevan.usercenter.album.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AlbumModifyBean implements Serializable {
    @SerializedName("name")
    String name;
    @SerializedName("privacy_level")
    int privacyLevel;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPrivacyLevel() {
        return privacyLevel;
    }

    public void setPrivacyLevel(int privacyLevel) {
        this.privacyLevel = privacyLevel;
    }
}
