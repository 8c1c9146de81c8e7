/*
 * Loads the parts of a task detail page for a fragment that is also an ITaskDetailView, and
 * handles sign-up and collect actions. requestAll starts three requests: detail, enrolled students
 * and comments. Each of them calls requestEnd from onEnd, which counts finished replies and, on
 * the third, shows the success view and stops the refresh if the fragment has success data. The
 * detail reply starts a fourth request for the mentor's other tasks, and that one is not counted.
 * Sign-up and collect requests use a loading dialog and show the server message as a toast on
 * failure.
 */
package cn.com.jalmevan.ayc.student.helper;

import cn.com.jalmevan.ayc.model.StudentRateTaskInfoList;
import cn.com.jalmevan.ayc.model.task.ListTaskInfoList;
import cn.com.jalmevan.ayc.model.task.TaskDetail;
import cn.com.jalmevan.ayc.model.user.CompanyInfo;
import cn.com.jalmevan.ayc.model.user.MentorInfo;
import cn.com.jalmevan.ayc.model.user.StudentBriefInfoList;
import cn.com.jalmevan.ayc.utils.AycRequestParemUtils;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseHelper;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class TaskDetailHelper<T extends BaseFragment & ITaskDetailView> extends BaseHelper {

    private T t;

    /**
     * Counts replies finished since the last requestAll. MAX_REQUEST is 3 to match the three
     * requests that requestAll starts.
     */
    private int requestNum;
    private static final int MAX_REQUEST = 3;

    public TaskDetailHelper(T t) {
        super(t);
        this.t = t;
    }

    public void requestAll(String taskId) {

        // Reset before sending, so each refresh counts its own three replies from zero.
        requestNum = 0;

        requestTaskDetail(taskId);
        requestJoinStudent(taskId);
        requestTaskComment(taskId);

    }

    private void requestTaskDetail(String taskId) {
        RequestParem parem = AycRequestParemUtils.getTaskDetail(taskId);

        request(parem, new LodingTagRequestListner<TaskDetail>(TaskDetail.class, false, false) {
            @Override
            public boolean onSuccess(TaskDetail taskDetail) throws Exception {
                MentorInfo mentor = taskDetail.getMentor();
                // Called before the null check, so the view hears about a missing mentor too. The
                // company view and the tutor task request only follow when a mentor exists.
                t.showMentorView(mentor);
                if (mentor != null) {
                    //请求其辅导老师的相关任务列表
                    requestTutorTask(mentor.getId());

                    CompanyInfo companyInfo = mentor.getCompany();

                    t.showCompanyInfoView(companyInfo);

                }
                t.showTaskInfoView(taskDetail);

                t.showPkTaskInfoView(taskDetail.isIsSigned(), taskDetail.getPkTask());

                t.showHarvetView(taskDetail.getHarvet());

               List<String> list= taskDetail.getLights();

                t.showLights(list);

                return super.onSuccess(taskDetail);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // onEnd runs whether or not the reply succeeded, so a failed reply still counts
                // toward the three.
                requestEnd();
            }
        });


    }

    private void requestJoinStudent(String taskId) {
        RequestParem parem = AycRequestParemUtils.getJoinTaskStudent(taskId);

        // Only five students are requested for this page.
        parem.put("pageSize", 5);

        request(parem, new TagRequestListner<StudentBriefInfoList>(StudentBriefInfoList.class) {
            @Override
            public boolean onSuccess(StudentBriefInfoList studentBriefInfoList) throws Exception {
                t.showSignupStudent(studentBriefInfoList.getCount(), studentBriefInfoList.getList());

                return super.onSuccess(studentBriefInfoList);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                requestEnd();
            }
        });


    }

    private void requestTaskComment(String taskId) {
        RequestParem parem = AycRequestParemUtils.getTaskComments(taskId);

        // Only two comments are requested for this page.
        parem.put("pageSize", 2);

        request(parem, new TagRequestListner<StudentRateTaskInfoList>(StudentRateTaskInfoList.class) {
            @Override
            public boolean onSuccess(StudentRateTaskInfoList studentRateTaskInfoList) throws Exception {

                t.showTaskComment(studentRateTaskInfoList.getList());
                return super.onSuccess(studentRateTaskInfoList);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                requestEnd();
            }
        });
    }

    private void requestEnd() {
        requestNum++;
        // Example: replies end in the order students, comments, detail. requestNum goes 1, 2, 3,
        // and only the third call can reach showSuccessView. Because the test is == rather than
        // >=, later calls cannot trigger it again until requestAll resets the count. If
        // isHaveSuccessData is false at the third reply, neither call is made for this load.
        if (t.isHaveSuccessData() && requestNum == MAX_REQUEST) {
            t.showSuccessView();
            t.stopRefresh();
        }
    }

    /**
     * Has no onEnd override, so this reply never moves requestNum.
     */
    private void requestTutorTask(String tutorId) {
        RequestParem parem = AycRequestParemUtils.getTutorTaskList(tutorId);
        parem.put("pageSize", 3);

        request(parem, new TagRequestListner<ListTaskInfoList>(ListTaskInfoList.class) {
            @Override
            public boolean onSuccess(ListTaskInfoList listTaskInfoList) throws Exception {
                t.showOtherTaskList(listTaskInfoList.getList());
                return super.onSuccess(listTaskInfoList);
            }
        });
    }

    public void requestSignupTask(String taskId) {
        RequestParem parem = AycRequestParemUtils.getSignUpTask(taskId);

        request(parem, new LdingDialogRequestListner<String>(String.class) {
            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);

                // On success only the view is told. On failure only the toast with the server
                // message appears.
                if (e.isSuccess()) {
                    t.signUpSuccess();
                } else {
                    AlyToast.show(e.getMessage());
                }
            }
        });

    }

    private void requestCollect(String taskId) {
        RequestParem parem = AycRequestParemUtils.getCollect(taskId);
        request(parem, new LdingDialogRequestListner<String>(String.class, "收藏中...") {
            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);

                if (e.isSuccess()) {
                    t.collect(true);
                } else {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }

    private void requestCancelCollect(String taskId) {
        RequestParem parem = AycRequestParemUtils.getCancelCollect(taskId);
        request(parem, new LdingDialogRequestListner<String>(String.class, "取消收藏中...") {
            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);

                if (e.isSuccess()) {
                    t.collect(false);
                } else {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }

    /**
     * isCollect is the current state: true sends the cancel request and false sends the collect
     * request. The view receives collect(false) or collect(true) only after that request succeeds,
     * so the state stays unchanged on failure.
     */
    public void toogleCollect(boolean isCollect, String taskId) {
        if (isCollect) {
            requestCancelCollect(taskId);
        } else {
            requestCollect(taskId);
        }
    }

}
