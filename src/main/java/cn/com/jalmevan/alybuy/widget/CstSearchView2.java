/*
 * Works like CstSearchView over a different layout, with a back icon in place of the cancel label
 * and an extra search label. Tapping the back icon calls onCancle. Both the search label and the
 * keyboard search action send the untrimmed text to onSearch. The TextWatcher shows or hides the
 * clear icon and calls inTimeSearch with the trimmed text or onClear in the same way as the first
 * view. Its nested interfaces are separate types, so a listener written for CstSearchView's
 * interfaces cannot be passed to this view.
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

public class CstSearchView2 extends RelativeLayout {
	private Context context;
	private ImageView cancleBtn;
	private EditText editText;
	private TextView searchBtn;
	private ImageView clearBtn;
	/**
	 * Receives clear, back and search events; while it is null they are dropped.
	 */
	private ISearchListener textListener;
	/**
	 * Package-private; it receives the trimmed text after each edit that leaves the text
	 * non-empty.
	 */
	SearchCallBack callBack;
	private RelativeLayout searchLayout;
	/**
	 * The clear icon, the back icon and the search label share this listener, and the view id
	 * chooses the action.
	 */
	private View.OnClickListener onClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_clear:
				clearBtn.setVisibility(GONE);
				// Emptying the text runs the TextWatcher, which calls onClear before the explicit
				// call below.
				editText.setText("");
				if (textListener != null)
					textListener.onClear();
				break;
			case R.id.iv_back:
				if (textListener != null)
					textListener.onCancle();
				break;
			case R.id.tvSearch:
				if (null != textListener) {
					// The search label gives the same result as the keyboard search action handled
					// below.
					textListener.onSearch(editText.getText().toString());
				}
				break;
			}
		}
	};
	private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Returning true consumes the search action; every other action returns false and gets
			// the platform's default handling.
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				if (null != textListener && editText.getText() != null) {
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
			// s is the old text; onTextChanged then sets visibility from the new text, so that
			// call decides the final state.
			if (TextUtils.isEmpty(s)) {
				clearBtn.setVisibility(View.GONE);
			} else {
				clearBtn.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Example: clearing "ab" by deletion hides the icon and calls onClear; typing " x"
			// gives inTimeSearch the value "x".
			if (TextUtils.isEmpty(s)) {
				clearBtn.setVisibility(View.GONE);
				if (null != textListener) {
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

	public CstSearchView2(Context context) {
		super(context);
		init(context);
	}

	public CstSearchView2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CstSearchView2(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		this.context = context;
		initViews();
	}

	private void initViews() {
		// Attaching to this view makes the inflated children part of it, and the lookups below
		// search that subtree.
		View view = LayoutInflater.from(context).inflate(R.layout.cst_search_edit_view2, this, true);
		clearBtn = (ImageView) view.findViewById(R.id.btn_clear);
		editText = (EditText) view.findViewById(R.id.et_search);
		searchBtn = (TextView) view.findViewById(R.id.tvSearch);
		cancleBtn = (ImageView) view.findViewById(R.id.iv_back);
		editText.addTextChangedListener(textWatcher);
		editText.setOnEditorActionListener(onEditorActionListener);
		clearBtn.setOnClickListener(onClickListener);
		cancleBtn.setOnClickListener(onClickListener);
		searchBtn.setOnClickListener(onClickListener);
		searchLayout = (RelativeLayout) view.findViewById(R.id.layout_search_real);
	}

	public void setText(String str) {
		editText.setText(str);
		// Places the cursor after the new text.
		editText.setSelection(str.length());
		if (!TextUtils.isEmpty(str)) {
			editText.setSelection(str.length());
			clearBtn.setVisibility(View.VISIBLE);
		}

	}

	public void setISearchListener(ISearchListener listener) {
		textListener = listener;
	}

	public void setHint(String hint) {
		// A null or empty hint leaves the layout's hint unchanged.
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

	public interface SearchCallBack {
		void inTimeSearch(String content);
	}

	/**
	 * Explicit actions: clear, the back icon, and search from either the label or the keyboard.
	 */
	public interface ISearchListener {
		void onClear();

		void onCancle();

		void onSearch(String text);
	}

}
