/*
 * Supplies the channel home view with three kinds of data. The banner comes through a delegated
 * BannerPresenter, the theme menu from one request, and the user's school channel id from two
 * chained requests. Every request carries the view's requestTag, and results return through the
 * view's showTabMenu, setChannelId and toast.
 */
package cn.com.jalmevan.community.vp.newhome;

import android.text.TextUtils;

import cn.com.jalmevan.banner.BannerPresenter;
import cn.com.jalmevan.banner.BannerType;
import cn.com.jalmevan.banner.IBannerConstact;
import cn.com.jalmevan.base.PullListIntercept;
import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.model.channel.ChannelThemeBeanDataList;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.UserInfoSettingUtils;

import com.google.gson.annotations.SerializedName;

public class BbsChannelMainPresenter implements BbsChannelMainContract.IPresenter, BannerType {
    /**
     * Banner loading is delegated to this presenter, which reports to the same view.
     */
    private final IBannerConstact.IPresenter bannerPresenter;
    private BbsChannelMainContract.IView mIView;
    private String requestTag;

    public BbsChannelMainPresenter(BbsChannelMainContract.IView IView, String requestTag) {
        mIView = IView;
        bannerPresenter = new BannerPresenter(mIView);
        this.requestTag = requestTag;
    }

    @Override
    public void getBanner() {
        // The banner type constant comes from the BannerType interface that this class implements.
        bannerPresenter.requestBanner(BANNER_TYPE_BBS_CHANNEL);
    }

    @Override
    public void getTabMenu() {
        RequestParem requestParem = CommunityRequestUtils.getCommunityThemeList();
        requestParem.setInterceptNet(new PullListIntercept());
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<ChannelThemeBeanDataList>(requestTag, ChannelThemeBeanDataList.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                // A failure only shows a toast with the server message; the menu is left as it
                // was.
                if (!result.isSuccess()) {
                    mIView.toast(result.getMessage());
                }
            }

            @Override
            public boolean onSuccess(ChannelThemeBeanDataList data) throws Exception {
                // A null list leaves the menu untouched, while an empty list still reaches
                // showTabMenu and clears it.
                if (data.getList() != null) {
                    mIView.showTabMenu(data.getList());
                }
                return super.onSuccess(data);
            }
        });


    }

    @Override
    public void getChannelId() {
        // Without a user bean or an entity id nothing is requested, and Constant.schoolChannelId
        // keeps whatever value it already had.
        if (UserInfoSettingUtils.getUserBean3() != null && !TextUtils.isEmpty(UserInfoSettingUtils.getUserBean3().getEntityId())) {
            String entityId = UserInfoSettingUtils.getUserBean3().getEntityId();

            // Step one maps the user's entity id to an organization id.
            NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getCommunityEntityIdMapOrgId(entityId), new RequestListner<OrgId>(requestTag, OrgId.class) {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onEnd(ResultMessage result) {
                    super.onEnd(result);
                    if (!result.isSuccess()) {

                    }
                }

                @Override
                public boolean onSuccess(OrgId data) throws Exception {
                    if (!TextUtils.isEmpty(data.getOrgId())) {
                        // Step two is nested so it runs only after a non-empty org id arrives; it
                        // maps that org id to the school forum's channel id.
                        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getCommunityChannelId(data.getOrgId()), new RequestListner<ChannelId>(requestTag, ChannelId.class) {

                            @Override
                            public void onStart() {
                                super.onStart();
                            }

                            @Override
                            public void onEnd(ResultMessage result) {
                                super.onEnd(result);
                                if (!result.isSuccess()) {

                                }
                            }

                            @Override
                            public boolean onSuccess(ChannelId data) throws Exception {
                                if (!TextUtils.isEmpty(data.getChannelId())) {
                                    // Only a non-empty id reaches the view, so an empty response
                                    // cannot overwrite an id stored earlier.
                                    mIView.setChannelId(data.getChannelId());
                                }
                                return super.onSuccess(data);
                            }

                        });
                    }
                    return super.onSuccess(data);
                }

            });
        }
    }

    /**
     * Gson target for the first lookup; the annotation binds the field to the JSON key org_id.
     */
    class OrgId {
        @SerializedName("org_id")
        String orgId;

        public String getOrgId() {
            return orgId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }
    }

    /**
     * Gson target for the second lookup; the annotation binds the field to the JSON key
     * channel_id.
     */
    class ChannelId {
        @SerializedName("channel_id")
        String channelId;

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }
    }

}
