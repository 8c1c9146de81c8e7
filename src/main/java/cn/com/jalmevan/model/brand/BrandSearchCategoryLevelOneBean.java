/*
 * Top level of a three-level category tree. It adds to the shared BrandSearchCategorysBean fields
 * a list of level-two children and a list of BrandIndexShopBean shops. It is Serializable, so both
 * lists and their items must also be serializable for a Java serialization round trip.
 */
package cn.com.jalmevan.model.brand;

import java.io.Serializable;
import java.util.List;

public class BrandSearchCategoryLevelOneBean extends BrandSearchCategorysBean implements Serializable {
    private List<BrandSearchCategoryLevelTwoBean> childPageList;
    private List<BrandIndexShopBean> shopList;

    public List<BrandSearchCategoryLevelTwoBean> getChildPageList() {
        return childPageList;
    }

    public void setChildPageList(List<BrandSearchCategoryLevelTwoBean> childPageList) {
        this.childPageList = childPageList;
    }

    public List<BrandIndexShopBean> getShopList() {
        return shopList;
    }

    public void setShopList(List<BrandIndexShopBean> shopList) {
        this.shopList = shopList;
    }


}
