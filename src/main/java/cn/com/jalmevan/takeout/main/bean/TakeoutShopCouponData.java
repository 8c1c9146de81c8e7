/*
 * Holds a shop coupon response read through Gson: the coupon list, a picture address and a toast
 * flag. getCouponListStr joins the coupon codes into one comma-separated string, for example to
 * send back as a single parameter.
 */
package cn.com.jalmevan.takeout.main.bean;

import cn.zalbetix.base.common.utils.code.NoNullUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TakeoutShopCouponData implements Serializable {

    @SerializedName("coupon_list")
    private List<TakeoutShopCouponBean> couponList;

    @SerializedName("coupon_pic")
    private String couponPic;
    @SerializedName("is_toast")
    private int isToast;//是否用吐司提示领取成功

    public List<TakeoutShopCouponBean> getCouponList() {
        return couponList;
    }

    /**
     * Builds a new string on each call. Codes A and B become "A,B", and an empty or null list, as
     * judged by NoNullUtils.isEmptyOrNull, gives "". Null entries add nothing, and the comma goes
     * before every element after index 0.
     */
    public String getCouponListStr() {
        StringBuilder stringBuilder = new StringBuilder();
        if ((!NoNullUtils.isEmptyOrNull(couponList))) {
            for (int i = 0; i < couponList.size(); i++) {
                TakeoutShopCouponBean couponBean = couponList.get(i);
                if (couponBean != null) {
                    if (i != 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(couponBean.getCouponCode());
                }
            }
        }
        return stringBuilder.toString();
    }

    public void setCouponList(List<TakeoutShopCouponBean> couponList) {
        this.couponList = couponList;
    }

    public int getIsToast() {
        return isToast;
    }

    public void setIsToast(int isToast) {
        this.isToast = isToast;
    }

    public String getCouponPic() {
        return couponPic;
    }

    public void setCouponPic(String couponPic) {
        this.couponPic = couponPic;
    }
}
