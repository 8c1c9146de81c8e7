/*
 * Serializable bean naming one shop (brand) and the goods chosen from it, used as the input list
 * for an order preview and extended by the preview result bean.
 */
package cn.com.jalmevan.myshop.order.bean;

import java.io.Serializable;
import java.util.List;

public class PreviewShopBean implements Serializable{
    private int providerType;
    private String brandId;
    private String brandName;
    /**
     * May be null; the subclass's integral sum checks for that before iterating.
     */
    private List<PreviewGoodsBean> goodsList;

    public PreviewShopBean(){

    }

    /**
     * Keeps the given list reference as is, so later changes the caller makes to that list show
     * through this bean. providerType stays 0.
     */
    public PreviewShopBean(String brandId, String brandName, List<PreviewGoodsBean> goodsList) {
        this.brandId = brandId;
        this.brandName = brandName;
        this.goodsList = goodsList;
    }

    public int getProviderType() {
        return providerType;
    }

    public void setProviderType(int providerType) {
        this.providerType = providerType;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public List<PreviewGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<PreviewGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }
}
