/*
 * Models the ads of one placement as a list of AdBean. Each AdBean has an image, a title, a
 * display time in seconds, a skip flag and a list of AdCountUrl pairs. All types are Serializable,
 * so the whole list can be stored or passed as one object.
 */
package cn.com.jalmevan.model.ad;

import java.io.Serializable;
import java.util.List;

/**
 * The ads of one placement (the splash ad is the first of the list).
 */
public class AdListBean implements Serializable {
    /**
     * Null until setList is called, and it may be empty; callers reading the first entry must
     * check both.
     */
    private List<AdBean> list;

    public List<AdBean> getList() {
        return list;
    }

    public void setList(List<AdBean> list) {
        this.list = list;
    }

    public static class AdBean implements Serializable {
        private String adImageUrl;
        /** Seconds the ad stays on screen. */
        private int showTime;
        /** Whether the user may skip it. */
        private boolean canClose;
        private String title;
        /**
         * Several exposure and click pairs may be listed; each entry carries its own two
         * addresses, either of which may be null.
         */
        private List<AdCountUrl> countConfig;

        public String getAdImageUrl() {
            return adImageUrl;
        }

        public void setAdImageUrl(String adImageUrl) {
            this.adImageUrl = adImageUrl;
        }

        /**
         * Returned as stored; 0 or a negative value is not rejected here.
         */
        public int getShowTime() {
            return showTime;
        }

        public void setShowTime(int showTime) {
            this.showTime = showTime;
        }

        public boolean isCanClose() {
            return canClose;
        }

        public void setCanClose(boolean canClose) {
            this.canClose = canClose;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<AdCountUrl> getCountConfig() {
            return countConfig;
        }

        public void setCountConfig(List<AdCountUrl> countConfig) {
            this.countConfig = countConfig;
        }

        /**
         * Counter addresses called when the ad is shown or clicked.
         */
        public static class AdCountUrl implements Serializable {
            private String exposureUrl;
            private String clickUrl;

            public String getExposureUrl() {
                return exposureUrl;
            }

            public void setExposureUrl(String exposureUrl) {
                this.exposureUrl = exposureUrl;
            }

            public String getClickUrl() {
                return clickUrl;
            }

            public void setClickUrl(String clickUrl) {
                this.clickUrl = clickUrl;
            }
        }
    }
}
