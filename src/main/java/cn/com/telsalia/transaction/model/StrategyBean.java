/*
 * Groups one strategy configuration deserialized by Gson from snake_case keys: a banner list plus
 * two StrategyListEntity blocks, goods_item_list and strategy_list, that share the same structure.
 */
package cn.com.telsalia.transaction.model;

import cn.com.telsalia.commony.model.banner.BannerBean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StrategyBean {

    /**
     * id
     */
    @SerializedName("relate_config_id")
    private String relateConfigId;
    /**
     * Maps the city_id key, as StrategyListEntity does for its own cityId.
     */
    @SerializedName("city_id")
    private String cityId;
    /**
     * 类型
     */
    @SerializedName("type")
    private Integer type;

    /**
     * 轮播图
     */
    @SerializedName("banner_list")
    private List<BannerBean> bannerList;

    /**
     * 生活服务
     */
    @SerializedName("goods_item_list")
    private StrategyListEntity goodsItemList;
    /**
     * 策略列表
     */
    @SerializedName("strategy_list")
    private StrategyListEntity strategyList;


    public StrategyListEntity getGoodsItemList() {
        return goodsItemList;
    }

    public void setGoodsItemList(StrategyListEntity goodsItemList) {
        this.goodsItemList = goodsItemList;
    }

    public List<BannerBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerBean> bannerList) {
        this.bannerList = bannerList;
    }

    /**
     * Never returns null: a missing or null type key, which Gson leaves null in the boxed Integer
     * field, is reported as 0. Callers therefore cannot tell it apart from an explicit 0.
     */
    public Integer getType() {
        return type == null ? 0 :type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getRelateConfigId() {
        return relateConfigId;
    }

    public void setRelateConfigId(String relateConfigId) {
        this.relateConfigId = relateConfigId;
    }

    public StrategyListEntity getStrategyList() {
        return strategyList;
    }

    public void setStrategyList(StrategyListEntity strategyList) {
        this.strategyList = strategyList;
    }

}
