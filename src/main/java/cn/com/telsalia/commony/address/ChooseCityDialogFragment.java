/*
 * A dialog that walks the user through a four-level region picker (province, city, district, town)
 * and returns the chosen address through OnBackCallBack. Every level comes from the same district
 * endpoint, which is queried with the parent's code. The selected ids and names, the four cached
 * level lists and nowDepth are shared state. An item click stores the pick, clears the levels
 * below it, usually moves nowDepth down one level and requests that level, while a tab click only
 * moves nowDepth and swaps in a cached list. setHintView redraws the tab strip after each change,
 * and an address passed in has all its levels fetched up front so its tabs can be revisited.
 */
package cn.com.telsalia.commony.address;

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

import cn.com.jalmevan.bridge.yijinjing.ReceiverAddressBean;
import cn.com.jalmevan.commony.R;
import cn.com.telsalia.base.adapter.recyclerview.CommonViewHolder;
import cn.com.telsalia.base.adapter.recyclerview.CstCommonAdapter;
import cn.com.telsalia.commony.model.address.AreaBean;
import cn.com.telsalia.env.BaseUrlAddressYJJ;
import cn.com.telsalia.net.RequestParem;
import cn.com.telsalia.net.ResultMessage;
import cn.com.telsalia.net.SignNewRequestParem;
import cn.com.telsalia.net.ion.IonNetInterface;
import cn.com.telsalia.net.request.RequestListner;
import cn.com.telsalia.utils.NoNullUtils;
import cn.com.telsalia.widget.toast.AlyToast;

import java.util.List;

public class ChooseCityDialogFragment extends DialogFragment {
    private ImageView mCloseIV;
    private RecyclerView mAreaRV;
    /**
     * Province list filled by requestData with depth 0; it is still null when the adapter is first
     * built, so the recycler starts with no rows until the response arrives.
     */
    private List<AreaBean> provinceList;
    private CstCommonAdapter<AreaBean> mAdapter;
    /**
     * Also picks the level whose list is shown and underlined; onCreate sets it to 2 or 3 when an
     * old address with a district is passed in.
     */
    private int nowDepth = 0;
    /**
     * Lists for levels 1 to 3; a pick at a higher level sets the lower ones back to null, so a tab
     * click before the new response arrives hands the adapter a null list.
     */
    private List<AreaBean> cityList;
    private List<AreaBean> districtList;
    private List<AreaBean> townList;

    /**
     * Current selection per level; an id of 0 with a null name means that level is not chosen yet,
     * and setHintView uses the first such id to decide how many tabs to show.
     */
    private int provinceId;
    private String province;
    private int cityId;
    private String city;
    private int areaId;
    private String area;
    private int townId;
    private String town;
    private TextView mAreaHintTV;
    private TextView mCityHintTV;
    private TextView mProvinceHintTV;
    private TextView mTownHintTV;
    /**
     * Address given to newInstance, or null; read in onCreate to seed the selection and in
     * onCreateView to preload its levels.
     */
    private ReceiverAddressBean oldAddress;
    private OnBackCallBack onBackCallBack;

    /**
     * Stores the address under the "address" key that onCreate reads back; a null address opens
     * the picker empty at the province level.
     */
    public static ChooseCityDialogFragment newInstance(ReceiverAddressBean receiverAddressBean) {
        final ChooseCityDialogFragment chooseCityDialogFragment = new ChooseCityDialogFragment();
        final Bundle bundle = new Bundle();
        bundle.putSerializable("address", receiverAddressBean);
        chooseCityDialogFragment.setArguments(bundle);
        return chooseCityDialogFragment;
    }

    /**
     * Must be set before the user finishes a pick; with no callback, a final pick neither reports
     * the address nor closes the dialog.
     */
    public void setOnBackCallBack(OnBackCallBack onBackCallBack) {
        this.onBackCallBack = onBackCallBack;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it the cached lists and selection, across configuration
        // changes such as rotation.
        setRetainInstance(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            oldAddress = (ReceiverAddressBean) bundle.getSerializable("address");
        }
        if (oldAddress != null) {
            provinceId = oldAddress.getReceiveProvinceId();
            province = oldAddress.getReceiveProvince();
            cityId = oldAddress.getReceiveCityId();
            city = oldAddress.getReceiveCity();
            areaId = oldAddress.getReceiveAreaId();
            area = oldAddress.getReceiveArea();
            townId = oldAddress.getTownId();
            town = oldAddress.getTown();
            // Opens on the deepest level the old address reaches: the town list if it has a town,
            // the district list if it has a district, otherwise the province list.
            if (oldAddress.getTownId() > 0) {
                nowDepth = 3;
            } else if (oldAddress.getReceiveAreaId() != 0) {
                nowDepth = 2;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The RIGHT|TOP gravity set here is replaced with BOTTOM in onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setGravity(Gravity.RIGHT | Gravity.TOP);
        View view = inflater.inflate(R.layout.yjj_fragment_choose_address, container, false);
        mCloseIV = view.findViewById(R.id.yjj_iv_close);
        mAreaRV = view.findViewById(R.id.yjj_rv_area);
        mProvinceHintTV = view.findViewById(R.id.yjj_tv_province_hint);
        mCityHintTV = view.findViewById(R.id.yjj_tv_city_hint);
        mAreaHintTV = view.findViewById(R.id.yjj_tv_area_hint);
        mTownHintTV = view.findViewById(R.id.yjj_tv_town_hint);
        mAreaRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The space above the list and the close icon both dismiss without calling back.
        view.findViewById(R.id.yjj_view_top_space).setOnClickListener(new View.OnClickListener() {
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
        // Built over provinceList, which is null on first creation; rows appear once a response
        // from requestData calls setList.
        mAreaRV.setAdapter(mAdapter = new CstCommonAdapter<AreaBean>(getActivity(), provinceList) {
            @Override
            public int getLayoutIdByType(int viewType) {
                return R.layout.yjj_item_city_name;
            }

            @Override
            public void bindData(CommonViewHolder holder, int position, final AreaBean bean) {
                holder.setText(R.id.yjj_tv_name, bean.getName());
                // Marks the row whose code equals the saved id for the level now shown; e.g. with
                // nowDepth 1 and cityId 110100, only the city row with code 110100 gets the mark.
                if ((nowDepth == 0 && bean.getCode() == provinceId) || (nowDepth == 1 && bean.getCode() == cityId) || (nowDepth == 2 && bean.getCode() == areaId)) {
                    NoNullUtils.setTextViewDrawableRight(getActivity(), (TextView) holder.getView(R.id.yjj_tv_name), R.drawable.app_choosed_red);
                } else {
                    NoNullUtils.removeTextViewDrawable((TextView) holder.getView(R.id.yjj_tv_name));
                }
                // Each click fills the current level and clears the ids, names and lists below it
                // so they cannot mix with the new parent. It then moves nowDepth down and fetches
                // the next level with the picked code as parent id.
                holder.setOnItemClickListener(position, bean, new CommonViewHolder.OnItemClickListener<AreaBean>() {
                    @Override
                    public void onItemClick(int position, AreaBean bean) {
                        if (nowDepth == 0) {
                            provinceId = bean.getCode();
                            province = bean.getName();
                            cityId = 0;
                            city = null;
                            areaId = 0;
                            area = null;
                            townId = 0;
                            town = null;
                            nowDepth = 1;
                            cityList = null;
                            districtList = null;
                            townList = null;
                            // Passing true lets the response replace the list at once, because
                            // nowDepth already equals the requested depth.
                            requestData(nowDepth, provinceId, true);
                        } else if (nowDepth == 1) {
                            cityId = bean.getCode();
                            city = bean.getName();
                            areaId = 0;
                            area = null;
                            townId = 0;
                            town = null;
                            nowDepth = 2;
                            districtList = null;
                            townList = null;
                            requestData(nowDepth, cityId, true);
                        } else if (nowDepth == 2) {
                            areaId = bean.getCode();
                            area = bean.getName();
                            townId = 0;
                            town = null;
                            townList = null;
                            // A district with no children ends the pick here and returns an
                            // address with no town (null, 0); otherwise the town level is loaded.
                            if (bean.getChildNum() == 0) {
                                if (onBackCallBack != null) {
                                    onBackCallBack.onback(new ReceiverAddressBean(province, provinceId, city, cityId, area, areaId, null, 0));
                                    dismissCst();
                                }
                            } else {
                                nowDepth = 3;
                                requestData(nowDepth, areaId, true);
                            }
                        } else if (nowDepth == 3) {
                            townId = bean.getCode();
                            town = bean.getName();
                            if (onBackCallBack != null) {
                                // A town is the deepest level, so a click here always finishes the
                                // pick when a callback is set.
                                onBackCallBack.onback(new ReceiverAddressBean(province, provinceId, city, cityId, area, areaId, town, townId));
                                dismissCst();
                            }
                        }
                    }
                });
            }
        });

        // Restores an earlier address by fetching every level down to its deepest one, each with
        // its parent's saved id. Only the request whose depth equals nowDepth shows its result;
        // the others just fill the caches. For a town address nowDepth is 3, so depths 0 to 2 are
        // cached and depth 3 is displayed.
        if (oldAddress != null && oldAddress.getTownId() != 0) {
            requestData(0, 0, nowDepth == 0);
            requestData(1, provinceId, nowDepth == 1);
            requestData(2, cityId, nowDepth == 2);
            requestData(3, areaId, nowDepth == 3);
        } else if (oldAddress != null && oldAddress.getReceiveAreaId() != 0) {
            requestData(0, 0, nowDepth == 0);
            requestData(1, provinceId, nowDepth == 1);
            requestData(2, cityId, nowDepth == 2);
        } else {
            requestData(0, 0, true);
        }

        // Draws the tabs from the saved selection before any response arrives.
        setHintView();


        // Tab clicks return to a level without clearing the selection below it; the list shown is
        // whatever is cached for that level, which may still be null.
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
        mTownHintTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nowDepth = 3;
                mAdapter.setList(townList);
                setHintView();
            }
        });


        return view;
    }

    @Override
    public void onStart() {
        // Runs each time the dialog starts and pins it to the bottom at full screen width.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onStart();
    }

    /**
     * Close path used by the close icon, the top space and both finishing picks.
     */
    public void dismissCst() {
        dismiss();
    }

    /**
     * Every level uses the same endpoint: the id parameter is the parent's code (0 for provinces),
     * and the response is a list of AreaBean children. The result is always cached by depth. It
     * reaches the adapter only if isNotify is true and the user is still on that level when it
     * arrives, so a late reply for a level already left does not replace the visible list.
     */
    private void requestData(final int depth, int pid, final boolean isNotify) {
        RequestParem baseRequestParem = SignNewRequestParem.get(BaseUrlAddressYJJ.PURCHASE_JAVA_URL + "/v1/yjj/order/app/query/district");
        baseRequestParem.put("id", pid);
        IonNetInterface.get().doRequest(baseRequestParem, new RequestListner<AreaBean>(AreaBean.class) {
            @Override
            public boolean onSuccess(List<AreaBean> areaBeanList) throws Exception {
                if (depth == 0) {
                    provinceList = areaBeanList;
                    if (isNotify && nowDepth == depth) {
                        mAdapter.setList(provinceList);
                    }
                } else if (depth == 1) {
                    cityList = areaBeanList;
                    if (isNotify && nowDepth == depth) {
                        mAdapter.setList(cityList);
                    }
                } else if (depth == 2) {
                    districtList = areaBeanList;
                    if (isNotify && nowDepth == depth) {
                        mAdapter.setList(districtList);
                    }
                } else if (depth == 3) {
                    townList = areaBeanList;
                    if (isNotify && nowDepth == depth) {
                        mAdapter.setList(townList);
                    }
                }
                // The tabs are redrawn after every response, whether it was shown or only cached.
                setHintView();
                return super.onSuccess(areaBeanList);
            }

            @Override
            public void onEnd(ResultMessage e) {
                // On failure the message is shown as a toast and the visible list is emptied,
                // whatever level the failed request was for.
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                    mAdapter.setList(null);
                    setHintView();
                }
                super.onEnd(e);
            }
        });
    }

    /**
     * Works in two passes. The first shows one tab per chosen level plus one prompt tab, placed at
     * the first id that is 0; the second underlines only the tab for nowDepth. E.g. with
     * provinceId set and cityId 0, the province tab shows its name in the normal colour, the city
     * tab shows the prompt in the highlight colour, and the district and town tabs are hidden.
     */
    private void setHintView() {
        if (provinceId == 0) {
            mProvinceHintTV.setText("请选择");
            mProvinceHintTV.setTextColor(Color.parseColor("#f93a2f"));
            mCityHintTV.setVisibility(View.GONE);
            mAreaHintTV.setVisibility(View.GONE);
            mTownHintTV.setVisibility(View.GONE);
        } else if (cityId == 0) {
            mProvinceHintTV.setText(province);
            mProvinceHintTV.setTextColor(Color.parseColor("#2f2f2f"));
            mCityHintTV.setText("请选择");
            mCityHintTV.setTextColor(Color.parseColor("#f93a2f"));
            mCityHintTV.setVisibility(View.VISIBLE);
            mAreaHintTV.setVisibility(View.GONE);
            mTownHintTV.setVisibility(View.GONE);
        } else if (areaId == 0) {
            mProvinceHintTV.setText(province);
            mProvinceHintTV.setTextColor(Color.parseColor("#2f2f2f"));
            mCityHintTV.setText(city);
            mCityHintTV.setTextColor(Color.parseColor("#2f2f2f"));
            mAreaHintTV.setText("请选择");
            mAreaHintTV.setTextColor(Color.parseColor("#f93a2f"));
            mAreaHintTV.setVisibility(View.VISIBLE);
            mTownHintTV.setVisibility(View.GONE);
        } else {
            mProvinceHintTV.setText(province);
            mCityHintTV.setText(city);
            mAreaHintTV.setText(area);
            mProvinceHintTV.setTextColor(Color.parseColor("#2f2f2f"));
            mCityHintTV.setTextColor(Color.parseColor("#2f2f2f"));
            mAreaHintTV.setTextColor(Color.parseColor("#2f2f2f"));
            if (!NoNullUtils.isEmpty(town)) {
                mTownHintTV.setText(town);
            } else {
                mTownHintTV.setText("请选择");
            }
            mTownHintTV.setTextColor(Color.parseColor("#f93a2f"));
            mAreaHintTV.setVisibility(View.VISIBLE);
            mTownHintTV.setVisibility(View.VISIBLE);
        }

        // nowDepth 3 falls to the last branch, as would any value above 3.
        if (nowDepth == 0) {
            NoNullUtils.setTextViewDrawableBottom(getActivity(), mProvinceHintTV, R.drawable.line_red_f93a2f_h3);
            NoNullUtils.removeTextViewDrawable(mCityHintTV);
            NoNullUtils.removeTextViewDrawable(mAreaHintTV);
            NoNullUtils.removeTextViewDrawable(mTownHintTV);
        } else if (nowDepth == 1) {
            NoNullUtils.setTextViewDrawableBottom(getActivity(), mCityHintTV, R.drawable.line_red_f93a2f_h3);
            NoNullUtils.removeTextViewDrawable(mProvinceHintTV);
            NoNullUtils.removeTextViewDrawable(mAreaHintTV);
            NoNullUtils.removeTextViewDrawable(mTownHintTV);
        } else if (nowDepth == 2) {
            NoNullUtils.setTextViewDrawableBottom(getActivity(), mAreaHintTV, R.drawable.line_red_f93a2f_h3);
            NoNullUtils.removeTextViewDrawable(mProvinceHintTV);
            NoNullUtils.removeTextViewDrawable(mCityHintTV);
            NoNullUtils.removeTextViewDrawable(mTownHintTV);
        } else {
            NoNullUtils.setTextViewDrawableBottom(getActivity(), mTownHintTV, R.drawable.line_red_f93a2f_h3);
            NoNullUtils.removeTextViewDrawable(mProvinceHintTV);
            NoNullUtils.removeTextViewDrawable(mCityHintTV);
            NoNullUtils.removeTextViewDrawable(mAreaHintTV);
        }
    }

    /**
     * Receives the finished address: province, city and district are set, and the town name and id
     * are set only when a town was picked.
     */
    public interface OnBackCallBack {
        void onback(ReceiverAddressBean receiverAddressBean);
    }

}
