/*
 * Gson-mapped settings for one dialog, keyed by did: no-disturb, favorite and top flags plus a
 * nickname. The SerializedName annotations fix the JSON keys, so fields can be renamed without
 * changing the wire format.
 */
package cn.com.jalmevan.db.modle;

import com.google.gson.annotations.SerializedName;

public class DialogUserConfigBean implements ImMsgTypes {
    @SerializedName("did")
    private String did;
    @SerializedName("no_disturb")
    private Integer noDisturb;
    /**
     * The JSON key "favorited" fills the favor field.
     */
    @SerializedName("favorited")
    private Integer favor;
    @SerializedName("topped")
    private Integer topped;
    @SerializedName("nickname")
    private String nickname;

    public DialogUserConfigBean(){

    }

    public DialogUserConfigBean(String did) {
        this.did = did;
    }

    public DialogUserConfigBean(String did, Integer noDisturb, Integer topped) {
        this.did = did;
        this.noDisturb = noDisturb;
        this.topped = topped;
    }

    public DialogUserConfigBean(String did, Integer noDisturb, Integer favor, Integer topped, String nickname) {
        this.did = did;
        this.noDisturb = noDisturb;
        this.favor = favor;
        this.topped = topped;
        this.nickname = nickname;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    /**
     * A missing flag reads as 0, so callers can unbox without a null check. getFavor and getTopped
     * behave the same way, while did and nickname can be null.
     */
    public Integer getNoDisturb() {
        if(noDisturb==null){
            return 0;
        } else {
            return noDisturb;
        }
    }

    public void setNoDisturb(Integer noDisturb) {
        this.noDisturb = noDisturb;
    }

    public Integer getFavor() {
        if(favor==null){
            return 0;
        } else {
            return favor;
        }
    }

    public void setFavor(Integer favor) {
        this.favor = favor;
    }

    public Integer getTopped() {
        if(topped==null){
            return 0;
        } else {
            return topped;
        }
    }

    public void setTopped(Integer topped) {
        this.topped = topped;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
