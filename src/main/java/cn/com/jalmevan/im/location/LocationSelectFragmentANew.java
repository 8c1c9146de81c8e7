/*
 * Lets the user pick a place on an AMap map and send it back to the calling activity. A single
 * location fix, or coordinates passed in the bundle, centres the camera. Each camera move the user
 * makes ends in a reverse geocode of the centre. Its first POI becomes the selected row 0 and
 * seeds a paged nearby POI search, whose pages are appended to the same poiItems list the adapter
 * shows. Tapping a row or returning from address search recentres the map and replaces row 0, with
 * isJustMove keeping that move from starting a new geocode. "发送" screenshots the map, saves it and
 * returns the selected PoiItem plus the image path as the activity result.
 */
package cn.com.jalmevan.im.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.HeaderRecyclerAndFooterWrapperAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.takeout.address.LocationException;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.BitmapUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.PermissionCallback;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.widget.pullrecyclerview.LoadingFooter;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own map LocationSource and the listener for the location client, the
 * geocoder and the POI search, so every async result lands in the callbacks below and shares this
 * instance's fields.
 */
public class LocationSelectFragmentANew extends BaseLodingFragment implements LocationSource,
        AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {

    // 地图对象
    private AMap aMap;
    // 地图容器
    private MapView mapView;

    /**
     * 默认、修改、跳转定位的控件
     */
    // 位置监听器对象
    private OnLocationChangedListener mListener;
    // 默认定位客户端对象
    private AMapLocationClient locationClient;
    // 默认定位参数对象
    private AMapLocationClientOption mLocationOption;
    //定位到的城市名称
    private String activateCity;
    //激活时的位置对象
    private LatLonPoint activateLatlonPoint;
    //传入的位置坐标
    private double modifyLat, modifyLon;

    /**
     * 搜索、定位相关控件
     */
    // POI查询条件
    private PoiSearch.Query query;
    // POI搜索对象
    private PoiSearch poiSearch;
    // 当前的位置对象
    private LatLonPoint searchLatlonPoint;
    //默认选中的位置对象
    private PoiItem currentPoiItem;
    //搜索后的结果集
    private List<PoiItem> poiItems = new ArrayList<>();

    /**
     * 中心点Marker及位置点
     */
    private Marker locationMarker;
    /**
     * Built in initSuccessView with this fragment as listener; its reverse-geocode replies arrive
     * in onRegeocodeSearched.
     */
    private GeocodeSearch geocoderSearch;
    /**
     * recyclerview相关控件
     */
    private CommonAdapter searchResultAdapter;
    /**
     * Footer row appended after the data rows; the scroll listener switches it between End and
     * Loading.
     */
    private LoadingFooter mFooter;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderFooterAdapter;
    /**
     * Gate for paging: onPoiSearched sets it after a non-empty page and the scroll listener clears
     * it when it asks for the next page, so scrolling issues one page request at a time.
     */
    private boolean isEnabledLoadMore;

    /**
     * 其他
     */
    // 当前页
    private int currentPage = 0;
    //搜索关键字
    private String searchKey = "";

    /**
     * POI category filter passed as the query type; '|' separates the categories.
     */
    private String searchType = "楼宇|住宅区|学校|地名地址信息";

    /**
     * Radius in metres of the circular POI search around searchLatlonPoint.
     */
    private int searchBound = 3000;
    // 城市(以中文或者中文全拼方式输入,比如北京或者beijing)
    private String customCity;


    // 首次加载
    boolean isFirst = true;
    // 是否是移动变化
    private boolean isJustMove = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without these keys both coordinates stay 0, which onLocationChanged reads as no position
        // passed in.
        if (bundle != null) {
            modifyLon = bundle.getDouble("key-lon");
            modifyLat = bundle.getDouble("key-lat");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        // Back arrow leaves without setting a result, unlike the send button.
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishAll();
            }
        });
        setCenter("选择位置");
        setRight("发送", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackWithPoiInfo();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Switches the base fragment to its success layout on every start, so initSuccessView
        // builds the map.
        showSuccessView();
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.friend_location_select_fragment_anew;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.addressRV);
        LinearLayoutManager mManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(mManager);

        // The adapter is given the poiItems list itself, so later changes to that list and
        // setDatas calls drive what the rows show.
        searchResultAdapter = new CommonAdapter<PoiItem>(mActivity, R.layout.takeout_item_location_select, poiItems) {
            @Override
            public void convert(ViewHolder holder, PoiItem s) {
                // Row 0 always holds the selected item (the geocoded POI or a picked one), hence
                // the "[当前位置]" prefix.
                if (holder.getPosition() == 0) {
                    holder.setText(R.id.addressTV, "[当前位置]" + s.getTitle());
                } else {
                    holder.setText(R.id.addressTV, s.getTitle());
                }

                holder.setText(R.id.addressDetailTV, s.getCityName() + s.getAdName() + s.getSnippet());
                holder.setOnItemClickListener(holder.getAdapterPosition(), s, new OnRecyclerViewItemClickListener<PoiItem>() {
                    @Override
                    public void onClick(int position, PoiItem item) {
                        if (item == null || item.getLatLonPoint() == null) {
                            return;
                        }

                        // The item is looked up by position and becomes the selection that the
                        // send button returns.
                        currentPoiItem = (PoiItem) searchResultAdapter.getItem(position);

                        LatLng mapCenter = new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude());
                        // 设置当前地图显示为当前选择位置
                        isJustMove = true;
                        // isJustMove is set first so the camera-finish callback skips geocoding,
                        // which would otherwise clear the list and rebuild it around the new
                        // centre.
                        aMap.moveCamera(CameraUpdateFactory.newLatLng(mapCenter));

                        if (!NoNullUtils.isEmptyOrNull(poiItems)) {
                            // The picked item is copied into row 0 and also stays at its own row,
                            // so it is listed twice.
                            poiItems.set(0, currentPoiItem);
                            searchResultAdapter.setDatas(poiItems);
                        }
                    }
                });
            }
        };


        // The wrapper adds the footer around the POI adapter; its header binding does nothing
        // because no header is added.
        mHeaderFooterAdapter = new HeaderRecyclerAndFooterWrapperAdapter(searchResultAdapter) {
            //头布局view
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {

            }
        };

        mFooter = new LoadingFooter(mActivity);
        mHeaderFooterAdapter.addFooterView(mFooter);

        recyclerView.setAdapter(mHeaderFooterAdapter);
        //加载更多监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // With no data, the footer shows End and no page is requested.
                if (searchResultAdapter.getDatas() == null || searchResultAdapter.getDatas().isEmpty()) {
                    mFooter.setState(LoadingFooter.State.End);
                } else if (isEnabledLoadMore) {
                    // Fires once the last data row is visible. Example: geocoded item plus a
                    // 20-item page is 21 rows, so reaching position 20 requests page 1.
                    if (mManager.findLastVisibleItemPosition() >= searchResultAdapter.getDatas().size() - 1) {
                        isEnabledLoadMore = false;
                        mFooter.setState(LoadingFooter.State.Loading);
                        // Incremented before doSearchQuery because the query reads currentPage.
                        currentPage++;
                        doSearchQuery();
                    }
                }
            }
        });

        TextView searchAddressTV = (TextView) findViewById(R.id.searchAddressTV);
        searchAddressTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a chosen city, search falls back to the city of the last location fix.
                if (TextUtils.isEmpty(customCity)){
                    customCity = activateCity;
                }
                // The search is anchored at the device fix, not at the map centre;
                // onActivityResult reads request 5004 to apply a chosen place.
                TakeoutJumpUtils.toAddressSearchFragment(mActivity,activateLatlonPoint,customCity);
            }
        });

        /**
         * 创建地图
         */
        mapView = (MapView) findViewById(R.id.map);
        // The MapView must get onCreate before getMap; onResume, onPause, onSaveInstanceState and
        // onDestroy forward the other lifecycle calls.
        mapView.onCreate(savedInstanceState);

        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The centre is stored even when geocoding is skipped, so a later POI page still
                // searches around the visible centre.
                searchLatlonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
                if (!isJustMove){
                    geoAddress();
                }
                // Reset after each finished move, so only the one programmatic move is exempt and
                // the next drag geocodes again.
                isJustMove = false;
            }
        });

        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // Added only once the map has loaded, so the camera target and projection give a
                // valid screen point; the argument is not read.
                addMarkerInScreenCenter(null);
            }
        });

        try {
            geocoderSearch = new GeocodeSearch(mActivity);
        } catch (AMapException e) {

        }
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Registering this as the location source makes the map call activate when the my-location
        // layer is enabled below.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // 设置定位监听
        aMap.setLocationSource(this);
        // 设置默认定位按钮是否显示
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationEnabled(true);
        // 设置定位的类型为定位模式 ，可以由定位LOCATION_TYPE_LOCATE、跟随(地图跟随移动)LOCATION_TYPE_MAP_FOLLOW或地图根据面向方向旋转
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);

        // 设置自己显示图标
        MyLocationStyle mMyLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        mMyLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.friend_location_self));//设置定位蓝点的图标
        aMap.setMyLocationStyle(mMyLocationStyle);

    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * 将第二张图绘制在第一张图的水平中心、垂直中心上方
     */
    private Bitmap mergeBitmap(Bitmap firstBitmap, Bitmap secondBitmap) {
        // If either bitmap is null, the first one comes back unchanged.
        if (firstBitmap == null || secondBitmap == null) {
            return firstBitmap;
        }
        int width = firstBitmap.getWidth();
        int height = firstBitmap.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, firstBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(firstBitmap, new Matrix(), null);
        // Places the second image centred horizontally with its bottom edge on the vertical
        // centre. Example: a 100x200 base and 20x30 overlay put the overlay at left 40, top 70.
        canvas.drawBitmap(secondBitmap, (width - secondBitmap.getWidth()) / 2, height / 2 - secondBitmap.getHeight(), null);
        return bitmap;
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops and destroys the location client; the map calls activate again when location is
        // needed, which rebuilds it.
        deactivate();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    /**
     * Fixes that arrive after deactivate are ignored because mListener is then null; error code 0
     * means success.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        LogUtils.i("onLocationChanged");
        if (mListener != null && amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                // Only on the first fix with both passed coordinates non-zero: the camera jumps
                // there at zoom 18, the fix is not shown as the blue dot, and location stops. The
                // resulting camera-finish callback geocodes the passed point, since isJustMove is
                // false.
                if (modifyLat != 0 && modifyLon != 0 && isFirst) {
                    // 首次定位且传入了坐标时，移到传入的位置
                    LatLng latLng = new LatLng(modifyLat, modifyLon);
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18.f));
                    isFirst = false;

                    activateCity = amapLocation.getCity();

                    deactivate();
                } else {
                    // Otherwise the fix is drawn as the blue dot and becomes the search centre.
                    // Clearing isJustMove makes the zoom-16 move end in a geocode.
                    mListener.onLocationChanged(amapLocation);
                    // 设置当前地图显示为当前位置
                    LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                    searchLatlonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                    isJustMove = false;
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16.f));

                    activateCity = amapLocation.getCity();
                }

                // Always the real device fix, even when the camera went to passed coordinates; the
                // address search is anchored here.
                activateLatlonPoint = new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
            } else {
                // A failed fix is only logged; the camera stays where it was.
                String errText = "定位失败," + LocationException.getErrorMsg(amapLocation.getErrorCode()) + ": " + amapLocation.getErrorInfo();
                LogUtils.e("AmapErr", errText);
            }
        }
    }


    @Override
    public void activate(OnLocationChangedListener listener) {
        LogUtils.i("activate");
        mListener = listener;
        // A client is built only when none exists, so repeated activation while one is running
        // starts nothing new.
        if (locationClient == null) {
            try {
                // If construction throws, locationClient stays null and no location is started.
                locationClient = new AMapLocationClient(mActivity);
            } catch (Exception e) {
                return;
            }
            mLocationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);

            // One-shot mode gives one fix per activation; later fixes need deactivate and activate
            // again.
            mLocationOption.setOnceLocation(true);//单次定位
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy); //设置定位模式，选择高精度模式

            locationClient.setLocationOption(mLocationOption);
            locationClient.startLocation();
            LogUtils.i("activate:startLocation");
        }
    }

    @Override
    public void deactivate() {
        LogUtils.i("deactivate");
        // Clearing the listener makes late callbacks no-ops, and nulling the client lets activate
        // build a fresh one.
        mListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * 逆地理编码
     */
    public void geoAddress() {
        // The dialog is dismissed in onRegeocodeSearched when the reply arrives.
        showWaitDialog("正在加载...");
        // 搜索中心点发生变更
        if (searchLatlonPoint != null) {
            // 以当前定位为中点，显示附近的点,指定坐标点的周边进行点搜索
            RegeocodeQuery regeocodeQuery = new RegeocodeQuery(searchLatlonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
            // Looks up POIs within 200 m of the centre using AMap coordinates; the reply comes
            // asynchronously to onRegeocodeSearched.
            geocoderSearch.getFromLocationAsyn(regeocodeQuery);
        }

    }

    /**
     * 查询
     */
    protected void doSearchQuery() {
        LogUtils.i("兴趣地点搜索~");
        // Empty keyword with a category filter and no city; each call builds a new query object
        // that onPoiSearched matches replies against.
        query = new PoiSearch.Query(searchKey, searchType, "");
        query.setCityLimit(true);
        // 设置每页最多返回多少条poiitem
        query.setPageSize(20);
        //设置查询页码
        query.setPageNum(currentPage);
        // Results are ordered by distance from the centre, nearest first.
        query.setDistanceSort(true);

        // With no centre yet, nothing is searched and the current list stays.
        if (searchLatlonPoint != null) {
            try {
                poiSearch = new PoiSearch(mActivity, query);
            } catch (AMapException e) {
                return;
            }
            //设置搜索返回结果监听
            poiSearch.setOnPoiSearchListener(this);
            //设置以搜索点为中心进行周边搜索，圆形 中心点和半径
            poiSearch.setBound(new PoiSearch.SearchBound(searchLatlonPoint, searchBound, true));
            //异步搜索
            poiSearch.searchPOIAsyn();
        }

    }

    /**
     * 逆地理编码返回
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // 1000 is the AMap services success code; any other code is shown as a toast by way of
        // LocationException.
        dismissWaitDialog();
        if (rCode == 1000) {
            // Only a reply with an address and at least one POI replaces the list; otherwise the
            // old rows stay.
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null
                    && !NoNullUtils.isEmptyOrNull(result.getRegeocodeAddress().getPois())) {
                String province = result.getRegeocodeAddress().getProvince();
                String city = result.getRegeocodeAddress().getCity();
                String district = result.getRegeocodeAddress().getDistrict();
                String streetNumber = result.getRegeocodeAddress().getTownship();

                // Page and list are reset so page 0 is appended after the single geocoded item,
                // which sits at index 0.
                currentPage = 0;
                poiItems.clear();
                // The condition above ensures the result holds at least one POI.
                PoiItem poiItem = result.getRegeocodeAddress().getPois().get(0);
                poiItems.add(poiItem);
                currentPoiItem = poiItem;// 默认第一个为选中的

                // 搜索poi
                doSearchQuery();
            }
        } else {
            // Failure leaves the list and selection as they were.
            toast(LocationException.getErrorMsg(rCode));
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
    }

    /**
     * poi查询返回
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {
                // Replies for any query other than the latest one built in doSearchQuery are
                // dropped, so an older page cannot be appended after a newer geocode reset the
                // list.
                if (result.getQuery().equals(query)) {
                    if (result.getPois() != null && result.getPois().size() > 0) {
                        // An empty page leaves paging disabled, so scrolling stops asking for
                        // more.
                        isEnabledLoadMore = true;
                        poiItems.addAll(result.getPois());
                        searchResultAdapter.setDatas(poiItems);
                        // The wrapper is notified as well because the RecyclerView is bound to it
                        // rather than to the inner adapter.
                        mHeaderFooterAdapter.notifyDataSetChanged();
                    } else {
                        toast("无搜索结果");
                    }
                }
            } else {
                toast("无搜索结果");
            }
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @Override
    public void onReloadData() {

    }


    /**
     * 在地图中心添加marker
     */
    private void addMarkerInScreenCenter(LatLng locationLatLng) {
        // The marker is pinned to the camera target's screen pixel, so it stays at screen centre
        // while the map moves and marks the point that gets geocoded.
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        locationMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.friend_location)));
        //设置Marker在屏幕上,不跟随地图移动
        locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        // Z-index 1 keeps the pin above other map overlays.
        locationMarker.setZIndex(1);
    }

    /**
     * 屏幕中心marker 跳动
     */
    public void startJumpAnimation() {

        // Animates the centre marker up and back down; with no marker it only logs.
        if (locationMarker != null) {
            //根据屏幕距离计算需要移动的目标点
            final LatLng latLng = locationMarker.getPosition();
            Point point = aMap.getProjection().toScreenLocation(latLng);
            // Target is 125 dp above the marker on screen, converted back to a map position.
            point.y -= dip2px(mActivity, 125);
            LatLng target = aMap.getProjection()
                    .fromScreenLocation(point);
            //使用TranslateAnimation,填写一个需要移动的目标点
            Animation animation = new TranslateAnimation(target);
            animation.setInterpolator(new Interpolator() {
                @Override
                public float getInterpolation(float input) {
                    // 模拟重加速度的interpolator
                    if (input <= 0.5) {
                        // The curve rises to 0.5 at the midpoint and returns to 0 at the end. The
                        // pin climbs to half the distance, about 62 dp, then falls back.
                        return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
                    } else {
                        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
                    }
                }
            });
            //整个移动所需要的时间
            animation.setDuration(600);
            //设置动画
            locationMarker.setAnimation(animation);
            //开始动画
            locationMarker.startAnimation();

        } else {
            LogUtils.e("screenMarker is null");
        }
    }

    /**
     * Example: density 3 turns 125 dp into 375.5, which truncates to 375; the +0.5 rounds to the
     * nearest pixel.
     */
    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any reply without extras is ignored, whatever its request code.
        if (data == null || data.getExtras() == null) {
            return;
        }

        // Missing coordinates default to 0 and move the camera to that point.
        if (requestCode == 5004 && resultCode == Activity.RESULT_OK) {
            try {
                double lat = data.getDoubleExtra("key-lat", 0);
                double lon = data.getDoubleExtra("key-lon", 0);

                LatLng latLng = new LatLng(lat, lon);
                // Set before the move so the camera-finish callback does not geocode and overwrite
                // the returned selection.
                isJustMove = true;


                PoiItem poiItem = data.getParcelableExtra("key-bean");

                if (poiItem != null) {
                    currentPoiItem = poiItem;
                }

                // Row 0 is replaced only when a list exists; the previous selection is kept if no
                // PoiItem came back.
                if (!NoNullUtils.isEmptyOrNull(poiItems)) {
                    poiItems.set(0, currentPoiItem);
                    searchResultAdapter.setDatas(poiItems);
                }

                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18.f));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Does nothing until the map exists and an item is selected, for example before the first
     * geocode reply.
     */
    public void onBackWithPoiInfo() {
        if (aMap != null && currentPoiItem != null) {
            //截屏
            aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
                /**
                 * 截屏回调
                 * 保存图片 和 地址信息 返回
                 */
                @Override
                public void onMapScreenShot(final Bitmap bitmap) {
                    // The screenshot is saved only after storage permission is granted; if it is
                    // refused nothing happens and the screen stays open.
                    RunTimePermissionUtils.onStorage(LocationSelectFragmentANew.this.getActivity(), new PermissionCallback() {
                        @Override
                        public void onPermissionSucess() {
                            // The file name is the current time in milliseconds, and the image is
                            // saved at JPEG quality 60 in the temp image folder.
                            String picName = System.currentTimeMillis() + ".jpg";
                            BitmapUtils.saveBitmap(bitmap, 60, Constant.IMAGE_TEMP, picName);

                            Intent intent = new Intent();
                            intent.putExtra("key-bean", currentPoiItem);
                            intent.putExtra("key-string", Constant.IMAGE_TEMP + picName);

                            // The result holds the selected PoiItem and the saved image path, and
                            // back is then triggered on the host activity.
                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().onBackPressed();

                        }

                        @Override
                        public void onPermissionFailure() {

                        }
                    });
                }

                // The overload with a status value is not used; the single-argument callback above
                // does the work.
                @Override
                public void onMapScreenShot(Bitmap arg0, int arg1) {

                }
            });
        }
    }

    /**
     * The system back key also leaves without a result.
     */
    @Override
    public void onBackPressed() {
        finishAll();

    }
}
