package cn.com.jalmevan.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks of the applicant data.
 */
public class ExcelCreateUserAction {

    /**
     * One weight per each of the first 17 digits. The weighted sum mod 11 indexes CHECK; for
     * example, a remainder of 2 requires 'X'.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * True for an 18-digit resident ID number whose birth date (digits 7 to 14) is a past day and
     * whose last character matches its check digit; a birth date that is no day throws.
     */
    public static boolean IDCardValidate(String id) throws ParseException {
        // A lower-case x is accepted and compared upper-cased at the end.
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        SimpleDateFormat birthday = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Not lenient, so a day such as a 30th of February throws ParseException instead of
        // rolling into March.
        birthday.setLenient(false);
        if (birthday.parse(id.substring(6, 14)).after(new Date())) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == CHECK[sum % 11];
    }
}
