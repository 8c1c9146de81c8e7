/*
 * Hosts the comment input screen for one feed. onCreate reads the row position, feed id, target
 * user id and name, reply id and a reset flag from the intent. It sets the reply hint or blocks
 * focus, opens either the emoji panel or the soft keyboard, and restores a draft stored under the
 * reply id. Sending passes the text to the comment presenter; its commentResult callback returns
 * the position and feed id to the caller. Every other way out saves the draft and returns an empty
 * result.
 */
package cn.com.jalmevan.community.newVersion.base.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.newVersion.model.FeedCommentInputBean;
import cn.com.jalmevan.utils.SharedPreferencesUtils;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.widget.emotionskeyboardlayout.CstFuncLayout;
import cn.com.jalmevan.widget.emotionskeyboardlayout.KeyboardUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.widget.emotionskeyboardlayout.ISupportType;
import cn.zalbetix.base.common.utils.code.NoNullUtils;

public class BaseCommentActivity extends Activity implements FeedCommentContract.IView {

    private BaseCommentLayout commentLayout;
    private String toUserId;
    private String toUserName;
    private int position;
    private long feedId;
    private FeedCommentContract.IPresenter presenter;
    /**
     * Read from the "key-long" string extra; when present it also keys the saved draft in the
     * "commentDraft" preferences.
     */
    private String replyId;//提交时评论Id

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        presenter = new FeedCommentPresenter(this);
        setContentView(R.layout.community_activity_comment);
        // Any touch on the backdrop closes the keyboard and leaves; returning true consumes the
        // event.
        findViewById(R.id.backV).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                SoftInputUtils.closedSoftInput(BaseCommentActivity.this);
                finishActivity();
                return true;
            }
        });

        commentLayout = (BaseCommentLayout) findViewById(R.id.commentLayout);

        commentLayout.getBtSend().setOnClickListener(onSendListener);

        // Position defaults to -1 when missing and is only passed back to the caller in
        // commentResult.
        position = getIntent().getIntExtra("key-int", -1);
        feedId = getIntent().getLongExtra("key-id", 0);
        toUserId = getIntent().getStringExtra("key-string");
        toUserName = getIntent().getStringExtra("key-name");
        replyId = getIntent().getStringExtra("key-long");
        boolean isReset = getIntent().getBooleanExtra("key-boolean", false);
        if (toUserName != null) {
            // The name "EMOJI" means no reply hint is shown and the input field cannot take focus.
            if (!"EMOJI".equals(toUserName)) {
                commentLayout.getEtInput().setHint("回复：" + toUserName);
            } else {
                commentLayout.getEtInput().setFocusable(false);
                commentLayout.getEtInput().setFocusableInTouchMode(false);
            }
        }
        // The reset flag opens the emotion panel instead of the keyboard and keeps the field
        // unfocusable.
        if (isReset) {
            commentLayout.getEtInput().setFocusable(false);
            commentLayout.getEtInput().setFocusableInTouchMode(false);
            commentLayout.toggleFuncView(ISupportType.FUNC_TYPE_EMOTION);
        } else {
            KeyboardUtils.openSoftKeyboard(commentLayout.getEtInput());
        }
        if (replyId != null) {
            // The draft defaults to "" when none is saved, so the cursor goes to 0; otherwise it
            // lands after the restored text.
            String commentDraft = SharedPreferencesUtils.getPreference("commentDraft", String.valueOf(replyId), "");
            commentLayout.getEtInput().setText(commentDraft);
            commentLayout.getEtInput().setSelection(commentDraft.length());
        }

        CstFuncLayout.OnFuncKeyBoardListener listener = new CstFuncLayout.OnFuncKeyBoardListener() {
            @Override
            public void OnFuncPop(int keyboard) {
            }

            @Override
            public void OnFuncClose() {
                // Closing the function panel finishes the screen only when the panel is no longer
                // visible.
                if (!commentLayout.getCstFuncLayout().isShown()) {
                    finishActivity();
                }
            }
        };
        commentLayout.setOnFuncKeyBoardListener(listener);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private View.OnClickListener onSendListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            String replyStr = commentLayout.getInputText();
            // Whitespace-only input is rejected with a toast and the saved draft is kept.
            if (replyStr.trim().isEmpty()) {
                AlyToast.show("说点啥呗~ ~ ~");
                return;
            }
            if (replyId != null) {
                // The draft is cleared before the request is sent, so it is gone whatever the
                // result.
                SharedPreferencesUtils.setPreferences("commentDraft", replyId, "");
            }
            String id = null;
            // An empty reply id is turned into null, so the comment goes out with no reply id.
            if (!NoNullUtils.isEmpty(replyId)) {
                id = replyId;
            }
            FeedCommentInputBean inputBean = new FeedCommentInputBean(toUserId, id, replyStr);
            presenter.doComment(String.valueOf(feedId), inputBean);
        }
    };


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling to save the draft and set an empty result.
        finishActivity();
    }

    private void finishActivity() {
        if (replyId != null) {
            // Stores the current input as the draft under the reply id, so reopening the same
            // reply restores it.
            SharedPreferencesUtils.setPreferences("commentDraft", String.valueOf(replyId), commentLayout.getInputText());
        }
        // The result carries no extras, unlike commentResult, so callers get no position or feed
        // id on this path.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
        // Passing 0 for both animations removes the exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void commentResult(boolean success) {
        // The success flag is not checked; both outcomes close the screen and return the position
        // and feed id with RESULT_OK.
        SoftInputUtils.closedSoftInput(this);
        Intent intent = new Intent();
        intent.putExtra("key-int", position);
        intent.putExtra("key-id", feedId);
        setResult(Activity.RESULT_OK, intent);
        finish();
        overridePendingTransition(0, 0);
    }
}
