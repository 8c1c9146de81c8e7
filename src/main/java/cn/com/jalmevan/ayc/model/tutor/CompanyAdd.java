/*
 * Company part of the mentor form, held by MentorAdd as its company. It only has setters, so its
 * values leave it only through serialization. It is Serializable so that MentorAdd, which holds
 * it, can be serialized as a whole.
 */
package cn.com.jalmevan.ayc.model.tutor;

/**
 * The company a mentor gives on the mentor form.
 */
public class CompanyAdd implements java.io.Serializable {
    private String name;
    private String brief_name;
    private String location;
    private String description;
    /**
     * Scale is a numeric code, not display text.
     */
    private int scale;
    private String brief_intro;
    private String business_license;

    public void setName(String name) {
        this.name = name;
    }

    public void setBrief_name(String brief_name) {
        this.brief_name = brief_name;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setBrief_intro(String brief_intro) {
        this.brief_intro = brief_intro;
    }

    public void setBusiness_license(String business_license) {
        this.business_license = business_license;
    }
}
