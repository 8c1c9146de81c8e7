package cn.com.jalmevan.anlaiyewallet.model;

import java.io.Serializable;

/**
 * The campus card a takeout order is paid with: its account number and the encrypted password.
 */
public class SchoolCardPayBean implements Serializable {
    private String accNum;
    /**
     * password holds whatever encrypted form is handed in. This class does no encryption of its
     * own.
     */
    private String password;

    public String getAccNum() {
        return accNum;
    }

    public void setAccNum(String accNum) {
        this.accNum = accNum;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
