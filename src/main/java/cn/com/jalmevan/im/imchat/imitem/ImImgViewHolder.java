/*
 * Binds an image chat row. The message body is parsed into a MsgImgBean, the msg_layout container
 * is sized from that bean within fixed min and max bounds, and the progress, failure and blur
 * overlays are switched by the message status. The image is then loaded and taps on it are routed
 * to the item listener. The bounds are read once in the constructor from the q280 and q114
 * dimension resources, so every bind of this holder sizes images against the same limits. The
 * static getSuffix builds an "@size" suffix based on the global ImgConfig state.
 */
package cn.com.jalmevan.im.imchat.imitem;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.ImgConfig;
import cn.com.jalmevan.im.immodel.MsgImgBean;
import cn.com.jalmevan.im.imwidget.BlurLoadingView;
import cn.com.jalmevan.im.imwidget.ChatImageView;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.CircleImageView;

public class ImImgViewHolder extends ImChatAdapter.ImViewHolder {
    private View divider;
    private TextView name;
    private TextView msgTime;
    private CircleImageView userPortrait;
    private View contentView;
    private ChatImageView msgImg;
    private ImageView msgStateFailed;
    private ProgressBar progressBar;
    private RelativeLayout msgContent;
    private BlurLoadingView blurLoadingView;
    /**
     * The four size bounds are in pixels and stay 0 until the constructor fills them; bindData
     * passes all four into MsgImgBean's layout math.
     */
    private float maxWidth = 0;
    private float minWidth = 0;
    private float maxHeight = 0;
    private float minHeight = 0;
    private final int ONE = 1;
    private final int THREE = 3;
    private Context context;

    @Override
    View getDivider() {
        // The view is looked up only when isNeedNew says the cached field is stale, then cached.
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
        // The chat image view itself is the content area.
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


    public ChatImageView getChatImageView() {
        if (isNeedNew(msgImg)) {
            msgImg = (ChatImageView) findViewById(R.id.msg_img);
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
     * The container around the image; its width and height are reset on every bind that has a
     * body.
     */
    public RelativeLayout getMsgContent() {
        if (isNeedNew(msgContent)) {
            msgContent = (RelativeLayout) findViewById(R.id.msg_layout);
        }
        return msgContent;
    }

    /**
     * Blur overlay over the image. Every status branch in bindData hides it.
     */
    public BlurLoadingView getBlurLoadingView() {
        if (isNeedNew(blurLoadingView)) {
            blurLoadingView = (BlurLoadingView) findViewById(R.id.msg_loading);
        }
        return blurLoadingView;
    }

    public ImImgViewHolder(View itemView, boolean isMine, String myIcon, Context context) {
        super(itemView, isMine, myIcon);
        this.context = context;
        // getDimension returns density-scaled pixels as a float. Width and height share the same
        // resources, so the bounding box is square: up to q280 on each side, down to q114.
        maxWidth = context.getResources().getDimension(R.dimen.q280);
        maxHeight = context.getResources().getDimension(R.dimen.q280);
        minWidth = context.getResources().getDimension(R.dimen.q114);
        minHeight = context.getResources().getDimension(R.dimen.q114);
    }

    @Override
    protected void bindData(final int position, final MsgBean msgBean) {
        super.bindData(position, msgBean);
        // A null message or an empty body skips layout, status and image updates, so a recycled
        // row keeps its previous state.
        if (msgBean != null && !TextUtils.isEmpty(msgBean.getBody())) {
            // Parsing, sizing and listener wiring all sit in one try. Any exception ends the bind
            // at that point without reporting it.
            try {
                final MsgImgBean msgImgBean = Constant.gson.fromJson(msgBean.getBody(), MsgImgBean.class);
                if (msgImgBean != null) {
                    // Casting to RelativeLayout.LayoutParams only works when msg_layout sits
                    // inside a RelativeLayout; any other parent throws, which the catch below
                    // absorbs.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getMsgContent().getLayoutParams();
                    // A view that has never been attached has no params. MATCH_PARENT is only the
                    // initial value, because width and height are overwritten on the next lines.
                    if (layoutParams == null) {
                        layoutParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.MATCH_PARENT);
                    }
                    // MsgImgBean works out each side from all four bounds. The float is truncated
                    // to whole pixels, so 279.9 becomes 279.
                    layoutParams.width = (int) msgImgBean.getLayoutWidth(maxWidth, minWidth, maxHeight, minHeight);
                    layoutParams.height = (int) msgImgBean.getLayoutHeight(maxWidth, minWidth, maxHeight, minHeight);
                    // Assigning the params back with setLayoutParams triggers a new layout pass;
                    // changing the fields alone would not re-measure the container.
                    getMsgContent().setLayoutParams(layoutParams);
                }

                // Status 2 shows the progress bar and hides the failure icon and the blur overlay.
                if (msgBean.getMsgStatus().intValue() == 2) {
                    setVisable(getProgressBar(), true);
                    setVisable(getMsgStateFailed(), false);
                    setVisable(getBlurLoadingView(), false);
                } else {
                    // Status 1 shows the failure icon. Tapping it calls onResend with the message
                    // and position captured by this bind.
                    if (msgBean.getMsgStatus().intValue() == 1) {
                        setVisable(getMsgStateFailed(), true);
                        if (getMsgStateFailed() != null) {
                            // The listener is set again on each bind, so a recycled row resends
                            // its current message and not an earlier one.
                            getMsgStateFailed().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    onItemOperateListener.onResend(msgBean, position);
                                }
                            });
                        }
                        setVisable(getBlurLoadingView(), false);
                    } else {
                        // Any other status hides both the failure icon and the blur overlay.
                        setVisable(getBlurLoadingView(), false);
                        setVisable(getMsgStateFailed(), false);
                    }
                    // The progress bar is hidden for every status except 2.
                    setVisable(getProgressBar(), false);
                }

                // The image reference from the parsed bean goes to
                // LoadImgUtils.loadImageWithThumb.
                LoadImgUtils.loadImageWithThumb(getChatImageView(), msgImgBean.getImg());
                if (onItemOperateListener != null && getChatImageView() != null) {
                    // The click handler captures this bind's position, message and image, which is
                    // why it is registered again on each bind.
                    getChatImageView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (msgBean != null) {
                                onItemOperateListener.onClickImg(position, msgBean, msgImgBean.getImg());
                            }
                        }
                    });
                }
            } catch (Exception e) {
            }

        }
    }

    /**
     * 获取后缀
     */
    public static String getSuffix(String suffix, int size) {
        // The global ImgConfig state is read on every call, so the same arguments can give
        // different suffixes once that state changes.
        ImgConfig.State imConfigState = ImgConfig.getImConfigState();
        if (imConfigState == ImgConfig.State.AUTO) {
            // AUTO and BIG keep the full size; size 640 with suffix "s" gives "@640s".
            return "@" + size + suffix;
        } else if (imConfigState == ImgConfig.State.SMALL) {
            // SMALL halves the size with integer division: 640 gives "@320s" and 5 gives "@2s".
            return "@" + size / 2 + suffix;
        } else if (imConfigState == ImgConfig.State.BIG) {
            return "@" + size + suffix;
        } else {
            // Any other state, including null, gives an empty suffix.
            return "";
        }
    }
}
