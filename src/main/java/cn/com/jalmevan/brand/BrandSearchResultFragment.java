/*
 * Shows goods search results for one keyword in a two-column grid with pull-down refresh and
 * pull-up paging. The keyword comes from the arguments under "key-string", set by
 * BrandSearchFragment. The base class drives the requests through getRequestParem and parses
 * responses as BrandSearchData into the shared list that the adapter displays.
 */
package cn.com.jalmevan.brand;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.brand.adapter.BrandSearchResultAdapter;
import cn.com.jalmevan.model.brand.BrandSearchBean;
import cn.com.jalmevan.model.brand.BrandSearchData;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.BrandRequestParemUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyleViewGridDivider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 搜索结果页
 */
public class BrandSearchResultFragment extends OldBasePullRecyclerViewFragment<BrandSearchResultAdapter
        .ViewHolder, BrandSearchData, BrandSearchBean> {

    private BrandSearchResultAdapter searchResultAdapter;
    /**
     * Defaults to empty, so a missing argument still produces a request.
     */
    private String keyWords = "";
    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public OldBaseRecyclerViewAdapter<BrandSearchResultAdapter.ViewHolder, BrandSearchBean>
    getOldAdapter() {
        // list is the base class's item list; the adapter is built over it.
        searchResultAdapter = new BrandSearchResultAdapter(mActivity, list);
        return searchResultAdapter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            // Falls back to an empty keyword when the key is absent.
            keyWords = bundle.getString("key-string", "");
        }
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(new RecyleViewGridDivider(mActivity, R.dimen
                .brandmain_gap));

        // The refresh layout may be absent; it is only painted white when present.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(mActivity, 2);
    }



    @Override
    public RequestParem getRequestParem() {
        try {
            // The keyword is URL-encoded as UTF-8 before the request is built; "red shoe" becomes
            // "red+shoe".
            return BrandRequestParemUtils.getSearchData(URLEncoder.encode(keyWords,
                    "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Class<BrandSearchData> getDataClass() {
        return BrandSearchData.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<BrandSearchBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<BrandSearchBean>() {
            @Override
            public void onClick(int position, BrandSearchBean brandSearchBean) {
                // A tapped result opens the goods detail page by its goods id.
                JumpUtils.toBrandGoodsDetailActivity(mActivity, brandSearchBean.getGoodsId());
            }
        };
    }
}
