/*
 * Shows one shared location on an AMap map. initView reads a PoiItem from the bundle under
 * "key-bean", fills the name and address labels, drops a fixed marker and centres the camera on it
 * at zoom 18. The bottom panel recentres on that point, and the locate button recentres on
 * selfLatLng. The fragment lifecycle callbacks forward to the MapView.
 */
package cn.com.jalmevan.im.location;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.utils.NoNullUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.PoiItem;

/**
 * 高德地图fragment
 */

public class LocationAFragment extends BaseFragment implements View.OnClickListener
        , AMapLocationListener, LocationSource {
    private MapView mapView;
    private AMap aMap;
    /**
     * Target of the locate button; animMove ignores it while it is null.
     */
    private LatLng selfLatLng;
    /**
     * Point of the shared POI, set only when the bundle holds a PoiItem with coordinates; the
     * bottom panel click moves back to it.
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
        return R.layout.friend_location_afragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.friend_location_map);
        NoNullUtils.setOnClickListener(findViewById(R.id.friend_location_bottom), this);
        NoNullUtils.setOnClickListener(findViewById(R.id.friend_location_location), this);
        if (mapView != null) {
            aMap = mapView.getMap();
            // AMap's MapView needs onCreate with the saved state; onResume, onPause and onDestroy
            // below pass on the rest of its lifecycle.
            mapView.onCreate(savedInstanceState);
            //禁用缩放控件
            aMap.getUiSettings().setZoomControlsEnabled(false);
            // Registers this fragment as the map's location source; the map then calls activate
            // and deactivate below, which are empty.
            aMap.setLocationSource(this);
            aMap.getUiSettings().setMyLocationButtonEnabled(true);
            aMap.setMyLocationEnabled(true);
            aMap.setMyLocationType(1);
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.friend_location_self));//设置小蓝点的图标
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。

            if (bundle != null) {
                // The caller must put a Parcelable PoiItem under "key-bean"; without it, or
                // without coordinates, no marker is added and latLng stays null.
                PoiItem bean = (PoiItem) bundle.getParcelable("key-bean");

                if (bean != null && bean.getLatLonPoint() != null) {
                    NoNullUtils.setText((TextView) findViewById(R.id.friend_location_name), bean.getTitle());
                    NoNullUtils.setText((TextView) findViewById(R.id.friend_location_addr), bean.getSnippet());

                    // Copies the coordinates from the search-API LatLonPoint into a map LatLng
                    // because the map calls need the map type.
                    latLng = new LatLng(bean.getLatLonPoint().getLatitude(), bean.getLatLonPoint().getLongitude());
                    // Non-draggable marker with zIndex 9, so the user cannot move the shared
                    // point.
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

    //定位的监听
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }

    /**
     * The panel click returns to the shared point and the locate button goes to selfLatLng; any
     * null target makes animMove do nothing.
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

    /**
     * 移动地图
     *
     * @param latLng
     */
    private void animMove(LatLng latLng) {
        // Skips the move when the map was never obtained or the target is null.
        if (aMap != null && latLng != null) {
            LatLng mLatLng = new LatLng(latLng.latitude, latLng.longitude);
            // moveCamera jumps without animation to the point at zoom level 18, the same zoom used
            // for every move here.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 18));
        }
    }
}
