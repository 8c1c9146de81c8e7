/*
 * Builds request objects for the employment microblog's profile sections: blog info, job
 * intentions, contacts, interests, skills, scores, and work, project, education, language and
 * certificate entries. Each public builder asks UrlAddress for the endpoint URL from a blog ID or
 * an item ID. It then passes that URL to getDefaultParam with one of the three private method
 * codes, which creates a GET, POST or DELETE request and adds the login token. Add and edit
 * builders then attach their bean with putBody; list, delete and set-default builders send no
 * body. Nothing is sent from here, and the class keeps no state beyond its constants.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.utils;

import cn.com.jalmevan.ayc.newVersion.jobblog.model.contactsWay.ContactAddBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.eduExp.EduExpAddBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.eduExp.EduExpModifyBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.jobLike.ApplyAddBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.projectExp.ProjectExpAddBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.projectExp.ProjectExpModifyBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.auth.QualificationAddBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.auth.QualificationModifyBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.interest.InterestAddBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.language.LanguageAddBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.language.LanguageModifyBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.selfScore.score.ScoreAddBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.skillApprove.SkillAddBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.workExp.WorkExpAddBean;
import cn.com.jalmevan.ayc.newVersion.jobblog.model.workExp.WorkExpModifyBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.RequestParem;

public class UARQUtils {

    /**
     * Private codes for getDefaultParam's method argument, and the only three values it handles.
     * Because getDefaultParam is public but these constants are private, outside callers have to
     * pass the same numbers (1, 2, 3) directly.
     */
    private static final int GET = 1;
    private static final int POST = 2;
    private static final int DELETE = 3;


    /**
     * 获取就业微博博客
     *
     * @param uid
     * @return
     */
    public static RequestParem getUcAycBlog(String uid) {
        String url = UrlAddress.getUcAycBlog(uid);
        // Lookups like this use GET and carry no body, only the token that getDefaultParam adds.
        return getDefaultParam(url, GET);
    }

    /**
     * 获取就业微博博客点赞,评论,转发数量
     *
     * @param blog_id 博客ID
     * @return
     */
    public static RequestParem getUcAycBlogZanAndCount(String blog_id) {
        String url = UrlAddress.getUcAycBlogZanAndCount(blog_id);
        return getDefaultParam(url, GET);
    }

    /**
     * 获取就业微博动态
     *
     * @param blogId
     * @return
     */
    public static RequestParem getUcAycPostList(String blogId) {
        String url = UrlAddress.getUcAycPostList(blogId);
        return getDefaultParam(url, GET);
    }

    /**
     * 获取就业微博求职意向
     *
     * @param blogId
     * @return
     */
    public static RequestParem getUcAycJobLikeList(String blogId) {
        String url = UrlAddress.getUcAycJobLikeList(blogId);
        return getDefaultParam(url, GET);
    }


    /**
     * 设置默认求职意向
     */
    public static RequestParem getUcAycSetDefaultJobLike(String apply_id) {
        String url = UrlAddress.getUcAycSetDefaultJobLike(apply_id);
        // POST with no body: apart from the token, the apply ID in the URL is all the request
        // carries.
        return getDefaultParam(url, POST);
    }

    /**
     * 添加就业微博求职意向
     *
     * @param blogId
     * @param addBean
     * @return
     */
    public static RequestParem getUcAycAddJobLike(String blogId, ApplyAddBean addBean) {
        String url = UrlAddress.getUcAycAddJobLike(blogId);
        // getDefaultParam has already put the token, so the request carries both the token and the
        // bean body.
        return getDefaultParam(url, POST).putBody(addBean);
    }


    /**
     * 删除就业微博求职意向
     *
     * @param applyId 待删除对象的ID
     * @return
     */
    public static RequestParem getUcAycDelJobLike(String applyId) {
        String url = UrlAddress.getUcAycDelJobLike(applyId);
        // Deletes are keyed by the entry's own ID, not by the blog ID used when it was added, so
        // the caller needs the stored entry's ID.
        return getDefaultParam(url, DELETE);
    }

    /**
     * 修改就业微博求职意向
     *
     * @param blogId
     * @param addBean
     * @return
     */
    @Deprecated
    public static RequestParem getUcAycEditJobLike(String blogId, ApplyAddBean addBean) {
        // Keyed by the blog ID, unlike getUcAycEditJobLikeNew, which addresses one intention by
        // its apply ID; both send an ApplyAddBean by POST.
        String url = UrlAddress.getUcAycEditJobLike(blogId);
        return getDefaultParam(url, POST).putBody(addBean);
    }

    /**
     * 修改就业微博求职意向
     *
     * @param applyId
     * @param addBean
     * @return
     */
    public static RequestParem getUcAycEditJobLikeNew(String applyId, ApplyAddBean addBean) {
        String url = UrlAddress.getUcAycEditJobLikeNew(applyId);
        return getDefaultParam(url, POST).putBody(addBean);
    }


    /**
     * 获取就业微博求职意向
     * 工作类型 0: 全职 1:实习
     */
    public static RequestParem getUcAycJobLikeList(int workType) {
        // Overloads the String version: a String argument selects the blog-scoped list, and an int
        // selects this one. Here workType is the only input to the URL.
        String url = UrlAddress.getUcAycJobLikeList(workType);
        return getDefaultParam(url, GET);
    }

    /**
     * 联系方式
     *
     * @param blogId
     * @param contactAddBean
     * @return
     */
    public static RequestParem getUcAycEditContactsWay(String blogId, ContactAddBean contactAddBean) {
        String url = UrlAddress.getUcAycEditContactsWay(blogId);
        // Contacts have only this edit builder, addressed by blog ID and sent by POST, with no
        // matching add, list or delete builder here.
        return getDefaultParam(url, POST).putBody(contactAddBean);
    }

    /**
     * 添加兴趣爱好
     *
     * @param blogId
     * @param addBean
     * @return
     */
    public static RequestParem getUcAycAddInterest(String blogId, InterestAddBean addBean) {
        String url = UrlAddress.getUcAycAddInterest(blogId);
        // Interests can be added, listed and deleted, but this class has no edit builder for them.
        return getDefaultParam(url, POST).putBody(addBean);
    }

    /**
     * 获取兴趣爱好
     *
     * @param blogId
     * @return
     */
    public static RequestParem getUcAycInterestList(String blogId) {
        String url = UrlAddress.getUcAycInterestList(blogId);
        return getDefaultParam(url, GET);
    }

    /**
     * 删除兴趣爱好
     *
     * @param interestId
     * @return
     */
    public static RequestParem getUcAycDeleteInterest(String interestId) {
        String url = UrlAddress.getUcAycDeleteInterest(interestId);
        return getDefaultParam(url, DELETE);
    }

    /**
     * 获取就业微博技能
     *
     * @param blogId
     * @return
     */
    public static RequestParem getUcAycSkillList(String blogId) {
        String url = UrlAddress.getUcAycSkillList(blogId);
        return getDefaultParam(url, GET);
    }

    /**
     * 添加就业微博技能
     *
     * @param blogId
     * @param skillAddBean
     * @return
     * @see #getUcAycDeleteSkill(String)
     */
    public static RequestParem getUcAycAddSkill(String blogId, SkillAddBean skillAddBean) {
        String url = UrlAddress.getUcAycAddSkill(blogId);
        return getDefaultParam(url, POST).putBody(skillAddBean);
    }

    /**
     * 删除就业微博技能
     *
     * @param skillId 待删除对象的ID
     * @return
     * @see #getUcAycAddSkill(String, SkillAddBean)
     */
    public static RequestParem getUcAycDeleteSkill(String skillId) {
        String url = UrlAddress.getUcAycDeleteSkill(skillId);
        return getDefaultParam(url, DELETE);
    }

    /**
     * 根据就业微博Id修改评分情况
     *
     * @param blogId
     * @param addBean
     * @return
     */
    public static RequestParem getUcAycEditScore(String blogId, ScoreAddBean addBean) {
        String url = UrlAddress.getUcAycEditScore(blogId);
        // Scores are addressed per blog rather than per entry: the blog ID picks the target and
        // the whole ScoreAddBean is the body.
        return getDefaultParam(url, POST).putBody(addBean);
    }


    /**
     * 获取就业微博基本工作经历
     *
     * @param blogId
     * @return
     */
    public static RequestParem getUcAycWorkExpList(String blogId) {
        String url = UrlAddress.getUcAycWorkExpList(blogId);
        return getDefaultParam(url, GET);
    }

    /**
     * 添加就业微博工作经历 - 基本
     *
     * @param blogId
     * @param addBean
     * @return
     * @see #getUcAycDelWorkExp(String)
     */
    public static RequestParem getUcAycAddWorkExp(String blogId, WorkExpAddBean addBean) {
        String url = UrlAddress.getUcAycAddWorkExp(blogId);
        return getDefaultParam(url, POST).putBody(addBean);
    }

    /**
     * 修改就业微博工作经历
     *
     * @param workexp_id
     * @param modifyBean
     * @return
     */
    public static RequestParem getUcAycEditWorkExp(String workexp_id, WorkExpModifyBean modifyBean) {
        String url = UrlAddress.getUcAycEditWorkExp(workexp_id);
        // Edits use POST like adds. They differ only in the URL, which is built from the entry's
        // ID instead of the blog ID, and in the body type.
        return getDefaultParam(url, POST).putBody(modifyBean);
    }

    /**
     * 删除就业微博工作经历 - 基本
     *
     * @param workexp_id 待删除对象的ID
     * @return
     * @see #getUcAycAddWorkExp(String, WorkExpAddBean)
     */
    public static RequestParem getUcAycDelWorkExp(String workexp_id) {
        String url = UrlAddress.getUcAycDelWorkExp(workexp_id);
        // For example, getUcAycDelWorkExp("7") gets its URL from
        // UrlAddress.getUcAycDelWorkExp("7") and returns a DELETE request with the token put on
        // it.
        return getDefaultParam(url, DELETE);
    }

    /**
     * 获取就业微博项目经验
     *
     * @param blogId
     * @return
     */
    public static RequestParem getUcAycProjExpList(String blogId) {
        String url = UrlAddress.getUcAycProjExpList(blogId);
        return getDefaultParam(url, GET);
    }

    /**
     * 添加就业微博项目经验
     *
     * @param blogId
     * @param addBean
     * @return
     * @see #getUcAycDelProjExp(String)
     */
    public static RequestParem getUcAycAddProjExp(String blogId, ProjectExpAddBean addBean) {
        String url = UrlAddress.getUcAycAddProjExp(blogId);
        // Project, language, education and certificate entries follow the same scheme: add by blog
        // ID with an add bean, edit by entry ID with a modify bean, and delete by entry ID.
        return getDefaultParam(url, POST).putBody(addBean);
    }

    /**
     * 修改就业微博项目经历
     *
     * @param projectexp_id
     * @param modifyBean
     * @return
     */
    public static RequestParem getUcAycEditProjExp(String projectexp_id, ProjectExpModifyBean modifyBean) {
        String url = UrlAddress.getUcAycEditProjExp(projectexp_id);
        return getDefaultParam(url, POST).putBody(modifyBean);
    }

    /**
     * 删除就业微博项目经验
     *
     * @param projectexp_id 待删除对象的ID
     * @return
     * @see #getUcAycAddProjExp(String, ProjectExpAddBean)
     */
    public static RequestParem getUcAycDelProjExp(String projectexp_id) {
        String url = UrlAddress.getUcAycDelProjExp(projectexp_id);
        return getDefaultParam(url, DELETE);
    }

    /**
     * 获取就业微博语言能力
     *
     * @param blogId
     * @return
     */
    public static RequestParem getUcAycLanguageList(String blogId) {
        String url = UrlAddress.getUcAycLanguageList(blogId);
        return getDefaultParam(url, GET);
    }

    /**
     * 添加就业微博语言能力
     *
     * @param blogId
     * @param addBean
     * @return
     * @see #getUcAycDelLanguage(String)
     */
    public static RequestParem getUcAycAddLanguage(String blogId, LanguageAddBean addBean) {
        String url = UrlAddress.getUcAycAddLanguage(blogId);
        return getDefaultParam(url, POST).putBody(addBean);
    }

    /**
     * 修改语言能力
     *
     * @param language_id
     * @param modifyBean
     * @return
     */
    public static RequestParem getUcAycEditLanguage(String language_id, LanguageModifyBean modifyBean) {
        String url = UrlAddress.getUcAycEditLanguage(language_id);
        return getDefaultParam(url, POST).putBody(modifyBean);
    }

    /**
     * 删除就业微博语言能力
     *
     * @param language_id 待删除对象的ID
     * @return
     * @see #getUcAycAddLanguage(String, LanguageAddBean)
     */
    public static RequestParem getUcAycDelLanguage(String language_id) {
        String url = UrlAddress.getUcAycDelLanguage(language_id);
        return getDefaultParam(url, DELETE);
    }

    /**
     * 获取就业微博教育经历
     *
     * @param blogId
     * @return
     */
    public static RequestParem getUcAycEduExpList(String blogId) {
        String url = UrlAddress.getUcAycEduExpList(blogId);
        return getDefaultParam(url, GET);
    }

    /**
     * 添加就业微博教育经历
     *
     * @param blogId
     * @param addBean
     * @return
     * @see #getUcAycDelEduExp(String)
     */
    public static RequestParem getUcAycAddEduExp(String blogId, EduExpAddBean addBean) {
        String url = UrlAddress.getUcAycAddEduExp(blogId);
        return getDefaultParam(url, POST).putBody(addBean);
    }

    /**
     * 修改就业微博教育经历
     *
     * @param eduexp_id
     * @param modifyBean
     * @return
     */
    public static RequestParem getUcAycEditEduExp(String eduexp_id, EduExpModifyBean modifyBean) {
        String url = UrlAddress.getUcAycEditEduExp(eduexp_id);
        return getDefaultParam(url, POST).putBody(modifyBean);
    }

    /**
     * 删除就业微博教育经历
     *
     * @param eduexp_id 待删除对象的ID
     * @return
     * @see #getUcAycAddEduExp(String, EduExpAddBean)
     */
    public static RequestParem getUcAycDelEduExp(String eduexp_id) {
        String url = UrlAddress.getUcAycDelEduExp(eduexp_id);
        return getDefaultParam(url, DELETE);
    }

    /**
     * 获取就业微博证书
     *
     * @param blogId
     * @return
     */
    public static RequestParem getUcAycAuthList(String blogId) {
        String url = UrlAddress.getUcAycAuthList(blogId);
        return getDefaultParam(url, GET);
    }


    /**
     * 添加证书
     *
     * @param blogId
     * @param addBean
     * @return
     * @see #getUcAycDelAuth(String)
     */
    public static RequestParem getUcAycAddAuth(String blogId, QualificationAddBean addBean) {
        String url = UrlAddress.getUcAycAddAuth(blogId);
        return getDefaultParam(url, POST).putBody(addBean);
    }

    /**
     * 修改证书
     *
     * @param qualification_id
     * @param modifyBean
     * @return
     */
    public static RequestParem getUcAycEditAuth(String qualification_id, QualificationModifyBean modifyBean) {
        String url = UrlAddress.getUcAycEditAuth(qualification_id);
        return getDefaultParam(url, POST).putBody(modifyBean);
    }

    /**
     * 删除证书
     *
     * @param qualification_id 待删除对象的ID
     * @return
     * @see #getUcAycAddAuth(String, QualificationAddBean)
     */
    public static RequestParem getUcAycDelAuth(String qualification_id) {
        String url = UrlAddress.getUcAycDelAuth(qualification_id);
        return getDefaultParam(url, DELETE);
    }

    /**
     * 按请求方式创建请求参数，并附带登录token
     *
     * @param url
     * @param method GET / POST / DELETE
     * @return
     */
    public static JavaRequestParem getDefaultParam(String url, int method) {
        // Stays null unless method matches one of the three codes. The token line below uses param
        // without a null check, so callers must pass only GET, POST or DELETE.
        JavaRequestParem param = null;
        if (GET == method) {
            param = JavaRequestParem.get(url);
        } else if (POST == method) {
            param = JavaRequestParem.post(url);
        } else if (DELETE == method) {
            param = JavaRequestParem.delete(url);
        }
        // The token is read from Constant when the request is built, not when it is sent. A
        // request built and kept across a login change still carries the token that was current at
        // build time.
        param.put("token", Constant.getLoginToken());
        return param;
    }
}
