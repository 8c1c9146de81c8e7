/*
 * Describes one gift package: its package_id, a remark, the sponsor as a BaseUserBean, and the
 * GiftBean list it holds. No field has @SerializedName or a default value, so every getter returns
 * null until its field is set.
 */
package cn.com.jalmevan.im.imgift.model;

import cn.com.jalmevan.db.modle.BaseUserBean;

import java.util.List;

public class GiftPackageDetailBean {

    private String package_id;
    private String remark;
    private BaseUserBean sponsor_info;
    private List<GiftBean> gifts;

    public String getPackage_id() {
        return package_id;
    }

    public void setPackage_id(String package_id) {
        this.package_id = package_id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public BaseUserBean getSponsor_info() {
        return sponsor_info;
    }

    public void setSponsor_info(BaseUserBean sponsor_info) {
        this.sponsor_info = sponsor_info;
    }

    public List<GiftBean> getGifts() {
        return gifts;
    }

    public void setGifts(List<GiftBean> gifts) {
        this.gifts = gifts;
    }
}
