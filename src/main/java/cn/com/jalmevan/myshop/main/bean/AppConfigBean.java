/*
 * Holds the app's remote configuration as read from JSON: seven sections share one detail shape,
 * plus a plain download QR code string. getDefaultAppConfig gives a fallback in which every
 * section exists but all of its fields are empty. ConfigDetailBean is the shared shape, holding an
 * id, type, two titles, a picture and a content type. Both classes are Serializable with fixed
 * version ids, so changing their fields affects data that was serialized earlier.
 */
package cn.com.jalmevan.myshop.main.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @des app配置
 */
public class AppConfigBean implements Serializable {
    private static final long serialVersionUID = -863325837045388356L;
    /**
     * apply_vip : 申请开店配置项
     * myshop_invite_vip : 邀请开应用内推广
     * vip : vip会员专区
     * no_vip : 未认证会员引导专区
     * community_management : 社群管理配置项
     * communication_group : 交流群配置项
     * qrcode : 二维码
     */
    @SerializedName("apply_vip")
    private ConfigDetailBean applyVip;
    @SerializedName("myshop_invite_vip")
    private ConfigDetailBean inviteVip;
    @SerializedName("vip")
    private ConfigDetailBean vipArea;
    @SerializedName("no_vip")
    private ConfigDetailBean noVipArea;
    @SerializedName("community_management")
    private ConfigDetailBean communityManager;
    @SerializedName("communication_group")
    private ConfigDetailBean communicationGroup;
    @SerializedName("qrcode")
    private ConfigDetailBean qrCode;
    /**
     * Unlike the other keys, this value is a plain string rather than a ConfigDetailBean.
     * getDefaultAppConfig does not set it, so in the default config it stays null.
     */
    @SerializedName("download_qrcode")
    private String downloadQrcode;

    public String getDownloadQrcode() {
        return downloadQrcode;
    }

    public void setDownloadQrcode(String downloadQrcode) {
        this.downloadQrcode = downloadQrcode;
    }

    /**
     * Builds a fallback config in which all seven ConfigDetailBean sections are fresh, empty
     * instances. Callers can then call a section getter and read its fields without null-checking
     * the section, although each field inside is still null. downloadQrcode is left null.
     */
    public static AppConfigBean getDefaultAppConfig() {
        AppConfigBean appConfigBean = new AppConfigBean();
        appConfigBean.setApplyVip(new ConfigDetailBean());
        appConfigBean.setInviteVip(new ConfigDetailBean());
        appConfigBean.setVipArea(new ConfigDetailBean());
        appConfigBean.setNoVipArea(new ConfigDetailBean());
        appConfigBean.setCommunityManager(new ConfigDetailBean());
        appConfigBean.setCommunicationGroup(new ConfigDetailBean());
        appConfigBean.setQrCode(new ConfigDetailBean());
        return appConfigBean;
    }

    public ConfigDetailBean getApplyVip() {
        return applyVip;
    }

    public void setApplyVip(ConfigDetailBean applyVip) {
        this.applyVip = applyVip;
    }

    public ConfigDetailBean getInviteVip() {
        return inviteVip;
    }

    public void setInviteVip(ConfigDetailBean inviteVip) {
        this.inviteVip = inviteVip;
    }

    public ConfigDetailBean getVipArea() {
        return vipArea;
    }

    public void setVipArea(ConfigDetailBean vipArea) {
        this.vipArea = vipArea;
    }

    public ConfigDetailBean getNoVipArea() {
        return noVipArea;
    }

    public void setNoVipArea(ConfigDetailBean noVipArea) {
        this.noVipArea = noVipArea;
    }

    public ConfigDetailBean getCommunityManager() {
        return communityManager;
    }

    public void setCommunityManager(ConfigDetailBean communityManager) {
        this.communityManager = communityManager;
    }

    public ConfigDetailBean getCommunicationGroup() {
        return communicationGroup;
    }

    public void setCommunicationGroup(ConfigDetailBean communicationGroup) {
        this.communicationGroup = communicationGroup;
    }

    public ConfigDetailBean getQrCode() {
        return qrCode;
    }

    public void setQrCode(ConfigDetailBean qrCode) {
        this.qrCode = qrCode;
    }

    /**
     * Static accessor for the class's serialVersionUID. It returns the constant declared above,
     * not the nested class's value.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Shared detail shape for every config section. Which fields carry data depends on the
     * section, and a default instance has all six fields null.
     */
    public static class ConfigDetailBean implements Serializable {

        private static final long serialVersionUID = -595056710700567005L;
        /**
         * title : 标题
         * two_title : 标题二
         * pic : 图片
         */


        private String id;
        private String type;
        private String title;
        /**
         * Maps the JSON key two_title onto twoTitle. The same pattern maps con_type to conType
         * below.
         */
        @SerializedName("two_title")
        private String twoTitle;
        private String pic;
        @SerializedName("con_type")
        private String conType;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTwoTitle() {
            return twoTitle;
        }

        public void setTwoTitle(String twoTitle) {
            this.twoTitle = twoTitle;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getConType() {
            return conType;
        }

        public void setConType(String conType) {
            this.conType = conType;
        }
    }
}
