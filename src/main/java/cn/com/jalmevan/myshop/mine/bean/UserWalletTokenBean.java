/*
 * Holds a single string tk with a plain getter and setter.
 */
package cn.com.jalmevan.myshop.mine.bean;

/**
 * 用户钱包 token 相关数据对象
 */
public class UserWalletTokenBean {
    private String tk;

    public String getTk() {
        return tk;
    }

    public void setTk(String tk) {
        this.tk = tk;
    }
}
