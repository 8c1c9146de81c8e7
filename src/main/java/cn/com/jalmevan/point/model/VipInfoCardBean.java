package cn.com.jalmevan.point.model;

import java.util.List;

/**
 * One card of the membership levels page: a level (VipOldInfoBean) with the user's standing on it
 * (status 1 passed, 2 current, 3 not reached), its description, validity note, icon and rights.
 */
public class VipInfoCardBean extends VipOldInfoBean {
    /**
     * Only 1, 2 and 3 have a meaning. An unset status stays 0, which matches none of them.
     */
    private int status;
    private String vipDesc;
    private String validityDes;
    private String icon;
    /**
     * This list is null unless it was set, so check it before iterating.
     */
    private List<VipInfoBean.RightBean> rights;

    public int getStatus() {
        return status;
    }

    public String getVipDesc() {
        return vipDesc;
    }

    public String getValidityDes() {
        return validityDes;
    }

    public String getIcon() {
        return icon;
    }

    public List<VipInfoBean.RightBean> getRights() {
        return rights;
    }
}
