/*
 * A Gson-mapped response holding one boolean from the canApplyForAfterSale key; if the key is
 * absent, the field keeps its default of false.
 */
package cn.com.jalmevan.star.order;

import com.google.gson.annotations.SerializedName;

public class AfterSaleBean {
    @SerializedName("canApplyForAfterSale")
    private boolean canApplyForAfterSale;   //是否允许提交申请 true 允许，false 不允许

    public boolean isCanApplyForAfterSale() {
        return canApplyForAfterSale;
    }

    public void setCanApplyForAfterSale(boolean canApplyForAfterSale) {
        this.canApplyForAfterSale = canApplyForAfterSale;
    }
}
