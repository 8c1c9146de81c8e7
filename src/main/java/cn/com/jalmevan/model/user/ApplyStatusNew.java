/*
 * Pairs an int applyStatus with a school string. applyStatus reads 0 until it is set, so an unset
 * status and an explicit 0 look the same.
 */
package cn.com.jalmevan.model.user;

import java.io.Serializable;

public class ApplyStatusNew implements Serializable {
    private int applyStatus;
    private String school;

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }
}
