/*
 * Shows one shared location on a Tencent map. initView parses a Poi from a JSON string stored
 * under "key-bean", fills the name and address labels, places a fixed marker and centres the
 * camera at zoom 18. The bottom panel and locate button recentre on the shared point or on
 * selfLatLng. Start, resume, pause, stop and destroy are all forwarded to the MapView.
 */
package cn.com.jalmevan.im.location;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.NoNullUtils;

import com.tencent.lbssearch.httpresponse.Poi;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

/**
 * 位置页面
 */

public class LocationFragment extends BaseFragment implements View.OnClickListener, TencentLocationListener, LocationSource {
    private MapView mapView;
    private TencentMap aMap;
    /**
     * Target of the locate button; animMove ignores it while null.
     */
    private LatLng selfLatLng;
    /**
     * Shared POI position, set only after a Poi with latLng is parsed; the bottom panel click
     * moves back to it.
     */
    private LatLng latLng;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setCenter("位置");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.friend_location_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.friend_location_map);
        NoNullUtils.setOnClickListener(findViewById(R.id.friend_location_bottom), this);
        NoNullUtils.setOnClickListener(findViewById(R.id.friend_location_location), this);
        if (mapView != null) {
            // The zoom, location-button and location-layer settings below run only when the layout
            // supplied a MapView.
            aMap = mapView.getMap();
            //禁用缩放控件
            aMap.getUiSettings().setZoomControlsEnabled(false);
            // Makes this fragment the map's location source; activate and deactivate below are
            // empty.
            aMap.setLocationSource(this);
            aMap.getUiSettings().setMyLocationButtonEnabled(true);
            aMap.setMyLocationEnabled(true);
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.icon(BitmapDescriptorFactory.fromResource(R.drawable.friend_location_self));//设置小蓝点的图标
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。

            if (bundle != null) {
                // Unlike the AMap fragment, which reads a Parcelable, this one expects the Poi as
                // a JSON string.
                String data = bundle.getString("key-bean");

                if (data != null) {
                    // Parsed with the shared Constant.gson; malformed JSON makes Gson throw
                    // instead of returning null.
                    Poi bean = Constant.gson.fromJson(data, Poi.class);
                    if (bean != null && bean.latLng != null) {
                        NoNullUtils.setText((TextView) findViewById(R.id.friend_location_name), bean.title);
                        NoNullUtils.setText((TextView) findViewById(R.id.friend_location_addr), bean.address);

                        // Copies the Poi's coordinates into a new map LatLng used for the marker,
                        // camera and later panel clicks.
                        latLng = new LatLng(bean.latLng.getLatitude(), bean.latLng.getLongitude());
                        // Non-draggable marker with zIndex 9, so the shown point stays fixed.
                        MarkerOptions options = new MarkerOptions()
                                .position(latLng)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.friend_location))
                                .zIndex(9)
                                .draggable(false);

                        aMap.addMarker(options);

                        animMove(latLng);
                    }
                }
            }
        }
    }

    //定位的监听
    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {

    }

    /**
     * TencentLocationListener status callback; empty here, so status changes have no effect.
     */
    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }

    /**
     * The panel click returns to the shared point and the locate button goes to selfLatLng; a null
     * target is ignored by animMove.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.friend_location_bottom == id) {
            animMove(latLng);
        } else if (R.id.friend_location_location == id) {
            animMove(selfLatLng);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The Tencent MapView also gets onStart and onStop, which the AMap fragment does not
        // forward.
        mapView.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mapView.onStop();
    }

    /**
     * 移动地图
     *
     * @param latLng
     */
    private void animMove(LatLng latLng) {
        // Does nothing if the map was never obtained or the target is null.
        if (aMap != null && latLng != null) {
            LatLng mLatLng = new LatLng(latLng.latitude, latLng.longitude);
            // Jumps to the point at zoom 18 without animation, whichever button triggered it.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 18));
        }
    }
}
