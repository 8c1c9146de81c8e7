package cn.com.jalmevan.im.imchat.imitem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.immodel.AuthMsg;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.CircleImageView;

/**
 * Chat row for an auth message, which shows a title and content parsed from the message body. It
 * works for either side, depending on the layout it was given.
 */
public class ImAuthViewHolder extends ImChatAdapter.ImViewHolder {

    private LinearLayout llContent;
    private TextView title;
    private TextView content;
    private TextView msgTime;
    private ImageView msgStateFialed;
    private ProgressBar progressBar;
    private CircleImageView userPortrait;
    private View divider;

    @Override
    View getDivider() {
        if (isNeedNew(divider)) {
            divider = findViewById(R.id.unread_flag_line);
        }
        return divider;
    }

    private TextView name;

    @Override
    public TextView getName() {
        if (isNeedNew(name)) {
            name = (TextView) findViewById(R.id.name);
        }
        return name;
    }

    public ImAuthViewHolder(View itemView, boolean isMine, String icon) {
        super(itemView, isMine, icon);
    }

    @Override
    public ImageView getMsgStateFailed() {
        if (isNeedNew(msgStateFialed)) {
            msgStateFialed = (ImageView) findViewById(R.id.msg_state_failed);
        }
        return msgStateFialed;
    }


    @Override
    public ProgressBar getProgressBar() {
        if (isNeedNew(progressBar)) {
            // This looks up R.id.progressBar, while the audio row uses R.id.progressbar. The id
            // must match what this layout declares, or the progress view resolves to null.
            progressBar = (ProgressBar) findViewById(R.id.progressBar);
        }
        return progressBar;
    }

    public TextView getContent() {
        if (isNeedNew(content)) {
            content = (TextView) findViewById(R.id.tv_auth_content);
        }
        return content;
    }

    public TextView getTitle() {
        if (isNeedNew(title)) {
            title = (TextView) findViewById(R.id.tv_title);
        }
        return title;
    }

    @Override
    View getContentView() {
        return getLlContent();
    }

    public LinearLayout getLlContent() {
        if (isNeedNew(llContent)) {
            llContent = (LinearLayout) findViewById(R.id.ll_content);
        }
        return llContent;
    }

    @Override
    public TextView getMsgTime() {
        if (isNeedNew(msgTime)) {
            msgTime = (TextView) findViewById(R.id.msg_time);
        }
        return msgTime;
    }

    @Override
    CircleImageView getUserPortrait() {
        if (isNeedNew(userPortrait)) {
            userPortrait = (CircleImageView) findViewById(R.id.user_portrait);
        }
        return userPortrait;
    }

    @Override
    protected void bindData(int position, MsgBean msgBeans) {
        super.bindData(position, msgBeans);
        // The base binding runs first, so listeners, status and avatar are set even when the body
        // is missing.
        if (msgBeans == null || msgBeans.getBody() == null) {
            return;
        }
        // If the JSON parses to null, the title and content keep the text from the last message
        // this recycled holder showed.
        AuthMsg authMsg = Constant.gson.fromJson(msgBeans.getBody(), AuthMsg.class);
        if (authMsg != null) {
            NoNullUtils.setText(getTitle(), authMsg.getTitle());
            NoNullUtils.setText(getContent(), authMsg.getContent());
        }
    }

}
