/*
 * Builds request URLs for the Ayc endpoints by appending fixed path segments and ids to
 * UrlAddress.URL_AYC. Each method that works on the current user reads Constant.userId through
 * getUid, or directly, at the moment it is called. The returned URL therefore reflects whoever is
 * logged in at that time, and it must be rebuilt after the user changes rather than cached. Ids
 * passed in are concatenated as they are, without encoding, so callers must pass text that is
 * already a valid path segment. Nothing is stored between calls.
 */
package cn.com.jalmevan.env;

public class AycUrl {



    /**
     * Every method in the class prefixes its path with this value, so changing UrlAddress.URL_AYC
     * redirects all of them at once.
     */
    public static String getAycBase() {
        return UrlAddress.URL_AYC;
    }
    /**
     * The id is read on each call rather than captured. While Constant.userId is still its initial
     * empty string, getAycUserStatus yields base + "/user/info/" with nothing after the slash.
     */
    private static String getUid() {    return Constant.userId;    }

    public static String getAycUserStatus() {
        return getAycBase() + "/user/info/" + getUid();
    }  //AYC个人信息状态

    public static String getAycUserInfo() {
        return getAycBase() + "/student/info/" + getUid();
    }  //AYC个人信息

    public static String getAycJianliUsreInfo() {
        return getAycBase() + "/student/index/info/" + getUid();
    }  //AYC简历个人信息

    /**
     * This returns the same path as getAycHighlights, so the two methods are interchangeable.
     */
    public static String getAycLightTaskList() {
        return getAycBase() + "/task/highlights";
    }  //AYC亮点任务列表

    public static String getAycTaskList() {
        return getAycBase() + "/task/list";
    }  //AYC全部任务列表

    public static String getAycIndexTaskList() {
        return getAycBase() + "/task/index/list";
    }  //AYC主页任务列表
    /**
     * For task_id "7" this gives base + "/task/detail/7". A null task_id is concatenated as the
     * text "null".
     */
    public static String getAycTaskDetail(String task_id) {
        return getAycBase() + "/task/detail/" + task_id;
    }  //任务详情

    public static String getPublishTaskUrl() {
        return getAycBase() + "/task/info";
    }  //导师发布任务

     /**
      * mentor_id comes from the caller here, unlike getTutorDeleteTask and getMentorConfirmTask,
      * which take the mentor from Constant.userId.
      */
     public static String getTutorPublishTaskComment(String mentor_id,String task_id) {
        return getAycBase() + "/task/mentor/"+mentor_id+"/rate/"+task_id;
    }  //导师发布评论

    public static String getSelectStudent(String mentor_id) {
        return getAycBase() + "/task/mentor/"+mentor_id+"/recruit";
    }  //提交选择的学生id


    public static String getAycHighlights() {
        return getAycBase() + "/task/highlights";
    }  //亮点任务列表

    /**
     * This builds the same path as getJoinTaskStudent.
     */
    public static String getJoinTaskStudents(String taskId) {
        return getAycBase() + "/task/"+taskId+"/student/list";
    }  //导师报名的学生列表

    public static String getTaskComments(String taskId) {
        return getAycBase() + "/task/"+taskId+"/student/rate/list";
    }  //查看多个评论内容接口

    public static String getTutorTaskList(String mentor_id) {
        return getAycBase() + "/task/mentor/"+mentor_id+"/task/list";
    }  //导师的任务列表

    public static String getStudentCollection() {
        return getAycBase() + "/student/" + getUid() + "/collect/task/list";
    } //  学生收藏的任务列表

    public static String getStudentResume() {
        return getAycBase() + "/student/" + getUid()+ "/profile/info" ;
    } //  学生查看简历列表

    public static String getEditStudentInfo() {
        return getAycBase() + "/student/" + getUid()+ "/profile/base" ;
    }//学生编辑个人信息

    public static String getAddWorkInfo() {
        return getAycBase() + "/student/" + getUid() + "/work/experience" ;
    }//学生添加个人工作经历

    /**
     * Edit and delete share this URL, so the kind of request the caller sends decides the action.
     * getAddWorkInfo is the same path without the id.
     */
    public static String getEditWorkInfo(String experienceId) {
        return getAycBase() + "/student/" + getUid() + "/work/experience/" +experienceId;
    }//学生编辑/删除个人工作经历

    public static String getAddEducationInfo() {
        return getAycBase() + "/student/" + getUid() + "/education/experience/" ;
    } //学生添加教育经历

    public static String getEditEducationInfo(String experienceId) {
        return getAycBase() + "/student/" + getUid() + "/education/experience/"+ experienceId;
    } //学生编辑/删除教育经历

    public static String getSendComment() {
        return getAycBase() + "/student/" + getUid()+ "/rate/list";
    } //  学生发出评价列表

    public static String getReceiveComment() {
        return getAycBase() + "/student/" + getUid()+ "/mentor/rate/list";
    } //  学生收到评价列表

    /**
     * The current user goes in the middle and the task id goes last: uid "5" and taskId "9" give
     * base + "/task/student/5/rate/9".
     */
    public static String getPublishComment(String taskId) {
        return getAycBase() + "/task/student/" + getUid()+"/rate/"+taskId;
    } //  学生发布评论接口

    public static String getActivityList() {
        return getAycBase() + "/activity/user/" + getUid()+"/activity/list/";
    } //  活动列表

    public static String getCurrentTask() {
        return getAycBase() + "/task/student/" + getUid()+"/current/task/list";
    } //  学生当前任务列表

    public static String getHistoryTask() {
        return getAycBase() + "/task/student/" + getUid()+"/history/task/list";
    } //  学生历史任务列表

    public static String getSignupTask(String taskId) {
        return getAycBase() + "/task/student/" + getUid()+"/sign/up/task/"+taskId;
    } //  报名任务接口和取消任务

    public static String getCollect(String taskId) {
        return getAycBase() + "/task/user/" + getUid()+"/collect/task/" + taskId;
    } //  收藏/取消收藏接口 任务详情页用

    public static String getPkTask(String taskId) {
        return getAycBase() + "/task/pk/info/"+ taskId;
    } //  学生pk任务详情接口

    public static String getUpdatePkTask(String taskId) {
        return getAycBase() + "/task/student/" + getUid()+ "/progress/task/" + taskId;
    } //  学生更新pk任务进度接口

    public static  String getJoinTaskStudent(String taskId) {
        return getAycBase() + "/task/" + taskId+ "/student/list";
    } //  参与任务的学生列表接口

    public static String getSerachTask() {
        return getAycBase() + "/search/task";
    } //  学生搜索任务接口

    public static String getMessageCount() {
        return getAycBase() + "/message/user/" + getUid()+ "/message/count";
    } //  消息中心新消息数量接口

    public static String getDeleteSSN(String blog_id) {
        return getAycBase() + "/student/" + getUid()+"/blog/"+ blog_id;
    } //获取删除SSN链接

    /**
     * The student id is an argument instead of coming from getUid, so this can address a student
     * other than the logged-in one. getFaBuSSNList and getBlogUsreInfo follow the same pattern.
     */
    public static String getHistoricalTastList(String uid) {
        return getAycBase() + "/student/" + uid+"/growth/list";
    } //获取学生成长历史列表链接

    public static String getFaBuSSN() {
        return getAycBase() + "/student/" + getUid()+"/blog";
    } // 发布SSN链接

    public static String getFaBuSSNList(String uid) {
        return getAycBase() + "/student/" + uid+"/blog/list";
    } // 获取学生发布SSN博客列表的请求URL

    /**
     * This is the same path as getAycJianliUsreInfo, except that the id comes from the argument
     * rather than the current user.
     */
    public static String getBlogUsreInfo(String uid) {
        return getAycBase() + "/student/index/info/" + uid;
    } //获取学生 Blog 主页的信息(AYC)

    public static String getMentorInfo(String mentor_id) {
        return getAycBase() + "/mentor/info/" + mentor_id;
    } //获取导师基础信息AC

    public static String getIndustryList() {
        return getAycBase() + "/industry/list" ;
    } //获取行业列表AC

    /**
     * industryId is an int and is appended in decimal, so 12 gives base +
     * "/industry/12/position/list".
     */
    public static String getPositionList(int  industryId){ //获取某个行业的细分职业列表AYC
        return getAycBase() + "/industry/" + industryId+ "/position/list";
    }

    public static String getStudentRankInfo() {
        return getAycBase() + "/student/rank";
    } //请求AYC同学排名的请求URL

    public static String getToturCommentList(String mentor_id) {
        return getAycBase() + "/mentor/"+ mentor_id+"/student/rate/list";
    } //导师收到的评论列表

    /**
     * The URL is keyed by the task alone and carries no mentor id, unlike getToturCommentList.
     */
    public static String getToturCommentDetail(String task_id) {
        return getAycBase() + "/mentor/student/rate/task/"+ task_id+"/info";
    } //导师收到的评论详情

    public static String getToturSendCommentList(String mentor_id) {
        return getAycBase() + "/mentor/"+ mentor_id+"/rate/list";
    } //导师发出的评论列表

    public static String getToturSendCommentDetail(String task_id) {
        return getAycBase() + "/mentor/rate/task/"+ task_id+"/info";
    } //导师发出的评论详情

    public static String getTutorExperience(String mentor_id){
        return getAycBase() + "/mentor/index/info/" + mentor_id;
    } //导师工作经历

    public static String getTutorDeleteTask(String taskId) {
        // Constant.userId here is the same value that getUid returns, read at call time.
        return getAycBase() + "/task/mentor/"+ Constant.userId+"/task/"+taskId;}//导师删除任务

    public static  String getAuth(){
        // The URL always names the logged-in user, so verification cannot be requested for another
        // mentor through this method.
        return getAycBase() + "/mentor/verify/" + Constant.userId;} //导师认证


    public static String getMessageHintList() {
        return getAycBase() + "/message/user/" + Constant.userId + "/message/list";} //消息提醒列表

    public static String getMentorConfirmTask(String taskId){return getAycBase() + "/task/mentor/" + Constant.userId + "/confirm/" + taskId;} //导师完成确认任务



}
