/*
 * Maps a server answer whose "data" array lists categories, each of which Jackson turns into a
 * PoolCategoryBean with an int id and a name.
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
public class PoolCategoryListBean implements Serializable {
    private ArrayList<PoolCategoryBean> data;

    public ArrayList<PoolCategoryBean> getData() {
        return data;
    }

    public void setData(ArrayList<PoolCategoryBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so Jackson can instantiate it on its own for each array element.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PoolCategoryBean implements Serializable {
        /**
         * An int here, so a missing key reads as 0, which callers cannot tell apart from a real id
         * of 0.
         */
        private int category_id;
        private String category_name;

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

    }

}
