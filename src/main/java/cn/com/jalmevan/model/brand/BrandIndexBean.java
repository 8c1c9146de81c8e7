/*
 * Groups one search word and three lists (categories, activities and shops) into a single value
 * object with plain accessors and no logic.
 */
package cn.com.jalmevan.model.brand;

import java.util.List;

public class BrandIndexBean {
    private String searchBoxWord;
    /**
     * Each list may be null if never set; the getters return the stored reference and do no
     * copying or defaulting.
     */
    private List<BrandIndexCategoryBean> shopCategoryList;
    private List<BrandTopicBean> activityList;
    private List<RecommendShopBean> shopList;

    public String getSearchBoxWord() {
        return searchBoxWord;
    }

    public void setSearchBoxWord(String searchBoxWord) {
        this.searchBoxWord = searchBoxWord;
    }

    public List<BrandIndexCategoryBean> getShopCategoryList() {
        return shopCategoryList;
    }

    public void setShopCategoryList(List<BrandIndexCategoryBean> shopCategoryList) {
        this.shopCategoryList = shopCategoryList;
    }

    public List<BrandTopicBean> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<BrandTopicBean> activityList) {
        this.activityList = activityList;
    }

    public List<RecommendShopBean> getShopList() {
        return shopList;
    }

    public void setShopList(List<RecommendShopBean> shopList) {
        this.shopList = shopList;
    }
}
