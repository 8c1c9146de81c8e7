/*
 * Joins a group without a confirmation step. Each start checks whether the current user is already
 * in the dialog, then either opens the chat directly or first sends a join request with the given
 * key. Every outcome except a failed membership check ends by finishing the screen.
 */
package cn.com.jalmevan.im.imdialog;

import android.os.Bundle;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

public class GroupChatJoinH5Fragment extends BaseLodingFragment {
    private String dialogId;
    private String key;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            // The argument keys here are dialog_id and key, not the key-id and key-string pair
            // used by GroupChatJoinFragment.
            dialogId = bundle.getString("dialog_id");
            key = bundle.getString("key");
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.im_check_chat_join;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        removeTopbanner();
    }

    @Override
    public void onStart() {
        super.onStart();
        // When the user is logged out the login screen is opened, yet the membership check below
        // still runs in the same call.
        if (!Constant.isLogin){
            JumpUtils.toLoginActivity(mActivity);
        }
        onReloadData();
    }

    @Override
    public void onReloadData() {
        ImDataSource.checkImGroupDialogJoin(dialogId, new ImDataSource.OnImDataListener<String>() {
            @Override
            public void onSuccess(String string) {
                //跳转到群聊
                if (string.contains("true")) {
                    JumpUtils.toImChatAcivity(mActivity, dialogId, 1, "104");
                    finishAll();
                }
                else{
                    //加入群聊
                    ImDataSource.getImJoinGroupDialog(dialogId, key, new ImDataSource.OnImDataListener<String>() {
                        @Override
                        public void onSuccess(String s) {
                            //跳转到群聊
                            JumpUtils.toImChatAcivity(mActivity, dialogId, 1,"104");
                            finishAll();
                        }

                        @Override
                        public void onFail(String error) {
                            AlyToast.show(error);
                            finishAll();
                        }
                    });
                }
            }

            @Override
            public void onFail(String error) {
                AlyToast.show(error);
                // A failed check keeps the screen open on the error view instead of finishing,
                // unlike a failed join.
                showErrorView();
            }
        });
    }
}
