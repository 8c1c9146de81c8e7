package cn.com.jalmevan.relation.model.auth;

import java.io.Serializable;

/**
 * A classmate's request to have their student identity confirmed: who asks, their school and
 * phone, and whether they are verified already (certified 2).
 */
public class ReviewAuthMsgBean implements Serializable {
    private String userId;
    private String name;
    private String school;
    /**
     * Kept as text, so a leading zero or plus sign is preserved.
     */
    private String phoneNumber;
    /**
     * Only 2 means verified. The default 0 and any other value mean not verified yet.
     */
    private int certified;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getCertified() {
        return certified;
    }

    public void setCertified(int certified) {
        this.certified = certified;
    }
}
