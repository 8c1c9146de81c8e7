/*
 * Read-only view of a person's name, gender code, avatar, level, time and user ID.
 */
package cn.com.jalmevan.takeout.shop.model;

public interface ITakeoutPersonBean {
    String getName();

    int getGender();

    String getAvatar();

    String getLevel();

    String getTime();

    String getUserId();
}
