/*
 * Serializable model of a user's membership: level id, name, icon and description, purchase
 * period, deadline, points, icon, an equity description and a list of rights. It can be passed
 * inside Intents or Bundles. Only validity_des is mapped through SerializedName; the other fields
 * bind by their Java names. getRightTwo gives a shortened view of the rights for places that show
 * at most two.
 */
package cn.com.jalmevan.point.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VipInfoBean implements Serializable {
    //    会员等级id
    private int vipId;
    //    会员等级名称
    private String vipName;
    //    购买的时间段
    private String vipTime;
    //    到期时间
    private String deadline;
    //    会员等级图标
    private String vipPic;
    //    会员等级说明
    private String vipDesc;
    //    是否有提升会员的提示
    private int upToast;
    //    到期说明
    @SerializedName("validity_des")
    private String validityDes;
    //  积分
    private int point;
    //会员图标
    private String icon;

    /**
     * equityDes and rights have no annotation and bind by these exact names; rights is null if the
     * JSON omits it.
     */
    private String equityDes;
    private List<RightBean> rights;

    public int getVipId() {
        return vipId;
    }

    public void setVipId(int vipId) {
        this.vipId = vipId;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public String getVipTime() {
        return vipTime;
    }

    public void setVipTime(String vipTime) {
        this.vipTime = vipTime;
    }


    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public String getVipPic() {
        return vipPic;
    }

    public void setVipPic(String vipPic) {
        this.vipPic = vipPic;
    }

    public String getVipDesc() {
        return vipDesc;
    }

    public void setVipDesc(String vipDesc) {
        this.vipDesc = vipDesc;
    }

    public int getUpToast() {
        return upToast;
    }

    public void setUpToast(int upToast) {
        this.upToast = upToast;
    }

    public List<RightBean> getRights() {
        return rights;
    }

    /**
     * With more than two rights, returns a new list holding only the first two; for example, five
     * rights give items 0 and 1. Otherwise it returns the original list itself, which may be null,
     * empty or hold one or two items, so changing the result then changes rights.
     */
    public List<RightBean> getRightTwo() {

        if (rights != null && rights.size() > 2) {
            List<RightBean> list = new ArrayList<>();
            list.add(rights.get(0));
            list.add(rights.get(1));
            return list;
        }
        return rights;
    }


    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getValidityDes() {
        return validityDes;
    }

    public void setValidityDes(String validityDes) {
        this.validityDes = validityDes;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getEquityDes() {
        return equityDes;
    }

    public void setEquityDes(String equityDes) {
        this.equityDes = equityDes;
    }

    public void setRights(List<RightBean> rights) {
        this.rights = rights;
    }

    /**
     * One membership right: an index and title as text, a subtitle, an int textBright and an icon.
     * It is nested in VipInfoBean so it can be serialized along with it.
     */
    public class RightBean implements Serializable {
        private String index;
        private String title;
        private String subTitle;
        private int textBright;
        private String icon;

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public int getTextBright() {
            return textBright;
        }

        public void setTextBright(int textBright) {
            this.textBright = textBright;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
