/*
 * Holds one discount rule as plain string fields, from promotion identity through its need
 * conditions to per-user and per-day limits. Each field has a getter and setter that read or write
 * only that field, with no parsing or checks.
 */
package cn.com.jalmevan.model.marketorder;

import java.io.Serializable;

/**
 * Serializable lets an instance be written whole with standard Java serialization; every field is
 * a String, so all of them are included.
 */
public class BuyDiscountBean implements Serializable{

    /**
     * No SerializedName annotations are used, so under Gson's default naming the JSON keys are
     * these exact snake_case field names.
     */
    public String discount_id;
    public String promotion_code;
    public String promotion_name;
    public String discount_type;
    public String calc_type;
    public String need_type;
    /**
     * need and discount are stored as strings, so callers must convert them before any arithmetic
     * or comparison.
     */
    public String need;
    public String discount;
    public String is_share;

    public String uid_limit;
    public String day_limit;

    public String getNeed_type() {
        return need_type;
    }

    public void setNeed_type(String need_type) {
        this.need_type = need_type;
    }

    public String getDiscount_id() {
        return discount_id;
    }

    public void setDiscount_id(String discount_id) {
        this.discount_id = discount_id;
    }

    public String getPromotion_code() {
        return promotion_code;
    }

    public void setPromotion_code(String promotion_code) {
        this.promotion_code = promotion_code;
    }

    public String getPromotion_name() {
        return promotion_name;
    }

    public void setPromotion_name(String promotion_name) {
        this.promotion_name = promotion_name;
    }

    public String getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    public String getCalc_type() {
        return calc_type;
    }

    public void setCalc_type(String calc_type) {
        this.calc_type = calc_type;
    }

    public String getNeed() {
        return need;
    }

    public void setNeed(String need) {
        this.need = need;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getIs_share() {
        return is_share;
    }

    public void setIs_share(String is_share) {
        this.is_share = is_share;
    }

    public String getUid_limit() {
        return uid_limit;
    }

    public void setUid_limit(String uid_limit) {
        this.uid_limit = uid_limit;
    }

    public String getDay_limit() {
        return day_limit;
    }

    public void setDay_limit(String day_limit) {
        this.day_limit = day_limit;
    }
}
