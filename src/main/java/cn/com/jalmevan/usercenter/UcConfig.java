/*
 * Holds one public static, non-final int, initially 10, that any code may change.
 */
package cn.com.jalmevan.usercenter;

 public  class UcConfig {

    public static int LIST_CMT_MAX=10;
}
