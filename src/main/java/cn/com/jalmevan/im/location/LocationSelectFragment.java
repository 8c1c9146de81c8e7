/*
 * Lets the user pick a place on an AMap map and send it back to the calling activity as a result.
 * initView wires the map, the location client, the list adapter and the search box. The first
 * successful fix centres the map on the user and starts a nearby search, and each later finger
 * release on the map re-searches around the screen centre. Results filled in through onPoiResult
 * drive the load view, whose state sets isClick, which gates sending and entering search. Sending
 * takes a map screenshot, overlays a marker, saves it as a JPEG and returns the selected item with
 * the file path; a child LocationSearchFragment handles keyword search.
 */
package cn.com.jalmevan.im.location;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.takeout.address.LocationException;
import cn.com.jalmevan.utils.BitmapUtils;
import cn.com.jalmevan.utils.GetViewParamsUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.PermissionCallback;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.widget.CstSearchLayout;
import cn.com.jalmevan.widget.loadview.CstLoadView;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：地图选中地址界面
 */
public class LocationSelectFragment extends BaseFragment implements ILocationSelectContract.IView,
		LocationSource,AMapLocationListener,GeocodeSearch.OnGeocodeSearchListener,AMap.OnMapTouchListener,
		OnRecyclerViewItemClickListener<PoiItem>,View.OnClickListener,TextWatcher,OnClickSearchItemListener, PoiSearch.OnPoiSearchListener{
    /**
     * Bound in initView; onResume, onPause and onDestroy call it directly, so it must exist before
     * those lifecycle calls.
     */
    private MapView mapView;	//高德地图视图
    private AMap aMap;			//高德地图对象
    /**
     * Decaying bounce of the centre pin, built in initView and restarted whenever the map centre
     * moves.
     */
    private ObjectAnimator objectAnimator;//动画
	private LocationSelectPrsenter prsenter;
	/**
	 * Passed as the type argument of every POI query in doSearchQuery.
	 */
	private String searchType="";	//搜索类型
	private AMapLocationClient locationClient =null;	//声明AMapLocationClient对象
	/**
	 * Stays true until a fix with error code 0 arrives, so failed fixes never run the one-time
	 * setup.
	 */
	private boolean isFirstLoc = true;
	/**
	 * Null until the first touch release on the map, which sets it from the map view's size.
	 */
	private Point relativeCenterPoint;		//地图中心在屏幕上的坐标
	/**
	 * This same list object is given to the adapter in initView; it is only cleared and refilled,
	 * never reassigned.
	 */
	private List<PoiItem> infoList=new ArrayList<>();
	private LocationSelectAdapter adapter;
	private PoiSearch.Query query;
	private PoiSearch poiSearch;	//POI查询类
	/**
	 * Radius in metres of the circle each POI search covers.
	 */
	private int searchBound = 3000; // 搜索范围，单位：米
	/**
	 * Centre of the next POI search; doSearchQuery does nothing while this is null.
	 */
	private LatLonPoint searchLatlonPoint;	//地点点
	private double selfLantitude;
	private double selfLongtitude;
	/**
	 * Set once, on the first successful fix; initSearch refuses search mode while it is null, and
	 * gotoLocation reads it.
	 */
	private LatLng selfLatLng;
	/**
	 * Non-null only while the search child fragment is attached; initNormal removes it and resets
	 * this to null.
	 */
	private LocationSearchFragment fragment;
	private CstLoadView loadView;
	private RecyclerView recyclerView;
	private ImageView location,centerImg;
	/**
	 * True only when the load view shows none of loading, error or no-data; it gates the send
	 * button and opening search.
	 */
	private boolean isClick;
	private CstSearchLayout searchLayout;
	private TextView searchBtn;
	private View replaceLayout;
	/**
	 * True in search mode, so a back press leaves search mode instead of finishing.
	 */
	private boolean isSearch;

    @Override
    public void initToolBar() {
        super.initToolBar();

		setLeft(R.drawable.icon_back, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		setCenter("选择位置");
		// Sending needs a presenter and a settled list; while results are still loading, a toast
		// is shown instead.
		setRight("发送", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(prsenter!=null){
					if(isClick){
						prsenter.onSelectBack();
					}else{
						AlyToast.showWarningToast("请稍后~");
					}
				}
			}
		});
    }

    @Override
    protected int getLayoutId() {
        return R.layout.friend_location_select_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
		mapView=(MapView)findViewById(R.id.friend_location_select_map);
		centerImg=(ImageView)findViewById(R.id.friend_location_select_center);
		location=(ImageView)findViewById(R.id.friend_location_select_location);
		loadView=(CstLoadView)findViewById(R.id.friend_location_select_loadview);
		// Starting in the loading state also sets isClick to false, so sending is blocked until
		// results arrive.
		setLoadViewVisible(true,false,false);
		recyclerView=(RecyclerView)findViewById(R.id.friend_location_select_recyclerview);
		searchLayout=(CstSearchLayout)findViewById(R.id.friend_location_select_search);
		replaceLayout=findViewById(R.id.friend_location_select_replace_layout);
		searchBtn=(TextView)findViewById(R.id.friend_location_select_search_btn);
		adapter=new LocationSelectAdapter(getActivity(),infoList,this);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setAdapter(adapter);
		searchLayout.addTextChangedListener(this);

		int imgHeight= GetViewParamsUtils.getViewWidthOrHeight(centerImg,false);
		// The offsets use integer division before widening to float; with imgHeight 90 the pin
		// rises 30, 15 and 10 pixels, returning to 0 after each rise, over 1800 ms.
		objectAnimator=ObjectAnimator.ofFloat(centerImg,View.TRANSLATION_Y,0f,-imgHeight/3,-imgHeight/3,0f,0f, -imgHeight/6,-imgHeight/6,0f,0f, -imgHeight/9,-imgHeight/9, 0f).setDuration(1800);
		if(mapView!=null){
			// The map view must get onCreate before getMap and the other map calls below.
			mapView.onCreate(savedInstanceState);
			aMap=mapView.getMap();
			aMap.getUiSettings().setZoomControlsEnabled(false);
			aMap.setOnMapTouchListener(this);
			// The first fix later replaces this zoom of 17 with 16 and then animMove's 18.
			CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(17);
			aMap.moveCamera(cameraUpdate);
			aMap.setMyLocationEnabled(true);
			try{
				locationClient = new AMapLocationClient(getActivity());
			}catch (Exception e){}
			// Location only starts when the location client was created. Construction errors are
			// swallowed above.
			if(locationClient!=null){
				locationClient.setLocationListener(this);
				AMapLocationClientOption locationOption = new AMapLocationClientOption();
				locationOption.setGpsFirst(true);
				locationClient.setLocationOption(locationOption);
				locationClient.startLocation();
			}
			// Created only when the map view exists; every click path checks prsenter, so without
			// a map none of them acts.
			prsenter=new LocationSelectPrsenter(this);
		}

		NoNullUtils.setOnClickListener(location,this);
		NoNullUtils.setOnClickListener(searchLayout,this);
		NoNullUtils.setOnClickListener(searchBtn,this);
		NoNullUtils.setOnClickListener(replaceLayout,this);
		if(searchLayout!=null){
			EditText editText=searchLayout.getSearchEt();
			if(editText!=null){
				// Every key event routed here first closes the keyboard; only Enter, with a
				// presenter present, starts a search and consumes the event.
				editText.setOnKeyListener(new View.OnKeyListener() {
					@Override
					public boolean onKey(View v, int keyCode, KeyEvent event) {
						SoftInputUtils.closedSoftInput(getActivity());
						if (keyCode == KeyEvent.KEYCODE_ENTER) {
							if(prsenter!=null){
								prsenter.onClickSearchBtn();
								return true;
							}
						}
						return false;
					}
				});
			}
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
		if(locationClient!=null){
			locationClient.onDestroy();
		}
	}
	//激活LocationSource对象
	@Override
	public void activate(OnLocationChangedListener onLocationChangedListener) {

	}
	//定位变化时回调的方法
	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		if(null == amapLocation||null==mapView){
			return;
		}
		// Captured before isFirstLoc is cleared below, so the camera move further down still runs
		// on this same first fix.
		boolean firstFix=isFirstLoc;
		// Only the first successful fix sets the location style, records the user's own position,
		// starts the first search and recenters the map.
		if(isFirstLoc&&amapLocation.getErrorCode()==0){
			// activate and deactivate are empty, so the map gets no location pushed through this
			// source.
			aMap.setLocationSource(this);
			MyLocationStyle myLocationStyle = new MyLocationStyle();
			myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.friend_location_self));
			myLocationStyle.interval(1000);
			myLocationStyle.showMyLocation(true);
			aMap.setMyLocationStyle(myLocationStyle);
			selfLantitude=amapLocation.getLatitude();
			selfLongtitude=amapLocation.getLongitude();
			selfLatLng=new LatLng(selfLantitude,selfLongtitude);
			isFirstLoc=false;
			// animMove also clears the map overlays, and reverseGeoCode starts the first nearby
			// search around the user.
			animMove(new LatLonPoint(selfLatLng.latitude,selfLatLng.longitude));
			reverseGeoCode(selfLatLng);
		}
		// Every successful fix, not only the first, updates searchLatlonPoint; later fixes don't
		// start a search themselves.
		if (amapLocation != null) {
			if (amapLocation.getErrorCode() == 0) {
				LatLng mapLatLng=new LatLng(amapLocation.getLatitude(),amapLocation.getLongitude());
				searchLatlonPoint=new LatLonPoint(mapLatLng.latitude,mapLatLng.longitude);
				if(firstFix){
					// On the first fix the camera also jumps to zoom 16 at the fix, after animMove
					// was called above.
					aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mapLatLng, 16));
				}
			} else {
				// A failed fix leaves isFirstLoc true, so the next successful fix still runs the
				// one-time setup.
				LogUtils.e("AmapErr", "定位失败," + LocationException.getErrorMsg(amapLocation.getErrorCode()) + ": " + amapLocation.getErrorInfo());
			}
		}
	}

	@Override
	public void deactivate() {

	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
		onPoiResult(regeocodeResult,i);
	}

	@Override
	public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

	}

	@Override
	public void onTouch(MotionEvent motionEvent) {
		// Only the finger release counts; drags and presses in between are ignored.
		if(motionEvent.getAction()==MotionEvent.ACTION_UP){
			// The screen position of the map centre is taken from the map view on the first release.
			if(relativeCenterPoint==null){
				// For a 1080 by 1500 map view this is (540, 750); it is computed once and reused
				// for all later moves.
				relativeCenterPoint=new Point(mapView.getWidth()/2,mapView.getHeight()/2);
			}
			onViewMove();
		}
	}

	@Override
	public void onBackWithPoiInfo() {
		if(aMap!=null&&adapter!=null){
			// The capture of the current map view is delivered asynchronously to the callback
			// below.
			aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
				@Override
				public void onMapScreenShot(final Bitmap bitmap) {
					RunTimePermissionUtils.onStorage(getActivity(), new PermissionCallback() {
						@Override
						public void onPermissionSucess() {
							// The name comes from the current time in milliseconds; the full path
							// under Constant.IMAGE_TEMP is returned as "key-string".
							String photoName=System.currentTimeMillis()+".jpg";
							Drawable drawable=getResources().getDrawable(R.drawable.friend_location);
							if(drawable!=null){
								// The marker resource is cast to BitmapDrawable so its bitmap can
								// be drawn over the screenshot.
								BitmapDrawable bd=(BitmapDrawable)drawable;
								BitmapUtils.saveBitmap(mergeBitmap(bitmap,bd.getBitmap()),60,Constant.IMAGE_TEMP,photoName);
							}else{
								BitmapUtils.saveBitmap(bitmap,60,Constant.IMAGE_TEMP,photoName);
							}
							PoiItem selectTtem=adapter.getSelectItem();
							Intent intent=new Intent();
							// The adapter's selected item goes back as "key-bean"; after RESULT_OK
							// is set, the back press closes this screen.
							intent.putExtra("key-bean",selectTtem);
							intent.putExtra("key-string",Constant.IMAGE_TEMP+photoName);
							getActivity().setResult(Activity.RESULT_OK,intent);
							getActivity().onBackPressed();
						}

						@Override
						public void onPermissionFailure() {

						}
					});
				}
				@Override
				public void onMapScreenShot(Bitmap bitmap, int i) {

				}
			});
		}
	}

	/**
	 * 把图片重叠合并为一张图片
	 */
	private Bitmap mergeBitmap(Bitmap background, Bitmap foreground) {
		// If either bitmap is null, the background is returned unchanged, which may itself be
		// null.
		if (background == null || foreground == null)
			return background;
		int bgWidth = background.getWidth();
		int bgHeight = background.getHeight();
		int fgWidth = foreground.getWidth();
		int fgHeight = foreground.getHeight();
		Bitmap resultBitmap = Bitmap.createBitmap(bgWidth, bgHeight, background.getConfig());
		Canvas canvas = new Canvas(resultBitmap);
		Matrix matrix=new Matrix();
		canvas.drawBitmap(background, matrix, null);
		// Centres the foreground horizontally, with its bottom edge on the middle row; for a 1080
		// by 1500 background and a 60 by 90 marker it is drawn at left 510, top 660.
		canvas.drawBitmap(foreground, (bgWidth - fgWidth) / 2, bgHeight / 2 - foreground.getHeight(), null);
		return resultBitmap;
	}

	@Override
	public void onViewMove() {
		// Relies on relativeCenterPoint, which onTouch sets before calling here; the screen centre
		// is converted to map coordinates to centre the search.
		reverseGeoCode(aMap.getProjection().fromScreenLocation(relativeCenterPoint));
		if (objectAnimator != null) {
			objectAnimator.start();
		}
		setLoadViewVisible(true,false,false);
		// Old results are cleared and the adapter refreshed, so stale places vanish while the
		// loading view shows.
		infoList.clear();
		notifyDataSetChanged(0);
	}

	@Override
	public void setLoadViewVisible(boolean loading, boolean showError ,boolean showNoData) {
		if(loadView!=null){
			loadView.setVisible(loading,showError,showNoData);
			// For example (false, false, true) shows no-data and leaves isClick false, so only a
			// populated list allows sending.
			isClick=!loading&&!showError&&!showNoData;
		}
	}

	@Override
	public void onPoiResult(RegeocodeResult regeocodeResult, int i) {
		// Counts as success only with a non-null result and address and the success code; anything
		// else shows no-data.
		if(regeocodeResult!=null&&regeocodeResult.getRegeocodeAddress()!=null&&i==AMapException.CODE_AMAP_SUCCESS){
			List<PoiItem> items = regeocodeResult.getRegeocodeAddress().getPois();
			if (items != null && !items.isEmpty()) {
				// Adds a synthetic first entry titled "[位置]" with an empty id and the first POI's
				// point and snippet; 3 POIs give a list of 4.
				PoiItem poiItem_self = new PoiItem("", items.get(0).getLatLonPoint(), "[位置]",
						items.get(0).getSnippet());
				infoList.add(poiItem_self);
			}
			// A null POI list leaves the load view in whatever state it had, while an empty list
			// shows no-data.
			if (items != null) {
				infoList.addAll(regeocodeResult.getRegeocodeAddress().getPois());
				if (items.isEmpty()) {
					setLoadViewVisible(false, false,true);
				} else {
					setLoadViewVisible(false, false,false);
				}
			}
		}else{
			setLoadViewVisible(false,false,true);
		}
		// Refreshes the adapter with position 0 selected, which is the synthetic entry whenever
		// one was added.
		notifyDataSetChanged(0);
	}

	@Override
	public void notifyDataSetChanged(int selectPosition) {
		if(adapter!=null){
			adapter.notifyDataSetChanged(selectPosition);
		}
	}

	@Override
	public void reverseGeoCode(LatLng latLng) {
		// The search is centred on the latLng passed in.
		searchLatlonPoint=new LatLonPoint(latLng.latitude,latLng.longitude);
		// Despite the method's name, this starts a POI search, not a geocode request.
		doSearchQuery();
	}

	@Override
	public void onClick(int position, PoiItem poiInfo) {
		if(poiInfo!=null){
			animMove(poiInfo.getLatLonPoint());
		}
	}

	protected void doSearchQuery() {
		LogUtils.i("兴趣地点搜索~");
		// 初始化 POI 查询
		query = new PoiSearch.Query("", searchType, "");
		query.setCityLimit(true);
		// Asks for the first page of up to 20 results, sorted by distance.
		query.setPageSize(20);
		//设置查第一页
		query.setPageNum(1);
		//默认按距离排序
		query.setDistanceSort(true);
		if (searchLatlonPoint != null) {
			try {
				// If construction throws, the search is skipped silently and the load view keeps
				// its current state.
				poiSearch = new PoiSearch(mActivity, query);
			} catch (AMapException e) {
				return;
			}
			poiSearch.setOnPoiSearchListener(this);
			// Limits the search to a circle of searchBound metres, 3000 by default, around
			// searchLatlonPoint.
			poiSearch.setBound(new PoiSearch.SearchBound(searchLatlonPoint, searchBound, true));
			// Results arrive asynchronously through onPoiSearched on this fragment.
			poiSearch.searchPOIAsyn();
		}
	}

	@Override
	public void onPoiSearched(PoiResult poi, int rcode) {

	}

	@Override
	public void onPoiItemSearched(PoiItem poiItem, int i) {

	}

	@Override
	public void animMove(LatLonPoint point) {
		if(aMap!=null){
			// Target the point at zoom 18 with a 30 degree tilt and bearing 0.
			CameraUpdate update = CameraUpdateFactory.newCameraPosition(
					new CameraPosition(new LatLng(point.getLatitude(), point.getLongitude()), 18, 30, 0));
			aMap.animateCamera(update);
			// Clearing removes everything drawn on the map; the fixed centre pin is an ImageView
			// and is not affected.
			aMap.clear();
		}
	}

	@Override
	public void gotoLocation() {
		// Same reset as onViewMove, but centred on the user; selfLatLng must already be set by the
		// first fix.
		setLoadViewVisible(true,false,false);
		infoList.clear();
		notifyDataSetChanged(0);
		reverseGeoCode(new LatLng(selfLatLng.latitude, selfLatLng.longitude));
		animMove(new LatLonPoint(selfLatLng.latitude, selfLatLng.longitude));
	}

	@Override
	public void initSearch() {
		if(selfLatLng!=null){
			isSearch=true;
			// The overlay layout is shown over the map, and tapping it calls initNormal to leave
			// search mode.
			NoNullUtils.setVisible(replaceLayout,true);
			NoNullUtils.setVisible(searchBtn,false);
			if (searchLayout != null) {
				searchLayout.setSearch(true);
				SoftInputUtils.openSoftInput(getActivity());
			}
		}
	}

	@Override
	public void initNormal() {
		isSearch=false;
		SoftInputUtils.closedSoftInput(getActivity());
		if(searchLayout!=null){
			// The teardown runs 100 ms after the keyboard close request: it removes the child
			// fragment, hides the overlay and empties the search text.
			searchLayout.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(fragment!=null){
						removeFragment(fragment);
						fragment=null;
					}
					NoNullUtils.setVisible(replaceLayout,false);
					if(searchLayout!=null){
						searchLayout.setSearch(false);
						searchLayout.setText("");
					}
				}
			},100);
		}
	}

	@Override
	public void showSearchFragment() {
		SoftInputUtils.closedSoftInput(getActivity());
		if(searchLayout!=null){
			// An attached child fragment is reused with the new text and position; otherwise one
			// is created with them in a bundle.
			if(fragment!=null){
				fragment.setNewSearch(searchLayout.getText(),selfLatLng);
			}else{
				Bundle bundle=new Bundle();
				bundle.putString("key-string",searchLayout.getText());
				bundle.putParcelable("key-bean",selfLatLng);
				fragment=new LocationSearchFragment().newInstance(bundle);
				fragment.setOnClickSearchItemListener(this);
				replace(R.id.friend_location_select_replace,fragment);
			}
		}
	}

	@Override
	public void onClick(View view) {
		if(prsenter!=null){
			// Views are matched by identity against the fields bound in initView.
			if(view==location){
				prsenter.onClickLocation();
			}else if(view==searchLayout){
				// Opening search is blocked while results are loading or missing, the same gate
				// the send button uses.
				if(isClick){
					prsenter.onClickSearchLayout();
				}else{
					AlyToast.showWarningToast("请稍后~");
				}
			}else if(view==searchBtn){
				prsenter.onClickSearchBtn();
			}else if(view==replaceLayout){
				initNormal();
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// The search button shows only while the box holds text.
		if(!TextUtils.isEmpty(editable)){
			NoNullUtils.setVisible(searchBtn,true);
		}else{
			NoNullUtils.setVisible(searchBtn,false);
		}
	}

	@Override
	public void onClickSearchItem(final PoiItem poiInfo) {
		if(poiInfo==null){
			return;
		}
		// initNormal's teardown is posted with a 100 ms delay on the same view, so the 200 ms task
		// below runs after it.
		initNormal();
		if(searchLayout!=null){
			searchLayout.postDelayed(new Runnable() {
				@Override
				public void run() {
					animMove(poiInfo.getLatLonPoint());
					// The chosen item is not inserted itself; the list is rebuilt from a search
					// centred on its point.
					reverseGeoCode(new LatLng(poiInfo.getLatLonPoint().getLatitude(), poiInfo.getLatLonPoint().getLongitude()));
					if (objectAnimator != null) {
						objectAnimator.start();
					}
					setLoadViewVisible(true,false,false);
					infoList.clear();
					notifyDataSetChanged(0);
				}
			},200);
		}
	}

	@Override
	public void onBackPressed() {
		// In search mode, back only returns to the map view; otherwise finishAll closes the
		// screen.
		if(isSearch){
			initNormal();
		}else{
			finishAll();
		}
	}
}
