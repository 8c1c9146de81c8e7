/*
 * Checks a channel-manager application form and sends it to the server, reporting the outcome to
 * the view. The fields are checked in order: name, phone, phone length, reason. The first one that
 * fails sends its message to onApplyManagerFailure and stops, so no request is made. A server
 * failure reaches the same view callback.
 */
package cn.com.jalmevan.community.vp.channel.contract;

import android.text.TextUtils;

import cn.com.jalmevan.community.model.channel.ChannelInfoDataSource;
import cn.com.jalmevan.community.model.channel.ChannelUserRoleRequestBean;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;

public class ApplyManagerPresenter implements IApplyManagerContract.IPresenter {

    private final IApplyManagerContract.IView view;

    public ApplyManagerPresenter(IApplyManagerContract.IView view) {
        this.view = view;
    }

    @Override
    public void apply(String channel_id, String userId, String name, String phone, String reason) {
        if (TextUtils.isEmpty(name)) {
            view.onApplyManagerFailure("真实姓名不能为空哦");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            view.onApplyManagerFailure("手机号码不能为空哦");
            return;
        }
        // Only the length is tested, so an 11-character string with non-digits passes and is sent
        // as the mobile number.
        if (phone.length() != 11) {
            view.onApplyManagerFailure("手机号码输入有误哦");

            return;
        }
        if (TextUtils.isEmpty(reason)) {
            view.onApplyManagerFailure("申请理由不能为空哦");
            return;
        }
        ChannelUserRoleRequestBean channelUserRoleRequestBean = new ChannelUserRoleRequestBean();
        channelUserRoleRequestBean.setChannel_id(channel_id);
        channelUserRoleRequestBean.setUser_id(userId);
        channelUserRoleRequestBean.setName(name);
        channelUserRoleRequestBean.setMobile(phone);
        channelUserRoleRequestBean.setReason(reason);
        // channel_id is passed both as its own argument and inside the request bean.
        ChannelInfoDataSource.getBbsApplyChannelManager(channel_id, channelUserRoleRequestBean, new RequestListner<String>(view, String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                // The server's string reply is forwarded as-is.
                view.onApplyManagerSuccess(s);
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Only unsuccessful results are reported here, with the server's message, so the
                // failure callback covers both local checks and remote errors.
                if (!resultMessage.isSuccess()) {
                    view.onApplyManagerFailure(resultMessage.getMessage());

                }
            }
        });

    }
}
