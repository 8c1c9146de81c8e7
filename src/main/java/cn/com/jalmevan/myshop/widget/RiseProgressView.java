/*
 * Shows a rising progress effect. A layout holding two images, a percentage text and a frame is
 * inflated into this FrameLayout. start() runs a three-second accelerating Animation on this view,
 * and each animation frame calls changeLayout. changeLayout shrinks topIV from the full height of
 * progressFL toward zero and writes the progress as a percentage. A listener given to
 * setAnimationListener is attached only by a later start() call, so it must be set before start.
 */
package cn.com.jalmevan.myshop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.myshop.R;

/**
 * 加载进度
 *
 */
public class RiseProgressView extends FrameLayout {
    private ImageView bottomIV, topIV;
    private TextView progressTV;
    private FrameLayout progressFL;
    /**
     * Held until start() attaches it to the animation that call creates.
     */
    private Animation.AnimationListener animationListener;

    public RiseProgressView(Context context) {
        // This constructor inflates the layout too, so a view built this way has its child
        // fields set before start().
        super(context);
        initView(context);
    }

    public RiseProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.myshop_layout_rise_progress, this);
        bottomIV = findViewById(R.id.bottomIV);
        topIV = findViewById(R.id.topIV);
        progressTV = findViewById(R.id.progressTV);
        progressFL = findViewById(R.id.progressFL);

    }

    /**
     * Each call builds a new animation, so progress always restarts from 0%.
     */
    public void start() {
        RiseAnimation animation = new RiseAnimation();
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setDuration(3000);
        startAnimation(animation);
        if (animationListener != null) {
            animation.setAnimationListener(animationListener);
        }
    }

    class RiseAnimation extends Animation {
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            changeLayout(interpolatedTime);
        }
    }

    private void changeLayout(float interpolatedTime) {
        // Example: interpolatedTime 0.5 with a progressFL height of 200 gives a top height of 100
        // px.
        int topHeight = (int) ((1 - interpolatedTime) * progressFL.getHeight());
        topIV.layout(0, 0, getWidth(), topHeight);
        // The label tops out at 99%, since (int) (1 * 99) = 99 at the end of the animation.
        progressTV.setText((int) (interpolatedTime * 99) + "%");
    }

    public void setAnimationListener(Animation.AnimationListener animationListener) {
        this.animationListener = animationListener;
    }
}
