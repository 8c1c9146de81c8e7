/*
 * Gson-mapped pair of a star info object and a join value, read from the keys star_info_bean and
 * star_join.
 */
package cn.com.jalmevan.usercenter714.uc325.main.model;

import cn.com.jalmevan.usercenter714.userstar.mode.UserStarInfoBean;

import com.google.gson.annotations.SerializedName;

public class UserMainStarInfo {

    @SerializedName("star_info_bean")
    private UserStarInfoBean starInfoBean;
    /**
     * Primitive int, so a payload without star_join leaves it at 0 rather than null.
     */
    @SerializedName("star_join")
    private int starJoin;

    public int getStarJoin() {
        return starJoin;
    }

    public void setStarJoin(int starJoin) {
        this.starJoin = starJoin;
    }

    public UserStarInfoBean getStarInfoBean() {
        return starInfoBean;
    }

    public void setStarInfoBean(UserStarInfoBean starInfoBean) {
        this.starInfoBean = starInfoBean;
    }


}
