/*
 * Builds form requests for the PHP backend. get and post start a request, and the postWith...
 * builders also fill base fields from Constant, read at the moment the builder is called. put,
 * putHeader and putFileUrl hand the work to RequestParem and then return this as a
 * PhpRequestParem, so a chain such as postWithSchool(url).put(...) keeps the subclass type.
 */
package cn.com.jalmevan.net;

import cn.com.jalmevan.env.Constant;

/**
 * A request to the PHP backend: form parameters. The postWith... builders add the base fields
 * the endpoint reads: the school, the login token, or all of them.
 */
public class PhpRequestParem extends RequestParem {

    public PhpRequestParem(String url, String requestMethod) {
        super(url, requestMethod);
    }

    public static PhpRequestParem get(String url) {
        return new PhpRequestParem(url, GET);
    }

    public static PhpRequestParem post(String url) {
        return new PhpRequestParem(url, POST);
    }

    /**
     * Constant.schoolId is read when the request is built, so a request that already exists keeps
     * the school it was made with.
     */
    public static PhpRequestParem postWithSchool(String url) {
        return post(url).put("school_id", Constant.schoolId);
    }

    public static PhpRequestParem postWithSchool(String url, String schoolId) {
        return post(url).put("school_id", schoolId);
    }

    public static PhpRequestParem postWithLoginToken(String url) {
        return post(url).put("login_token", Constant.getLoginToken());
    }

    /**
     * Every field lands in the form body because POST is not a query method; the uid and school
     * are read from Constant as they stand at this call.
     */
    public static PhpRequestParem postWithAllBase(String url) {
        return post(url).put("school_id", Constant.schoolId)
                .put("login_token", Constant.getLoginToken())
                .put("uid", Constant.userId)
                .put("device_id", Constant.getDeviceId())
                .put("app_version", getAppVersion());
    }

    /**
     * The narrowed return type is what lets the builders above return post(url).put(...) as a
     * PhpRequestParem without a cast.
     */
    @Override
    public PhpRequestParem put(String key, Object value) {
        super.put(key, value);
        return this;
    }

    @Override
    public PhpRequestParem putHeader(String key, String value) {
        super.putHeader(key, value);
        return this;
    }

    @Override
    public PhpRequestParem putFileUrl(String key, String path) {
        super.putFileUrl(key, path);
        return this;
    }
}
