/*
 * Pairs a list of GiftScrapBean entries with one GiftPackageDetailBean. Neither field has a
 * default, so each getter returns null until its setter has been called.
 */
package cn.com.jalmevan.im.imgift.model;

import java.util.List;

public class GetGiftDetailBean {

    List<GiftScrapBean> scrap_list;

    public List<GiftScrapBean> getScrap_list() {
        return scrap_list;
    }

    public void setScrap_list(List<GiftScrapBean> scrap_list) {
        this.scrap_list = scrap_list;
    }

    public GiftPackageDetailBean getPackage_detail() {
        return package_detail;
    }

    public void setPackage_detail(GiftPackageDetailBean package_detail) {
        this.package_detail = package_detail;
    }

    GiftPackageDetailBean package_detail;
}
