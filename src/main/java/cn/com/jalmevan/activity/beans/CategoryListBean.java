/*
 * Wraps a server answer whose data key is a list of categories. Each category carries an id, a
 * name and tags with a tags URL, all as text. Both classes skip unknown keys.
 */
package cn.com.jalmevan.activity.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CategoryListBean implements Serializable {
    /**
     * Stays null when the answer has no data key, so readers check before looping.
     */
    private ArrayList<CategoryBean> data;

    public ArrayList<CategoryBean> getData() {
        return data;
    }

    public void setData(ArrayList<CategoryBean> data) {
        this.data = data;
    }

    /**
     * Declared static so Jackson can create it without an enclosing CategoryListBean.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CategoryBean implements Serializable {
        /**
         * The id is kept as text, not a number, so it is compared as a string.
         */
        private String category_id;
        private String category_name;
        private String tags;
        private String tags_url;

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

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getTags_url() {
            return tags_url;
        }

        public void setTags_url(String tags_url) {
            this.tags_url = tags_url;
        }

    }

}
