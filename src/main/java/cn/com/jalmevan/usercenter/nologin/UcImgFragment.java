/*
 * Logged-out page that shows an image from the "key-url" argument and a next button that bounces
 * to invite a tap. Tapping forwards to the listener, if one is set. Each bounce run lasts 1800 ms,
 * and every end posts the next run after 600 ms through the handler. The loop stops only when
 * stopAnim, called from onDestroyView, cancels the animator and removes the pending start.
 */
package cn.com.jalmevan.usercenter.nologin;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.utils.GetViewParamsUtils;
import cn.com.jalmevan.utils.NoNullUtils;

public class UcImgFragment extends UcBaseNoLoginChildFragment {
    private ImageView nextImg;
    private ObjectAnimator objectAnimator;
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            objectAnimator.start();
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_img_fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without arguments only the image step is skipped; the next button is still wired and
        // animated.
        if (bundle != null) {
            ImageView img = (ImageView) findViewById(R.id.uc_img);
            NoNullUtils.setImageResource(img, bundle.getInt("key-url"));
        }
        nextImg = (ImageView) findViewById(R.id.uc_next);
        NoNullUtils.setOnClickListener(nextImg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ucNextListener != null) {
                    ucNextListener.onClickNext();
                }
            }
        });
        initAnim();
        startAnim();
    }

    private void initAnim() {
        // Bounce heights are a third, a sixth and a ninth of the size returned for nextImg. For
        // example, 90 gives 30, 15 and 10 px, and 0 leaves the button still.
        int w = GetViewParamsUtils.getViewWidthOrHeight(nextImg, false);
        int y3 = w / 3;
        int y6 = w / 6;
        int y9 = w / 9;

        // three bounces of decreasing height, each holding at the top briefly
        objectAnimator = ObjectAnimator.ofFloat(nextImg, View.TRANSLATION_Y, 0, -y3, -y3, 0, 0, -y6, -y6, 0, 0, -y9, -y9, 0);
        objectAnimator.setDuration(1800);
        objectAnimator.setDuration(1800);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Each end, natural or caused by cancel, queues another run 600 ms later.
                startAnim();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void startAnim() {
        handler.postDelayed(runnable, 600);
    }

    private void stopAnim() {
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        // Removing callbacks after the cancel matters: cancelling a running ObjectAnimator also
        // calls onAnimationEnd, which posts a new start that this line then clears.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onDestroyView() {
        stopAnim();
        super.onDestroyView();
    }

}
