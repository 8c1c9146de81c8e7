/*
 * Holds one building choice as a build_name string and a build_id int.
 */
package cn.com.jalmevan.model.user;

import java.io.Serializable;

public class SelectBuildingBean implements Serializable {
    private String build_name;
    /**
     * An int that defaults to 0 when never set, so 0 cannot be told apart from a missing id.
     */
    private int build_id;

    public String getBuild_name() {
        return build_name;
    }

    public void setBuild_name(String build_name) {
        this.build_name = build_name;
    }

    public int getBuild_id() {
        return build_id;
    }

    public void setBuild_id(int build_id) {
        this.build_id = build_id;
    }
}
