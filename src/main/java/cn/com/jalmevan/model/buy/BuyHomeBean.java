/*
 * Describes one feature entry parsed from JSON, with @SerializedName mapping snake_case keys such
 * as business_type onto camelCase fields. All mapped values, the is_lock and is_open flags
 * included, are kept as strings. getTitle is the one getter that changes its field, and localIcon
 * is the one field without a JSON key annotation, held as an int.
 */
package cn.com.jalmevan.model.buy;

import com.google.gson.annotations.SerializedName;

public class BuyHomeBean {
    /**
     * 功能标题
     */
    @SerializedName("title")
    private String title;
    /**
     * 副标题
     */
    @SerializedName("subtitle")
    private String subtitle;
    /**
     * 业务类型
     */
    @SerializedName("business_type")
    private String businessType;
    /**
     * 根据业务类型跳转
     */
    @SerializedName("business_jump_data")
    private String businessJumpData;
    /**
     * 图标
     */
    @SerializedName("icon")
    private String icon;
    /**
     * 角标
     */
    @SerializedName("superscript")
    private String superscript;
    /**
     * 标签
     */
    @SerializedName("tags")
    private String tags;
    /**
     * 图片
     */
    @SerializedName("banner")
    private String banner;
    /**
     * 是否上锁
     */
    @SerializedName("is_lock")
    private String isLock;
    /**
     * 是否是展示
     */
    @SerializedName("is_open")
    private String isOpen;
    /**
     * 业务ID
     */
    @SerializedName("business_code")
    private String businessCode;

    /**
     * Kept as the raw role_ids string; nothing here splits or parses it.
     */
    @SerializedName("role_ids")
    private String roleIds;

    /**
     * Like roleIds, stored exactly as received under role_tags.
     */
    @SerializedName("role_tags")
    private String roleTags;

    /**
     * Stores the title as given; any "&middot;" in it is removed by the next getTitle call, not
     * here.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public void setBusinessJumpData(String businessJumpData) {
        this.businessJumpData = businessJumpData;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setSuperscript(String superscript) {
        this.superscript = superscript;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    /**
     * Stores the flag text as given; no check limits it to particular values.
     */
    public void setIsLock(String isLock) {
        this.isLock = isLock;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    /**
     * Strips the literal HTML entity "&middot;" and stores the result back into title, so the
     * first call changes the field. For example "A&middot;B" becomes "AB", and later calls return
     * "AB" without calling replace again.
     */
    public String getTitle() {
        if (title != null && title.contains("&middot;"))
            title = title.replace("&middot;", "");
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getBusinessType() {
        return businessType;
    }

    public String getBusinessJumpData() {
        return businessJumpData;
    }

    public String getIcon() {
        return icon;
    }

    public String getBanner() {
        return banner;
    }

    public String getSuperscript() {
        return superscript;
    }

    public String getTags() {
        return tags;
    }

    /**
     * Returns the raw is_lock text, not a boolean.
     */
    public String getIsLock() {
        return isLock;
    }

    /**
     * Returns the raw is_open text, not a boolean.
     */
    public String getIsOpen() {
        return isOpen;
    }

    private int localIcon;

    public int getLocalIcon() {
        return localIcon;
    }

    public void setLocalIcon(int localIcon) {
        this.localIcon = localIcon;
    }


    public String getRoleTags() {
        return roleTags;
    }

    public void setRoleTags(String roleTags) {
        this.roleTags = roleTags;
    }

    public String getRoleIds() {
        return roleIds;
    }

    public void setRoleIds(String roleIds) {
        this.roleIds = roleIds;
    }

    public String getBusinessCode() {
        return businessCode;
    }

    public void setBusinessCode(String businessCode) {
        this.businessCode = businessCode;
    }
}
