/*
 * Asks the user to confirm ignoring an ad item, and on confirmation hides it through the view and
 * reports the ignore to the server. The view supplies the activity that hosts the dialog and
 * receives the ids and position of the item to drop. The request listener is bound to the same
 * view.
 */
package cn.com.jalmevan.community.vp.support;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import cn.com.jalmevan.community.CommunityRequestUtils;
import cn.com.jalmevan.community.model.bbs.PostInfoBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;

public class AdActionPresenter implements IAdActionContract.IPresenter {

    private IAdActionContract.IView iView;
    private String requestTag;

    public AdActionPresenter(IAdActionContract.IView iView, String requestTag) {
        this.iView = iView;
        this.requestTag = requestTag;
    }

    @Override
    public void unconcern(final String feedId, final String postId, final int dataPosition) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(iView.getBaseActivity());
        dialog.setMessage("确认忽略吗")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The item is hidden at once, before and regardless of the request, so the
                        // list updates even when feedId is empty and no request is sent.
                        iView.unconcernResult(feedId, postId, dataPosition);// 忽略广告流的显示
                        if (!TextUtils.isEmpty(feedId)) {
                            NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.igonFeedBean(feedId), new BaseTagRequestLisenter<String>(iView, String.class) {

                            });
                        }
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    // Declining only closes the dialog; nothing is hidden or sent.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
    }

    @Override
    public void showAdInformation(PostInfoBean postInfoBean) {

    }
}
