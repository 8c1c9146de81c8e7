/*
 * Session hooks; GroupBeanManager opens its DAOs in login and releases them in logout.
 */
package cn.com.jalmevan.db.modle;

public abstract class ImBaseManager {
    public abstract void login();

    public abstract void logout();
}
