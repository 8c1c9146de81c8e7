package cn.zalbetix.base.common.utils.constant;

/**
 * AES-128 of the app's data (phone numbers and the like), with the app's data key; the same
 * cipher as cn.com.jalmevan.utils.AES128Utils, which does the work.
 */
public class AES128Utils {

    /**
     * Pure delegation. The key and the output format come from the delegate class.
     */
    public static String encrypt(String src) {
        return cn.com.jalmevan.utils.AES128Utils.encrypt(src);
    }

    public static String decrypt(String src) {
        return cn.com.jalmevan.utils.AES128Utils.decrypt(src);
    }
}
