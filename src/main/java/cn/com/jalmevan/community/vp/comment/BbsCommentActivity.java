/*
 * A comment input screen that reads the reply target and the list position from the launching
 * intent. It restores a saved draft for that target from SharedPreferences, and opens either the
 * soft keyboard or the emoji panel. Sending returns the text and the echoed identifiers as a
 * RESULT_OK intent. Touching the list, pressing back or closing the function panel saves the
 * current text as the draft and finishes without data. Every exit turns off the transition
 * animation.
 */
package cn.com.jalmevan.community.vp.comment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.env.Key;
import cn.com.jalmevan.utils.SharedPreferencesUtils;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.widget.emotionskeyboardlayout.CstFuncLayout;
import cn.com.jalmevan.widget.emotionskeyboardlayout.KeyboardUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.widget.emotionskeyboardlayout.ISupportType;

public class BbsCommentActivity extends Activity implements Key {

    private ListView listView;
    private int replyId;
    private String holfedId;
    private CommentLayout commentLayout;
    private String reply;
    private int position;
    private String spId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bbs_comment_activity);
        listView = (ListView) findViewById(R.id.listview);
        // The touch is consumed, so any tap on the list area dismisses the input and keeps the
        // typed text as a draft.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SoftInputUtils.closedSoftInput(BbsCommentActivity.this);
                finishActivity();
                return true;
            }
        });
        commentLayout = (CommentLayout) findViewById(R.id.commentLayout);
        commentLayout.getBtSend().setOnClickListener(onSendListener);
        // Defaults are 0 for the reply id and -1 for the position when the extras are absent. All
        // of them are echoed back unchanged on send.
        replyId = getIntent().getIntExtra("key-other", 0);
        holfedId = getIntent().getStringExtra("key-id");
        position = getIntent().getIntExtra("key-int", -1);
        if (getIntent().getExtras().getString("key-string") != null) {
            reply = getIntent().getExtras().getString("key-string");
            // The string "EMOJI" is a marker that opens the emotion panel with the input
            // unfocusable. Any other string is a name shown as a "回复：" hint, and the keyboard
            // opens.
            if (!"EMOJI".equals(reply)) {
                commentLayout.getEtInput().setHint("回复：" + reply);
                KeyboardUtils.openSoftKeyboard(commentLayout.getEtInput());
            } else {
                commentLayout.getEtInput().setFocusable(false);
                commentLayout.getEtInput().setFocusableInTouchMode(false);
                commentLayout.toggleFuncView(ISupportType.FUNC_TYPE_EMOTION);
            }
        }
        // Drafts are keyed by the reply id when it is non-zero, otherwise by key-id. For example,
        // replyId 57 uses key "57", and replyId 0 with key-id "abc" uses "abc".
        if (replyId == 0) {
            spId = holfedId;
        } else {
            spId = Integer.toString(replyId);
        }
        String tempString = SharedPreferencesUtils.getPreference("commentDraft", spId, "");
        commentLayout.getEtInput().setText(tempString);
        // Puts the cursor after the restored draft, so typing continues at its end.
        commentLayout.getEtInput().setSelection(tempString.length());
        CstFuncLayout.OnFuncKeyBoardListener onFuncKeyBoardListener = new CstFuncLayout.OnFuncKeyBoardListener() {
            @Override
            public void OnFuncPop(int height) {

            }

            @Override
            public void OnFuncClose() {
                // The activity finishes only when the function panel is no longer shown.
                if (!commentLayout.getCstFuncLayout().isShown()) {
                    finishActivity();
                }
            }
        };
        commentLayout.setOnFuncKeyBoardListener(onFuncKeyBoardListener);

    }


    private View.OnClickListener onSendListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String content = commentLayout.getInputText();
            // Whitespace-only input is rejected with a toast and nothing is saved or returned.
            if (content.trim().isEmpty()) {
                AlyToast.show("说点啥呗~ ~ ~");
                return;
            }
            // The draft slot for spId is overwritten with the text being sent.
            SharedPreferencesUtils.setPreferences("commentDraft", spId, commentLayout.getInputText());
            Intent intent = new Intent();
            intent.putExtra("key-string", content);
            intent.putExtra("key-id", holfedId);
            intent.putExtra("key-other", replyId);
            intent.putExtra("key-int", position);
            // The result carries the content plus key-id, key-other and key-int, so the caller can
            // tell which target and row the comment belongs to.
            setResult(RESULT_OK, intent);
            finish();
            overridePendingTransition(0, 0);
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the default back handling so the draft is still saved and RESULT_OK set on
        // this exit.
        finishActivity();
    }


    /**
     * Unlike send, this RESULT_OK carries no intent data.
     */
    private void finishActivity() {
        SharedPreferencesUtils.setPreferences("commentDraft", spId, commentLayout.getInputText());
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(0, 0);
    }


}
