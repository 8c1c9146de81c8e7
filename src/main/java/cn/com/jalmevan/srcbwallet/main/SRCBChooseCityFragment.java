/*
 * Shows a bottom-sheet dialog where the user picks a province, then a city, then a district,
 * loading each level's list with the district-list request and returning the chosen names and ids
 * through OnBackCallBack. The id and label fields hold the current choice, nowDepth says which
 * level the single RecyclerView shows, and the three cached lists feed that adapter when a tab
 * header is tapped. Picking an item clears every lower level and requests the next list; a pick at
 * depth 2 calls the callback and dismisses. When the dialog is opened with an address whose
 * province id is positive, all three lists are requested at once and the district level is shown.
 */
package cn.com.jalmevan.srcbwallet.main;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyewallet.utils.JalmevanWalletRequestParamUtils;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.srcbwallet.model.AddressBean;
import cn.com.jalmevan.srcbwallet.model.AreaBean;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.widget.dialog.WaitDialog;
import cn.zalbetix.base.common.widget.recyclerview.CommonAdapter;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;

import java.util.List;

public class SRCBChooseCityFragment extends DialogFragment {
    protected View cacheView;

    /**
     * Ids of the current choice; setHintView treats 0 as "not chosen yet" for the province and the
     * city.
     */
    private int provinceId;
    private String province;
    private int cityId;
    private String city;
    private int areaId;
    private String area;


    private ImageView mCloseIV;
    private RecyclerView mAreaRV;
    private TextView mProvinceHintTV;
    private TextView mCityHintTV;
    private TextView mAreaHintTV;
    private OnBackCallBack onBackCallBack;

    private WaitDialog waitDialog;

    /**
     * Each list stays null until its response arrives; a new pick at a higher level sets the lower
     * lists back to null.
     */
    private List<AreaBean> provinceList;
    private List<AreaBean> cityList;
    private List<AreaBean> districtList;
    private CommonAdapter<AreaBean> mAdapter;

    // 当前选择层级：0 省，1 市，2 区县
    private int nowDepth = 0;
    /**
     * Address passed to newInstance; it may be null, in which case selection starts at the
     * province level.
     */
    private AddressBean oldAddress;

    /**
     * The address goes into the arguments as a Serializable so onCreate can read it back. The
     * callback is not stored there and must be set separately with setOnBackCallBack.
     */
    public static SRCBChooseCityFragment newInstance(@Nullable AddressBean address) {
        SRCBChooseCityFragment dialog = new SRCBChooseCityFragment();
        Bundle args = new Bundle();
        args.putSerializable("address", address);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnBackCallBack(OnBackCallBack onBackCallBack) {
        this.onBackCallBack = onBackCallBack;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            oldAddress = (AddressBean) args.getSerializable("address");
        }
        // The old address pre-fills all six selection fields. Only a positive province id moves
        // nowDepth to 2; for example, province 5, city 7 and area 9 open on the district tab with
        // area 9 ticked.
        if (oldAddress != null){
            provinceId = oldAddress.getProvinceId();
            province = oldAddress.getProvince();
            cityId = oldAddress.getCityId();
            city = oldAddress.getCity();
            areaId = oldAddress.getAreaId();
            area = oldAddress.getArea();
            if (oldAddress.getProvinceId() > 0){
                nowDepth = 2;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature has to be requested before the dialog gets its content, which
        // DialogFragment sets from the view returned here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        cacheView = inflater.inflate(getLayoutId(), container, false);
        initView(savedInstanceState);
        return cacheView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are set in onStart, where the dialog window exists: pinned to the
        // bottom, full width, with a transparent background so only the inflated layout is drawn.
        android.view.Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM; //设置底部显示
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root view slides up from below its own height when the view is first created.
        slideToUp(view);
    }

    protected int getLayoutId() {
        return R.layout.srcbwallet_fragment_choose_address;
    }

    protected void initView(Bundle savedInstanceState) {
        mCloseIV = (ImageView) cacheView.findViewById(R.id.iv_close);
        mAreaRV = (RecyclerView) cacheView.findViewById(R.id.rv_area);
        mProvinceHintTV = (TextView) cacheView.findViewById(R.id.tv_province_hint);
        mCityHintTV = (TextView) cacheView.findViewById(R.id.tv_city_hint);
        mAreaHintTV = (TextView) cacheView.findViewById(R.id.tv_area_hint);

        mAreaRV.setLayoutManager(new LinearLayoutManager(getActivity()));

        cacheView.findViewById(R.id.view_top_space).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissCst();
            }
        });

        mCloseIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissCst();
            }
        });

        // On first creation provinceList is still null here; the list reaches the adapter when the
        // depth-0 response arrives with isNotify true.
        mAreaRV.setAdapter(mAdapter = new CommonAdapter<AreaBean>(getActivity(), provinceList) {
            @Override
            public int getLayoutIdByType(int viewType) {
                return R.layout.srcbwallet_item_normal_select;
            }

            @Override
            public void bindData(CommonViewHolder holder, int position, AreaBean data) {
                holder.setText(R.id.tv_name, data.getLabel());
                // && binds tighter than ||, so each id is compared only at its own level. For
                // example, at nowDepth 1 with cityId 7, only the row whose value is 7 gets the red
                // tick.
                if (nowDepth == 0 && data.getValue() == provinceId || nowDepth == 1 && data.getValue() == cityId || nowDepth == 2 && data.getValue() == areaId) {
                    NoNullUtils.setTextViewDrawableRight(getActivity(), (TextView) holder.getView(R.id.tv_name), R.drawable.srcbwallet_app_choosed_red);
                } else {
                    NoNullUtils.removeTextViewDrawable((TextView) holder.getView(R.id.tv_name));
                }
                holder.setOnItemClickListener(position, data, new CommonViewHolder.OnItemClickListener<AreaBean>() {
                    @Override
                    public void onItemClick(int position, AreaBean data) {
                        // A province pick resets the city and area, drops the cached lower lists
                        // and loads the cities of that province straight into the adapter.
                        if (nowDepth == 0) {
                            provinceId = data.getValue();
                            province = data.getLabel();
                            cityId = 0;
                            city = null;
                            areaId = 0;
                            area = null;
                            nowDepth = 1;
                            cityList = null;
                            districtList = null;
                            requestData(nowDepth, provinceId, true);
                        } else if (nowDepth == 1) {
                            cityId = data.getValue();
                            city = data.getLabel();
                            areaId = 0;
                            area = null;
                            nowDepth = 2;
                            districtList = null;
                            requestData(nowDepth, cityId, true);
                        } else if (nowDepth == 2) {
                            areaId = data.getValue();
                            area = data.getLabel();
                            if (onBackCallBack != null) {
                                onBackCallBack.onback(new AddressBean(province, provinceId, city, cityId, area, areaId));
                            }
                            dismissCst();
                        }
                    }
                });
            }
        });

        // When an old address is being restored, the three lists are fetched in parallel with
        // parent ids 0, provinceId and cityId. Only the request whose depth equals nowDepth pushes
        // its list into the adapter, so the order of the responses does not change what is shown.
        if (oldAddress != null && oldAddress.getProvinceId() != 0){
            requestData(0, 0, nowDepth == 0);
            requestData(1, provinceId, nowDepth == 1);
            requestData(2, cityId, nowDepth == 2);
        } else {
            requestData(0, 0, true);
        }
        // Draws the tabs from the restored or empty selection before any response arrives.
        setHintView();
        // Tapping a tab sends no request: it only switches the adapter to the cached list for that
        // level and moves the underline.
        mProvinceHintTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nowDepth = 0;
                mAdapter.setList(provinceList);
                setHintView();
            }
        });
        mCityHintTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nowDepth = 1;
                mAdapter.setList(cityList);
                setHintView();
            }
        });
        mAreaHintTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nowDepth = 2;
                mAdapter.setList(districtList);
                setHintView();
            }
        });
    }

    /**
     * The vertical start of 1f RELATIVE_TO_SELF means one full view height below the end position.
     * fillAfter keeps the view at the end position after the 400 ms run.
     */
    public static void slideToUp(View view) {
        //参数依次为 x 轴起点、x 轴终点、y 轴起点、y 轴终点的类型和值
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.0f);
        slide.setDuration(400);
        slide.setFillAfter(true);
        slide.setFillEnabled(true);
        view.startAnimation(slide);
        slide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Receives the finished selection once a district row is tapped.
     */
    public interface OnBackCallBack {
        void onback(AddressBean data);
    }

    public void dismissCst() {
        dismiss();
    }

    /**
     * Creates one WaitDialog lazily and reuses it on every later call.
     */
    public void showWaitDialog(String forText) {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(getActivity());
        }
        waitDialog.show(forText, true, null);
    }

    /**
     * Cancels the wait dialog only if it exists and is currently showing.
     */
    public void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.cancel();
        }
    }

    /**
     * depth chooses which cached list the response fills (0 province, 1 city, 2 district), id is
     * the parent id (0 for the province list), and isNotify says whether the response also
     * replaces what the adapter shows.
     */
    private void requestData(final int depth, int id, final boolean isNotify) {
        RequestParem param = JalmevanWalletRequestParamUtils.getJalmevanWalletDistrictList(id, 3);
        IonNetInterface.get().doRequest(param, new RequestListner<AreaBean>(AreaBean.class) {

            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("加载中...");
            }

            @Override
            public boolean onSuccess(List<AreaBean> entityList) throws Exception {
                if (depth == 0) {
                    //获取省列表
                    provinceList = entityList;
                    if (isNotify) {
                        mAdapter.setList(provinceList);
                    }
                } else if (depth == 1) {
                    //获取城市
                    cityList = entityList;
                    if (isNotify) {
                        mAdapter.setList(cityList);
                    }
                } else if (depth == 2) {
                    //获取区县
                    districtList = entityList;
                    if (isNotify) {
                        mAdapter.setList(districtList);
                    }
                }
                // Tabs are redrawn after every response, because province and city labels may have
                // been restored before their lists arrived.
                setHintView();
                return super.onSuccess(entityList);
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                dismissWaitDialog();
                // On any failure the adapter list is cleared whatever the depth, and the cached
                // lists are left unchanged.
                if (!result.isSuccess()) {
                    AlyToast.show(result.getMessage());
                    mAdapter.setList(null);
                    setHintView();
                }
            }
        });
    }

    private void setHintView() {
        // A response can arrive after the fragment is detached; without this check getResources
        // below would throw.
        if (!isAdded()) return;
        // Tab text follows the selection. With no province, only the province tab shows a red
        // prompt. With a province but no city, the city tab shows the prompt. With both chosen,
        // the area tab is shown in red with the area name or the prompt.
        if (provinceId == 0) {
            mProvinceHintTV.setText("请选择");
            mProvinceHintTV.setTextColor(Color.parseColor("#f93a2f"));
            mCityHintTV.setVisibility(View.GONE);
            mAreaHintTV.setVisibility(View.GONE);
        } else if (cityId == 0) {
            mProvinceHintTV.setText(province);
            mProvinceHintTV.setTextColor(getResources().getColor(R.color.gray_2f2f2f));
            mCityHintTV.setText("请选择");
            mCityHintTV.setTextColor(Color.parseColor("#f93a2f"));
            mCityHintTV.setVisibility(View.VISIBLE);
            mAreaHintTV.setVisibility(View.GONE);
        } else {
            mProvinceHintTV.setText(province);
            mCityHintTV.setText(city);
            mProvinceHintTV.setTextColor(getResources().getColor(R.color.gray_2f2f2f));
            mCityHintTV.setTextColor(getResources().getColor(R.color.gray_2f2f2f));
            if (!NoNullUtils.isEmpty(area)) {
                mAreaHintTV.setText(area);
            } else {
                mAreaHintTV.setText("请选择");
            }
            mAreaHintTV.setTextColor(Color.parseColor("#f93a2f"));
            mCityHintTV.setVisibility(View.VISIBLE);
            mAreaHintTV.setVisibility(View.VISIBLE);
        }
        // The red underline marks the tab for nowDepth; any value other than 0 or 1 underlines the
        // area tab.
        if (nowDepth == 0) {
            NoNullUtils.setTextViewDrawableBottom(getActivity(), mProvinceHintTV, R.drawable.srcbwallet_line_red_f93a2f_h3);
            NoNullUtils.removeTextViewDrawable(mCityHintTV);
            NoNullUtils.removeTextViewDrawable(mAreaHintTV);
        } else if (nowDepth == 1) {
            NoNullUtils.setTextViewDrawableBottom(getActivity(), mCityHintTV, R.drawable.srcbwallet_line_red_f93a2f_h3);
            NoNullUtils.removeTextViewDrawable(mProvinceHintTV);
            NoNullUtils.removeTextViewDrawable(mAreaHintTV);
        } else {
            NoNullUtils.setTextViewDrawableBottom(getActivity(), mAreaHintTV, R.drawable.srcbwallet_line_red_f93a2f_h3);
            NoNullUtils.removeTextViewDrawable(mProvinceHintTV);
            NoNullUtils.removeTextViewDrawable(mCityHintTV);
        }
    }
}
