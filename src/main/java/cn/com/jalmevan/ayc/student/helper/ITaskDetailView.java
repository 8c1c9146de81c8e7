/*
 * Is the view contract that TaskDetailHelper drives. Each show method receives one part of a task
 * page as its reply arrives, while signUpSuccess and collect report the results of user actions
 * and stopRefresh marks the end of a full load.
 */
package cn.com.jalmevan.ayc.student.helper;

import cn.com.jalmevan.ayc.model.StudentRateTaskInfo;
import cn.com.jalmevan.ayc.model.task.ListTaskInfo;
import cn.com.jalmevan.ayc.model.task.PkTaskInfo;
import cn.com.jalmevan.ayc.model.task.TaskDetail;
import cn.com.jalmevan.ayc.model.user.CompanyInfo;
import cn.com.jalmevan.ayc.model.user.MentorInfo;
import cn.com.jalmevan.ayc.model.user.StudentBriefInfo;

import java.util.List;

public interface ITaskDetailView {

    void showTaskInfoView(TaskDetail taskDetail);

    /**
     * isSigned comes from the same task detail reply as the PK task.
     */
    void showPkTaskInfoView(boolean isSigned, PkTaskInfo pkTaskInfo);

    /**
     * Also called with null when the task has no mentor. In that case showCompanyInfoView and
     * showOtherTaskList get no call.
     */
    void showMentorView(MentorInfo mentorInfo);

    void showHarvetView(String harvet);

    void showTaskComment(List<StudentRateTaskInfo> rateTaskInfo);

    void showCompanyInfoView(CompanyInfo companyInfo);

    /**
     * signupNum is the reply's total count, while the list was requested with pageSize 5.
     */
    void showSignupStudent(int signupNum, List<StudentBriefInfo> studentBriefInfos);

    void showOtherTaskList(List<ListTaskInfo> listFotTask);

    void signUpSuccess();

    void collect(boolean isCollect);

    void stopRefresh();

    void showLights(List<String> values);
}
