/*
 * Holds one talent profile read from JSON, with each field bound to its key by Gson's
 * SerializedName and exposed through plain getters and setters; nothing is derived or validated.
 */
package cn.com.jalmevan.ayc.model.tutor;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <p>
 * 行业精英
 * </p>
 *
 */

public class TalentInfo {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    /**
     * gender and level are raw ints that this class gives no meaning to and accepts at any value.
     */
    @SerializedName("gender")
    private int gender;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("school")
    private String school;
    @SerializedName("level")
    private int level;
    /**
     * The boolean getter is named isIsAuth, as in MentorIndexInfo, so callers must use that name
     * rather than isAuth.
     */
    @SerializedName("is_auth")
    private boolean isAuth;
    @SerializedName("submit_task_count")
    private int submitTaskCount;
    @SerializedName("enroll_success_count")
    private int enrollSuccessCount;
    /**
     * Holds the role_list ids as Integers; the getter returns the stored list itself, and a
     * missing key leaves it null rather than empty.
     */
    @SerializedName("role_list")
    private List<Integer> roleList;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setIsAuth(boolean isAuth) {
        this.isAuth = isAuth;
    }

    public void setSubmitTaskCount(int submitTaskCount) {
        this.submitTaskCount = submitTaskCount;
    }

    public void setEnrollSuccessCount(int enrollSuccessCount) {
        this.enrollSuccessCount = enrollSuccessCount;
    }

    public void setRoleList(List<Integer> roleList) {
        this.roleList = roleList;
    }


    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getGender() {
        return gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getSchool() {
        return school;
    }

    public int getLevel() {
        return level;
    }

    public boolean isIsAuth() {
        return isAuth;
    }

    public int getSubmitTaskCount() {
        return submitTaskCount;
    }

    public int getEnrollSuccessCount() {
        return enrollSuccessCount;
    }

    public List<Integer> getRoleList() {
        return roleList;
    }
}
