/*
 * Lists saved search keywords, newest first and at most five. A footer row clears the whole
 * history. A tapped row runs a search through the parent BrandSearchFragment with fromHistoryItem
 * set. The stored keys are yyyyMMddHHmmss stamps, so sorting them as strings orders them by time.
 * onDestroy trims the store down to the newest five.
 */
package cn.com.jalmevan.brand;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.brand.adapter.BrandSearchHistoryAdapter;
import cn.com.jalmevan.utils.SearchHistoryUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class BrandSearchHistoryFragment extends BaseFragment {

    /**
     * Modes for showLayout: the history panel or the empty panel.
     */
    public static final int SHOW_HISTORY = 1;
    public static final int SHOW_NONE = 2;

    /**
     * Caps both the rows shown and the entries kept after trimming.
     */
    private static final int HISTORY_MAX = 5;
    private LinearLayout mLLHistory;
    private LinearLayout mLLNone;
    private ListView mListView;
    private BrandSearchHistoryAdapter mAdapter;
    /**
     * Keywords now shown, newest first; list position i maps to mResults.get(i) in the click
     * handler.
     */
    private List<String> mResults;
    private View mFooterView;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brand_search;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mListView = (ListView) findViewById(R.id.listview_history);
        mAdapter = new BrandSearchHistoryAdapter(mActivity);
        mListView.setAdapter(mAdapter);
        mFooterView = View.inflate(getActivity(), R.layout.footer_brand_search_history, null);
        mListView.addFooterView(mFooterView);
        mLLHistory = (LinearLayout) findViewById(R.id.ll_search_history);
        mLLNone = (LinearLayout) findViewById(R.id.ll_search_none);
        showLayout(SHOW_HISTORY);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after initView, so mAdapter and mFooterView already exist when the history is
        // loaded.
        initData();
        initListener();
    }

    private void initData() {
        mResults = new ArrayList<>();
        showSearchHistory();
    }

    protected void initListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer counts as the last adapter position, so with 3 rows the count is 4
                // and position 3 clears the history; any other position is a keyword row.
                if(position == parent.getAdapter().getCount()-1){
                    clearsearchHistory();
                }else{
                    ((BrandSearchFragment)getParentFragment()).search(mResults.get(position),true);
                }
            }
        });
    }

    public void showLayout(int what) {
        switch (what) {
            case SHOW_HISTORY:
                mLLHistory.setVisibility(View.VISIBLE);
                mLLNone.setVisibility(View.GONE);
                break;
            case SHOW_NONE:
                mLLHistory.setVisibility(View.GONE);
                mLLNone.setVisibility(View.VISIBLE);
                break;
        }
    }

    protected void showSearchHistory() {
        Map<String, String> hisAll = (Map<String, String>) SearchHistoryUtils.getAll(getActivity
                ());

        // Sorting orders the time-stamp keys from oldest to newest.
        Object[] keys = hisAll.keySet().toArray();
        Arrays.sort(keys);
        int keyLeng = keys.length;
        // With 7 stored keys, hisLeng is 5 and the loop below reads keys[6] down to keys[2],
        // newest first.
        int hisLeng = keyLeng <= HISTORY_MAX ? keyLeng : HISTORY_MAX;// 最多5条搜索记录

        if (mResults == null) {
            mResults = new ArrayList<String>();
        } else {
            mResults.clear();
        }
        //按时间排序 末尾数值越大
        for (int i = 1; i <= hisLeng; i++) {
            mResults.add(hisAll.get(keys[keyLeng - i]));
        }
        mAdapter.setData(mResults);
        // The clear-all footer is hidden when there is nothing to clear.
        mFooterView.setVisibility(mResults.size() == 0 ? View.GONE : View.VISIBLE);
    }

    private void clearsearchHistory() {

        SearchHistoryUtils.clear(getActivity());

        // A new empty list replaces the old one, so later clicks index the empty list.
        mResults = new ArrayList<String>();
        mAdapter.setData(mResults);

        mFooterView.setVisibility(mResults.size() == 0 ? View.GONE : View.VISIBLE);
    }

    //删除多余的搜索历史 只保留最新的5条
    private void delMoreSearchHistory(){
        Map<String, String> hisAll = (Map<String, String>) SearchHistoryUtils.getAll(getActivity
                ());
        if(hisAll.size() > HISTORY_MAX){
            //按时间排序 末尾数值越大
            Object[] keys = hisAll.keySet().toArray();
            Arrays.sort(keys);
            int keyLeng = keys.length;
            // With 8 keys, i runs from 2 down to 0 and removes keys[0] to keys[2], the three
            // oldest, leaving keys[3] to keys[7].
            for(int i = keyLeng-HISTORY_MAX-1; i > -1; i--){
                SearchHistoryUtils.remove(getActivity(), (String) keys[i]);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Trimming runs only here, so the store can hold more than five entries while the screen
        // is in use.
        delMoreSearchHistory();
    }
}
