/*
 * Hosts the search history and the search results as children in R.id.fl_replace. Index 0 is
 * history and index 1 is results. search decides whether the keyword is saved or reported to the
 * listener, hides the keyboard and shows results for it. Saved history is keyed by a time stamp,
 * which the history fragment sorts to find the newest entries.
 */
package cn.com.jalmevan.brand;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.utils.SearchHistoryUtils;
import cn.com.jalmevan.utils.SoftInputUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 展示搜索历史  搜索结果
 */
public class BrandSearchFragment extends BaseFragment {

    /**
     * The item number given to showFragment and getFragment indexes this array: 0 for history, 1
     * for results.
     */
    private final String[] FRAGMENT_NAMES = new String[]{BrandSearchHistoryFragment.class
            .getName(), BrandSearchResultFragment.class.getName()};
    /**
     * The child now in the container; it is null until the first showFragment call.
     */
    private Fragment mFragmentCurrent;

    private OnHistoryClickListener mOnHistoryClickListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand_search_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Resetting to null sends the first showFragment down the plain add branch.
        mFragmentCurrent = null;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // Starts on history; the keyword is only read for item 1.
        showFragment(0,"");
    }

    /**
     * Hides the current child and shows the target, or adds the target and removes the current child
     * if the target isn't added yet. State-loss commits let this run after onSaveInstanceState
     * without throwing.
     */
    private void showFragment(int item,String keyword) {
        // getFragment builds a new instance on every call, so this never equals mFragmentCurrent
        // and is never already added; after the first call every switch takes the add-and-remove
        // branch, replacing the old child with a fresh one.
        Fragment showFragment = getFragment(item,keyword);
        if (this != null && !mActivity.isFinishing() && showFragment != mFragmentCurrent) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (mFragmentCurrent == null) {
                transaction.add(R.id.fl_replace, showFragment).commitAllowingStateLoss();
            } else {
                if (showFragment.isAdded()) {
                    transaction.show(showFragment).hide(mFragmentCurrent)
                            .commitAllowingStateLoss();
                } else {
                    transaction.add(R.id.fl_replace, showFragment).remove(mFragmentCurrent)
                            .commitAllowingStateLoss();
                }
            }
            mFragmentCurrent = showFragment;
        }
    }

    /**
     * Creates the child by class name from FRAGMENT_NAMES; item must be 0 or 1, or the array
     * lookup throws.
     */
    private Fragment getFragment(int item,String keyword) {
        Fragment fragment;
        //因为搜索结果页面 需要传入数据 故为特殊处理
        if (item == 1) {
            Bundle bundle = new Bundle();
            // BrandSearchResultFragment reads this key in its onCreate to build its request.
            bundle.putString("key-string", keyword);
            fragment = Fragment.instantiate(mActivity, FRAGMENT_NAMES[item], bundle);
        } else {
            fragment = Fragment.instantiate(mActivity, FRAGMENT_NAMES[item]);
        }
        return fragment;
    }

    /**
     * Typed searches are saved to history. A tapped history item is not saved again and is
     * reported to the listener instead. Both paths then hide the keyboard and show a new result
     * fragment for the keyword.
     */
    public void search(String keyWords,boolean fromHistoryItem) {
        if(!fromHistoryItem){
            //不是从list列表过来的搜索
            saveSearchHistory(keyWords);
        } else {
            if (mOnHistoryClickListener != null) {
                mOnHistoryClickListener.onHistoryClick(keyWords);
            }
        }
        SoftInputUtils.closedSoftInput(mActivity);
        showFragment(1,keyWords);
    }

    public void showSearchHistory() {
        showFragment(0,"");
    }

    public void setOnHistoryClickListener(OnHistoryClickListener listener) {
        mOnHistoryClickListener = listener;
    }

    /**
     * Deletes every stored entry whose value equals the keyword, then stores it again under the
     * current time. Repeating a search therefore moves it to the newest position instead of
     * duplicating it.
     */
    private void saveSearchHistory(String keyWords) {
        Map<String, String> historys = (Map<String, String>) SearchHistoryUtils.getAll(getActivity());
        for (Map.Entry<String, String> entry : historys.entrySet()) {
            if (keyWords.equals(entry.getValue())) {
                SearchHistoryUtils.remove(getActivity(), entry.getKey());
            }
        }
        // The 14-digit yyyyMMddHHmmss key sorts as a string in time order, which
        // BrandSearchHistoryFragment relies on when it picks the newest entries.
        String keyTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        SearchHistoryUtils.put(getActivity(), keyTime + "", keyWords);
    }


    /**
     * Implemented by the parent screen to learn which history keyword started a search.
     */
    public static interface OnHistoryClickListener {
        void onHistoryClick(String keyWords);
    }
}
