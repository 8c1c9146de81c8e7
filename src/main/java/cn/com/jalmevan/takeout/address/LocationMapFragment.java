/*
 * Lets the user pick a delivery address on a map whose centre is marked by a pinned marker. The
 * first location fix centres the camera, either on the device or, when the opening bundle carries
 * a non-zero coordinate, on that coordinate. Every camera stop reverse-geocodes the centre into a
 * list of nearby POIs, and tapping one returns its coordinates, title and address to the caller.
 * The city picker and the address search screen receive `activateCity` or `customCity` and the
 * device position, and their results come back through `onActivityResult`. `isFirst`,
 * `searchLatlonPoint`, `tips` and the two city fields are shared across these callbacks.
 */
package cn.com.jalmevan.takeout.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.HeaderRecyclerAndFooterWrapperAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.widget.pullrecyclerview.LoadingFooter;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.httpresponse.Poi;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 地图定位页面
 */

public class LocationMapFragment extends BaseLodingFragment implements LocationSource, TencentLocationListener {
    private MapView mapView;
    private RecyclerView recyclerView;
    /*地图对象*/
    private TencentMap aMap;
    private LatLng activateLatlonPoint;
    private LatLng searchLatlonPoint;
    private List<Poi> tips = new ArrayList<>();
    private String searchKey = "";
    private String searchType = "商务住宅|学校|地名地址信息|科教文化服务";
    private SearchParam query;
    private int searchBound = 10000;
    private CommonAdapter searchResultAdapter;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderFooterAdapter;
    private boolean isEnabledLoadMore;
    private LoadingFooter mFooter;
    private TextView selectCity;
    private String activateCity;
    private String customCity;
    private double modifyLat;
    private double modifyLon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no bundle is present, or a key is missing, `modifyLat` and `modifyLon` stay 0,
        // which `onLocationChanged` treats as "no coordinate to edit".
        if (bundle != null) {
            modifyLon = bundle.getDouble("key-lon");
            modifyLat = bundle.getDouble("key-lat");
        }
    }

    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAll();
            }
        });
        setCenter("新增收货地址");
    }

    @Override
    public void onStart() {
        super.onStart();
        showSuccessView();
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.takeout_fragment_location_select;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.addressRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter holds the same `tips` list that `geoAddress` refills, so that list must be
        // changed in place rather than replaced.
        searchResultAdapter = new CommonAdapter<Poi>(mActivity, R.layout.takeout_item_location_select, tips) {
            @Override
            public void convert(ViewHolder holder, Poi tipData) {
                // Only the first row gets the "[当前位置]" prefix, whatever POI the geocoder put
                // there.
                if (holder.getPosition() == 0) {
                    holder.setText(R.id.addressTV, "[当前位置]" + tipData.title);
                } else {
                    holder.setText(R.id.addressTV, tipData.title);
                }
                holder.setText(R.id.addressDetailTV, tipData.address);
                holder.setOnItemClickListener(holder.getAdapterPosition(), tipData, new OnRecyclerViewItemClickListener() {
                    @Override
                    public void onClick(int position, Object o) {
                        // The item is looked up by the position the listener passes rather than
                        // taken from `tipData`; a null item leaves the screen open.
                        Poi info = (Poi) searchResultAdapter.getItem(position);
                        if (info == null) {
                            return;
                        }
                        LatLng point = new LatLng(info.latLng.latitude, info.latLng.getLongitude());
                        // These keys match the ones `onCreate` reads, so a returned result can be
                        // passed back in unchanged to reopen this screen at that point.
                        Bundle data = new Bundle();
                        data.putDouble("key-lon", point.longitude);
                        data.putDouble("key-lat", point.latitude);
                        data.putString("key-string", info.title);
                        data.putString("key-bean", info.address);
                        finishAllWithResult(data);
                    }
                });
            }
        };
        // The wrapper only adds the loading footer; no header is ever added, so the header binding
        // is empty.
        mHeaderFooterAdapter = new HeaderRecyclerAndFooterWrapperAdapter(searchResultAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object model) {

            }
        };
        mFooter = new LoadingFooter(mActivity);
        mHeaderFooterAdapter.addFooterView(mFooter);
        recyclerView.setAdapter(mHeaderFooterAdapter);
        selectCity = (TextView) findViewById(R.id.selectCity);
        selectCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the user picks a city, both screens receive the located city; this may
                // still be null if no fix has arrived yet.
                if (TextUtils.isEmpty(customCity)) {
                    customCity = activateCity;
                }
                TakeoutJumpUtils.toSearchCityListFragment(mActivity, activateCity, customCity);
            }
        });
        TextView searchAddressTV = (TextView) findViewById(R.id.searchAddressTV);
        searchAddressTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(customCity)) {
                    customCity = activateCity;
                }
                TakeoutJumpUtils.toAddressSearchFragment(mActivity, activateLatlonPoint, customCity);
            }
        });
        mapView = (MapView) findViewById(R.id.map);
        // `setUpMap` must run before any location flow, because it registers this fragment as the
        // map's location source.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
        aMap.setOnCameraChangeListener(new TencentMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinished(CameraPosition cameraPosition) {
                // This also fires after the programmatic `moveCamera` in `onLocationChanged`,
                // which is what loads the first POI list.
                searchLatlonPoint = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
                geoAddress();
                startJumpAnimation();
            }
        });
        // 添加OnMapLoadedCallback监听以确定大头针坐标
        aMap.addOnMapLoadedCallback(new TencentMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // The marker is added only once the map has loaded, because converting the camera
                // target into screen pixels needs a laid-out map; the argument is ignored.
                addMarkerInScreenCenter(null);
            }
        });
        // `geoAddress` dereferences `tencentSearch`, so it is created here together with the
        // listeners that trigger it.
        tencentSearch = new TencentSearch(getActivity(), Constant.TENCENT_MAP_API_KEY, Constant.TENCENT_MAP_SECRET_KEY);
    }

    private TencentSearch tencentSearch;

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        if (aMap != null) {
            if(aMap.getUiSettings()!= null) {
                aMap.getUiSettings().setZoomControlsEnabled(false);
                aMap.getUiSettings().setCompassEnabled(true);
                aMap.getUiSettings().setLogoScale(0.7f);
                aMap.getUiSettings().setMyLocationButtonEnabled(true);
            }
            // With this fragment as the location source, the map calls `activate` and `deactivate`
            // around its my-location layer instead of locating by itself.
            aMap.setLocationSource(this);// 设置定位监听
            aMap.setMyLocationEnabled(true);
            // 自定义系统定位小蓝点
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            aMap.setMyLocationStyle(myLocationStyle);
        }
    }

    private Marker locationMarker;

    public void startJumpAnimation() {

    }

    @Override
    public void onReloadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * Rounds to the nearest pixel for positive values, e.g. 10 dp at density 3.0 gives 30.5, which
     * truncates to 30.
     */
    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops updates and drops the map listener; fixes only resume after another `activate`
        // call.
        deactivate();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // `deactivate` may already have cleared the manager, hence the null check.
        if(mLocationManager != null){
            mLocationManager.removeUpdates(this);
        }
    }
    private LocationSource.OnLocationChangedListener mListener;
    private TencentLocationManager mLocationManager;
    private TencentLocationRequest locationRequest;
    /*实际定位对象*/
    Location location = new Location("LongPressLocationProvider");
    @Override
    public void onLocationChanged(TencentLocation tencentLocation , int error, String reason) {
        LogUtils.i("onLocationChanged");
        if (tencentLocation != null) {
            if (error == TencentLocation.ERROR_OK) {
                location.setLatitude(tencentLocation.getLatitude());
                location.setLongitude(tencentLocation.getLongitude());
                location.setAccuracy(tencentLocation.getAccuracy());
                location.setBearing((float) tencentLocation.getDirection());
                // The edit coordinate wins only on the first fix and only if both parts are
                // non-zero; a point with latitude or longitude exactly 0 is treated as absent. In
                // that case location is stopped straight away and the dot is never fed.
                if (modifyLat != 0 && modifyLon != 0 && isFirst) {
                    LatLng latlng = new LatLng(modifyLat, modifyLon);
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 17));
                    isFirst = false;
                    activateCity = tencentLocation.getCity();
                    deactivate();
                } else {
                    if (mListener != null) {
                        mListener.onLocationChanged(location);
                    }
                    // The first device fix both moves the camera to zoom 17 and seeds
                    // `searchLatlonPoint`, so a geocode target exists even before the camera
                    // callback runs.
                    if (isFirst) {
                        LatLng latlng = new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude());
                        searchLatlonPoint = new LatLng(latlng.latitude, latlng.longitude);
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 17));
                        isFirst = false;
                    }
                    activateCity = tencentLocation.getCity();
                }
                // The label follows the device city only while the user has not chosen a city of
                // their own.
                if (TextUtils.isEmpty(customCity)) {
                    selectCity.setText(tencentLocation.getCity());
                }
                // Always the device position, even in edit mode; it is what the address search
                // screen receives.
                activateLatlonPoint = new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude());
            } else {
                // Failures are only logged, so the map keeps whatever centre it had.
                String errText = "定位失败," + LocationException.getErrorMsg(error) + ": " + reason;
                LogUtils.e("AmapErr", errText);
            }
        }
    }
    /**
     * Once false it stays false for the fragment's lifetime, so re-activation after a pause never
     * re-centres the camera.
     */
    boolean isFirst = true;

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        LogUtils.i("activate");
        mListener = listener;
        // The manager and request are built lazily; because `deactivate` nulls both, each
        // activation after a pause builds new ones.
        if (mLocationManager == null) {
            mLocationManager = new TencentLocationManager(mActivity);
            /* 创建定位请求 */
            locationRequest = TencentLocationRequest.create();
            locationRequest.setInterval(3000);//设置定位周期 单位毫秒
        }
        // Asks for one fresh fix delivered on the main thread, where the callback can touch views
        // and the map directly.
        mLocationManager.requestSingleFreshLocation(locationRequest, this, Looper.getMainLooper());
        LogUtils.i("activate:startLocation");
    }


    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        LogUtils.i("deactivate");
        if (null != mLocationManager) {
            mLocationManager.removeUpdates(this);
        }
        // Clearing the listener means a late fix can no longer push a location into the map.
        mLocationManager = null;
        locationRequest = null;
        mListener = null;
    }

    /**
     * 响应逆地理编码
     */
    public void geoAddress() {
        showWaitDialog("正在加载...");
        if (searchLatlonPoint != null) {
            LatLng locationLatLng = searchLatlonPoint;
            // Asks for POIs within 1000 m of the camera centre along with the address.
            Geo2AddressParam addressParam = new Geo2AddressParam(locationLatLng).getPoi(true);
            addressParam.setPoiOptions(new Geo2AddressParam.PoiOptions().setRadius(1000).setPolicy(2));
            tencentSearch.geo2address(addressParam, new HttpResponseListener<BaseObject>() {
                @Override
                public void onSuccess(int i, BaseObject baseObject) {
                    dismissWaitDialog();
                    // A null response keeps the previous list on screen.
                    if (baseObject == null) {
                        return;
                    }
                    Geo2AddressResultObject object = (Geo2AddressResultObject) baseObject;
                    if (object.result != null && object.result.pois != null) {
                        // Each geocode replaces the whole list and turns load-more off. The
                        // wrapper is notified, rather than the inner adapter, so footer positions
                        // stay consistent.
                        tips.clear();
                        isEnabledLoadMore = false;
                        tips.addAll(object.result.pois);
                        searchResultAdapter.setDatas(tips);
                        mHeaderFooterAdapter.notifyDataSetChanged();
                    } else {
                        toast("无搜索结果");
                    }
                }

                @Override
                public void onFailure(int i, String s, Throwable throwable) {
                    dismissWaitDialog();
                    // Error codes are turned into text through `LocationException`, the same way
                    // location failures are.
                    toast(LocationException.getErrorMsg(i));
                    LogUtils.e("test", "error code:" + i + ", msg:" + s);
                }
            });
        }

    }

    protected void doSearchQuery() {
        LogUtils.i("兴趣地点搜索~");
    }

    protected void doSearchTipsQuery() {

    }

    /**
     * 在地图屏幕中心添加固定的标记
     *
     * @param locationLatLng
     */

    private void addMarkerInScreenCenter(LatLng locationLatLng) {
        // The pixel of the camera target at load time becomes the marker's fixing point, which
        // keeps it at that spot while the map pans. The camera target read in
        // `onCameraChangeFinished` is therefore the point under the marker.
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        locationMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.friend_location)));
        //设置Marker offset
        locationMarker.setFixingPointEnable(true);
        locationMarker.setFixingPoint(screenPosition.x, screenPosition.y);
        locationMarker.setZIndex(1);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 5000 carries the chosen city under "key-string"; an empty value is ignored.
        // Request 5004 is an address result that is passed through to this screen's caller
        // unchanged.
        if (data != null && data.getExtras() != null) {
            //自定義城市選擇
            if (requestCode == 5000 && resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(data.getExtras().
                    getString("key-string"))) {
                customCity = data.getExtras().getString("key-string");
                selectCity.setText(customCity);
            }
            //地址的返回值
            if (requestCode == 5004 && resultCode == Activity.RESULT_OK) {
                finishAllWithResult(data.getExtras());
            }
        }
    }
}
