/*
 * Groups twelve ManualBean entries, each a name and url pair, under fixed field names with a
 * getter and setter apiece. The fields are independent: any of them may be null, and nothing here
 * falls back from one to another.
 */
package cn.com.jalmevan.model.manual;

import java.io.Serializable;

public class ManualWrapperBean implements Serializable {
    /**
     * Each field is null until set, so reading name or url from an unset entry throws
     * NullPointerException.
     */
    private ManualBean app;
    private ManualBean cloudAgreement;
    private ManualBean earthAgreement;
    /**
     * The field, getter and setter all spell userAgreeement the same way; renaming any of them
     * changes the key that a name-based mapper expects.
     */
    private ManualBean userAgreeement;
    private ManualBean earthCloudExplain;
    private ManualBean drawExplain;
    private ManualBean pointExplain;
    private ManualBean couponExplain;
    private ManualBean seckill;
    private ManualBean templeManage;
    private ManualBean snsAgreement;
    /**
     * earthAgreementSnacks is a separate entry from earthAgreement; setting one leaves the other
     * untouched.
     */
    private ManualBean earthAgreementSnacks;

    /**
     * Getters return the stored ManualBean itself, so changes made through the returned object
     * also show in this wrapper.
     */
    public ManualBean getApp() {
        return app;
    }

    public void setApp(ManualBean app) {
        this.app = app;
    }

    public ManualBean getCloudAgreement() {
        return cloudAgreement;
    }

    public void setCloudAgreement(ManualBean cloudAgreement) {
        this.cloudAgreement = cloudAgreement;
    }

    public ManualBean getEarthAgreement() {
        return earthAgreement;
    }

    public void setEarthAgreement(ManualBean earthAgreement) {
        this.earthAgreement = earthAgreement;
    }

    public ManualBean getUserAgreeement() {
        return userAgreeement;
    }

    public void setUserAgreeement(ManualBean userAgreeement) {
        this.userAgreeement = userAgreeement;
    }

    public ManualBean getEarthCloudExplain() {
        return earthCloudExplain;
    }

    public void setEarthCloudExplain(ManualBean earthCloudExplain) {
        this.earthCloudExplain = earthCloudExplain;
    }

    public ManualBean getDrawExplain() {
        return drawExplain;
    }

    public void setDrawExplain(ManualBean drawExplain) {
        this.drawExplain = drawExplain;
    }

    public ManualBean getPointExplain() {
        return pointExplain;
    }

    public void setPointExplain(ManualBean pointExplain) {
        this.pointExplain = pointExplain;
    }

    public ManualBean getCouponExplain() {
        return couponExplain;
    }

    public void setCouponExplain(ManualBean couponExplain) {
        this.couponExplain = couponExplain;
    }

    public ManualBean getSeckill() {
        return seckill;
    }

    public void setSeckill(ManualBean seckill) {
        this.seckill = seckill;
    }

    public ManualBean getTempleManage() {
        return templeManage;
    }

    public void setTempleManage(ManualBean templeManage) {
        this.templeManage = templeManage;
    }

    public ManualBean getSnsAgreement() {
        return snsAgreement;
    }

    public void setSnsAgreement(ManualBean snsAgreement) {
        this.snsAgreement = snsAgreement;
    }

    public ManualBean getEarthAgreementSnacks() {
        return earthAgreementSnacks;
    }

    public void setEarthAgreementSnacks(ManualBean earthAgreementSnacks) {
        this.earthAgreementSnacks = earthAgreementSnacks;
    }
}
