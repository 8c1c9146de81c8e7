/*
 * Shows a plain-text or new-friend chat row. Child views are looked up only when first requested,
 * and then kept in fields. On bind, the text comes from parsing the message's JSON body with Gson,
 * using the model class that matches the message's chat type. The parent ImViewHolder handles the
 * parts this class does not override.
 */
package cn.com.jalmevan.im.imchat.imitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.immodel.MsgTextBean;
import cn.com.jalmevan.im.immodel.NewFriendMessage;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.CircleImageView;
import cn.com.jalmevan.widget.emoji.EmojiconTextView;

/**
 * Implements ImMsgTypes so the message-type constants, such as MSG_CHAT_TYPE_TXT, can be used
 * without a qualifier.
 */
public class ImTextViewHolder extends ImChatAdapter.ImViewHolder implements ImMsgTypes {

    private View divider;
    private View contentView;
    private TextView name;
    private TextView msgTime;
    private CircleImageView userPortrait;
    private EmojiconTextView msgContent;
    private ImageView msgStateFialed;
    private ProgressBar progressBar;
    private boolean isMine = true;


    @Override
    View getDivider() {
        // Each getter uses the same pattern: it calls findViewById only when isNeedNew says the
        // cached field needs it, stores the result, and returns the stored view.
        return isNeedNew(divider) ? (divider = findViewById(R.id.unread_flag_line)) : divider;
    }

    @Override
    public TextView getName() {
        return isNeedNew(name) ? (name = (TextView) findViewById(R.id.name)) : name;
    }

    @Override
    public TextView getMsgTime() {
        return isNeedNew(msgTime) ? (msgTime = (TextView) findViewById(R.id.msg_time)) : msgTime;
    }

    @Override
    public View getContentView() {
        // For this row, the content view is the emoji-capable message text view.
        return getMsgContent();
    }

    @Override
    public CircleImageView getUserPortrait() {
        return isNeedNew(userPortrait) ? (userPortrait = (CircleImageView) findViewById(R.id.user_portrait)) : userPortrait;
    }

    public EmojiconTextView getMsgContent() {
        return isNeedNew(msgContent) ? (msgContent = (EmojiconTextView) findViewById(R.id.msg_content)) : msgContent;
    }

    @Override
    public ImageView getMsgStateFailed() {
        return isNeedNew(msgStateFialed) ? (msgStateFialed = (ImageView) findViewById(R.id.msg_state_failed)) : msgStateFialed;
    }

    @Override
    public ProgressBar getProgressBar() {
        return isNeedNew(progressBar) ? (progressBar = (ProgressBar) findViewById(R.id.progressBar)) : progressBar;
    }

    public ImTextViewHolder(View itemView, boolean isMine, String audiId) {
        super(itemView, isMine, audiId);
    }

    @Override
    protected void bindData(int position, MsgBean o) {
        super.bindData(position, o);
        // super.bindData runs first so the shared row parts are bound before the message text is
        // set.
        NoNullUtils.setText(getMsgContent(), getText(o));
    }

    private String getText(MsgBean o) {
        // Returns null when the message is null, is not a chat message, has another chat type, or
        // its body parses to null.
        if (o != null && o.isChatMsg()) {
            // 0: plain text message, 432: new friend message
            if (o.getCType() == MSG_CHAT_TYPE_TXT) {
                // The body is a JSON string; only its content field is shown.
                MsgTextBean msgTextBean = Constant.gson.fromJson(o.getBody(), MsgTextBean.class);

                if (msgTextBean != null) {
                    return msgTextBean.getContent();
                }
            } else if (o.getCType() == MSG_CHAT_NEW_FRIEND) {
                NewFriendMessage newFriendMessage = Constant.gson.fromJson(o.getBody(), NewFriendMessage.class);

                if (newFriendMessage != null) {
                    return newFriendMessage.getContent();
                }
            }
        }

        return null;

    }
}
