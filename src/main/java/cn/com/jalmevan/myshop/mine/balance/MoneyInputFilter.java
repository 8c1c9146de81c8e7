/*
 * Same logic as the filter inside MoneyEditText. When the existing text already has two digits
 * after the dot, input placed after the dot is cut back by the overflow. Input at or before the
 * dot, or added while fewer than two decimals exist, is accepted unchanged.
 */
package cn.com.jalmevan.myshop.mine.balance;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

/**
 * 描述：提现金额输入 小数点后面  2位
 **/

public class MoneyInputFilter implements InputFilter{


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 删除等特殊字符，直接返回
        if (TextUtils.isEmpty(source)) {
            return null;
        }
        String dValue = dest.toString();
        String[] splitArray = dValue.split("\\.");
        if (splitArray.length > 1) {
            String dotValue = splitArray[1];
            // E.g. dest "8.25" gives diff 1, while "8.2" or "8." gives 0.
            int diff = dotValue.length() + 1 - 2;// 这里的2就是控制小数点后的位数
            if (diff > 0) {
                if (dend <= dValue.indexOf(".")) {
                    // 如果当前光标所在位置 <= 小数点位，不过滤输入
                    return null;
                } else {
                    return source.subSequence(start, end - diff);
                }
            }
        }
        return null;
    }
}
