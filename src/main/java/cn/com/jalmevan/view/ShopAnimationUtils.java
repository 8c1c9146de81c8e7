/*
 * Flies a small red dot from a start point to a shared target point over the current Activity's
 * window, then removes the dot. addShopingAnimation adds a MyAnimationView to the decor view and
 * starts it. An AnimatorSet then runs two animators on the dot's ShapeHolder for DURATION ms. One
 * moves y with acceleration while halving width and height; the other moves x with deceleration.
 * Each y frame calls invalidate, so onDraw repaints the dot at its new position.
 */
package cn.com.jalmevan.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import cn.com.jalmevan.utils.DevUtils;
import cn.com.jalmevan.utils.DisplayUtils;

/**
 * 购物车Anim
 */

public class ShopAnimationUtils {

    /**
     * The targets are static and shared by every animation, so a setEndXy call affects all later
     * animations. The default x is seven tenths of the screen width: a 1080-pixel screen gives
     * 756.
     */
    static int sEndX = DevUtils.getScreenWidth() * 7 / 10;
    static int sEndY = 1170;

    public static void setEndY(int endy) {
    }

    public static void setEndXy(int[] endXy) {
        // Any array whose length is not exactly two is ignored. Each coordinate is shifted by
        // dip2px(15): if that returns 30, then {100, 200} becomes {130, 230}.
        if (endXy.length != 2) return;
        sEndX = endXy[0] + DisplayUtils.dip2px(15);
        sEndY = endXy[1] + DisplayUtils.dip2px(15);
    }

    final static int DURATION = 1000;

    /**
     * The context is cast to Activity, so it must be one. startPointF needs at least two entries,
     * read as x and y.
     */
    public static void addShopingAnimation(int[] startPointF, Context context) {
        ViewGroup parent = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        final MyAnimationView ball = new MyAnimationView(context, startPointF);
        parent.addView(ball);
        ball.startAnimation();
    }

    public static class MyAnimationView extends View implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

        private static final float BALL_SIZE = 15f;

        public ShapeHolder ball;

        public MyAnimationView(Context context, int[] startPointF) {
            super(context);
            ball = addBall(startPointF[0], startPointF[1]);
        }

        /**
         * Both animators share the same duration and start together in the set. That is why only
         * yAnim needs the update listener to trigger one redraw per frame.
         */
        private void createAnimation() {
            //Y轴动画
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("y", ball.getY(), sEndY);
            // Width and height start at twice the holder's size and shrink back to it, so the dot
            // contracts while it travels.
            PropertyValuesHolder pvhW = PropertyValuesHolder.ofFloat("width", ball.getWidth() * 2.0f, ball.getWidth());
            PropertyValuesHolder pvhH = PropertyValuesHolder.ofFloat("height", ball.getHeight() * 2.0f, ball.getHeight());
            ObjectAnimator yAnim = ObjectAnimator.ofPropertyValuesHolder(ball, pvhY, pvhW, pvhH).setDuration(DURATION);
            // Accelerating on y while decelerating on x makes the path curve, like a falling
            // throw, rather than a straight line.
            yAnim.setInterpolator(new AccelerateInterpolator());

            //X轴动画
            ObjectAnimator xAnim = ObjectAnimator.ofFloat(ball, "x", ball.getX(), sEndX).setDuration(DURATION);
            xAnim.setInterpolator(new DecelerateInterpolator());

            yAnim.addUpdateListener(this);
            AnimatorSet animatorSet = new AnimatorSet();
            // The set's end and cancel callbacks remove this view, so dots do not pile up on the
            // decor view after repeated calls.
            animatorSet.addListener(this);
            animatorSet.play(yAnim).with(xAnim);
            animatorSet.start();
        }

        public void startAnimation() {
            createAnimation();
        }

        private ShapeHolder addBall(float x, float y) {
            OvalShape circle = new OvalShape();
            // The oval is sized 15 by 15, and the holder starts at the given start coordinates.
            circle.resize(BALL_SIZE, BALL_SIZE);
            ShapeDrawable drawable = new ShapeDrawable(circle);
            ShapeHolder shapeHolder = new ShapeHolder(drawable);
            shapeHolder.setX(x);
            shapeHolder.setY(y);
            Paint paint = drawable.getPaint();
            paint.setColor(Color.parseColor
                    ("#ff0000"));
            shapeHolder.setPaint(paint);
            return shapeHolder;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The canvas is moved to the ball's position so the shape draws there, then moved back
            // to leave the canvas offset unchanged.
            canvas.translate(ball.getX(), ball.getY());
            ball.getShape().draw(canvas);
            canvas.translate(-ball.getX(), -ball.getY());
        }

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // The parent is checked so that removal only happens while the view is still attached
            // to a ViewGroup.
            if (getParent() != null && getParent() instanceof ViewGroup)
                ((ViewGroup) getParent()).removeView(this);

        }

        @Override
        public void onAnimationCancel(Animator animation) {
            if (getParent() != null && getParent() instanceof ViewGroup)
                ((ViewGroup) getParent()).removeView(this);
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            invalidate();
        }

    }

}
