/*
 * A search box that inflates its own layout and forwards user actions to two optional listeners.
 * Each constructor calls init, which wires the watcher, editor-action and click listeners onto the
 * inflated child views that the setters below rely on. Typing toggles the clear button and reports
 * either trimmed non-empty text to SearchCallBack.inTimeSearch or an emptied box to
 * ISearchListener.onClear. The keyboard's search action sends the text to onSearch, and the cancel
 * view calls onCancle.
 */
package cn.com.telsalia.transaction.view;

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

import cn.com.telsalia.transaction.R;

/**
 * 搜索框RelativeLayout
 */
public class CstSearchView extends RelativeLayout {

    private Context context;
    private TextView cancleBtn;
    private ImageView clearBtn;
    private cn.com.telsalia.transaction.view.CstSearchView.ISearchListener textListener;
    private EditText editText;
    private RelativeLayout searchLayout;
    SearchCallBack callBack;

    /**
     * Shared by the clear and cancel views and told apart by view id. Setting the text to empty
     * already makes the watcher hide the button and call onClear, so one tap reaches onClear once
     * through the watcher and once here.
     */
    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            int i = view.getId();
            if (i == R.id.yjj_btn_clear) {
                clearBtn.setVisibility(View.GONE);
                editText.setText("");
                if (textListener != null) {
                    textListener.onClear();
                }
            } else if (i == R.id.yjj_tv_cancle) {
                if (textListener != null) {
                    textListener.onCancle();
                }
            }
        }
    };

    /**
     * Only the search action is consumed, returning true even with no listener set; any other
     * action returns false so the EditText handles it as usual. The text goes out untrimmed,
     * unlike inTimeSearch.
     */
    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (textListener != null) {
                    if (editText.getText() != null) {
                        textListener.onSearch(editText.getText().toString());
                    }
                }
                return true;
            }
            return false;
        }
    };

    TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

            // Sets visibility from the old text; onTextChanged runs next with the new text and has
            // the final say.
            if (TextUtils.isEmpty(s)) {
                clearBtn.setVisibility(View.GONE);
            } else {
                clearBtn.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

            // An emptied box counts as a clear, so deleting the last character fires onClear like
            // the clear button. Otherwise the trimmed text is reported, so " ab " arrives as "ab"
            // and whitespace-only input arrives as "".
            if (TextUtils.isEmpty(s)) {
                clearBtn.setVisibility(View.GONE);
                if (textListener != null) {
                    textListener.onClear();
                }
            } else {
                clearBtn.setVisibility(View.VISIBLE);
                if (callBack != null) {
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

    public CstSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {

        // With attachToRoot true the inflated views become children of this view and the returned
        // view is this view, so the lookups below search it.
        View view = LayoutInflater.from(context).inflate(R.layout.yjj_cst_search_edit_view, this, true);
        clearBtn = (ImageView) view.findViewById(R.id.yjj_btn_clear);
        editText = (EditText) view.findViewById(R.id.yjj_et_search);
        cancleBtn = (TextView) view.findViewById(R.id.yjj_tv_cancle);
        editText.addTextChangedListener(textWatcher);
        editText.setOnEditorActionListener(onEditorActionListener);
        clearBtn.setOnClickListener(onClickListener);
        cancleBtn.setOnClickListener(onClickListener);
        searchLayout = (RelativeLayout) view.findViewById(R.id.yjj_layout_search_real);
    }

    /**
     * A null str leaves the text empty. Setting text runs the TextWatcher, so onClear or
     * inTimeSearch fires as if typed.
     */
    public void setText(String str) {
        editText.setText(str);
        editText.setSelection(editText.getText().length());

        if (!TextUtils.isEmpty(str)) {
            editText.setSelection(str.length());
            clearBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One listener of each kind is held; a new one replaces the old, and null stops those
     * callbacks.
     */
    public void setISearchListener(cn.com.telsalia.transaction.view.CstSearchView.ISearchListener textListener) {
        this.textListener = textListener;
    }

    public interface ISearchListener {

        public void onSearch(String key);

        public void onClear();

        public void onCancle();
    }

    public void setHint(String hint) {
        // A null or empty hint is ignored, leaving the current hint in place.
        if (editText != null && !TextUtils.isEmpty(hint))
            editText.setHint(hint);

    }

    public EditText getEditText() {
        return editText;
    }

    public void setSearchCallBack(SearchCallBack callBack) {
        this.callBack = callBack;
    }

    public interface SearchCallBack {
        void inTimeSearch(String text);
    }

    public void setClearButtonImage(int res) {
        clearBtn.setImageResource(res);
    }

    public void setLayoutBackground(int res) {
        searchLayout.setBackgroundResource(res);
    }

}
