/*
 * Resolves where a group dialog link should lead: the dialog id and key come from the bundle at
 * creation, each start sends the join check, and the reply picks the chat screen or the join
 * screen before finishAll runs.
 */
package cn.com.jalmevan.im.imdialog;

import android.os.Bundle;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

public class GroupChatJoinCheckFragment extends BaseLodingFragment {

    private String dialogId, key;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != bundle) {
            dialogId = bundle.getString("key-id");
            key = bundle.getString("key-string");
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
        onReloadData();
    }

    @Override
    public void onReloadData() {
        ImDataSource.checkImGroupDialogJoin(dialogId, new ImDataSource.OnImDataListener<String>() {
            @Override
            public void onSuccess(String msg) {
                // Only a substring test: any reply containing "true" opens the chat, and any other
                // text, "false" included, opens the join screen with the key.
                if (msg.contains("true")) {
                    JumpUtils.toImChatAcivity(mActivity, dialogId, 1, "104");
                } else {
                    JumpUtils.ImGroupChatJoinActivity(mActivity, dialogId, key);
                }
                // Called after either redirect, never after a failure.
                finishAll();
            }

            @Override
            public void onFail(String e) {
                AlyToast.show(e);
                // No redirect on failure; the message is toasted and the error view is shown.
                showErrorView();
            }
        });
    }
}
