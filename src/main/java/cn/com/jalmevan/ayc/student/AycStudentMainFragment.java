/*
 * Builds the student home screen: a custom title bar, a header with a profile tip, four category
 * shortcuts and a banner slider, and a refreshable list of index tasks. When the recycler is set
 * up, requestAll loads the student info, the unread-message count and the banners, and onLoadOther
 * repeats that. Student info goes both into mStudentInfo and into the AycCommonData singleton,
 * which the task detail screen reads before signing up; onDetach resets that singleton. The
 * profile editor is launched with request code 209, and an OK result triggers onAutoPullDown to
 * reload.
 */
package cn.com.jalmevan.ayc.student;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.AycMessageMainFragment;
import cn.com.jalmevan.ayc.data.AycCommonData;
import cn.com.jalmevan.ayc.model.MessageCount;
import cn.com.jalmevan.ayc.model.task.IndexTaskInfo;
import cn.com.jalmevan.ayc.model.task.IndexTaskInfoDataList;
import cn.com.jalmevan.ayc.model.user.StudentInfo;
import cn.com.jalmevan.ayc.student.adapter.AycStudentMainTaskAdapter;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.banner.BannerHelper;
import cn.com.jalmevan.banner.BannerType;
import cn.com.jalmevan.banner.IBannerView;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.com.jalmevan.widget.autoslideview.CstComomSliderView;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;

import java.util.List;

public class AycStudentMainFragment extends OldBasePullRecyclerViewFragment<AycStudentMainTaskAdapter.TaskViewHolder, IndexTaskInfoDataList, IndexTaskInfo>
        implements View.OnClickListener, IBannerView {
    private ImageView iVClose;
    private ImageView ivAdd;
    private ImageView ivAycLeft, ivAycRight, ivAycRight2;
    private TextView tvAycTitle;
    private ImageView redPoint;
    private TextView tvUserTip;
    private LinearLayout llUserTip;
    private TextView tvProjAll, tvProjHot, tvProjNew, tvProjMoney;
    private CstComomSliderView sliderview;
    private StudentInfo mStudentInfo;
    private BannerHelper bannerHelper;

    @Override
    public void initToolBar() {
        // The shared toolbar is hidden because this layout has its own title bar, wired in
        // initTitle.
        setVisible(topBanner, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ayc_student_main;
    }

    @Override
    protected void addHeaderFooterView() {
        super.addHeaderFooterView();
        // The header is inflated separately, so its views are found on the header and not with the
        // fragment's findViewById.
        View header = View.inflate(mActivity, R.layout.ayc_header_student_main, null);
        llUserTip = (LinearLayout) header.findViewById(R.id.llUserTip);
        tvUserTip = (TextView) header.findViewById(R.id.tvUserTip);
        ivAdd = (ImageView) header.findViewById(R.id.ivAdd);
        iVClose = (ImageView) header.findViewById(R.id.iVClose);
        tvProjAll = (TextView) header.findViewById(R.id.tvProjAll);
        tvProjHot = (TextView) header.findViewById(R.id.tvProjHot);
        tvProjNew = (TextView) header.findViewById(R.id.tvProjNew);
        tvProjMoney = (TextView) header.findViewById(R.id.tvProjMoney);
        tvProjAll.setOnClickListener(this);
        tvProjHot.setOnClickListener(this);
        tvProjNew.setOnClickListener(this);
        tvProjMoney.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        iVClose.setOnClickListener(this);
        addHeaderView(header);
        sliderview = (CstComomSliderView) header.findViewById(R.id.sliderview);
        sliderview.setDefaultImage(R.drawable.ayc_default_ad_bg);
        // bannerHelper is created here with this fragment as the IBannerView; requestAll depends
        // on it. Banner results come back through showBannerView, into the slider returned by
        // getSideBaseView.
        bannerHelper = new BannerHelper(this, BannerType.BANNER_TYPE_AYC);
    }

    @Override
    protected void initRecylerView(RecyclerView recyclerView) {
        super.initRecylerView(recyclerView);
        // The title bar is set up before requestAll, so the red point exists when the message
        // count arrives.
        initTitle();
        requestAll();
    }

    private void initTitle() {
        redPoint = (ImageView) findViewById(R.id.redPoint);
        tvAycTitle = (TextView) findViewById(R.id.tvAycTitle);
        ivAycLeft = (ImageView) findViewById(R.id.ivAycLeft);
        ivAycRight = (ImageView) findViewById(R.id.ivAycRight);
        ivAycRight2 = (ImageView) findViewById(R.id.ivAycRight2);
        ivAycLeft.setOnClickListener(this);
        ivAycRight.setOnClickListener(this);
        ivAycRight2.setOnClickListener(this);
        tvAycTitle.setText("俺有才");
        ivAycRight.setImageResource(R.drawable.ayc_icon_user_center);
        //切换icon
        ivAycRight2.setImageResource(R.drawable.ayc_icon_message);
    }

    @Override
    public OldBaseRecyclerViewAdapter<AycStudentMainTaskAdapter.TaskViewHolder, IndexTaskInfo> getOldAdapter() {
        return new AycStudentMainTaskAdapter(mActivity, list);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return AycRequestParemUtils.getIndextTaskList();
    }

    @Override
    public Class<IndexTaskInfoDataList> getDataClass() {
        return IndexTaskInfoDataList.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<IndexTaskInfo> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<IndexTaskInfo>() {
            @Override
            public void onClick(int position, IndexTaskInfo indexTaskInfo) {
                if (indexTaskInfo == null) {
                    return;
                }

                Bundle bundle = new Bundle();
                // Opens the task detail screen with the task id under "key-id", the key
                // AycNewStudentTaskDetailFragment reads.
                bundle.putString("key-id", indexTaskInfo.getTaskId());
                JumpUtils.toAycCommonActivity(mActivity, bundle, AycNewStudentTaskDetailFragment.class.getName());
            }
        };
    }

    @Override
    protected void onLoadOther() {
        requestAll();
    }

    private void requestAll() {
        requestStudentInfo();
        requestRedPoints();
        bannerHelper.requestBanner();
    }

    private void requestStudentInfo() {
        // Uses TagRequestListner, while AycPkTaskDetailFragment uses LodingRequestListner.
        request(AycRequestParemUtils.getStudentInfo(), new BaseFragment.TagRequestListner<StudentInfo>(StudentInfo.class) {
            @Override
            public boolean onSuccess(StudentInfo bean) throws Exception {
                AycCommonData.getInstance().setStudentInfo(bean);
                mStudentInfo = bean;
                // Returns true directly instead of delegating to the base onSuccess.
                return true;
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // onEnd runs after success or failure, so the tip is refreshed either way. After a
                // failed first load, mStudentInfo is still null and the "add info" prompt shows.
                updateStudentInfoView();
            }
        });
    }

    private void updateStudentInfoView() {
        // There are three cases: no info shows the add prompt, full info hides the tip, and
        // partial info shows the complete-your-info prompt.
        if (mStudentInfo == null) {
            llUserTip.setVisibility(View.VISIBLE);
            tvUserTip.setText(R.string.ayc_add_user_info);
            return;
        }
        if (mStudentInfo.isFull()) {
            llUserTip.setVisibility(View.GONE);
        }else {
            llUserTip.setVisibility(View.VISIBLE);
            tvUserTip.setText(R.string.ayc_full_user_info);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 209 is the code used when opening the profile editor, both here and from the detail
        // screen. Saving there reloads the list and the student info.
        if (requestCode == 209 && resultCode == Activity.RESULT_OK) {
            onAutoPullDown();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivAdd) {
            JumpUtils.toAycCommonActivityForResult(mActivity, AycStudentUserInfoFragment.class.getName(), 209);
        } else if (id == R.id.iVClose) {
            // Hiding is local to this view; the next updateStudentInfoView call can show the tip
            // again.
            llUserTip.setVisibility(View.GONE);
        } else if (id == R.id.tvProjAll || id == R.id.tvProjHot || id == R.id.tvProjMoney || id == R.id.tvProjNew) {
            // Each category shortcut carries its category in its view tag. That tag is passed as a
            // string under "key-string" to AycStudentTaskFragment.
            String tag = view.getTag().toString();
            Bundle bundle = new Bundle();
            bundle.putString("key-string", tag);
            JumpUtils.toAycCommonActivity(mActivity, bundle, AycStudentTaskFragment.class.getName());
        } else if (id == R.id.ivAycRight) {
            Bundle bundle1 = new Bundle();
            // mStudentInfo is still null if the student info request has not succeeded, and it is
            // passed as is.
            bundle1.putParcelable("key-bean", mStudentInfo);
            JumpUtils.toAycCommonActivity(mActivity, bundle1, MyExperienceFragment.class.getName());
        } else if (id == R.id.ivAycRight2) {
            Bundle bundle2 = new Bundle();
            bundle2.putInt("key-int", 102);
            JumpUtils.toAycCommonActivity(mActivity, bundle2, AycMessageMainFragment.class.getName());
        } else if (id == R.id.ivAycLeft) {
            finishFragment();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Resets the shared AycCommonData singleton that requestStudentInfo filled when this home
        // screen detaches.
        AycCommonData.getInstance().clear();

    }

    private void requestRedPoints() {
        request(AycRequestParemUtils.getMessageCount(), new BaseFragment.TagRequestListner<MessageCount>(MessageCount.class) {
            @Override
            public boolean onSuccess(MessageCount bean) throws Exception {
                Log.d("requestRedPoints", "onSuccess() called with: bean = [" + bean + "]");
                // The red point on the message icon is shown exactly when the count reports new
                // messages.
                setVisible(redPoint, bean.haveNewMessage());
                return super.onSuccess(bean);
            }
        });
    }

    @Override
    public void showBannerView(List<BannerBean> list, String s) {
        // A null or empty banner list leaves the slider untouched, so it keeps the default image
        // set in addHeaderFooterView.
        if (list != null && list.size() > 0) {
            sliderview.setData(list);
        }
    }

    @Override
    public CstAutoSlideBaseView getSideBaseView() {
        return sliderview;
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        // Pulling up to load more is off, so the task list only refreshes by pulling down.
        return false;
    }
}
