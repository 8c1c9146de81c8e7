/*
 * Shows a mentor's profile page from a MentorInfo passed in the fragment arguments, then loads up
 * to three of that mentor's tasks below it. onCreate reads the argument and derives uid from it.
 * initView binds the header and company views and fills them at once from that same object. The
 * reload hook requests the task list by uid, and the results flow into the shared listTaskInfos
 * list that a lazily built adapter renders; tapping a row opens the student task detail screen.
 */
package cn.com.jalmevan.ayc.tutor;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.task.ListTaskInfo;
import cn.com.jalmevan.ayc.model.task.ListTaskInfoList;
import cn.com.jalmevan.ayc.model.user.CompanyInfo;
import cn.com.jalmevan.ayc.model.user.MentorInfo;
import cn.com.jalmevan.ayc.student.AycNewStudentTaskDetailFragment;
import cn.com.jalmevan.ayc.student.adapter.AycThreeStudentTaskAdapter;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.ayc.view.CstExpandTextView;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BasePullAnyViewFragment;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.CircleImageView;
import cn.com.jalmevan.widget.FullyLinearLayoutManager;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class TutorHomeFragment extends BasePullAnyViewFragment {
    /**
     * Mentor id copied from the argument object in onCreate; it is the only input to the task-list
     * request and stays null if no arguments were supplied.
     */
    private String uid;
    private MentorInfo mentorInfo;
    private CircleImageView ivUserHead;
    private ImageView ivUserTag;
    protected TextView tvTutorName;
    private ImageView ivTutorIcon;
    private TextView tvUserDetail;
    private TextView tvCompanyName;
    private TextView tvHangye;
    private TextView tvGuimo;
    private CstExpandTextView tvCompany;
    private CstExpandTextView tvTutor;
    LinearLayout llOtherTaskParent;
    RecyclerView llOtherTask;

    private AycThreeStudentTaskAdapter aycStudentTaskAdapter;
    /**
     * Handed to the adapter when it is created; showOtherTaskList refills this same instance in
     * place and then notifies the adapter, instead of giving it a new list.
     */
    private List<ListTaskInfo> listTaskInfos = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mentorInfo and uid are set here so the header binding and the task request can use them;
        // the parcel is stored under the "key-bean" argument.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mentorInfo = bundle.getParcelable("key-bean");
            uid = mentorInfo.getId();
        }
    }

    @Override
    protected int getLayoutById() {
        return R.layout.ayc_fragment_tutor_home;
    }

    @Override
    protected void initView() {

        ivUserHead = (CircleImageView) findViewById(R.id.ivUserHead);
        ivUserTag = (ImageView) findViewById(R.id.ivUserTag);
        tvTutorName = (TextView) findViewById(R.id.tvTutorName);
        ivTutorIcon = (ImageView) findViewById(R.id.ivTutorIcon);
        tvUserDetail = (TextView) findViewById(R.id.tvUserDetail);

        tvCompanyName = (TextView) findViewById(R.id.tvCompanyName);
        tvHangye = (TextView) findViewById(R.id.tvHangye);
        tvGuimo = (TextView) findViewById(R.id.tvGuimo);
        tvCompany = (CstExpandTextView) findViewById(R.id.tvCompany);
        tvTutor = (CstExpandTextView) findViewById(R.id.tvTutor);

        llOtherTaskParent = (LinearLayout) findViewById(R.id.llOtherTaskParent);
        llOtherTask = (RecyclerView) findViewById(R.id.llOtherTask);

        // The header is filled from the argument object alone; no request is made for mentor
        // details, only for the task list.
        showMentorView(mentorInfo);
    }

    @Override
    public void onReloadData() {
        requestOtherTask();
    }

    private void requestOtherTask() {
        RequestParem requestParem = AycRequestParemUtils.getTutorTaskList(uid);
        // Limits the request to three tasks, so the section is a short preview.
        requestParem.put("pageSize", 3);
        request(requestParem, new BaseFragment.TagRequestListner<ListTaskInfoList>(ListTaskInfoList.class) {
            @Override
            public boolean onSuccess(ListTaskInfoList data) throws Exception {

                showOtherTaskList(data.getList());

                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // onLoadFinish runs in onEnd, after the base listener's own handling, so the
                // finishing step is kept out of the success path.
                onLoadFinish();
            }
        });
    }

    private void showOtherTaskList(List<ListTaskInfo> list) {
        // A null or empty result hides the whole section and leaves listTaskInfos and the adapter
        // untouched, so earlier rows stay only behind a hidden parent; for example, 3 returned
        // tasks show the section with 3 rows.
        boolean needShow = list != null && list.size() > 0;
        setVisible(llOtherTaskParent, needShow);


        if (needShow) {
            // The RecyclerView is configured and the adapter created only on the first non-empty
            // result; later results reuse them.
            if (this.aycStudentTaskAdapter == null) {
                llOtherTask.setNestedScrollingEnabled(false);
                FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(mActivity);
                layoutManager.setSmoothScrollbarEnabled(false);
                llOtherTask.setLayoutManager(layoutManager);
                aycStudentTaskAdapter = new AycThreeStudentTaskAdapter(mActivity, listTaskInfos);
                llOtherTask.setAdapter(aycStudentTaskAdapter);

                aycStudentTaskAdapter.setOnItemClickListner(new AycThreeStudentTaskAdapter.OnItemClickListner() {
                    @Override
                    public void onItemClick(ListTaskInfo taskInfo) {
                        // A null row item shows an error toast instead of opening details.
                        if (taskInfo == null) {
                            AlyToast.show("获取任务信息失败");
                            return;
                        }
                        toDetail(taskInfo.getId() + "");
                    }
                });
            }
            // Clear then addAll replaces the contents of the shared list, and notifyDataSetChanged
            // redraws every row because no finer change information is tracked.
            listTaskInfos.clear();
            listTaskInfos.addAll(list);
            aycStudentTaskAdapter.notifyDataSetChanged();

        }

    }

    private void toDetail(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("key-id", id);
        // Opens a generic host activity by the detail fragment's class name, with the task id
        // under "key-id".
        JumpUtils.toAycCommonActivity(mActivity, bundle, AycNewStudentTaskDetailFragment.class.getName());
    }


    private void showMentorView(MentorInfo mentorInfo) {
        // A null mentor leaves every header view at its layout default; a null company leaves only
        // the company intro, name and scale views unset.
        if (mentorInfo != null) {
            LoadImgUtils.loadImage(ivUserHead, mentorInfo.getAvatar());
            setVisible(ivUserTag, mentorInfo.isAuth());
            setTextView(tvTutorName, mentorInfo.getName());
            ivTutorIcon.setImageResource(mentorInfo.getLevelImage());
            setTextView(tvUserDetail, mentorInfo.getPositionInfo());
            // The minimum line count is set before the text on both expandable views, so each
            // reserves at least five lines.
            tvTutor.setMinLines(5);
            tvTutor.setText(mentorInfo.getBriefIntro());
            tvHangye.setText(mentorInfo.getIndustryInfoName());
            CompanyInfo companyInfo = mentorInfo.getCompany();
            if (companyInfo != null) {
                tvCompany.setMinLines(5);
                tvCompany.setText(companyInfo.getDescription());
                tvCompanyName.setText(companyInfo.getName());
                tvGuimo.setText(companyInfo.getScaleName());
            }
        }
    }

    @Override
    public void initToolBar() {
        // With no banner nothing is configured; otherwise the back arrow calls finishAll and the
        // right slot is cleared.
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            topBanner.setCentre(null, "主页", null);
            topBanner.setRight(null, null, null);
        }
    }

    @Override
    protected boolean firstShowLoding() {
        return false;
    }

}
