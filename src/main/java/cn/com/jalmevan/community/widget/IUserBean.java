/*
 * Header data that UserLayout binds: identity, avatar, school, time, flags and tag id.
 */
package cn.com.jalmevan.community.widget;

public interface IUserBean {
    String getUserId();

    String getName();

    String getAvatar();

    String getCreateTime();

    String getSchoolName();

    boolean isHidden();

    boolean isTop();

    boolean isExcellent();

    int getTagId();
}
