/*
 * Declares an empty public class with no fields or methods.
 */
package cn.com.jalmevan.usercenter714.userInfo.mode;

public class BlockBeanHolder {
}
