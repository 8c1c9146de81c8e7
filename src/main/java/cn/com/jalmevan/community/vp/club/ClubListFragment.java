/*
 * Shows a pull-to-refresh, paged list of clubs, filtered by scope (the user's school or
 * nationwide) and by club category. onCreate reads the scope and school from the arguments.
 * getRequestParem builds the list request from the current type1 and type2 fields, so every reload
 * uses the latest selection. Tapping the title loads the category list once and then opens
 * ClubSiftDialog. Its selection goes through setTitle, which updates the fields, the adapter mode
 * and the title, then starts a pull-down reload. The search and create buttons pass the school id
 * on to other screens.
 */
package cn.com.jalmevan.community.vp.club;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.community.CLubRequestUtils;
import cn.com.jalmevan.community.model.club.ClubDataSource;
import cn.com.jalmevan.community.model.club.ClubTypeBean;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBeanDataList;
import cn.com.jalmevan.community.vp.club.adapter.ClubListAdapter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.pullrecyclerview.RecyclerLinearDivider;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class ClubListFragment extends BasePullRecyclerViewFragment<ChannelInfoBeanDataList, ChannelInfoBean> implements View.OnClickListener {

    private ClubListAdapter mAdapter;
    private ImageView mBackIV;//返回
    private TextView mTopTitleTV;//头部标题
    private ImageView mSearchIV;//搜索
    private TextView mCreateTV;//创建
    /**
     * Built once in initView around clubTypeList, so it can only offer categories after
     * requestClubTypeList has filled that list.
     */
    private ClubSiftDialog clubSiftDialog;
    /**
     * Created on the first call to showClubFeeDialog and reused on later calls.
     */
    private CstDialog mClubFeeDialog;
    //社团列表类型：0-本校，1全国
    private int type1;

    /**
     * Empty string when the arguments lack it. An empty id makes choosing the school scope prompt
     * the user to add a school.
     */
    private String schoolId;
    private String schoolName;

    //社团类型列表
    private List<ClubTypeBean> clubTypeList = new ArrayList<>();

    //社团分类，0 表示全部
    private int type2 = 0;

    /**
     * Values of type1. getRequestParem compares against the literal 0, which equals
     * Type_My_School.
     */
    private static final int Type_My_School = 0;
    private static final int Type_All = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "key-int" leaves type1 at 0, so the list defaults to the user's school.
        if (bundle != null) {
            schoolId = bundle.getString("key-id", "");
            schoolName = bundle.getString("key-string", "");
            type1 = bundle.getInt("key-int");
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        View inflate = mInflater.inflate(R.layout.club_layout_club_list_top, null);
        // The banner is at least one fifteenth of the screen height, e.g. 120 px on a screen 1800
        // px tall.
        inflate.setMinimumHeight(Constant.SCREEN_HEIGHT / 15);
        mBackIV = inflate.findViewById(R.id.img_back);
        mTopTitleTV = inflate.findViewById(R.id.tv_top_title);
        mSearchIV = inflate.findViewById(R.id.iv_search);
        mCreateTV = inflate.findViewById(R.id.tv_create_club);
        mBackIV.setOnClickListener(this);
        mTopTitleTV.setOnClickListener(this);
        mSearchIV.setOnClickListener(this);
        mCreateTV.setOnClickListener(this);
        topBanner.setCustomedTopBanner(inflate);

        // Only the nationwide case overrides the title; the school case keeps the text inflated
        // from the layout.
        if (type1 == Type_All) {
            NoNullUtils.setText(mTopTitleTV, "全国•所有社团");
        }
    }

    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);
        // The dialog is given clubTypeList, the same list that requestClubTypeList fills later.
        // Its selection callback is the only caller of setTitle.
        clubSiftDialog = new ClubSiftDialog(mActivity, clubTypeList, new ClubSiftDialog.OnSelectListener() {
            @Override
            public void OnSeclected(int type1, int type2, String type2Name) {
                setTitle(type1, type2, type2Name);
            }
        });
    }

    @Override
    public BaseRecyclerViewAdapter<ChannelInfoBean> getAdapter() {
        mAdapter = new ClubListAdapter(mActivity, list, 1);
        // Adapter type is the inverse of type1: nationwide lists use adapter type 0 and school
        // lists use 1. setTitle keeps the same mapping.
        if (type1 == Type_All) {
            mAdapter.setType(0);
        } else {
            mAdapter.setType(1);
        }
        return mAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        recyclerView.addItemDecoration(new RecyclerLinearDivider(mActivity, 1, 2, getResources().getColor(R.color.app_bg)));
    }

    @Override
    public RequestParem getRequestParem() {
        // Scope 0 sends the school id and any other scope sends "all". Category 0 sends "all",
        // otherwise its number as text, e.g. type1=1, type2=3 gives ("all", "3").
        return CLubRequestUtils.getClubChannelList(type1 == 0 ? schoolId : "all", type2 != 0 ? type2 + "" : "all");
    }

    @Override
    public Class<ChannelInfoBeanDataList> getDataClass() {
        return ChannelInfoBeanDataList.class;
    }


    @Override
    protected void addHeaderFooterView() {
        super.addHeaderFooterView();

        View view = new View(mActivity);
        // Adds a 10 dp strip in the app background colour above the first club row.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(10));
        view.setBackgroundResource(R.color.app_bg);
        view.setLayoutParams(layoutParams);
        addHeaderView(view);
    }

    @Override
    public OnRecyclerViewItemClickListener<ChannelInfoBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<ChannelInfoBean>() {
            @Override
            public void onClick(int position, ChannelInfoBean item) {
                // Null rows are ignored instead of opening a club page.
                if (item != null) {
                    JumpUtils.toClubMainActivity(mActivity, item.getChannelId(), item.getClubOrgId());
                }
            }
        };
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finishFragment();
                break;
            case R.id.tv_top_title://筛选类型
                // The category list is fetched on the first title tap. requestClubTypeList opens
                // the dialog itself once data arrives, so this tap does not show it directly.
                if (clubTypeList == null || clubTypeList.isEmpty()) {
                    requestClubTypeList();
                } else {
                    // Preselects the current scope and category before showing the dialog.
                    clubSiftDialog.setData(this.type1,type2);
                    clubSiftDialog.show();
                }
                break;
            case R.id.iv_search://搜索
                JumpUtils.toClubSearchFragment(mActivity,schoolId);
                break;
            case R.id.tv_create_club://创建社团
                JumpUtils.toClubCreateFragment(mActivity,schoolId,schoolName);
                break;
        }
    }

    /**
     * 设置标题
     *
     * @param type1:0-本校，1全国
     * @param type2:社团分类
     * @param type2Name
     */
    private void setTitle(int type1, int type2, String type2Name) {
        // The selection is stored first because getRequestParem reads these fields during the
        // reload started at the end.
        this.type1 = type1;
        this.type2 = type2;
        String text = "";
        if (type1 == Type_My_School) {
            // The missing-school prompt appears only when the adapter exists and schoolId is
            // empty. The title update and reload below run either way.
            if (null != mAdapter) {
                mAdapter.setType(1);
                //点击本校时，判断有木有学校id,若没有则提示添加学校
                if (TextUtils.isEmpty(schoolId)) {
                    showClubFeeDialog();
                }
            }
            text = "本校";
        } else {
            if (null != mAdapter) {
                mAdapter.setType(0);
            }
            text = "全国";
        }
        // The title joins scope and category name with a dot, e.g. "全国" plus the chosen category
        // name.
        text += "•" + type2Name;
        mTopTitleTV.setText(text);
        // Starts a pull-down refresh so the list is requested again with the new type1 and type2.
        onAutoPullDown();
    }

    @Override
    protected void onLoad(String s) {
        super.onLoad(s);
    }

    @Override
    protected String getPageName() {
        return ClubEventStatistics.ClubListFragment;
    }

    //显示弹窗对话框
    private void showClubFeeDialog() {
        // The same instance is reconfigured on every call, so its listener always dismisses the
        // dialog that is showing.
        if (null == mClubFeeDialog) {
            mClubFeeDialog = new CstDialog(getActivity());
        }
        mClubFeeDialog.setTitleImitateIos("您还没有加入任何学校哦~", "");
        mClubFeeDialog.setSure("添加学校");
        mClubFeeDialog.setCancel("取消");
        mClubFeeDialog.setCanceledOnTouchOutside(true);
        mClubFeeDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickCancel() {
                if (mClubFeeDialog.isShowing()) {
                    mClubFeeDialog.dismiss();
                }
            }

            @Override
            public void onClickSure() {
                if (mClubFeeDialog.isShowing()) {
                    mClubFeeDialog.dismiss();
                    // Confirming closes the dialog and opens the user info editing screen.
                    JumpUtils.toModifyUserInfoFragment(mActivity);
                }
            }
        });
        mClubFeeDialog.show();
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    //请求社团类型列表
    private void requestClubTypeList() {
        ClubDataSource.getClubTypeList(new RequestListner<ClubTypeBean>(ClubTypeBean.class) {
            @Override
            public boolean onSuccess(List<ClubTypeBean> clubTypeBeanList) throws Exception {

                // A null or empty result leaves the cached list unchanged and shows no dialog, so
                // the next title tap requests again.
                if (clubTypeBeanList != null && !clubTypeBeanList.isEmpty()) {
                    clubTypeList.clear();
                    clubTypeList.addAll(clubTypeBeanList);

                    clubSiftDialog.setData(type1, type2, clubTypeList);
                    clubSiftDialog.show();
                }

                // After the dialog is shown, the base listener decides the return value.
                return super.onSuccess(clubTypeBeanList);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // A failure shows the server message as a warning toast. Success needs nothing
                // here because onSuccess has already opened the dialog.
                if (!resultMessage.isSuccess()) {
                    AlyToast.showWarningToast(resultMessage.getMessage());
                }
            }
        });
    }

}
