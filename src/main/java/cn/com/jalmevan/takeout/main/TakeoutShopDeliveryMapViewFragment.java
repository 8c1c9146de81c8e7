/*
 * Shows a shop's delivery areas on a TencentMap view. Each area arrives in the fragment arguments
 * as a list of LatLngBean points and becomes a filled polygon, and the shop position becomes a
 * marker. onCreate collects the arguments into oldList and userLatLng. initView then takes the
 * map, turns off tilt, rotation and zoom buttons, and calls drawRectangleAndShop, which draws and
 * grows the southwest and northeast bounds. moveToShopCenter then frames the camera from those
 * bounds. The start, resume, pause, stop and destroy callbacks are forwarded to the map view.
 */
package cn.com.jalmevan.takeout.main;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.databinding.FragmentShopDeliveryMapDrawBinding;
import cn.com.jalmevan.takeout.main.bean.LatLngBean;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polygon;
import com.tencent.tencentmap.mapsdk.maps.model.PolygonOptions;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import java.util.ArrayList;

/***
 * 配送区域查看
 */
public class TakeoutShopDeliveryMapViewFragment extends BaseBindingFragment {

    FragmentShopDeliveryMapDrawBinding mBinding;


    /**
     * Taken from the bound map view; initView fetches it only while it is still null.
     */
    TencentMap aMap;

    /**
     * The shop position from the "key-bean" argument. When it is null, there is no marker and no
     * centring on the shop.
     */
    private LatLng userLatLng;

    /**
     * Holds one point list per delivery area, in the order key-list0, key-list1 and so on.
     */
    private ArrayList<ArrayList<LatLngBean>> oldList = new ArrayList<>();

    /**
     * Holds only the most recently added polygon; earlier ones remain drawn without a reference.
     */
    Polygon polygon;

    @Override
    public void initToolBar() {
        setCenter("配送区域查看");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });

        topBanner.setBgColor(getResources().getColor(R.color.white));
        topBanner.setCentreTextColor(Color.BLACK);
        removeDivider();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(mActivity, false, true, getResources().getColor(R.color.white));
        if (getArguments() != null) {
            // At most ten areas are read, and the loop stops at the first missing key. For
            // example, if key-list2 is absent, key-list3 onward is ignored even when present.
            for (int i = 0; i < 10; i++) {
                ArrayList<LatLngBean> latLngBeans = getArguments().getParcelableArrayList("key-list" + i);
                if (latLngBeans == null) {
                    break;
                }
                oldList.add(latLngBeans);
            }

            userLatLng = getArguments().getParcelable("key-bean");
        }
    }


    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_shop_delivery_map_draw, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (aMap == null) {
            aMap = mBinding.mapview.getMap();
        }
        UiSettings mUiSettings = aMap.getUiSettings();//设置地图属性
        mUiSettings.setZoomControlsEnabled(false);
        /***
         * 禁止3D移动
         */
        mUiSettings.setTiltGesturesEnabled(false);
        /***
         * 禁止旋转手势
         */
        mUiSettings.setRotateGesturesEnabled(false);

        // Drawing runs before moving the camera because it computes the bounds the camera fits. In
        // the other order, the bounds are still null and the map only zooms to level 16.
        drawRectangleAndShop("#2AFF4A61");
        moveToShopCenter(false);

    }

    /**
     * Adds a flat, non-draggable marker at userLatLng whose icon is the view_marker layout
     * inflated into a view. The caller checks that userLatLng is not null first.
     */
    public Marker addShopMark(Bitmap smallBitmap) {
        //在地图上添加 Marker，并显示
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(userLatLng);
        markerOption.draggable(false);
        markerOption.icon(BitmapDescriptorFactory
                .fromView(getLayoutInflater().inflate(R.layout.view_marker, null)));
        markerOption.flat(true);
        return aMap.addMarker(markerOption);
    }

    private Marker addMarker(LatLng bean, boolean isAddData) {
        //在地图上添加 Marker，并显示
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(bean);
        markerOption.draggable(false);
        markerOption.flat(true);
        markerOption.anchor(0.5f, 0.5f);

        return aMap.addMarker(markerOption);
    }

    /**
     * The running box around every area point and the shop. It is filled only in
     * drawRectangleAndShop and never cleared, so repeated draws can only enlarge it.
     */
    private LatLng southwestLatLng;
    private LatLng northeastLatlng;

    /**
     * Centres on the shop when its position is known. It then zooms to level 16 while keeping that
     * centre, or fits the bounds with a padding of 100, which sets a new centre.
     */
    private void moveToShopCenter(boolean justNormalRange) {
        CameraUpdate cameraUpdate;
        if (userLatLng != null) {
            cameraUpdate = CameraUpdateFactory.newLatLng(userLatLng);
            aMap.moveCamera(cameraUpdate);
        }
        // The zoom fallback is used when justNormalRange is true or when no point at all was
        // collected.
        if (justNormalRange || (southwestLatLng == null || northeastLatlng == null)) {
            cameraUpdate = CameraUpdateFactory.zoomTo(16);
            aMap.moveCamera(cameraUpdate);
        } else {
            cameraUpdate = CameraUpdateFactory.newLatLngBounds(new LatLngBounds(southwestLatLng,
                    northeastLatlng), 100);
            aMap.moveCamera(cameraUpdate);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinding.mapview.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.mapview.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBinding.mapview.onPause();
    }

    /**
     * Only the fragment's own state goes into the bundle here; the map view is not handed
     * outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void drawRectangleAndShop(String fillColor) {
        PolylineOptions polylineOptions = new PolylineOptions();
        if (oldList != null) {
            for (int i = 0; i < oldList.size(); i++) {
                ArrayList<LatLngBean> latLngBeans = oldList.get(i);

                PolygonOptions polygonOptions = new PolygonOptions();
                // Null or empty area lists are skipped entirely, adding neither a polygon nor
                // bounds.
                if (!NoNullUtils.isEmptyOrNull(latLngBeans)) {
                    for (int k = 0; k < latLngBeans.size(); k++) {
                        LatLngBean latLngBean = latLngBeans.get(k);
                        LatLng last = new LatLng(latLngBean.getLat(), latLngBean.getLng());

                        polygonOptions.add(last);
                        // Southwest tracks the minimum latitude and longitude, and northeast the
                        // maximum. For example, areas with points (22.5, 113.9) and (22.7, 113.8)
                        // give southwest (22.5, 113.8) and northeast (22.7, 113.9).
                        if (southwestLatLng == null) {
                            southwestLatLng = new LatLng(last.latitude, last.longitude);
                        } else {
                            southwestLatLng = new LatLng(Math.min(last.latitude, southwestLatLng.latitude),
                                    Math.min(last.longitude, southwestLatLng.longitude));
                        }

                        if (northeastLatlng == null) {
                            northeastLatlng = new LatLng(last.latitude, last.longitude);
                        } else {
                            northeastLatlng = new LatLng(Math.max(last.latitude, northeastLatlng.latitude),
                                    Math.max(last.longitude, northeastLatlng.longitude));
                        }
                    }
                    polygonOptions
                            .strokeWidth(6) // 多边形的边框
                            .strokeColor(Color.parseColor("#FF4A61")) // 边框颜色
                            .fillColor(Color.parseColor(fillColor));   // 多边形的填充色
                    // Each area gets its own polygon with stroke width 6, the shared stroke colour
                    // and the fill colour passed in.
                    polygon = aMap.addPolygon(polygonOptions);
                }

            }
        }


        Marker marker = null;
        if (userLatLng != null) {
            marker = addShopMark(null);
        }

        // The shop marker's position is merged into the bounds as well, so the fitted view
        // includes the shop even when it sits outside all areas.
        if (marker != null) {
            LatLng shopCenter = marker.getPosition();
            if (southwestLatLng == null) {
                southwestLatLng = new LatLng(shopCenter.latitude, shopCenter.longitude);
            } else {
                southwestLatLng = new LatLng(Math.min(shopCenter.latitude, southwestLatLng.latitude),
                        Math.min(shopCenter.longitude, southwestLatLng.longitude));
            }

            if (northeastLatlng == null) {
                northeastLatlng = new LatLng(shopCenter.latitude, shopCenter.longitude);
            } else {
                northeastLatlng = new LatLng(Math.max(shopCenter.latitude, northeastLatlng.latitude),
                        Math.max(shopCenter.longitude, northeastLatlng.longitude));
            }
        }
    }


    /**
     * Start and stop are forwarded along with resume, pause and destroy, so the map view follows
     * the fragment's lifecycle.
     */
    @Override
    public void onStart() {
        super.onStart();
        mBinding.mapview.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBinding.mapview.onStop();
    }
}
