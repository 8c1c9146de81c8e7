/*
 * Shows a pull-up paged list of AMap POI search results for a keyword near a point. newInstance
 * reads the keyword and point and creates the PoiSearch. onLoad builds a query for the current
 * page and starts an asynchronous search, and onPoiSearched appends the results and advances
 * pageNo. setNewSearch clears the list and restarts from page 0 for a different keyword. A row
 * click marks the row selected in the adapter and hands the PoiItem to the registered listener.
 */
package cn.com.jalmevan.im.location;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.widget.pullrecyclerview.LoadingFooter;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;

/**
 * 搜索结果
 */

public class LocationSearchAFragment extends BasePullRecyclerViewFragment<PoiItemAData, PoiItem>
        implements PoiSearch.OnPoiSearchListener {
    private PoiSearch poiSearch;
    /**
     * Trimmed keyword of the current search; onPoiSearched compares result queries against it to
     * drop stale pages.
     */
    private String keyWord;
    private LatLng latlng;
    private OnClickSearchItemAListener onClickSearchItemListener;

    /**
     * No data class or request parameters are supplied; pages come from PoiSearch in onLoad.
     */
    @Override
    public Class<PoiItemAData> getDataClass() {
        return null;
    }

    @Override
    public RequestParem getRequestParem() {
        return null;
    }

    /**
     * Only pulling up to load more pages is enabled; there is no pull-down refresh.
     */
    @Override
    public boolean isPullDown() {
        return false;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    /**
     * Configures this existing fragment and returns it rather than creating a new one. The bundle
     * must hold a LatLng under "key-bean", because latlng is dereferenced below without a check.
     */
    public LocationSearchAFragment newInstance(Bundle bundle) {
        if (bundle != null) {
            keyWord = bundle.getString("key-string");

            latlng = (LatLng) bundle.getParcelable("key-bean");
        }

        // This first query only serves the PoiSearch constructor; onLoad replaces it with a fresh
        // query on every load.
        PoiSearch.Query query = new PoiSearch.Query(keyWord, null);
        query.setLocation(new LatLonPoint(latlng.latitude, latlng.longitude));
        query.setPageNum(pageNo);
        query.setPageSize(UrlAddress.PAGE_SIZE);
            // If the PoiSearch constructor throws, poiSearch stays null and onLoad reports a failed load.
            try {
                poiSearch = new PoiSearch(mActivity, query);
            } catch (AMapException e) {
                e.printStackTrace();
                return this;
            }
        poiSearch.setOnPoiSearchListener(this);
        return this;
    }

    @Override
    protected void onLoad(String result) {
        // With no PoiSearch, reports the load through the same null-result path as a failed
        // search.
        if (poiSearch == null) {
            onPoiSearched(null, 0);
            return;
        }
        // Builds a new query each time so the current keyword, point and pageNo all apply.
        PoiSearch.Query query = new PoiSearch.Query(keyWord, null);

        query.setLocation(new LatLonPoint(latlng.latitude, latlng.longitude));
        query.setPageNum(pageNo);
        query.setPageSize(UrlAddress.PAGE_SIZE);
        poiSearch.setQuery(query);
        // Asynchronous; the page arrives in onPoiSearched.
        poiSearch.searchPOIAsyn();
    }

    @Override
    public BaseRecyclerViewAdapter<PoiItem> getAdapter() {
        return new LocationSearchAAdapter(getActivity(), list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public OnRecyclerViewItemClickListener<PoiItem> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<PoiItem>() {
            @Override
            public void onClick(int position, PoiItem bean) {
                if (adapter != null) {
                    ((LocationSearchAAdapter) adapter).notifyDataSetChanged(position);

                    if (onClickSearchItemListener != null) {
                        onClickSearchItemListener.onClickSearchItem(bean);
                    }
                }
            }
        };
    }

    /**
     * 设置并搜索
     *
     * @param searchKey
     * @param latlng
     */
    public void setNewSearch(String searchKey, LatLng latlng) {
        // Cancels any pending base-class request; the running AMap search is not cancelled, but a
        // late callback for an older keyword is ignored in onPoiSearched.
        if (ionNetInterface != null) {
            ionNetInterface.cancel(getRequestTag());
        }

        // The point is replaced even when the keyword is unchanged, and the new point is used from
        // the next onLoad.
        this.latlng = latlng;

        // Restarts only for a non-empty keyword that differs after trimming, so " cafe " after
        // "cafe" does nothing more.
        if (!TextUtils.isEmpty(searchKey) && !searchKey.trim().equals(keyWord)) {
            keyWord = searchKey.trim();
            list.clear();
            notifyDataSetChanged();
            showLodingView();
            // Paging restarts at page index 0 and the list is cleared, so the new keyword's
            // results are not appended to the old ones.
            pageNo = 0;
            onLoad(null);
        }
    }

    public void setOnClickSearchItemListener(OnClickSearchItemAListener onClickSearchItemListener) {
        this.onClickSearchItemListener = onClickSearchItemListener;
    }


    /**
     * A result for a different query string is dropped. For example, after switching from "a" to
     * "b", a late "a" result returns here without touching the list or pageNo.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int code) {
        if (poiResult != null && poiResult.getQuery() != null
                && !TextUtils.equals(poiResult.getQuery().getQueryString(), keyWord)) {
            return;
        }
        // A null result means the search failed or could not run: with an empty list the no-data
        // view shows, and otherwise a toast appears with an error footer.
        if (null == poiResult) {
            if (list.isEmpty()) {
                showNoDataView();
                setFooterState(LoadingFooter.State.Normal);
            } else {
                AlyToast.showWarningToast("加载失败~");
                setFooterState(LoadingFooter.State.Error);
            }
        } else {
            hideLoadingView();
            setFooterState(LoadingFooter.State.Normal);

            ArrayList<PoiItem> poiItems = poiResult.getPois();

            if (poiItems != null) {
                // A null POI list adds nothing but still counts as a loaded page.
                list.addAll(poiItems);
            }

            if (list.isEmpty()) {
                showNoDataView();
            }
            notifyDataSetChanged();

            // pageNo advances only on a non-null result, so a failed load retries the same page.
            pageNo++;
        }
    }

    /**
     * Single-POI lookups are not used; this callback is empty.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

}
