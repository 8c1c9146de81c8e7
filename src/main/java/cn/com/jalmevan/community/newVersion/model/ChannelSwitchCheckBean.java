/*
 * Holds a single integer flag named checked, with a getter and a setter.
 */
package cn.com.jalmevan.community.newVersion.model;

public class ChannelSwitchCheckBean {
    /**
     * checked : 1
     */



    private int checked;

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }
}
