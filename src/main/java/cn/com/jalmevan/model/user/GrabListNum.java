/*
 * Holds three int totals for grab lists: robTotal, robbedTotal and deliveredTotal. Each is 0 until
 * its setter is called, and nothing ties the three together.
 */
package cn.com.jalmevan.model.user;

import java.io.Serializable;

public class GrabListNum implements Serializable {
    private int robTotal;
    private int robbedTotal;
    private int deliveredTotal;

    public int getRobTotal() {
        return robTotal;
    }

    public void setRobTotal(int robTotal) {
        this.robTotal = robTotal;
    }

    public int getRobbedTotal() {
        return robbedTotal;
    }

    public void setRobbedTotal(int robbedTotal) {
        this.robbedTotal = robbedTotal;
    }

    public int getDeliveredTotal() {
        return deliveredTotal;
    }

    public void setDeliveredTotal(int deliveredTotal) {
        this.deliveredTotal = deliveredTotal;
    }
}
