/*
 * An edit text for money amounts. The constructors that take attributes call init, which limits
 * keys to digits and '.', installs an input filter, and registers the view as its own text
 * watcher. The filter clips text typed after the point so at most two decimals remain.
 * onTextChanged then corrects the whole text and moves the cursor to the end. The single-argument
 * constructor skips init, so none of these rules apply to views built with it.
 */
package cn.com.jalmevan.takeout.westman;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MoneyEditText extends AppCompatEditText implements TextWatcher{

    public MoneyEditText(Context context) {
        super(context);
    }

    public MoneyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MoneyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This constructor and the two-argument one call init, which installs the filter and
        // watcher.
        init();
    }

    private void init() {
        setKeyListener(DigitsKeyListener.getInstance("0123456789."));
        setFilters(new InputFilter[]{inputFilter});
        addTextChangedListener(this);
    }

    /**
     * Field initializers run before constructor bodies, so this filter already exists when init
     * installs it.
     */
    private InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {



            // An empty source is a deletion, and returning null accepts it unchanged.
            if (TextUtils.isEmpty(source)) {
                return null;
            }

            String desTxt = dest.toString();
            // The regex splits on a literal dot. "12.3" gives ["12","3"], while "12." gives only
            // ["12"] because the trailing empty piece is dropped, so no decimal limit applies yet.
            String[] dests = desTxt.split("\\.");


            if(dests.length > 1){
                String floatString = dests[1];
                // 已经输入小数点的情况下，小数点后最多保留两位

                if(dend <= desTxt.indexOf(".")){
                    // An edit ending at or before the point changes the integer part, which has no
                    // length limit.
                    return null;
                }

                int flen = floatString.length();
                // size is the number of existing decimals minus one. For dest "12.34", size is 1
                // and a typed "5" becomes subSequence(0,0), which is rejected. For "12.3", size is
                // 0 and the character is accepted.
                int size = flen + 1 -2;
                if (size > 0) {
                    return source.subSequence(start, end - size);
                }
            }
            return null;
        }
    };


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int lengthBefore, int lengthAfter) {

        if (TextUtils.isEmpty(sequence)) {
            return;
        }

        //如果首字符为.
        if (sequence.length() == 1 && sequence.toString().equals(".")) {
            // setText re-enters this method with empty text, which returns at the first check.
            setText("");
            return;
        }

        int counter = counter(sequence.toString(), '.');

        if (counter > 1) {
            // When several points appear, everything after the first is cut; "1.2.3" becomes "1.".
            setText(sequence.subSequence(0, sequence.toString().indexOf('.') + 1));
        } else if (counter == 1) {
            int index = sequence.toString().indexOf('.');

            // The point plus two digits: for "3.456", index is 1, size is 4, and the text becomes
            // "3.45".
            int size = index + 3;
            if (sequence.toString().length() > size) {
                setText(sequence.subSequence(0, size));
            }
        }
        // setText moves the cursor to the start, so it is put back at the end. The rewritten text
        // passes these checks on re-entry, so the calls stop.
        setSelection(getText().toString().length());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * 统计字符串中字符 c 出现的次数，用于检查输入中小数点的个数
     */
    public int counter(String target, char c) {
        int num = 0;
        for (int i = 0; i < target.length(); i++) {
            if (target.charAt(i) == c) {
                num++;
            }
        }
        return num;
    }
}
