/*
 * Lets the user pick a place on a Tencent map and returns it, with a map snapshot, to the calling
 * screen. The map uses this fragment as its location source, so activate asks for one device fix
 * and onLocationChanged moves the camera to it, or to coordinates passed in the bundle. Each
 * camera move that finishes triggers geoAddress, unless isJustMove is set. geoAddress rebuilds the
 * list with the nearest place in row 0 and calls doSearchQuery, which appends nearby results page
 * by page as the list scrolls. The send button snapshots the map, saves it as a JPEG and puts the
 * chosen Poi and the file path into the activity result.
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
import android.os.Looper;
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

import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.httpresponse.Poi;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Animation;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.tencentmap.mapsdk.maps.model.TranslateAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description: 腾讯地图定位选择
 * </p>
 */
public class LocationSelectFragmentNew extends BaseLodingFragment implements
        LocationSource, TencentLocationListener {
    /**
     * Backs the adapter: row 0 holds the place currently chosen, and the rows after it are nearby
     * search results appended one page at a time.
     */
    private List<Poi> Pois = new ArrayList<Poi>();
    private String customCity;
    private SearchParam query;
    private TencentLocationManager mLocationManager;
    private TencentSearch tencentSearch;
    /**
     * Zero-based counter; doSearchQuery sends currentPage + 1 as the page index, so 0 requests
     * page 1.
     */
    private int currentPage = 0;// 第一页
    private LoadingFooter mFooter;
    private CommonAdapter searchResultAdapter;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderFooterAdapter;
    /**
     * Set true only when a search page returns at least 20 items; the scroll listener clears it
     * before it asks for the next page, so scrolling starts one page request at a time.
     */
    private boolean isEnabledLoadMore;
    private String searchKey = "";
    private String searchType = "楼宇|住宅区|学校|地名地址信息";
    /**
     * Radius passed to the nearby search around the map centre.
     */
    private int searchBound = 3000;

    /**
     * Map centre after the last camera move or fix; both geoAddress and doSearchQuery search
     * around it and do nothing while it is null.
     */
    private LatLng searchLatlonPoint;
    /**
     * Device position from the last successful fix, whichever branch moved the camera; the address
     * search screen receives it.
     */
    private LatLng activateLatlonPoint;
    private String activateCity;
    /**
     * Coordinates passed in by the caller; if either one is 0, onLocationChanged treats them as
     * absent and follows the device.
     */
    private double modifyLat;
    private double modifyLon;
    private MapView mapView;
    private TencentMap aMap;
    /**
     * The place that is sent back; it stays null until a reverse geocode succeeds or the user
     * picks a place, and send does nothing until then.
     */
    private Poi currentPoi;
    /**
     * Set by activate and cleared by deactivate; onLocationChanged ignores fixes while it is null.
     */
    private OnLocationChangedListener mListener;
    private Marker locationMarker;

    /**
     * Makes only the first fix jump to the passed coordinates; later fixes follow the device.
     */
    boolean isFirst = true;
    /**
     * Set before a camera move made by the code so that onCameraChangeFinished skips one reverse
     * geocode; that callback clears it again.
     */
    private boolean isJustMove = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getDouble gives 0.0 for a missing key, so an absent coordinate reads as 0, which
        // is the "no coordinates" case.
        if (bundle != null) {
            modifyLon = bundle.getDouble("key-lon");
            modifyLat = bundle.getDouble("key-lat");
        }
    }


    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter("选择位置");

        setRight("发送", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sends the current place and a map snapshot back to the caller.
                onBackWithPoiInfo();
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // Relies on initSuccessView having already assigned mapView.
        mapView.onStart();
        showSuccessView();
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.friend_location_select_fragment_new;
    }

    @Override
    protected void initSuccessView(Bundle bundle) {

        RecyclerView view = (RecyclerView) findViewById(R.id.addressRV);

        LinearLayoutManager mManager = new LinearLayoutManager(mActivity);
        view.setLayoutManager(mManager);
        searchResultAdapter = new CommonAdapter<Poi>(mActivity,
                R.layout.takeout_item_location_select, Pois) {
            @Override
            public void convert(ViewHolder holder, final Poi item) {
                // Row 0 is the chosen place, so it gets the current-position prefix; each other
                // row shows only its title.
                if (holder.getPosition() == 0) {
                    holder.setText(R.id.addressTV, "[当前位置]" + item.title);
                } else {
                    holder.setText(R.id.addressTV, item.title);
                }
                holder.setText(R.id.addressDetailTV, item.address);

                holder.setOnItemClickListener(holder.getAdapterPosition(), item, new OnRecyclerViewItemClickListener<Poi>() {
                    @Override
                    public void onClick(int position, final Poi o) {
                        // Rows without coordinates can't move the map, so a click on them is
                        // ignored.
                        if (o == null || o.latLng == null) {
                            return;
                        }

                        currentPoi = (Poi) searchResultAdapter
                                .getItem(position);
                        LatLng searchLatlonPoint = new LatLng(o.latLng.getLatitude(), o.latLng.getLongitude());
                        // Stops the camera callback from reverse geocoding this move, which would
                        // clear the list and lose the place that was just picked.
                        isJustMove = true;
                        aMap.moveCamera(CameraUpdateFactory
                                .newLatLng(searchLatlonPoint));
                        if (!NoNullUtils.isEmptyOrNull(Pois)) {
                            // Row 0 now shows the picked place, which also stays in its own row
                            // further down.
                            Pois.set(0, currentPoi);
                            searchResultAdapter.setDatas(Pois);
                        }
                    }
                });


            }
        };
        mHeaderFooterAdapter = new HeaderRecyclerAndFooterWrapperAdapter(
                searchResultAdapter) {

            @Override
            protected void onBindHeaderHolder(ViewHolder holder,
                                              int headerPos, int layoutId, Object o) {

            }
        };

        mFooter = new LoadingFooter(mActivity);
        mHeaderFooterAdapter.addFooterView(mFooter);
        view.setAdapter(mHeaderFooterAdapter);

        view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // An empty list has nothing to page through, so the footer shows the end state.
                if (searchResultAdapter.getDatas() == null
                        || searchResultAdapter.getDatas().isEmpty()) {
                    mFooter.setState(LoadingFooter.State.End);
                    return;
                }

                // Loads the next page once the last data row is visible; for example, with 21 rows
                // (row 0 plus a first page of 20), reaching position 20 raises currentPage to 1
                // and requests page index 2.
                if (isEnabledLoadMore && mManager.findLastVisibleItemPosition() >= searchResultAdapter.getDatas().size() - 1) {
                    isEnabledLoadMore = false;
                    mFooter.setState(LoadingFooter.State.Loading);
                    currentPage++;
                    doSearchQuery();

                }
            }
        });


        TextView searchAddressTV = (TextView) findViewById(R.id.searchAddressTV);
        searchAddressTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Falls back to the city from the device fix when the caller gave no city.
                if (TextUtils.isEmpty(customCity)) {
                    customCity = activateCity;
                }
                TakeoutJumpUtils.toAddressSearchFragment(mActivity, activateLatlonPoint, customCity
                );
            }
        });

        mapView = (MapView) findViewById(R.id.map);

        // Gets the map and configures it only once for this fragment instance.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }

        // 移动地图结束后回调
        aMap.setOnCameraChangeListener(new TencentMap.OnCameraChangeListener() {
            @Override
            public void onCameraChangeFinished(CameraPosition cameraPosition) {
                // Records the new centre even for moves the code made itself, so later page
                // requests search around where the map now points.
                searchLatlonPoint = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);
                if (!isJustMove) {
                    geoAddress();
                }
                isJustMove = false;

            }

            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }
        });

        // 地图加载完毕后回调
        aMap.setOnMapLoadedCallback(new TencentMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Puts the centre pin on the map once the map has loaded, since the camera target
                // and projection are needed to place it.
                addMarkerInScreenCenter(null);
            }
        });

        // If the search client can't be built, tencentSearch stays null, and doSearchQuery then
        // returns without searching.
        try {
            tencentSearch = new TencentSearch(mActivity, Constant.TENCENT_MAP_API_KEY, Constant.TENCENT_MAP_SECRET_KEY);
        } catch (Exception e) {
        }
    }

    private void setUpMap() {
        aMap.getUiSettings().setZoomControlsEnabled(false);// 不显示缩放按钮
        // Makes the map call this fragment's activate and deactivate to start and stop location
        // updates.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false

        MyLocationStyle myLocationStyle = new MyLocationStyle();

        myLocationStyle.icon(BitmapDescriptorFactory.fromResource(R.drawable.friend_location_self));

        aMap.setMyLocationStyle(myLocationStyle);
    }

    @Override
    public void onReloadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();


    }

    /*
     * 把bitmap2放到bitmap1的中间
     */
    private Bitmap mergeBitmap(Bitmap bitmap1, Bitmap bitmap2) {

        // With either bitmap missing, bitmap1 is returned as is, with no copy.
        if (bitmap1 == null || bitmap2 == null) {
            return bitmap1;
        }

        int w = bitmap1.getWidth();
        int h = bitmap1.getHeight();

        Bitmap newBitmap = Bitmap.createBitmap(w, h, bitmap1.getConfig());
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bitmap1, new Matrix(), null);
        // Centres bitmap2 horizontally and puts its bottom edge on the vertical middle; for a
        // 100×100 base and a 20×30 overlay it is drawn at (40, 20), so it ends at y = 50.
        int startX = (w - bitmap2.getWidth()) / 2;
        int startY = (h / 2 - bitmap2.getHeight());
        canvas.drawBitmap(bitmap2, startX, startY, null);

        return newBitmap;
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        // Stops location updates and clears the listener while the fragment is paused.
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

        // Removes any location listener still registered when the fragment is destroyed.
        if (null != mLocationManager) {
            mLocationManager.removeUpdates(this);
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        LogUtils.i("onLocationChanged");
        if (mListener != null && location != null) {
            if (error == TencentLocation.ERROR_OK) {
                // Follows the device fix at zoom 16 when no coordinates were passed or the first
                // fix is already handled; otherwise the first fix goes to the passed point at zoom
                // 18.
                if (modifyLat == 0 || modifyLon == 0 || !isFirst) {
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    searchLatlonPoint = new LatLng(latLng.latitude, latLng.longitude);
                    // Lets the camera callback reverse geocode this move, so the list fills for
                    // the device position.
                    isJustMove = false;
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                    activateCity = location.getCity();
                } else {
                    // 首次进入且传入了坐标时，移动到传入的坐标
                    LatLng latLng = new LatLng(modifyLat, modifyLon);
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
                    isFirst = false;
                    activateCity = location.getCity();
                    // Stops further fixes so that a later device fix doesn't pull the map away
                    // from the passed point.
                    deactivate();
                }

                activateLatlonPoint = new LatLng(location.getLatitude(),
                        location.getLongitude());
            } else {
                // A failed fix is only logged, and the camera stays where it is.
                String errText = "定位失败," + LocationException.getErrorMsg(error) + ": " + reason;
                LogUtils.e("AmapErr", errText);
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        LogUtils.i("activate");
        mListener = listener;
        // Only builds a manager and sends a request when none exists; deactivate nulls it, so each
        // new activation asks for a fresh fix.
        if (mLocationManager == null) {
            try {
                // If construction throws, mLocationManager stays null and no request is made.
                mLocationManager = new TencentLocationManager(mActivity);
            } catch (Exception e) {
                return;
            }

            // One fresh fix is delivered to onLocationChanged on the main thread, and GPS is
            // preferred.
            TencentLocationRequest request = TencentLocationRequest.create();

            //true: gps定位优先
            request.setGpsFirst(true);

            //单次定位，发送1次定位请求
            mLocationManager.requestSingleFreshLocation(request, this, Looper.getMainLooper());

            LogUtils.i("activate:startLocation");
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        LogUtils.i("deactivate");
        mListener = null;
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(this);
        }
        // Clearing the manager lets the next activate build a new one and request again.
        mLocationManager = null;
    }


    /**
     * Nearby places of the map's centre, one page of 20 (currentPage counts from 0), appended
     * after the reverse-geocoded place in row 0; a full page allows loading the next.
     */
    protected void doSearchQuery() {
        if (searchLatlonPoint == null || tencentSearch == null) {
            return;
        }
        query = new SearchParam(searchKey, new SearchParam.Nearby(searchLatlonPoint, searchBound))
                .pageIndex(currentPage + 1).pageSize(20);
        tencentSearch.search(query, new HttpResponseListener<BaseObject>() {
            @Override
            public void onSuccess(int code, BaseObject result) {
                SearchResultObject found = (SearchResultObject) result;
                // page stays null when the response or its data is missing, so nothing is appended
                // and loading more is turned off.
                List<Poi> page = found == null || found.data == null ? null : new ArrayList<Poi>();
                if (page != null) {
                    for (SearchResultObject.SearchResultData data : found.data) {
                        Poi poi = new Poi();
                        poi.id = data.id;
                        poi.title = data.title;
                        poi.address = data.address;
                        poi.category = data.category;
                        poi.latLng = data.latLng;
                        page.add(poi);
                    }
                    Pois.addAll(page);
                }
                // Only a full page suggests more results; for example, 20 items leave the footer
                // ready for the next page, while 7 show the end.
                isEnabledLoadMore = page != null && page.size() >= 20;
                mFooter.setState(isEnabledLoadMore ? LoadingFooter.State.Normal : LoadingFooter.State.End);
                searchResultAdapter.setDatas(Pois);
                mHeaderFooterAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, String message, Throwable throwable) {
                // A failed page shows the error footer and leaves isEnabledLoadMore as it was, so
                // after a scroll-started request, scrolling can't retry.
                mFooter.setState(LoadingFooter.State.Error);
                searchResultAdapter.setDatas(Pois);
                mHeaderFooterAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 逆地址解析，将结果中第一个作为当前位置
     */
    public void geoAddress() {
        showWaitDialog("正在加载...");
        if (searchLatlonPoint != null) {

            // Asks for nearby places within 1000 metres together with the address.
            Geo2AddressParam param = new Geo2AddressParam(searchLatlonPoint).getPoi(true)
                    .setPoiOptions(new Geo2AddressParam.PoiOptions().setRadius(1000).setPolicy(3));
            tencentSearch.geo2address(param, new HttpResponseListener<BaseObject>() {
                @Override
                public void onSuccess(int arg0, BaseObject arg1) {
                    dismissWaitDialog();
                    if (arg1 == null) {
                        return;
                    }
                    Geo2AddressResultObject obj = (Geo2AddressResultObject) arg1;
                    // Only a non-empty place list resets paging: the list is cleared, the first
                    // place becomes row 0 and currentPoi, and the first search page is requested
                    // around the same centre.
                    if (obj.result != null && !obj.result.pois.isEmpty()) {

                        currentPage = 0;
                        Pois.clear();
                        // Reached only when pois is non-empty.
                        currentPoi = obj.result.pois.get(0);
                        Pois.add(currentPoi);

                        doSearchQuery();
                    }
                    if (obj.result == null) {
                        return;
                    }
                    StringBuilder pois = new StringBuilder();
                    pois.append("逆地址解析");
                    pois.append("\n地址：" + obj.result.address);
                    pois.append("\npois:");
                    // Logs the address and each place, and adds a map marker for each place on
                    // every successful reverse geocode.
                    for (Poi poi : obj.result.pois) {
                        pois.append("\n\t" + poi.title);
                        aMap.addMarker(new MarkerOptions().position(poi.latLng).title(poi.title).snippet(poi.address));
                    }
                    LogUtils.e("test", pois.toString());
                }

                @Override
                public void onFailure(int i, String s, Throwable throwable) {
                    dismissWaitDialog();
                    toast(LocationException.getErrorMsg(i));
                    LogUtils.e("test", "error code:" + i + ", msg:" + s);
                }
            });
        }
    }


    private void addMarkerInScreenCenter(LatLng locationLatLng) {
        // Reads the camera target and its screen point, so the pin starts exactly where the map is
        // centred.
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
        locationMarker = aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.friend_location)));
        // Fixes the marker at the target's screen position, so it stays at the map centre.
        locationMarker.setFixingPointEnable(true);
        locationMarker.setFixingPoint(screenPosition.x, screenPosition.y);
        // Draws the pin above the place markers that geoAddress adds.
        locationMarker.setZIndex(1);
    }

    public void startJumpAnimation() {

        if (locationMarker != null) {
            //根据屏幕距离计算需要移动的目标点
            final LatLng latLng = locationMarker.getPosition();
            Point point = aMap.getProjection().toScreenLocation(latLng);
            // The animation target is 125 dp above the pin on screen, converted back to map
            // coordinates.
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
                        // Rises from 0 at input 0 to 0.5 at input 0.5, then falls back to 0 at
                        // input 1; for example, 0.75 gives about 0.067, so the pin goes half of
                        // the 125 dp up and drops back.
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
     * dip转为PX
     */
    private static int dip2px(Context context, float dipValue) {
        float fontScale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; at density 2.0, 125 dp gives 250.5, which becomes 250.
        return (int) (dipValue * fontScale + 0.5f);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 5004 that carries extras is used.
        if (data != null && data.getExtras() != null && requestCode == 5004) {
            if (resultCode == Activity.RESULT_OK) {
                try {

                    // Missing coordinate extras read as 0.
                    LatLng latLng = new LatLng(data.getDoubleExtra("key-lat", 0D), data.getDoubleExtra("key-lon", 0D));
                    // Stops the camera move below from reverse geocoding and replacing the place
                    // the search screen returned.
                    isJustMove = true;
                    Poi poi = (Poi) data.getParcelableExtra("key-bean");
                    // Without a returned Poi the previous currentPoi is kept.
                    if (poi != null) {
                        currentPoi = poi;
                    }
                    if (!NoNullUtils.isEmptyOrNull(Pois)) {
                        // If the list is still empty, currentPoi is updated but not shown in the
                        // list.
                        Pois.set(0, currentPoi);
                        searchResultAdapter.setDatas(Pois);
                    }
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void onBackWithPoiInfo() {
        // Without a map or a chosen place, the send button does nothing.
        if (aMap != null && currentPoi != null) {
            aMap.snapshot(new TencentMap.SnapshotReadyCallback() {
                @Override
                public void onSnapshotReady(Bitmap bitmap) {
                    // Storage permission is needed before the snapshot is saved; if it is refused,
                    // nothing is saved or returned.
                    RunTimePermissionUtils.onStorage(getActivity(),
                            new PermissionCallback() {

                                @Override
                                public void onPermissionSucess() {
                                    // A millisecond timestamp names the file, so each send writes
                                    // a new file.
                                    String fileName = System.currentTimeMillis() + ".jpg";


                                    // Saved as a JPEG at quality 60 in the temp image directory,
                                    // whose path joined with the name is sent back.
                                    BitmapUtils.saveBitmap(bitmap, 60, Constant.IMAGE_TEMP, fileName);
                                    Intent intent = new Intent();
                                    // The Poi is sent as the parcelable the chat reads, and the
                                    // snapshot as a file path.
                                    intent.putExtra("key-bean", currentPoi);
                                    intent.putExtra("key-string", Constant.IMAGE_TEMP + fileName);
                                    // The result has to be set before leaving the screen, or the
                                    // caller would not get it.
                                    getActivity().setResult(Activity.RESULT_OK, intent);
                                    getActivity().onBackPressed();
                                }

                                @Override
                                public void onPermissionFailure() {

                                }
                            });
                }
            });
        }
    }


    @Override
    public void onBackPressed() {
        // Leaves without setting a result, as the toolbar back button does.
        finishAll();
    }


}
