/*
 * Adds a level, an authentication flag and a role list to StudentBase. It uses them to answer role
 * checks and to pick the student badge drawable.
 */
package cn.com.jalmevan.ayc.model.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StudentBaseIdentity extends StudentBase implements IUserRole {

    @SerializedName("level")
    private int level;
    @SerializedName("is_auth")
    private boolean isAuth;
    @SerializedName("role_list")
    private List<Integer> roleList;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public boolean isAuth() {
        return isAuth;
    }

    public void setAuth(boolean auth) {
        isAuth = auth;
    }

    public List<Integer> getRoleList() {
        return roleList;
    }

    public void setRoleList(List<Integer> roleList) {
        this.roleList = roleList;
    }

    public boolean isJdy() {
        // Returns false when roleList is null or lacks the code. contains boxes the int constant
        // to Integer, so matching is by value: [1, 2] makes isJdy true and isTdg false.
        return roleList != null && roleList.contains(IUserRole.ROLE_JDY);
    }

    public boolean isTdg() {
        return roleList != null && roleList.contains(IUserRole.ROLE_TDG);
    }

    public int getLevelImage() {
        return LevelImageUtil.getStuLevelImage(level);
    }
}
