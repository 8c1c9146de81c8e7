/*
 * Runs a keyword search for places near a given coordinate through the Tencent search SDK and
 * shows the results as a list that loads more pages when pulled up. newInstance reads the keyword
 * and coordinate from a bundle, builds the search client and one shared response listener, and
 * requests the first page. onLoad requests later pages with that same listener. Each reply is
 * copied into the list the base fragment shares with the adapter, then pageNo advances.
 * setNewSearch raises searchId so that currentOnly drops replies from older searches. newInstance
 * must run before onLoad or setNewSearch, because it creates poiSearch and mResponseListener.
 */
package cn.com.jalmevan.im.location;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.widget.pullrecyclerview.LoadingFooter;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.httpresponse.Poi;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

public class LocationSearchFragment extends BasePullRecyclerViewFragment<PoiItemData, Poi> {
    private LatLng latlng;
    private String keyWord;
    private OnClickSearchItemListener onClickSearchItemListener;

    /**
     * Sets up this existing instance instead of creating a new one, and returns it. With a null
     * bundle, keyWord and latlng keep their current values.
     */
    public LocationSearchFragment newInstance(Bundle bundle) {
        if (bundle != null) {
            keyWord = bundle.getString("key-string");
            latlng = bundle.getParcelable("key-bean");
        }
        poiSearch = new TencentSearch(mActivity, Constant.TENCENT_MAP_API_KEY, Constant.TENCENT_MAP_SECRET_KEY);
        mResponseListener = new HttpResponseListener<BaseObject>() {
            @Override
            public void onSuccess(int i, BaseObject baseObject) {
                // A null reply means "no data" when nothing is listed yet. When earlier pages are
                // already shown, it counts as a load error and the footer shows the error state.
                if (baseObject == null) {
                    LogUtils.d("test",String.valueOf(baseObject));
                    if (list.isEmpty()) {
                        showNoDataView();
                        setFooterState(LoadingFooter.State.Normal);
                    }else {
                        AlyToast.showWarningToast("加载失败~");
                        setFooterState(LoadingFooter.State.Error);
                    }
                }else {
                    SearchResultObject object = (SearchResultObject) baseObject;
                        hideLoadingView();
                        setFooterState(LoadingFooter.State.Normal);
                    List<SearchResultObject.SearchResultData> pois = object.data;
                    if (pois != null)
                        for (SearchResultObject.SearchResultData data : pois) {
                            // Each SDK result row is copied field by field into a Poi, the item
                            // type that the adapter and the click listener use.
                            Poi poi = new Poi();
                            poi.id = data.id;
                            poi.title = data.title;
                            poi.address = data.address;
                            poi.category = data.category;
                            poi.latLng = data.latLng;
                            list.add(poi);
                        }
                    // If the list is still empty after appending, the first page came back with no
                    // results.
                    if (list.isEmpty()) {
                        showNoDataView();
                    }
                    notifyDataSetChanged();
                    // pageNo only advances on a non-null reply, so after a null reply the next
                    // load asks for the same page again.
                    pageNo++;
                }
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
            }
        };
        SearchParam param = new SearchParam(keyWord, null);
        // Limits results to a radius of 2000 around latlng. onLoad builds the same parameters, so
        // every page uses one area and keyword.
        param.boundary(new SearchParam.Nearby(latlng, 2000));
        param.pageIndex(pageNo);
        param.pageSize(UrlAddress.PAGE_SIZE);
        // The listener is wrapped with currentOnly, so the reply is ignored if setNewSearch starts
        // another search before it arrives.
        poiSearch.search(param, currentOnly(mResponseListener));
        return this;
    }

    @Override
    protected void onLoad(String pageCode) {
        SearchParam param = new SearchParam(keyWord, null);
        param.boundary(new SearchParam.Nearby(latlng, 2000));
        param.pageIndex(pageNo);
        param.pageSize(UrlAddress.PAGE_SIZE);
        poiSearch.search(param, currentOnly(mResponseListener));
    }

    @Override
    public BaseRecyclerViewAdapter<Poi> getAdapter() {
        // The adapter gets the same list instance that the response listener appends to, so new
        // rows show after notifyDataSetChanged.
        return new LocationSearchAdapter(getActivity(), list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public OnRecyclerViewItemClickListener<Poi> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<Poi>() {
            @Override
            public void onClick(int position, Poi poiInfo) {
                if (adapter != null) {
                    ((LocationSearchAdapter) adapter).notifyDataSetChanged(position);
                    if (onClickSearchItemListener != null)
                        onClickSearchItemListener.onClickSearchItem(poiInfo);
                }
            }
        };
    }

    /**
     * Cancels any pending request under this fragment's tag, then always updates the coordinate. A
     * reload happens only when the trimmed key is non-empty and differs from keyWord. For example,
     * with keyWord "cafe" and key " cafe ", only latlng changes and no search runs.
     */
    public void setNewSearch(String key, LatLng latlng) {
        if (ionNetInterface != null) {
            ionNetInterface.cancel(getRequestTag());
        }
        this.latlng = latlng;

        if (!TextUtils.isEmpty(key) && !key.trim().equals(keyWord)) {
            keyWord = key.trim();
            // searchId is raised before reloading, so listeners wrapped under the old id drop any
            // late replies.
            searchId++;
            list.clear();
            notifyDataSetChanged();
            showLodingView();
            // Resetting pageNo to 0 makes onLoad ask for the first page of the new keyword.
            pageNo = 0;
            onLoad(null);
        }
    }

    public void setOnClickSearchItemListener(OnClickSearchItemListener onClickSearchItemListener) {
        this.onClickSearchItemListener = onClickSearchItemListener;
    }

    @Override
    public Class<PoiItemData> getDataClass() {
        return null;
    }

    @Override
    public RequestParem getRequestParem() {
        return null;
    }

    /**
     * Only pull-up paging is on. A fresh search goes through setNewSearch.
     */
    @Override
    public boolean isPullDown() {
        return false;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }
    private TencentSearch poiSearch;
    private HttpResponseListener<BaseObject> mResponseListener;
    /**
     * Generation number of the current search. currentOnly captures it and compares against it.
     */
    private int searchId;

    /**
     * Captures searchId when the request is sent and forwards a callback only if no newer search
     * has started. For example, it captures 3, setNewSearch raises searchId to 4, and the late
     * reply is dropped.
     */
    private HttpResponseListener<BaseObject> currentOnly(final HttpResponseListener<BaseObject> listener) {
        final int id = searchId;
        return new HttpResponseListener<BaseObject>() {
            @Override
            public void onSuccess(int i, BaseObject baseObject) {
                if (id == searchId) listener.onSuccess(i, baseObject);
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                if (id == searchId) listener.onFailure(i, s, throwable);
            }
        };
    }
}
