/*
 * Binds a shared-content chat row: the JSON body is parsed into a SharedMessage, then its content
 * text, optional title and icon are placed into the row. Views are found lazily through
 * findViewById and cached in fields, as in the sibling holders. The title view is shown or hidden
 * on every bind, so a recycled row never keeps a stale title. The msg_img getter is available, but
 * bindData does not use it.
 */
package cn.com.jalmevan.im.imchat.imitem;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.db.modle.SharedMessage;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.CircleImageView;

public class ImSharedViewHolder extends ImChatAdapter.ImViewHolder {
    private View divider;
    private TextView name;
    private TextView msgTime;
    private CircleImageView userPortrait;
    private View contentView;
    private ImageView msgImg;
    private ImageView msgStateFailed;
    private ProgressBar progressBar;
    private TextView title;
    private TextView content;
    private ImageView icon;

    @Override
    View getDivider() {
        // The lookup runs only when isNeedNew reports the cached field stale; the result is then
        // cached.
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
        // content_layout is the content area for shared rows.
        if (isNeedNew(contentView)) {
            contentView = findViewById(R.id.content_layout);
        }
        return contentView;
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


    /**
     * msg_img lookup; bindData here does not read it.
     */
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

    /**
     * title, tv_share_content and tv_share_icon are the three views filled from the shared
     * message.
     */
    public TextView getTitle() {
        if (isNeedNew(title)) {
            title = (TextView) findViewById(R.id.title);
        }
        return title;
    }

    public TextView getContent() {
        if (isNeedNew(content)) {
            content = (TextView) findViewById(R.id.tv_share_content);
        }
        return content;
    }

    public ImageView getIcon() {
        if (isNeedNew(icon)) {
            icon = (ImageView) findViewById(R.id.tv_share_icon);
        }
        return icon;
    }

    public ImSharedViewHolder(View itemView, boolean isMine, String myIcon) {
        super(itemView, isMine, myIcon);
    }

    @Override
    protected void bindData(final int position, final MsgBean msgBean) {
        // Shared row parts are bound before the shared content.
        super.bindData(position, msgBean);
        // A null message or an empty body leaves content, title and icon from the previous bind.
        if (msgBean != null && !TextUtils.isEmpty(msgBean.getBody())) {
            // Gson maps the body onto SharedMessage and throws on malformed JSON.
            SharedMessage sharedMessage = Constant.gson.fromJson(msgBean.getBody(), SharedMessage.class);
            // A null result, which comes from a body that is the JSON literal null, skips all
            // three views.
            if (sharedMessage != null) {
                NoNullUtils.setText(getContent(), sharedMessage.getContent());
                // TextUtils.isEmpty treats null and "" alike, so either one hides the title.
                // Setting visibility in both branches keeps recycled rows correct.
                if (TextUtils.isEmpty(sharedMessage.getTitle())) {
                    setVisable(getTitle(), false);
                } else {
                    setVisable(getTitle(), true);
                    NoNullUtils.setText(getTitle(), sharedMessage.getTitle());
                }
                // The icon is loaded through LoadImgUtils.loadImgIm, a different loader from the
                // image and location rows.
                LoadImgUtils.loadImgIm(getIcon(),sharedMessage.getIcon());
            }
        }

    }

}
