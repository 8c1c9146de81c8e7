/*
 * Shares a vote entry through ShareManager and, only when the share reports success, sends a
 * repost request for that vote and shows the server's outcome in a hint dialog. The fragment that
 * owns this presenter passes in the Activity and the share data. The dialog is created once and
 * then reused for every later hint.
 */
package cn.com.jalmevan.community.newVersion.activity;

import android.content.Context;

import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.model.HottestShareData;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.plugin.push.share.ShareManager;
import cn.com.jalmevan.widget.dialog.CstDialog;

public class HottestSharePresenter implements HottestShareContract.IPresenter {
    private HottestShareContract.IView iView;
    /**
     * Created on the first hint and reused after that, so it stays bound to the context of the
     * first share call.
     */
    CstDialog mHintDialog;

    public HottestSharePresenter(HottestShareContract.IView iView) {
        this.iView = iView;
    }

    @Override
    public void share(final Context context, final HottestShareData shareData) {
        // The repost request goes inside the success callback, so the server is only told about a
        // share after ShareManager reports it done.
        ShareManager.shareOther(context, new ShareManager.ShareCallbackListener() {
            @Override
            public void doSuccess(String channel) {
                // The repost parameters are built only from the vote id in shareData; the other
                // share fields are used by ShareManager alone.
                RequestParem requestParem = CommunityRequestUtils.getVoteRepost(shareData.getVoteId());
                // The response body is typed as a plain String and never read; only the
                // ResultMessage in onEnd decides what the user sees.
                NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<String>("", String.class) {

                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        // Success shows a fixed message about the daily repost bonus, and failure
                        // shows the server's own message text.
                        if (resultMessage.isSuccess()) {
                            showHintDialog(context,"分享成功，每天可以帮红人转发增票\n10次，最多增加1000票哦~");
                        } else {
                            showHintDialog(context,resultMessage.getMessage());
                        }
                    }

                });
            }

            @Override
            public void doFail(String msg) {

            }
        }, shareData);
    }

    /**
     * Each call sets the text, single button and listener again on the shared dialog, replacing
     * the previous listener. Both buttons dismiss the dialog only while it is showing.
     */
    private void showHintDialog(Context context,String msg) {
        if (mHintDialog == null) {
            mHintDialog = new CstDialog(context);
        }
        mHintDialog.setTitleImitateIos(msg, "");
        mHintDialog.setSure("确定");
        mHintDialog.setCancelGone();
        // Tapping outside also closes the hint, because the cancel button is hidden.
        mHintDialog.setCanceledOnTouchOutside(true);
        mHintDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickCancel() {
                if (mHintDialog.isShowing()) {
                    mHintDialog.dismiss();
                }
            }

            @Override
            public void onClickSure() {
                if (mHintDialog.isShowing()) {
                    mHintDialog.dismiss();
                }
            }
        });
        mHintDialog.show();
    }
}
