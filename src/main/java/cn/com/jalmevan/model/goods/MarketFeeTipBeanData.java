/*
 * Gson model for a response with a top-level message and a nested data object; the nested
 * MarketFeeTipBean carries its own message plus a showBuyMore flag, and each JSON key is bound
 * through SerializedName.
 */
package cn.com.jalmevan.model.goods;

import com.google.gson.annotations.SerializedName;

public class MarketFeeTipBeanData {
    /**
     * data : {"showBuyMore":true,"message":"bbb.."}
     * message : unknown
     */
    @SerializedName("data")
    public MarketFeeTipBean data;
    @SerializedName("message")
    private String message;

    public MarketFeeTipBean getData() {
        return data;
    }

    public void setData(MarketFeeTipBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Nested payload read from the data key; showBuyMore is a primitive, so it stays false when
     * the key is absent from the JSON.
     */
    public static class MarketFeeTipBean {
        /**
         * showBuyMore : true
         * message : bbb..
         */
        @SerializedName("message")
        private String message;
        @SerializedName("showBuyMore")
        private boolean showBuyMore;

        public void setMessage(String message) {
            this.message = message;
        }

        public void setShowBuyMore(boolean showBuyMore) {
            this.showBuyMore = showBuyMore;
        }

        public String getMessage() {
            return message;
        }

        public boolean isShowBuyMore() {
            return showBuyMore;
        }
    }
}
