/*
 * Lets the user pick a delivery address by panning an AMap map under a fixed centre pin and
 * choosing from a list of nearby places. A one-shot location fix centres the camera on the device,
 * or on the key-lat/key-lon pair from the fragment bundle when both are nonzero. Each time the
 * camera settles, its target is reverse-geocoded. That result becomes the first list row, and its
 * name becomes the keyword for an input-tips query whose located results are appended below it.
 * Tapping a row, or a result returned by the address search page, finishes the flow with a result
 * bundle; a city picked on the city page narrows later tips queries.
 */
package cn.com.jalmevan.takeout.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NoNullUtils;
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
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class LocationMapAFragment extends BaseLodingFragment
		implements LocationSource, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener,
		Inputtips.InputtipsListener {
	private MapView mapView;
	private AMap aMap;
	private TextView selectCity;
	private OnLocationChangedListener mListener;
	private AMapLocationClient locationClient;
	private AMapLocationClientOption mLocationOption;

	/**
	 * City of the latest successful fix; it fills customCity when the user has not picked one.
	 */
	private String activateCity;
	/**
	 * Coordinates of the latest successful fix, handed to the address search page.
	 */
	private LatLonPoint activateLatlonPoint;

	private boolean isEnabledLoadMore;
	private PoiSearch poiSearch;
	private PoiSearch.Query query;
	/**
	 * Centre for the reverse-geocode, tips and POI queries, set by the first device fix and by
	 * every settled camera move.
	 */
	private LatLonPoint searchLatlonPoint;

	private Marker locationMarker;
	private GeocodeSearch geocoderSearch;
	private HeaderRecyclerAndFooterWrapperAdapter mHeaderFooterAdapter;
	private LoadingFooter mFooter;
	private CommonAdapter searchResultAdapter;
	/**
	 * City chosen on the city page. It stays empty until then, is copied from activateCity when
	 * either jump button is tapped, and limits the tips query.
	 */
	private String customCity;

	/**
	 * Backing list shared with searchResultAdapter: index 0 is the centre-address row and tips
	 * results follow it.
	 */
	private List<Tip> tips=new ArrayList<>();
	/**
	 * Keyword taken from the last reverse-geocode result and reused by the tips and POI queries.
	 */
	private String searchKey="";
	/**
	 * Pipe-separated POI categories used only by doSearchQuery.
	 */
	private String searchType = "商务住宅|学校|地名地址信息|科教文化服务";
	/**
	 * Radius in metres of the circle doSearchQuery searches around searchLatlonPoint.
	 */
	private int searchBound = 10000;
	/**
	 * Stays 0 when the bundle lacks the key, since getDouble defaults to 0.0, and
	 * onLocationChanged reads 0 as no preset point.
	 */
	private double modifyLon;
	private double modifyLat;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(bundle!=null){
			modifyLon=bundle.getDouble("key-lon");
			modifyLat=bundle.getDouble("key-lat");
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
		setCenter("新增收货地址");
	}

	@Override
	public void onStart() {
		super.onStart();
		showSuccessView();
	}



	@Override
	protected int getSuccessLayoutId() {
		return R.layout.takeout_fragment_location_aselect;
	}

	@Override
	protected void initSuccessView(Bundle savedInstanceState) {

		RecyclerView addressRV=(RecyclerView) findViewById(R.id.addressRV);

		addressRV.setLayoutManager(new LinearLayoutManager(mActivity));

		searchResultAdapter = new CommonAdapter<Tip>(mActivity, R.layout.takeout_item_location_select, tips) {

			@Override
			public void convert(ViewHolder holder, final Tip item) {
				// Row 0 is the reverse-geocoded camera centre, so only it gets the
				// current-position prefix.
				if (holder.getPosition() == 0) {
					holder.setText(R.id.addressTV, "[当前位置]" + item.getName());
				} else {
					holder.setText(R.id.addressTV, item.getName());
				}
				holder.setText(R.id.addressDetailTV, item.getAddress());

				holder.setOnItemClickListener(holder.getAdapterPosition(), item, new OnRecyclerViewItemClickListener() {
					@Override
					public void onClick(int position, Object data) {
						// The tip is re-read by position at click time, and a row whose tip has no
						// point does nothing when tapped.
						Tip item = (Tip) searchResultAdapter.getItem(position);
						if (item != null) {
							if (item.getPoint() != null) {
								LatLng latLng = new LatLng(item.getPoint().getLatitude(), item.getPoint().getLongitude());
								// Same key names onCreate reads back, so a later opening with this
								// bundle starts on this point.
								Bundle mBundle = new Bundle();
								mBundle.putDouble("key-lon", latLng.longitude);
								mBundle.putDouble("key-lat", latLng.latitude);
								mBundle.putString("key-string", item.getName());
								finishAllWithResult(mBundle);
							}
						}
					}
				});
			}

		};

		// No headers are bound; the wrapper exists to append the loading footer.
		mHeaderFooterAdapter = new HeaderRecyclerAndFooterWrapperAdapter(searchResultAdapter) {
			@Override
			protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {

			}
		};
		mFooter = new LoadingFooter(mActivity);
		mHeaderFooterAdapter.addFooterView(mFooter);

		addressRV.setAdapter(mHeaderFooterAdapter);

		selectCity=(TextView) findViewById(R.id.selectCity);
		selectCity.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Until a city is chosen, the located city stands in as both the current and the
				// selected city.
				if(TextUtils.isEmpty(customCity)) {
					customCity = activateCity;
				}
				TakeoutJumpUtils.toSearchCityListFragment(mActivity, activateCity,customCity);
			}
		});

		TextView searchAddressTV=(TextView) findViewById(R.id.searchAddressTV);

		searchAddressTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(TextUtils.isEmpty(customCity)) {
					customCity = activateCity;
				}
				TakeoutJumpUtils.toAddressSearchFragment(mActivity, activateLatlonPoint, customCity);
			}
		});

		mapView= (MapView) findViewById(R.id.map);
		mapView.onCreate(savedInstanceState);
		// The map is fetched and configured once per fragment instance, while mapView itself is
		// recreated with the saved state.
		if (aMap == null) {
			aMap = mapView.getMap();
			setUpMap();
		}
		/**
		 * 监控地图的移动
		 */
		aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
			@Override
			public void onCameraChange(CameraPosition cameraPosition) {
			}

			@Override
			public void onCameraChangeFinish(CameraPosition cameraPosition) {
				// The settled camera target becomes the new search centre; geoAddress rebuilds the
				// list around it and the pin bounces.
				searchLatlonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
				geoAddress();
				startJumpAnimation();
			}
		});
		aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
			@Override
			public void onMapLoaded() {
				// The pin is added only once the map has loaded, because its pixel position comes
				// from the map projection.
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
	 * Only the first usable fix moves the camera; later fixes just refresh the city and
	 * activateLatlonPoint.
	 */
	boolean isFirst=true;



	private void setUpMap() {
		aMap.getUiSettings().setZoomControlsEnabled(false);
		// 设置定位监听
		aMap.setLocationSource(this);
		// 设置默认定位按钮是否显示
		aMap.getUiSettings().setMyLocationButtonEnabled(true);
		// 显示定位图层并可触发定位
		aMap.setMyLocationEnabled(true);

		MyLocationStyle myLocationStyle = new MyLocationStyle();
		// Refresh interval of 2000 ms for the my-location layer.
		myLocationStyle.interval(2000);
		aMap.setMyLocationStyle(myLocationStyle);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
		// deactivate stops and destroys the client and drops mListener, so fixes arriving after a
		// pause are ignored.
		deactivate();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
        if (null != locationClient) {
            locationClient.onDestroy();
        }
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		LogUtils.i("onLocationChanged");
		// After deactivate, mListener is null, so this whole body is skipped.
		if (mListener != null && amapLocation != null) {
			if (amapLocation != null && amapLocation.getErrorCode() == 0) {
				// Preset branch: the camera jumps to the passed point at zoom 17, no blue dot is
				// drawn, and location stops at once. searchLatlonPoint is left to the
				// camera-change callback.
				if (modifyLat!=0&&modifyLon!=0&&isFirst) {
					LatLng latLng = new LatLng(modifyLat, modifyLon);
					aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
					isFirst=false;
					activateCity = amapLocation.getCity();
					deactivate();
				} else {
					mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
					if (isFirst) {
						LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
						searchLatlonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
						aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
						isFirst = false;
					}
					activateCity = amapLocation.getCity();
				}

				// The city label follows the fix only until the user has picked a city.
				if(TextUtils.isEmpty(customCity)) {
					selectCity.setText(amapLocation.getCity());
				}
				activateLatlonPoint=new LatLonPoint(amapLocation.getLatitude(), amapLocation.getLongitude());
			} else {
				// Failed fixes are only logged; the camera and list are left unchanged.
				String errText = "定位失败," + LocationException.getErrorMsg(amapLocation.getErrorCode()) + ": " + amapLocation.getErrorInfo();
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
		// The null check keeps repeated activate calls from starting a second client. deactivate
		// nulls the field, so a later activate builds a fresh one; if construction throws,
		// mListener stays set but no fix ever arrives.
		if (locationClient == null) {
			try {
				locationClient = new AMapLocationClient(mActivity);
			}catch (Exception e){
				return;
			}
			mLocationOption = new AMapLocationClientOption();
			//设置定位监听
			locationClient.setLocationListener(this);
			//单次高精度定位
			mLocationOption.setOnceLocation(true);
			// One-shot high-accuracy mode, so each client normally delivers a single callback.
			mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			//设置定位参数
			locationClient.setLocationOption(mLocationOption);
			locationClient.startLocation();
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
		if (locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		locationClient = null;
	}

	/**
	 * 响应逆地理编码
	 */
	public void geoAddress() {
		// The dialog is dismissed in onRegeocodeSearched, the callback for the async query below.
		showWaitDialog("正在加载...");
		if (searchLatlonPoint != null) {
			RegeocodeQuery query = new RegeocodeQuery(searchLatlonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
			geocoderSearch.getFromLocationAsyn(query);
		}
	}


	/**
	 * 开始进行poi搜索
	 */
	protected void doSearchQuery() {
		LogUtils.i("兴趣地点搜索~");
		query = new PoiSearch.Query(searchKey, searchType, "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
		query.setCityLimit(true);// 设置是否只返回指定城市的数据
		query.setPageSize(20);// 设置每页最多返回多少条poiitem
		// Results are ordered by distance from the bound's centre rather than by relevance.
		query.setDistanceSort(true);
		// Nothing is searched until a centre exists; the async results are delivered to
		// onPoiSearched.
		if (searchLatlonPoint != null) {
			try {
				poiSearch = new PoiSearch(mActivity, query);
			} catch (AMapException e) {
				return;
			}
			poiSearch.setOnPoiSearchListener(this);// 设置数据返回的监听器
			// 设置搜索区域为以searchLatlonPoint为圆心，半径searchBound米的范围
			poiSearch.setBound(new PoiSearch.SearchBound(searchLatlonPoint, searchBound, true));
			poiSearch.searchPOIAsyn();// 异步搜索
		}
	}

	protected void doSearchTipsQuery() {
		LogUtils.i("兴趣地点搜索~");
		// Keyword from the last reverse geocode, limited to customCity, with the search centre as
		// a location bias when known.
		InputtipsQuery inputquery = new InputtipsQuery(searchKey, customCity);
		inputquery.setCityLimit(true);

		if(searchLatlonPoint!=null){
			inputquery.setLocation(searchLatlonPoint);
		}
		Inputtips inputTips = new Inputtips(getActivity(), inputquery);

		inputTips.setInputtipsListener(this);
		inputTips.requestInputtipsAsyn();
	}

	/**
	 * 逆地理编码回调
	 */
	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		dismissWaitDialog();
		if (rCode == AMapException.CODE_AMAP_SUCCESS) {
			if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {

				// Clearing first means each camera stop replaces the list instead of growing it;
				// the tips query then appends after this row.
				tips.clear();
				if (result.getRegeocodeAddress()!=null
						&&!NoNullUtils.isEmptyOrNull(result.getRegeocodeAddress().getAois())) {
					// Name priority: first AOI, else first POI, else the building, else the
					// formatted address. For example, no AOIs and a POI list starting with a
					// school gives that school's title as both row name and searchKey.
					AoiItem poiItem=result.getRegeocodeAddress().getAois().get(0);

					Tip tip=new Tip();
					tip.setName(poiItem.getAoiName());
					tip.setAddress(result.getRegeocodeAddress().getStreetNumber().getStreet());
					tip.setPostion(searchLatlonPoint);
					tips.add(tip);

					searchKey= poiItem.getAoiName();

				} else if(result.getRegeocodeAddress()!=null
						&&!NoNullUtils.isEmptyOrNull(result.getRegeocodeAddress().getPois())){
					PoiItem poiItem=result.getRegeocodeAddress().getPois().get(0);
					Tip tip=new Tip();
					tip.setName(poiItem.getTitle());
					tip.setAddress(result.getRegeocodeAddress().getStreetNumber().getStreet());
					tip.setPostion(searchLatlonPoint);
					tips.add(tip);

					searchKey=poiItem.getTitle();
				}else{
					Tip tip=new Tip();
					if(!NoNullUtils.isEmpty(result.getRegeocodeAddress().getBuilding())){
						searchKey=result.getRegeocodeAddress().getBuilding();
					}else{
						searchKey=result.getRegeocodeAddress().getFormatAddress();
					}
					tip.setName(searchKey);
					tip.setAddress(result.getRegeocodeAddress().getStreetNumber().getStreet());
					tip.setPostion(searchLatlonPoint);
					tips.add(tip);
				}
				// Runs only after a successful reverse geocode, so searchKey and row 0 are already
				// in place.
				doSearchTipsQuery();
			}
		}else {
			toast(LocationException.getErrorMsg(rCode));
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {
	}

	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
	}

	@Override
	public void onPoiItemSearched(PoiItem item, int rCode) {
	}

	/**
	 * 在屏幕中心添加一个Marker
	 */
	private void addMarkerInScreenCenter(LatLng locationLatLng) {

		// The pin is placed at the pixel position of the camera target, which keeps it fixed on
		// screen while the map pans beneath it.
		LatLng latLng = aMap.getCameraPosition().target;
		Point screenPosition = aMap.getProjection().toScreenLocation(latLng);
		locationMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
				.icon(BitmapDescriptorFactory.fromResource(R.drawable.takeout_purple_pin)));
		//设置Marker在屏幕上,不跟随地图移动
		locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
		locationMarker.setZIndex(1);
	}

	/**
	 * 移动屏幕中心Marker跳动
	 */
	public void startJumpAnimation() {

		if (locationMarker != null) {
			//根据屏幕距离计算需要移动的目标点
			final LatLng latLng = locationMarker.getPosition();
			// Lift target: the pin's screen point moved 125 dp upward, converted back to map
			// coordinates.
			Point point =  aMap.getProjection().toScreenLocation(latLng);
			point.y -= dip2px(mActivity,125);
			LatLng target = aMap.getProjection()
					.fromScreenLocation(point);
			//使用TranslateAnimation,填写一个需要移动的目标点
			Animation animation = new TranslateAnimation(target);
			// Output goes 0 at start, 0.5 at the midpoint, then back to 0 at the end (0.5 -
			// sqrt(0.5*0.5)). The pin therefore rises half of the 125 dp and falls back within the
			// 600 ms.
			animation.setInterpolator(new Interpolator() {
				@Override
				public float getInterpolation(float input) {
					// 模拟重加速度的interpolator
					if(input <= 0.5) {
						return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
					} else {
						return (float) (0.5f - Math.sqrt((input - 0.5f)*(1.5f - input)));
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
	 * Converts dp to pixels, rounding to nearest: 125 dp at density 1.5 gives 187.5 + 0.5 = 188
	 * px.
	 */
	private static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	@Override
	public void onReloadData() {

	}




	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(data!=null&&data.getExtras()!=null) {
			// Request 5000 returns a chosen city name under key-string; an empty name keeps the
			// current city.
			if (requestCode == 5000 && resultCode == Activity.RESULT_OK) {
				if (!TextUtils.isEmpty(data.getExtras().getString("key-string"))) {
					customCity = data.getExtras().getString("key-string");
					selectCity.setText(customCity);
				}
			}

			// Request 5004's extras are passed on unchanged as this fragment's own result.
			if (requestCode == 5004 && resultCode == Activity.RESULT_OK) {

					finishAllWithResult(data.getExtras());

			}
		}
	}

	@Override
	public void onGetInputtips(List<Tip> list, int rCode) {

		if(list!=null) {
			LogUtils.d(list.toString());
		}

		// 1000 is the success code for input tips; other codes are ignored without a message.
		if (rCode == 1000) {//返回成功

			if (list != null && list.size() > 0) {

				List<Tip> cust=new ArrayList<Tip>();

				for(int i=0;i<list.size();i++){
					Tip tip=list.get(i);
					// Only tips with both a point and a POI id are kept, since tapping a row needs
					// coordinates to return.
					if(tip!=null&&tip.getPoint()!=null&&tip.getPoiID()!=null){
						cust.add(tip);
					}
				}

				tips.addAll(cust);

				// The adapter was built on tips, so it only needs to be told of the new rows.
				searchResultAdapter.setDatas(tips);
				mHeaderFooterAdapter.notifyDataSetChanged();
			}else{
				toast("抱歉，没有找到相关地址哦");
			}
		}
	}
}
