package cn.com.jalmevan.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Checks a mainland resident ID number: 18 characters (17 digits and a check character, 0-9 or
 * X) or the old 15 digits, a real birth date not in the future, and for 18 characters the
 * ISO 7064 check character.
 */
public class IDCardUtil {

    /**
     * The weights are 2^(17-i) mod 11, one for each of the 17 digits. CHECK maps the weighted sum
     * mod 11 to the expected last character.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * @return "YES" for a valid number, else the reason to show
     */
    public static String IDCardValidate(String id) {
        if (id == null) return "身份证号码不能为空";
        // Upper-casing lets a lower-case x pass as the check character.
        String s = id.trim().toUpperCase();
        String birth;
        if (s.length() == 18) {
            if (!s.matches("\\d{17}[0-9X]")) return "身份证号码除最后一位外都应为数字";
            birth = s.substring(6, 14);
        } else if (s.length() == 15) {
            if (!s.matches("\\d{15}")) return "15位身份证号码应全为数字";
            // A 15-digit number has a two-digit year, which is always read as 19xx.
            birth = "19" + s.substring(6, 12);
        } else {
            return "身份证号码长度应为15位或18位";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing makes an impossible day such as 30 February fail instead of rolling
        // into March.
        format.setLenient(false);
        try {
            Date date = format.parse(birth);
            if (date.after(new Date()) || Integer.parseInt(birth.substring(0, 4)) < 1900) {
                return "身份证生日无效";
            }
        } catch (ParseException e) {
            return "身份证生日无效";
        }
        if (s.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                // The regex has made all 17 characters digits. Example: a sum with sum % 11 == 0
                // expects '1', and one with sum % 11 == 2 expects 'X'.
                sum += (s.charAt(i) - '0') * WEIGHTS[i];
            }
            if (CHECK[sum % 11] != s.charAt(17)) return "身份证号码无效，不是合法的身份证号码";
        }
        return "YES";
    }
}
