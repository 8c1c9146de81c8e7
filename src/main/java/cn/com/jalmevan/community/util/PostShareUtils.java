package cn.com.jalmevan.community.util;

import android.content.Context;

import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.IShare;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.plugin.push.share.ShareManager;
import cn.com.jalmevan.utils.JumpUtils;

/**
 * Shares a post of the older community screens; a logged-out user goes to login first. A share
 * that went through is counted on the post.
 */
public class PostShareUtils {

    public static void share(Context context, final IShare share) {
        if (!Constant.isLogin) {
            JumpUtils.toLoginActivity(context);
            return;
        }
        ShareManager.share(context, new ShareManager.ShareCallbackListener() {
            @Override
            public void doSuccess(String plamType) {
                NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getSharePost(share.getShareId()),
                        new RequestListner<String>("", String.class) {
                        });
            }

            @Override
            public void doFail(String errorMsg) {
            }
        }, share);
    }
}
