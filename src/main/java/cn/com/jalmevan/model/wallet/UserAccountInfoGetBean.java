/*
 * Holds a single int account status, 0 until set.
 */
package cn.com.jalmevan.model.wallet;

import java.io.Serializable;

public class UserAccountInfoGetBean implements Serializable {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
