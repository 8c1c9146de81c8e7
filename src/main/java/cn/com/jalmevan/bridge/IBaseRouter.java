/*
 * Holds the fully qualified CommonActivity class names for three libraries as interface constants,
 * which are implicitly public, static and final.
 */
package cn.com.jalmevan.bridge;

public interface IBaseRouter {

    String LIBRARY_NAME_JALMEVAN = "cn.com.jalmevan.base.CommonActivity";
    String LIBRARY_NAME_MYSHOP = "cn.zalbetix.base.common.activity.CommonActivity";
    String LIBRARY_NAME_YIJINJING = "cn.com.telsalia.base.CommonActivity";


}
