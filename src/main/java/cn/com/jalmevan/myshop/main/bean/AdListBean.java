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

        private boolean canClose;
        private String jumpType;
        private String jumpValue;
        private String imageUrl;

        public boolean isCanClose() {
            return canClose;
        }

        public String getJumpType() {
            return jumpType;
        }

        public String getJumpValue() {
            return jumpValue;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
