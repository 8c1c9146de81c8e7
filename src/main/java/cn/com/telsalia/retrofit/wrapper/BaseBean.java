/*
 * Holds one server response: a success flag string, message text under either of two JSON keys, a
 * boolean result and a typed data payload. Setters other than setMsg return this so calls can
 * chain, and getRealMsg picks which message text to show.
 */
package cn.com.telsalia.retrofit.wrapper;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * @Description: 新版本的网络请求返回
 */
public class BaseBean<T> {
    protected boolean result;

    @SerializedName("message")
    protected String message;
    /**
     * The msg key is kept apart from message, and getRealMsg prefers it when both are filled.
     */
    @SerializedName("msg")
    protected String msg;

    public boolean isResult() {
        return result;
    }

    public BaseBean setResult(boolean result) {
        this.result = result;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * 原业务字段
     * <p>
     * 注意此处相当于两个字段;{@link BaseBean#getMessage()}} 和 {@link BaseBean#getFlag()}}
     * message 原文直接直显即可
     * flag 用于判断是否是成功;
     */
    protected String flag;
    /**
     * 原业务数据
     */
    protected T data;

    public String getMessage() {
        return message;
    }

    public BaseBean setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getFlag() {
        return flag;
    }

    public BaseBean setFlag(String flag) {
        this.flag = flag;
        return this;
    }

    public T getData() {
        return data;
    }

    public BaseBean setData(T data) {
        this.data = data;
        return this;
    }

    /**
     * 取真实消息的接口：优先 msg，其次 message，都为空时返回空串
     *
     * see {@link BaseBean#getMsg}
     */
    public String getRealMsg() {
        // TextUtils.isEmpty treats null and empty alike, so a null or empty msg falls through to
        // message; with msg empty and message set, message is returned, and with both empty the
        // result is an empty string, never null.
        if (!TextUtils.isEmpty(msg)) {
            return msg;
        }

        if (!TextUtils.isEmpty(message)) {
            return message;
        }

        return "";
    }


    @Override
    public String toString() {
        return "BaseBean{" +
                "result=" + result +
                ", message='" + message + '\'' +
                ", flag='" + flag + '\'' +
                ", data=" + data +
                '}';
    }
}
