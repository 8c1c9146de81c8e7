/*
 * Handles the add-friend page's taps. Search, contacts, scan and star suggestions go straight to
 * other screens. The QR tap shows the current user's code in a dialog. The classmate tap first
 * checks that the stored user has a school, and shows a confirm dialog if not. The confirm dialog
 * is created once and reused with a new message, while the QR dialog is rebuilt on every tap.
 */
package cn.com.jalmevan.relation.addFriend;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.relation.widget.QRCode.FriendUserQRCodeDialog;
import cn.com.jalmevan.usercenter.model.user.UserBean3;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;

public class FriendAddFriendPresenter {


    /**
     * Used as the context for every screen jump and for both dialogs.
     */
    private BaseActivity mActivity;
    /**
     * Request tag passed to each new FriendUserQRCodeDialog.
     */
    private String mTag;

    public FriendAddFriendPresenter(BaseActivity activity, String tag) {
        mActivity = activity;
        mTag = tag;
    }

    public void onSearchClick(View v) {
        JumpUtils.toFriendWholeSearchActivity(mActivity);
    }

    public void onQrCodeClick(View v) {
        createQRDialog();
    }


    public void onPhoneContactsCLick(View v) {
        JumpUtils.toFriendPhoneContactsActivity(mActivity);
    }

    public void onScanClick(View v) {
        JumpUtils.toScanQrCodeActivity(mActivity);
    }

    public void onFindClassMateClick(View view) {
        UserBean3 userBean3 = UserInfoSettingUtils.getUserBean3();
        if (userBean3 != null) {
                // The prompt appears only when both the school id and the school name are empty;
                // either value alone is enough to open the classmate finder.
                if (TextUtils.isEmpty(userBean3.getEntityId()) && TextUtils.isEmpty(userBean3.getEntityName())) {
                    showConfirmDialog("你还没有添加任何学校哦");
                } else {
                    JumpUtils.toFriendFindClassmateActivity(mActivity);
                }
        } else {
            // A missing stored user gets the same prompt as a user with no school.
            showConfirmDialog("你还没有添加任何学校哦");
        }
    }

    public void onFindStarsClick(View v) {
        JumpUtils.toFriendSuggestStarsActivity(mActivity);
    }

    /**
     * The confirm dialog is built on first use and then kept; later calls only change its message.
     */
    private CstDialog mDialogConfirm;
    private FriendUserQRCodeDialog mQRDialog;

    public void showConfirmDialog(String error) {
        createConfirmDialog(error);
        // When the dialog is already up, the show is skipped, although createConfirmDialog has
        // already updated its message.
        if (!mDialogConfirm.isShowing()) {
            mDialogConfirm.show();
        }

    }

    private void createConfirmDialog(String error) {
        if (mDialogConfirm == null) {
            mDialogConfirm = new CstDialog(mActivity);
            mDialogConfirm.setSure("去添加");
            mDialogConfirm.setTitleImitateIos("", error);
            mDialogConfirm.setCancel("暂不添加");
            // The sure button leads to the guide screen; cancel has no action of its own.
            mDialogConfirm.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
                @Override
                public void onClickSure() {
                    JumpUtils.toFriendGuideActivity(mActivity);

                }

                @Override
                public void onClickCancel() {

                }
            });
        } else {
            // For an existing dialog only the message changes; the buttons and the listener stay
            // as they were first set.
            mDialogConfirm.setTitleImitateIos("", error);
        }
    }


    private void createQRDialog() {
        // A new dialog on each tap, built with the value of Constant.userId at that moment.
        mQRDialog = new FriendUserQRCodeDialog(mActivity, mTag, Constant.userId);
        mQRDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the field on dismiss drops the reference to the closed dialog.
                mQRDialog = null;
            }
        });
        mQRDialog.show();
    }
}
