/*
 * Binds a location chat row: the JSON body is parsed into a LocationMsg, its image URL is loaded
 * into msg_img, and its name is written into msg_addr. Views are found lazily through findViewById
 * and cached in fields, just as in the sibling holders. The base bindData runs first, so shared
 * parts such as name, time and portrait are set before the location details.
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
import cn.com.jalmevan.im.immodel.LocationMsg;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.CircleImageView;

public class ImLocationViewHolder extends ImChatAdapter.ImViewHolder {
    private View divider;
    private TextView name;
    private TextView msgTime;
    private TextView addr;
    private CircleImageView userPortrait;
    private View contentView;
    private ImageView msgImg;
    private ImageView msgStateFailed;
    private ProgressBar progressBar;


    @Override
    View getDivider() {
        // findViewById runs only when isNeedNew says the cached field must be refreshed.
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

    /**
     * msg_addr holds the location's name, not a separate address field.
     */
    public TextView getAddr() {
        if (isNeedNew(addr)) {
            addr = (TextView) findViewById(R.id.msg_addr);
        }
        return addr;
    }

    @Override
    public View getContentView() {
        // content_layout is found and cached in contentView, but the value returned is the image
        // view, so the base class sees the image as the content area.
        if (isNeedNew(contentView)) {
            contentView = findViewById(R.id.content_layout);
        }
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

    public ImLocationViewHolder(View itemView, boolean isMine, String myIcon) {
        super(itemView, isMine, myIcon);
    }

    @Override
    protected void bindData(final int position, final MsgBean msgBean) {
        // Shared row parts are bound before the location details.
        super.bindData(position, msgBean);
        // A null message or an empty body leaves the previous image and name on a recycled row.
        if (msgBean != null && !TextUtils.isEmpty(msgBean.getBody())) {
            // Gson maps the body onto LocationMsg and throws on malformed JSON; the result is used
            // without a null check.
            LocationMsg locationMsg = Constant.gson.fromJson(msgBean.getBody(), LocationMsg.class);
            // The location image is loaded from the message's image URL with plain loadImage, not
            // the thumbnail variant.
            LoadImgUtils.loadImage(getChatImageView(), locationMsg.getImgUrl());
            // setText comes from the base class; it writes the location name into msg_addr.
            setText(getAddr(), locationMsg.getName());
        }
    }
}
