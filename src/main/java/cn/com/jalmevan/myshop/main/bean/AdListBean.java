/*
 * Serializable launch-ad payload: one picture URL plus a list of AdBean entries. Each entry has a
 * long id, an int type, a data string, a closable flag and its own image URL. There are only
 * getters, so list stays null unless it is filled from outside.
 */
package cn.com.jalmevan.myshop.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The launch ad: its picture and the ads behind it.
 */
public class AdListBean implements Serializable {

    private String adImageUrl;
    private List<AdBean> list;

    public String getAdImageUrl() {
        return adImageUrl;
    }

    public List<AdBean> getList() {
        return list;
    }

    public static class AdBean implements Serializable {

        private long adId;
        private int type;
        private String data;
        private boolean canClose;
        private String imageUrl;

        public long getAdId() {
            return adId;
        }

        public int getType() {
            return type;
        }

        public String getData() {
            return data;
        }

        public boolean isCanClose() {
            return canClose;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
