/*
 * Checks text the user has typed: phone numbers, passwords, string lengths and ID card numbers.
 * The three int checks return ERR_NULL, ERR_INVALID or ERR_NO. checkValid with a rule string
 * dispatches either "phone" or "string|min|max" to the China phone check or to checkDataLength.
 */
package cn.com.jalmevan.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class InputCheckUtils {
    //电话号码验证
    public final static int ERR_NULL = 1;// 手机号为空
    public final static int ERR_INVALID = 2; //无效的手机号
    public final static int ERR_NO = 3;// 无错误

    //验证内容规则 phone-手机号 stirng|0|10 - 最小0，最大10
    public final static String PHONENUM_CHECK = "phone";
    public final static String STRING_NUM = "string|";


    public static final int BIG = 100;

    //判断输入非数字
    public static int checkValidPhoneNum(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) return ERR_NULL;
        // Accepts 6 to 11 digits only. For example, "12345" gives ERR_INVALID.
        if (Pattern.matches("^[0-9]{6,11}$", phoneNum)) return ERR_NO;
        return ERR_INVALID;
    }

    //判断输入合法中国手机号
    public static int cheValdidChinaPhoneNum(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) return ERR_NULL;
        // Requires exactly 11 digits, with no prefix check, unlike isMobileNO.
        if (Pattern.matches("^[0-9]{11}$", phoneNum)) return ERR_NO;
        return ERR_INVALID;
    }

    //判断输入密码
    public static int checkValidPassword(String password) {
        // Lengths from 6 to 18 inclusive pass, and the characters themselves are not checked.
        if (TextUtils.isEmpty(password)) return ERR_NULL;
        if (password.length() < 6) return ERR_INVALID;
        if (password.length() > 18) return ERR_INVALID;
        else return ERR_NO;
    }

    public static boolean checkValid(String data, String lableName, String rules) {
        // rules must not be null, because equals is called on it. Any rule other than the two
        // recognised forms returns false.
        if (rules.equals(PHONENUM_CHECK)) {
            int typeError = cheValdidChinaPhoneNum(data);
            if (typeError == InputCheckUtils.ERR_NULL) {
                return false;
            }
            if (typeError == InputCheckUtils.ERR_INVALID) {
                return false;
            }
            return true;
        }
        if (!TextUtils.isEmpty(rules) && rules.startsWith(STRING_NUM)) {
            // For example, "string|2|10" splits into "string", "2" and "10". A bare "string|"
            // splits into a single part and returns false.
            String[] strings = rules.split("\\|");
            if (strings == null || strings.length <= 1) {
                return false;
            }
            return checkDataLength(data, lableName, strings);
        }


        return false;
    }

    //判断输入名字
    public static boolean checkDataLength(String data, String lableName, String[] strings) {
        if (strings == null || strings.length != 3) {
            return false;
        }
        // Both bounds are inclusive, and data must not be null. A bound that is not a number makes
        // Integer.valueOf throw NumberFormatException.
        if (data.length() < Integer.valueOf(strings[1])) {
            return false;
        } else if (data.length() > Integer.valueOf(strings[2])) {
            return false;
        } else {
            return true;
        }
    }


    //判断输入名字
    public static boolean checkValid(String name, String lableName, int minlength, int maxLength) {
        // The length must fall within minlength to maxLength inclusive, and name must not be null.
        TextUtils.isEmpty(name);
        //验证字符串长度合法
        return name.length() >= minlength && name.length() <= maxLength;
    }

    //判断输入名字
    public static boolean checkValid(String name, String lableName, int minlength) {
        // The upper bound is fixed at BIG (100) characters.
        TextUtils.isEmpty(name);
        //验证字符串长度合法
        return name.length() >= minlength && name.length() <= BIG;
    }

    //身份证验证的正则表达式
    private static final String CARD = "\\d{18}|\\d{15}|\\d{17}+[xX]{1}";

    /**
     * 验证身份证的方法
     */
    public static boolean checkCard(String cardNum) {
        // Accepts 18 digits, 15 digits, or 17 digits followed by x or X, and the whole string must
        // match. Input that is null or only whitespace returns false.
        if (cardNum == null || TextUtils.isEmpty(cardNum.trim())) {
            return false;
        }

        return cardNum.matches(CARD);
    }

    /**
     * 13 可用
     * 14 仅 5、7、9 可用
     * 15 除4外可用
     * 18 可用
     * 17 仅 0、1、3、5、6、7、8 可用
     * [^4]：表示非4
     */
    public static boolean isMobileNO(String mobileNums) {
        if (TextUtils.isEmpty(mobileNums)) {
            return false;
        }
        // The number must be 11 digits long: a three-digit prefix from the listed ranges followed
        // by 8 more digits.
        return mobileNums.matches("^((13[0-9])|(14[5,7,9])|(15[^4])|(18[0-9])|(17[0,1,3,5,6,7,8]))\\d{8}$");
    }
}
