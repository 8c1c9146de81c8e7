/*
 * Runs a location-picking screen. It starts an AMap location client when the view is built, fills
 * a list with nearby POIs from onPoiResult, and returns the chosen PoiItem to the host activity as
 * an OK result under "key-bean". The presenter switches the screen between normal and search mode
 * through initSearch and initNormal. In search mode a LocationSearchAFragment is placed in an
 * overlay container, and its item clicks come back through onClickSearchItem. The isClick flag,
 * kept by setLoadViewVisible, stops the user from entering search while the load view shows
 * progress, an error or no data.
 */
package cn.com.jalmevan.community.vp.release;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.im.location.ILocationSelectContractA;
import cn.com.jalmevan.im.location.LocationSearchAFragment;
import cn.com.jalmevan.im.location.LocationSelectAAdapter;
import cn.com.jalmevan.im.location.LocationSelectAPrsenter;
import cn.com.jalmevan.im.location.OnClickSearchItemAListener;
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
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance acts as the callback for several sources. initView registers it as the location
 * listener, text watcher and click listener, and passes it to the adapter.
 */
public class ReleaseSelectLocationAFragment extends BaseFragment implements ILocationSelectContractA.IView, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener,
        AMap.OnMapTouchListener, OnRecyclerViewItemClickListener<PoiItem>, View.OnClickListener, TextWatcher,
        OnClickSearchItemAListener {

    private RecyclerView recyclerView;
    private LocationSelectAAdapter adapter;
    private CstLoadView loadView;
    private CstSearchLayout searchLayout;
    private LocationSelectAPrsenter prsenter;
    /**
     * Set true in initSearch and false in initNormal; onBackPressed reads it to leave search mode
     * instead of finishing.
     */
    private boolean isSearch;
    /**
     * True only when the last setLoadViewVisible call passed false for all three states.
     */
    private boolean isClick;

    /**
     * While this is null, onTouch ignores finger-up events.
     */
    private Point relativeCenterPoint;

    private View replaceLayout;
    private TextView searchBtn;
    private LatLng selfLatLng;
    private double selfLongtitude;
    private double selfLantitude;
    private ObjectAnimator objectAnimator;
    /**
     * Created lazily by showSearchFragment and cleared in initNormal, so the next search after
     * leaving search mode builds a new one.
     */
    private LocationSearchAFragment fragment;

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setCenter("选择位置");
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Only finger-up calls onViewMove, so a drag on the map is handled once when it ends
        // rather than on every move event.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (relativeCenterPoint == null) {
                return;
            }
            onViewMove();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bbs_location_select_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        loadView = (CstLoadView) findViewById(R.id.friend_location_select_loadview);
        // Starting in the progress state also leaves isClick false until a result or error
        // arrives.
        setLoadViewVisible(true, false, false);
        recyclerView = (RecyclerView) findViewById(R.id.friend_location_select_recyclerview);

        searchLayout = (CstSearchLayout) findViewById(R.id.friend_location_select_search);
        replaceLayout = findViewById(R.id.friend_location_select_replace_layout);
        searchBtn = (TextView) findViewById(R.id.friend_location_select_search_btn);

        // The adapter is given infoList itself, so onPoiResult only appends to that list and then
        // notifies.
        adapter = new LocationSelectAAdapter(getActivity(), infoList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        searchLayout.addTextChangedListener(this);

        // If creating the client throws, locationClient stays null, the error state is shown and
        // no location request is started.
        try {
            locationClient = new AMapLocationClient(getActivity());
        } catch (Exception e) {
            setLoadViewVisible(false, true, false);
        }
        if (locationClient != null) {
            locationClient.setLocationListener(this);
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mLocationOption.setGpsFirst(true);
            locationClient.setLocationOption(mLocationOption);
            locationClient.startLocation();
        }
        prsenter = new LocationSelectAPrsenter(this);
        NoNullUtils.setOnClickListener(searchLayout, this);
        NoNullUtils.setOnClickListener(searchBtn, this);
        NoNullUtils.setOnClickListener(replaceLayout, this);
        if (searchLayout != null) {
            EditText et = searchLayout.getSearchEt();
            if (et != null) {
                // Every key event closes the soft keyboard. Enter runs the same presenter search
                // as the search button and returns true to consume the key; other keys return
                // false.
                et.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View view, int keyCode, KeyEvent event) {
                        SoftInputUtils.closedSoftInput(getActivity());
                        if (keyCode == KeyEvent.KEYCODE_ENTER && prsenter != null) {
                            prsenter.onClickSearchBtn();
                            return true;
                        }
                        return false;
                    }
                });
            }
        }
    }


    /**
     * Returns a new bitmap the size of one, with another drawn over it, centred horizontally, with
     * its bottom edge on the vertical middle. If either input is null, one is returned unchanged.
     * For example, with one at 100x100 and another at 20x30, another is drawn at x = (100 - 20) /
     * 2 = 40 and y = 50 - 30 = 20.
     */
    private Bitmap mergeBitmap(Bitmap one, Bitmap another) {
        if (one == null || another == null) {
            return one;
        }
        //获取第一张图片的宽高
        int width = one.getWidth();
        int height = one.getHeight();
        //根据第一张图片的宽高创建一个新的空白图片
        Bitmap bitmap = Bitmap.createBitmap(width, height, one.getConfig());
        //创建画布
        Canvas canvas = new Canvas(bitmap);
        //将第一张图画上去
        canvas.drawBitmap(one, new Matrix(), null);
        //将第二张图画上去(水平居中，底边位于中心)
        canvas.drawBitmap(another, (width - another.getWidth()) / 2, height / 2 - another.getHeight(), null);
        return bitmap;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // locationClient stays null when its constructor threw in initView, so the check is needed
        // here.
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }


    @Override
    public void gotoLocation() {

    }

    @Override
    public void setLoadViewVisible(boolean isProgress, boolean isException, boolean isNodata) {
        if (loadView != null) {
            loadView.setVisible(isProgress, isException, isNodata);
            // For example, (false, false, false) sets isClick true, while (false, true, false)
            // after a client error sets it false. Nothing changes when loadView is null.
            isClick = !isProgress && !isException && !isNodata;
        }
    }

    @Override
    public void reverseGeoCode(LatLng latLonPoint) {

    }

    @Override
    public void onClick(int position, PoiItem poiItem) {

    }


    private List<PoiItem> infoList = new ArrayList<>();
    private AMapLocationClient locationClient = null;
    private boolean isFirstLoc = true;

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

    }

    @Override
    public void onPoiResult(RegeocodeResult regeocodeResult, int rCode) {
        // Only a result with rCode 1000 and a non-null address is used. Any other code or a
        // missing address shows the no-data state.
        if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && rCode == 1000) {
            List<PoiItem> pois = regeocodeResult.getRegeocodeAddress().getPois();
            if (pois != null && !pois.isEmpty()) {
                // A placeholder entry with the first POI's coordinates and the title "不显示" goes at
                // the front, ahead of the real POIs.
                PoiItem first = new PoiItem("", pois.get(0).getLatLonPoint(), "不显示", "");
                // infoList is not cleared here, so each successful result appends to what is
                // already in the list.
                infoList.add(first);
                infoList.addAll(pois);
                setLoadViewVisible(false, false, false);
            } else {
                setLoadViewVisible(false, false, true);
            }
        } else {
            setLoadViewVisible(false, false, true);

        }
        // Runs on both the success and the no-data paths, with position 0 selected, which is the
        // placeholder after a successful result.
        notifyDataSetChanged(0);
    }

    @Override
    public void animMove(LatLonPoint latLonPoint) {

    }

    @Override
    public void notifyDataSetChanged(int selectPosition) {
        if (adapter != null) {
            adapter.notifyDataSetChanged(selectPosition);
        }

    }


    @Override
    public void onViewMove() {

    }

    @Override
    public void onBackWithPoiInfo() {
        if (adapter != null) {
            // The selected item is returned only after storage permission is granted. On refusal
            // nothing happens and the screen stays open.
            RunTimePermissionUtils.onStorage(getActivity(), new PermissionCallback() {
                @Override
                public void onPermissionSucess() {
                    selectedLocation(adapter.getSelectItem());
                }

                @Override
                public void onPermissionFailure() {

                }
            });

        }

    }


    @Override
    public void initSearch() {
        // Does nothing while selfLatLng is null. Otherwise it shows the overlay, hides the search
        // button until text is typed, and opens the keyboard.
        if (selfLatLng != null) {
            isSearch = true;
            NoNullUtils.setVisible(replaceLayout, true);
            NoNullUtils.setVisible(searchBtn, false);
            if (searchLayout != null) {
                searchLayout.setSearch(true);
                SoftInputUtils.openSoftInput(getActivity());
            }
        }
    }

    @Override
    public void initNormal() {
        isSearch = false;
        SoftInputUtils.closedSoftInput(getActivity());
        if (searchLayout != null) {
            // Removing the child fragment and resetting the layout run 100 ms after the
            // keyboard-close request, posted through the search layout.
            searchLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (fragment != null) {
                        removeFragment(fragment);
                        fragment = null;
                    }
                    NoNullUtils.setVisible(replaceLayout, false);
                    if (searchLayout != null) {
                        searchLayout.setSearch(false);
                        // Clearing the text fires afterTextChanged, which hides the search button
                        // again.
                        searchLayout.setText("");
                    }
                }
            }, 100);
        }
    }

    @Override
    public void showSearchFragment() {
        SoftInputUtils.closedSoftInput(getActivity());
        if (searchLayout != null) {
            // An existing search fragment is reused with the new query. Otherwise a new one is
            // created with the query under "key-string" and selfLatLng under "key-bean", and put
            // into the replace container.
            if (fragment != null) {
                fragment.setNewSearch(searchLayout.getText(), selfLatLng);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("key-string", searchLayout.getText());
                bundle.putParcelable("key-bean", selfLatLng);
                fragment = new LocationSearchAFragment().newInstance(bundle);
                fragment.setOnClickSearchItemListener(this);
                replace(R.id.friend_location_select_replace, fragment);
            }
        }
    }


    @Override
    public void onClick(View v) {
        if (prsenter != null) {
            if (v == searchLayout) {
                // Entering search is refused with a wait toast until the load view has left its
                // progress, error and no-data states.
                if (isClick) {
                    prsenter.onClickSearchLayout();
                } else {
                    AlyToast.showWarningToast("请稍后~");
                }
            } else if (v == searchBtn) {
                prsenter.onClickSearchBtn();
            } else if (v == replaceLayout) {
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
        // The search button is visible only while the field holds text.
        if (!TextUtils.isEmpty(editable)) {
            NoNullUtils.setVisible(searchBtn, true);
        } else {
            NoNullUtils.setVisible(searchBtn, false);
        }
    }

    @Override
    public void onClickSearchItem(PoiItem item) {
        // Null items are ignored. A chosen item leaves search mode and is returned straight away,
        // without the storage-permission request that onBackWithPoiInfo makes.
        if (item != null) {
            initNormal();
            selectedLocation(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves search mode, and only finishes when search is not active.
        if (isSearch) {
            initNormal();
        } else {
            finishAll();
        }
    }

    /**
     * Puts the PoiItem under "key-bean", sets RESULT_OK on the hosting activity, and then triggers
     * that activity's back handling to close the screen.
     */
    private void selectedLocation(PoiItem poiInfo) {
        Intent intent = new Intent();
        intent.putExtra("key-bean", poiInfo);
        getActivity().setResult(getActivity().RESULT_OK, intent);
        getActivity().onBackPressed();
    }
}
