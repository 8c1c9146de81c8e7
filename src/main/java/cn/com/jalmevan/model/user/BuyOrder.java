/*
 * Pairs a status held as a string with an int total, so status compares as text while total reads
 * 0 when it was never set.
 */
package cn.com.jalmevan.model.user;

import java.io.Serializable;

public class BuyOrder implements Serializable {
    private String status;
    private int total;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
