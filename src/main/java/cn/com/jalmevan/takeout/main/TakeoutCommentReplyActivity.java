/*
 * Input page for writing a reply: onCreate reads the target from intent extras, opens either the
 * soft keyboard or the emoji panel, and preloads a draft stored under "commentDraft" keyed by
 * replyId. The send button hands the trimmed text and target ids to TakeoutCommentReplyPresenter,
 * which reports back through the IView methods. replyRequestStart shows a wait dialog, and
 * commentResult dismisses it and returns position, innerPos and feedId with RESULT_OK. Closing
 * from the backdrop, the back key or the function panel goes through finishActivity with no
 * transition animation.
 */
package cn.com.jalmevan.takeout.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.community.newVersion.base.comment.BaseCommentLayout;
import cn.com.jalmevan.community.newVersion.model.FeedCommentInputBean;
import cn.com.jalmevan.takeout.main.presenter.TakeoutCommentReplyContract;
import cn.com.jalmevan.takeout.main.presenter.TakeoutCommentReplyPresenter;
import cn.com.jalmevan.utils.SharedPreferencesUtils;
import cn.com.jalmevan.utils.SoftInputUtils;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;
import cn.com.jalmevan.widget.emotionskeyboardlayout.CstFuncLayout;
import cn.com.jalmevan.widget.emotionskeyboardlayout.KeyboardUtils;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.widget.emotionskeyboardlayout.ISupportType;

public class TakeoutCommentReplyActivity extends Activity implements TakeoutCommentReplyContract.IView {

    /**
     * Created first in onCreate, before the send listener can call doComment; the presenter is
     * given this activity as its view.
     */
    private TakeoutCommentReplyContract.IPresenter presenter;

    /**
     * position and innerPos are not used on this page; they are carried through and handed back in
     * commentResult.
     */
    private int position;
    private int innerPos;
    private String feedId;
    private String toUserId;
    private String toUserName;
    /**
     * Identifies what is being replied to; used both as the draft key and, as a string, in the
     * FeedCommentInputBean.
     */
    private long replyId;

    private BaseCommentLayout commentLayout;
    private CstWaitDialog cstWaitDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new TakeoutCommentReplyPresenter(this);
        setContentView(R.layout.community_activity_comment);
        // Touching the backdrop hides the keyboard and closes the page; returning true consumes
        // the touch.
        findViewById(R.id.backV).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // 收起键盘
                SoftInputUtils.closedSoftInput(TakeoutCommentReplyActivity.this);
                finishActivity();
                return true;
            }
        });
        commentLayout = (BaseCommentLayout) findViewById(R.id.commentLayout);
        commentLayout.getBtSend().setOnClickListener(onSendListener);

        // Missing extras fall back to -1 for the indexes, null for the strings and 0 for replyId,
        // so an absent replyId reads the draft stored under "0".
        position = getIntent().getIntExtra("key-int",-1);
        innerPos = getIntent().getIntExtra("key-source",-1);
        feedId = getIntent().getStringExtra("key-id");
        toUserId = getIntent().getStringExtra("key-string");
        toUserName = getIntent().getStringExtra("key-name");
        replyId = getIntent().getLongExtra("key-long",0);
        // false表示展开键盘，true表示展开表情，默认展开键盘
        final boolean isDefault = getIntent().getBooleanExtra("key-boolean",false);

        // 设置回复对象提示
        if(toUserName != null){
            // A toUserName of "EMOJI" sets no hint and makes the input unfocusable instead; a null
            // name leaves the layout's own hint.
            if(!"EMOJI".equals(toUserName))
                commentLayout.getEtInput().setHint("回复：" + toUserName);
            else{
                commentLayout.getEtInput().setFocusable(false);
                commentLayout.getEtInput().setFocusableInTouchMode(false);
            }
        }

        // When true, input focus is turned off so a tap does not raise the keyboard over the emoji
        // panel.
        if(isDefault){
            // 默认展开表情
            commentLayout.getEtInput().setFocusable(false);
            commentLayout.getEtInput().setFocusableInTouchMode(false);
            // FUNC_TYPE_EMOTION is passed straight to toggleFuncView to open the emoji panel in
            // place of the keyboard.
            commentLayout.toggleFuncView(ISupportType.FUNC_TYPE_EMOTION);
        }else {
            // 默认展开键盘
            KeyboardUtils.openSoftKeyboard(commentLayout.getEtInput());
        }

        // 初始化草稿
        String string = SharedPreferencesUtils.getPreference("commentDraft", String.valueOf(replyId), "");
        commentLayout.getEtInput().setText(string);
        // Puts the cursor at the end of the draft, e.g. "ok" places it at 2; with no draft the
        // text is "" and the cursor is at 0.
        commentLayout.getEtInput().setSelection(string.length());
        commentLayout.setOnFuncKeyBoardListener(new CstFuncLayout.OnFuncKeyBoardListener() {

            @Override
            public void OnFuncPop(int height) {

            }

            // Closing the panel ends the page only when the function layout is no longer shown.
            @Override
            public void OnFuncClose() {
                // 功能面板收起时关闭页面
                if(!commentLayout.getCstFuncLayout().isShown()){
                    finishActivity();
                }
            }
        });
    }

    private View.OnClickListener onSendListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Text is trimmed before the check and the send, so whitespace-only input shows the
            // toast and nothing is sent.
            String trim = commentLayout.getInputText().trim();
            if(trim.trim().isEmpty()){
                AlyToast.show("说点啥呗~ ~ ~");
            }else{
                // replyId is sent as a string, e.g. 0 becomes "0".
                FeedCommentInputBean commentInputBean = new FeedCommentInputBean(toUserId, replyId +"", trim);
                presenter.doComment(feedId, commentInputBean);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishActivity();
    }

    /**
     * overridePendingTransition(0,0) right after finish turns off the exit animation.
     */
    private void finishActivity(){
        Intent intent = new Intent();
        finish();
        overridePendingTransition(0,0);
    }

    @Override
    public void commentResult(boolean isComment) {
        dismissWaitDialog();

        // The result extras reuse the same keys the page was opened with, so the caller reads them
        // back as it wrote them.
        Intent intent = new Intent();
        intent.putExtra("key-int",position);
        intent.putExtra("key-source",innerPos);
        intent.putExtra("key-id",feedId);

        setResult(Activity.RESULT_OK, intent);
        finish();

        SoftInputUtils.closedSoftInput(this);
        overridePendingTransition(0,0);
    }

    /**
     * upResult and followUserResult only dismiss the wait dialog; their arguments are ignored
     * here.
     */
    @Override
    public void upResult(boolean isSuccess, int pos, int priseNum) {
        dismissWaitDialog();
    }


    @Override
    public void replyRequestStart() {
        showWaitDialog("请求中...");
    }

    @Override
    public void followUserResult(boolean isFollow, boolean isSuccess, String uid, int position) {
        dismissWaitDialog();
    }

    /**
     * The dialog is created on first use and reused for later requests.
     */
    public void showWaitDialog(String msg) {
        if (cstWaitDialog == null) {
            cstWaitDialog = new CstWaitDialog(this);
        }
        cstWaitDialog.show(msg, true, null);
    }

    /**
     * Cancels only when the dialog exists and is showing, so a call without an earlier show does
     * nothing.
     */
    public void dismissWaitDialog() {
        if (cstWaitDialog != null && cstWaitDialog.isShowing()) {
            cstWaitDialog.cancel();
        }
    }
}
