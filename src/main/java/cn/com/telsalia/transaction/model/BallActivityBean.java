/*
 * Describes one entry decoded by Gson, mapping snake_case JSON keys such as relate_type and
 * jump_url onto camelCase fields. Text fields are typed String, while ballType, activityId,
 * jumpValue, gdCategoryIds, gdSortRule and showNum are typed Object, so Gson stores whatever JSON
 * shape arrives in them. The class holds no logic of its own, only accessors, and unlike the
 * after-sale bean it does not implement Serializable.
 */
package cn.com.telsalia.transaction.model;

import com.google.gson.annotations.SerializedName;

public class BallActivityBean {

    @SerializedName("icon")
    private String icon;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("relate_type")
    private String relateType;
    /**
     * Typed Object, so Gson fills it by JSON shape: a number becomes a Double, an object a
     * LinkedTreeMap, an array an ArrayList, and null stays null; readers must check the runtime
     * type before casting.
     */
    @SerializedName("ball_type")
    private Object ballType;
    @SerializedName("city_id")
    private String cityId;
    @SerializedName("ball_id")
    private String ballId;
    @SerializedName("activity_id")
    private Object activityId;
    /**
     * Held as a String, so comparing two sort values as text puts "10" before "9"; numeric
     * ordering needs a parse first.
     */
    @SerializedName("sort")
    private String sort;
    /**
     * jumpType, jumpValue and jumpUrl arrive together; jumpValue is an Object like the other
     * loosely typed fields, so its shape can differ from entry to entry.
     */
    @SerializedName("jump_type")
    private String jumpType;
    @SerializedName("jump_value")
    private Object jumpValue;
    @SerializedName("jump_url")
    private String jumpUrl;
    /**
     * Like ballType, these three fields keep whatever structure the JSON gives, for example a list
     * of category ids or a single number.
     */
    @SerializedName("gd_category_ids")
    private Object gdCategoryIds;
    @SerializedName("gd_sort_rule")
    private Object gdSortRule;
    @SerializedName("show_num")
    private Object showNum;
    /**
     * businessType here is a String, whereas HomeBannerBean reads the same business_type key into
     * an int, so the two beans cannot share handling code without a conversion.
     */
    @SerializedName("business_type")
    private String businessType;
    @SerializedName("business_jump_data")
    private String businessJumpData;
    @SerializedName("business_jump_url")
    private String businessJumpUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getRelateType() {
        return relateType;
    }

    public void setRelateType(String relateType) {
        this.relateType = relateType;
    }

    public Object getBallType() {
        return ballType;
    }

    public void setBallType(Object ballType) {
        this.ballType = ballType;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getBallId() {
        return ballId;
    }

    public void setBallId(String ballId) {
        this.ballId = ballId;
    }

    public Object getActivityId() {
        return activityId;
    }

    public void setActivityId(Object activityId) {
        this.activityId = activityId;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public Object getJumpValue() {
        return jumpValue;
    }

    public void setJumpValue(Object jumpValue) {
        this.jumpValue = jumpValue;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public Object getGdCategoryIds() {
        return gdCategoryIds;
    }

    public void setGdCategoryIds(Object gdCategoryIds) {
        this.gdCategoryIds = gdCategoryIds;
    }

    public Object getGdSortRule() {
        return gdSortRule;
    }

    public void setGdSortRule(Object gdSortRule) {
        this.gdSortRule = gdSortRule;
    }

    public Object getShowNum() {
        return showNum;
    }

    public void setShowNum(Object showNum) {
        this.showNum = showNum;
    }

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getBusinessJumpData() {
        return businessJumpData;
    }

    public void setBusinessJumpData(String businessJumpData) {
        this.businessJumpData = businessJumpData;
    }

    public String getBusinessJumpUrl() {
        return businessJumpUrl;
    }

    public void setBusinessJumpUrl(String businessJumpUrl) {
        this.businessJumpUrl = businessJumpUrl;
    }
}
