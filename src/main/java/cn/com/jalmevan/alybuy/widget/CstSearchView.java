/*
 * Wraps an inflated search bar of an EditText, a clear icon and a cancel label, and turns their
 * events into calls on two optional listeners. Each edit runs the TextWatcher. When the new text
 * is non-empty it shows the clear icon and passes the trimmed text to SearchCallBack.inTimeSearch.
 * When the text becomes empty it hides the icon and calls ISearchListener.onClear. The keyboard
 * search action sends the untrimmed text to onSearch, and tapping the cancel label calls onCancle.
 * The child views are found during construction through init, and every listener call checks for
 * null, so listeners may be set, replaced or left unset at any time.
 */
package cn.com.jalmevan.alybuy.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;

public class CstSearchView extends RelativeLayout {
    private Context context;
    private TextView cancleBtn;
    private EditText editText;
    private ImageView clearBtn;
    /**
     * Receives the clear, cancel and keyboard search events; while it is null those events are
     * dropped.
     */
    private ISearchListener textListener;
    /**
     * Package-private, unlike the other fields; it receives the trimmed text after each edit that
     * leaves the text non-empty.
     */
    SearchCallBack callBack;
    /**
     * Container whose background setLayoutBackground replaces; it is found by id in the inflated
     * layout.
     */
    private RelativeLayout searchLayout;

    private View.OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clear icon and the cancel label share this listener, so the clicked view's id
            // picks the action.
            switch (v.getId()) {
                case R.id.btn_clear:
                    clearBtn.setVisibility(GONE);
                    // Emptying the text runs the TextWatcher, which already calls onClear before
                    // the explicit call below runs.
                    editText.setText("");
                    if (textListener != null)
                        textListener.onClear();
                    break;
                case R.id.tv_cancle:
                    if (textListener != null)
                        textListener.onCancle();
                    break;
            }
        }
    };
    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the search action is handled here; returning true consumes it, and returning
            // false leaves every other action to the platform's default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (null != textListener && editText.getText() != null) {
                    // Sends the raw text without trimming, unlike inTimeSearch.
                    textListener.onSearch(editText.getText().toString());
                }
                return true;
            }
            return false;
        }
    };

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Here s is the text before the edit; onTextChanged runs next with the new text and
            // sets the icon again, so the final visibility follows the new text.
            if (TextUtils.isEmpty(s)) {
                clearBtn.setVisibility(View.GONE);
            } else {
                clearBtn.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example: deleting the last character of "a" leaves s empty, so the icon hides and
            // onClear fires; typing "b" after "a" gives "ab", and inTimeSearch receives "ab".
            if (TextUtils.isEmpty(s)) {
                clearBtn.setVisibility(View.GONE);
                if (null != textListener) {
                    textListener.onClear();
                }
            } else {
                clearBtn.setVisibility(View.VISIBLE);
                if (callBack != null) {
                    // Reads the editor's current text rather than s and trims it, so " ab "
                    // arrives as "ab", and input of only spaces arrives as an empty string.
                    callBack.inTimeSearch(editText.getText().toString().trim());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public CstSearchView(Context context) {
        super(context);
        init(context);
    }

    public CstSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CstSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        // With attachToRoot true, the layout's views become children of this view and the returned
        // view is this one, so the lookups below search its subtree.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.cst_search_edit_view, this, true);
        clearBtn = (ImageView) view.findViewById(R.id.btn_clear);
        editText = (EditText) view.findViewById(R.id.et_search);
        cancleBtn = (TextView) view.findViewById(R.id.tv_cancle);
        editText.addTextChangedListener(textWatcher);
        editText.setOnEditorActionListener(onEditorActionListener);
        clearBtn.setOnClickListener(onClickListener);
        cancleBtn.setOnClickListener(onClickListener);
        searchLayout = (RelativeLayout) view.findViewById(R.id.layout_search_real);
    }

    /**
     * A null str leaves the text empty. Setting the text triggers the TextWatcher, so the
     * callbacks fire from here too.
     */
    public void setText(String str) {
        editText.setText(str);
        // Puts the cursor at the end of whatever text was set, so further typing continues after
        // it.
        editText.setSelection(editText.getText().length());
        if (!TextUtils.isEmpty(str)) {
            editText.setSelection(str.length());
            clearBtn.setVisibility(View.VISIBLE);
        }

    }

    public void setISearchListener(ISearchListener listener) {
        textListener = listener;
    }

    public void setHint(String hint) {
        // A null or empty hint is ignored, so the hint from the layout stays in place.
        if (editText != null && !TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public void setSearchCallBack(SearchCallBack searchCallBack) {
        this.callBack = searchCallBack;
    }

    /**
     * 设置清除图标
     *
     * @param id
     */
    public void setClearButtonImage(int id) {
        clearBtn.setImageResource(id);
    }


    /**
     * 设置view背景
     *
     * @param id
     */

    public void setLayoutBackground(int id) {
        searchLayout.setBackgroundResource(id);
    }


    /**
     * Live-typing callback; the TextWatcher above decides when it fires.
     */
    public interface SearchCallBack {
        void inTimeSearch(String content);
    }

    /**
     * Explicit user actions: clearing, either by the icon or by the text becoming empty; the
     * cancel label; and the keyboard search action.
     */
    public interface ISearchListener {
        void onClear();

        void onCancle();

        void onSearch(String text);
    }

}
