/*
 * Describes one strategy block deserialized by Gson. It holds identifying and display fields,
 * goods query settings prefixed gd_, a business jump target and the goods list, each with a plain
 * getter and setter.
 */
package cn.com.telsalia.transaction.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StrategyListEntity {
    /**
     * id : 6591fa72fead11e6a2b27cd30aea065d
     * name : 精品推荐
     * strategy_pic : 23
     * city_id : 2d52ea9cfe1211e6940c7cd30aea065d
     * relate_type : 1
     * special_id : 1234567
     * gd_categorys : 12
     * gd_sort_rule : 1213
     * gd_show_num : 1223
     * gd_index_show_num : 123
     * goods_list : [{"goods_id":"12","goods_pic":"123","goods_name":"222","show_price":"233"}]
     */

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("strategy_pic")
    private String strategyPic;
    @SerializedName("city_id")
    private String cityId;
    @SerializedName("relate_type")
    private String relateType;
    @SerializedName("special_id")
    private String specialId;
    @SerializedName("gd_categorys")
    private String gdCategorys;
    @SerializedName("gd_sort_rule")
    private String gdSortRule;
    /**
     * Every field except businessType and goodsList is a String, including numeric-looking ones
     * such as gd_show_num. Callers must parse them before doing arithmetic and must handle text
     * that is not numeric.
     */
    @SerializedName("gd_show_num")
    private String gdShowNum;
    @SerializedName("gd_index_show_num")
    private String gdIndexShowNum;
    /**
     * Gson leaves gdSelfDefine, like the other String fields, null when its key is absent from the
     * JSON.
     */
    @SerializedName("gd_self_define")
    private String gdSelfDefine;
    /**
     * businessType is a primitive int, so a missing business_type key reads as 0 rather than null.
     */
    @SerializedName("business_type")
    private int businessType;
    /**
     * Kept as the raw business_jump_data string; nothing in this class parses it.
     */
    @SerializedName("business_jump_data")
    private String businessJumpData;
    /**
     * goods_list maps to GoodsListEntity elements; the field is null, not an empty list, when the
     * key is absent.
     */
    @SerializedName("goods_list")
    private List<GoodsListEntity> goodsList;

    public String getGdSelfDefine() {
        return gdSelfDefine;
    }

    public void setGdSelfDefine(String gdSelfDefine) {
        this.gdSelfDefine = gdSelfDefine;
    }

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

    public String getStrategyPic() {
        return strategyPic;
    }

    public void setStrategyPic(String strategyPic) {
        this.strategyPic = strategyPic;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getRelateType() {
        return relateType;
    }

    public void setRelateType(String relateType) {
        this.relateType = relateType;
    }

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public String getGdCategorys() {
        return gdCategorys;
    }

    public void setGdCategorys(String gdCategorys) {
        this.gdCategorys = gdCategorys;
    }

    public String getGdSortRule() {
        return gdSortRule;
    }

    public void setGdSortRule(String gdSortRule) {
        this.gdSortRule = gdSortRule;
    }

    public String getGdShowNum() {
        return gdShowNum;
    }

    public void setGdShowNum(String gdShowNum) {
        this.gdShowNum = gdShowNum;
    }

    public String getGdIndexShowNum() {
        return gdIndexShowNum;
    }

    public void setGdIndexShowNum(String gdIndexShowNum) {
        this.gdIndexShowNum = gdIndexShowNum;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getBusinessJumpData() {
        return businessJumpData;
    }

    public void setBusinessJumpData(String businessJumpData) {
        this.businessJumpData = businessJumpData;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes to it are visible
     * through this object.
     */
    public List<GoodsListEntity> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListEntity> goodsList) {
        this.goodsList = goodsList;
    }
}
