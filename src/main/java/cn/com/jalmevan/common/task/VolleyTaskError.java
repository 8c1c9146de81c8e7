/*
 * Carries a status code string and a message text to the fail callbacks of the request helpers;
 * getMessage is overridden to return the stored text rather than the VolleyError message.
 */
package cn.com.jalmevan.common.task;

import com.android.volley.VolleyError;

import java.io.Serializable;

public class VolleyTaskError extends VolleyError implements Serializable {


    public VolleyTaskError() {
        super();
    }

    /**
     * Sets only the text; msg_code stays "" until setMsg_code is called.
     */
    public VolleyTaskError(String exceptionMessage) {
        super();
        setMessage(exceptionMessage);
    }

    /** serialVersionUID */
    private static final long   serialVersionUID = 1L;

    /** 返回的错误code码 */
    private String              msg_code         = "";

    /** 返回的错误描述 */
    private String              msg              = "";

    public String getMsg_code() {
        return msg_code;
    }

    public void setMsg_code(String msg_code) {
        this.msg_code = msg_code;
    }

    @Override
    public String getMessage() {
        return msg;
    }

    public void setMessage(String msg) {
        this.msg = msg;
    }
}
