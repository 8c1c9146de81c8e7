package cn.com.jalmevan.ayc.model.user;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * What every student profile has: name, avatar and gender.
 */
public class StudentBase implements Serializable {
    protected String name;
    protected String avatar;
    protected String gender;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /** Name and gender, which a student must give, are filled in. */
    public boolean isBaseFull() {
        // TextUtils.isEmpty treats null and "" alike, so an unset name or gender counts as
        // missing. The avatar is not required.
        return !TextUtils.isEmpty(name) && !TextUtils.isEmpty(gender);
    }

    /** Gender "1" is a boy, "0" a girl (AycCommonData.getSexValue). */
    public boolean isBoy() {
        // The constant comes first, so a null gender gives false instead of throwing. Any value
        // but "1" reads as not a boy.
        return "1".equals(gender);
    }
}
