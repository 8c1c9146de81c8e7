/*
 * Describes a posted job position through a nested type named data. It holds company, type,
 * category and position ids, a name, a wage range with its type, education, experience and region
 * ids, and a description. The outer type declares nothing beyond its base class. Every member of
 * data is a public String, reachable both directly and through a getter and setter. Unknown JSON
 * members are skipped.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 发布职位 bean
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KJAddPositionName extends KJBaseBean {
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class data {
        /**
         * A public field and its matching accessors name the same JSON property. Renaming the
         * field alone would leave Jackson seeing two properties, so the field and both accessors
         * must change together.
         */
        public String company_id;
        public String type_id;
        public String category_id;
        public String position_name;
        public String position_id;
        /**
         * Wage bounds are strings. Nothing here checks that either is numeric or that wage_min is
         * below wage_max, as with "3000" and "5000", so callers must parse and compare them.
         */
        public String wage_min;
        public String wage_max;
        public String wage_type;

        public String getPosition_id() {
            return position_id;
        }

        public void setPosition_id(String position_id) {
            this.position_id = position_id;
        }

        public String getCompany_id() {
            return company_id;
        }

        public void setCompany_id(String company_id) {
            this.company_id = company_id;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public String getPosition_name() {
            return position_name;
        }

        public void setPosition_name(String position_name) {
            this.position_name = position_name;
        }

        public String getWage_min() {
            return wage_min;
        }

        public void setWage_min(String wage_min) {
            this.wage_min = wage_min;
        }

        public String getWage_max() {
            return wage_max;
        }

        public void setWage_max(String wage_max) {
            this.wage_max = wage_max;
        }

        public String getWage_type() {
            return wage_type;
        }

        public void setWage_type(String wage_type) {
            this.wage_type = wage_type;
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

        public String getRegion_id() {
            return region_id;
        }

        public void setRegion_id(String region_id) {
            this.region_id = region_id;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * These are declared after the accessors that use them; where they are placed does not
         * affect the mapping.
         */
        public String education_id;
        public String experience_id;
        public String region_id;
        public String description;
    }
}
