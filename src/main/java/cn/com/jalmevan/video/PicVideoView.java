/*
 * Shows a video's cover image in a box whose size follows the video's aspect ratio, without
 * playing anything. setVideo fixes the longer side to the q700 dimension and scales the shorter
 * side by width and height. It applies the same size to both this layout and its cover ImageView.
 * A null bean shows a grey placeholder instead.
 */
package cn.com.jalmevan.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.comlibs.R;

/**
 * 图片Video播放器
 */
public class PicVideoView extends RelativeLayout {

    /**
     * 视频封面
     */
    private ImageView videoCoverIV;
    /**
     * 视频
     */
    private IVideoBean videoBean;

    public PicVideoView(Context context) {
        super(context);
        initView(context);
    }

    public PicVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.pic_video_view, this);
        videoCoverIV = (ImageView) findViewById(R.id.video_cover);
    }

    /**
     * This view must already have layout params (be attached to a parent or inflated from XML),
     * because they are read and modified directly. If either size is zero or negative, the current
     * size is kept and only the cover is loaded.
     */
    public <T extends IVideoBean> void setVideo(T videoBean, int width, int higth) {
        if (videoBean == null) {
            // The previous videoBean field is left in place when the bean is null.
            videoCoverIV.setImageResource(R.drawable.shape_bg_gray_radius_10);
            return;
        }
        this.videoBean = videoBean;

        //设置尺寸
        if (width > 0 && higth > 0) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            // Integer arithmetic: if q700 resolves to 700 px, a 1920x1080 video gets 700 x 393
            // (700*1080/1920 = 393.75, truncated). A 1080x1920 video gets 393 x 700. Equal sides
            // take the else branch and become square.
            if (width > higth) {
                layoutParams.width = DisplayUtils.getQToPx(R.dimen.q700);
                layoutParams.height = DisplayUtils.getQToPx(R.dimen.q700) * higth / width;
            } else {
                layoutParams.height = DisplayUtils.getQToPx(R.dimen.q700);
                layoutParams.width = DisplayUtils.getQToPx(R.dimen.q700) * width / higth;
            }
            setLayoutParams(layoutParams);

            // The cover is sized separately because its own layout params would otherwise keep the
            // dimensions from the layout XML.
            ViewGroup.LayoutParams layoutParams1 = videoCoverIV.getLayoutParams();
            if (width > higth) {
                layoutParams1.width = DisplayUtils.getQToPx(R.dimen.q700);
                layoutParams1.height = DisplayUtils.getQToPx(R.dimen.q700) * higth / width;
            } else {
                layoutParams1.height = DisplayUtils.getQToPx(R.dimen.q700);
                layoutParams1.width = DisplayUtils.getQToPx(R.dimen.q700) * width / higth;
            }
            videoCoverIV.setLayoutParams(layoutParams1);
        }


        LoadImgUtils.loadImageWithThumb(videoCoverIV, videoBean.getCoverUrl());
    }
}
