package cn.com.jalmevan.im.imchat.imitem;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.audio.AudioPlayerManager;
import cn.com.jalmevan.db.modle.ImMsgTypes;
import cn.com.jalmevan.db.modle.MsgBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.immodel.AudioMsgBean;
import cn.com.jalmevan.im.imservie.rebuild.ImDBManager;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.zxt.CompatUtils;
import cn.com.jalmevan.widget.CircleImageView;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.io.File;

/**
 * Chat row for a voice message. The bubble width grows with the clip's duration, and a tap toggles
 * playback through the shared AudioPlayerManager.
 */
public class ImAudioViewHolder extends ImChatAdapter.ImViewHolder implements ImMsgTypes {

    private LinearLayout llmsgTime;
    private TextView tvDuration;
    private TextView msgTime;
    private CircleImageView userPortrait;
    private ProgressBar progressBar;
    private ImageView msgStateFailed;
    private View divider;
    private boolean isMine = false;
    /**
     * Bubble widths in pixels, read once per holder: minLen for 0 s, midLen for 10 s, maxLen for
     * 60 s.
     */
    private int minLen, midLen, maxLen;
    private View viewNoRead, audiView;

    public ImAudioViewHolder(View itemView, boolean isMine, String icon) {
        super(itemView, isMine, icon);
        this.isMine = isMine;
        maxLen = DisplayUtils.getQToPx(R.dimen.q372);
        midLen = DisplayUtils.getQToPx(R.dimen.q263);
        minLen = DisplayUtils.getQToPx(R.dimen.q130);
    }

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

    public TextView getTvDuration() {
        if (isNeedNew(tvDuration)) {
            tvDuration = (TextView) findViewById(R.id.tv_time);
        }
        return tvDuration;
    }

    public LinearLayout getLlmsgTime() {
        if (isNeedNew(llmsgTime)) {
            llmsgTime = (LinearLayout) findViewById(R.id.ll_msg_time);
        }
        return llmsgTime;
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
        return getLlmsgTime();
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

    public View getViewNoRead() {
        if (isNeedNew(viewNoRead)) {
            viewNoRead = findViewById(R.id.audio_unread);
        }
        return viewNoRead;
    }

    public View getAudiView() {
        if (isNeedNew(audiView)) {
            audiView = findViewById(R.id.audio_view);
        }
        return audiView;
    }

    @Override
    protected void bindData(final int position, final MsgBean msgBean) {
        super.bindData(position, msgBean);
        // A cstStatus of 0 hides the unread dot, and any other value shows it. The click handler
        // clears the flag only when it is exactly 1.
        if (msgBean.getCstStatus().intValue() == 0) {
            NoNullUtils.setVisible(getViewNoRead(), false);
        } else {
            NoNullUtils.setVisible(getViewNoRead(), true);
        }

        // The body is JSON. If parsing yields null, the row keeps whatever duration, width and
        // animation a recycled holder last showed.
        AudioMsgBean audioBean = Constant.gson.fromJson(msgBean.getBody(), AudioMsgBean.class);
        if (null == audioBean) {
            return;
        }

        if (audioBean != null) {
            NoNullUtils.setText(getTvDuration(), audioBean.getDuration() + "''");
        }
        final String path = audioBean.getVideo();
        // Without a file path, no width or animation is set, and the click listener stays the
        // item click that super.bindData set on the content view, so no earlier clip plays.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        /**
         * 总共60秒
         * 10以内计算
         * 10-60以内计算
         */
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLlmsgTime().getLayoutParams();

        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Two linear segments. With minLen 130, midLen 263 and maxLen 372, 5 s gives 130 +
        // 133*5/10 = 196 and 35 s gives 263 + 109*25/50 = 317. Integer division truncates, and
        // durations over 60 s go past maxLen.
        if (audioBean.getDuration() <= 10) {
            layoutParams.width = minLen + (midLen - minLen) * audioBean.getDuration() / 10;
        } else {
            layoutParams.width = midLen + (maxLen - midLen) * (audioBean.getDuration() - 10) / 50;
        }
        // LayoutParams must be set again for the new width to take effect on a recycled row.
        getLlmsgTime().setLayoutParams(layoutParams);

        if (path != null) {
            // Setting the background every bind gives each row a fresh frame animation. The cast
            // on the next line assumes both drawables are animation-list resources.
            CompatUtils.setBackgroudDrawable(getAudiView(), msgBean.isMine() ? R.drawable.im_audio_play_mine_anim : R.drawable.im_audio_play_other_anim);
            AnimationDrawable animationDrawable = (AnimationDrawable) getAudiView().getBackground();
            // The row whose path matches the player's current path shows the running animation.
            // Other recycled rows are reset to their first frame.
            if (path.equals(AudioPlayerManager.getInstance().getCurrentPlayPath())) {
                animationDrawable.start();
            } else {
                //恢复
                if (animationDrawable.isRunning()) {
                    animationDrawable.stop();
                    animationDrawable.selectDrawable(0);
                }
            }
        }

        getLlmsgTime().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path is captured when the row is bound. If the file is missing, the user is
                // told and playback is not attempted.
                File file = new File(path);
                if (!file.exists()) {
                    AlyToast.show("\u8bed\u97f3\u6587\u4ef6\u4e22\u5931");
                    return;
                }
                String currentPath = AudioPlayerManager.getInstance().getCurrentPlayPath();
                // Any clip that is playing is stopped first. Tapping the clip that is already
                // playing only stops it, which makes the tap a toggle.
                if (currentPath != null && AudioPlayerManager.getInstance().isPlaying()) {
                    AudioPlayerManager.getInstance().stopPlayer();
                    if (currentPath.equals(path)) {
                        return;
                    }
                }

                // The first play of an unread clip clears the flag in memory, in the database and
                // on screen.
                if (msgBean != null && msgBean.getCstStatus() == 1) {
                    msgBean.setCstStatus(0);
                    ImDBManager.getInstance().clearCstStatusFlag(msgBean);
                    NoNullUtils.setVisible(getViewNoRead(), false);
                }

                final AnimationDrawable animationDrawable = (AnimationDrawable) getAudiView().getBackground();
                // Replaces any listener set earlier on the shared player; when this clip stops,
                // its row's animation is stopped and reset to the first frame.
                AudioPlayerManager.getInstance().setAudioListener(new AudioPlayerManager.AudioListener() {
                    @Override
                    public void onStop() {
                        animationDrawable.stop();
                        animationDrawable.selectDrawable(0);
                    }
                });
                // Playback starts on a background thread after a 200 ms pause, following the stop
                // above. The animation is also started from that thread, and any exception is only
                // printed.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(200);
                            AudioPlayerManager.getInstance().startPlay(path);
                            animationDrawable.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        });
    }
}
