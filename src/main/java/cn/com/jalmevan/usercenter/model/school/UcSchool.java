package cn.com.jalmevan.usercenter.model.school;

import java.io.Serializable;

/**
 * A school on the user's list: id, name, whether the user is verified there and whether it is the
 * chosen one.
 */
public class UcSchool implements Serializable {
    private String schoolId;
    private String name;
    private boolean certified;
    private boolean selected;

    public UcSchool() {
    }

    /**
     * For entries built on the client: schoolId stays null, so nothing keyed by id matches them.
     */
    public UcSchool(String name, boolean certified, boolean selected) {
        this.name = name;
        this.certified = certified;
        this.selected = selected;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getName() {
        return name;
    }

    public boolean isCertified() {
        return certified;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Only the selected mark can change after construction; certified cannot.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
