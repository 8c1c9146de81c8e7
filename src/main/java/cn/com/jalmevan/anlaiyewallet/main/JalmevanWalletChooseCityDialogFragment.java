/*
 * A bottom-anchored dialog that walks the user through a three-level region pick: province, then
 * city, then district, each list fetched from the network by its parent id. One RecyclerView
 * adapter shows whichever level nowDepth points at. Tapping a row stores its id and label, clears
 * the levels below it and requests the next list; a tap at the last level builds an AddressBean,
 * passes it to the OnBackCallBack and closes. The three hint tabs above the list let the user jump
 * back to any level, and setHintView redraws them from the chosen ids and nowDepth after each
 * change.
 */
package cn.com.jalmevan.anlaiyewallet.main;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyewallet.model.AddressBean;
import cn.com.jalmevan.anlaiyewallet.model.AreaBean;
import cn.com.jalmevan.anlaiyewallet.utils.JalmevanWalletRequestParamUtils;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.widget.recyclerview.CommonAdapter;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;

import java.util.List;

public class JalmevanWalletChooseCityDialogFragment extends DialogFragment {

    private ImageView mCloseIV;
    private RecyclerView mAreaRV;
    private TextView mProvinceHintTV;
    private TextView mCityHintTV;
    private TextView mAreaHintTV;
    private CommonAdapter<AreaBean> mAdapter;

    //0.选择省份；1.选择城市；2.选择区域
    private int nowDepth = 0;

    /**
     * Read from the arguments in onCreate; when non-null, its ids seed the selection and decide
     * whether onCreateView preloads all three levels.
     */
    private AddressBean oldAddress;

    /**
     * Called only when a district row is tapped; when it is null the pick is dropped but the
     * dialog still closes.
     */
    private OnBackCallBack onBackCallBack;

    /**
     * Stores the address in the arguments under "address" so onCreate can read it back; a null
     * address gives a fresh pick that starts at the province list.
     */
    public static JalmevanWalletChooseCityDialogFragment newInstance(AddressBean oldAddress) {
        JalmevanWalletChooseCityDialogFragment fragment = new JalmevanWalletChooseCityDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("address", oldAddress);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnBackCallBack(OnBackCallBack onBackCallBack) {
        this.onBackCallBack = onBackCallBack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with its cached lists and selection, across activity recreation
        // instead of rebuilding it from the arguments.
        setRetainInstance(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            oldAddress = (AddressBean) bundle.getSerializable("address");
        }

        // The copied ids also act as the check-mark selection in bindData; nowDepth jumps to the
        // district level only when the province id is positive, so an old address with province id
        // 0 starts at the province list.
        if (oldAddress != null) {
            // 旧的数据
            provinceId = oldAddress.getProvinceId();
            province = oldAddress.getProvince();
            cityId = oldAddress.getCityId();
            city = oldAddress.getCity();
            areaId = oldAddress.getAreaId();
            area = oldAddress.getArea();
            if (oldAddress.getProvinceId() > 0) {
                nowDepth = 2;
            }
        }
    }

    /**
     * An id of 0 means nothing is chosen at that level; setHintView and the row check both rely on
     * this.
     */
    private int provinceId;
    private String province;

    private int cityId;
    private String city;

    private int areaId;
    private String area;

    /**
     * One cached list per level, filled by requestData responses; null until its request succeeds
     * and reset to null when a higher level changes, so a tab never shows the previous parent's
     * children.
     */
    private List<AreaBean> provinceList;
    private List<AreaBean> cityList;
    private List<AreaBean> districtList;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 设置Dialog的style为No title
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The gravity set on the next line is replaced by BOTTOM in onStart, which runs later.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.RIGHT | Gravity.TOP);
        View view = inflater.inflate(R.layout.fragment_choose_address, container, false);
        mCloseIV = view.findViewById(R.id.iv_close);
        mAreaRV = view.findViewById(R.id.rv_area);
        mProvinceHintTV = view.findViewById(R.id.tv_province_hint);
        mCityHintTV = view.findViewById(R.id.tv_city_hint);
        mAreaHintTV = view.findViewById(R.id.tv_area_hint);

        mAreaRV.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Tapping the empty area above the panel closes the dialog, the same as the close icon.
        view.findViewById(R.id.view_top_space).setOnClickListener(new View.OnClickListener() {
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

        // The adapter starts with provinceList, which is still null on a first open because the
        // fetch has not returned; requestData swaps in the real list later.
        mAreaRV.setAdapter(mAdapter = new CommonAdapter<AreaBean>(getActivity(), provinceList) {
            @Override
            public int getLayoutIdByType(int viewType) {
                return R.layout.anlaiyewallet_item_city_name;
            }

            @Override
            public void bindData(CommonViewHolder holder, final int position, final AreaBean item) {
                holder.setText(R.id.tv_name, item.getLabel());
                // A row gets the red check when its value equals the id chosen at the level on
                // screen; for example, at depth 1 with cityId 12, only the row whose value is 12
                // is marked.
                if ((nowDepth == 0 && item.getValue() == provinceId)
                        || (nowDepth == 1 && item.getValue() == cityId)
                        || (nowDepth == 2 && item.getValue() == areaId)) {
                    NoNullUtils.setTextViewDrawableRight(getActivity(), (TextView) holder.getView(R.id.tv_name), R.drawable.app_choosed_red);
                } else {
                    NoNullUtils.removeTextViewDrawable((TextView) holder.getView(R.id.tv_name));
                }

                holder.setOnItemClickListener(position, item, new CommonViewHolder.OnItemClickListener<AreaBean>() {
                    @Override
                    public void onItemClick(int position, AreaBean areaBean) {
                        // A new province invalidates the city and district, so both are cleared;
                        // nowDepth moves to 1 before requestData so the response's nowDepth ==
                        // depth test passes and the city list is shown.
                        if (nowDepth == 0) {
                            provinceId = areaBean.getValue();
                            province = areaBean.getLabel();

                            cityId = 0;
                            city = null;
                            areaId = 0;
                            area = null;

                            nowDepth = 1;
                            cityList = null;
                            districtList = null;
                            requestData(nowDepth, provinceId, true);
                        } else if (nowDepth == 1) {
                            cityId = areaBean.getValue();
                            city = areaBean.getLabel();

                            areaId = 0;
                            area = null;

                            nowDepth = 2;
                            districtList = null;
                            requestData(nowDepth, cityId, true);
                        } else if (nowDepth == 2) {
                            areaId = areaBean.getValue();
                            area = areaBean.getLabel();

                            if (onBackCallBack != null) {
                                onBackCallBack.onback(new AddressBean(province, provinceId, city, cityId, area, areaId));
                            }
                            dismissCst();

                        }
                    }
                });
            }
        });

        // The requests use the old address's province and city ids; isNotify is true only for the
        // level that equals nowDepth, so only that list reaches the adapter and the other two are
        // just cached.
        if (oldAddress != null && oldAddress.getProvinceId() != 0) {
            // 如果有历史地址，则三个列表都预先获取
            // 只有当前层级的列表刷新到适配器
            requestData(0, 0, nowDepth == 0);
            requestData(1, provinceId, nowDepth == 1);
            requestData(2, cityId, nowDepth == 2);
        } else {
            requestData(0, 0, true);
        }

        // Called before any response arrives so the tabs show the old address at once.
        setHintView();

        // The tab handlers only switch the shown list and do not clear selections, so returning to
        // provinces keeps the current city and district until a province row is tapped.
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

        return view;
    }

    /**
     * Runs each time the dialog becomes visible, after onCreateView, so the bottom gravity and
     * full width set here override the gravity set in onCreateView.
     */
    @Override
    public void onStart() {

        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onStart();
    }

    /**
     * The single close path used by the close icon, the top space and a completed pick.
     */
    public void dismissCst() {
        dismiss();
    }

    /**
     * depth decides which cached list receives the result; isNotify decides whether the adapter
     * shows it, if that level is still on screen. Responses can arrive in any order, so each one
     * writes only its own list.
     */
    private void requestData(final int depth, int parentId, final boolean isNotify) {
        RequestParem requestParem = JalmevanWalletRequestParamUtils.getJalmevanWalletDistrictList(parentId, 2);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<AreaBean>(AreaBean.class) {
            @Override
            public boolean onSuccess(List<AreaBean> entities) throws Exception {
                if (depth == 0) {
                    // 省份
                    provinceList = entities;
                    // The nowDepth == depth check means a late response for a level the user has
                    // already left only updates the cache.
                    if (isNotify && nowDepth == depth) {
                        mAdapter.setList(provinceList);
                    }
                } else if (depth == 1) {
                    // 城市
                    cityList = entities;
                    if (isNotify && nowDepth == depth) {
                        mAdapter.setList(cityList);
                    }
                } else if (depth == 2) {
                    // 区域
                    districtList = entities;
                    if (isNotify && nowDepth == depth) {
                        mAdapter.setList(districtList);
                    }
                }

                // Refreshes the tabs after every response; setHintView returns early once the
                // fragment is no longer added.
                setHintView();

                return super.onSuccess(entities);
            }

            @Override
            public void onEnd(ResultMessage result) {
                // On failure the message is toasted and the adapter is emptied, whichever level is
                // on screen.
                if (!result.isSuccess()) {
                    AlyToast.show(result.getMessage());
                    mAdapter.setList(null);
                    setHintView();
                }
                super.onEnd(result);
            }
        });
    }

    /**
     * Province id 0 shows only the province tab as "请选择"; a province with no city shows its name
     * plus a city "请选择"; with both chosen, all three tabs show, and the district tab shows its
     * name or "请选择". The tab at nowDepth then gets the red underline.
     */
    private void setHintView() {
        // Network callbacks can arrive after dismissal, when getResources and getActivity are no
        // longer usable.
        if (!isAdded()) return;
        if (provinceId == 0) {
            // 显示【请选择】，隐藏【城市】、【区域】提示文字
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
            // The district tab keeps the red text in both cases, while the province and city tabs
            // turn gray once chosen.
            if (!NoNullUtils.isEmpty(area)) {
                mAreaHintTV.setText(area);
            } else {
                mAreaHintTV.setText("请选择");
            }
            mAreaHintTV.setTextColor(Color.parseColor("#f93a2f"));
            mCityHintTV.setVisibility(View.VISIBLE);
            mAreaHintTV.setVisibility(View.VISIBLE);
        }

        if (nowDepth == 0) {
            NoNullUtils.setTextViewDrawableBottom(getActivity(), mProvinceHintTV, R.drawable.line_red_f93a2f_h3);
            NoNullUtils.removeTextViewDrawable(mCityHintTV);
            NoNullUtils.removeTextViewDrawable(mAreaHintTV);
        } else if (nowDepth == 1) {
            NoNullUtils.setTextViewDrawableBottom(getActivity(), mCityHintTV, R.drawable.line_red_f93a2f_h3);
            NoNullUtils.removeTextViewDrawable(mProvinceHintTV);
            NoNullUtils.removeTextViewDrawable(mAreaHintTV);
        } else {
            NoNullUtils.setTextViewDrawableBottom(getActivity(), mAreaHintTV, R.drawable.line_red_f93a2f_h3);
            NoNullUtils.removeTextViewDrawable(mProvinceHintTV);
            NoNullUtils.removeTextViewDrawable(mCityHintTV);
        }
    }

    public interface OnBackCallBack {
        void onback(AddressBean bean);
    }
}
