/*
 * Builds request descriptions for the backend endpoints without sending them; callers pass the
 * result to the network layer, as FirstToTutorPresenter does with IonNetInterface.get().doRequest.
 * Each public builder picks an HTTP method through JavaRequestParem.get, post or delete, takes its
 * URL from AycUrl, and tags it with TYPE_AYC. Some builders then add query parameters with put,
 * body objects or fields with putBody, or a token header with putHeader. No state is stored in the
 * class. Some builders read Constant.userId or the login token when called, so those values must
 * be set before such requests are built.
 */
package cn.com.jalmevan.ayc.utils;

import cn.com.jalmevan.ayc.model.SSNbean;
import cn.com.jalmevan.ayc.model.StudentRateAdd;
import cn.com.jalmevan.ayc.model.task.TaskAdd;
import cn.com.jalmevan.ayc.model.tutor.MentorAdd;
import cn.com.jalmevan.ayc.model.tutor.MentorRateAdd;
import cn.com.jalmevan.ayc.model.tutor.MentorVerify;
import cn.com.jalmevan.ayc.model.tutor.TaskRecruit;
import cn.com.jalmevan.ayc.model.user.AycUserRoleInfo;
import cn.com.jalmevan.ayc.model.user.StudentAdd;
import cn.com.jalmevan.ayc.model.user.UserBaseProfileAdd;
import cn.com.jalmevan.ayc.model.user.UserEducationInfo;
import cn.com.jalmevan.ayc.model.user.UserWorkInfo;
import cn.com.jalmevan.env.AycUrl;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.RequestParem;

/**
 * 导师和雇主的网络请求拼装
 */
public class AycRequestParemUtils {

    /**
     * Passed as the second argument to every JavaRequestParem call in this class; it is public and
     * not final, so assigning it elsewhere changes the type of every request built afterwards.
     */
    public static int TYPE_AYC = 1;

    /**
     * Reads Constant.loginTokenSecret when called rather than caching it, so the header carries
     * whatever token is set at build time; only getSelectUserStatus uses this helper.
     */
    private static String getToken() {
        return Constant.loginTokenSecret;
    }

    /**
     * Reads Constant.userId at call time; only getTaskDetail uses it.
     */
    private static String getUid() {
        return Constant.userId;
    }

    public static RequestParem getUserStatus() {
        return JavaRequestParem.get(AycUrl.getAycUserStatus(), TYPE_AYC);
    }

    /**
     * Uses the same URL as getUserStatus, but as a POST with the role info as the body and a
     * "token" header from getToken.
     */
    public static RequestParem getSelectUserStatus(AycUserRoleInfo userRoleInfo) {
        return JavaRequestParem.post(AycUrl.getAycUserStatus(), TYPE_AYC).putBody(userRoleInfo).putHeader("token", getToken());
    }

    /**
     * GET and POST share getAycUserInfo: this builder reads the user info and getUpdateStudentInfo
     * posts a StudentAdd to replace it.
     */
    public static RequestParem getStudentInfo() {
        return JavaRequestParem.get(AycUrl.getAycUserInfo(), TYPE_AYC);
    }

    public static RequestParem getJianliUserInfo() {
        return JavaRequestParem.get(AycUrl.getAycJianliUsreInfo(), TYPE_AYC);
    }

    public static RequestParem getBlogInfo(String uid) {
        return JavaRequestParem.get(AycUrl.getBlogUsreInfo(uid), TYPE_AYC);
    }

    public static RequestParem getUpdateStudentInfo(StudentAdd studentAdd) {
        return JavaRequestParem.post(AycUrl.getAycUserInfo(), TYPE_AYC).putBody(studentAdd);
    }

    /**
     * The sort value is added as a query parameter exactly as given.
     */
    public static RequestParem getTaskList(String sort) {
        JavaRequestParem requestParem = JavaRequestParem.get(AycUrl.getAycTaskList(), TYPE_AYC);
        requestParem.put("sort", sort);
        return requestParem;
    }

    public static RequestParem getLightTaskList() {
        return JavaRequestParem.get(AycUrl.getAycLightTaskList(), TYPE_AYC);
    }

    public static RequestParem getIndextTaskList() {
        return JavaRequestParem.get(AycUrl.getAycIndexTaskList(), TYPE_AYC);
    }

    /**
     * Besides the task id in the URL, the current Constant.userId is sent as the user_id
     * parameter.
     */
    public static RequestParem getTaskDetail(String taskId) {
        JavaRequestParem requestParem = JavaRequestParem.get(AycUrl.getAycTaskDetail(taskId), TYPE_AYC);
        requestParem.put("user_id", getUid());

        return requestParem;
    }

    public static RequestParem getPublishTask(TaskAdd taskAdd) {
        return JavaRequestParem.post(AycUrl.getPublishTaskUrl(), TYPE_AYC).putBody(taskAdd);
    }

    /**
     * 导师发布任务评论
     *
     * @param rateAdd
     * @param mentor_id
     * @param task_id
     * @return
     */
    public static RequestParem getTutorPublishTaskComment(MentorRateAdd rateAdd, String mentor_id, String task_id) {
        // Both ids are passed to AycUrl to build the URL, and the rating object becomes the body.
        return JavaRequestParem.post(AycUrl.getTutorPublishTaskComment(mentor_id, task_id), TYPE_AYC).putBody(rateAdd);
    }

    public static RequestParem getTutorSelectStudent(TaskRecruit taskRecruit, String mentor_id) {
        return JavaRequestParem.post(AycUrl.getSelectStudent(mentor_id), TYPE_AYC).putBody(taskRecruit);
    }

    public static RequestParem getHighlights() {
        return JavaRequestParem.get(AycUrl.getAycHighlights(), TYPE_AYC);
    }

    public static RequestParem getTaskComments(String taskId) {
        return JavaRequestParem.get(AycUrl.getTaskComments(taskId), TYPE_AYC);
    }

    /**
     * 导师获取任务图列表
     *
     * @param mentor_id
     * @return
     */
    public static RequestParem getTutorTaskList(String mentor_id) {
        return JavaRequestParem.get(AycUrl.getTutorTaskList(mentor_id), TYPE_AYC);
    }

    public static RequestParem getStudentCollection() {
        return JavaRequestParem.get(AycUrl.getStudentCollection(), TYPE_AYC);
    }

    public static RequestParem getCurrentTask() {
        return JavaRequestParem.get(AycUrl.getCurrentTask(), TYPE_AYC);
    }

    public static RequestParem getHistoryTask() {
        return JavaRequestParem.get(AycUrl.getHistoryTask(), TYPE_AYC);
    }

    /**
     * A POST with no body, so the task id in the URL is all that identifies the sign-up.
     */
    public static RequestParem getSignUpTask(String taskId) {
        return JavaRequestParem.post(AycUrl.getSignupTask(taskId), TYPE_AYC);
    }

    public static RequestParem getStudentResume() {
        return JavaRequestParem.get(AycUrl.getStudentResume(), TYPE_AYC);
    }

    /**
     * The body is attached in a separate statement; the result is the same as the chained putBody
     * calls used elsewhere.
     */
    public static RequestParem getEditStudentInfo(UserBaseProfileAdd add) {
        JavaRequestParem requestParem = JavaRequestParem.post(AycUrl.getEditStudentInfo(), TYPE_AYC);
        requestParem.putBody(add);
        return requestParem;
    }

    public static RequestParem getAddWorkInfo(UserWorkInfo add) {
        JavaRequestParem requestParem = JavaRequestParem.post( AycUrl.getAddWorkInfo(), TYPE_AYC);
        requestParem.putBody(add);
        return requestParem;
    }

    public static RequestParem getAddEducationInfo(UserEducationInfo add) {
        JavaRequestParem requestParem = JavaRequestParem.post(AycUrl.getAddEducationInfo(), TYPE_AYC);
        requestParem.putBody(add);
        return requestParem;
    }

    /**
     * The URL id comes from workInfo.getId(), so the object must already carry its id; the same
     * object is also sent as the body.
     */
    public static RequestParem getEditWorkInfo(UserWorkInfo workInfo) {
        JavaRequestParem requestParem = JavaRequestParem.post(AycUrl.getEditWorkInfo(workInfo.getId()), TYPE_AYC);
        requestParem.putBody(workInfo);
        return requestParem;
    }

    /**
     * Same pattern as getEditWorkInfo: the id for the URL is read from the education object that
     * is also posted as the body.
     */
    public static RequestParem getEditEducationInfo(UserEducationInfo userWorkInfo) {
        JavaRequestParem requestParem = JavaRequestParem.post(AycUrl.getEditEducationInfo(userWorkInfo.getId()), TYPE_AYC);
        requestParem.putBody(userWorkInfo);
        return requestParem;
    }

    /**
     * Reuses the edit URL with the given id, so editing and deleting a work entry target the same
     * address and differ only by HTTP method.
     */
    public static RequestParem getDelteWorkInfo(String id) {
        return JavaRequestParem.delete(AycUrl.getEditWorkInfo(id), TYPE_AYC);
    }

    /**
     * Reuses the education edit URL; only the DELETE method tells it apart from
     * getEditEducationInfo.
     */
    public static RequestParem getDelteEducationInfo(String id) {
        return JavaRequestParem.delete(AycUrl.getEditEducationInfo(id), TYPE_AYC);
    }

    public static RequestParem getReceiveComment() {
        return JavaRequestParem.get(AycUrl.getReceiveComment(), TYPE_AYC);
    }

    public static RequestParem getSendComment() {
        return JavaRequestParem.get(AycUrl.getSendComment(), TYPE_AYC);
    }

    /**
     * The header value comes from Constant.getLoginToken() rather than the getToken helper, though
     * the header name "token" is the same.
     */
    public static RequestParem getPublishComment(StudentRateAdd mStudentRateAdd, String taskId) {
        JavaRequestParem requestParem = JavaRequestParem.post(AycUrl.getPublishComment(taskId), TYPE_AYC);
        requestParem.putBody(mStudentRateAdd);
        requestParem.putHeader("token", Constant.getLoginToken());
        return requestParem;
    }

    public static RequestParem getActivityList() {
        return JavaRequestParem.get(AycUrl.getActivityList(), TYPE_AYC);
    }

    /**
     * The search text goes out as the "word" query parameter.
     */
    public static RequestParem getSearchTask(String word) {
        JavaRequestParem requestParem = JavaRequestParem.get(AycUrl.getSerachTask(), TYPE_AYC);
        requestParem.put("word", word);
        return requestParem;
    }

    public static RequestParem getFaBuSSN(SSNbean ssNbean) {
        JavaRequestParem requestParem = JavaRequestParem.post(AycUrl.getFaBuSSN(), TYPE_AYC);
        requestParem.putBody(ssNbean);
        return requestParem;
    }

    public static RequestParem getSSNList(String uid) {
        return JavaRequestParem.get(AycUrl.getFaBuSSNList(uid), TYPE_AYC);
    }

    /**
     * POST on this URL collects the task, and getCancelCollect sends DELETE to the same URL to
     * undo it.
     */
    public static RequestParem getCollect(String taskId) {
        return JavaRequestParem.post(AycUrl.getCollect(taskId), TYPE_AYC);
    }

    public static RequestParem getCancelCollect(String taskId) {
        return JavaRequestParem.delete(AycUrl.getCollect(taskId), TYPE_AYC);
    }

    public static RequestParem getPkTaskContent(String taskId) {
        return JavaRequestParem.get(AycUrl.getPkTask(taskId), TYPE_AYC);
    }

    /**
     * The progress value is posted as a single body field named "progress".
     */
    public static RequestParem getUpdatePkTask(String taskId, int progress) {
        return JavaRequestParem.post(AycUrl.getUpdatePkTask(taskId), TYPE_AYC).putBody("progress", progress);
    }

    /**
     * Same request as the two-argument overload, with an extra "remark" body field.
     */
    public static RequestParem getUpdatePkTask(String taskId, int progress, String remark) {
        return JavaRequestParem.post(AycUrl.getUpdatePkTask(taskId), TYPE_AYC).putBody("progress", progress).putBody("remark", remark);
    }

    /**
     * A progress of 0 adds no parameter, so (id, 0) builds the same request as
     * getJoinTaskStudent(id); progress 2 adds progress=2.
     */
    public static RequestParem getJoinTaskStudent(String taskId, int progress) {
        RequestParem requestParem = JavaRequestParem.get(AycUrl.getJoinTaskStudent(taskId), TYPE_AYC);
        if (progress != 0)
            requestParem.put("progress", progress);
        return requestParem;
    }

    public static RequestParem getJoinTaskStudent(String taskId) {
        return JavaRequestParem.get(AycUrl.getJoinTaskStudent(taskId), TYPE_AYC);
    }

    public static RequestParem getMessageCount() {
        return JavaRequestParem.get(AycUrl.getMessageCount(), TYPE_AYC);
    }

    public static RequestParem getHistoricalTastLis(String uid) {
        return JavaRequestParem.get(AycUrl.getHistoricalTastList(uid), TYPE_AYC);
    }

    public static RequestParem getDeleteSSN(String blog_id) {
        return JavaRequestParem.delete(AycUrl.getDeleteSSN(blog_id), TYPE_AYC);
    }

    /**
     * Builds the URL for the logged-in user from Constant.userId; the overload below takes any uid
     * instead.
     */
    public static RequestParem getMentorInfo() {
        return JavaRequestParem.get(AycUrl.getMentorInfo(Constant.userId), TYPE_AYC);
    }

    public static RequestParem getMentorInfo(String uid) {
        return JavaRequestParem.get(AycUrl.getMentorInfo(uid), TYPE_AYC);
    }

    /**
     * POSTs to the same mentor URL that the no-argument getMentorInfo reads, so an update always
     * targets the current Constant.userId.
     */
    public static RequestParem getUpdateMentorInfo(MentorAdd mentorAdd) {
        JavaRequestParem requestParem = JavaRequestParem.post(AycUrl.getMentorInfo(Constant.userId), TYPE_AYC);
        requestParem.putBody(mentorAdd);
        return requestParem;
    }

    public static RequestParem getIndustryList() {
        return JavaRequestParem.get(AycUrl.getIndustryList(), TYPE_AYC);
    }

    /**
     * The numeric industry id is passed to AycUrl to select which positions are listed.
     */
    public static RequestParem getPositionList(int industryId) {
        return JavaRequestParem.get(AycUrl.getPositionList(industryId), TYPE_AYC);
    }

    public static RequestParem getStudentRankInfo() {
        return JavaRequestParem.get(AycUrl.getStudentRankInfo(), TYPE_AYC);
    }
//==========================================导师====================================================

    public static RequestParem getTutorGetCommentList(String mentor_id) {
        return JavaRequestParem.get(AycUrl.getToturCommentList(mentor_id), TYPE_AYC);
    }

    public static RequestParem getTutorGetCommentDetail(String task_id) {
        return JavaRequestParem.get(AycUrl.getToturCommentDetail(task_id), TYPE_AYC);
    }

    public static RequestParem getTutorSendCommentList(String mentor_id) {
        return JavaRequestParem.get(AycUrl.getToturSendCommentList(mentor_id), TYPE_AYC);
    }

    public static RequestParem getTutorSendCommentDetail(String task_id) {
        return JavaRequestParem.get(AycUrl.getToturSendCommentDetail(task_id), TYPE_AYC);
    }

    public static RequestParem getTutorExperience(String mentor_id) {
        return JavaRequestParem.get(AycUrl.getTutorExperience(mentor_id), TYPE_AYC);
    }

    /**
     * A DELETE on the task's URL, with no body.
     */
    public static RequestParem getTutorDeleteTask(String taskId) {
        return JavaRequestParem.delete(AycUrl.getTutorDeleteTask(taskId), TYPE_AYC);
    }

    /**
     * Posts the verification data as the body; no token header is added here.
     */
    public static RequestParem getAuth(MentorVerify mentorVerify) {
        JavaRequestParem requestParem = JavaRequestParem.post(AycUrl.getAuth(), TYPE_AYC);
        requestParem.putBody(mentorVerify);
        return requestParem;
    }

    public static RequestParem getMessageHintList() {
        return JavaRequestParem.get(AycUrl.getMessageHintList(), TYPE_AYC);
    }

    /**
     * A POST with no body; the task id in the URL is all that identifies the task being confirmed.
     */
    public static RequestParem getMentorConfirmTask(String taskId) {
        return JavaRequestParem.post(AycUrl.getMentorConfirmTask(taskId), TYPE_AYC);
    }
}
