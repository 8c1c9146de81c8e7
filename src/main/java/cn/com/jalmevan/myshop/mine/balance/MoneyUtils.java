/*
 * Converts between fen held as a long and yuan held as a BigDecimal, at 100 fen to a yuan.
 */
package cn.com.jalmevan.myshop.mine.balance;

import cn.zalbetix.base.common.utils.code.NoNullUtils;

import java.math.BigDecimal;

/**
 * 描述：金额提现转换分
 **/

public class MoneyUtils {

    public static BigDecimal convertFenToYuan(long price) {
        // Scale 2 makes the division exact for any long, so ROUND_UP never rounds; 12345 gives
        // 123.45 and 5 gives 0.05.
        return new BigDecimal(price).divide(new BigDecimal(100), 2, BigDecimal.ROUND_UP);
    }

    public static long convertYuantoFen(String price) {
        if (NoNullUtils.isEmpty(price)) return 0;
        // Empty input returns 0; longValue drops any fraction of a fen, so "0.019" gives 1.
        return new BigDecimal(price).multiply(new BigDecimal(100)).longValue();
    }
}
