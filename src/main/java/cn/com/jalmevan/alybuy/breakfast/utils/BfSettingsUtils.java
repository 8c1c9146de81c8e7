/*
 * Holds one static, writable setting that all code in the process shares.
 */
package cn.com.jalmevan.alybuy.breakfast.utils;

/**
 * 早餐的设置。AFTER_SALE_TIME：配送日当天可申请售后的截止时刻（HH:mm），为空时不限。
 */
public class BfSettingsUtils {
    public static String AFTER_SALE_TIME = "";
}
