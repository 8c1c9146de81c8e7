/*
 * Builds the request objects for the community feed, posting, channel and vote endpoints. Each
 * static method picks an address from UrlAddress and a verb through JavaRequestParem, or
 * PhpRequestParem for the vote group. It then attaches shared fields: the login token, the device
 * id, the school id and the cached coordinates. Feed-list methods describe their query with a
 * FeedRequestParam builder and pass it to getFeedBaseParam, which copies every builder field into
 * parameters. The coordinates live in public static fields that initLocation fills, so it should
 * run before builders that send lat/lng. getSchoolId is re-read on every call, and every method
 * returns its builder to the caller to execute.
 */
package cn.com.jalmevan.community.newVersion.model;

import android.os.Build;
import android.text.TextUtils;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.PhpRequestParem;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.relation.model.contacts.ContactsDS;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.zalbetix.base.common.utils.device.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CommunityRequestUtils {

    /**
     * Longitude snapshot shared by every builder here and sent as "lng". It is 0.0 until
     * initLocation runs or other code assigns it.
     */
    public static double longitude;
    /**
     * Latitude snapshot sent as "lat", with the same lifetime as longitude.
     */
    public static double latitude;


    /**
     * Copies both coordinates from the stored location info into the static fields. Builders read
     * this snapshot, so call it again after the stored location changes. There is no null check,
     * so a null location info throws NullPointerException here.
     */
    public static void initLocation() {
        LocationInfo locationInfo = UserInfoSettingUtils.getLocationInfo();
        longitude = locationInfo.getLongitude();
        latitude = locationInfo.getLatitude();
    }

    /**发现页-冒泡区接口*/
    public static RequestParem getHomeBall() {
        // Sends only the device id and the derived school id, with no token, so it works for users
        // who are not logged in.
        return JavaRequestParem.get(UrlAddress.getHomeBall())
                .put("deviceId", ContactsDS.getDeviceId())
                .put("schoolId", getSchoolId());
    }

    public static RequestParem getRecommendBanner() {
        // Only the device id is attached; neither the school id nor the token is sent.
        return JavaRequestParem.get(UrlAddress.getRecommendBanner())
                .put("deviceId", ContactsDS.getDeviceId());
    }

    public static RequestParem getTopicList() {
        // Only the login token is sent; no location or device id.
        return JavaRequestParem.get(UrlAddress.getTopicList())
                .put("token", Constant.getLoginToken());
    }

    /**
     * Writes the cached coordinates and the current user id into the caller's bean before using it
     * as the body, so the passed object is changed as a side effect. The token and device id go
     * through put, separate from the body.
     */
    public static RequestParem getTopicPublish(TopicPublishBean publishBean) {
        // Reads the static snapshot, so these are 0.0 unless initLocation ran first.
        publishBean.setLatitude(latitude);
        publishBean.setLongitude(longitude);
        // Long.valueOf can throw if the stored user id cannot be turned into a long, and the
        // publish then fails before any request is built.
        publishBean.setUserId(Long.valueOf(Constant.userId));
        return JavaRequestParem.post(UrlAddress.getTopicPublish())
                .putBody(publishBean)
                .put("token", Constant.getLoginToken())
                .put("deviceId", ContactsDS.getDeviceId());
    }

    /**
     * Recommend, new and hot tabs share subject type "3" and differ only in locationType: 4 here,
     * 2 for new and 1 for hot.
     */
    public static RequestParem getHomeTabRecommend() {
        return getFeedBaseParam(new FeedRequestParam.Builder()
                .subjectType("3")
                .locationType(4)
                .builder());
    }

    /**
     * Unlike the other two home tabs, this one also sets queryScope to 1.
     */
    public static RequestParem getHomeTabNew() {
        return getFeedBaseParam(new FeedRequestParam.Builder()
                .subjectType("3")
                .locationType(2)
                .queryScope(1)
                .builder());
    }

    public static RequestParem getHomeTabHot() {
        return getFeedBaseParam(new FeedRequestParam.Builder()
                .subjectType("3")
                .locationType(1)
                .builder());
    }

    /**
     * Repeats the getFeedBaseParam field list but leaves out queryScope and picks the school id by
     * login state, so it cannot simply call getFeedBaseParam.
     */
    public static RequestParem getHomeTabAttention() {
        FeedRequestParam communityFeedRequestParam = new FeedRequestParam.Builder()
                .subjectType("4")
                .builder();
        RequestParem requestParem = JavaRequestParem.get(UrlAddress.getFeedBaseUrl(communityFeedRequestParam.getSubjectType()))
                .put("lat", latitude)
                .put("lng", longitude)
                .put("deviceId", ContactsDS.getDeviceId())
                .put("token", Constant.getLoginToken())
                .put("feedType", communityFeedRequestParam.getFeedType())
                .put("subFeedType", communityFeedRequestParam.getSubFeedType())
                .put("userId", communityFeedRequestParam.getUserId())
                .put("holderRefId", communityFeedRequestParam.getHolderRefId())
                .put("holderClassifyId", communityFeedRequestParam.getHolderClassifyId())
                .put("locationType", communityFeedRequestParam.getLocationType())
                .put("actionType", communityFeedRequestParam.getActionType())
                .put("tagId", communityFeedRequestParam.getTagId());
        // A logged-in user gets the id derived from stored school or user info; otherwise the
        // global Constant.schoolId is sent as it stands.
        if(Constant.isLogin){
            requestParem.put("schoolId", getSchoolId());
        }else{
            requestParem.put("schoolId", Constant.schoolId);
        }
        return requestParem;
    }

    /**
     * Builds the school tab feed under subject "2" for a given tree id and optional branch id.
     */
    public static RequestParem getSchoolTabList(Long tallTreeId, Long branchId) {
        // queryScope comes from the branch. For example, branchId null or 0 gives 0, and branchId
        // 7 gives -1. The null test runs first, so longValue is never called on null.
        return getFeedBaseParam(new FeedRequestParam.Builder()
                .subjectType("2")
                .feedType(0)
                .subFeedType(0)
                .holderRefId(tallTreeId)
                .holderClassifyId(branchId)
                .queryScope(branchId == null || branchId.longValue() == 0 ? 0 : -1)
                .builder());
    }

    /**
     * Subject "6" feed filtered only by the tag id.
     */
    public static RequestParem getFeedTagList(Long tagId) {
        return getFeedBaseParam(new FeedRequestParam.Builder()
                .subjectType("6")
                .tagId(tagId)
                .builder());
    }

    /**
     * 获取用户个人中心动态Feed列表
     */
    public static RequestParem getUserCenterFeedList() {
        // Own profile feed: subject "1" with no userId, so the getter's default for the builder is
        // sent.
        return getFeedBaseParam(new FeedRequestParam.Builder()
                .subjectType("1")
                .subFeedType(0)
                .feedType(0)
                .builder());
    }

    /**
     * 获取他人个人中心动态Feed列表
     */
    public static RequestParem getOtherUserCenterFeedList(String userId) {
        // Same query as the own-profile feed plus the target user's id.
        return getFeedBaseParam(new FeedRequestParam.Builder()
                .subjectType("1")
                .subFeedType(0)
                .feedType(0)
                .userId(userId)
                .builder());
    }

    /**
     * 获取用户个人中心话题Feed列表
     */
    public static RequestParem getUserCenterFeedPostList() {
        // Own profile topics use subject "3" with locationType 3; the variant below adds a userId
        // for another user.
        return getFeedBaseParam(new FeedRequestParam.Builder()
                .subjectType("3")
                .locationType(3)
                .builder());
    }

    /**
     * 获取他人个人中心话题Feed列表
     */
    public static RequestParem getOtherUserCenterFeedPostList(String userId) {
        return getFeedBaseParam(new FeedRequestParam.Builder()
                .subjectType("3")
                .locationType(3)
                .userId(userId)
                .builder());
    }

    /**
     * 获取接受到的消息Feed列表
     */
    public static RequestParem getInputFeedList() {
        // Message feeds share subject "5"; actionType 1 selects received and 2 selects sent.
        return getFeedBaseParam(new FeedRequestParam.Builder()
                .subjectType("5")
                .actionType(1)
                .builder());
    }

    /**
     * 获取发送的消息Feed列表
     */
    public static RequestParem getOutputFeedList() {
        return getFeedBaseParam(new FeedRequestParam.Builder()
                .subjectType("5")
                .actionType(2)
                .builder());
    }

    /**
     * 获取匿名树洞的话题Feed列表
     */
    public static RequestParem getAnonymityFeedList() {
        // Fixed holder ids of 0 together with feedType 1 and subFeedType 1002 select this list,
        // with no caller input.
        return getFeedBaseParam(new FeedRequestParam.Builder()
                .subjectType("2")
                .feedType(1)
                .subFeedType(1002)
                .holderRefId(0L)
                .holderClassifyId(0L)
                .builder());
    }

    /**
     * Shared builder for feed lists. The subject type picks the URL, and every other builder field
     * is sent as a named parameter together with location, device, school and token. Fields a
     * caller never set are sent with whatever the builder's getters return.
     */
    public static RequestParem getFeedBaseParam(FeedRequestParam communityFeedRequestParam) {
        return JavaRequestParem.get(UrlAddress.getFeedBaseUrl(communityFeedRequestParam.getSubjectType()))
                .put("lat", latitude)
                .put("lng", longitude)
                .put("deviceId", ContactsDS.getDeviceId())
                .put("schoolId", getSchoolId())
                .put("token", Constant.getLoginToken())
                .put("feedType", communityFeedRequestParam.getFeedType())
                .put("subFeedType", communityFeedRequestParam.getSubFeedType())
                .put("userId", communityFeedRequestParam.getUserId())
                .put("holderRefId", communityFeedRequestParam.getHolderRefId())
                .put("holderClassifyId", communityFeedRequestParam.getHolderClassifyId())
                .put("locationType", communityFeedRequestParam.getLocationType())
                .put("actionType", communityFeedRequestParam.getActionType())
                .put("queryScope", communityFeedRequestParam.getQueryScope())
                .put("tagId", communityFeedRequestParam.getTagId());
    }

    /**
     * The feed id goes into the path, not the parameters. The methods below through
     * getFeedThumbsUpList attach the same token, location, device and school block.
     */
    public static RequestParem getArticleInfo(String feedId) {
        return JavaRequestParem.get(UrlAddress.getArticleInfo(feedId))
                .put("token", Constant.getLoginToken())
                .put("lat", latitude)
                .put("lng", longitude)
                .put("deviceId", ContactsDS.getDeviceId())
                .put("schoolId", getSchoolId());
    }

    public static RequestParem getFeedBeanInfo(String feedId) {
        return JavaRequestParem.get(UrlAddress.getFeedBeanInfo(feedId))
                .put("token", Constant.getLoginToken())
                .put("lat", latitude)
                .put("lng", longitude)
                .put("deviceId", ContactsDS.getDeviceId())
                .put("schoolId", getSchoolId());
    }

    /**
     * POST with no body; only the id in the path and the shared fields.
     */
    public static RequestParem getIgnoreFeed(String feedId) {
        return JavaRequestParem.post(UrlAddress.getIgnoreFeed(feedId))
                .put("token", Constant.getLoginToken())
                .put("lat", latitude)
                .put("lng", longitude)
                .put("deviceId", ContactsDS.getDeviceId())
                .put("schoolId", getSchoolId());
    }

    /**
     * Uses the DELETE verb; parameters are identical to the read calls.
     */
    public static RequestParem getDeleteFeed(String feedId) {
        return JavaRequestParem.delete(UrlAddress.getDeleteFeed(feedId))
                .put("token", Constant.getLoginToken())
                .put("lat", latitude)
                .put("lng", longitude)
                .put("deviceId", ContactsDS.getDeviceId())
                .put("schoolId", getSchoolId());
    }

    /**
     * The reason bean becomes the body, while the shared fields go through put.
     */
    public static RequestParem getReportFeed(String feedId, ReportReasonBean reportReasonVO) {
        return JavaRequestParem.post(UrlAddress.getReportFeed(feedId))
                .putBody(reportReasonVO)
                .put("token", Constant.getLoginToken())
                .put("lat", latitude)
                .put("lng", longitude)
                .put("deviceId", ContactsDS.getDeviceId())
                .put("schoolId", getSchoolId());
    }

    /**
     * Both the feed id and the type hash are part of the address; the bean is the body.
     */
    public static RequestParem getThumbsUpFeed(String feedId, String feedTypeMd5, FeedThumbsUpInputBean feedThumbsUpInputBean) {
        return JavaRequestParem.post(UrlAddress.getThumbsUpFeed(feedId, feedTypeMd5))
                .putBody(feedThumbsUpInputBean)
                .put("token", Constant.getLoginToken())
                .put("lat", latitude)
                .put("lng", longitude)
                .put("deviceId", ContactsDS.getDeviceId())
                .put("schoolId", getSchoolId());
    }

    public static RequestParem getCommentFeed(String feedId, FeedCommentInputBean feedCommentInputBean) {
        return JavaRequestParem.post(UrlAddress.getCommentFeed(feedId))
                .putBody(feedCommentInputBean)
                .put("token", Constant.getLoginToken())
                .put("lat", latitude)
                .put("lng", longitude)
                .put("deviceId", ContactsDS.getDeviceId())
                .put("schoolId", getSchoolId());
    }

    /**
     * Deletes by the comment's own address, built from the feed and comment ids, with the DELETE
     * verb.
     */
    public static RequestParem getDeleteFeedComment(String feedId, String commentId) {
        return JavaRequestParem.delete(UrlAddress.getFeedCommentInfo(feedId, commentId))
                .put("token", Constant.getLoginToken())
                .put("lat", latitude)
                .put("lng", longitude)
                .put("deviceId", ContactsDS.getDeviceId())
                .put("schoolId", getSchoolId());
    }

    /**
     * Sends the forward text as a single body field "content"; null content is passed on as it
     * stands.
     */
    public static RequestParem getForwardFeed(String feedId, String content) {
        return JavaRequestParem.post(UrlAddress.getForwardFeed(feedId))
                .putBody("content", content)
                .put("token", Constant.getLoginToken())
                .put("lat", latitude)
                .put("lng", longitude)
                .put("deviceId", ContactsDS.getDeviceId())
                .put("schoolId", getSchoolId());
    }

    public static RequestParem getFeedCommentList(String feedId) {
        return JavaRequestParem.get(UrlAddress.getFeedCommentList(feedId))
                .put("token", Constant.getLoginToken())
                .put("lat", latitude)
                .put("lng", longitude)
                .put("deviceId", ContactsDS.getDeviceId())
                .put("schoolId", getSchoolId());
    }

    /**
     * Newer comment list: the address carries no id, so feedId and holderRefId travel as optional
     * parameters.
     */
    public static RequestParem getFeedCommentList2022(String feedId, String holderRefId) {
        JavaRequestParem requestParem = JavaRequestParem.get(UrlAddress.getFeedCommentList2022());
        requestParem
                .put("token", Constant.getLoginToken())
                .put("lat", latitude)
                .put("lng", longitude)
                .put("deviceId", ContactsDS.getDeviceId())
                .put("schoolId", getSchoolId());
        // Null ids are left out entirely; an empty string is still sent.
        if(feedId != null) {
            requestParem.put("feedId", feedId);
        }
        if(holderRefId !=null) {
            requestParem.put("holderRefId", holderRefId);
        }
        return  requestParem;
    }

    /**
     * Only the topic id is sent; no token or device id.
     */
    public static RequestParem getTopicInfo(String topicId) {
        return JavaRequestParem.get(UrlAddress.getTopicInfo())
                .put("id", topicId);
    }

    /**
     * The type and the "refId" value are forwarded unchanged; their meaning is left to the server.
     */
    public static RequestParem getFeedThumbsUpList(String feedId, int type, String value) {
        return JavaRequestParem.get(UrlAddress.getFeedThumbsUpList(feedId))
                .put("type", type)
                .put("refId", value)
                .put("token", Constant.getLoginToken())
                .put("lat", latitude)
                .put("lng", longitude)
                .put("deviceId", ContactsDS.getDeviceId())
                .put("schoolId", getSchoolId());
    }

    /**
     * Adds the fixed flag needNotViewCount=1 to the school, token and device fields.
     */
    public static RequestParem getSchoolChannelInfo() {
        return JavaRequestParem.get(UrlAddress.getSchoolChannelInfo())
                .put("schoolId", getSchoolId())
                .put("token", Constant.getLoginToken())
                .put("needNotViewCount", 1)
                .put("deviceId", ContactsDS.getDeviceId());
    }

    public static RequestParem getSchoolForumInfo() {
        return JavaRequestParem.get(UrlAddress.getSchoolForumInfo())
                .put("schoolId", getSchoolId())
                .put("token", Constant.getLoginToken())
                .put("deviceId", ContactsDS.getDeviceId());
    }

    public static RequestParem getHotTag() {
        return JavaRequestParem.get(UrlAddress.getHotTag())
                .put("token", Constant.getLoginToken())
                .put("lat", latitude)
                .put("lng", longitude)
                .put("deviceId", ContactsDS.getDeviceId())
                .put("schoolId", getSchoolId());
    }


    /***
     * 分类模块
     *
     * @param listFlag 1或2学校的分类，3或4综合分类
     */
    public static RequestParem getCategoryList(int listFlag) {
        // Only the token and the flag are attached; no school id is sent here, even for the school
        // categories.
        return JavaRequestParem.get(UrlAddress.getCategoryList())
                .put("token", Constant.getLoginToken())
                .put("listFlag", listFlag);
    }

    /**
     * Unlike the feed calls, every field, the token included, goes into the body through putBody,
     * and a fixed "aph" platform tag and the app version are added.
     */
    public static RequestParem getAddPost(int postType, String content, List<String> imagesUrl,
                                          List<TagBean> labelsVO,
                                          int authority,
                                          List<Integer> forumCategoryIds,
                                          String channelId,
                                          int userType,
                                          String title
    ) {

        // Authority, forum category ids and user type are nested as one postContextVO object, not
        // as top-level fields.
        PostContextVO postContextVO = new PostContextVO(authority,
                forumCategoryIds,
                userType
        );
        return JavaRequestParem.post(UrlAddress.getAddPost())
                .putBody("title", title)
                .putBody("content", content)
                .putBody("imagesUrl", imagesUrl)
                .putBody("labelsVO", labelsVO)
                .putBody("postType", postType)
                .putBody("postContextVO", postContextVO)
                .putBody("token", Constant.getLoginToken())
                .putBody("lat", latitude)
                .putBody("lng", longitude)
                .putBody("deviceId", ContactsDS.getDeviceId())
                .putBody("channelId", channelId)
                .putBody("schoolId", getSchoolId())
                .putBody("appplt", "aph")
                .putBody("appver", JavaRequestParem.getAppVersion());
    }


    /**
     * Same body as the overload above, plus a videoList field.
     */
    public static RequestParem getAddPost(int postType, String content, List<String> imagesUrl,
                                          List<TagBean> labelsVO, int authority,
                                          List<Integer> forumCategoryIds, String channelId,
                                          int userType, String title, List<VideoReleaseBean> videoList
    ) {

        PostContextVO postContextVO = new PostContextVO(authority,
                forumCategoryIds,
                userType
        );

        return JavaRequestParem.post(UrlAddress.getAddPost())
                .putBody("title", title)
                .putBody("content", content)
                .putBody("imagesUrl", imagesUrl)
                .putBody("videoList", videoList)
                .putBody("labelsVO", labelsVO)
                .putBody("postType", postType)
                .putBody("postContextVO", postContextVO)
                .putBody("token", Constant.getLoginToken())
                .putBody("lat", latitude)
                .putBody("lng", longitude)
                .putBody("deviceId", ContactsDS.getDeviceId())
                .putBody("channelId", channelId)
                .putBody("schoolId", getSchoolId())
                .putBody("appplt", "aph")
                .putBody("appver", JavaRequestParem.getAppVersion());

    }

    /**
     * 发布话题
     *
     * @param communityOfSchoolScope 社区热区 校园、其他学校 开关
     * @param channelPost            === 0普通用户， === 1是频道主(只给频道主显示选择哪个社区可见)
     */
    public static RequestParem getAddPost2022(int postType, String content, List<String> imagesUrl,
                                          List<TagBean> labelsVO,
                                          int authority,
                                          List<Integer> forumCategoryIds,
                                          String channelId,
                                          int userType,
                                          String title,
                                          List<VideoReleaseBean> videoList,
                                          int communityOfSchoolScope,
                                          int channelPost
    ) {
        // Adds communityOfSchoolScope and channelPost to the video overload's body, per the doc
        // comment's switch meanings.
        PostContextVO postContextVO = new PostContextVO(authority,
                forumCategoryIds,userType);

        return JavaRequestParem.post(UrlAddress.getAddPost())
                .putBody("title", title)
                .putBody("content", content)
                .putBody("imagesUrl", imagesUrl)
                .putBody("videoList", videoList)
                .putBody("labelsVO", labelsVO)
                .putBody("postType", postType)
                .putBody("postContextVO", postContextVO)
                .putBody("token", Constant.getLoginToken())
                .putBody("lat", latitude)
                .putBody("lng", longitude)
                .putBody("deviceId", ContactsDS.getDeviceId())
                .putBody("channelId", channelId)
                .putBody("schoolId", getSchoolId())
                .putBody("communityOfSchoolScope", communityOfSchoolScope)
                .putBody("channelPost", channelPost)
                .putBody("appplt", "aph")
                .putBody("appver", JavaRequestParem.getAppVersion());
    }

    /**
     * 发布话题
     */
    public static RequestParem getAddPostLove2022(int postType, String content, List<String> imagesUrl,
                                                  List<TagBean> labelsVO,
                                                  int authority,
                                                  List<Integer> forumCategoryIds,
                                                  String channelId,
                                                  int userType,
                                                  String title,
                                                  List<VideoReleaseBean> videoList,
                                                  int communityOfSchoolScope,
                                                  int channelPost,
                                                  int ownGender,
                                                  String ownNickname,
                                                  int targetGender,
                                                  String targetNickname
    ) {
        // Love-post variant: adds own and target gender and nickname to the 2022 body and omits
        // the labelsVO field.
        PostContextVO postContextVO = new PostContextVO(authority,
                forumCategoryIds, userType);

        return JavaRequestParem.post(UrlAddress.getAddPost())
                .putBody("ownGender", ownGender)
                .putBody("ownNickname", ownNickname)
                .putBody("targetGender", targetGender)
                .putBody("targetNickname", targetNickname)
                .putBody("title", title)
                .putBody("content", content)
                .putBody("imagesUrl", imagesUrl)
                .putBody("postType", postType)
                .putBody("postContextVO", postContextVO)
                .putBody("token", Constant.getLoginToken())
                .putBody("lat", latitude)
                .putBody("lng", longitude)
                .putBody("deviceId", ContactsDS.getDeviceId())
                .putBody("channelId", channelId)
                .putBody("schoolId", getSchoolId())
                .putBody("communityOfSchoolScope", communityOfSchoolScope)
                .putBody("channelPost", channelPost)
                .putBody("appplt", "aph")
                .putBody("appver", JavaRequestParem.getAppVersion());
    }

    /**
     * @param channelId 编辑传入对应的频道ID，发布传空串
     */
    public static RequestParem getPostPreCheck(String channelId) {
        // The channel id may be an empty string for a new post, per the doc comment; token,
        // device, platform and version go in the body.
        return JavaRequestParem.post(UrlAddress.getPostPreCheck())
                .putBody("token", Constant.getLoginToken())
                .putBody("channelId", channelId)
                .putBody("deviceId", ContactsDS.getDeviceId())
                .putBody("appplt", "aph")
                .putBody("appver", JavaRequestParem.getAppVersion());
    }

    /**
     * 添加行踪
     *
     * @param imageUrls 行踪图片  imageUrl1-imageUrl2-...
     */
    public static RequestParem getAddClue(String userId, String postId, String content, String imageUrls, int anonymous) {
        // Builds the body step by step because the images field is optional.
        JavaRequestParem requestParem=JavaRequestParem.post(UrlAddress.getAddClue());
        // "images" is added only when the hyphen-joined URL string is not empty by NoNullUtils'
        // test, so a clue without pictures sends no images key.
        if(!NoNullUtils.isEmpty(imageUrls)){
            requestParem.putBody("images", imageUrls);
        }
        // The rest goes into the body in one chain, after the optional images field, with the
        // anonymous flag passed on as given.
        requestParem.putBody("userId", userId)
                .putBody("postId", postId)
                .putBody("content", content)
                .putBody("anonymous", anonymous)
                .putBody("token", Constant.getLoginToken())
                .putBody("lat", latitude)
                .putBody("lng", longitude)
                .putBody("deviceId", ContactsDS.getDeviceId())
                .putBody("schoolId", getSchoolId())
                .putBody("appplt", "aph")
                .putBody("appver", JavaRequestParem.getAppVersion());
        return requestParem ;
    }

    public static RequestParem getClueList(String postId) {
        // Clue list for one post: post id, token and device only, with no location.
        JavaRequestParem requestParem=JavaRequestParem.get(UrlAddress.getClueList());
        requestParem.put("postId", postId)
                    .put("token", Constant.getLoginToken())
                    .put("deviceId", ContactsDS.getDeviceId()) ;
        return requestParem ;
    }

    public static RequestParem getPostLoveList() {
        // Uses the stored current user id, so the list is always for the logged-in account.
        JavaRequestParem requestParem=JavaRequestParem.get(UrlAddress.getPostLoveList());
        requestParem.put("userId", Constant.userId)
                .put("token", Constant.getLoginToken())
                .put("deviceId", ContactsDS.getDeviceId()) ;
        return requestParem ;
    }

    public static RequestParem getOfficialAccountsAuthorInfo(String refId) {
        // The ref id forms part of the address; only the token is added.
        return JavaRequestParem.get(UrlAddress.getOfficialAccountsAuthorInfo(refId))
                .put("token", Constant.getLoginToken());
    }

    /**
     * Resolves the school id from stored school info first, then from the stored user bean. The
     * result can be an empty string, or null if a getter returns null and no fallback applies.
     */
    public static String getSchoolId() {

        School schoolInfo = UserInfoSettingUtils.getSchoolInfo();
        // Starts empty so that a missing school info falls through to the user bean check.
        String schoolId = "";
        if (null != schoolInfo) {
            schoolId = schoolInfo.getEntityId();
        }

        //如果上层获取的为空，那么获取的Id从底层获取
        if (TextUtils.isEmpty(schoolId)) {

            // Reached when the school info is missing or its entity id is null or empty. For
            // example, no school info but a user bean with an entity id returns the bean's id.
            UserBean3 userBean3 = UserInfoSettingUtils.getUserBean3();
            if (null != userBean3) {
                schoolId = userBean3.getEntityId();
            }

        }

        return schoolId;
    }


    /**
     * 获取名人堂列表的接口
     */
    public static RequestParem getWebCelebrity() {
        // The page size is fixed at "5" and passed as a string.
        return JavaRequestParem.get(UrlAddress.getWebCelebrity())
                .put("size", "5")
                .put("token", Constant.getLoginToken());
    }

    /**
     * 加入名人堂申请接口
     */
    public static RequestParem getVipApply(WebCelebrityApplyVO webCelebrityApplyVO) {
        // Fills the platform tag, app version and token into the caller's bean and then sends the
        // whole bean as the body, so the passed object is changed.
        webCelebrityApplyVO.setAppplt("aph");
        webCelebrityApplyVO.setAppver(JavaRequestParem.getAppVersion());
        webCelebrityApplyVO.setToken(Constant.getLoginToken());
        return JavaRequestParem.post(UrlAddress.getVipApply())
                .putBody(webCelebrityApplyVO);
    }

    /**
     * 获取综合分类标签列表
     */
    public static RequestParem getPgcCategoryList() {
        // No token or other fields are attached.
        return JavaRequestParem.get(UrlAddress.getPgcCategoryList());
    }

    /**
     * tallTreeId 大树Id，branchId 树枝Id
     */
    public static RequestParem getPgcFeedList(Long tallTreeId, Long branchId) {
        // Same query as getSchoolTabList but without a queryScope, so the branch id is sent
        // unchanged even when null.
        return getFeedBaseParam(new FeedRequestParam.Builder()
                .subjectType("2")
                .feedType(0)
                .subFeedType(0)
                .holderRefId(tallTreeId)
                .holderClassifyId(branchId)
                .builder());
    }

    /**
     * tallTreeId 大树Id，branchId 树枝Id
     */
    public static RequestParem getPgcVideoList(Long tallTreeId, Long branchId) {
        // Video variant of the list above: feedType 1 with subFeedType 1003.
        return getFeedBaseParam(new FeedRequestParam.Builder()
                .subjectType("2")
                .feedType(1)
                .subFeedType(1003)
                .holderRefId(tallTreeId)
                .holderClassifyId(branchId)
                .builder());
    }

    /**
     * tallTreeId 大树Id
     */
    public static RequestParem getTopicFeedList(Long tallTreeId) {
        // Topic feed for one tree: no branch id and a fixed queryScope of 2.
        return getFeedBaseParam(new FeedRequestParam.Builder()
                .subjectType("2")
                .feedType(0)
                .subFeedType(0)
                .holderRefId(tallTreeId)
                .queryScope(2)
                .builder());
    }

    /**
     * 管理员动作
     */
    public static RequestParem getAdminActionFeed(String feedId, AdminActionFeedBean adminActionFeedBean) {
        // The admin bean is the body; only the token is added, with no location or school.
        return JavaRequestParem.post(UrlAddress.getAdminActionFeed(feedId))
                .putBody(adminActionFeedBean)
                .put("token", Constant.getLoginToken());
    }

    /**
     * 推送位置上报接口
     *
     * @param longtitude 经度
     * @param latitude   纬度
     */
    public static RequestParem getUrsPushLbs(String longtitude, String latitude) {
        // Uses the coordinate strings passed in, not the cached fields. The parameter named
        // latitude shadows the static field, so "latitude" carries the argument, and the keys here
        // are snake_case.
        return JavaRequestParem.get(UrlAddress.getUrsPushLbs())
                .put("dev_id", ContactsDS.getDeviceId())
                .put("longtitude", longtitude)
                .put("latitude", latitude)
                .put("school_id", getSchoolId())
                .put("token", Constant.getLoginToken());
    }

    //------------------------------------------投票相关的接口-----------------------------

    /**
     * 初始化
     */
    public static RequestParem getHottestCollegeStudent() {
        // The vote endpoints below build through PhpRequestParem and use snake_case keys.
        return PhpRequestParem.get(UrlAddress.getHottestCollegeStudent());
    }

    /**
     * 投票首页详情接口
     */
    public static RequestParem getVoteDetail(int activity_id, int vote_id) {
        // Both ids are sent as ints; no token.
        return PhpRequestParem.get(UrlAddress.getVoteDetail())
                .put("activity_id", activity_id)
                .put("vote_id", vote_id);
    }

    /**
     * 投票标签列表
     */
    public static RequestParem getVoteLabel() {
        return PhpRequestParem.get(UrlAddress.getVoteLabel());
    }

    /**
     * 投票安装上报
     */
    public static RequestParem getInstallInfo() {
        // Reports screen size, DPI, language and OS release with a fixed color depth of 32. The
        // device type is brand and model joined with no separator, and lat and lng are sent as 0
        // instead of the cached coordinates.
        return PhpRequestParem.post(UrlAddress.getInstallInfo())
                .put("screen_width", ScreenUtils.getScreenWidth())
                .put("screen_height", ScreenUtils.getScreenHeight())
                .put("color_depth", 32)
                .put("screen_dpi", ScreenUtils.getScreenDpi())
                .put("language", Locale.getDefault().getLanguage())
                .put("system_type", "android")
                .put("system_version", Build.VERSION.RELEASE)
                .put("device_type", Build.BRAND + Build.MODEL)
                .put("lat", 0)
                .put("lng", 0);
    }

    /**
     * 微信支付
     */
    public static RequestParem getVotePayWeChatOrder(int goods_id, int num, int vote_id) {
        // The payment calls send Constant.loginTokenSecret as "token" rather than getLoginToken.
        // client_type is fixed at 2.
        return PhpRequestParem.post(UrlAddress.getVotePayWeChatOrder())
                .put("token", Constant.loginTokenSecret)
                .put("goods_id", goods_id)
                .put("client_type", 2)
                .put("num", num)
                .put("vote_id", vote_id);

    }

    /**
     * 支付宝支付
     */
    public static RequestParem getVotePayAlipayOrder(int goods_id, int num, int vote_id) {
        // Same fields as the WeChat order, plus a fixed subtype of 1.
        return PhpRequestParem.post(UrlAddress.getVotePayAlipayOrder())
                .put("token", Constant.loginTokenSecret)
                .put("goods_id", goods_id)
                .put("client_type", 2)
                .put("num", num)
                .put("vote_id", vote_id)
                .put("subtype", 1);//传1

    }

    /**
     * 免费投票
     */
    public static RequestParem getFreeVote(int goods_id, int vote_id) {
        // Free vote: token secret, goods id and vote id, with no count or client type.
        return PhpRequestParem.post(UrlAddress.getFreeVote())
                .put("token", Constant.loginTokenSecret)
                .put("goods_id", goods_id)
                .put("vote_id", vote_id);

    }

    /**
     * 支付结果回查
     */
    public static RequestParem getVotePayResult(int activity_id, int vote_id) {
        // Unlike the order calls, the result check sends getLoginToken as the token.
        return PhpRequestParem.post(UrlAddress.getVotePayResult())
                .put("token", Constant.getLoginToken())
                .put("activity_id", activity_id)
                .put("vote_id", vote_id);
    }

    /**
     * 查看最优惠的优惠券
     */
    public static RequestParem getHottestCoupon(int vote_id, int type) {
        // Uses the token secret together with the vote id and type.
        return PhpRequestParem.post(UrlAddress.getHottestCoupon())
                .put("token", Constant.loginTokenSecret)
                .put("vote_id", vote_id)
                .put("type", type);
    }

    /**
     * 用户当前的排名以及黄金票情况
     */
    public static RequestParem getVoteUserRank(int activity_id, int vote_id) {
        // No token is attached; the rank is looked up by activity and vote id only.
        return PhpRequestParem.get(UrlAddress.getVoteUserRank())
                .put("activity_id", activity_id)
                .put("vote_id", vote_id);
    }

    /**
     * 获取转发必看文案和分享图片数据
     */
    public static RequestParem getVoteRepost(int vote_id) {
        // Sends the token secret plus the device id under the snake_case key device_id.
        return PhpRequestParem.get(UrlAddress.getVoteRepost())
                .put("token", Constant.loginTokenSecret)
                .put("vote_id", vote_id)
                .put("device_id", ContactsDS.getDeviceId());
    }


    //===================================圈子频道相关接口=======================================================
    /**
     *  智能搜索频道      type: 0 搜全部 1曝光中心 2 匿名拉黑
     */
    public static RequestParem getBbsSerachChannelList(String name, int type) {
        // The result count is fixed at 20; the type value follows the doc comment's mapping.
        return JavaRequestParem.get(UrlAddress.getBbsSerachChannelList())
                .put("name", name)
                .put("number", 20)
                .put("type", type)
                .put("token", Constant.getLoginToken());
    }


    /**
     * 频道粉丝榜
     */
    public static RequestParem getChannelFans(String channel_id, int type) {
        // The type argument is sent under the key "week".
        return JavaRequestParem.get(UrlAddress.getChannelFans(channel_id))
                .put("week", type)
                .put("token", Constant.getLoginToken());
    }


    /**
     * 频道详情
     */
    public static RequestParem getBbsChannelDetail(String channelId) {
        // The channel id is part of the address; only the token is added.
        return JavaRequestParem.get(UrlAddress.getBbsChannelDetail(channelId))
                .put("token", Constant.getLoginToken());
    }


    /**
     * 获取所有tab
     */

    public static RequestParem getCommunityOfficialAccountsTab() {
        // Both tab lists take no arguments beyond the token.
        return JavaRequestParem.get(UrlAddress.getCommunityOfficialAccountsTab())
                .put("token", Constant.getLoginToken());
    }

    public static RequestParem getCommunityAllChannelTab() {
        return JavaRequestParem.get(UrlAddress.getCommunityAllChannelTab())
                .put("token", Constant.getLoginToken());
    }

    /**
     * 获取标签列表
     */
    public static RequestParem getCommunityOfficialAccountsList(String tag_label) {
        // The tag label is part of the address, not a parameter.
        return JavaRequestParem.get(UrlAddress.getCommunityOfficialAccountsList(tag_label))
                .put("token", Constant.getLoginToken());
    }

    public static RequestParem getCommunityAllChannelList(String tag_label) {
        return JavaRequestParem.get(UrlAddress.getCommunityAllChannelList(tag_label))
                .put("token", Constant.getLoginToken());
    }



    /**
     * 创建频道(被申请者) ——用户申请自建频道
     */

    public static RequestParem getCommunityChannelCreate(ChannelAddBean channelAddBean) {
        // The channel bean is the body and the token is a put field.
        return JavaRequestParem.post(UrlAddress.getCommunityChannelCreate())
                .putBody(channelAddBean)
                .put("token", Constant.getLoginToken());
    }

    /**
     * 频道关注 / 取关
     *  提交参数： json list ，多个参数
     */
    public static RequestParem getBbsFollowChannel(String channel_id, int change_type) {
        // Wraps one channel change in a map inside a one-element list, so the body is a list
        // holding a single object, matching the list format the doc comment describes.
        Map<Object, Object> params = new HashMap<>();
        params.put("channel_id", channel_id);
        params.put("change_type", change_type);
        List<Map<Object, Object>> staffId = new ArrayList<>();
        staffId.add(params);
        return JavaRequestParem.post(UrlAddress.getBbsFollowChannel())
                .putBody(staffId)
                .put("token", Constant.getLoginToken());
    }



    /**
     * 频道操作权限  申请开通控评 / 编辑权限
     */
    public static RequestParem getBbsChannelAuth(String channelId) {
        // Channel auth query: channel id in the address and the token only.
        return JavaRequestParem.get(UrlAddress.getBbsChannelAuth(channelId))
                .put("token", Constant.getLoginToken());
    }


    /**
     * 频道编辑
     */
    public static RequestParem getEditChannelDetail(String channelId,
                                                    ChannelModifyBean channelModifyBean
                                                    ) {
        // The modify bean is the body, posted to the channel's own address.
        return JavaRequestParem.post(UrlAddress.getEditChannelDetail(channelId))
                .putBody(channelModifyBean)
                .put("token", Constant.getLoginToken());
    }


    /**
     *申请频道管理员权限
     */

    public static RequestParem getApplyChannelManagerEnable(String channelId) {
        // Unlike most channel calls, the id is sent as the "channel_id" parameter rather than in
        // the address.
        return JavaRequestParem.get(UrlAddress.getApplyChannelManagerEnable())
                .put("channel_id", channelId)
                .put("token", Constant.getLoginToken());
    }


    /**
     *获取频道锁状态的接口(GET)：
     */

    public static RequestParem getChannelSwitchStatu(String channelId) {
        // The address is built from the channel id and the current user id; GET reads the lock
        // state.
        return JavaRequestParem.get(UrlAddress.getChannelSwitchStatu(channelId, Constant.userId))
                .put("token", Constant.getLoginToken());
    }


    /**
     * 频道锁开关状态修改的接口
     */

    public static RequestParem postChannelSwitchStatu(String channelId, String postState) {
        // Same address as the getter but with POST, and the new state goes in the body under
        // "checked".
        return JavaRequestParem.post(UrlAddress.getChannelSwitchStatu(channelId, Constant.userId))
                .putBody("checked", postState)
                .put("token", Constant.getLoginToken());
    }



    /***
     * 统计分享次数
     */
    public static RequestParem getCountShareNum(String feedId) {
       // Share count: location, device, school and the token all go in the body, not through put.
       return JavaRequestParem.post(UrlAddress.getCountShareNum(feedId))
                .putBody("lat", latitude)
                .putBody("lng", longitude)
                .putBody("deviceId", ContactsDS.getDeviceId())
                .putBody("schoolId", getSchoolId())
                .putBody("token", Constant.getLoginToken());
    }



}
