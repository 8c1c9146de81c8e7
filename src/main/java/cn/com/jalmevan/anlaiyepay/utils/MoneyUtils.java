/*
 * Converts between fen (hundredths of a yuan) held as a long and yuan held as a BigDecimal or
 * String.
 */
package cn.com.jalmevan.anlaiyepay.utils;

import cn.zalbetix.base.common.utils.code.NoNullUtils;

import java.math.BigDecimal;

public class MoneyUtils {

    /**
     * 分转元
     *
     * @param fen
     * @return
     */
    public static BigDecimal convertFenToYuan(long fen) {
        // Dividing a whole number by 100 at scale 2 is always exact, so ROUND_UP never changes the
        // value: 1234 becomes 12.34 and -5 becomes -0.05.
        return new BigDecimal(fen)
                .divide(new BigDecimal(100), 2, BigDecimal.ROUND_UP);
    }

    /**
     * 元转分
     *
     * @param yuanStr
     * @return
     */
    public static long convertYuantoFen(String yuanStr) {
        // Null or empty input gives 0 instead of a parse error.
        if (NoNullUtils.isEmpty(yuanStr)) {
            return 0;
        }
        // longValue drops any fraction of a fen, so "12.345" gives 1234. Text that is not a number
        // throws NumberFormatException.
        return new BigDecimal(yuanStr).multiply(new BigDecimal(100)).longValue();
    }
}
