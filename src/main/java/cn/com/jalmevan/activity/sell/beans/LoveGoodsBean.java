/*
 * A wrapper whose only property, "data", is an array of goods entries that Jackson reads into
 * dataBean objects. Each entry carries its text fields, a status code with its explanation, and a
 * nested res list of picture paths. Every level skips unknown keys through its own annotation and
 * leaves absent arrays null.
 */
package cn.com.jalmevan.activity.sell.beans;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Server data as the older screens read it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoveGoodsBean implements Serializable {
    /**
     * Null, not empty, when the response has no "data" key; the top-level JSON must be an object
     * for this to bind.
     */
    private ArrayList<dataBean> data;

    public ArrayList<dataBean> getData() {
        return data;
    }

    public void setData(ArrayList<dataBean> data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class dataBean implements Serializable {
        private String content;
        private String goods_id;
        /**
         * goods_img is a single picture string, separate from the res list; both are bound, and
         * neither is derived from the other here.
         */
        private String goods_img;
        private ArrayList<ResBean> res;
        /**
         * status is an int, 0 when absent. status_explain is a separate text read as sent, not
         * built from status.
         */
        private int status;
        private String status_explain;
        private String title;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }

        public ArrayList<ResBean> getRes() {
            return res;
        }

        public void setRes(ArrayList<ResBean> res) {
            this.res = res;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatus_explain() {
            return status_explain;
        }

        public void setStatus_explain(String status_explain) {
            this.status_explain = status_explain;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ResBean implements Serializable {
            /**
             * Only res_path is bound; other keys in each entry are skipped.
             */
            private String res_path;

            public String getRes_path() {
                return res_path;
            }

            public void setRes_path(String res_path) {
                this.res_path = res_path;
            }

        }

    }

}
