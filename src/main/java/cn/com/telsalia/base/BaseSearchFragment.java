/*
 * Base for search screens. It puts a search box into the top banner, and each search replaces a
 * child fragment with the one a subclass builds from the trimmed query. A search runs either from
 * the keyboard's search action or one second after typing stops, through a delayed message on the
 * shared handler. Cancel finishes the fragment, and pending messages are dropped when the view is
 * destroyed.
 */
package cn.com.telsalia.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.com.telsalia.utils.SoftInputUtils;
import cn.com.telsalia.widget.clearableedit.ClearableEditText;
import cn.com.bravenix.R;

public abstract class BaseSearchFragment extends BaseFragment {
    private ClearableEditText mEditsearch;
    private TextView mTvCancel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_head;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.fragment_search,null);
        topBanner.setCustomedTopBanner(view);
        mEditsearch = view.findViewById(R.id.yjj_edit_search);
        mEditsearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    showList();
                    return true;
                }
                return false;
            }
        });
        mTvCancel = view.findViewById(R.id.yjj_tv_cancel);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        mEditsearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // debounce: search one second after the last edit
                if(handler.hasMessages(2)){
                    handler.removeMessages(2);
                }
                // Typing "ab" with 0.4 s between keys removes the first pending message, so a
                // single search for "ab" runs 1.4 s after the first key; clearing the box only
                // cancels and schedules nothing.
                if(mEditsearch.getText().toString().length()>0){
                    handler.sendEmptyMessageDelayed(2, 1000);
                }

            }
        });
    }

    /**
     * Any message it receives runs a search, though only message 2 is ever sent; the no-argument
     * Handler binds to the looper of the thread that creates the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showList();
        }
    };

    @Override
    public void onDestroyView() {
        // Without this, a search scheduled just before leaving would still run showList after the
        // view is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private void showList(){
        SoftInputUtils.closedSoftInput(mActivity);
        // The keyboard is closed first, and commitAllowingStateLoss lets the replace go through
        // even after state was saved; the search action with an empty box still builds a fragment
        // for the empty key.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.yjj_fragment, getFragment(mEditsearch.getText().toString().trim()))
                .commitAllowingStateLoss();
    }

    public abstract Fragment getFragment(String key);
}
