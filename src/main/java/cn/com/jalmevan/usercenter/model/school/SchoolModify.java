package cn.com.jalmevan.usercenter.model.school;

import java.io.Serializable;

/**
 * The body that makes a school of the user's list the default one.
 */
public class SchoolModify implements Serializable {
    /**
     * The body carries only the school id, fixed when it is built.
     */
    private String schoolId;

    public SchoolModify(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSchoolId() {
        return schoolId;
    }
}
