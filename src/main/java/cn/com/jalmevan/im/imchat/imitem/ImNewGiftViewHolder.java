/*
 * Binds the newer gift chat row: after the shared base binding, a message whose CType is 853 has
 * its JSON body parsed into a GiftSendNewMessage, and the gift's cover image is loaded into
 * im_gift_view. Views are found lazily through findViewById and cached in fields. The status text
 * view can be reached through getTvStatus, but bindData does not set it.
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
import cn.com.jalmevan.im.immodel.GiftSendNewMessage;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.CircleImageView;

public class ImNewGiftViewHolder extends ImChatAdapter.ImViewHolder{

    private View divider;
    private TextView name;
    private TextView msgTime;
    private CircleImageView userPortrait;
    private View contentView;
    private ImageView msgStateFailed;
    private ProgressBar progressBar;
    /**
     * 礼物图片
     */
    private ImageView ivGiftCover;

    private TextView tvStatus;


    public ImNewGiftViewHolder(View itemView, boolean isMine, String myIcon) {
        super(itemView, isMine, myIcon);
    }
    @Override
    View getDivider() {
        // findViewById runs only when isNeedNew says the cached field is stale; the result is kept
        // for reuse.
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
        if (isNeedNew(contentView)) {
            // content_layout is the content area for this row type.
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
     * im_gift_view receives the gift cover.
     */
    public ImageView getIvGiftCover() {
        if (isNeedNew(ivGiftCover)) {
            ivGiftCover = (ImageView) findViewById(R.id.im_gift_view);
        }
        return ivGiftCover;
    }

    /**
     * tv_gift_status is exposed for other code; nothing in this holder writes to it.
     */
    public TextView getTvStatus() {
        if (isNeedNew(tvStatus)) {
            tvStatus = (TextView) findViewById(R.id.tv_gift_status);
        }
        return tvStatus;
    }


    @Override
    protected void bindData(final int position, final MsgBean msgBean) {
        // The base class binds name, time and portrait before the gift cover is handled.
        super.bindData(position, msgBean);
        // Only CType 853 goes further; any other type keeps just the base binding.
        if (msgBean.getCType().intValue() == 853){
            if (!TextUtils.isEmpty(msgBean.getBody())) {
                // Gson maps the body onto GiftSendNewMessage and throws on malformed JSON.
                GiftSendNewMessage giftSendMessage = Constant.gson.fromJson(msgBean.getBody(), GiftSendNewMessage.class);
                // Gson returns null for a body that is the JSON literal null; this guard skips
                // that case.
                if (giftSendMessage != null){
                    // The cover loads whenever a cover URL is present.
                    if (giftSendMessage.getCover() != null){
                        // With a null cover nothing is loaded, so a recycled row keeps its earlier
                        // cover; an empty string still passes the check.
                        LoadImgUtils.loadImageWithThumb(getIvGiftCover(),giftSendMessage.getCover());
                    }
                }
            }
        }
    }
}
