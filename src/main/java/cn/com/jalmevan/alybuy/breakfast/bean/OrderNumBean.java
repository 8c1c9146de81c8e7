/*
 * Read-only pair of a status code and its order count, with no setters.
 */
package cn.com.jalmevan.alybuy.breakfast.bean;

/**
 * 早餐订单某一状态下的订单数。
 */
public class OrderNumBean {
    private int status;
    private int number;

    public int getStatus() {
        return status;
    }

    public int getNumber() {
        return number;
    }
}
