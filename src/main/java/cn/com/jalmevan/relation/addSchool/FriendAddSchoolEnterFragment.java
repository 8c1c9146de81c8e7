/*
 * Shows a school picker opened from either a guide flow or the friends page, filled with schools
 * near the device's location. onCreate reads the page type and whether the change-school hint
 * panel is shown, and picks one click action. That action is shared by the list, the
 * located-school header and the search fragment. initSuccessView binds views, builds the adapters
 * and a FriendAddSchoolEnterPresenter, then calls onReloadData. onReloadData asks the presenter
 * for the change status when the hint is shown, and for location once the runtime permission is
 * granted. Presenter callbacks switch the screen between the loading panel and the result list.
 */
package cn.com.jalmevan.relation.addSchool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.HeaderAndFooterWrapperAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.model.IBeanTypes;
import cn.com.jalmevan.relation.createClass.FriendSearchSchoolFragment;
import cn.com.jalmevan.relation.model.guide.GuideBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.PermissionCallback;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class FriendAddSchoolEnterFragment extends BaseLodingFragment implements FriendAddSchoolEnterContract.IView,IBeanTypes {

    private RecyclerView rvLocationResult;
    private CommonAdapter mAdapter;
    private HeaderAndFooterWrapperAdapter mHeaderFooterAdapter;
    private LinearLayout llLocationLoading;
    private LinearLayout llLocationResult;
    private FriendAddSchoolEnterContract.IPresenter mPrsenter;
    private TextView tvLocationStateHint;
    private ImageView ivLocationLoading;
    private ImageView ivLocationRefresh;
    private FriendSearchSchoolFragment mSearchFragment;
    /**
     * Page type read from the "key-int" argument and compared with the IBeanTypes constants to
     * choose the page name and the click action.
     */
    private int mType;
    /**
     * Set in onCreate and shared by the list adapter, the header view and the search fragment, so
     * all three perform the same action on a school.
     */
    private OnItemClickListener mOnItemClickListener;
    private TextView mySchoolTV;
    /**
     * Read from the "key-boolean" argument. It decides both the hint panel's visibility and
     * whether onReloadData requests the change status.
     */
    private boolean isDisplayHint = false;
    private LinearLayout llChangeSchoolHint;
    private TextView schoolHintTV;
    private TextView toChangeTV;

    @Override
    protected String getPageName() {
        // Every type other than the guide type gets the friends-page name.
        if(mType!= ORG_ADD_SCHOOOL_TYPE_GUIDE){
            return "朋友-添加学校";
        }
        return "引导页-选择学校";
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // For any mType other than ORG_ADD_SCHOOOL_TYPE_MAIN or ORG_ADD_SCHOOOL_TYPE_GUIDE,
            // mOnItemClickListener stays null and both list and header taps do nothing.
            mType = bundle.getInt("key-int");
            isDisplayHint = bundle.getBoolean("key-boolean");
            //学校引导页
            if (mType == ORG_ADD_SCHOOOL_TYPE_GUIDE) {

                mOnItemClickListener = new OnItemClickListener<GuideBean>() {
                    @Override
                    public void onItemClick(ViewGroup parent, View view, GuideBean guideBean, int position) {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        // The chosen school goes back to the caller as a Parcelable under
                        // "key-other" with RESULT_OK, and finishAll then closes the screen.
                        bundle.putParcelable("key-other", guideBean);
                        intent.putExtras(bundle);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        finishAll();
                    }

                    @Override
                    public boolean onItemLongClick(ViewGroup parent, View view, GuideBean guideBean, int position) {
                        return false;
                    }
                };

            } else if (mType == ORG_ADD_SCHOOOL_TYPE_MAIN) {
                //朋友页面-添加学校
                mOnItemClickListener = new OnItemClickListener<GuideBean>() {
                    @Override
                    public void onItemClick(ViewGroup parent, View view, GuideBean guideBean, int position) {
                        Jump2OrgActivity(guideBean);
                    }

                    @Override
                    public boolean onItemLongClick(ViewGroup parent, View view, GuideBean guideBean, int position) {
                        return false;
                    }
                };

            }

        }
    }

    private void Jump2OrgActivity(GuideBean guideBean) {
        // Navigates through JumpUtils with the school's value, then calls finishAll so this screen
        // does not stay behind.
        JumpUtils.toFriendOrgInfoByAddSchoolActivity(mActivity, guideBean.getValue(),1,true);
        finishAll();
    }

    @Override
    public void initToolBar() {
        // No toolbar setup happens when the page opts out of a toolbar or the banner is absent.
        if(!needToolBar()||topBanner==null){
            return;
        }

        topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });

        topBanner.setCentre(null,"修改学校",null);

        topBanner.setRight(null,null,null);

    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.friend_fragment_add_school_enter;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        llLocationLoading = (LinearLayout) findViewById(R.id.llLocationLoading);
        llLocationResult = (LinearLayout) findViewById(R.id.llLocationResult);
        rvLocationResult = (RecyclerView) findViewById(R.id.rvLocationResult);
        ivLocationLoading = (ImageView) findViewById(R.id.ivLocationLoading);
        ivLocationRefresh = (ImageView) findViewById(R.id.ivLocationRefresh);
        ivLocationRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReloadData();
            }
        });
        tvLocationStateHint = (TextView) findViewById(R.id.tvLocationStateHint);

        llChangeSchoolHint = (LinearLayout) findViewById(R.id.layout_change_hint_root);
        llChangeSchoolHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截点击，不传给下层视图
            }
        });
        mySchoolTV = (TextView) findViewById(R.id.tv_current_school);
        schoolHintTV = (TextView) findViewById(R.id.tv_change_hint);
        toChangeTV = (TextView) findViewById(R.id.to_change);
        // Visibility is set once from the argument. Afterwards only the toChange tap changes it,
        // by hiding the panel.
        if(isDisplayHint){
            llChangeSchoolHint.setVisibility(View.VISIBLE);
        }else{
            llChangeSchoolHint.setVisibility(View.GONE);
        }
        toChangeTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 llChangeSchoolHint.setVisibility(View.GONE);
            }
        });
        findViewById(R.id.headerSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new search fragment is created on each tap and given the same click listener,
                // so picking from search behaves like picking from the list.
                mSearchFragment = new FriendSearchSchoolFragment();
                mSearchFragment.setOnItemClickListener(mOnItemClickListener);
                turnNextFragment(mSearchFragment);
            }
        });
        mAdapter = new CommonAdapter<GuideBean>(mActivity, R.layout.friend_item_search_guide,null) {
            @Override
            public void convert(ViewHolder holder, GuideBean guideBean) {
                holder.setText(R.id.tvName, guideBean.getLabel());

            }

        };
        mAdapter.setOnItemClickListener(mOnItemClickListener);

        // The wrapper lets the located school appear as a header above the nearby list. The
        // wrapper, not mAdapter, is what the RecyclerView displays.
        mHeaderFooterAdapter = new HeaderAndFooterWrapperAdapter(mAdapter);
        rvLocationResult.setLayoutManager(new LinearLayoutManager(mActivity));
        rvLocationResult.setAdapter(mHeaderFooterAdapter);
        // The presenter is created here, before the first onReloadData call, because that call
        // uses it right away.
        mPrsenter = new FriendAddSchoolEnterPresenter(this,requestTag);
        onReloadData();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Forwards detach so the presenter stops location and clears its pending timeout.
        mPrsenter.onDetach();
    }

    private void setLoadingImageBg(int id){
        ivLocationLoading.setBackgroundResource(id);
    }

    private void startAnimation(){
        // Only an Animatable background can be started. setLoadingImageBg must run first so this
        // reads the new drawable.
        if (ivLocationLoading.getBackground() != null && ivLocationLoading.getBackground() instanceof Animatable) {
            ((Animatable) ivLocationLoading.getBackground()).start();
        }
    }

    private void stopAnim() {
        if (ivLocationLoading.getBackground() != null && ivLocationLoading.getBackground() instanceof Animatable) {
            ((Animatable) ivLocationLoading.getBackground()).stop();
        }
    }

    @Override
    public void onReloadData() {
        // The change-status request is independent of location and runs whether or not the
        // permission is granted.
        if (isDisplayHint) {
            mPrsenter.getFriendSchoolChangeEnable();
        }
        // Location starts only after the runtime permission is granted. Denial goes straight to
        // the rejected state without involving the presenter.
        RunTimePermissionUtils.onLocation(mActivity, new PermissionCallback() {
                @Override
                public void onPermissionSucess() {
                    mPrsenter.startLocation();
                }

                @Override
                public void onPermissionFailure() {
                    onLocationReject();
                }
            });

    }

    @Override
    public void onLocatinng() {
        showLocationLoadingView(true);
        setLoadingImageBg(R.drawable.friend_anim_location_loading);
        startAnimation();
        tvLocationStateHint.setText("定位中");
        // Refresh is disabled while locating so a second tap cannot arm another timeout and
        // request. The failure and rejection paths enable it again.
        ivLocationRefresh.setClickable(false);
    }

    @Override
    public void onLocationFail(String reson) {
        showLocationLoadingView(true);
        stopAnim();
        setLoadingImageBg(R.drawable.friend_icon_location_black);
        tvLocationStateHint.setText("定位不到城市，请手动选择");
        ivLocationRefresh.setClickable(true);
        // The toast carries the specific reason (SDK reason, network message or timeout text),
        // while the panel shows a fixed hint.
        AlyToast.show(reson);
    }

    @Override
    public void onLocationReject() {
        showLocationLoadingView(true);
        stopAnim();
        setLoadingImageBg(R.drawable.friend_icon_location_black);
        tvLocationStateHint.setText("请开启定位服务，并刷新重试");
        ivLocationRefresh.setClickable(true);
    }

    @Override
    public void onLocationSuccess(List<GuideBean> schooolList) {
        showLocationLoadingView(false);


        GuideBean guideBean = null;
        // The loop keeps the last selected entry. For example, with A(selected), B, C(selected),
        // the header shows C and the list keeps A and B.
        for (GuideBean schoolItem : schooolList) {
            if(schoolItem.isSelected()){
                guideBean  = schoolItem;
            }
        }

        // A new header is inflated on every successful result, and its refresh link reruns the
        // whole load.
        View headerView = mInflater.inflate(R.layout.friend_header_location_school, rvLocationResult,false);
        TextView tvSchoolName = headerView.findViewById(R.id.tvSchoolName);
        TextView tvRefresh = headerView.findViewById(R.id.tvRefresh);
        tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReloadData();
            }
        });
        if(guideBean!=null) {
            tvSchoolName.setText(guideBean.getLabel());
            final GuideBean finalBean = guideBean;
            headerView.findViewById(R.id.llLocalSchool).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The header calls the shared listener directly, with null parent and view
                        // and position 0. The listeners built in onCreate read only the bean.
                        mOnItemClickListener.onItemClick(null, null, finalBean, 0);

                    }
                }
            });
            // The selected school is removed from the list received from the presenter, so it
            // appears once, in the header.
            schooolList.remove(guideBean);
        }else{
            // With no selected school, the header only shows this text and gets no click handler.
            tvSchoolName.setText("当前位置无任何学校");
        }
        mHeaderFooterAdapter.setHeaderView(headerView);

        mAdapter.setDatas(schooolList);
    }

    @Override
    public void onChangeEnable(String schoolId, String schoolName, int status, String msg) {
        // When NoNullUtils.isEmpty reports the name empty, only the prefix label is shown.
        mySchoolTV.setText("当前学校："+(NoNullUtils.isEmpty(schoolName)?"":schoolName));
        schoolHintTV.setText(msg);
        // Only status 1 enables the change button. Any other value gives it the gray background
        // and disables it. The server message replaces the hint text in both cases.
        if(status==1){
            toChangeTV.setBackgroundResource(R.drawable.shape_rect_fff100_round_100);
            toChangeTV.setEnabled(true);
        }else{
            toChangeTV.setBackgroundResource(R.drawable.shape_rect_gray_f8f8f8_round_100);
            toChangeTV.setEnabled(false);
        }
    }

    private void showLocationLoadingView(boolean show) {
        // The loading panel and the result panel are exclusive: one is visible and the other is
        // gone.
        if (show) {
            llLocationLoading.setVisibility(View.VISIBLE);
            llLocationResult.setVisibility(View.GONE);
        } else {
            llLocationLoading.setVisibility(View.GONE);
            llLocationResult.setVisibility(View.VISIBLE);
        }
    }


}
