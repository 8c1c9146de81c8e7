/*
 * Carries one int update type. The constants name its two codes, and the no-arg constructor leaves
 * the type at 0, which equals UPDATE_BASE_INFO.
 */
package cn.zalbetix.base.middle.mode;

public class UserInfoEvent {
    public static final int UPDATE_BASE_INFO = 0;  //基本资料
    public static final int UPDATE_LEVEL = 1;  //升级

    private int updateType;

    public UserInfoEvent() {

    }

    public UserInfoEvent(int updateType) {
        this.updateType = updateType;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

}
