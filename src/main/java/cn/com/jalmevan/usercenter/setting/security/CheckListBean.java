/*
 * A Serializable item of a check list, with name and type mapped by Gson from the JSON keys "name"
 * and "type", plus three extra fields that carry no annotation.
 */
package cn.com.jalmevan.usercenter.setting.security;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CheckListBean implements Serializable {
    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private int type;

    private int cstProgress = 0;

    private int cstStatus;
    private String cstFailurePoints;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCstProgress() {
        return cstProgress;
    }

    public void setCstProgress(int cstProgress) {
        this.cstProgress = cstProgress;
    }

    public int getCstStatus() {
        return cstStatus;
    }

    public void setCstStatus(int cstStatus) {
        this.cstStatus = cstStatus;
    }

    public String getCstFailurePoints() {
        return cstFailurePoints;
    }

    public void setCstFailurePoints(String cstFailurePoints) {
        this.cstFailurePoints = cstFailurePoints;
    }
}
