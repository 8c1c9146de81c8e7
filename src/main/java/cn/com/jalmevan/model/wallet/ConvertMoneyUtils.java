/*
 * Static helpers that convert wallet amounts between whole cents, held as long, and decimal yuan
 * strings.
 */
package cn.com.jalmevan.model.wallet;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class ConvertMoneyUtils {
    private static DecimalFormat df = new DecimalFormat("######0.00");

    /**
     * Divides by 100 and keeps two decimals, so 12345 becomes "123.45" and 5 becomes "0.05".
     */
    public static String convertString(long coin) {
        return df.format(coin / 100d).toString();
    }

    public static long convertLong(String moneyStr) {
        try {
            if (TextUtils.isEmpty(moneyStr)){
                return 0;
            }
            BigDecimal bigDecimal = new BigDecimal(moneyStr);
            BigDecimal bigDecimal100 = new BigDecimal(100);
            BigDecimal multiply = bigDecimal.multiply(bigDecimal100);
            // longValue drops any fraction left after scaling, so "1.999" gives 199; empty or
            // unparsable input returns 0.
            return multiply.longValue();
        } catch (Exception e) {
            return 0;
        }
    }

    public static String convertString(String money) {
        if (TextUtils.isEmpty(money)){
            return "0.00元";
        }
        // The input is already in yuan, not cents: "3.456" rounds half up to 3.46 and gives
        // "3.46元", while "3.10" gives "3.1元" because a double prints without trailing zeros.
        BigDecimal n = new BigDecimal(Double.parseDouble(money)).setScale(2,
                BigDecimal.ROUND_HALF_UP);
        double d = n.doubleValue();
        return d + "元";
    }

}
