/*
 * Lets the user type a key and, on the top bar's search action, replaces the child container with
 * an ETProductListFragment built from the sale state and sort passed in and the trimmed key.
 * getInstance puts the two ints in the arguments, onCreate reads them back, and initView finds the
 * input field that the search click reads later.
 */
package cn.com.jalmevan.usercenter.earthtemple.earthtempleproduct;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;

/**
 * Product search: lists the store's products of the given sale state and sort whose names hold the
 * typed key.
 */
public class ETProductSearchFragment extends BaseFragment {

    private int mType;

    private int mSortId;

    private EditText mEtSearch;

    /**
     * type goes under "key-int" and sortId under "key-other"; onCreate reads both back under the
     * same keys.
     */
    public static ETProductSearchFragment getInstance(int type, int sortId) {
        ETProductSearchFragment fragment = new ETProductSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", type);
        bundle.putInt("key-other", sortId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments both values stay 0.
        if (bundle != null) {
            mType = bundle.getInt("key-int");
            mSortId = bundle.getInt("key-other");
        }
    }

    @Override
    public void initToolBar() {
        // With no top bar neither back nor search is set, so no search can start from this page.
        if (topBanner != null) {
            setLeft(R.drawable.icon_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            topBanner.setCentre(null, "搜索商品", null);
            topBanner.setRight(null, "搜索", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each search replaces the previous result list instead of stacking another.
                    // mEtSearch is set in initView, which has to run before the tap.
                    // commitAllowingStateLoss lets the commit go through even after the state is
                    // saved, and in that case the change is lost on restore.
                    getChildFragmentManager().beginTransaction().replace(R.id.fragment,
                            ETProductListFragment.getInstance(mType, mSortId, mEtSearch.getText().toString().trim()))
                            .commitAllowingStateLoss();
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.et_product_search_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mEtSearch = findViewById(R.id.et_search);
    }

    @Override
    protected String getPageName() {
        return "土地庙-商品搜索";
    }
}
