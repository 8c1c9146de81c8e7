/*
 * A student list entry that adds an id and a school to the inherited identity fields, plus an
 * isSelect flag.
 */
package cn.com.jalmevan.ayc.model.user;

import com.google.gson.annotations.SerializedName;

public class StudentBriefInfo extends StudentBaseIdentity {

    @SerializedName("id")
    private String id;
    @SerializedName("school")
    private String school;

    private boolean isSelect = false;

    public void setId(String id) {
        this.id = id;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getId() {
        return id;
    }

    public String getSchool() {
        return school;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
