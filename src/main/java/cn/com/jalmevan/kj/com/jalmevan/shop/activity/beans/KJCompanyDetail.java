/*
 * Binds one company record from JSON into the nested data type through Jackson, with seventeen
 * properties: sixteen strings and a tag list of Tag objects. Each property is found through its
 * get and set pair, so getLogo_view binds the key logo_view. Keys not declared are skipped.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KJCompanyDetail implements Serializable {
    /**
     * Static nested, so Jackson can instantiate it on its own; every field is a reference type, so
     * any key absent from the JSON leaves its field null.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class data implements Serializable {
        private String address;
        private String business_licence;
        private String company_id;
        private String company_name;
        private String description;
        private String img_path;
        /**
         * Declared as a single string, so under Jackson's default settings the JSON value must be
         * a scalar; an array or object under imgs makes the read fail.
         */
        private String imgs;
        private String light;
        private String link;
        private String logo_view;
        private String scale;
        /**
         * Kept as text even when it looks numeric; Jackson turns a JSON number here into its
         * string form, so callers parse it themselves.
         */
        private String score_star;
        private String short_name;
        /**
         * Jackson reads the JSON array of objects into an ArrayList, one Tag per element in order.
         * The field is null when the key is missing and empty for an empty array, so callers must
         * check for both.
         */
        private ArrayList<KJCompanyDetail.data.Tag> tag;
        private String tel;
        private String verify;
        private String weixin;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBusiness_licence() {
            return business_licence;
        }

        public void setBusiness_licence(String business_licence) {
            this.business_licence = business_licence;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getImg_path() {
            return img_path;
        }

        public void setImg_path(String img_path) {
            this.img_path = img_path;
        }

        public String getImgs() {
            return imgs;
        }

        public void setImgs(String imgs) {
            this.imgs = imgs;
        }

        public String getLight() {
            return light;
        }

        public void setLight(String light) {
            this.light = light;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getLogo_view() {
            return logo_view;
        }

        public void setLogo_view(String logo_view) {
            this.logo_view = logo_view;
        }

        public String getScale() {
            return scale;
        }

        public void setScale(String scale) {
            this.scale = scale;
        }

        public String getScore_star() {
            return score_star;
        }

        public void setScore_star(String score_star) {
            this.score_star = score_star;
        }

        public String getShort_name() {
            return short_name;
        }

        public void setShort_name(String short_name) {
            this.short_name = short_name;
        }

        /**
         * Returns the held list itself, not a copy, so changes made through it show in this bean.
         */
        public ArrayList<KJCompanyDetail.data.Tag> getTag() {
            return tag;
        }

        public void setTag(ArrayList<KJCompanyDetail.data.Tag> tag) {
            this.tag = tag;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getVerify() {
            return verify;
        }

        public void setVerify(String verify) {
            this.verify = verify;
        }

        public String getWeixin() {
            return weixin;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        /**
         * One element of the tag array. Only tag_name is bound, and any other keys in the element
         * are dropped.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Tag implements Serializable {
            private String tag_name;

            public String getTag_name() {
                return tag_name;
            }

            public void setTag_name(String tag_name) {
                this.tag_name = tag_name;
            }

        }

    }

}
