/*
 * Lets the user pick a place and returns the chosen POI to the host activity as the result. It
 * asks once for a fresh location fix at start-up and shows POIs through LocationSelectAdapter. It
 * switches between a normal mode and a search mode, and search mode hosts a child
 * LocationSearchFragment. View clicks and the Enter key go to the presenter, and the contract's
 * view methods (initSearch, showSearchFragment, initNormal, setLoadViewVisible, onBackWithPoiInfo)
 * change the screen. isSearch decides what Back does, isClick (taken from the load-view state)
 * gates entry into search, and fragment holds the child search screen until initNormal removes it.
 */
package cn.com.jalmevan.community.vp.release;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.im.location.ILocationSelectContract;
import cn.com.jalmevan.im.location.LocationSearchFragment;
import cn.com.jalmevan.im.location.LocationSelectAdapter;
import cn.com.jalmevan.im.location.LocationSelectPrsenter;
import cn.com.jalmevan.im.location.OnClickSearchItemListener;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.PermissionCallback;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.widget.CstSearchLayout;
import cn.com.jalmevan.widget.loadview.CstLoadView;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.tencent.lbssearch.httpresponse.Poi;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class ReleaseSelectLocationFragment extends BaseFragment implements
        ILocationSelectContract.IView, TencentLocationListener,
        TencentMap.OnMapClickListener,
        OnRecyclerViewItemClickListener<Poi>, View.OnClickListener,
        TextWatcher,
        OnClickSearchItemListener {

    private RecyclerView recyclerView;
    private CstLoadView loadView;
    private CstSearchLayout searchLayout;
    private View replaceLayout;
    /**
     * The adapter is built on this same list instance.
     */
    private List<Poi> infoList;
    private LocationSelectAdapter adapter;
    /**
     * isSearch is true between initSearch and initNormal. isClick is true only while the load view
     * shows no progress, error or empty state.
     */
    private boolean isSearch, isClick;
    private LocationSelectPrsenter prsenter;
    private TextView searchBtn;
    /**
     * Child search fragment. It is non-null only from its first showSearchFragment until
     * initNormal's delayed task removes it.
     */
    private LocationSearchFragment fragment;
    private boolean isFirstLoc = true;

    private TencentLocationManager mLocationManager = null;
    private ObjectAnimator objectAnimator;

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
    protected int getLayoutId() {
        return R.layout.bbs_location_select_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        loadView = findViewById(R.id.friend_location_select_loadview);
        // Starts with only the progress state showing, which leaves isClick false, so tapping the
        // search bar shows a wait toast until the load view is cleared.
        setLoadViewVisible(true, false, false);
        recyclerView = findViewById(R.id.friend_location_select_recyclerview);
        searchLayout = findViewById(R.id.friend_location_select_search);
        replaceLayout = findViewById(R.id.friend_location_select_replace_layout);
        searchBtn = findViewById(R.id.friend_location_select_search_btn);

        infoList = new ArrayList<>();

        // This fragment is also passed to the adapter as its listener.
        adapter = new LocationSelectAdapter(getActivity(), infoList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // afterTextChanged uses this watcher to show the search button only when there is text.
        searchLayout.addTextChangedListener(this);

        //定位
        try {
            // If construction throws, mLocationManager stays null and no request is made.
            mLocationManager = new TencentLocationManager(getActivity());
        } catch (Exception e) {
        }
        // Asks for a single GPS-first fix, delivered on the main looper to this listener. The
        // request is skipped when the manager could not be built.
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setGpsFirst(true);
        if (mLocationManager != null)
            mLocationManager.requestSingleFreshLocation(request, this, Looper.getMainLooper());

        prsenter = new LocationSelectPrsenter(this);

        NoNullUtils.setOnClickListener(searchLayout, this);
        NoNullUtils.setOnClickListener(searchBtn, this);
        NoNullUtils.setOnClickListener(replaceLayout, this);

        if (searchLayout != null) {
            EditText editText = searchLayout.getSearchEt();
            if (editText != null)
                editText.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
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


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Listener removal is tied to onDestroy. A location manager that was never created is
        // skipped.
        if (mLocationManager != null)
            mLocationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {

    }

    @Override
    public void animMove(LatLng latLngFromPixel) {

    }

    public void onLocationChanged(TencentLocation tencentLocation) {

    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    @Override
    public void onClick(int position, Poi poiInfo) {
    }

    @Override
    public void gotoLocation() {
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Does nothing while relativeCenterPoint is null.
        if (relativeCenterPoint == null) {
            return;
        }
        onViewMove();
    }

    @Override
    public void onViewMove() {
    }

    @Override
    public void onBackWithPoiInfo() {
        if (adapter != null) {
            // The selected item is returned only once storage permission is granted. If it is
            // refused, nothing happens and the screen stays open.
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
    public void onPoiResult(String status, int infocode) {
    }

    /**
     * Returns a new bitmap the size of first, with last drawn centred horizontally and its bottom
     * edge on first's vertical middle. For example, first 200x400 and last 40x60 gives left
     * (200-40)/2 = 80 and top 400/2-60 = 140, so the bottom sits at 200. If either input is null,
     * first is returned as it is.
     */
    private Bitmap mergeBitmap(Bitmap first, Bitmap last) {
        if (first == null || last == null) {
            return first;
        }
        int firstW = first.getWidth();
        int firstH = first.getHeight();

        Bitmap newb = Bitmap.createBitmap(firstW, firstH, first.getConfig());
        Canvas canvas = new Canvas(newb);
        canvas.drawBitmap(first, new Matrix(), null);

        canvas.drawBitmap(last, (first.getWidth() - last.getWidth()) / 2, firstH / 2 - last.getHeight(), null);

        return newb;
    }

    private Point relativeCenterPoint;

    @Override
    public void setLoadViewVisible(boolean showProgress, boolean showException, boolean showNodata) {
        if (loadView != null) {
            loadView.setVisible(showProgress, showException, showNodata);
            // isClick is only updated when the load view exists.
            isClick = !showException && !showProgress && !showNodata;
        }
    }

    @Override
    public void notifyDataSetChanged(int selectPosition) {
        if (adapter != null) {
            adapter.notifyDataSetChanged(selectPosition);
        }
    }

    private LatLng selfLatLng;

    @Override
    public void initSearch() {
        // Search mode is entered only when selfLatLng is set. Otherwise the call has no effect.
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
        // isSearch is cleared at once, so Back behaves normally straight away. The view reset
        // below runs 100 ms later.
        isSearch = false;
        SoftInputUtils.closedSoftInput(getActivity());
        if (searchLayout != null) {
            searchLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (fragment != null) {
                        removeFragment(fragment);
                        // Clearing the field makes the next showSearchFragment build a fresh
                        // search fragment instead of reusing this one.
                        fragment = null;
                    }
                    NoNullUtils.setVisible(replaceLayout, false);
                    if (searchLayout != null) {
                        searchLayout.setSearch(false);
                        searchLayout.setText("");
                    }
                }
            }, 100);
        }
    }

    private double selfLongtitude;
    private double selfLantitude;

    @Override
    public void showSearchFragment() {
        SoftInputUtils.closedSoftInput(getActivity());
        if (searchLayout != null) {
            // An existing search fragment is given the new query. Otherwise one is created with
            // the query and selfLatLng as arguments and shown in the replace container.
            if (fragment != null) {
                fragment.setNewSearch(searchLayout.getText(), selfLatLng);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("key-string", searchLayout.getText());
                bundle.putParcelable("key-bean", selfLatLng);
                fragment = new LocationSearchFragment().newInstance(bundle);
                fragment.setOnClickSearchItemListener(this);
                replace(R.id.friend_location_select_replace, fragment);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // All clicks are ignored until the presenter exists.
        if (prsenter != null) {
            if (v == searchLayout) {
                // Until loading has finished (isClick true), tapping the search bar only shows a
                // wait toast.
                if (isClick) {
                    prsenter.onClickSearchLayout();
                } else {
                    AlyToast.showWarningToast("请稍后~");
                }
            } else if (v == searchBtn) {
                prsenter.onClickSearchBtn();
            } else if (v == replaceLayout) {
                // Tapping the overlay layout shown during search leaves search mode.
                initNormal();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s)) {
            NoNullUtils.setVisible(searchBtn, true);
        } else {
            NoNullUtils.setVisible(searchBtn, false);
        }
    }

    @Override
    public void onClickSearchItem(Poi poiInfo) {
        // A null item is ignored. Otherwise search mode is closed and the item is returned at
        // once, with no permission check.
        if (poiInfo != null) {
            initNormal();
            selectedLocation(poiInfo);
        }
    }

    @Override
    public void reverseGeoCode(LatLng latLng) {

    }

    @Override
    public void onBackPressed() {
        // Back first leaves search mode; only a second Back outside search closes the screen.
        if (isSearch) {
            initNormal();
        } else {
            finishAll();
        }
    }

    private void selectedLocation(Poi poiInfo) {
        Intent intent = new Intent();
        // The result carries the POI's toString() text under "key-bean", not the object itself.
        // The activity is then closed through its own back handling.
        intent.putExtra("key-bean", poiInfo.toString());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().onBackPressed();
    }
}
