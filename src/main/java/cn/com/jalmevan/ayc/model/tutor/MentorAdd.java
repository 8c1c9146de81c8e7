/*
 * Mentor profile the form fills through setters before it is sent; getAvatar is its only getter.
 * It is Serializable, and so is the CompanyAdd it holds, so the whole form can be passed as one
 * object.
 */
package cn.com.jalmevan.ayc.model.tutor;

import java.io.Serializable;

/**
 * A mentor's profile as the mentor form sends it: name, avatar, introduction, trade and position
 * (ids), certificate and company.
 */
public class MentorAdd implements Serializable {
    private String name;
    private String avatar;
    private String brief_intro;
    private int industry;
    private int position;
    private String incumbency_cert;
    private CompanyAdd company;

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBrief_intro(String brief_intro) {
        this.brief_intro = brief_intro;
    }

    public void setIndustry(int industry) {
        this.industry = industry;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setIncumbency_cert(String incumbency_cert) {
        this.incumbency_cert = incumbency_cert;
    }

    public void setCompany(CompanyAdd company) {
        // Stored by reference, so changes made to the CompanyAdd after this call are part of the
        // profile.
        this.company = company;
    }
}
