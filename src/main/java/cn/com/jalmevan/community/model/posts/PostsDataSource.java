/*
 * Offers one static method per community network call: each builds a request object through
 * CommunityRequestUtils and hands it, with the caller's listener, to the net interface from
 * NetInterfaceFactory. The class keeps no state and each method returns nothing, so the caller
 * sees the response only through the listener. The listener's type argument states what response
 * type the caller expects, such as PostInfoBean for a post detail or String for most write
 * actions.
 */
package cn.com.jalmevan.community.model.posts;

import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.model.activities.ActivityAddBean;
import cn.com.jalmevan.community.model.activities.ActivityInfoBean;
import cn.com.jalmevan.community.model.activities.ActivityTypeListData;
import cn.com.jalmevan.community.model.bbs.PostAddBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.vote.VoteAddBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;

import java.util.List;
import java.util.Map;

public class PostsDataSource {

    /**
     * Requests the support list for ref_id, with the response typed as UserBeanDataList, a list
     * bean of UserBean3.
     */
    public static void supportList(String ref_id,RequestListner<UserBeanDataList> requestListner){
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getSupportList(ref_id),requestListner);
    }

    /**
     * RefUpBean carries the target ref_id and a change_type code into the request built by
     * CommunityRequestUtils.getSupport.
     */
    public static void support(RefUpBean refUpBean, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getSupport(refUpBean), requestListner);
    }

    public static void getPostDetail(String postId, RequestListner<PostInfoBean> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getPostDetail(postId), requestListner);
    }

    /**
     * Three publish methods take the same PostAddBean but build different requests through
     * getPublishPost, getBlogPublishJobShow and getBlogPublishPost, so the caller's choice of
     * method picks the request.
     */
    public static void publishPost(PostAddBean postAddBean, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getPublishPost(postAddBean), requestListner);
    }

    public static void publishBlogJobShow(PostAddBean postAddBean, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getBlogPublishJobShow(postAddBean), requestListner);
    }

    public static void publishBlogPost(PostAddBean postAddBean, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getBlogPublishPost(postAddBean), requestListner);
    }

    public static void publishVote(VoteAddBean voteAddBean, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getPublishVote(voteAddBean), requestListner);
    }

    public static void publishActivity(ActivityAddBean activityAddBean, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getPublishActivity(activityAddBean), requestListner);
    }

    public static void getActivityTypeList(RequestListner<ActivityTypeListData> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getActivityTypeList(), requestListner);
    }

    public static void getQuitActivity(String activId, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getQuitActivity(activId), requestListner);
    }

    /**
     * The six values pass to getEditActivity in this exact positional order; swapping two String
     * arguments such as sponsorInvite and sponsorInfo still compiles but sends each in the other's
     * place.
     */
    public static void getEditActivity(String activId, String sponsorInvite, String sponsorInfo, int sponsorInviteType, double sponsorInviteAmount, String intro, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getEditActivity(activId, sponsorInvite, sponsorInfo, sponsorInviteType, sponsorInviteAmount, intro), requestListner);
    }

    /**
     * Takes a raw RequestListner, so the compiler does not check what response type the caller
     * expects, unlike the other methods.
     */
    public static void getActivityUserList(String activId, RequestListner requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getActivityUserList(activId), requestListner);
    }

    /**
     * The PostCollectBean supplies change_type and post_id for the request.
     */
    public static void collect(PostCollectBean postCollectBean, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getCollect(postCollectBean), requestListner);
    }

    public static void deletePost(String postId, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getDeletePost(postId), requestListner);
    }

    public static void sharePost(String postId, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getSharePost(postId), requestListner);
    }

    /**
     * The images list of string maps goes to getActivUploadPhoto with activId; this method does no
     * checking of its own, so an empty or null list reaches the request builder as is.
     */
    public static void uploadActivPhoto(String activId, List<Map<String, String>> images, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getActivUploadPhoto(activId, images), requestListner);
    }

    public static void getActivDetail(String activId, RequestListner<ActivityInfoBean> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getActivDetail(activId), requestListner);
    }

    public static void joinActiv(String activId, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.joinActiv(activId), requestListner);
    }

    /**
     * refId, type and action are forwarded as given to getTagPost; the response is expected as a
     * String.
     */
    public static void getTagPost(String refId, int type, int action, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getTagPost(refId, type, action), requestListner);
    }

    public static void deleteActivity(String activId, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getDeleteActivity(activId), requestListner);
    }

    /**
     * handlerJubao sends a jubao_id with an act code, while juBao below takes a regulate_type code
     * and a ref_id; both expect a String response.
     */
    public static void handlerJubao(String jubao_id, int act, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.handlerJubao(jubao_id, act), requestListner);
    }

    public static void juBao(int regulate_type, String ref_id, RequestListner<String> requestListner) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getJuBao(regulate_type, ref_id), requestListner);
    }
}
