/*
 * Binds a chat row whose message body is JSON for an emotion: the body is parsed into an
 * EmojiMessage, and its emoji id and image go to EmotionIconsParser to load into the msg_img view.
 * Each view is found lazily through the inherited findViewById and kept in a field. bindData runs
 * the base binding first and only then fills the image. getContentView hands back that same image
 * view, so the base class treats the image as the row's content area.
 */
package cn.com.jalmevan.im.imchat.imitem;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.immodel.EmojiMessage;
import cn.com.jalmevan.widget.CircleImageView;
import cn.com.jalmevan.widget.emotionskeyboardlayout.EmotionIconsParser;

public class ImEmotionViewHolder extends ImChatAdapter.ImViewHolder {
    private View divider;
    private TextView name;
    private TextView msgTime;
    private CircleImageView userPortrait;
    private View contentView;
    private ImageView msgImg;
    private ImageView msgStateFailed;
    private ProgressBar progressBar;

    @Override
    View getDivider() {
        // Same lookup pattern for every getter: findViewById runs only when isNeedNew says the
        // cached field must be refreshed, and the result is kept for later calls.
        if (isNeedNew(divider)) {
            divider = findViewById(R.id.unread_flag_line);
        }
        return divider;
    }

    @Override
    public TextView getName() {
        if (isNeedNew(name)) {
            name = (TextView) findViewById(R.id.name);
        }
        return name;
    }

    @Override
    public TextView getMsgTime() {
        if (isNeedNew(msgTime)) {
            msgTime = (TextView) findViewById(R.id.msg_time);
        }
        return msgTime;
    }

    @Override
    public View getContentView() {
        // No separate content layout is looked up; the emotion image itself is the content area.
        return getChatImageView();
    }

    @Override
    public CircleImageView getUserPortrait() {
        if (isNeedNew(userPortrait)) {
            userPortrait = (CircleImageView) findViewById(R.id.user_portrait);
        }
        return userPortrait;
    }

    @Override
    public ImageView getMsgStateFailed() {
        if (isNeedNew(msgStateFailed)) {
            msgStateFailed = (ImageView) findViewById(R.id.msg_state_failed);
        }
        return msgStateFailed;
    }


    public ImageView getChatImageView() {
        if (isNeedNew(msgImg)) {
            msgImg = (ImageView) findViewById(R.id.msg_img);
        }
        return msgImg;
    }

    @Override
    public ProgressBar getProgressBar() {
        if (isNeedNew(progressBar)) {
            progressBar = (ProgressBar) findViewById(R.id.progressbar);
        }
        return progressBar;
    }

    public ImEmotionViewHolder(View itemView, boolean isMine, String myIcon) {
        super(itemView, isMine, myIcon);
    }

    @Override
    protected void bindData(final int position, final MsgBean msgBean) {
        // The base class binds the shared row parts before the emotion image is set.
        super.bindData(position, msgBean);
        // A null message or an empty body skips the load, so a recycled row keeps whatever image
        // it showed before.
        if (msgBean != null && !TextUtils.isEmpty(msgBean.getBody())) {
            // The body must be JSON that Gson can map to EmojiMessage; Gson throws on malformed
            // JSON, and nothing here catches that.
            EmojiMessage emojiMessage = Constant.gson.fromJson(msgBean.getBody(), EmojiMessage.class);
            // Both the emoji id and the image are passed on; EmotionIconsParser decides which of
            // them is used.
            EmotionIconsParser.loadEmotionGif(getChatImageView(), emojiMessage.getEmojiId(), emojiMessage.getImg());
        }
    }
}
