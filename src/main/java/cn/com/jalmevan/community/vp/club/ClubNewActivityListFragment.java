/*
 * Shows a pull-to-refresh list of recent activities, either for one school or nationwide, filtered
 * by a status type. Two fields drive every request: reallyschoolId (a school id, or "all" for
 * nationwide) and type2, which getRequestParem hands to CLubRequestUtils.getNewAcitityList.
 * Tapping the title opens an ActivitySiftDilog, and its selection comes back through setTitle,
 * which updates scope, filter and title text and then triggers a fresh pull-down load. Tapping an
 * item opens that activity's detail page.
 */
package cn.com.jalmevan.community.vp.club;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BasePullRecyclerViewFragment;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.community.CLubRequestUtils;
import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.model.activities.ActivityInfoBeanDataList;
import cn.com.jalmevan.community.vp.activities.ActivityAdapter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新活动列表
 */
public class ClubNewActivityListFragment extends BasePullRecyclerViewFragment implements View.OnClickListener {
    private ImageView mBackIV;
    private LinearLayout topTitle;
    private TextView mTopTitleTV;
    private ImageView mSearchIV;
    private TextView mCreateTV;
    private ActivityAdapter mdapter;


    /**
     * Filter labels for the sift dialog; created in onCreate because initView passes this same
     * list to the dialog, and filled on the first title tap.
     */
    private List<String> clubTypeList;

    /**
     * Scope chosen in the dialog: 0 means this school, any other value means nationwide.
     */
    private int type1;
    /**
     * Filter type sent with every request; starts at 1 until the dialog picks another.
     */
    private int type2 = 1;


    private ActivitySiftDilog activitySiftDilog;

    private String schoolId;
    /**
     * School id actually sent with requests; stays "all" (nationwide) unless a school id arrives
     * in the arguments.
     */
    private String reallyschoolId = "all";

    private CstDialog mClubFeeDialog;//添加学校提示



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clubTypeList = new ArrayList<>();
        if (bundle != null) {
            schoolId = bundle.getString("key-string");
            // A non-empty school id means the list opens scoped to that school.
            if (!TextUtils.isEmpty(schoolId)) {//存在是校内活动
                reallyschoolId = schoolId;
            }
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // From here on the dialog holds clubTypeList, and later selections are routed into
        // setTitle.
        activitySiftDilog = new ActivitySiftDilog(mActivity, clubTypeList, new ActivitySiftDilog.OnSelectListener() {
            @Override
            public void OnSeclected(int type1, int type2, String type2Name) {
                setTitle(type1, type2, type2Name);
            }
        });
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        View topView = mInflater.inflate(R.layout.club_layout_club_list_top, null);
        // Minimum height is a fifteenth of the screen height, e.g. 128 px on a 1920 px screen.
        topView.setMinimumHeight(Constant.SCREEN_HEIGHT / 15);
        mBackIV = topView.findViewById(R.id.img_back);

        topTitle = topView.findViewById(R.id.topbar_layout);
        LinearLayout.LayoutParams topTitleLayoutParams = (LinearLayout.LayoutParams) topTitle.getLayoutParams();
        // Leaves 200 px free to the right of the title block.
        topTitleLayoutParams.setMargins(0, 0, 200, 0);
        topTitle.setLayoutParams(topTitleLayoutParams);

        mTopTitleTV = topView.findViewById(R.id.tv_top_title);
        mSearchIV = topView.findViewById(R.id.iv_search);
        mCreateTV = topView.findViewById(R.id.tv_create_club);


        if (!TextUtils.isEmpty(schoolId)) {

            NoNullUtils.setText(mTopTitleTV, "本校•全部");
        } else {
            NoNullUtils.setText(mTopTitleTV, "全国.全部");
            // Resets to nationwide when no school id was passed.
            reallyschoolId = "all";
        }

        mBackIV.setOnClickListener(this);
        mTopTitleTV.setOnClickListener(this);

        NoNullUtils.setVisible(mSearchIV, false);
        NoNullUtils.setVisible(mCreateTV, false);

        topBanner.setCustomedTopBanner(topView);

        if (type1 == 1) {
            NoNullUtils.setText(mTopTitleTV, "全国•全部");
        }
    }


    private void setTitle(int type1, int type2, String type2Name) {
        this.type1 = type1;
        this.type2 = type2;
        String scope;
        // Example: type1 0 with schoolId "s1" sets reallyschoolId to "s1" and the title to "本校•"
        // plus the chosen name; type1 1 sets "all" and a "全国•" title.
        if (type1 == 0) {
            scope = "本校";
            // Choosing this school without a school id prompts the user to add one, and the reload
            // below then goes out with an empty school id.
            if (TextUtils.isEmpty(schoolId)) {
                showClubFeeDialog();
                reallyschoolId = "";
            } else {
                reallyschoolId = schoolId;
            }
        } else {
            scope = "全国";
            reallyschoolId = "all";
        }
        mTopTitleTV.setText(scope + "•" + type2Name);

        // Reloads the list, which builds its request from the reallyschoolId and type2 just set.
        onAutoPullDown();
    }

    private void showClubFeeDialog() {

        if (mClubFeeDialog == null) {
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
                    // The jump to the user info page happens only if the dialog was still showing
                    // when confirmed.
                    JumpUtils.toModifyUserInfoFragment(mActivity);
                }
            }
        });
        mClubFeeDialog.show();
    }


    @Override
    public BaseRecyclerViewAdapter getAdapter() {
        // list is supplied by the base class, and the adapter is also kept in mdapter.
        mdapter = new ActivityAdapter(this, list, false);
        return mdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return CLubRequestUtils.getNewAcitityList(reallyschoolId, type2);
    }

    @Override
    public Class getDataClass() {
        return ActivityInfoBeanDataList.class;
    }

    @Override
    public OnRecyclerViewItemClickListener getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<ActivityInfoBean>() {
            @Override
            public void onClick(int position, ActivityInfoBean bean) {
                JumpUtils.toActivDetailFragment(mActivity, bean.getActivityId());

            }
        };
    }

    /**
     * Adds the three fixed filter labels and shows the dialog; it runs only while the list is
     * empty, so the labels are added once.
     */
    private void requestClubTypeList() {
        clubTypeList.add("只看报名中的活动");
        clubTypeList.add("只看进行中的活动");
        clubTypeList.add("按赞助信息搜索");
        activitySiftDilog.setData(type1, type2, clubTypeList,schoolId);
        activitySiftDilog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_back) {
            finishFragment();
        } else if (id == R.id.tv_top_title) {
            if (clubTypeList == null || clubTypeList.isEmpty()) {
                requestClubTypeList();
            } else {
                // Later taps reuse the filled list and pass only the current selection and school
                // id.
                activitySiftDilog.setData(type1, type2,schoolId);
                activitySiftDilog.show();
            }

        }
    }

    @Override
    protected String getPageName() {
        return ClubEventStatistics.ClubNewActivityListFragment;
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }
}
