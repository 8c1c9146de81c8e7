/*
 * Builds the request descriptions for the student home, job search, company detail, job detail,
 * resume search, order and resume delivery screens. Each public method picks a URL from UrlAddress
 * and passes it with a method code to getDefaultParam. It then chains query parameters onto the
 * result with put, or a request object with putBody. getDefaultParam creates a GET, POST or DELETE
 * JavaRequestParem and adds the current login token first, so every request built here carries
 * token alongside its own fields.
 */
package cn.com.jalmevan.ayc.newVersion.utils;

import cn.com.jalmevan.ayc.newVersion.model.company.BlogTagBean;
import cn.com.jalmevan.ayc.newVersion.model.company.order.OrderAddBean;
import cn.com.jalmevan.ayc.newVersion.model.company.search.SearchBlogBean;
import cn.com.jalmevan.ayc.newVersion.model.student.main.CompanyCollectBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.RequestParem;

public class AycRQUtils {
    /**
     * These are the method codes that getDefaultParam recognises; getAycNewBlogCount passes its
     * caller's action straight through as one of them.
     */
    final static private int GET = 1;
    final static private int POST = 2;
    final static private int DELETE = 3;

    /*****---------------------------------------------学生端分割线-----------------------------------------------------*****/
    public static RequestParem getNewAycStudentMain(String location) {
        return getDefaultParam(UrlAddress.getNewAycStudentMain(), GET).put("city", location);
    }

    public static RequestParem getNewAycMainBall() {
        return getDefaultParam(UrlAddress.getNewAycMainBall(), GET);
    }

    public static RequestParem getNewAycStuMainTopic() {
        // The value held in Constant.schoolId at the moment of the call is what is sent as
        // school_id; the company topic request below does the same.
        return getDefaultParam(UrlAddress.getNewAycStuMainTopic(), GET).put("school_id", Constant.schoolId);
    }

    public static RequestParem getNewAycComMainTopic() {
        return getDefaultParam(UrlAddress.getNewAycComMainTopic(), GET).put("school_id", Constant.schoolId);
    }

    public static RequestParem getNewAycSuggestJobList(int firstPage) {
        return getDefaultParam(UrlAddress.getNewAycSuggestJobList(), GET).put("first_page", firstPage);
    }

    public static RequestParem getNewAycHotCityList() {
        return getDefaultParam(UrlAddress.getNewAycHotCityList(), GET);
    }

    public static RequestParem getNewAycHotSearchList(int category) {
        return getDefaultParam(UrlAddress.getNewAycHotSearchList(), GET).put("category", category);
    }

    //    搜索职位列表
    public static RequestParem getNewAycSearchJobList(int category, String city) {
        // action is fixed at 1 for job search. The overload below sends the same three parameters
        // and then appends its filters.
        return getDefaultParam(UrlAddress.getNewAycSearchJobList(), GET).put("action", 1).put("category", category).put("city", city);
    }

    //    搜索职位列表的重载方法
    public static RequestParem getNewAycSearchJobList(int category, String city, Integer pay_max, Integer pay_min, String first_type, String district, String content) {
        // The pay bounds, first_type, district and content are chained after category and city in
        // one expression, each under its own key.
        return getDefaultParam(UrlAddress.getNewAycSearchJobList(), GET).put("action", 1).put("category", category).put("city", city)
                .put("pay_max", pay_max).put("pay_min", pay_min).put("first_type", first_type).put("district", district).put("content", content);
    }

    /*****---------------------------------------------企业端分割线-----------------------------------------------------*****/
//    获取公司信息
    public static RequestParem getNewAycCompanyInfo(String id) {
        return getDefaultParam(UrlAddress.getNewAycCompanyInfo(id), GET);
    }

//    获取公司活动信息
    public static RequestParem getNewAycCompanyEvent(String id) {
        return getDefaultParam(UrlAddress.getNewAycCompanyEvent(id), GET).put("action", 0);
    }

//    获取企业老板信息
    public static RequestParem getNewAycCompanyBossInfo(String id) {
        return getDefaultParam(UrlAddress.getNewAycCompanyBossInfo(id), GET);
    }

//    获取公司详情的职位列表
    public static RequestParem getNewAycCompanyJobList(String id, int status) {
        // This uses the same URL as getAycCompanyJobList but sends action 0 where that method
        // sends 1.
        return getDefaultParam(UrlAddress.getNewAycCompanyJobList(id), GET).put("action", 0).put("status", status);
    }

//    获取公司职位筛选列表
    public static RequestParem getNewAycCompanyJobFilterList(String id, int category, int sort_type) {
        RequestParem param = getDefaultParam(UrlAddress.getNewAycCompanyJobFilterList(id), GET).put("action", 0).put("sort_type", sort_type);
        // A category of 0 leaves the category parameter out, while sort_type is always sent. For
        // example, category 0 with sort_type 2 sends only action=0, sort_type=2 and the token.
        if (category != 0) {
            param.put("category", category);
        }
        return param;
    }

//    学生端收藏企业
    public static RequestParem getCompanyToCollect(String company_id, int is_collect) {
        // The POST carries the company id and collect flag in a CompanyCollectBean body rather
        // than as query parameters.
        return getDefaultParam(UrlAddress.getCompanyToCollect(), POST).putBody(new CompanyCollectBean(company_id, is_collect));
    }

    /*****---------------------------------------------职位详情分割线-----------------------------------------------------*****/
//    获取新职位详情
    public static RequestParem getNewAycJobInfo(String id) {
        return getDefaultParam(UrlAddress.getNewAycJobInfo(id), GET);
    }

//    职位报名接口
    public static RequestParem getNewAycsignup(String id) {
        // The POST has no parameters besides the token; the job id travels only inside the URL.
        return getDefaultParam(UrlAddress.getNewAycsignup(id), POST);
    }

//    获取职位已报名列表
    public static RequestParem getSignUpList(String id){
        return getDefaultParam(UrlAddress.getSignUpList(id), GET);
    }

//    获取问卷枚举值列表
    public static RequestParem getNewAycEnumList(String type){
        return getDefaultParam(UrlAddress.getNewAycEnumList(type), GET);
    }

//    获取所有问卷枚举值列表
    public static RequestParem getNewAycAllEnumList(){
        return getDefaultParam(UrlAddress.getNewAycAllEnumList(), GET);
    }

    /*****---------------------------------------------简历相关分割线-----------------------------------------------------*****/
//    获取匹配职位JavaAPI（动态搜索API）
    public static RequestParem getNewAycSearchBlogList(SearchBlogBean bean) {
        // Copies each filter field of the bean into a query parameter of the same name and then
        // fixes action at 1. getNewAycSearchBlogListTwo sends this identical set to a different
        // URL.
        RequestParem param = getDefaultParam(UrlAddress.getNewAycBlogSearchList(), GET);
        param.put("category",bean.getCategory());
        param.put("city",bean.getCity());
        param.put("type",bean.getType());
        param.put("type_sub",bean.getType_sub());
        param.put("edu_min",bean.getEdu_min());
        param.put("edu_max",bean.getEdu_max());
        param.put("number",bean.getNumber());
        param.put("schools",bean.getSchools());
        param.put("majors",bean.getMajors());
        param.put("gpa",bean.getGpa());
        param.put("work_exp",bean.getWork_exp());
        param.put("language",bean.getLanguage());
        param.put("skill",bean.getSkill());
        param.put("action",1);
        return param;
    }

    //    获取匹配职位JavaAPI（动态搜索API） 第二版
    public static RequestParem getNewAycSearchBlogListTwo(SearchBlogBean bean) {
        RequestParem param = getDefaultParam(UrlAddress.getNewAycBlogSearchListTwo(), GET);
        param.put("category",bean.getCategory());
        param.put("city",bean.getCity());
        param.put("type",bean.getType());
        param.put("type_sub",bean.getType_sub());
        param.put("edu_min",bean.getEdu_min());
        param.put("edu_max",bean.getEdu_max());
        param.put("number",bean.getNumber());
        param.put("schools",bean.getSchools());
        param.put("majors",bean.getMajors());
        param.put("gpa",bean.getGpa());
        param.put("work_exp",bean.getWork_exp());
        param.put("language",bean.getLanguage());
        param.put("skill",bean.getSkill());
        param.put("action",1);
        return param;
    }

//    通过简历列表
    public static RequestParem getNewAycReceiveBlogList(String id) {
        return getDefaultParam(UrlAddress.getNewAycReceiveList(id), GET).put("action", 0);
    }

//    标记简历
    public static RequestParem markNewAycBlog(BlogTagBean bean) {
        // The tag data goes as the POST body, not as query parameters.
        return getDefaultParam(UrlAddress.markNewAycBlog(), POST).putBody(bean);
    }

    /*****---------------------------------------------escrow相关分割线-----------------------------------------------------*****/
    public static RequestParem AddNewAycBlogOrder(OrderAddBean bean) {
        // The order bean is posted as the body; only the token is added as a parameter.
        return getDefaultParam(UrlAddress.AddNewAycBlogOrder(), POST).putBody(bean);
    }

    public static RequestParem getNewAycBlogCompanyInfo(String id) {
        // A null id selects the argument-free company info URL instead of building a URL from
        // null.
        if (id == null) {
            return getDefaultParam(UrlAddress.getNewAycCompanyInfo(), GET);
        }
        return getDefaultParam(UrlAddress.getNewAycCompanyInfo(id), GET);
    }

    public static RequestParem getNewAycBlogOrderList() {
        return getDefaultParam(UrlAddress.getNewAycBlogOrderList(), GET);
    }

    public static RequestParem getNewAycBlogOrderInfo(String orderId) {
        return getDefaultParam(UrlAddress.getNewAycBlogOrderInfo(orderId), GET);
    }

    public static RequestParem cancelNewAycBlogOrder(String orderId,String alipayAccount) {
        // The account parameter is added only when an account is given, so cancelling without one
        // sends just the token.
        if (alipayAccount == null) {
            return getDefaultParam(UrlAddress.cancelNewAycBlogOrder(orderId),POST);
        } else {
            return getDefaultParam(UrlAddress.cancelNewAycBlogOrder(orderId),POST).put("alipay_account",alipayAccount);
        }
    }

    public static RequestParem applyRefundNewAycBlogOrder(String orderId,String alipayAccount) {
        // Unlike cancelNewAycBlogOrder, this puts the account parameter whether or not it is null.
        return getDefaultParam(UrlAddress.applyRefundNewAycBlogOrder(orderId),POST).put("alipay_account",alipayAccount);
    }

    /*****---------------------------------------------投简历相关分割线-----------------------------------------------------*****/
//    智能推荐
    public static RequestParem getNewAycSuggestBlog(String id) {
        // The argument is sent as the city parameter, whatever its name suggests.
        return getDefaultParam(UrlAddress.getNewAycSuggestBlog(),GET).put("city",id);
    }

//    标记简历详情
    public static RequestParem getNewAycTagReceiveList(int tag) {
        // The tag value is built into the URL; no query parameters besides the token are added.
        return getDefaultParam(UrlAddress.getNewAycTagReceiveList(tag),GET);
    }

//    获取职位列表
    public static RequestParem getAycCompanyJobList(String id, int status) {
        // action 1 is what sets this apart from getNewAycCompanyJobList, which calls the same URL
        // with action 0.
        return getDefaultParam(UrlAddress.getNewAycCompanyJobList(id), GET).put("action", 1).put("status", status);
    }

//    获取简历身份
    public static RequestParem getNewAycIdentity() {
        return getDefaultParam(UrlAddress.getNewAycIdentity(),GET);
    }

//    获取未读简历数
    public static RequestParem getAycNewBlogCount(String id,int action) {
        // action is used as the method code here, so callers must pass GET (1), POST (2) or DELETE
        // (3).
        return getDefaultParam(UrlAddress.getAycNewBlogCount(id), action);
    }

    /**
     * This is the shared starting point for every builder above. param chooses the
     * JavaRequestParem factory, and the returned object then receives the token before any
     * caller-specific values are chained on.
     */
    public static JavaRequestParem getDefaultParam(String url, int param) {
        JavaRequestParem mParam = null;
        if (GET == param) {
            mParam = JavaRequestParem.get(url);
        } else if (POST == param) {
            mParam = JavaRequestParem.post(url);
        } else if (DELETE == param) {
            mParam = JavaRequestParem.delete(url);
        }
        // The token is read from Constant when the request is built, so a request built before
        // login carries whatever token was current then.
        mParam.put("token", Constant.getLoginToken());
        return mParam;
    }
}
