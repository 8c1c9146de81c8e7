/*
 * Wraps an inflated search box made of an EditText, a clear image and a cancel image inside a
 * background layout. A text watcher keeps the clear image visible only while there is text. It
 * reports emptying as onClear and each non-empty change as an inTimeSearch call with the trimmed
 * text. The keyboard's search action sends the current text to onSearch, and taps on clear and
 * cancel go to onClear and onCancle. ISearchListener receives clear, cancel and search,
 * SearchCallBack receives live typing, and either may be left unset.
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

/**
 * 带清除按钮的搜索输入框
 *
 */
public class Cst2SearchView extends RelativeLayout {

    private ImageView clearBtn;
    private ImageView cancleBtn;
    private EditText editText;
    private Context context;
    private ISearchListener textListener;
    SearchCallBack callBack;
    private RelativeLayout searchLayout;

    public Cst2SearchView(Context context) {
        super(context);
        init(context);
    }

    public Cst2SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Cst2SearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * 初始化控件
     */
    private void init(Context context) {
        this.context = context;
        initViews();
    }

    /**
     * The layout is inflated with this view as its attached parent, so the ids below are looked up
     * among this view's own children. If an id is missing, its field stays null and later listener
     * calls on it fail.
     */
    private void initViews() {
        View root = LayoutInflater.from(context).inflate(R.layout.cst_2search_edit_view, this, true);
        clearBtn = (ImageView) root.findViewById(R.id.btn_clear);
        editText = (EditText) root.findViewById(R.id.et_search);
        cancleBtn = (ImageView) root.findViewById(R.id.tv_cancle);
        editText.addTextChangedListener(textWatcher);
        editText.setOnEditorActionListener(onEditorActionListener);
        clearBtn.setOnClickListener(onClickListener);
        cancleBtn.setOnClickListener(onClickListener);
        searchLayout = (RelativeLayout) root.findViewById(R.id.layout_search_real);

    }

    /**
     * 点击事件
     */
    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_clear) {
                // setText("") also runs the watcher, whose onTextChanged sees empty text and calls
                // onClear as well, so the listener hears onClear from both paths.
                clearBtn.setVisibility(View.GONE);
                editText.setText("");
                if (textListener != null) {
                    textListener.onClear();
                }
            } else if (id == R.id.tv_cancle) {
                if (textListener != null) {
                    textListener.onCancle();
                }
            }
        }
    };

    /**
     * 键盘按下搜索键
     */
    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Returning true consumes the search action. Any other action returns false so the
            // editor handles it as usual.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (textListener != null && editText.getText() != null) {
                    // The text passed here is untrimmed, unlike the value given to inTimeSearch.
                    textListener.onSearch(editText.getText().toString());
                }
                return true;
            }
            return false;
        }
    };

    /**
     * 文本监听
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // This checks the text before the edit. onTextChanged runs afterwards with the new
            // text and sets the clear image again, so its result is the one that stays.
            if (TextUtils.isEmpty(s)) {
                clearBtn.setVisibility(View.GONE);
            } else {
                clearBtn.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (TextUtils.isEmpty(s)) {
                clearBtn.setVisibility(View.GONE);
                if (textListener != null) {
                    textListener.onClear();
                }
            } else {
                // Emptiness is tested on the raw text, but the callback gets the trimmed text, so
                // typing only spaces sends inTimeSearch an empty string.
                clearBtn.setVisibility(VISIBLE);
                if (callBack != null) {
                    callBack.inTimeSearch(editText.getText().toString().trim());
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * 设置文本
     *
     * @param str 文本内容
     */
    public void setText(String str) {
        // A null str leaves the text empty; an empty string leaves the clear button to the text
        // watcher.
        editText.setText(str);
        // This first setSelection puts the cursor at the end of whatever text was set, including
        // when str is null or empty.
        editText.setSelection(editText.getText().length());
        if (!TextUtils.isEmpty(str)) {
            editText.setSelection(str.length());
            clearBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置搜索监听器
     *
     * @param textListener 监听器
     */
    public void setISearchListener(ISearchListener textListener) {
        this.textListener = textListener;
    }

    /**
     * 设置提示文本
     *
     * @param hint 提示文本
     */
    public void setHint(String hint) {
        // A null or empty hint is ignored, so the hint already on the EditText stays.
        if (editText != null && !TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public void setSearchCallBack(SearchCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Both setters rely on initViews having found these children in the inflated layout.
     */
    public void setClearButtonImage(int imageResId){
        clearBtn.setImageResource(imageResId);
    }

    public void setLayoutBackground(int backgroundResId){
        searchLayout.setBackgroundResource(backgroundResId);
    }


    /**
     * 监听接口
     */
    public
    interface ISearchListener {
        void onCancle();

        void onClear();

        void onSearch(String str);
    }

    public interface SearchCallBack {
        void inTimeSearch(String key);
    }

}
