/*
 * Pairs an integer id with a name; both start unset, the id at 0 and the name null, until their
 * setters are called.
 */
package cn.com.jalmevan.activity.user.beans.event;

public class TboxBuildSelectEvent {
    private int sr_id;
    private String sr_name;

    public int getSr_id() {
        return sr_id;
    }

    public void setSr_id(int sr_id) {
        this.sr_id = sr_id;
    }

    public String getSr_name() {
        return sr_name;
    }

    public void setSr_name(String sr_name) {
        this.sr_name = sr_name;
    }
}
