/*
 * Keeps whether one slide is the video slide and where it is. It wraps a three-argument click
 * listener into the base view's two-argument one, adding isVideo(position) to each call.
 */
package cn.com.jalmevan.widget.autoslideview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Slide view whose items may include one video slide (setHasVideo with its position): a tap tells
 * the listener whether the tapped slide is the video one.
 */
public abstract class CstADSlideBaseView<T> extends CstAutoSlideBaseView<T> {
    protected boolean hasVideo;
    protected int videoPosition;

    public interface OnItemClickListener {
        void onClickItem(int position, Object focus, boolean isVideo);
    }

    public CstADSlideBaseView(Context context) {
        super(context);
    }

    public CstADSlideBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CstADSlideBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHasVideo(boolean hasVideo) {
        // Without a position, the video slide is taken to be the first one, position 0.
        setHasVideo(hasVideo, 0);
    }

    public void setHasVideo(boolean hasVideo, int videoPosition) {
        this.hasVideo = hasVideo;
        this.videoPosition = videoPosition;
    }

    protected boolean isVideo(int position) {
        return hasVideo && position == videoPosition;
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        // A null listener is passed on as null. Otherwise each tap calls isVideo at tap time, so
        // later setHasVideo calls change the flag reported.
        super.setOnItemClickListener(listener == null ? null : new CstAutoSlideBaseView.OnItemClickListener<Object>() {
            @Override
            public void onClickItem(int pos, Object object) {
                listener.onClickItem(pos, object, isVideo(pos));
            }
        });
    }
}
