/*
 * Lets a tutor pick, from the students who joined a task, how many of them to take, up to the
 * task's remaining places. The paged student list is loaded by the pull-to-refresh base class
 * through getRequestParem, while a separate task-detail request fills limitCount. Item taps flip
 * each student's isSelect flag and keep selectCount in step, and the button label shows
 * selectCount over the number of loaded items. Confirming in a dialog sends the flagged ids with
 * taskId and closes the page on success; onLoadOther clears counters and flags and fetches the
 * limit again.
 */
package cn.com.jalmevan.ayc.tutor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.task.TaskDetail;
import cn.com.jalmevan.ayc.model.tutor.TaskRecruit;
import cn.com.jalmevan.ayc.model.user.StudentBriefInfo;
import cn.com.jalmevan.ayc.model.user.StudentBriefInfoListData;
import cn.com.jalmevan.ayc.tutor.adapter.AycTutorSelectStudentAdapter;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.OldBasePullRecyclerViewFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

/**
 * 导师 挑选门徒
 */

public class AycTutorSelectStudentFragment extends OldBasePullRecyclerViewFragment<AycTutorSelectStudentAdapter.ViewHolder, StudentBriefInfoListData, StudentBriefInfo> {

    //任务编号
    private String taskId;
    //已选人数
    private int selectCount = 0;
    //当前任务剩余可选人数
    private int limitCount = 0;
    //选为门徒
    private Button mSelectBtn;
    /**
     * Assigned in getOldAdapter and kept so the click handlers and onLoadOther can call
     * notifyDataSetChanged after changing item flags.
     */
    private AycTutorSelectStudentAdapter selectStudentAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.ayc_fragment_tutor_select_student;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bundle comes from the base class; without it taskId stays null and the select button
        // click is ignored.
        if (bundle != null) {
            //任务编号
            taskId = bundle.getString("key-id");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mSelectBtn = (Button) findViewById(R.id.btn_select);
        mSelectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A zero limit also covers the time before the task-detail response arrives, so a
                // click then is dropped with no message.
                if (TextUtils.isEmpty(taskId) || limitCount == 0) {
                    return;
                }
                selectStudent();
            }
        });
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        setCenter("挑选门徒");
    }

    @Override
    protected void initRecylerView(RecyclerView mRecyclerView) {
        super.initRecylerView(mRecyclerView);
        // The place limit is fetched alongside the list setup; until it arrives limitCount is 0
        // and every item tap is refused with a toast.
        getTaskDetail();
    }


    @Override
    protected void onLoadOther() {
        // Both counters are reset before the task detail is fetched again, so the place limit
        // comes only from the new response. Selection flags already on list items are cleared
        // with them.
        limitCount = 0;
        selectCount = 0;
        // Flags live on the list items themselves, so they must be cleared here or old picks would
        // be sent while selectCount reads 0.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setIsSelect(false);
        }
        mSelectBtn.setText("选为门徒(" + selectCount + "/" + list.size() + ")");
        selectStudentAdapter.notifyDataSetChanged();
        // The new limit replaces the cleared one; if the response has no detail, limitCount stays
        // 0 and selection stays blocked.
        getTaskDetail();
    }


    //获取任务详情 剩余可选人数
    private void getTaskDetail() {
        request(AycRequestParemUtils.getTaskDetail(taskId), new BaseFragment.TagRequestListner<TaskDetail>(TaskDetail.class) {
            @Override
            public boolean onSuccess(TaskDetail taskDetail) throws Exception {
                if (taskDetail != null) {
                    // The remaining places become the cap, e.g. 3 places left means at most 3
                    // students can be flagged.
                    limitCount = taskDetail.getLeft_enroll_count();
                    // Zero places means the task is full, so the page shows a toast and closes
                    // instead of offering a selection.
                    if (limitCount == 0) {
                        AlyToast.show("当前任务门徒已选满");
                        finishFragment();
                    }
                }
                return super.onSuccess(taskDetail);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
            }
        });
    }

    //选择门徒
    //先判断选择人数是否大于0，，选择确认后 返回上一页
    private void selectStudent() {
        // With nothing picked no dialog is shown; the toast asks for at least one student.
        if (selectCount == 0) {
            AlyToast.show("至少选择一个门徒");
            return;
        }
        commitSelect();
    }

    //提交 保存选择的门徒信息
    private void commitSelect() {
        // The message embeds the count, e.g. with selectCount 2 it asks to confirm 2 students.
        DialogUtil.showAppHintDialog(mActivity,
                "确定",
                "取消",
                "是否确定选择以上" + selectCount + "位童鞋作为你的门徒",
                "", new DialogUtil.OnDialogCallBackListener() {
                    @Override
                    public void clickSure(Object o) {
                        // The ids are gathered from the item flags in list order, not from
                        // selectCount, so only flagged items are sent.
                        List<String> list1 = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).isSelect()) {
                                list1.add(list.get(i).getId());
                            }
                        }
                        //提交人的id
                        TaskRecruit taskRecruit = new TaskRecruit();
                        taskRecruit.setTask_id(taskId);
                        taskRecruit.setUser_id_list(list1);
                        // Constant.userId is read at the moment of confirming and sent with the
                        // task id and the id list.
                        request(AycRequestParemUtils.getTutorSelectStudent(taskRecruit, Constant.userId), new BaseFragment.TagRequestListner<String>(String.class) {

                            @Override
                            public void onStart() {
                                showWaitDialog("加载中…");
                            }

                            @Override
                            public void onEnd(ResultMessage resultMessage) {
                                super.onEnd(resultMessage);
                                // The wait dialog is closed whether or not the call succeeded; on
                                // failure the page stays open with the server's message so the
                                // user can try again.
                                dismissWaitDialog();
                                if (resultMessage.isSuccess()) {
                                    AlyToast.show("挑选成功");
                                    finishFragment();
                                } else {
                                    AlyToast.show(resultMessage.getMessage());
                                }
                            }
                        });
                    }

                    @Override
                    public void cancel() {

                    }
                });
    }


    @Override
    public OldBaseRecyclerViewAdapter<AycTutorSelectStudentAdapter.ViewHolder, StudentBriefInfo> getOldAdapter() {
        // The adapter is built over the fragment's own list, so flag changes show after
        // notifyDataSetChanged.
        selectStudentAdapter = new AycTutorSelectStudentAdapter(mActivity, list);
        return selectStudentAdapter;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public RequestParem getRequestParem() {
        return AycRequestParemUtils.getJoinTaskStudent(taskId, 201);
    }

    @Override
    public Class<StudentBriefInfoListData> getDataClass() {
        return StudentBriefInfoListData.class;
    }

    @Override
    protected void onSuccess(StudentBriefInfoListData studentBriefInfoListData) {
        super.onSuccess(studentBriefInfoListData);
        // After the base class has stored the page, an empty list means nobody can be picked, so
        // the page closes; otherwise the button appears with a label such as 0/5 for five loaded
        // students.
        if (list.size() == 0) {
            AlyToast.show("当前无可挑选门徒");
            finishFragment();
        } else {
            mSelectBtn.setVisibility(View.VISIBLE);
            mSelectBtn.setText("选为门徒(" + selectCount + "/" + list.size() + ")");
        }
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }


    @Override
    public OnRecyclerViewItemClickListener<StudentBriefInfo> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<StudentBriefInfo>() {
            @Override
            public void onClick(int position, StudentBriefInfo StudentBriefInfo) {
                // Blocks any toggle while the limit is 0, whether because the task is full or the
                // detail has not loaded.
                if (limitCount == 0) {
                    //满员或未获取到剩余可选人数
                    AlyToast.show("满员或未获取到剩余可选人数");
                    return;
                }
                if (!StudentBriefInfo.isSelect()) {
                    //选中
                    if (selectCount == limitCount) {
                        //已到限额
                        AlyToast.show("最多只能选择" + limitCount + "位门徒");
                        return;
                    }
                    selectCount = selectCount + 1;//已选人数 +1
                } else {
                    //取消
                    selectCount = selectCount - 1;//已选人数 -1
                }
                // The label is updated from the new count before the flag is flipped; the
                // denominator is the loaded list size, not the limit.
                mSelectBtn.setText("选为门徒(" + selectCount + "/" + list.size() + ")");
                StudentBriefInfo.setIsSelect(!StudentBriefInfo.isSelect());
                selectStudentAdapter.notifyDataSetChanged();
            }
        };
    }

}
