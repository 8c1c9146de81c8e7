/*
 * Abstract base for a task detail page: it inflates one layout, looks up each section's views in
 * initView, and fills a section when the matching ITaskDetailView method is called. onCreate reads
 * the task id from the "key-id" argument and builds a TaskDetailHelper with this fragment as its
 * view; onReloadData asks that helper to requestAll for the id. Each list section hides itself on
 * null or empty data and otherwise reuses one adapter over a field-held list that is cleared and
 * refilled on each call. Taps open the signed-up student list, the comment list, the mentor's home
 * page or, through the subclass's toDetail, another task.
 */
package cn.com.jalmevan.ayc;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.data.AycCommonData;
import cn.com.jalmevan.ayc.model.StudentRateTaskInfo;
import cn.com.jalmevan.ayc.model.task.ListTaskInfo;
import cn.com.jalmevan.ayc.model.task.PkTaskInfo;
import cn.com.jalmevan.ayc.model.task.TaskDetail;
import cn.com.jalmevan.ayc.model.user.CompanyInfo;
import cn.com.jalmevan.ayc.model.user.MentorInfo;
import cn.com.jalmevan.ayc.model.user.StudentBriefInfo;
import cn.com.jalmevan.ayc.student.AycTaskCommentFragment;
import cn.com.jalmevan.ayc.student.AycTaskStudentListFragment;
import cn.com.jalmevan.ayc.student.MyTaskListFragmentParent;
import cn.com.jalmevan.ayc.student.adapter.AycSignUserAdapter;
import cn.com.jalmevan.ayc.student.adapter.AycThreeStudentTaskAdapter;
import cn.com.jalmevan.ayc.student.helper.ITaskDetailView;
import cn.com.jalmevan.ayc.student.helper.TaskDetailHelper;
import cn.com.jalmevan.ayc.tutor.TutorHomeFragment;
import cn.com.jalmevan.ayc.view.CstExpandTextView;
import cn.com.jalmevan.ayc.view.SinglineTextFlowLayout;
import cn.com.jalmevan.base.BasePullAnyViewFragment;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.CircleImageView;
import cn.com.jalmevan.widget.FullyLinearLayoutManager;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public abstract class AycTaskDetailFragment extends BasePullAnyViewFragment implements View.OnClickListener, ITaskDetailView {
    private ImageView ivUserBj;
    private CircleImageView ivUserHead;
    protected TextView tvTutorName;
    private ImageView ivTutorIcon;
    private ImageView ivUserTag;
    private TextView tvUserDetail;
    private CstExpandTextView tvCompany;
    protected TextView tvTaskName;
    protected TextView tvTaskPrice;
    protected TextView tvTaskTime;
    protected TextView tvTaskType;
    protected TextView tvTaskEndTime;
    protected TextView tvTaskTotalNum;
    protected TextView tvTaskBmNum;
    protected TextView tvTaskCity;
    private CstExpandTextView tvTaskContent;
    private LinearLayout llPriceParent;
    private ImageView ivTaskState;
    private TextView tvTaskPkContent;
    private LinearLayout llPkContentParent;
    private LinearLayout llHarvetParent;
    private TextView tvHarvet;
    private LinearLayout llLightTaskParent;
    private SinglineTextFlowLayout sfTaskLight;
    private LinearLayout llBmParent;
    private TextView tvBmUserNum;
    private RecyclerView rvBmUser;
    private ImageView ivBmMore;
    private LinearLayout llBmMore;
    LinearLayout llComentParent;
    LinearLayout llTaskComment;
    TextView tvCommentMore;
    RecyclerView llOtherTask;
    LinearLayout llOtherTaskParent;

    private AycSignUserAdapter signUserAdapter;

    /**
     * Read from the "key-id" argument and passed on as "key-string" to the student list, comment
     * list and post-signup screens; stays null if the fragment has no arguments.
     */
    protected String taskId;
    /**
     * Set only in showTaskInfoView, so it is null until the task has loaded; the avatar tap checks
     * for that.
     */
    protected TaskDetail taskDetail;

    protected TaskDetailHelper taskDetailHelper;
    /**
     * Handed to the signup adapter once and then changed in place, so the adapter always sees the
     * latest students.
     */
    private List<StudentBriefInfo> studentBriefInfos = new ArrayList<>();
    /**
     * Same pattern as the student list, for the other-tasks adapter; showOtherTaskList's parameter
     * has the same name, hence the this. prefix there.
     */
    private List<ListTaskInfo> listTaskInfos = new ArrayList<>();
    private AycThreeStudentTaskAdapter aycStudentTaskAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            taskId = getArguments().getString("key-id");
        }
        // The helper receives this fragment as its ITaskDetailView.
        taskDetailHelper = new TaskDetailHelper(this);
    }

    @Override
    protected int getLayoutById() {
        return R.layout.ayc_fragment_task_detail;
    }

    @Override
    public void onReloadData() {
        // Reload every section for the current taskId.
        taskDetailHelper.requestAll(taskId);
    }

    @Override
    protected void initView() {
        ivUserBj = (ImageView) findViewById(R.id.ivUserBj);
        ivUserHead = (CircleImageView) findViewById(R.id.ivUserHead);
        // ivUserHead, llBmMore and tvCommentMore are the three views routed to onClick.
        ivUserHead.setOnClickListener(this);
        ivUserTag = (ImageView) findViewById(R.id.ivUserTag);
        tvTutorName = (TextView) findViewById(R.id.tvTutorName);
        ivTutorIcon = (ImageView) findViewById(R.id.ivTutorIcon);
        tvUserDetail = (TextView) findViewById(R.id.tvUserDetail);
        tvCompany = (CstExpandTextView) findViewById(R.id.tvCompany);
        tvTaskName = (TextView) findViewById(R.id.tvTaskName);
        tvTaskPrice = (TextView) findViewById(R.id.tvTaskPrice);
        tvTaskTime = (TextView) findViewById(R.id.tvTaskTime);
        tvTaskType = (TextView) findViewById(R.id.tvTaskType);
        tvTaskEndTime = (TextView) findViewById(R.id.tvTaskEndTime);
        tvTaskTotalNum = (TextView) findViewById(R.id.tvTaskTotalNum);
        tvTaskBmNum = (TextView) findViewById(R.id.tvTaskBmNum);
        tvTaskCity = (TextView) findViewById(R.id.tvTaskCity);
        tvTaskContent = (CstExpandTextView) findViewById(R.id.tvTaskContent);
        llPriceParent = (LinearLayout) findViewById(R.id.llPriceParent);
        ivTaskState = (ImageView) findViewById(R.id.ivTaskState);
        tvTaskPkContent = (TextView) findViewById(R.id.tvTaskPkContent);
        llPkContentParent = (LinearLayout) findViewById(R.id.llPkContentParent);
        llHarvetParent = (LinearLayout) findViewById(R.id.llHarvetParent);
        tvHarvet = (TextView) findViewById(R.id.tvHarvet);
        llLightTaskParent = (LinearLayout) findViewById(R.id.llLightTaskParent);
        sfTaskLight = (SinglineTextFlowLayout) findViewById(R.id.sfTaskLight);
        // Caps the highlight tags at 20 lines.
        sfTaskLight.setMaxLine(20);
        llBmParent = (LinearLayout) findViewById(R.id.llBmParent);
        tvBmUserNum = (TextView) findViewById(R.id.tvBmUserNum);
        rvBmUser = (RecyclerView) findViewById(R.id.rvBmUser);
        ivBmMore = (ImageView) findViewById(R.id.ivBmMore);
        llBmMore = (LinearLayout) findViewById(R.id.llBmMore);
        llBmMore.setOnClickListener(this);
        llComentParent = (LinearLayout) findViewById(R.id.llComentParent);
        llTaskComment = (LinearLayout) findViewById(R.id.llTaskComment);
        tvCommentMore = (TextView) findViewById(R.id.tvCommentMore);
        tvCommentMore.setOnClickListener(this);
        llOtherTaskParent = (LinearLayout) findViewById(R.id.llOtherTaskParent);
        llOtherTask = (RecyclerView) findViewById(R.id.llOtherTask);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llBmMore:
                Bundle bundle = new Bundle();
                // The student list and comment screens both take the task id under "key-string".
                bundle.putString("key-string", taskId);
                JumpUtils.toAycCommonActivity(mActivity, bundle, AycTaskStudentListFragment.class);
                break;
            case R.id.tvCommentMore:
                Bundle bundle2 = new Bundle();
                bundle2.putString("key-string", taskId);
                JumpUtils.toAycCommonActivity(mActivity, bundle2, AycTaskCommentFragment.class);
                break;
            case R.id.ivUserHead:
                // The mentor comes from taskDetail, so a tap before the task loads, or on a task
                // without a mentor, only shows a toast.
                if (taskDetail == null || taskDetail.getMentor() == null) {
                    AlyToast.show("未获取到用户信息");
                    return;
                }
                Bundle b = new Bundle();
                // The mentor object itself is passed as a Parcelable under "key-bean", not just an
                // id.
                b.putParcelable("key-bean", taskDetail.getMentor());

                JumpUtils.toAycCommonActivity(mActivity, b, TutorHomeFragment.class);
                break;
        }
    }

    @Override
    public void showMentorView(MentorInfo mentorInfo) {
        // A null mentor leaves the header as it was.
        if (mentorInfo != null) {
            LoadImgUtils.loadImageByType(ivUserHead, mentorInfo.getAvatar(), 1);
            setVisible(ivUserTag, mentorInfo.isAuth());
            setTextView(tvTutorName, mentorInfo.getName());
            // The level is shown as an image resource id supplied by the mentor model.
            ivTutorIcon.setImageResource(mentorInfo.getLevelImage());

            setTextView(tvUserDetail, mentorInfo.getPositionInfo());
            tvCompany.setMinLines(5);
            tvCompany.setText(mentorInfo.getBriefIntro());
        }
    }

    /**
     * Company info is received but not shown.
     */
    @Override
    public void showCompanyInfoView(CompanyInfo companyInfo) {

    }

    @Override
    public void showTaskInfoView(TaskDetail taskDetail) {
        // Stored for the avatar tap; the argument must be non-null because it is dereferenced on
        // the next line.
        this.taskDetail = taskDetail;
        ivTaskState.setImageResource(taskDetail.getStateImage());
        setTextView(tvTaskName, taskDetail.getTitle());

        int salary = taskDetail.getSalary();
        // The price row shows only for a positive salary, but the text is always set; salary 150
        // shows "¥150元", while 0 sets "¥0元" and hides the row.
        setVisible(llPriceParent, salary > 0);
        setTextView(tvTaskPrice, "¥" + salary + "元");

        // Start and end times are joined with "---" into one range string.
        setTextView(tvTaskTime, taskDetail.getStartTime() + "---" + taskDetail.getEndTime());
        // Sub-type and city arrive as codes and are turned into display names through
        // AycCommonData.
        setTextView(tvTaskType, AycCommonData.getAycSubTypeName(taskDetail.getSubType()));
        setTextView(tvTaskEndTime, taskDetail.getEnrollEndTimeStr());
        setTextView(tvTaskTotalNum, taskDetail.getEnrollCount() + "人");
        setTextView(tvTaskBmNum, taskDetail.getSignupCount() + "人");
        setTextView(tvTaskCity, AycCommonData.getCitybyId(taskDetail.getCity()));
        tvTaskContent.setMinLines(5);
        tvTaskContent.setText(taskDetail.getDesc());
    }

    @Override
    public void showPkTaskInfoView(boolean isShow, PkTaskInfo pkTaskInfo) {
        // Visibility follows isShow alone; the text changes only when there is also a PK info
        // object, so isShow with null data shows the section with its previous text.
        setVisible(llPkContentParent, isShow);
        if (isShow && pkTaskInfo != null) {
            setTextView(tvTaskPkContent, pkTaskInfo.getContent());
        }
    }

    @Override
    public void showHarvetView(String harvet) {
        // Null or empty text hides the section and keeps the old text rather than clearing it.
        if (!TextUtils.isEmpty(harvet)) {
            setTextView(tvHarvet, harvet);
        }
        setVisible(llHarvetParent, !TextUtils.isEmpty(harvet));
    }

    @Override
    public void showLights(List<String> taskHighlightInfos) {
        // Null and empty lists are both treated as nothing to show.
        boolean isShow = taskHighlightInfos != null && taskHighlightInfos.size() > 0;
        setVisible(llLightTaskParent, isShow);
        if (isShow) {
            sfTaskLight.setStringData(taskHighlightInfos);
        }
    }

    @Override
    public void showSignupStudent(int total, List<StudentBriefInfo> studentBriefInfoList) {
        // total, not the list size, drives visibility; the more arrow appears only above 5, e.g.
        // total 5 hides it and total 6 shows it. With total above 0 and a null list, the section
        // shows but its count and rows are not updated.
        setVisible(llBmParent, total > 0);

        setVisible(ivBmMore, total > 5);
        if (total > 0 && studentBriefInfoList != null) {
            tvBmUserNum.setText("已报名(" + total + "人)");
            // The first call builds a horizontal RecyclerView around the adapter and its click
            // handler; later calls only refresh the data.
            if (signUserAdapter == null) {
                signUserAdapter = new AycSignUserAdapter(mActivity, studentBriefInfos);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
                rvBmUser.setLayoutManager(linearLayoutManager);
                rvBmUser.setAdapter(signUserAdapter);
                signUserAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                        // Tapping any student opens the full signup list for this task; the tapped
                        // item and position are ignored.
                        Bundle bundle = new Bundle();
                        bundle.putString("key-string", taskId);
                        JumpUtils.toAycCommonActivity(mActivity, bundle, AycTaskStudentListFragment.class);
                    }

                    @Override
                    public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                        return false;
                    }
                });
            }
            // Refilled in place because the adapter holds this very list; swapping in a new list
            // would leave the adapter showing the old one.
            studentBriefInfos.clear();
            studentBriefInfos.addAll(studentBriefInfoList);
            signUserAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showTaskComment(List<StudentRateTaskInfo> studentRateTaskInfoList) {
        // Comments are plain views, not a RecyclerView.
        boolean isShow = studentRateTaskInfoList != null && studentRateTaskInfoList.size() > 0;
        setVisible(llComentParent, isShow);
        if (isShow) {
            // Cleared first so each refresh replaces the comments instead of appending duplicates.
            llTaskComment.removeAllViews();
            for (StudentRateTaskInfo studentRateTaskInfo : studentRateTaskInfoList) {
                View view = createTaskComment(studentRateTaskInfo);
                if (view != null) {
                    llTaskComment.addView(view);
                }
            }
        }
    }

    /**
     * Returns null for a null entry, which the caller skips; otherwise a new row is inflated
     * without a parent for each comment.
     */
    private View createTaskComment(StudentRateTaskInfo studentRateTaskInfo) {
        if (studentRateTaskInfo == null)
            return null;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.ayc_item_student_comment, null);
        SimpleDraweeView ivStudentHead = (SimpleDraweeView) view.findViewById(R.id.ivStudentHead);
        TextView tvUserName = (TextView) view.findViewById(R.id.tvUserName);
        ImageView ivUserLevel = (ImageView) view.findViewById(R.id.ivUserLevel);
        TextView tvTime = (TextView) view.findViewById(R.id.tvTime);
        ImageView ivUserTag = (ImageView) view.findViewById(R.id.ivUserTag);
        TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
        setTextView(tvContent, studentRateTaskInfo.getContent());
        setTextView(tvTime, studentRateTaskInfo.getCreateAtString());

        StudentBriefInfo student = studentRateTaskInfo.getStudent();
        // With no student, the row keeps the layout's default avatar, name and icons.
        if (student != null) {
            LoadImgUtils.loadImageByType(ivStudentHead, student.getAvatar(), 1);
            setTextView(tvUserName, student.getName());
            setVisible(ivUserTag, student.isAuth());
            ivUserLevel.setImageResource(student.getLevelImage());
        }
        return view;
    }

    @Override
    public void showOtherTaskList(List<ListTaskInfo> listTaskInfos) {
        boolean isShow = listTaskInfos != null && listTaskInfos.size() > 0;
        setVisible(llOtherTaskParent, isShow);
        if (isShow) {

            if (aycStudentTaskAdapter == null) {
                // Nested scrolling is turned off and smooth scrollbars disabled, so the page
                // scrolls the list rather than the list scrolling on its own.
                llOtherTask.setNestedScrollingEnabled(false);
                FullyLinearLayoutManager mLayoutManger = new FullyLinearLayoutManager(mActivity);
                mLayoutManger.setSmoothScrollbarEnabled(false);
                llOtherTask.setLayoutManager(mLayoutManger);
                aycStudentTaskAdapter = new AycThreeStudentTaskAdapter(mActivity, this.listTaskInfos);
                llOtherTask.setAdapter(aycStudentTaskAdapter);
                aycStudentTaskAdapter.setOnItemClickListner(new AycThreeStudentTaskAdapter.OnItemClickListner() {
                    @Override
                    public void onItemClick(ListTaskInfo listTaskInfo) {
                        // A null item shows a toast instead of opening anything.
                        if (listTaskInfo == null) {
                            AlyToast.show("获取任务信息失败");
                            return;
                        }
                        // The numeric id is turned into a string for toDetail.
                        toDetail(listTaskInfo.getId() + "");
                    }
                });
            }
            this.listTaskInfos.clear();
            this.listTaskInfos.addAll(listTaskInfos);
            aycStudentTaskAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Subclasses decide how another task's detail is opened.
     */
    protected abstract void toDetail(String id);

    @Override
    public void stopRefresh() {
        // The helper's stop signal maps to this fragment's load-finished handling.
        onLoadFinish();
    }

    @Override
    public void signUpSuccess() {
        Bundle bundle = new Bundle();
        bundle.putString("key-string", taskId);
        // After signing up, opens the user's task list for a result with request code 208, the
        // code onActivityResult checks.
        JumpUtils.toAycCommonActivityForResult(mActivity, bundle, MyTaskListFragmentParent.class.getName(), 208);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 208: returning from the task list opened after signing up
        if (requestCode == 208) {
            // Refreshes whatever resultCode the task list returns.
            onAutoRefresh();
        }
    }

    /**
     * Collect state changes are accepted but not shown here.
     */
    @Override
    public void collect(boolean isCollected) {

    }
}
