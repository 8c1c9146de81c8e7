/*
 * Holds the server's answer to an order confirmation: a type, an update count, a timeout flag with
 * its message, a default text and the actual delivery fee as a string. Each is bound to the Gson
 * key of the same name.
 */
package cn.com.jalmevan.server.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ConfirmOrderBean {

    /**
     * type: 1
     */

    @SerializedName("type")
    private int type;
    /**
     * updateCount: 1
     */

    @SerializedName("updateCount")
    private int updateCount;
    /**
     * isTimeout: 1
     */

    @SerializedName("isTimeout")
    private int isTimeout;
    /**
     * timeoutWord: 1
     */

    @SerializedName("timeoutWord")
    private String timeoutWord;
    /**
     * defaultWord: "我是默认的写入内容"
     */

    @SerializedName("defaultWord")
    private String defaultWord;
    /**
     * realDeliveryFee :订单实际配送费
     */
    @SerializedName("realDeliveryFee")
    private String realDeliveryFee;

    /**
     * Returns the fee string as sent; it is null while unset.
     */
    public String getRealDeliveryFee() {
        return realDeliveryFee;
    }

    public void setRealDeliveryFee(String realDeliveryFee) {
        this.realDeliveryFee = realDeliveryFee;
    }

    public String getDefaultWord() {
        return defaultWord;
    }

    public void setDefaultWord(String defaultWord) {
        this.defaultWord = defaultWord;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so this getter never returns null, while
     * getDefaultWord and getRealDeliveryFee can.
     */
    public String getTimeoutWord() {
        return TextUtils.isEmpty(timeoutWord)?"":timeoutWord;
    }

    public void setTimeoutWord(String timeoutWord) {
        this.timeoutWord = timeoutWord;
    }

    /**
     * An int flag; the class offers no boolean view, so callers compare the value themselves.
     */
    public int getIsTimeout() {
        return isTimeout;
    }

    public void setIsTimeout(int isTimeout) {
        this.isTimeout = isTimeout;
    }

    public int getUpdateCount() {
        return updateCount;
    }

    public void setUpdateCount(int updateCount) {
        this.updateCount = updateCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
