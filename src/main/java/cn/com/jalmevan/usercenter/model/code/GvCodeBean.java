/*
 * Gson-mapped holder for an "image" string and a "valid_time" integer, with plain accessors and no
 * Parcelable support.
 */
package cn.com.jalmevan.usercenter.model.code;

import com.google.gson.annotations.SerializedName;

public class GvCodeBean {
    @SerializedName("image")
    private String image;
    @SerializedName("valid_time")
    private int validTime;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getValidTime() {
        return validTime;
    }

    public void setValidTime(int validTime) {
        this.validTime = validTime;
    }
}
