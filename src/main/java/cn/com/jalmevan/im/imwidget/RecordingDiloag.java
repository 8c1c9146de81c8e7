/*
 * Displays the voice-recording overlay and switches it between a default state, a cancel state, a
 * too-short state and a countdown state by changing the visibility and images of a few views. init
 * builds the fullscreen, transparent dialog and applies the default state. While recording,
 * callers drive the dialog through setDialogBg, setCountDown and setReceiveMaxVolume.
 * countDownFlag links the countdown and default states: once a countdown has started, returning to
 * the default state keeps the current tip text, and dismiss clears the flag for the next
 * recording.
 */
package cn.com.jalmevan.im.imwidget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;

public class RecordingDiloag extends Dialog {

    private ImageView ivFlag;
    private ImageView volumeImg;
    private RelativeLayout llRecording;
    private TextView tvTips;
    // 取消发送或录音时间太短时显示的图标
    private ImageView cancleImage;

    /**
     * True from setCountDown until dismiss; while it is true, initDefualt does not change the tip
     * text.
     */
    private boolean countDownFlag = false;

    public RecordingDiloag(Context context) {
        super(context, R.style.imDelDialog);
        init(context);
    }

    public RecordingDiloag(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    private void init(Context context) {
        // The views are looked up in the content set here, so setContentView must come before the
        // findViewById calls and before initDefualt.
        setContentView(R.layout.im_recording_dialog);
        llRecording = (RelativeLayout) findViewById(R.id.ll_recording);
        tvTips = (TextView) findViewById(R.id.tv_tips);
        ivFlag = (ImageView) findViewById(R.id.im_flag);
        volumeImg = (ImageView) findViewById(R.id.sound_volume_img);
        cancleImage = (ImageView) findViewById(R.id.im_cancle);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);// 设置全屏显示
        setCanceledOnTouchOutside(false);//点击Dialog外部区域不关闭Dialog
        // Starts in the default state with the slide-up-to-cancel hint, because countDownFlag is
        // still false at this point.
        initDefualt();

    }



    /**
     * 声音设置
     *
     * @param value
     */
    public void setReceiveMaxVolume(int value) {
        // Picks one of seven volume images using ascending thresholds; for example, 1500 lies
        // between 1200 and 2400 and shows the fourth image, while any value under 200 shows the
        // first.
        if (value < 200.0) {
            volumeImg.setImageResource(R.drawable.im_sound_volume_01);
        } else if (value > 200.0 && value < 600) {
            volumeImg.setImageResource(R.drawable.im_sound_volume_02);
        } else if (value > 600.0 && value < 1200) {
            volumeImg.setImageResource(R.drawable.im_sound_volume_03);
        } else if (value > 1200.0 && value < 2400) {
            volumeImg.setImageResource(R.drawable.im_sound_volume_04);
        } else if (value > 2400.0 && value < 10000) {
            volumeImg.setImageResource(R.drawable.im_sound_volume_05);
        } else if (value > 10000.0 && value < 28000.0) {
            volumeImg.setImageResource(R.drawable.im_sound_volume_06);
        } else if (value > 28000.0) {
            volumeImg.setImageResource(R.drawable.im_sound_volume_07);
        }

    }

    /**
     * 设置弹窗的样式
     *
     * @param cancleDefaultShort=0      取消发送
     *                            cancleDefaultShort=1       默认的  直接调用initDefualt()
     *                            cancleDefaultShort=2     录音时间太短
     */
    public void setDialogBg(int cancleDefaultShort) {
        // 0 selects the cancel state, 1 the default state and 2 the too-short state; any other
        // value leaves the dialog unchanged.
        if (cancleDefaultShort == 0) {
            setCancle();
        } else if (cancleDefaultShort == 1) {
            initDefualt();
        } else if (cancleDefaultShort == 2) {
            setShort();
        }
    }

    /**
     * 取消发送弹窗
     */
    public void setCancle() {
        // Cancel state: a red tip background, the cancel icon shown in place of the flag image,
        // and the volume image hidden.
        tvTips.setBackgroundResource(R.drawable.im_shape_red_round_corner_bg);
        tvTips.setText("松开手指 取消发送");
        ivFlag.setVisibility(View.GONE);
        cancleImage.setVisibility(View.VISIBLE);
        cancleImage.setImageResource(R.drawable.im_recording_cancle);
        setVolumeImg(false);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing the flag lets the next default state write its own hint again.
        countDownFlag = false;
    }

    /**
     * 录音倒计时
     *
     * @param countDown
     */
    public void setCountDown(int countDown) {
        // Shows the remaining seconds (an argument of 10 gives text ending in 10s), restores the
        // flag and volume images, and marks the countdown as active.
        ivFlag.setImageResource(R.drawable.im_recoding_voice);
        tvTips.setBackgroundResource(R.color.transparent);
        cancleImage.setVisibility(View.GONE);
        setVolumeImg(true);
        tvTips.setText(String.format("还可以说 %ss", countDown));
        countDownFlag = true;

    }


    /**
     * 如果录音时间太短调用这句话
     */
    public void setShort() {
        // Too-short state: like the cancel state but with the short icon and a transparent tip
        // background.
        cancleImage.setImageResource(R.drawable.im_recording_short);
        setVolumeImg(false);
        cancleImage.setVisibility(View.VISIBLE);
        ivFlag.setVisibility(View.GONE);
        tvTips.setText("录音时间太短");
        tvTips.setBackgroundResource(R.color.transparent);

    }

    /**
     * 恢复默认的弹窗样式
     */
    private void initDefualt() {
        tvTips.setBackgroundResource(R.color.transparent);
        ivFlag.setImageResource(R.drawable.im_recoding_voice);
        setVolumeImg(true);
        ivFlag.setVisibility(View.VISIBLE);
        cancleImage.setVisibility(View.GONE);
        // During a countdown the tip text is left as it is, and only the next setCountDown call
        // rewrites it.
        if(!countDownFlag){
            tvTips.setText("手指上滑 取消发送");
        }
    }

    /**
     * 音量image的显示或隐藏
     *
     * @param isVisible
     */
    public void setVolumeImg(boolean isVisible) {
        if (isVisible) {
            volumeImg.setVisibility(View.VISIBLE);
        } else {
            volumeImg.setVisibility(View.GONE);
        }
    }


}
