/*
 * Shows a shop's delivery areas on an AMap map view. Each area arrives in the fragment arguments
 * as a list of LatLngBean points and is drawn as a filled polygon, and the shop position is drawn
 * as a marker. onCreate reads the arguments into oldList and userLatLng. initView then sets up the
 * map and calls drawRectangleAndShop, which draws everything and grows the southwest and northeast
 * bounds. moveToShopCenter then uses those bounds to frame the camera. The fragment's lifecycle
 * callbacks are passed on to the map view.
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
import cn.com.jalmevan.databinding.FragmentShopDeliveryMapAdrawBinding;
import cn.com.jalmevan.takeout.main.bean.LatLngBean;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;

/***
 * 配送区域查看
 */
public class TakeoutShopDeliveryMapViewAFragment extends BaseBindingFragment {

    FragmentShopDeliveryMapAdrawBinding mBinding;

    AMap aMap;

    /**
     * The shop position from the "key-bean" argument. When it is null, no marker is added and the
     * camera is not centred on it.
     */
    private LatLng userLatLng;

    /**
     * Holds one inner list per delivery area, in argument order: key-list0, then key-list1, and so
     * on.
     */
    private ArrayList<ArrayList<LatLngBean>> oldList = new ArrayList<>();

    /**
     * Refers only to the last polygon drawn; earlier polygons stay on the map without a reference.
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
            // Reads at most ten areas and stops at the first missing key. For example, with
            // key-list0, key-list1 and key-list3 present, only the first two are shown.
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
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.fragment_shop_delivery_map_adraw, container, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The AMap MapView must receive onCreate with the saved state before its map is used. The
        // onResume, onPause, onSaveInstanceState and onDestroy overrides below complete that
        // forwarding.
        mBinding.mapview.onCreate(savedInstanceState);
        aMap = mBinding.mapview.getMap();
        UiSettings mUiSettings = aMap.getUiSettings();//设置地图属性
        // The zoom buttons, tilt and rotation are turned off, so the user can only pan and
        // pinch-zoom the flat view.
        mUiSettings.setZoomControlsEnabled(false);
        /***
         * 禁止3D移动
         */
        mUiSettings.setTiltGesturesEnabled(false);
        /***
         * 禁止旋转手势
         */
        mUiSettings.setRotateGesturesEnabled(false);

        // Drawing must come first because it fills southwestLatLng and northeastLatlng. If the two
        // calls were swapped, the camera would fall back to zoom level 16 around the shop.
        drawRectangleAndShop("#2AFF4A61");
        moveToShopCenter(false);

    }

    /**
     * Places a flat, non-draggable marker at userLatLng with the inflated view_marker layout as
     * its icon. The caller checks that userLatLng is not null first.
     */
    public Marker addShopMark(Bitmap smallBitmap) {
        //在地图上添加 Marker，并显示
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(userLatLng);
        markerOption.draggable(false);
        markerOption.icon(BitmapDescriptorFactory
                .fromView(getLayoutInflater().inflate(R.layout.view_marker, null)));
        markerOption.setFlat(true);
        return aMap.addMarker(markerOption);
    }

    private Marker addMarker(LatLng bean, boolean isAddData) {
        //在地图上添加 Marker，并显示
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(bean);
        markerOption.draggable(false);
        markerOption.setFlat(true);
        markerOption.anchor(0.5f, 0.5f);

        return aMap.addMarker(markerOption);
    }

    /**
     * The bounding box of all area points plus the shop position. drawRectangleAndShop builds it
     * and never resets it, so drawing again could only widen it.
     */
    private LatLng southwestLatLng;
    private LatLng northeastLatlng;

    /**
     * Centres on the shop first. It then either zooms to level 16, keeping that centre, or fits
     * the bounds with a padding of 100, which replaces the earlier centre.
     */
    private void moveToShopCenter(boolean justNormalRange) {
        CameraUpdate cameraUpdate;
        if (userLatLng != null) {
            cameraUpdate = CameraUpdateFactory.newLatLng(userLatLng);
            aMap.moveCamera(cameraUpdate);
        }
        // The bounds are null only when no area had any points and there is no shop position.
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

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mBinding.mapview.onSaveInstanceState(outState);
    }

    private void drawRectangleAndShop(String fillColor) {
        PolylineOptions polylineOptions = new PolylineOptions();
        if (oldList != null) {
            for (int i = 0; i < oldList.size(); i++) {
                ArrayList<LatLngBean> latLngBeans = oldList.get(i);

                PolygonOptions polygonOptions = new PolygonOptions();
                // Null or empty area lists are skipped, so they add no polygon and do not touch
                // the bounds.
                if (!NoNullUtils.isEmptyOrNull(latLngBeans)) {
                    for (int k = 0; k < latLngBeans.size(); k++) {
                        LatLngBean latLngBean = latLngBeans.get(k);
                        LatLng last = new LatLng(latLngBean.getLat(), latLngBean.getLng());

                        polygonOptions.add(last);
                        // Southwest keeps the lowest latitude and longitude seen, and northeast
                        // keeps the highest. For example, points (30.1, 120.2) and (30.3, 120.0)
                        // give southwest (30.1, 120.0) and northeast (30.3, 120.2).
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
                    // Each area becomes its own polygon with a stroke width of 6, the same stroke
                    // colour, and the fill colour passed in.
                    polygon = aMap.addPolygon(polygonOptions);
                }

            }
        }


        Marker marker = null;
        if (userLatLng != null) {
            marker = addShopMark(null);
        }

        // The marker's position is added to the bounds as well, so the fitted camera keeps the
        // shop in view even when it lies outside every area.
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
}
