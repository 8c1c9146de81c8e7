package cn.com.jalmevan.anlaiyepay.model;

/**
 * The pay code account's state: code 1, 2 or 3 as the manage screen reads it.
 */
public class AccountStatusBean {
    /**
     * This stays 0 when the answer carries no code, and 0 is none of 1, 2 or 3.
     */
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
