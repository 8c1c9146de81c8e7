/*
 * Holds the global debug switch that JalmevanApp.init hands to InitUtils.setDebug at startup.
 */
package cn.com.jalmevan;

/**
 * 配置
 */
public class Config {

    public static boolean isDebug = true;

}
