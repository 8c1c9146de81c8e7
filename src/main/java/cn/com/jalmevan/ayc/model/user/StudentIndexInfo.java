package cn.com.jalmevan.ayc.model.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A student's profile as the résumé pages show it: the profile (StudentInfo) with the student's
 * level, check and roles.
 */
public class StudentIndexInfo extends StudentInfo implements IUserRole {
    @SerializedName("level")
    private int level;
    @SerializedName("is_auth")
    private boolean isAuth;
    @SerializedName("role_list")
    private List<Integer> roleList;

    public boolean isAuth() {
        return isAuth;
    }

    public boolean isJdy() {
        // A null list, as when the answer lacks role_list, means no role rather than an error.
        return roleList != null && roleList.contains(IUserRole.ROLE_JDY);
    }

    public boolean isTdg() {
        return roleList != null && roleList.contains(IUserRole.ROLE_TDG);
    }

    public int getLevelImage() {
        return LevelImageUtil.getStuLevelImage(level);
    }
}
