/*
 * Holds only the server's message text; a missing "msg" leaves it null.
 */
package cn.com.jalmevan.usercenter.ordercenter;

/**
 * 对订单操作（催单、提醒商家）后服务器给的提示语。
 */
public class OrderMsgBean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
