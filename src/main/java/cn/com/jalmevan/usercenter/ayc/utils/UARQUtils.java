/*
 * Builds request objects for the user-center endpoints: each public method asks UrlAddress for the
 * endpoint URL and passes it to getDefaultParam with a GET, POST or DELETE code. For POST calls
 * the caller's bean is then attached as the body through putBody on the returned object.
 * getDefaultParam is the single place that creates the JavaRequestParem and adds the token entry
 * read from Constant.loginToken, so every request built here carries the token as it is when the
 * request is built. In the shown methods, list and read calls use GET, add and edit calls use
 * POST, and remove calls use DELETE.
 */
package cn.com.jalmevan.usercenter.ayc.utils;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.usercenter.ayc.model.contactsWay.ContactAddBean;
import cn.com.jalmevan.usercenter.ayc.model.eduExp.EduExpAddBean;
import cn.com.jalmevan.usercenter.ayc.model.eduExp.EduExpModifyBean;
import cn.com.jalmevan.usercenter.ayc.model.jobLike.ApplyAddBean;
import cn.com.jalmevan.usercenter.ayc.model.projectExp.ProjectExpAddBean;
import cn.com.jalmevan.usercenter.ayc.model.projectExp.ProjectExpModifyBean;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.auth.QualificationAddBean;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.auth.QualificationModifyBean;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.interest.InterestAddBean;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.language.LanguageAddBean;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.language.LanguageModifyBean;
import cn.com.jalmevan.usercenter.ayc.model.selfScore.score.ScoreAddBean;
import cn.com.jalmevan.usercenter.ayc.model.skillApprove.SkillAddBean;
import cn.com.jalmevan.usercenter.ayc.model.workExp.WorkExpAddBean;
import cn.com.jalmevan.usercenter.ayc.model.workExp.WorkExpModifyBean;

public class UARQUtils {
    /**
     * Private method codes that only getDefaultParam reads; they are plain ints mapped there to
     * JavaRequestParem.get, post or delete, not HTTP method names.
     */
    private static final int GET = 1;
    private static final int POST = 2;
    private static final int DELETE = 3;

    /**
     * Keyed by the user id uid, while most calls below are keyed by a blog id.
     */
    public static RequestParem getUcAycBlog(String uid) {
        return getDefaultParam(UrlAddress.getUcAycBlog(uid), GET);
    }
    public static RequestParem getUcAycBlogZanAndCount(String blog_id) {
        return getDefaultParam(UrlAddress.getUcAycBlogZanAndCount(blog_id), GET);
    }

    public static RequestParem getUcAycPostList(String blogId) {
        return getDefaultParam(UrlAddress.getUcAycPostList(blogId), GET);
    }

    /**
     * Adding and editing the job preference share the same ApplyAddBean body type; only the URL
     * taken from UrlAddress differs.
     */
    public static RequestParem getUcAycAddJobLike(String blogId, ApplyAddBean addBean) {
        return getDefaultParam(UrlAddress.getUcAycAddJobLike(blogId), POST)
                .putBody(addBean);
    }

    public static RequestParem getUcAycEditJobLike(String blogId, ApplyAddBean addBean) {
        return getDefaultParam(UrlAddress.getUcAycEditJobLike(blogId), POST)
                .putBody(addBean);
    }

    /**
     * Keyed by the int workType rather than a blog id; the int goes straight into the URL builder.
     */
    public static RequestParem getUcAycJobLikeList(int workType) {
        return getDefaultParam(UrlAddress.getUcAycJobLikeList(workType), GET);
    }

    public static RequestParem getUcAycEditContactsWay(String blogId, ContactAddBean contactAddBean){
        return getDefaultParam(UrlAddress.getUcAycEditContactsWay(blogId),POST)
                .putBody(contactAddBean);

    }

    public static RequestParem getUcAycAddInterest(String blogId, InterestAddBean addBean) {
        return getDefaultParam(UrlAddress.getUcAycAddInterest(blogId), POST)
                .putBody(addBean);
    }


    public static RequestParem getUcAycInterestList(String blogId) {
        return getDefaultParam(UrlAddress.getUcAycInterestList(blogId), GET);
    }

    public static RequestParem getUcAycDeleteInterest(String interestId) {
        return getDefaultParam(UrlAddress.getUcAycDeleteInterest(interestId), DELETE);
    }

    public static RequestParem getUcAycSkillList(String blogId) {
        return getDefaultParam(UrlAddress.getUcAycSkillList(blogId), GET);
    }

    public static RequestParem getUcAycAddSkill(String blogId, SkillAddBean skillAddBean) {
        return getDefaultParam(UrlAddress.getUcAycAddSkill(blogId), POST)
                .putBody(skillAddBean);
    }

    public static RequestParem getUcAycDeleteSkill(String skillId) {
        return getDefaultParam(UrlAddress.getUcAycDeleteSkill(skillId), DELETE);
    }

    /**
     * Score has only an edit call here, sent as POST with a ScoreAddBean body.
     */
    public static RequestParem getUcAycEditScore(String blogId, ScoreAddBean addBean){
        return getDefaultParam(UrlAddress.getUcAycEditScore(blogId), POST)
                .putBody(addBean);
    }

    public static RequestParem getUcAycWorkExpList(String blogId) {
        return getDefaultParam(UrlAddress.getUcAycWorkExpList(blogId), GET);
    }

    public static RequestParem getUcAycAddWorkExp(String blogId, WorkExpAddBean addBean) {
        return getDefaultParam(UrlAddress.getUcAycAddWorkExp(blogId), POST)
                .putBody(addBean);
    }

    /**
     * Edit and delete of an entry are keyed by that entry's own id (workexp_id), while list and
     * add are keyed by blogId; the same split holds for the project, language, education and
     * qualification calls below.
     */
    public static RequestParem getUcAycEditWorkExp(String workexp_id, WorkExpModifyBean modifyBean) {
        return getDefaultParam(UrlAddress.getUcAycEditWorkExp(workexp_id), POST)
                .putBody(modifyBean);
    }

    public static RequestParem getUcAycDelWorkExp(String workexp_id) {
        return getDefaultParam(UrlAddress.getUcAycDelWorkExp(workexp_id), DELETE);
    }

    public static RequestParem getUcAycProjExpList(String blogId) {
        return getDefaultParam(UrlAddress.getUcAycProjExpList(blogId), GET);
    }

    public static RequestParem getUcAycAddProjExp(String blogId, ProjectExpAddBean addBean) {
        return getDefaultParam(UrlAddress.getUcAycAddProjExp(blogId), POST)
                .putBody(addBean);
    }

    public static RequestParem getUcAycEditProjExp(String projectexp_id, ProjectExpModifyBean modifyBean) {
        return getDefaultParam(UrlAddress.getUcAycEditProjExp(projectexp_id), POST)
                .putBody(modifyBean);
    }

    public static RequestParem getUcAycDelProjExp(String projectexp_id) {
        return getDefaultParam(UrlAddress.getUcAycDelProjExp(projectexp_id), DELETE);
    }

    public static RequestParem getUcAycLanguageList(String blogId) {
        return getDefaultParam(UrlAddress.getUcAycLanguageList(blogId), GET);
    }

    public static RequestParem getUcAycAddLanguage(String blogId, LanguageAddBean addBean) {
        return getDefaultParam(UrlAddress.getUcAycAddLanguage(blogId), POST)
                .putBody(addBean);
    }

    public static RequestParem getUcAycEditLanguage(String language_id, LanguageModifyBean modifyBean) {
        return getDefaultParam(UrlAddress.getUcAycEditLanguage(language_id), POST)
                .putBody(modifyBean);
    }

    public static RequestParem getUcAycDelLanguage(String language_id) {
        return getDefaultParam(UrlAddress.getUcAycDelLanguage(language_id), DELETE);
    }

    public static RequestParem getUcAycEduExpList(String blogId) {
        return getDefaultParam(UrlAddress.getUcAycEduExpList(blogId), GET);
    }

    public static RequestParem getUcAycAddEduExp(String blogId, EduExpAddBean addBean) {
        return getDefaultParam(UrlAddress.getUcAycAddEduExp(blogId), POST)
                .putBody(addBean);
    }

    public static RequestParem getUcAycEditEduExp(String eduexp_id, EduExpModifyBean modifyBean) {
        return getDefaultParam(UrlAddress.getUcAycEditEduExp(eduexp_id), POST)
                .putBody(modifyBean);
    }

    public static RequestParem getUcAycDelEduExp(String eduexp_id) {
        return getDefaultParam(UrlAddress.getUcAycDelEduExp(eduexp_id), DELETE);
    }

    public static RequestParem getUcAycAuthList(String blogId) {
        return getDefaultParam(UrlAddress.getUcAycAuthList(blogId), GET);
    }

    public static RequestParem getUcAycAddAuth(String blogId, QualificationAddBean addBean) {
        return getDefaultParam(UrlAddress.getUcAycAddAuth(blogId), POST)
                .putBody(addBean);
    }

    public static RequestParem getUcAycEditAuth(String qualification_id, QualificationModifyBean modifyBean) {
        return getDefaultParam(UrlAddress.getUcAycEditAuth(qualification_id), POST)
                .putBody(modifyBean);
    }

    /**
     * This builds its URL with UrlAddress.getUcAycDelAuth, passing a qualification id.
     */
    public static RequestParem getUcAycDelAuth(String qualification_id) {
        return getDefaultParam(UrlAddress.getUcAycDelAuth(qualification_id), DELETE);
    }

    /**
     * Callers must pass one of the three codes above. Example: getDefaultParam(url, POST) yields
     * JavaRequestParem.post(url) with the token added. It is public and returns the concrete
     * JavaRequestParem, while the wrappers above hand it out as RequestParem.
     */
    public static JavaRequestParem getDefaultParam(String url, int method) {
        JavaRequestParem requestParem = null;
        if (GET == method) {
            requestParem = JavaRequestParem.get(url);
        } else if (POST == method) {
            requestParem = JavaRequestParem.post(url);
        } else if (DELETE == method) {
            requestParem = JavaRequestParem.delete(url);
        }
        // The token is added after the method branch, so requests of all three methods get it;
        // POST wrappers attach their body later, on the object returned here.
        requestParem.put("token",Constant.loginToken);
        return requestParem;
    }
}
