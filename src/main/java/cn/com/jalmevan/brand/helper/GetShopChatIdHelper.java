/*
 * Opens an in-app chat with a shop's service account. When not logged in it only sends the user to
 * login. Otherwise it asks the server for the shop's chat id, loads that account's user record,
 * caches it and opens the chat screen. A static wait dialog shows from the start of the request
 * until one of the result paths dismisses it. The dialog and the context it was built with are
 * shared static state, so calls with different activities replace each other's dialog.
 */
package cn.com.jalmevan.brand.helper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.com.jalmevan.db.modle.BaseUserBeanManager;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.imdialog.LoadUserInfoHelper;
import cn.com.jalmevan.model.brand.BrandChatId;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.BrandRequestParemUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GetShopChatIdHelper {

    /**
     * The static dialog is rebuilt when a call passes another Activity, and released on dismissal.
     */
    private static CstWaitDialog cstWaitDialog;
    /**
     * Held weakly so the static field does not keep an Activity alive; it is compared with the
     * caller's context to decide whether the dialog can be reused.
     */
    private static WeakReference<Context> cstWaitDialogContext;

    public static void getShopChatId(final Context context, String shopId, final String shopName, final String requestTag) {
        if (!Constant.isLogin) {
            // context must be an Activity, here and in the chat jump below, because it is cast.
            JumpUtils.toLoginActivity((Activity) context);
        } else {
            RequestParem requestParem = BrandRequestParemUtils.getBrandShopChatId(shopId);
            IonNetInterface.get().doRequest(requestParem, new RequestListner<BrandChatId>(requestTag, BrandChatId.class) {
                @Override
                public void onStart() {
                    showWaitDialog(context, "加载中…");
                }

                @Override
                public boolean onSuccess(BrandChatId data) throws Exception {
                    if (null != data && !TextUtils.isEmpty(data.getChatId())) {
                        // A chat id of "0" ends the flow quietly: the dialog closes and no chat
                        // opens.
                        if ("0".equals(data.getChatId())) {
                            dismissWaitDialog();
                        } else {
                            ArrayList<String> chatIds = new ArrayList<>();
                            chatIds.add(data.getChatId());
                            // The wait dialog stays up while the user record loads and is closed
                            // in either callback of this listener.
                            LoadUserInfoHelper.loadChatUserBeans(chatIds, requestTag, new LoadUserInfoHelper.OnLoadUsersListener() {
                                @Override
                                public void onSuccess(List<UserBean> userlist) {
                                    dismissWaitDialog();
                                    if (null != userlist && !userlist.isEmpty() && userlist.get(0) != null) {
                                        UserBean user = userlist.get(0);
                                        // A missing nickname is filled with shopName before the
                                        // user is cached and the chat opens.
                                        if (user != null && TextUtils.isEmpty(user.getNickname())) {
                                            user.setNickname(shopName);
                                        }
                                        BaseUserBeanManager.getInstance().setCacheUser(user);
                                        JumpUtils.toImChatAcivity((Activity)context, user.getUserId(), 0, "106");
                                    }
                                }

                                @Override
                                public void onFailed(ResultMessage msg) {
                                    dismissWaitDialog();
                                    AlyToast.show(msg.getMessage());
                                }
                            });
                            return true;
                        }
                        return true;
                    } else {
                        // A null response or an empty chat id returns false without dismissing the
                        // dialog here.
                        return false;
                    }
                }


                @Override
                public void onEnd(ResultMessage e) {
                    super.onEnd(e);
                    // Failures close the dialog and toast the message; on success, dismissal is
                    // left to onSuccess and the user-loading callbacks.
                    if (!e.isSuccess()) {
                        dismissWaitDialog();
                        AlyToast.show(e.getMessage());
                    }
                }

            });
        }
    }

    public static void showWaitDialog(Context context, String txt) {
        // The context check compares references, so a cleared weak reference also fails it; the
        // old dialog is then dismissed and a new one is built for the passed Activity.
        if (cstWaitDialog == null || cstWaitDialogContext == null || cstWaitDialogContext.get() != context) {
            // Built when missing or when the passed context differs from the one it was built with.
            dismissWaitDialog();
            cstWaitDialog = new CstWaitDialog((Activity) context);
            cstWaitDialogContext = new WeakReference<>(context);
        }
        cstWaitDialog.show(txt, true, null);
    }

    public static void dismissWaitDialog() {
        if (null != cstWaitDialog && cstWaitDialog.isShowing()) {
            cstWaitDialog.cancel();
        }
        // Both fields are cleared even when the dialog was not showing, so the next showWaitDialog
        // always builds a fresh dialog.
        cstWaitDialog = null;
        cstWaitDialogContext = null;
    }
}
