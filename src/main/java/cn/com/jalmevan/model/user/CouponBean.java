/*
 * Describes one coupon through eighteen fields with plain accessors and no logic beyond storage.
 * Most values are strings, including amount, isDiscount, used and packageNum, so any arithmetic or
 * comparison on them needs parsing first; couponType, couponProperty and status are ints.
 */
package cn.com.jalmevan.model.user;

import java.util.ArrayList;

import java.io.Serializable;
import java.util.List;

public class CouponBean implements Serializable {
    private String name;
    private String description;
    /**
     * leftTime and finishedAt are both plain strings; nothing here derives one from the other or
     * checks either against the clock.
     */
    private String leftTime;
    private String isDiscount;
    private String amount;
    private String used;
    /**
     * An unset int field reads 0, so couponType, couponProperty and status cannot tell a missing
     * value from an explicit 0.
     */
    private int couponType;
    private int couponProperty;
    private String packageNum;
    private String singleText;
    private String packageRule;
    private String couponImage;
    private String useCondition;
    private String finishedAt;
    /**
     * Declared as the concrete ArrayList<Integer>, so the setter accepts only an ArrayList, and
     * its elements are boxed Integers.
     */
    private ArrayList<Integer> package_shop;
    /**
     * jumpType and jumpData are kept as raw strings, and nothing in this class interprets them.
     */
    private String jumpType;
    private String jumpData;
    private int status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLeftTime() {
        return leftTime;
    }

    public void setLeftTime(String leftTime) {
        this.leftTime = leftTime;
    }

    public String getIsDiscount() {
        return isDiscount;
    }

    public void setIsDiscount(String isDiscount) {
        this.isDiscount = isDiscount;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUsed() {
        return used;
    }

    public void setUsed(String used) {
        this.used = used;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public int getCouponProperty() {
        return couponProperty;
    }

    public void setCouponProperty(int couponProperty) {
        this.couponProperty = couponProperty;
    }

    public String getPackageNum() {
        return packageNum;
    }

    public void setPackageNum(String packageNum) {
        this.packageNum = packageNum;
    }

    public String getSingleText() {
        return singleText;
    }

    public void setSingleText(String singleText) {
        this.singleText = singleText;
    }

    public String getPackageRule() {
        return packageRule;
    }

    public void setPackageRule(String packageRule) {
        this.packageRule = packageRule;
    }

    public String getCouponImage() {
        return couponImage;
    }

    public void setCouponImage(String couponImage) {
        this.couponImage = couponImage;
    }

    public String getUseCondition() {
        return useCondition;
    }

    public void setUseCondition(String useCondition) {
        this.useCondition = useCondition;
    }

    public String getFinishedAt() {
        return finishedAt;
    }

    public void setFinishedAt(String finishedAt) {
        this.finishedAt = finishedAt;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this coupon's
     * state.
     */
    public ArrayList<Integer> getPackage_shop() {
        return package_shop;
    }

    public void setPackage_shop(ArrayList<Integer> package_shop) {
        this.package_shop = package_shop;
    }

    public String getJumpType() {
        return jumpType;
    }

    public void setJumpType(String jumpType) {
        this.jumpType = jumpType;
    }

    public String getJumpData() {
        return jumpData;
    }

    public void setJumpData(String jumpData) {
        this.jumpData = jumpData;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
