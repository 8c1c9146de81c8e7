/*
 * Searches places by keyword within a city through the Tencent suggestion API and lists them with
 * their distance from a starting point. onCreate reads the starting LatLng and city from the
 * fragment's bundle. search resets to page 1 and calls doSearchQuery, whose callback gathers pages
 * in list and hands that list to the adapter. pageIndex, list and isEnabledLoadMore are shared by
 * search, the scroll listener and that callback, and tapping a row returns its title, its address
 * and its coordinates when it has them.
 */
package cn.com.jalmevan.takeout.address;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.widget.CstSearchView;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.relation.BaseSearchListFragment;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:
 * 搜索
 */

public class AddressSearchFragment extends BaseSearchListFragment  {

    /**
     * Origin for the distance column and the location sent with each suggestion request.
     */
    private LatLng searchLatlonPoint;
    private CommonAdapter adapter;
    private TencentSearch tencentSearch;
    private String customCity = "上海";
    private String searchKey;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            searchLatlonPoint = bundle.getParcelable("key-bean");
            customCity = bundle.getString("KEY_SELECT_CITY");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();

    mSearchView.setSearchCallBack(new CstSearchView.SearchCallBack() {
        @Override
        public void inTimeSearch(String key) {
            search(key);
        }
    });

        mLv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                // An empty list returns early, since -1 from findLastVisibleItemPosition would
                // otherwise match size()-1 and start a load.
                if (adapter.getDatas() ==null || adapter.getDatas().isEmpty())
                    return;

                // When the last row is visible, for example index 19 of 20, the flag is cleared so
                // only one request goes out. pageIndex is raised before querying, so the callback
                // appends to the rows instead of clearing them.
                if (isEnabledLoadMore && layoutManager.findLastVisibleItemPosition() >= adapter.getDatas().size() -1) {
                    isEnabledLoadMore = false;
                    pageIndex ++;
                    doSearchQuery(searchKey);
                }
            }
        });
    }


    @Override
    protected void initSearchView(RecyclerView lv) {
        lv.addItemDecoration(new RecyclerLinearDivider(getActivity(), 0, 1, getActivity().getResources().getColor(R.color.app_main_gray)));

    }

    @Override
    protected RecyclerView.Adapter getAdapter() {
        adapter = new CommonAdapter<SuggestionResultObject.SuggestionData>(mActivity, R.layout.takeout_item_address_search, null) {
            @Override
            public void convert(ViewHolder holder, final SuggestionResultObject.SuggestionData poiItem) {
                holder.setText(R.id.addressTV, poiItem.title);
                holder.setText(R.id.addressDetailTV, poiItem.address);
                // Distance is shown only when both the suggestion and the origin have coordinates.
                if (poiItem.latLng != null && searchLatlonPoint != null) {
                    double distance = AddressSearchFragment.getDistance(searchLatlonPoint.getLongitude(), searchLatlonPoint.getLatitude(),
                            poiItem.latLng.getLongitude(), poiItem.latLng.getLatitude());
                    holder.setText(R.id.distanceTV, getDistanceFormat((int) distance));
                } else {
                    holder.setText(R.id.distanceTV, "");
                }
                holder.setOnItemClickListener(holder.getAdapterPosition(), poiItem, new OnRecyclerViewItemClickListener() {
                    @Override
                    public void onClick(int i, Object o) {
                        SuggestionResultObject.SuggestionData poiItem = (SuggestionResultObject.SuggestionData) o;
                        Bundle bundle = new Bundle();
                        // Coordinates are optional here, so the result bundle may lack key-lon and
                        // key-lat; key-bean carries the address string.
                        if (poiItem.latLng != null) {
                            bundle.putDouble("key-lon", poiItem.latLng.getLongitude());
                            bundle.putDouble("key-lat", poiItem.latLng.getLatitude());
                        }

                        bundle.putString("key-string", poiItem.title);

                        bundle.putString("key-bean", poiItem.address);
                        finishAllWithResult(bundle);

                    }
                });
            }
        };
        return adapter;
    }


    private int pageSize = 20;
    /**
     * Page to request next: search resets it to 1, the scroll listener raises it, and the success
     * callback reads it to decide whether list is cleared.
     */
    private int pageIndex = 1;
    @Override
    protected void search(String keyword) {
        if (NoNullUtils.isEmpty(keyword)) {
            AlyToast.show("施主，请输入搜索条件");
        }
        searchKey = keyword;
        if (adapter.getDatas() != null && !adapter.getDatas().isEmpty()){
            adapter.getDatas().clear();
            adapter.notifyDataSetChanged();
        }
        // Page 1 makes the callback clear the accumulated list, so a new keyword never mixes with
        // earlier results.
        pageIndex = 1;
        doSearchQuery(keyword);
    }

    @Override
    public void onReloadData() {

    }

    protected void doSearchQuery(String keyWord) {
        // The search client is created on the first query and reused for later pages and keywords.
        if (tencentSearch == null){
            tencentSearch = new TencentSearch(mActivity, Constant.TENCENT_MAP_API_KEY, Constant.TENCENT_MAP_SECRET_KEY);
        }
        SuggestionParam suggestionParam = new SuggestionParam(keyWord, customCity);

        // Policy, origin and page index are set on every request; only pageIndex differs between a
        // first query and a load-more.
        suggestionParam.policy(SuggestionParam.Policy.O2O);
        suggestionParam.location(searchLatlonPoint);
        suggestionParam.pageIndex(pageIndex);

// 发起请求
        tencentSearch.suggestion(suggestionParam, new HttpResponseListener<BaseObject>() {
            @Override
            public void onSuccess(int statusCode, BaseObject baseObject) {
                // A null body leaves list, adapter and flag untouched.
                if (baseObject != null) {
                    SuggestionResultObject obj = (SuggestionResultObject) baseObject;
                    // For example, page 1 returns 20 rows and list holds 20; page 2 adds 15 more,
                    // and the adapter receives all 35 through the same list object.
                    if (pageIndex == 1){
                        list.clear();
                    }
                    if (obj.data != null) {
                        list.addAll(obj.data);
                    }
                    adapter.setDatas(list);
                    isEnabledLoadMore = true;
                }
                LogUtils.e("test","suggestion:"+statusCode);
            }

            @Override
            public void onFailure(int statusCode, String responseString, Throwable throwable) {
                LogUtils.e("test","error code:"+statusCode+", msg:"+responseString);
            }
        });
    }

    /**
     * Suggestions gathered across pages, passed whole to the adapter on each success.
     */
    private List<SuggestionResultObject.SuggestionData> list = new ArrayList<>();

    private static final double EARTH_RADIUS = 6378137.0;

    private static double rad(double d) {
        return d * Math.PI / 180.0;
    }

    /**
     * 两个点之间距离
     *
     * @param lng1
     * @param lat1
     * @param lng2
     * @param lat2
     */
    public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lng1) - rad(lng2);
        // Haversine formula: a and b are the latitude and longitude differences in radians, and s
        // is the central angle, which is then multiplied by EARTH_RADIUS to give metres.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) +
                Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        s = Math.round(s * 10000) / 10000;
        return s;
    }

    /**
     * Below 1000 the value is printed as metres, for example 850 gives "850米". Otherwise it is
     * shown in thousands to two decimals, for example 1234 gives "1.23千米".
     */
    private String getDistanceFormat(int distance) {
        String format = "米";
        if (distance < 1000) {
            return distance + format;
        }
        return String.format("%.2f", distance / 1000f) + "千" + format;


    }

    boolean isEnabledLoadMore = false;

    @Override
    protected String getSearchViewHint() {
        return "查找小区/大厦/学校等";
    }
}
