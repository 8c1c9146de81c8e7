/*
 * Binds the full record of one position from a JSON object into the nested Data type through
 * Jackson. Data holds twenty-five string properties and a tags array read as a list of Tags. Each
 * property is found by its get and set pair, for example getCompany_description to
 * company_description. Keys not declared are skipped, and declared ones missing from the JSON stay
 * null.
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
public class KJPositionDetail implements Serializable {
    /**
     * Static nested, so Jackson can build it on its own with the implicit no-argument constructor
     * and then fill it through the setters.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Data implements Serializable {
        private String address;
        /**
         * Ids come paired with names, such as category_id and category_name. Both are plain
         * strings set independently, so nothing here keeps them consistent.
         */
        private String category_id;
        private String category_name;
        /**
         * Separate from description below; each is bound from its own key, and either may be null
         * while the other is set.
         */
        private String company_description;
        private String company_id;
        private String company_name;
        private String description;
        private String education_background;
        /**
         * Ids are strings, so a numeric JSON id such as 7 is stored as "7" and compared as text.
         */
        private String education_id;
        private String experience_id;
        private String experience_name;
        private String favorite_id;
        private String light;
        /**
         * Text even when the server sends a number; Jackson stores 1 as "1", so a test against it
         * must compare strings.
         */
        private String like;
        private String link;
        private String logo;
        /**
         * Also a string, so any lookup keyed by position_id matches on the exact text, where "12"
         * and "012" differ.
         */
        private String position_id;
        private String position_name;
        private String region_id;
        private String region_name;
        /**
         * Each element of the tags array becomes a Tags with tag_name. The field is null when the
         * key is absent and empty for [], so both cases need handling before iterating.
         */
        private ArrayList<Tags> tags;
        private String type_id;
        private String type_name;
        /**
         * Both wage bounds are text: JSON numbers 5000 and 8000 arrive as "5000" and "8000".
         * Compared as strings, "10000" sorts before "5000", so parse them before ordering.
         */
        private String wage_max;
        private String wage_min;
        private String wage_type;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getCompany_description() {
            return company_description;
        }

        public void setCompany_description(String company_description) {
            this.company_description = company_description;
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

        public String getEducation_background() {
            return education_background;
        }

        public void setEducation_background(String education_background) {
            this.education_background = education_background;
        }

        public String getEducation_id() {
            return education_id;
        }

        public void setEducation_id(String education_id) {
            this.education_id = education_id;
        }

        public String getExperience_id() {
            return experience_id;
        }

        public void setExperience_id(String experience_id) {
            this.experience_id = experience_id;
        }

        public String getExperience_name() {
            return experience_name;
        }

        public void setExperience_name(String experience_name) {
            this.experience_name = experience_name;
        }

        public String getFavorite_id() {
            return favorite_id;
        }

        public void setFavorite_id(String favorite_id) {
            this.favorite_id = favorite_id;
        }

        public String getLight() {
            return light;
        }

        public void setLight(String light) {
            this.light = light;
        }

        public String getLike() {
            return like;
        }

        public void setLike(String like) {
            this.like = like;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getPosition_id() {
            return position_id;
        }

        public void setPosition_id(String position_id) {
            this.position_id = position_id;
        }

        public String getPosition_name() {
            return position_name;
        }

        public void setPosition_name(String position_name) {
            this.position_name = position_name;
        }

        public String getRegion_id() {
            return region_id;
        }

        public void setRegion_id(String region_id) {
            this.region_id = region_id;
        }

        public String getRegion_name() {
            return region_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }

        /**
         * Returns the held list itself, so adding to it changes this bean.
         */
        public ArrayList<Tags> getTags() {
            return tags;
        }

        public void setTags(ArrayList<Tags> tags) {
            this.tags = tags;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getWage_max() {
            return wage_max;
        }

        public void setWage_max(String wage_max) {
            this.wage_max = wage_max;
        }

        public String getWage_min() {
            return wage_min;
        }

        public void setWage_min(String wage_min) {
            this.wage_min = wage_min;
        }

        public String getWage_type() {
            return wage_type;
        }

        public void setWage_type(String wage_type) {
            this.wage_type = wage_type;
        }

        /**
         * A different type from the Tags nested in KJPositionContent's Info, though both bind only
         * tag_name. A list of one cannot be assigned to a field of the other.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class Tags implements Serializable {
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
