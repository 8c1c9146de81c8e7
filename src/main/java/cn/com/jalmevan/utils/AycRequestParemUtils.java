/*
 * Builds request descriptions for the app's server endpoints and returns them without executing
 * them. Each method picks a URL from AycUrl and a verb through JavaRequestParem.get, post or
 * delete, and passes TYPE_AYC as the second argument. Some methods then add query values with put,
 * JSON fields or a whole object with putBody, or a "token" header. Methods that use the current
 * user's id or token read the Constant fields when the request is built, so a later login change
 * only affects requests built afterwards. Several pairs share one URL and differ only in verb,
 * such as read and update, add and cancel, or edit and delete.
 */
package cn.com.jalmevan.utils;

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

public class AycRequestParemUtils {
    /**
     * Every factory call in this class passes this value. It is public and not final, so
     * reassigning it changes every request built after that point.
     */
    public static int TYPE_AYC = 1;

    /**
     * Reads Constant.loginTokenSecret when called, not when the class loads. Only
     * getSelectUserStatus uses it.
     */
    private static String getToken() {
        return Constant.loginTokenSecret;
    }

    /**
     * Reads Constant.userId when called. Only getTaskDetail uses it; other methods read
     * Constant.userId directly.
     */
    private static String getUid() {
        return Constant.userId;
    }

    /**
     * GET on the same URL that getSelectUserStatus posts to, with no parameters or header.
     */
    public static RequestParem getUserStatus() {
        RequestParem requestParem = JavaRequestParem.get
                (AycUrl.getAycUserStatus(),TYPE_AYC);
        return requestParem;
    }

    /**
     * POSTs the role object as the body to the user-status URL. It adds a "token" header taken
     * from loginTokenSecret, while getPublishComment uses loginToken.
     */
    public static RequestParem getSelectUserStatus(AycUserRoleInfo userRoleInfo) {
        RequestParem requestParem = JavaRequestParem.post
                (AycUrl.getAycUserStatus(),TYPE_AYC).putBody(userRoleInfo).putHeader("token", getToken());
        return requestParem;
    }


    /**
     * GET counterpart of getUpdateStudentInfo; both use getAycUserInfo.
     */
    public static RequestParem getStudentInfo() {
        RequestParem requestParem = JavaRequestParem.get
                (AycUrl.getAycUserInfo(),TYPE_AYC);
        return requestParem;
    }

    public static RequestParem getJianliUserInfo() {
        return JavaRequestParem.get(AycUrl.getAycJianliUsreInfo(), TYPE_AYC);
    }

    public static RequestParem getBlogInfo(String uid) {
        return JavaRequestParem.get
                (AycUrl.getBlogUsreInfo(uid),TYPE_AYC);
    }

    /**
     * POSTs the whole StudentAdd as the body to the same URL that getStudentInfo reads.
     */
    public static RequestParem getUpdateStudentInfo(StudentAdd studentAdd){
        RequestParem requestParem = JavaRequestParem.post
                (AycUrl.getAycUserInfo(),TYPE_AYC).putBody(studentAdd);
        return requestParem;
    }

    /**
     * The sort value goes into the "sort" query field exactly as given.
     */
    public static RequestParem getTaskList(String sort){
        RequestParem requestParem = JavaRequestParem.get
                (AycUrl.getAycTaskList(), TYPE_AYC).put("sort", sort);
        return requestParem;
    }

    public static RequestParem getLightTaskList() {
        RequestParem requestParem = JavaRequestParem.get
                (AycUrl.getAycLightTaskList(),TYPE_AYC);
        return requestParem;
    }

    public static RequestParem getIndextTaskList() {
        RequestParem requestParem = JavaRequestParem.get
                (AycUrl.getAycIndexTaskList(),TYPE_AYC);
        return requestParem;
    }

    /**
     * The task id goes into the path, and the current user id is added as the "user_id" query
     * field. The user id is read at build time.
     */
    public static RequestParem getTaskDetail(String taskId){
        RequestParem requestParem = JavaRequestParem.get
                (AycUrl.getAycTaskDetail(taskId),TYPE_AYC).put("user_id", getUid());
        return requestParem;
    }

    public static RequestParem getPublishTask(TaskAdd taskAdd){
        return JavaRequestParem.post(AycUrl.getPublishTaskUrl(), TYPE_AYC).putBody(taskAdd);
    }

    /**
     * Both ids are placed in the URL and the rating object becomes the body.
     */
    public static RequestParem getTutorPublishTaskComment(MentorRateAdd rateAdd, String mentor_id, String task_id){
        RequestParem requestParem = JavaRequestParem.post
                (AycUrl.getTutorPublishTaskComment(mentor_id,task_id),TYPE_AYC).putBody(rateAdd);
        return requestParem;
    }

    /**
     * The mentor id is placed in the URL and the TaskRecruit object is the body.
     */
    public static RequestParem getTutorSelectStudent(TaskRecruit taskRecruit, String mentor_id){
        RequestParem requestParem = JavaRequestParem.post
                (AycUrl.getSelectStudent(mentor_id),TYPE_AYC).putBody(taskRecruit);
        return requestParem;
    }

    public static RequestParem getHighlights(){
        return JavaRequestParem.get(AycUrl.getAycHighlights(),TYPE_AYC);
    }

    public static RequestParem getTaskComments(String taskId){
        return JavaRequestParem.get(AycUrl.getTaskComments(taskId),TYPE_AYC);
    }

    public static RequestParem getTutorTaskList(String mentor_id){
        return JavaRequestParem.get
                (AycUrl.getTutorTaskList(mentor_id),TYPE_AYC);
    }

    public static RequestParem getStudentCollection(){
        return JavaRequestParem.get
                (AycUrl.getStudentCollection(),TYPE_AYC);
    }

    public static RequestParem getCurrentTask() {
        return JavaRequestParem.get
                (AycUrl.getCurrentTask(),TYPE_AYC);
    }

    public static RequestParem getHistoryTask() {
        return JavaRequestParem.get
                (AycUrl.getHistoryTask(),TYPE_AYC);
    }

    /**
     * POST with no body; the task id in the URL is the only input.
     */
    public static RequestParem getSignUpTask(String taskId){
        return JavaRequestParem.post
                (AycUrl.getSignupTask(taskId),TYPE_AYC);
    }

    public static RequestParem getStudentResume(){
        return JavaRequestParem.get(AycUrl.getStudentResume(),TYPE_AYC);
    }

    /**
     * Holds the concrete JavaRequestParem so putBody can be called as a separate statement; the
     * same pattern repeats in the profile methods below.
     */
    public static RequestParem getEditStudentInfo(UserBaseProfileAdd userBaseProfileAdd){
        JavaRequestParem requestParem = JavaRequestParem.post(AycUrl.getEditStudentInfo(), TYPE_AYC);
        requestParem.putBody(userBaseProfileAdd);
        return requestParem;
    }

    public static RequestParem getAddWorkInfo(UserWorkInfo userWorkInfo) {
        JavaRequestParem requestParem = JavaRequestParem.post(AycUrl.getAddWorkInfo(),
                TYPE_AYC);
        requestParem.putBody(userWorkInfo);
        return requestParem;
    }

    public static RequestParem getAddEducationInfo(UserEducationInfo userEducationInfo) {
        JavaRequestParem requestParem = JavaRequestParem.post
                (AycUrl.getAddEducationInfo(), TYPE_AYC);
        requestParem.putBody(userEducationInfo);
        return requestParem;
    }

    /**
     * The URL id comes from the same object that becomes the body, so a null argument throws
     * NullPointerException before any request exists. getDelteWorkInfo sends DELETE to this URL
     * builder.
     */
    public static RequestParem getEditWorkInfo(UserWorkInfo userWorkInfo) {
        JavaRequestParem requestParem = JavaRequestParem.post(AycUrl.getEditWorkInfo
                (userWorkInfo.getId()), TYPE_AYC);
        requestParem.putBody(userWorkInfo);
        return requestParem;
    }

    /**
     * Same shape as getEditWorkInfo: the education record's getId() fills the URL and the record
     * is posted as the body. getDelteEducationInfo sends DELETE to this URL builder.
     */
    public static RequestParem getEditEducationInfo(UserEducationInfo userWorkInfo) {
        JavaRequestParem requestParem = JavaRequestParem.post
                (AycUrl.getEditEducationInfo(userWorkInfo.getId()), TYPE_AYC);
        requestParem.putBody(userWorkInfo);
        return requestParem;
    }

    /**
     * DELETE on the URL that getEditWorkInfo posts to, built from the id string alone.
     */
    public static RequestParem getDelteWorkInfo(String id) {
        JavaRequestParem requestParem = JavaRequestParem.delete
                (AycUrl.getEditWorkInfo(id), TYPE_AYC);
        return requestParem;
    }

    /**
     * DELETE on the URL that getEditEducationInfo posts to.
     */
    public static RequestParem getDelteEducationInfo(String id){
        JavaRequestParem requestParem = JavaRequestParem.delete
                (AycUrl.getEditEducationInfo(id), TYPE_AYC);
        return requestParem;
    }

    public static RequestParem getReceiveComment() {
        JavaRequestParem requestParem = JavaRequestParem.get
                (AycUrl.getReceiveComment(), TYPE_AYC);
        return requestParem;
    }

    public static RequestParem getSendComment() {
        JavaRequestParem requestParem = JavaRequestParem.get
                (AycUrl.getSendComment(), TYPE_AYC);
        return requestParem;
    }

    /**
     * The task id goes in the URL and the rating object is the body.
     */
    public static RequestParem getPublishComment(StudentRateAdd
                                                         mStudentRateAdd, String taskId) {
        JavaRequestParem requestParem = JavaRequestParem.post
                (AycUrl.getPublishComment(taskId), TYPE_AYC);
        requestParem.putBody(mStudentRateAdd);
        // The header value is Constant.loginToken as read at this moment.
        requestParem.putHeader("token", Constant.loginToken);
        return requestParem;
    }

    public static RequestParem getActivityList() {
        return JavaRequestParem.get(AycUrl.getActivityList(), TYPE_AYC);
    }

    /**
     * The search term is sent as the "word" query field.
     */
    public static RequestParem getSearchTask(String word) {
        return JavaRequestParem.get(AycUrl.getSerachTask(), TYPE_AYC).put("word", word);
    }

    /**
     * POSTs the SSNbean object as the body; getSSNList reads entries back by user id.
     */
    public static RequestParem getFaBuSSN(SSNbean ssNbean) {
        JavaRequestParem requestParem = JavaRequestParem.post(AycUrl.getFaBuSSN(), TYPE_AYC);
        requestParem.putBody(ssNbean);
        return requestParem;
    }

    public static RequestParem getSSNList(String uid) {
        return JavaRequestParem.get(AycUrl.getFaBuSSNList(uid), TYPE_AYC);
    }

    /**
     * POST with no body to the collect URL. getCancelCollect sends DELETE to the same URL.
     */
    public static RequestParem getCollect(String taskId) {
        return JavaRequestParem.post(AycUrl.getCollect(taskId), TYPE_AYC);
    }

    /**
     * DELETE on the same URL getCollect posts to, so both depend only on the task id.
     */
    public static RequestParem getCancelCollect(String taskId) {
        return JavaRequestParem.delete(AycUrl.getCollect(taskId), TYPE_AYC);
    }

    public static RequestParem getPkTaskContent(String taskId) {
        return JavaRequestParem.get(AycUrl.getPkTask(taskId), TYPE_AYC);
    }

    /**
     * Sends a body with the single field "progress".
     */
    public static RequestParem getUpdatePkTask(String taskId, int progress) {
        return JavaRequestParem.post(AycUrl.getUpdatePkTask(taskId), TYPE_AYC).putBody("progress", progress);
    }

    /**
     * Same URL as the two-argument overload, with "remark" added next to "progress" in the body.
     */
    public static RequestParem getUpdatePkTask(String taskId, int progress, String remark) {
        return JavaRequestParem.post(AycUrl.getUpdatePkTask(taskId), TYPE_AYC).putBody("progress", progress).putBody("remark", remark);
    }

    /**
     * A progress of 0 adds no filter, so getJoinTaskStudent("7", 0) matches the one-argument
     * overload. Any other value is sent as the "progress" query field; for example, 2 adds
     * progress=2.
     */
    public static RequestParem getJoinTaskStudent(String taskId, int progress) {
        RequestParem requestParem =JavaRequestParem.get(AycUrl.getJoinTaskStudent(taskId), TYPE_AYC);
        if(progress != 0){
            requestParem.put("progress",progress);
        }
        return requestParem;
    }

    /**
     * Unfiltered form of the overload above.
     */
    public static RequestParem getJoinTaskStudent(String taskId) {
        return JavaRequestParem.get(AycUrl.getJoinTaskStudent(taskId), TYPE_AYC);
    }

    public static RequestParem getMessageCount() {
        return JavaRequestParem.get(AycUrl.getMessageCount(), TYPE_AYC);
    }

    //历史发布列表
    public static RequestParem getHistoricalTastLis(String uid) {
        return JavaRequestParem.get(AycUrl.getHistoricalTastList(uid), TYPE_AYC);
    }

    //删除说说
    public static RequestParem getDeleteSSN(String blog_id) {
        // DELETE on the URL built from the blog id.
        return JavaRequestParem.delete(AycUrl.getDeleteSSN(blog_id), TYPE_AYC);
    }

    /**
     * Mentor info for the logged-in user, using Constant.userId read at call time. The overload
     * below takes any user id.
     */
    public static RequestParem getMentorInfo(){
        return JavaRequestParem.get(AycUrl.getMentorInfo(Constant.userId), TYPE_AYC);
    }

    public static RequestParem getMentorInfo(String uid){
        return JavaRequestParem.get(AycUrl.getMentorInfo(uid), TYPE_AYC);
    }

    /**
     * POSTs the MentorAdd body to the same URL that getMentorInfo() reads for the current user.
     */
    public static RequestParem getUpdateMentorInfo(MentorAdd mentorAdd){
        JavaRequestParem requestParem = JavaRequestParem.post(AycUrl.getMentorInfo
                (Constant.userId), TYPE_AYC);
        requestParem.putBody(mentorAdd);
        return requestParem;
    }

    public static RequestParem getIndustryList(){
        return JavaRequestParem.get(AycUrl.getIndustryList(), TYPE_AYC);
    }

    /**
     * The industry id is placed in the URL, so positions are listed per industry from
     * getIndustryList.
     */
    public static RequestParem getPositionList(int industryId){
        return JavaRequestParem.get(AycUrl.getPositionList(industryId), TYPE_AYC);
    }

    public static RequestParem getStudentRankInfo(){
        return JavaRequestParem.get(AycUrl.getStudentRankInfo(), TYPE_AYC);
    }

    public static RequestParem getTutorGetCommentList(String mentor_id) {
        return JavaRequestParem.get(AycUrl.getToturCommentList(mentor_id), TYPE_AYC);
    }

    public static RequestParem getTutorGetCommentDetail(String task_id){
        return JavaRequestParem.get(AycUrl.getToturCommentDetail(task_id), TYPE_AYC);
    }

    public static RequestParem getTutorSendCommentList(String mentor_id) {
        return JavaRequestParem.get(AycUrl.getToturSendCommentList(mentor_id), TYPE_AYC);
    }

    public static RequestParem getTutorSendCommentDetail(String task_id){
        return JavaRequestParem.get(AycUrl.getToturSendCommentDetail(task_id), TYPE_AYC);
    }

    public static RequestParem getTutorExperience(String mentor_id){
        return JavaRequestParem.get(AycUrl.getTutorExperience(mentor_id), TYPE_AYC);
    }

    /**
     * DELETE on the URL built from the task id, with no body.
     */
    public static RequestParem getTutorDeleteTask(String taskId){
        return JavaRequestParem.delete(AycUrl.getTutorDeleteTask(taskId), TYPE_AYC);
    }

    /**
     * POSTs the verification object as the body to the auth URL.
     */
    public static RequestParem getAuth(MentorVerify mentorVerify){
        JavaRequestParem requestParem = JavaRequestParem.post(AycUrl.getAuth(), TYPE_AYC);
        requestParem.putBody(mentorVerify);
        return requestParem;
    }

    public static RequestParem getMessageHintList(){
        return  JavaRequestParem.get(AycUrl.getMessageHintList(),TYPE_AYC);
    }

    /**
     * POST with no body; the task id in the URL is the only input.
     */
    public static RequestParem getMentorConfirmTask(String task_id){
        return JavaRequestParem.post(AycUrl.getMentorConfirmTask(task_id), TYPE_AYC);
    }
}
