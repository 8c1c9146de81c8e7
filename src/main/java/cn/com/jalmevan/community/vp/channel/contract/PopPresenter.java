/*
 * Sends a post's details to the good-luck endpoint and shows the server's reply in a popup.
 * getNewPostAddBean copies the PostInfoBean into the request bean. Only a successful response
 * reaches the view; failures produce no view call.
 */
package cn.com.jalmevan.community.vp.channel.contract;

import cn.com.jalmevan.community.model.bbs.ChannelGoodLuckBean;
import cn.com.jalmevan.community.model.bbs.ChannelLuckResBean;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.community.model.channel.ChannelInfoDataSource;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;

public class PopPresenter implements PopContract.IPresenter {
    private final PopContract.IView iView;

    public PopPresenter(PopContract.IView iView) {
        this.iView = iView;
    }

    @Override
    public void getCheckLuck(PostInfoBean bean) {
        // The listener gets no view, so it is given only the response class.
        ChannelInfoDataSource.getGoodLuck(getNewPostAddBean(bean), new RequestListner<ChannelLuckResBean>(ChannelLuckResBean.class) {
            @Override
            public boolean onSuccess(ChannelLuckResBean channelLuckResBean) throws Exception {
                // The reply is passed to the view unchanged, even if null.
                iView.showPopWindow(channelLuckResBean);
                return super.onSuccess(channelLuckResBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                // Nothing beyond the base handling happens here, so errors are not shown to the
                // user.
                super.onEnd(resultMessage);

            }
        });

    }


    /**
     * Copies the post field by field into a new request bean; the post is read and not changed.
     */
    private ChannelGoodLuckBean getNewPostAddBean(PostInfoBean postInfoBean) {
        ChannelGoodLuckBean bean = new ChannelGoodLuckBean();
        bean.setHolderRefId(postInfoBean.getCstHolderId());
        bean.setSyncUserFeed(postInfoBean.getSyncUserFeed());
        bean.setAddr(postInfoBean.getAddr());
        bean.setContent(postInfoBean.getContent());
        // The boolean secret flag becomes 1 or 0 for the hidden field.
        bean.setHidden(postInfoBean.isSecret() ? 1 : 0);
        // The user id comes from the global Constant.userId, not from the post.
        bean.setUserId(Constant.userId);
        bean.setImages(postInfoBean.getImages());
        bean.setLat(postInfoBean.getLat());
        bean.setLng(postInfoBean.getLng());
        bean.setPostId(postInfoBean.getPostId());
        bean.setTitle(postInfoBean.getTitle());
        bean.setType(postInfoBean.getType());
        bean.setSyncUserSpace(postInfoBean.getSyncUserSpace());
        return bean;
    }
}
