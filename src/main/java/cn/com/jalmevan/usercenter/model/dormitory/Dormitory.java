/*
 * Holds a building's name and the gender it houses, both as plain strings with getters and setters
 * and no checks; it is Serializable, so it can be passed whole.
 */
package cn.com.jalmevan.usercenter.model.dormitory;

import java.io.Serializable;

/**
 * A dormitory building of the school and whom it houses.
 */
public class Dormitory implements Serializable {
    private String buildName;
    private String gender;

    public String getBuildName() {
        return buildName;
    }

    public void setBuildName(String buildName) {
        this.buildName = buildName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
