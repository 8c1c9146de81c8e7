/*
 * Gives the community screens one static entry point per channel-related server call. Each method
 * has CommunityRequestUtils build the request from its arguments, then passes that request and the
 * caller's listener to the shared network interface from NetInterfaceFactory. The listener's type
 * argument names the response type the caller expects. No state is kept between calls, so the
 * methods can be called in any order.
 */
package cn.com.jalmevan.community.model.channel;

import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.model.activities.RequestAddBean;
import cn.com.jalmevan.community.model.activities.RequestModifyBean;
import cn.com.jalmevan.community.model.bbs.ChannelGoodLuckBean;
import cn.com.jalmevan.community.model.bbs.ChannelLuckResBean;
import cn.com.jalmevan.community.model.club.NoticeInfoBean;
import cn.com.jalmevan.community.newVersion.model.ChannelAuthorizationInfoBean;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoListBean;
import cn.com.jalmevan.community.newVersion.model.ChannelModifyBean;
import cn.com.jalmevan.community.newVersion.model.ChannelSwitchCheckBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.model.user.UserBean3;

public class ChannelInfoDataSource {

    /**
     * The search text goes to the request builder unchanged; nothing here trims it or checks for
     * null or empty.
     */
    public static void search(String search, RequestListner<ChannelInfoBean> h) {

        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getChannelSearch(search), h);
    }


    /**
     * Unlike most calls here, the response is read as a ChannelGroupInfoList, the grouped
     * Parcelable wrapper, not a ChannelInfoBean.
     */
    public static void getAllChannel(RequestListner<ChannelGroupInfoList> h) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getAllChannel(), h);
    }

    public static void getFollowChannelList(RequestListner<ChannelInfoBean> h) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getFollowChannelList(), h);
    }

    /**
     * Uses the short followed-channel request and expects a ChannelInfoListBean rather than the
     * ChannelInfoBean of getFollowChannelList.
     */
    public static void getFollowChannelListThree(RequestListner<ChannelInfoListBean> h) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getShortFollowChannelList(), h);
    }

    /**
     * Built by the hot-channel request builder.
     */
    public static void getAllTjChannel(RequestListner<ChannelInfoBean> h) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getBbsHotChannel(), h);
    }

    /**
     * Same response type as getAllTjChannel, but the request comes from the "Three" hot-channel
     * builder.
     */
    public static void getAllTjChannelThree(RequestListner<ChannelInfoBean> h) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getBbsHotChannelThree(), h);
    }

    /**
     * isfollow is forwarded as given; what each value means is up to the request builder and
     * server, and the reply is read as a plain String.
     */
    public static void toggleFoolowChannel(String channelId, int isfollow, RequestListner<String> h) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getBbsFollowChannel(channelId, isfollow), h);
    }

    /**
     * Searches channels by key, while getBbsSerachChannelUserList searches users inside one
     * channel by likeName.
     */
    public static void getBbsSerachChannelList(String searchKey, RequestListner<ChannelInfoBean> h) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getBbsSerachChannelList(searchKey), h);
    }

    public static void getBbsSerachChannelUserList(String channelId, String likeName, RequestListner<UserBean3> h) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getBbsSearchChannelUserList(channelId, likeName), h);
    }

    /**
     * Both the channel id and the role request body go to the builder; the outcome comes back as a
     * String.
     */
    public static void getBbsApplyChannelManager(String channelId, ChannelUserRoleRequestBean channelUserRoleRequestBean, RequestListner<String> h) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getApplyChannelManager(channelId, channelUserRoleRequestBean), h);
    }

    public static void getEditChannelDetail(String channelId, ChannelModifyBean channelModifyBean, RequestListner<String> h) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getEditChannelDetail(channelId, channelModifyBean), h);
    }


    public static void getClubNoticeList(String ChannelId, RequestListner<NoticeInfoBean> h) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getClubNoticeList(ChannelId), h);
    }


    /**
     * Editing targets an existing notice by noticeId, while addClubEditNotice takes only the add
     * bean and no id.
     */
    public static void getClubEditNotice(String noticeId, ChannelNoticeModifyBean channelNoticeModifyBean, RequestListner<String> h) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getClubEditNotice(noticeId, channelNoticeModifyBean), h);
    }


    public static void addClubEditNotice(ChannelNoticeAddBean channelNoticeAddBean, RequestListner<String> h) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.addClubEditNotice(channelNoticeAddBean), h);
    }


    /**
     * Follows the same edit/add split as the notices: the edit call takes a channel id with its
     * body, the add call only a body.
     */
    public static void EditActivitySponsorInfo(String channelId, RequestModifyBean requestModifyBean, RequestListner<String> h) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.EditActivitySponsorInfo(channelId, requestModifyBean), h);
    }

    public static void addActivitySponsorInfo(RequestAddBean requestAddBean, RequestListner<String> h) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.addActivitySponsorInfo(requestAddBean), h);
    }

    public static void getBbsChannelAuth(String channelId, RequestListner<ChannelAuthorizationInfoBean> h) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getBbsChannelAuth(channelId), h);
    }

    public static void getApplyChannelManagerEnable(String channelId, RequestListner<String> h) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getApplyChannelManagerEnable(channelId), h);
    }

    public static void getChannelDetail(String channelId, RequestListner<ChannelInfoBean> h) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getBbsChannelDetail(channelId), h);
    }


    /**
     * The whole ChannelGoodLuckBean config goes into one request, and the reply is parsed as a
     * ChannelLuckResBean.
     */
    public static void getGoodLuck(ChannelGoodLuckBean cfg, RequestListner<ChannelLuckResBean> h) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getGoodLuck(cfg), h);
    }


    /**
     * Reads the switch state as a ChannelSwitchCheckBean; postChannelSwitchStatu writes it with an
     * auth string and gets a String back.
     */
    public static void getChannelSwitchStatu(String channelId, RequestListner<ChannelSwitchCheckBean> h) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getChannelSwitchStatu(channelId), h);
    }

    public static void postChannelSwitchStatu(String channelId, String auth, RequestListner<String> h) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.postChannelSwitchStatu(channelId, auth), h);
    }
}
