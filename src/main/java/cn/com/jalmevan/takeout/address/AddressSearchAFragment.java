/*
 * Searches places by keyword within a city through the AMap input-tips service and lists them with
 * their distance from a starting point. onCreate reads the starting point and city from the
 * fragment's bundle. Each keyword from the search view goes through search, which clears the rows
 * and calls doSearchQuery; the asynchronous answer arrives in onGetInputtips and replaces the
 * adapter data. Tapping a row returns its coordinates, name and the Tip itself through
 * finishAllWithResult, and a scroll listener gated by isEnabledLoadMore sends a further query for
 * the stored key when the last row becomes visible.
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
import cn.com.jalmevan.relation.BaseSearchListFragment;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:
 * 搜索
 */

public class AddressSearchAFragment extends BaseSearchListFragment  implements PoiSearch.OnPoiSearchListener,
        Inputtips.InputtipsListener {

    /**
     * Origin for the distance column; when it is null, every row shows an empty distance.
     */
    private LatLonPoint searchLatlonPoint;
    private CommonAdapter adapter;
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    /**
     * City passed to the tips query; with city limiting switched on, results are restricted to it.
     */
    private String customCity = "上海";
    /**
     * Last keyword given to search, reused by the scroll listener for follow-up queries.
     */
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

                // With no rows, findLastVisibleItemPosition and size()-1 would both be -1 and
                // satisfy the check below, so an empty list returns early instead.
                if (adapter.getDatas() ==null || adapter.getDatas().isEmpty())
                    return;

                // Fires when the last visible position reaches the last index, for example
                // position 9 of 10 rows. The flag is cleared first so later scroll events send no
                // second request until it is set true again.
                if (isEnabledLoadMore && layoutManager.findLastVisibleItemPosition() >= adapter.getDatas().size() -1) {
                    isEnabledLoadMore = false;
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
        adapter = new CommonAdapter<Tip>(mActivity, R.layout.takeout_item_address_search, null) {
            @Override
            public void convert(ViewHolder holder, final Tip poiItem) {
                holder.setText(R.id.addressTV, poiItem.getName());
                holder.setText(R.id.addressDetailTV, poiItem.getAddress());
                // Distance is shown only when both the tip and the origin have coordinates, cut to
                // whole metres and passed to getDistanceFormat.
                if (poiItem.getPoint() != null && searchLatlonPoint != null) {
                    double distance = AddressSearchAFragment.getDistance(searchLatlonPoint.getLongitude(), searchLatlonPoint.getLatitude(),
                            poiItem.getPoint().getLongitude(), poiItem.getPoint().getLatitude());
                    holder.setText(R.id.distanceTV, getDistanceFormat((int) distance));
                } else {
                    holder.setText(R.id.distanceTV, "");
                }
                holder.setOnItemClickListener(holder.getAdapterPosition(), poiItem, new OnRecyclerViewItemClickListener() {
                    @Override
                    public void onClick(int i, Object o) {
                        Tip tip = (Tip) o;
                        Bundle bundle = new Bundle();
                        // getPoint() is read without a check; onGetInputtips keeps only tips whose
                        // point and POI id are non-null, so rows filled there always have
                        // coordinates.
                        bundle.putDouble("key-lon", tip.getPoint().getLongitude());
                        bundle.putDouble("key-lat", tip.getPoint().getLatitude());

                        bundle.putString("key-string", tip.getName());

                        bundle.putParcelable("key-bean", poiItem);
                        finishAllWithResult(bundle);

                    }
                });
            }
        };
        return adapter;
    }


    @Override
    protected void search(String keyword) {
        if (NoNullUtils.isEmpty(keyword)) {
            AlyToast.show("施主，请输入搜索条件");
        }
        // The key is stored and the current rows are cleared with a notify before querying, so old
        // results disappear while the new request is in flight.
        searchKey = keyword;
        if (adapter.getDatas() != null && !adapter.getDatas().isEmpty()){
            adapter.getDatas().clear();
            adapter.notifyDataSetChanged();
        }
        doSearchQuery(keyword);
    }

    @Override
    public void onReloadData() {

    }
    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery(String keyWord) {
        // Queries input tips for the keyword in customCity; the request is asynchronous and its
        // reply comes back to this fragment in onGetInputtips.
        InputtipsQuery inputquery = new InputtipsQuery(keyWord, customCity);
        inputquery.setCityLimit(true);
        Inputtips inputTips = new Inputtips(getActivity(), inputquery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int resultCode) {
        if (resultCode == 1000) {//搜索成功的结果码
            if (poiResult != null && poiResult.getQuery() != null) {
                if (poiResult.getQuery().equals(query)) {
                    if (poiResult.getPois() == null || poiResult.getPois().size() <= 0) {
                        toast("抱歉，没有找到相关地址哦");
                    } else {
                        if (adapter.getDatas() != null && !adapter.getDatas().isEmpty()){
                            adapter.addDatas(poiResult.getPois());
                        } else {
                            adapter.setDatas(poiResult.getPois());
                        }
                        //可以开启加载更多了
                        isEnabledLoadMore = true;
                    }
                }
            } else {
                toast("抱歉，没有找到相关地址哦");
            }
        }
    }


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
     * divided by 1000 and shown to two decimals, for example 1234 gives "1.23千米".
     */
    private String getDistanceFormat(int distance) {
        String format = "米";
        if (distance < 1000) {
            return distance + format;
        }
        return String.format("%.2f", distance / 1000f) + "千" + format;


    }

    /**
     * Allows one load-more request; the scroll listener clears it when it fires, and onPoiSearched
     * sets it true after a non-empty result.
     */
    boolean isEnabledLoadMore = false;
    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        if (list != null)
            LogUtils.d(list.toString());
        // 1000 is the success code checked here; any other code is ignored without a toast.
        if (rCode == 1000) {//搜索成功的结果码
                if (list != null) {
                    if (list == null || list.size() <= 0) {
                        toast("抱歉，没有找到相关地址哦");
                    } else {

                        // Only tips with both a point and a POI id are kept, so entries lacking
                        // coordinates never appear. The filtered list replaces the adapter data
                        // rather than being appended to it.
                        List<Tip> addAllList  = new ArrayList <>();
                        for (int i = 0;i < list.size();i++){
                            Tip item = list.get(i);
                            if (item!=null && item.getPoint()!=null&&item.getPoiID()!=null){
                                addAllList.add(item);
                            }
                        }
                        adapter.setDatas(addAllList);
                    }
                } else {
                    toast("抱歉，没有找到相关地址哦");
                }
        }
    }

    @Override
    protected String getSearchViewHint() {
        return "查找小区/大厦/学校等";
    }
}
