/*
 * Declares seven int role codes, 1 through 7, that a user's role list is compared against.
 */
package cn.com.jalmevan.ayc.model.user;

public interface IUserRole {

    int ROLE_HUIYUAN = 1;
    int ROLE_JDY = 2;
    int ROLE_TDG = 3;
    int ROLE_DZ = 4;
    int ROLE_DY = 5;
    int ROLE_QYYH = 6;
    int ROLE_JP_JDY = 7;
}
