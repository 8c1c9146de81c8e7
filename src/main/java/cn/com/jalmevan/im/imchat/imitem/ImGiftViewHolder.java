/*
 * Binds a gift chat row: after the shared base binding, a message whose CType is 850 has its JSON
 * body parsed into a GiftSendMessage, and the remark is written into the tv_gift_content view.
 * Views are found lazily through findViewById and cached in fields, using the same pattern as the
 * other row holders. Title, share content, icon and status views can also be reached through
 * getters, but bindData fills only the gift text.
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
import cn.com.jalmevan.im.immodel.GiftSendMessage;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.CircleImageView;

public class ImGiftViewHolder extends ImChatAdapter.ImViewHolder {
    private View divider;
    private TextView name;
    private TextView msgTime;
    private CircleImageView userPortrait;
    private View contentView;
    private ImageView msgStateFailed;
    private ProgressBar progressBar;
    private TextView title;
    private TextView content;
    private ImageView icon;
    private TextView tvGiftContent;
    private TextView tvStatus;

    @Override
    View getDivider() {
        // findViewById runs only when isNeedNew reports that the cached reference has to be
        // refreshed; after that the field is returned.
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
        // content_layout is the content area for this row type.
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

    @Override
    public ProgressBar getProgressBar() {
        if (isNeedNew(progressBar)) {
            progressBar = (ProgressBar) findViewById(R.id.progressbar);
        }
        return progressBar;
    }

    /**
     * Title, share content and share icon lookups are exposed for other code; bindData here never
     * touches them.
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

    public ImGiftViewHolder(View itemView, boolean isMine, String myIcon) {
        super(itemView, isMine, myIcon);
    }

    /**
     * Only this view is written by bindData, and only for CType 850.
     */
    public TextView getTvGiftContent() {
        if (isNeedNew(tvGiftContent)) {
            tvGiftContent = (TextView) findViewById(R.id.tv_gift_content);
        }
        return tvGiftContent;
    }

    /**
     * Reads tv_gift_status; bindData does not set it, so its text comes from the layout or from
     * other code.
     */
    public TextView getTvStatus() {
        if (isNeedNew(tvStatus)) {
            tvStatus = (TextView) findViewById(R.id.tv_gift_status);
        }
        return tvStatus;
    }

    @Override
    protected void bindData(final int position, final MsgBean msgBean) {
        // Shared row parts are bound before the gift-specific text.
        super.bindData(position, msgBean);
        //判断礼物类型
        if (msgBean.getCType().intValue() == 850) {
            // The body is read only after the CType matches 850; any other type keeps just the
            // base binding.
            if (!TextUtils.isEmpty(msgBean.getBody())) {
                // Gson maps the JSON body onto GiftSendMessage and throws if the JSON is
                // malformed.
                GiftSendMessage giftSendMessage = Constant.gson.fromJson(msgBean.getBody(), GiftSendMessage.class);
                // Gson returns null when the body is the JSON literal null, so this guard stops
                // that case before setText.
                if (giftSendMessage != null) {
                    // The remark becomes the gift line; when it is not set, the row keeps the text
                    // it had before.
                    NoNullUtils.setText(getTvGiftContent(), giftSendMessage.getRemark());
                }
            }

        }
    }


}
