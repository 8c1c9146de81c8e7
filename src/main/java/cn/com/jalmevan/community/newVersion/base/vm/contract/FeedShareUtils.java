/*
 * Shares a feed item through ShareManager, and sends users who are not logged in to the login
 * screen instead. The overload with a ShareCountCallback also reports a finished share to the
 * server through toCount. Only after that request succeeds does it notify the caller, so the
 * caller can update a displayed share count.
 */
package cn.com.jalmevan.community.newVersion.base.vm.contract;

import android.content.Context;

import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.IShare;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.plugin.push.share.ShareManager;
import cn.com.jalmevan.utils.JumpUtils;

public class FeedShareUtils {

    public static void share(Context context, IShare share) {

        if (!Constant.isLogin) {
            JumpUtils.toLoginActivity(context);
            return;
        }
        ShareManager.shareFeed(context, new ShareManager.ShareCallbackListener() {
            @Override
            public void doSuccess(String plamType) {
            }

            @Override
            public void doFail(String errorMsg) {

            }
        }, share);
    }

    /**
     * share and countCallback are final because they are read again inside the success callback. A
     * failed share leaves the count untouched, and the callback is never called.
     */
    public static void share(Context context, final IShare share, final ShareCountCallback countCallback) {

        if (!Constant.isLogin) {
            JumpUtils.toLoginActivity(context);
            return;
        }
        ShareManager.shareFeed(context, new ShareManager.ShareCallbackListener() {
            @Override
            public void doSuccess(String plamType) {
                toCount(share.getShareId(), countCallback);
            }

            @Override
            public void doFail(String errorMsg) {

            }
        }, share);
    }

    private static void toCount(String feedId, final ShareCountCallback countCallback) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getCountShareNum(feedId),
                new RequestListner<Object>("", Object.class) {


                    @Override
                    public boolean onSuccess(Object data) throws Exception {
                        // countCallback may be null; the count request is still sent and only the
                        // notification is skipped.
                        if (countCallback != null) {
                            countCallback.shareCountResult();
                        }
                        return super.onSuccess(data);
                    }
                });
    }

    public interface ShareCountCallback {
        public void shareCountResult();
    }
}
