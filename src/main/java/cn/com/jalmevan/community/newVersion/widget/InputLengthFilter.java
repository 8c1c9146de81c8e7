/*
 * An EditText input filter that limits text to MAX_EN length units. Each character in the range
 * U+4E00 to U+9FA5 counts as two units and any other character as one. It weighs the text that
 * will remain plus the insertion and, when the sum is too large, keeps only the leading part of
 * the insertion that fits.
 */
package cn.com.jalmevan.community.newVersion.widget;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputLengthFilter implements InputFilter {

    String regEx = "[\\u4e00-\\u9fa5]";
    int MAX_EN;


    public InputLengthFilter(int max_en) {
        MAX_EN = max_en;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // 中文字符按两个长度计算
        String kept = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length()).toString();
        int oldLength = kept.length() + getChineseCount(kept);
        int newLength = source.toString().length() + getChineseCount(source.toString());

        if (oldLength + newLength > MAX_EN) {
            String s = "";
            // Example: with MAX_EN 10, kept "abcd" plus one Chinese character weighs 6, and a
            // source of two Chinese characters and "x" weighs 5; the budget of 4 keeps only the
            // two Chinese characters.
            int temp = MAX_EN - oldLength;
            int i = 0;
            while (temp > 0) {
                char c = source.charAt(i++);
                if (isChinese("" + c)) {
                    // With one unit left, a Chinese character is skipped and temp goes negative,
                    // which ends the loop.
                    if (temp >= 2) {//剩余长度少于两个时，不能再输入中文
                        s += c;
                    }
                    temp -= 2;
                } else {
                    s += c;
                    temp -= 1;
                }
            }
            return s;
        } else {
            return source;
        }
    }

    private int getChineseCount(String str) {
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        int count = 0;
        while (m.find()) {
            // The pattern has no groups, so groupCount() is 0 and each match adds exactly one.
            for (int i = 0; i <= m.groupCount(); i++) {
                count = count + 1;
            }
        }
        return count;
    }

    private boolean isChinese(String str) {
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);

        return m.matches();
    }

}
