/*
 * Amount input that takes only digits and a dot and keeps at most two decimals, in two layers. The
 * InputFilter rejects characters typed after the dot once two decimals exist. onTextChanged then
 * trims any text that still has extra dots or decimals. After each change it moves the cursor to
 * the end.
 */
package cn.com.jalmevan.myshop.mine.balance;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 描述：提现金额输入 小数点后面  2位
 **/

public class MoneyEditText extends AppCompatEditText implements TextWatcher {

    public MoneyEditText(Context context) {
        super(context);
    }

    public MoneyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    /**
     * This constructor and the two-argument constructor call init(), which sets the digit limit
     * and filter.
     */
    public MoneyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The key listener limits keys to digits and '.', the filter caps decimals, and the view
     * listens to its own text changes.
     */
    private void init() {
        setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        setFilters(new InputFilter[]{inputFilter});
        this.addTextChangedListener(this);

    }

    private InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // 删除等特殊字符，直接返回
            if (TextUtils.isEmpty(source)) {
                return null;
            }
            String dValue = dest.toString();
            // `split` drops a trailing empty part, so "12." gives one element and is not filtered.
            String[] splitArray = dValue.split("\\.");
            if (splitArray.length > 1) {
                String dotValue = splitArray[1];
                int diff = dotValue.length() + 1 - 2;// 这里的2就是控制小数点后的位数
                // For dest "12.34" diff is 1, so new input after the dot is cut; for "12.3" diff
                // is 0 and the input is accepted.
                if (diff > 0) {
                    if (dend <= dValue.indexOf(".")) {
                        // 如果当前光标所在位置 <= 小数点位，不过滤输入
                        return null;
                    } else {
                        // Typing one character (start 0, end 1) with diff 1 returns an empty
                        // sequence, which rejects it.
                        return source.subSequence(start, end - diff);

                    }
                }
            }
            return null;
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        // A lone dot is cleared.
        if (s.length() == 1 && s.toString().equals(".")) {
            setText("");
            return;
        }


        int counter = counter(s.toString(), '.');
        // With more than one dot, the text is kept up to and including the first dot, e.g. "1.2.3"
        // becomes "1.".
        if (counter > 1) {
            CharSequence subSequence = s.subSequence(0, s.toString().indexOf('.') + 1);
            setText(subSequence);
        } else if (counter == 1) {
            int i = s.toString().indexOf('.');
            int length = s.toString().length();
            // More than two digits after the dot are cut, e.g. "3.456" becomes "3.45"; the setText
            // re-enters this method, which then finds nothing to trim.
            if (length > i + 3) {
                CharSequence subSequence = s.subSequence(0, i + 3);
                setText(subSequence);
            }
        }

        // Runs on every change, trimmed or not, so the cursor always ends up after the last
        // character.
        setSelection(getText().toString().length());

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Counts how often c occurs in text; onTextChanged uses it to count dots.
     */
    public int counter(String text, char c) {
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == c) {
                count++;
            }
        }
        return count;
    }

}
