/*
 * Top-level search screen: a custom top bar with back, search box and cancel, above a container
 * that switches between hot-and-category content (index 0) and the search panel (index 1).
 * Children are cached in mFragmentMap, so each is created once and then toggled with show and
 * hide. Tapping the box opens the search panel and reveals cancel. The keyboard's search action
 * runs a search, and emptying the box sends the panel back to history. Cancel returns to
 * hot-and-category, collapses cancel to zero width and clears the box.
 */
package cn.com.jalmevan.brand;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.brand.viewinterface.CustomTextWatcher;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.widget.clearableedit.ClearableEditText;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.HashMap;

public class BrandSearchMainFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Pending messages with this code on mHandler are dropped whenever the text changes.
     */
    private static final int MSG_SEARCH = 1;

    private final String[] FRAGMENT_NAMES = new String[]{BrandHotAndCateFragment.class.getName(),
            BrandSearchFragment.class.getName()};

    private Fragment mFragmentCurrent;
    /**
     * Caching keeps one instance per index, so the listener set on BrandSearchFragment stays on
     * the instance that is later shown.
     */
    private HashMap<Integer, Fragment> mFragmentMap;

    private ImageView mBackImg;
    private RelativeLayout mSearchLayout;
    private ClearableEditText mSearchEdit;
    private TextView mCancelTv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand_search_main;
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        View topView = mInflater.inflate(R.layout.layout_brand_search_top, null);
        // The bar is at least a fifteenth of the screen height; a 1920-pixel screen gives 128.
        topView.setMinimumHeight(Constant.SCREEN_HEIGHT / 15);

        mBackImg = (ImageView) topView.findViewById(R.id.iv_back);
        mSearchLayout = (RelativeLayout) topView.findViewById(R.id.rl_search_layout);
        mSearchEdit = (ClearableEditText) topView.findViewById(R.id.et_search);
        mCancelTv = (TextView) topView.findViewById(R.id.tv_cancel);

        mSearchLayout.setOnClickListener(this);
        mSearchEdit.setOnClickListener(this);
        mBackImg.setOnClickListener(this);
        mCancelTv.setOnClickListener(this);
        topBanner.setCustomedTopBanner(topView);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mFragmentCurrent = null;
        // The map must exist before onCreateView calls getFragment.
        mFragmentMap = new HashMap<>();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Runs before the text watcher is added, so its setText("") does not call showHistory
        // here; later cancel taps do, which resets the hidden search panel to history.
        replaceToHotAndCate();
        mSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the search action is handled and consumed; an empty box shows a toast
                // instead of searching.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(mSearchEdit.getText())) {
                        AlyToast.show("请输入商品名");
                    } else {
                        SoftInputUtils.closedSoftInput(mActivity);
                        search(String.valueOf(mSearchEdit.getText()));
                    }
                    handled = true;
                }
                return handled;
            }
        });
        mSearchEdit.addTextChangedListener(new CustomTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mHandler.hasMessages(MSG_SEARCH)) {
                    mHandler.removeMessages(MSG_SEARCH);
                }
                // Emptying the box by any means, including setText(""), switches the search panel
                // back to history.
                if (TextUtils.isEmpty(s)) {
                    showHistory();
                }
            }
        });

        ((BrandSearchFragment) getFragment(1)).setOnHistoryClickListener(new BrandSearchFragment
                .OnHistoryClickListener() {
            @Override
            public void onHistoryClick(String keyWords) {
                mSearchEdit.setText(keyWords);
                // Puts the cursor after the inserted keyword; the text is non-empty, so the
                // watcher does not switch to history.
                mSearchEdit.setSelection(keyWords.length());
            }
        });
    }

    private void search(String keyWords) {
        ((BrandSearchFragment) getFragment(1)).search(keyWords, false);
    }

    private void showHistory() {
        ((BrandSearchFragment) getFragment(1)).showSearchHistory();
    }

    private void replaceToSearch() {
        // Opens the search panel and lets cancel take its natural width.
        showFragment(1);
        ViewGroup.LayoutParams params = mCancelTv.getLayoutParams();
        params.width = FrameLayout.LayoutParams.WRAP_CONTENT;
        mCancelTv.setLayoutParams(params);
    }

    private void replaceToHotAndCate() {
        showFragment(0);
        ViewGroup.LayoutParams params = mCancelTv.getLayoutParams();
        // A width of 0 dp hides cancel while keeping it in the layout.
        params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources()
                .getDisplayMetrics());
        mCancelTv.setLayoutParams(params);
        mSearchEdit.setText("");
    }

    /**
     * Because instances are cached, later switches take the show/hide branch and the hidden child
     * keeps its state: opening search adds 1 and hides 0, cancel shows 0 and hides 1, and opening
     * again shows 1 and hides 0.
     */
    private void showFragment(int i) {
        Fragment showFragment = getFragment(i);
        if (this != null && !mActivity.isFinishing() && showFragment != mFragmentCurrent) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (mFragmentCurrent == null) {
                transaction.add(R.id.fl_replace, showFragment).commitAllowingStateLoss();
            } else {
                if (showFragment.isAdded()) {
                    transaction.show(showFragment).hide(mFragmentCurrent)
                            .commitAllowingStateLoss();
                } else {
                    transaction.add(R.id.fl_replace, showFragment).hide(mFragmentCurrent)
                            .commitAllowingStateLoss();
                }
            }
            mFragmentCurrent = showFragment;
        }
    }

    /**
     * i must be 0 or 1, or the FRAGMENT_NAMES lookup throws.
     */
    private Fragment getFragment(int i) {
        Fragment fragment = this.mFragmentMap.get(i);
        if (fragment == null) {
            fragment = Fragment.instantiate(mActivity, FRAGMENT_NAMES[i]);
            mFragmentMap.put(i, fragment);
        }

        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                replaceToHotAndCate();
                SoftInputUtils.closedSoftInput(mActivity);
                break;
            case R.id.iv_back:
                finishFragment();
                break;
            case R.id.et_search:
                replaceToSearch();
                break;
        }
    }

}
