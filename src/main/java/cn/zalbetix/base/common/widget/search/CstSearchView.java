/*
 * Builds a search bar in code: a grey box holding a single-line text field and a clear mark,
 * followed by a button. Clicks and keys go to ISearchListener. The clear mark empties the field
 * and calls onClear, the keyboard's search key calls onSearch with the trimmed text, and the
 * button calls onSearch or onCancle depending on searchMode. Each text change updates the clear
 * mark and goes to SearchCallBack.inTimeSearch, and gaining focus calls focus. Both listeners are
 * read when an event happens, so they can be set after construction.
 */
package cn.zalbetix.base.common.widget.search;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Search bar: a text box with a clear mark, and a button at the right that cancels the search
 * (or searches, after setSearchBtn(true)). The keyboard's search key searches.
 */
public class CstSearchView extends LinearLayout {

    public interface ISearchListener {
        void onSearch(String key);

        void onClear();

        void onCancle();
    }

    public interface SearchCallBack {
        /**
         * The text as it is being typed.
         */
        void inTimeSearch(String text);

        /**
         * The text box got the focus.
         */
        void focus();
    }

    private final LinearLayout box;
    private final EditText editText;
    private final TextView clearTV;
    private final TextView searchBtn;
    /**
     * False by default, so the button cancels until setSearchBtn(true) is called.
     */
    private boolean searchMode;
    private ISearchListener iSearchListener;
    private SearchCallBack searchCallBack;

    public CstSearchView(Context context) {
        this(context, null);
    }

    public CstSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(10);
        // There is no right padding, so the button reaches the view's right edge.
        setPadding(pad, dp(6), 0, dp(6));

        box = new LinearLayout(context);
        box.setOrientation(HORIZONTAL);
        box.setGravity(Gravity.CENTER_VERTICAL);
        box.setBackgroundColor(Color.parseColor("#f5f5f5"));
        // Width 0 with weight 1 lets the box take all the width the button leaves; its height is
        // fixed at 34 dp.
        addView(box, new LayoutParams(0, dp(34), 1));

        editText = new EditText(context);
        // The field has no background of its own, so the box colour shows through.
        editText.setBackground(null);
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        // Makes the keyboard show a search key, which the editor action listener below handles.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        editText.setPadding(pad, 0, pad, 0);
        box.addView(editText, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        clearTV = new TextView(context);
        clearTV.setText("×");
        clearTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        clearTV.setTextColor(Color.parseColor("#999999"));
        clearTV.setPadding(pad, 0, pad, 0);
        // Hidden until the field has text; the text watcher keeps it in step.
        clearTV.setVisibility(GONE);
        box.addView(clearTV, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        searchBtn = new TextView(context);
        searchBtn.setText("取消");
        searchBtn.setGravity(Gravity.CENTER);
        searchBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        searchBtn.setTextColor(Color.parseColor("#333333"));
        searchBtn.setPadding(dp(12), 0, dp(12), 0);
        addView(searchBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        clearTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also runs the text watcher, so the mark hides and inTimeSearch
                // receives an empty string before onClear is called.
                editText.setText("");
                if (iSearchListener != null) {
                    iSearchListener.onClear();
                }
            }
        });
        searchBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing in either mode.
                if (iSearchListener == null) {
                    return;
                }
                if (searchMode) {
                    iSearchListener.onSearch(editText.getText().toString().trim());
                } else {
                    iSearchListener.onCancle();
                }
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only for the search key with a listener set, which marks the action
                // handled; other actions fall through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && iSearchListener != null) {
                    iSearchListener.onSearch(editText.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every change, including setText and the clear mark, not only on typing.
                clearTV.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
                if (searchCallBack != null) {
                    searchCallBack.inTimeSearch(s.toString());
                }
            }
        });
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && searchCallBack != null) {
                    searchCallBack.focus();
                }
            }
        });
    }

    private int dp(float dp) {
        // Example: at a density scale of 3, dp(10) gives 30 px; the cast drops any fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Sets the text and puts the cursor after it.
     */
    public void setText(String text) {
        // This also fires the text watcher, so inTimeSearch receives the new text.
        editText.setText(text);
        editText.setSelection(editText.getText().length());
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public TextView getSerchBtn() {
        return searchBtn;
    }

    /**
     * true: the right button searches instead of cancelling.
     */
    public void setSearchBtn(boolean search) {
        // Read on each button tap, so it can be switched at any time.
        this.searchMode = search;
    }

    /**
     * Background drawable of the text box.
     */
    public void setLayoutBackground(int resId) {
        box.setBackgroundResource(resId);
    }

    public void setISearchListener(ISearchListener listener) {
        this.iSearchListener = listener;
    }

    public void setSearchCallBack(SearchCallBack callBack) {
        this.searchCallBack = callBack;
    }
}
