/*
 * Holds a user's uid and avatar, with equality keyed on uid alone and a factory for the logged-in
 * user's own entry.
 */
package cn.com.jalmevan.model.community;

import cn.com.jalmevan.env.Constant;

import com.google.gson.annotations.SerializedName;

public class ApproveImg implements Comparable<ApproveImg> {

    @SerializedName("uid")
    private String uid;
    @SerializedName("avatar")
    private String avatar;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Avatar is ignored: two instances with the same uid are equal, and two with null uid are
     * equal too.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ApproveImg)) return false;

        ApproveImg image = (ApproveImg) o;

        return !(uid != null ? !uid.equals(image.uid) : image.uid != null);

    }

    @Override
    public int hashCode() {
        return uid != null ? uid.hashCode() : 0;
    }

    /**
     * Returns null when Constant.isLogin is false; otherwise a new instance with only uid set from
     * Constant.userId and avatar left null.
     */
    public static final ApproveImg getMyApproveImg() {
        ApproveImg image = null;
        if (Constant.isLogin) {
            image = new ApproveImg();
            image.setUid(Constant.userId);
        }

        return image;
    }

    /**
     * Every pair compares as 0, so a stable sort such as Collections.sort leaves the order
     * unchanged.
     */
    @Override
    public int compareTo(ApproveImg another) {
        return 0;
    }
}
