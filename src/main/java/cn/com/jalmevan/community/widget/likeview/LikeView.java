package cn.com.jalmevan.community.widget.likeview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cn.com.jalmevan.R;

/**
 * The like button of feeds and comments: checked shows the liked heart. setChecked plays a short
 * pop when it turns checked; the WithoutAnimator forms only set the state (the Delay form after
 * the view is laid out, for rows being bound).
 */
public class LikeView extends AppCompatImageView {
    private boolean checked;

    public LikeView(Context context) {
        this(context, null);
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A drawable given in the layout attributes is kept; the like selector is only the
        // fallback.
        if (getDrawable() == null) {
            setImageResource(R.drawable.community_like_selector);
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        setCheckedWithoutAnimator(checked);
        if (checked) {
            // Every call with true plays the pop from 60% to full size over 300 ms, even when it
            // was already checked; unchecking never animates.
            setScaleX(0.6f);
            setScaleY(0.6f);
            animate().scaleX(1f).scaleY(1f).setDuration(300).start();
        }
    }

    public void setCheckedWithoutAnimator(boolean checked) {
        this.checked = checked;
        setSelected(checked);
    }

    public void setCheckedWithoutAnimatorDelay(final boolean checked) {
        // The flag is set at once so isChecked is right before the posted update runs; the
        // selected state follows once the view is laid out.
        this.checked = checked;
        post(new Runnable() {
            @Override
            public void run() {
                setCheckedWithoutAnimator(checked);
            }
        });
    }
}
