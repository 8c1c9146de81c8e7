/*
 * Builds RequestParem objects for the community endpoints: posts, comments, votes, channels,
 * activities, reports, feeds and school applications. Each public static method picks a URL from
 * UrlAddress and starts a JavaRequestParem with the HTTP verb. It adds parameters with put and a
 * request body with putBody, then returns the result to the caller. Most methods attach the login
 * token, read from Constant when the method runs; getRmdList, getNoLoginBbsUserDt and a few others
 * send none. The class keeps no state, so the methods can be called in any order, and they share
 * only Constant's token, userId and schoolId and the device id from ContactsDS.
 */
package cn.com.jalmevan.community;

import cn.com.jalmevan.community.model.activities.ActivityAddBean;
import cn.com.jalmevan.community.model.activities.ActivityModifyBean;
import cn.com.jalmevan.community.model.activities.RequestAddBean;
import cn.com.jalmevan.community.model.activities.RequestModifyBean;
import cn.com.jalmevan.community.model.bbs.ChannelGoodLuckBean;
import cn.com.jalmevan.community.model.bbs.PostAddBean;
import cn.com.jalmevan.community.model.channel.ChannelNoticeAddBean;
import cn.com.jalmevan.community.model.channel.ChannelNoticeModifyBean;
import cn.com.jalmevan.community.model.channel.ChannelUserRoleRequestBean;
import cn.com.jalmevan.community.model.comment.CommentAddBean;
import cn.com.jalmevan.community.model.posts.PostCollectBean;
import cn.com.jalmevan.community.model.posts.RefUpBean;
import cn.com.jalmevan.community.model.vote.VoteAddBean;
import cn.com.jalmevan.community.model.vote.VotePointBean;
import cn.com.jalmevan.community.newVersion.model.ChannelModifyBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.net.JavaRequestParem;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.relation.model.contacts.ContactsDS;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static factory methods. Each call builds a new request, so two calls never share a
 * builder.
 */
public class CommunityRequestUtils {


    /**
     * 推荐贴列表接口
     */
    public static RequestParem getRmdList() {
        // Sends no token or device id, so logged-in and anonymous users get the same request.
        return JavaRequestParem.get(UrlAddress.getRmdList());
    }

    /**
     * 帖子详情接口
     *
     * @param supperID
     */
    public static RequestParem getPostDetail(String supperID) {
        // Besides the token, this request carries the device id from ContactsDS and
        // Constant.schoolId. Both are read at call time, so a school change before the call is
        // reflected.
        return JavaRequestParem.get(UrlAddress.getPostDetail(supperID)).put("token", Constant
                .getLoginToken()).put("deviceId", ContactsDS.getDeviceId()).put("schoolId", Constant.schoolId);
    }


    /**
     * 帖子热评列表
     */
    public static RequestParem getHotCommentList(String supperId) {
        // Uses a different URL from getCommentList but carries only the token. Which comments are
        // "hot" is decided by the endpoint, not here.
        return JavaRequestParem.get(UrlAddress.getHotCommentList(supperId)).put("token", Constant
                .getLoginToken());
    }


    /**
     * 帖子评论列表
     *
     * @param supperId
     */
    public static RequestParem getCommentList(String supperId) {
        // Sends no pageSize or asc, so paging and order are whatever the endpoint does without
        // them. Compare getLastTenComment, which uses the same URL with explicit values.
        return JavaRequestParem.get(UrlAddress.getCommentList(supperId)).put("token", Constant
                .getLoginToken());
    }


    /**
     * 获取最新的5条评论
     * @param supperId
     */
    public static RequestParem getLastTenComment(String supperId) {
        // Uses the same URL as getCommentList and adds pageSize 5 and asc 0. A post with 12
        // comments therefore yields 5 of them, in the order asc 0 selects.
        return JavaRequestParem.get(UrlAddress.getCommentList(supperId)).put("token", Constant
                .getLoginToken()).put("pageSize", 5).put("asc",0);
    }

    /**
     * 赞用户列表
     *
     * @param postId
     */
    public static RequestParem getSupportList(String postId) {
        // Only postId varies; it goes into the URL, not into a parameter.
        return JavaRequestParem.get(UrlAddress.getSupportList(postId)).put("token", Constant
                .getLoginToken());
    }

    /**
     * 顶和取消顶接口
     *
     * @param supportBean
     */
    public static RequestParem getSupport(RefUpBean supportBean) {
        // The endpoint body is a list, so the single RefUpBean is wrapped in a one-element list.
        // Each call toggles exactly one target.
        List<RefUpBean> supportBeen = new ArrayList<>();
        supportBeen.add(supportBean);
        // The body is the list built above. The token is added as a parameter after putBody, and
        // the chain's final result is what is returned.
        return JavaRequestParem.post(UrlAddress.getSupport()).putBody(supportBeen).put("token",
                Constant.getLoginToken());
    }

    /**
     * 投票列表
     */
    public static RequestParem getChannelVoteList() {
        // The list is not tied to any channel or id; only the token is sent.
        return JavaRequestParem.get(UrlAddress.getChannelVoteList()).put("token", Constant
                .getLoginToken());
    }


    /**
     * 投票接口
     *
     * @param id
     * @param point
     */
    public static RequestParem getVote(String id, VotePointBean point) {
        // A one-element list is built around point, matching the array body shape used by
        // getSupport.
        List<VotePointBean> list = new ArrayList<>();
        list.clear();
        list.add(point);
        // The vote id selects the URL and the VotePointBean list is the body, so the id never
        // appears in the body itself.
        return JavaRequestParem.post(UrlAddress.getVote(id)).putBody(list).put("token", Constant
                .getLoginToken());
    }

    /**
     * 投票详情接口
     */
    public static RequestParem getVoteItem(String voteId) {
        // The voteId is part of the URL; the token is the only parameter.
        return JavaRequestParem.get(UrlAddress.getVoteItem(voteId)).put("token", Constant
                .getLoginToken());
    }


    /**
     * 发送评论接口
     *
     * @param comment
     */
    public static RequestParem getPublishComment(CommentAddBean comment) {
        // Unlike getSupport and getCollect, the CommentAddBean is passed as the body directly
        // rather than inside a list.
        JavaRequestParem param = JavaRequestParem.post(UrlAddress.getpublishComment()).putBody(comment);
        // The return value of put is ignored and param is returned, so this style relies on put
        // adding the token to param itself.
        param.put("token", Constant
                .getLoginToken());
        return param;
    }

    /**
     * 删除帖子下的评论
     *
     * @param commentId
     */
    public static RequestParem getDeleteComment(int commentId) {
        // Uses the DELETE verb with the int comment id in the URL and no body. Only the token
        // identifies who is deleting.
        JavaRequestParem param = JavaRequestParem.delete(UrlAddress.getDeleteComment(commentId));
        param.put("token", Constant
                .getLoginToken());
        return param;
    }

    public static RequestParem getDeleteVote(String voteId) {
        // Same DELETE-with-token pattern as getDeleteComment, but takes a String id for the vote
        // URL.
        JavaRequestParem param = JavaRequestParem.delete(UrlAddress.deleteVote(voteId));
        param.put("token", Constant
                .getLoginToken());
        return param;
    }

    public static RequestParem getDeletePost(String posId) {
        // Same DELETE pattern, keyed by the post id in the URL.
        JavaRequestParem param = JavaRequestParem.delete(UrlAddress.deletePost(posId));
        param.put("token", Constant
                .getLoginToken());
        return param;
    }


    /**
     * 收藏接口
     *
     * @param collectBean
     */
    public static RequestParem getCollect(PostCollectBean collectBean) {
        // The collect endpoint takes an array body, so the single PostCollectBean is wrapped in a
        // one-element list like in getSupport.
        List<PostCollectBean> beans = new ArrayList<>();
        beans.add(collectBean);
        JavaRequestParem param = JavaRequestParem.post(UrlAddress.getCollect()).putBody(beans);
        param.put("token", Constant
                .getLoginToken());
        return param;
    }

    /**
     * 转发接口
     *
     * @param id
     */
    public static RequestParem getSharePost(String id) {
        // A POST with no body: the post id is carried only in the URL, plus the token.
        JavaRequestParem param = JavaRequestParem.post(UrlAddress.getSHARE_POST(id));
        param.put("token", Constant
                .getLoginToken());
        return param;
    }

    /**
     * 发帖
     *
     * @param post
     */
    public static RequestParem getPublishPost(PostAddBean post) {
        // Posts the PostAddBean as the body. getBlogPublishJobShow and getBlogPublishPost send the
        // same bean type and differ only in URL.
        JavaRequestParem param = JavaRequestParem.post(UrlAddress.getPublishPost()).putBody(post);
        param.put("token", Constant.getLoginToken());
        return param;
    }

    /**
     * 博客里面黄页发表接口
     *
     * @param post
     */
    public static RequestParem getBlogPublishJobShow(PostAddBean post) {
        // Same body and token as getPublishPost; only the UrlAddress target differs.
        JavaRequestParem param = JavaRequestParem.post(UrlAddress.getUcAycAddJobShow()).putBody(post);
        param.put("token", Constant.getLoginToken());
        return param;
    }

    /**
     * 博客里面社区发表接口
     *
     * @param post
     */
    public static RequestParem getBlogPublishPost(PostAddBean post) {
        // Same body and token as getPublishPost; only the UrlAddress target differs.
        JavaRequestParem param = JavaRequestParem.post(UrlAddress.getUcAycAddPost()).putBody(post);
        param.put("token", Constant.getLoginToken());
        return param;
    }

    /**
     * 发投票
     *
     * @param vote
     */
    public static RequestParem getPublishVote(VoteAddBean vote) {
        // The VoteAddBean is the whole body; nothing else besides the token is added.
        JavaRequestParem param = JavaRequestParem.post(UrlAddress.getPublishVote()).putBody(vote);
        param.put("token", Constant.getLoginToken());
        return param;
    }

    /**
     * 发布活动的接口
     *
     * @param voteAddBean
     */
    public static RequestParem getPublishActivity(ActivityAddBean voteAddBean) {
        // The parameter is named voteAddBean but is an ActivityAddBean; it is sent whole as the
        // body.
        JavaRequestParem param = JavaRequestParem.post(UrlAddress.getPublishActivity()).putBody
                (voteAddBean);
        param.put("token", Constant.getLoginToken());
        return param;
    }

    /**
     * 活动列表类型查询
     */
    public static RequestParem getActivityTypeList() {
        JavaRequestParem param = JavaRequestParem.get(UrlAddress.getActivityTypeList());
        // Sends no token. ps is added as the string "200" while asc is added as the int 1, so the
        // two values reach put with different types.
        param.put("ps", "200");
        param.put("asc", 1);
        return param;
    }

    /**
     * 退出活动
     *
     * @param id
     */
    public static RequestParem getQuitActivity(String id) {
        // A POST with no body; the activity id is carried in the URL.
        JavaRequestParem param = JavaRequestParem.post(UrlAddress.getQuitActivity(id));
        param.put("token", Constant.getLoginToken());
        return param;
    }

    /**
     * 编辑活动的赞助信息
     */
    public static RequestParem getEditActivity(String id, String number, String addCharacteristic,
                                               int acceptDublicate, double cost, String
                                                       testIntro) {
        // Packs the five edit fields into an ActivityModifyBean in constructor order (number,
        // addCharacteristic, acceptDublicate, cost, testIntro). Swapping two String arguments here
        // would silently send them in the wrong fields. The id is used only for the URL.
        ActivityModifyBean bean = new ActivityModifyBean(number, addCharacteristic,
                acceptDublicate, cost, testIntro);
        JavaRequestParem param = JavaRequestParem.post(UrlAddress.getEditActivity(id)).putBody(bean);
        param.put("token", Constant.getLoginToken());
        return param;
    }

    /**
     * 活动里面的详情
     *
     * @param id
     */
    public static RequestParem getGroupActivity(String id) {
        // Only the id in the URL and the token are sent.
        JavaRequestParem param = JavaRequestParem.get(UrlAddress.getGroupActivity(id));
        param.put("token", Constant.getLoginToken());
        return param;
    }

    /**
     * 获取活动的用户列表
     *
     * @param id
     */
    public static RequestParem getActivityUserList(String id) {
        // Only the id in the URL and the token are sent; paging is left to the endpoint.
        JavaRequestParem param = JavaRequestParem.get(UrlAddress.getActivityUserList(id));
        param.put("token", Constant.getLoginToken());
        return param;
    }

    /**
     * 热门投票列表
     */
    public static RequestParem getBbsHotVoteList() {
        // Takes no arguments; the endpoint decides what counts as hot.
        JavaRequestParem param = JavaRequestParem.get(UrlAddress.getBbsHotVoteList());
        param.put("token", Constant.getLoginToken());
        return param;
    }

    /**
     * 热贴榜列表
     */
    public static RequestParem getHotPostList() {
        // Takes no arguments; only the token is added.
        JavaRequestParem param = JavaRequestParem.get(UrlAddress.getBbsHotPostList());
        param.put("token", Constant.getLoginToken());
        return param;
    }


    /**
     * 获取已经关注的频道列表
     */
    public static RequestParem getFollowChannelList(int pageSize) {
        // This overload passes the caller's pageSize. The no-argument overload instead sends asc 1
        // and no pageSize.
        JavaRequestParem param = JavaRequestParem.get(UrlAddress.getFollowChannelList());
        param.put("pageSize", pageSize);
        param.put("token", Constant.getLoginToken());
        return param;
    }

    /**
     * 获取已经关注的频道列表
     */
    public static RequestParem getShortFollowChannelList() {
        // Uses a separate URL from getFollowChannelList and sends only the token.
        JavaRequestParem param = JavaRequestParem.get(UrlAddress.getShortFollowChannelList());
        param.put("token", Constant.getLoginToken());
        return param;
    }


    /**
     * 获取已经关注的频道列表
     */
    public static RequestParem getFollowChannelList() {
        // Same URL as the pageSize overload but adds asc 1 instead, leaving page size to the
        // endpoint.
        JavaRequestParem param = JavaRequestParem.get(UrlAddress.getFollowChannelList());
        param.put("asc", 1);
        param.put("token", Constant.getLoginToken());
        return param;
    }

    /**
     * 获取新动态
     */
    public static RequestParem getNewFeed() {
        // No paging or filter parameters; only the token.
        JavaRequestParem param = JavaRequestParem.get(UrlAddress.getNewFeed());
        param.put("token", Constant.getLoginToken());
        return param;
    }

    /**
     * 获取热门频道
     */
    public static RequestParem getBbsHotChannel() {
        // Takes no arguments and sends only the token.
        JavaRequestParem param = JavaRequestParem.get(UrlAddress.getBbsHotChannel());
        param.put("token", Constant.getLoginToken());
        return param;
    }

    /**
     * 获取热门频道
     */
    public static RequestParem getBbsHotChannelThree() {
        // Builds the same request as getBbsHotChannel: same URL and only the token.
        JavaRequestParem param = JavaRequestParem.get(UrlAddress.getBbsHotChannel());
        param.put("token", Constant.getLoginToken());
        return param;
    }

    /**
     * 查询频道列表
     */
    public static RequestParem getAllChannel() {
        // No filter parameters, so the listing scope is set by the endpoint.
        JavaRequestParem param = JavaRequestParem.get(UrlAddress.getAllChannel());
        param.put("token", Constant.getLoginToken());
        return param;
    }

    public static RequestParem getAllGroupChannel(String id) {
        // The id is placed into the URL by UrlAddress; only the token is added.
        JavaRequestParem param = JavaRequestParem.get(UrlAddress.getAllGroupChannel(id));
        param.put("token", Constant.getLoginToken());
        return param;
    }

    /**
     * 按名称搜索频道
     */
    public static RequestParem getChannelSearch(String name) {
        // The search caps results with number 20 and sends the raw name. An empty or null name is
        // passed through unchanged.
        JavaRequestParem param = JavaRequestParem.get(UrlAddress.getChannelSearch());
        param.put("name", name)
                .put("number", 20)
                .put("token", Constant.getLoginToken());
        return param;
    }

    /**
     * 关注或取消关注频道
     */
    public static RequestParem getBbsFollowChannel(String channel_id, int change_type) {
        // Builds a map with channel_id and change_type, then wraps it in a one-element list as the
        // body. The overloads below instead put the two fields straight into the body.
        Map<String, Object> body = new HashMap();
        body.put("channel_id", channel_id);
        body.put("change_type", change_type);
        List<Map<String, Object>> bodyMap = new ArrayList<>();
        bodyMap.add(body);
        // Sends the list body; change_type is whatever int the caller passes, while the overloads
        // fix it at 1 or 0.
        return JavaRequestParem.post(UrlAddress.getBbsFollowChannel()).putBody(bodyMap)
                .put("token", Constant
                        .getLoginToken());
    }

    /**
     * 关注频道
     */
    public static RequestParem getBbsFollowChannel(String channel_id) {
        // Fixes change_type at 1 and adds channel_id and change_type with the key-value form of
        // putBody. The body shape therefore differs from the list built by the two-argument
        // overload.
        return JavaRequestParem.post(UrlAddress.getBbsFollowChannel()).putBody("channel_id", channel_id).putBody(
                "change_type", 1).put("token", Constant
                .getLoginToken());
    }


    /**
     * 取消关注频道
     */
    public static RequestParem getBbsCancelFollowChannel(String channel_id) {
        // Identical to the follow request except that change_type is 0.
        return JavaRequestParem.post(UrlAddress.getBbsFollowChannel()).putBody("channel_id", channel_id).putBody
                ("change_type", 0).put("token", Constant
                .getLoginToken());
    }

    /**
     * 搜索频道列表
     */
    public static RequestParem getBbsSerachChannelList(String name) {
        // Sends the same name, number 20 and token as getChannelSearch, but to a different URL.
        JavaRequestParem param = JavaRequestParem.get(UrlAddress.getBbsSerachChannelList());
        param.put("name", name)
                .put("number", 20)
                .put("token", Constant.getLoginToken());
        return param;
    }


    /**
     * 查找频道动态
     *
     * @param channelId
     */
    public static RequestParem getBbsChannelDt(String channelId, String time, int ps) {
        // The time argument is sent under the key type and ps under the key school. The request
        // also carries the device id as dev_id and Constant.schoolId as schoolId.
        return JavaRequestParem.get(UrlAddress.getBbsChannelDt(channelId)).put("type", time).put("school", ps)
                .put("dev_id", ContactsDS.getDeviceId()).put("schoolId",
                        Constant.schoolId).put("token", Constant.getLoginToken());
    }

    /**
     * 查找频道动态
     */
    public static RequestParem getClubTalklDt(String activity_id) {
        // Sends comment 1 with the token; the activity id is only in the URL.
        return JavaRequestParem.get(UrlAddress.getClubTalklDt(activity_id)).put("comment", 1).put(
                "token", Constant.getLoginToken());
    }

    /**
     * 查找活动动态
     */
    public static RequestParem getActivityTalklDt(String activity_id) {
        // Same parameters as getClubTalklDt, but built from a different UrlAddress method.
        return JavaRequestParem.get(UrlAddress.getActivityTalklDt(activity_id)).put("comment", 1)
                .put("token", Constant.getLoginToken());
    }


    /**
     * 查找频道精华动态
     *
     * @param channelId
     */
    public static RequestParem getBbsChannelDtJingHua(String channelId) {
        // Only the channel id in the URL and the token are sent.
        return JavaRequestParem.get(UrlAddress.getBbsChannelDtJingHua(channelId)).put("token", Constant.getLoginToken());
    }

    /**
     * 查找频道详细信息
     *
     * @param channelId
     */
    public static RequestParem getBbsChannelDetail(String channelId) {
        // Only the channel id in the URL and the token are sent.
        return JavaRequestParem.get(UrlAddress.getBbsChannelDetail(channelId)).put("token", Constant.getLoginToken());
    }


    /**
     * 查找已经关注用户列表
     */
    public static RequestParem getFollowUsers() {
        // Takes no arguments; the token alone identifies whose followed users are listed.
        return JavaRequestParem.get(UrlAddress.getFollowUsers()).put("token", Constant.getLoginToken());
    }


    /**
     * 查找动态轮播
     */
    public static RequestParem getDunamicUsers() {
        // Sends no token, so the carousel request is the same for every user.
        return JavaRequestParem.get(UrlAddress.getDunamicUsers());
    }


    /**
     * 用户个人动态
     *
     * @param user_id
     */
    public static RequestParem getBbsUserDt(String user_id) {
        // The user id is sent as the user_id parameter, not in the URL.
        return JavaRequestParem.get(UrlAddress.getBbsUserDt()).put("user_id", user_id).put("token", Constant
                .getLoginToken());
    }

    /**
     * 用户登录时的个人动态
     *
     * @param latitude
     * @param longtitude
     */
    public static RequestParem getLoginBbsUserDt(String latitude, String longtitude) {
        // Uses the same URL as getNoLoginBbsUserDt and sends the same latitude, longtitude, dev_id
        // and school_id. The only addition is the token, which is what separates the logged-in
        // case.
        return JavaRequestParem.get(UrlAddress.getNoLoginBbsUserDt()).put("latitude", latitude).put
                ("longtitude", longtitude).put("dev_id", ContactsDS.getDeviceId()).put("school_id",
                Constant
                        .schoolId).put
                ("token", Constant
                        .getLoginToken());
    }

    /**
     * 用户不登录时的个人动态
     *
     * @param latitude
     * @param longtitude
     */
    public static RequestParem getNoLoginBbsUserDt(String latitude, String longtitude) {
        // No token is added. The keys are latitude, longtitude, dev_id and school_id, so a caller
        // must pass coordinates as strings.
        return JavaRequestParem.get(UrlAddress.getNoLoginBbsUserDt()).put("latitude", latitude).put
                ("longtitude", longtitude).put("dev_id", ContactsDS.getDeviceId()).put("school_id",
                Constant
                        .schoolId);
    }

    /**
     * 获取频道用户列表
     *
     * @param channelId
     */
    public static RequestParem getBbsChannelUserList(String channelId) {
        // Only the channel id in the URL and the token are sent.
        return JavaRequestParem.get(UrlAddress.getBbsChannelUserList(channelId)).put("token", Constant
                .getLoginToken());
    }

    /**
     * 搜索获取频道用户列表
     *
     * @param channelId
     */
    public static RequestParem getBbsSearchChannelUserList(String channelId, String searchKey) {
        // The searchKey is sent under the key name; the channel id stays in the URL.
        return JavaRequestParem.get(UrlAddress.getBbsSearchChannelUserList(channelId)).put("name", searchKey).put
                ("token", Constant
                        .getLoginToken());
    }


    /**
     * 查找活动列表
     *
     * @param schoolid
     * @param time
     */
    public static RequestParem getActivityList(String schoolid, String time) {
        // The school id goes into the URL and the time string is sent under the key date.
        return JavaRequestParem.get(UrlAddress.getActivityList(schoolid)).put("date", time).put
                ("token", Constant.getLoginToken());
    }


    /**
     * 可认识的用户列表
     */
    public static RequestParem getBbsMayKnowUser() {
        // Sends Constant.userId as user_id, the token, and the device id under device_id. This key
        // name differs from the dev_id and deviceId used elsewhere in this class.
        return JavaRequestParem.get(UrlAddress.getBbsMayKnowUser()).put("user_id", Constant.userId).put("token",
                Constant
                        .getLoginToken()).put("device_id", ContactsDS.getDeviceId());
    }


    /**
     * 上传照片
     *
     * @param activId
     */
    public static RequestParem getActivUploadPhoto(String activId, List<Map<String, String>> urls) {
        // The list of string maps is the body as given. Its key layout is set by the caller, and
        // the activity id is only in the URL.
        return JavaRequestParem.post(UrlAddress.getActivUploadPhoto(activId)).putBody(urls).put
                ("token", Constant.getLoginToken());
    }


    /**
     * 活动详情
     *
     * @param activId
     */
    public static RequestParem getActivDetail(String activId) {
        // Only the activity id in the URL and the token are sent.
        return JavaRequestParem.get(UrlAddress.getActivDetail(activId)).put("token", Constant
                .getLoginToken());
    }

    /**
     * 发起人列表
     */
    public static RequestParem getSponsorList() {
        // Takes no arguments and sends only the token.
        return JavaRequestParem.get(UrlAddress.getSponsorList()).put("token", Constant
                .getLoginToken());
    }

    /**
     * 加入活动
     */
    public static RequestParem joinActiv(String activId) {
        // A POST with no body; joining is identified by the activity id in the URL and the token.
        return JavaRequestParem.post(UrlAddress.joinActiv(activId)).put("token", Constant
                .getLoginToken());
    }


    /**
     * 查找视频地址
     *
     * @param videoId
     */
    public static RequestParem getBbsVideoList(String videoId) {
        // Sends no token; the video id is only in the URL.
        return JavaRequestParem.get(UrlAddress.getBbsVideoList(videoId));
    }


    /**
     * 申请频道管理员
     */
    public static RequestParem getApplyChannelManager(String channel_id, ChannelUserRoleRequestBean applyBean) {
        // The ChannelUserRoleRequestBean is the body, while channel_id is added with put rather
        // than into the body.
        return JavaRequestParem.post(UrlAddress.getBbsApplyChannelManager()).putBody(applyBean).put("channel_id",
                channel_id).put
                ("token", Constant.getLoginToken());
    }


    /**
     * 获取频道权限
     */
    public static RequestParem getBbsChannelAuth(String number) {
        // The number argument goes into the URL; only the token is added.
        return JavaRequestParem.get(UrlAddress.getBbsChannelAuth(number)).put("token", Constant
                .getLoginToken());
    }

    /**
     * 编辑频道
     */
    public static RequestParem getEditChannelDetail(String number, ChannelModifyBean channelModifyBean) {
        // The number selects the URL and the ChannelModifyBean is the whole body.
        return JavaRequestParem.post(UrlAddress.getEditChannelDetail(number)).putBody(channelModifyBean).put("token",
                Constant
                        .getLoginToken());
    }


    /**
     * 获取频道公告列表
     */
    public static RequestParem getClubNoticeList(String channel_id) {
        // Only the channel id in the URL and the token are sent.
        return JavaRequestParem.get(UrlAddress.getClubNoticeList(channel_id)).put("token", Constant
                .getLoginToken());
    }

    /**
     * 编辑频道公告
     */
    public static RequestParem getClubEditNotice(String notice_id, ChannelNoticeModifyBean noticeModifyBean) {
        // The notice id selects the URL and the ChannelNoticeModifyBean is the body.
        return JavaRequestParem.post(UrlAddress.getClubEditNotice(notice_id)).putBody(noticeModifyBean).put("token",
                Constant
                        .getLoginToken());
    }

    /**
     * 添加频道公告
     */
    public static RequestParem addClubEditNotice(ChannelNoticeAddBean channelNoticeAddBean) {
        // The URL has no id, so the ChannelNoticeAddBean body must carry whatever identifies the
        // channel.
        return JavaRequestParem.post(UrlAddress.addClubEditNotice()).putBody(channelNoticeAddBean).put("token", Constant
                .getLoginToken());
    }

    /**
     * 发布活动发起人求募信息
     */
    public static RequestParem addActivitySponsorInfo(RequestAddBean requestAddBean) {
        // The RequestAddBean is the whole body; the URL takes no id.
        return JavaRequestParem.post(UrlAddress.addActivitySponsorInfo()).putBody(requestAddBean).put("token",
                Constant
                        .getLoginToken());
    }

    /**
     * 修改活动发起人求募信息
     */
    public static RequestParem EditActivitySponsorInfo(String oaActivityId, RequestModifyBean requestModifyBean) {
        // The activity id selects the URL and the RequestModifyBean is the body.
        return JavaRequestParem.post(UrlAddress.EditActivitySponsorInfo(oaActivityId)).putBody(requestModifyBean).put
                ("token", Constant
                        .getLoginToken());
    }

    /**
     * 查询能否申请频道管理员
     */
    public static RequestParem getApplyChannelManagerEnable(String channelID) {
        // The channel id is sent as the channel_id parameter rather than in the URL.
        return JavaRequestParem.get(UrlAddress.getApplyChannelManagerEnable()).put("channel_id",
                channelID).put("token", Constant
                .getLoginToken());
    }

    /**
     * counterList : [{"ref_id":"string","tag_type":"string","action_type":"string"}]
     */
    public static RequestParem getTagPost(String ref_id, int tag_type, int action_type) {

        // The two int arguments are turned into strings before going into the map. For example,
        // tag_type 3 and action_type 1 are sent as "3" and "1", matching the string types in the
        // javadoc.
        Map<String, Object> couter = new HashMap();
        couter.put("ref_id", ref_id);
        couter.put("tag_type", String.valueOf(tag_type));
        couter.put("action_type", String.valueOf(action_type));
        List<Map<String, Object>> countList = new ArrayList<>();
        // Wraps the single counter map in a list, since the body is a counterList array.
        countList.add(couter);

        return JavaRequestParem.post(UrlAddress.getTagPost()).putBody(countList).put("token", Constant.getLoginToken());
    }

    /**
     * 删除活动
     */
    public static RequestParem getDeleteActivity(String str) {
        // DELETE with the activity id from str in the URL and the token.
        return JavaRequestParem.delete(UrlAddress.getDeleteActivity(str)).put("token", Constant.getLoginToken());
    }

    public static RequestParem handlerJubao(String regulation_id, int action_type) {
        // Builds the same one-map list shape as getTagPost, but keeps action_type as an int
        // instead of converting it to a string.
        Map<String, Object> couter = new HashMap();
        couter.put("regulation_id", regulation_id);
        couter.put("action_type", action_type);
        List<Map<String, Object>> countList = new ArrayList<>();
        countList.add(couter);
        // Posts the one-element list with the token added as a parameter.
        return JavaRequestParem.post(UrlAddress.getHandlerJubao()).putBody(countList).put("token", Constant.getLoginToken());
    }

    /**
     * 举报接口
     */
    public static RequestParem getJuBao(int rt, String refid) {
        // The report body is a plain map with regulate_type and ref_id, not wrapped in a list as
        // handlerJubao's body is.
        Map<String, Object> map = new HashMap();
        map.put("regulate_type", rt);
        map.put("ref_id", refid);
        return JavaRequestParem.post(UrlAddress.getJuBao()).putBody(map).put("token", Constant.getLoginToken());
    }


    /**
     * 申请成为学校的管理员申请接口
     *
     * @param schoolId
     * @param orgId
     * @param name
     * @param phone
     * @param contet
     * @param fileId
     */
    public static RequestParem getSchoolFormManagerApply(String schoolId, String orgId, String name, String phone,
                                                         String contet, String
                                                                 fileId) {
        // Starts a POST whose fields all go into the body, including the token. Most other methods
        // send the token with put instead.
        JavaRequestParem parem = JavaRequestParem.post(UrlAddress.getSchoolFormManagerApply());
        // orgId is sent as schoolName and contet as briefIntroduction. The fixed type 2 marks this
        // as a manager application, compared with type 1 in getSchoolStudentAuthApply.
        parem.putBody("token", Constant.getLoginToken()).
                putBody("userId", Constant.userId)
                .putBody("schoolId", schoolId)
                .putBody("schoolName", orgId)
                .putBody("userName", name)
                .putBody("tel", phone)
                .putBody("briefIntroduction", contet)
                .putBody("img", fileId)
                .putBody("type", 2);

        return parem;
    }

    /**
     * 申请成为学校的学生认证申请接口
     *
     * @param schoolId
     * @param orgId
     * @param studentId
     * @param fileId
     */
    public static RequestParem getSchoolStudentAuthApply(String schoolId, String orgId, String studentId, String
            fileId) {
        // Starts a POST whose fields, token included, all go into the body, as in
        // getSchoolFormManagerApply.
        JavaRequestParem parem = JavaRequestParem.post(UrlAddress.getSchoolStudentAuthApply());
        // Sends the same token, userId, schoolId, schoolName and img fields as the manager
        // application, plus studentNumber. The fixed type 1 separates this from the manager form's
        // type 2.
        parem.putBody("token", Constant.getLoginToken()).
                putBody("userId", Constant.userId)
                .putBody("schoolId", schoolId)
                .putBody("schoolName", orgId)
                .putBody("studentNumber", studentId)
                .putBody("img", fileId)
                .putBody("type", 1);

        return parem;
    }


    /**
     * 获取管理员列表
     */
    public static RequestParem getSchoolFormManagerList(String orgId) {
        // Sends orgId as snsSchoolId with status 1 and type 2. Type 2 is the same value
        // getSchoolFormManagerApply posts.
        JavaRequestParem parem = JavaRequestParem.get(UrlAddress.getSchoolFormManagerList());
        parem.put("token", Constant.getLoginToken()).
                put("snsSchoolId", orgId)
                .put("status", 1).put("type", 2);

        return parem;
    }

    /**
     * 获取频道举报列表
     */
    public static RequestParem getChannelManageReport(String channelID) {
        // Only the channel id in the URL and the token are sent.
        JavaRequestParem parem = JavaRequestParem.get(UrlAddress.getChannelManageReportList(channelID));
        parem.put("token", Constant.getLoginToken());
        return parem;
    }

    /**
     * 获取频道通过面对面二维码扫面获取频道的详情
     *
     * @param number
     */
    public static RequestParem getChenelFancDt(String number) {
        // Sends no token, so the scanned channel details can be fetched without logging in.
        return JavaRequestParem.get(UrlAddress.getChenelFancDt(number));
    }


    /**
     * 忽略动态
     *
     * @param id
     */
    public static RequestParem igonFeedBean(String id) {
        // DELETE with the feed id in the URL and the token, built from a different UrlAddress
        // method than deleteFeedBean.
        JavaRequestParem param = JavaRequestParem.delete(UrlAddress.igonFeedBean(id));
        param.put("token", Constant.getLoginToken());
        return param;
    }

    public static RequestParem deleteFeedBean(String id) {
        // Same DELETE-with-token pattern as igonFeedBean, but to the deleteFeedBean URL.
        JavaRequestParem param = JavaRequestParem.delete(UrlAddress.deleteFeedBean(id));
        param.put("token", Constant.getLoginToken());
        return param;
    }

    /**
     * 通讯录动态
     */
    public static RequestParem getContactsDynamic() {
        // Takes no arguments and sends only the token.
        JavaRequestParem param = JavaRequestParem.get(UrlAddress.getContactsDynamic());
        param.put("token", Constant.getLoginToken());
        return param;
    }

    /**
     * 好运签
     *
     * @param bean
     */
    public static RequestParem getGoodLuck(ChannelGoodLuckBean bean) {
        // The request is created first, then the ChannelGoodLuckBean body and the token are added
        // to it in separate statements.
        JavaRequestParem param = JavaRequestParem.post(UrlAddress.getGoodLuck());
        param.putBody(bean);
        param.put("token", Constant.getLoginToken());
        return param;
    }

    /**
     * 获取免打扰开关状态
     *
     * @param channelId
     */
    public static RequestParem getChannelSwitchStatu(String channelId) {
        // The URL is built from both the channel id and Constant.userId, so it depends on the
        // current user as well as the channel.
        JavaRequestParem param = JavaRequestParem.get(UrlAddress.getChannelSwitchStatu(channelId, Constant.userId));
        param.put("token", Constant.getLoginToken());
        return param;
    }

    /**
     * 社区设置免打扰开关
     *
     * @param channelId
     * @param checked
     */
    public static RequestParem postChannelSwitchStatu(String channelId, String checked) {
        // Uses the same URL as getChannelSwitchStatu but with POST and a checked field in the
        // body. The caller's string is sent as is.
        JavaRequestParem param = JavaRequestParem.post(UrlAddress.getChannelSwitchStatu(channelId, Constant.userId));
        param.putBody("checked", checked);
        param.put("token", Constant.getLoginToken());
        return param;
    }

    /**
     * 求吐槽专区
     */
    public static RequestParem getCommunityThemeList() {
        // Takes no arguments and sends only the token.
        JavaRequestParem param = JavaRequestParem.get(UrlAddress.getCommunityThemeList());
        param.put("token", Constant.getLoginToken());
        return param;
    }

    /**
     * 获取首页最新的帖子
     * action	0 拉取比 when 新或者相等的数据
     * asc	0 从新到旧排序
     */
    public static RequestParem getCommunityNewList() {
        // Also sends the device id and Constant.schoolId with the token, so the list can depend on
        // device and school.
        JavaRequestParem param = JavaRequestParem.get(UrlAddress.getCommunityNewList());
        param.put("action", 0)
                .put("asc", 0)
                .put("deviceId", ContactsDS.getDeviceId())
                .put("schoolId", Constant.schoolId)
                .put("token", Constant.getLoginToken());
        return param;
    }

    /**
     * 获取首页最热的帖子
     */
    public static RequestParem getCommunityHotList() {
        // Sends deviceId, schoolId and token but no action or asc, leaving ordering to the
        // endpoint.
        JavaRequestParem param = JavaRequestParem.get(UrlAddress.getCommunityHotList());
        param.put("deviceId", ContactsDS.getDeviceId())
                .put("schoolId", Constant.schoolId)
                .put("token", Constant.getLoginToken());
        return param;
    }

    /**
     * 校园二级板块列表
     */
    public static RequestParem getCommunitySchoolTab(String type_id) {
        // The type_id goes into the URL; only the token is added.
        JavaRequestParem param = JavaRequestParem.get(UrlAddress.getCommunitySchoolTab(type_id));
        param.put("token", Constant.getLoginToken());
        return param;
    }

    /**
     * 获取分区动态
     */
    public static RequestParem getCommunityAreaFeedList(String channelId, String prefectureId) {
        // Sends no token; the request is only the URL built from the channel and prefecture ids.
        return JavaRequestParem.get(UrlAddress.getCommunityAreaFeedList(channelId, prefectureId));
    }

    /**
     * 帖子列表页
     * 获取分区帖子列表
     */
    public static RequestParem getCommunityAreaPostList(String channelId, String prefectureId) {
        // Adds the same action 0, asc 0, deviceId, schoolId and token as getCommunityNewList, but
        // to a URL scoped by channel and prefecture.
        JavaRequestParem param = JavaRequestParem.get(UrlAddress.getCommunityAreaPostList(channelId, prefectureId));
        param.put("action", 0)
                .put("asc", 0)
                .put("deviceId", ContactsDS.getDeviceId())
                .put("schoolId", Constant.schoolId)
                .put("token", Constant.getLoginToken());
        return param;
    }

    /**
     * 根据实体 Id 获取组织 Id
     *
     * @param school_id
     */
    public static RequestParem getCommunityEntityIdMapOrgId(String school_id) {
        // The school_id argument is sent as entity_id, along with Constant.userId as user_id and
        // the token.
        return JavaRequestParem.get(UrlAddress.getCommunityEntityIdMapOrgId())
                .put("entity_id", school_id)
                .put("user_id", Constant.userId)
                .put("token", Constant.getLoginToken());
    }


    /**
     * 根据组织 Id 获取频道 Id
     *
     * @param orgId
     */
    public static RequestParem getCommunityChannelId(String orgId) {
        // The orgId argument is sent as org_id.
        return JavaRequestParem.get(UrlAddress.getCommunityChannelId())
                .put("org_id", orgId)
                .put("user_id", Constant.userId)
                .put("token", Constant.getLoginToken());
    }


    /**
     * 获取频道的主题列表
     *
     * @param channelId
     */
    public static RequestParem getCommunityChannelThemeList(String channelId) {
        // Sends action 0 with the token; the channel id is only in the URL.
        return JavaRequestParem.get(UrlAddress.getCommunityChannelThemeList(channelId))
                .put("action", 0)
                .put("token", Constant.getLoginToken());
    }

    /**
     * 区域版发布默认站点
     */
    public static RequestParem getCommunityReleaseDefaultId() {
        // Takes no arguments and sends only the token.
        return JavaRequestParem.get(UrlAddress.getCommunityReleaseDefaultId())
                .put("token", Constant.getLoginToken());
    }

    /**
     * 获取频道的主题详情
     */
    public static RequestParem getCommunityChannelThemeDetail(String themeId) {
        // The theme id is in the URL; only the token is added.
        return JavaRequestParem.get(UrlAddress.getCommunityChannelThemeDetail(themeId))
                .put("token", Constant.getLoginToken());
    }



}
