/*
 * Holds the six lists that make up the buy home screen's data: categories, recommended items,
 * businesses, specials, products and notices. Each list reference is stored and returned as given,
 * and stays null until its setter is called.
 */
package cn.com.jalmevan.home.data;

import java.util.List;

public class BuyHomeBean {
    private List<BuyCategory> categoryList;
    private List<BuyRecommended> recommendedList;
    private List<BuyBusiness> businessList;
    private List<BuySpecial> specialList;
    private List<BuyProduct> productList;
    /**
     * Unlike the other five fields, its name has no List suffix, so its accessors are
     * getAnnouncement and setAnnouncement.
     */
    private List<BuyNotice> announcement;

    public List<BuyCategory> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<BuyCategory> categoryList) {
        this.categoryList = categoryList;
    }

    public List<BuyRecommended> getRecommendedList() {
        return recommendedList;
    }

    public void setRecommendedList(List<BuyRecommended> recommendedList) {
        this.recommendedList = recommendedList;
    }

    public List<BuyBusiness> getBusinessList() {
        return businessList;
    }

    public void setBusinessList(List<BuyBusiness> businessList) {
        this.businessList = businessList;
    }

    public List<BuySpecial> getSpecialList() {
        return specialList;
    }

    public void setSpecialList(List<BuySpecial> specialList) {
        this.specialList = specialList;
    }

    public List<BuyProduct> getProductList() {
        return productList;
    }

    public void setProductList(List<BuyProduct> productList) {
        this.productList = productList;
    }

    public List<BuyNotice> getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(List<BuyNotice> announcement) {
        this.announcement = announcement;
    }
}
