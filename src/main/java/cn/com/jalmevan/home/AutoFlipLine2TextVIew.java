package cn.com.jalmevan.home;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * A two-line text switcher that shows each string in turn every 5 seconds, with a vertical 3D
 * flip.
 */
public class AutoFlipLine2TextVIew extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private ArrayList<String> news = new ArrayList<String>();
    private Handler handler;
    private Rotate3dAnimation mInUp;
    private Rotate3dAnimation mOutUp;
    private Rotate3dAnimation mInDown;
    private Rotate3dAnimation mOutDown;
    private int pos = 0;
    int sp14px = 0;
    int dp20 = 0;

    private float mHeight;
    private Context mContext;
    private boolean isStart = false;

    public AutoFlipLine2TextVIew(Context context) {
        this(context, null);
    }

    public AutoFlipLine2TextVIew(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The text height combines 20dp with 14sp text.
        dp20 = dip2px(20, context);
        sp14px = sp2px(14, context);
        mHeight = dp20 + sp14px;
        mContext = context;
        init();
    }

    private void init() {
        this.setFactory(this);
        mInUp = createAnim(0, 0, true, true);
        mOutUp = createAnim(0, 0, false, true);
        // Only the downward in-animation rotates, from 90 to 0 degrees. The other three only
        // translate.
        mInDown = createAnim(90, 0, true, false);
        mOutDown = createAnim(0, 0, false, false);

        this.setInAnimation(mInUp);
        this.setOutAnimation(mOutUp);
        handler = new Handler();
    }

    private Rotate3dAnimation createAnim(float start, float end, boolean turn_in, boolean turn_up)

    {
        Rotate3dAnimation rotation = new Rotate3dAnimation(start, end, turn_in, turn_up);
        rotation.setDuration(800);
        rotation.setFillAfter(false);
        rotation.setInterpolator(new AccelerateInterpolator());
        return rotation;
    }

    @Override
    public View makeView() {
        TextView tv = new TextView(mContext);
        tv.setGravity(Gravity.LEFT);
        tv.setTextSize(14);
        tv.setLineSpacing(0, 1.2f);
        tv.setLines(2);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        return tv;
    }

    public void previous() {
        if (this.getInAnimation() != mInDown) {
            this.setInAnimation(mInDown);
        }

        if (this.getOutAnimation() != mOutDown) {
            this.setOutAnimation(mOutDown);
        }

    }

    public void next() {
        if (this.getInAnimation() != mInUp) {
            this.setInAnimation(mInUp);
        }

        if (this.getOutAnimation() != mOutUp) {
            this.setOutAnimation(mOutUp);
        }
    }

    public void initNews(List<String> list) {
        if (list != null && !list.isEmpty()) {
            news.clear();
            news.addAll(list);
        }
    }

    public void start() {
        // Repeated start calls are ignored, and nothing starts while the list is empty.
        if (isStart || news.isEmpty()) {
            return;
        }
        isStart = true;
        startTask(0);
    }

    public void startTask(long delay) {

        if (!news.isEmpty()) {
            handler.postDelayed(task, delay);
        }
    }

    public void stop() {
        isStart = false;
        // Removing the pending callback stops the chain, because each run schedules the next one.
        handler.removeCallbacks(task);
    }

    private Runnable task = new Runnable() {
        public void run() {
            next();
            // The index wraps with modulo, so replacing the list with a shorter one in initNews
            // still gives a valid index. This relies on the list not being empty, which start and
            // startTask ensure.
            AutoFlipLine2TextVIew.this.setText(news.get(pos % news.size()));
            // A single item is shown once and not rescheduled. With two or more, pos advances and
            // the task reposts itself every 5000 ms.
            if (news != null && news.size() > 1) {
                pos++;
                startTask(5000);
            }
        }
    };

    /**
     * Slides a page vertically by the switcher's full height while rotating it about the X axis
     * through its centre.
     */
    class Rotate3dAnimation extends Animation {
        private final float mFromDegrees;
        private final float mToDegrees;
        private float mCenterX;
        private float mCenterY;
        private final boolean mTurnIn;
        private final boolean mTurnUp;
        private Camera mCamera;

        /**
         * Creates a new 3D rotation on the X axis. The rotation is defined by
         * its start angle and its end angle. Both angles are in degrees. The
         * rotation takes place around the center of the view.
         *
         * @param fromDegrees the start angle of the 3D rotation
         * @param toDegrees   the end angle of the 3D rotation
         * @param turnIn      true if the animation is applied to the in view, false
         *                    if it is applied to the out view
         * @param turnUp      true if the animation is turning up, false if it is
         *                    turning down
         */

        public Rotate3dAnimation(float fromDegrees, float toDegrees, boolean turnIn, boolean turnUp) {
            mFromDegrees = fromDegrees;
            mToDegrees = toDegrees;
            mTurnIn = turnIn;
            mTurnUp = turnUp;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            mCamera = new Camera();
            // The centre is taken from the switcher, not the animated child, so the travel
            // distance matches the switcher's height.
            mCenterY = AutoFlipLine2TextVIew.this.getHeight() / 2;
            mCenterX = AutoFlipLine2TextVIew.this.getWidth() / 2;

        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Get the pre-set values of Y position and rotation value
            final float fromDegrees = mFromDegrees;
            float degrees = fromDegrees + ((mToDegrees - fromDegrees) * interpolatedTime);

            final float centerX = mCenterX;
            final float centerY = mCenterY;
            final Camera camera = mCamera;
            // temp value for 1 or -1 in order to know if we are facing up or
            // down
            final int direction = mTurnUp ? 1 : -1;
            final Matrix matrix = t.getMatrix();
            // Save the state of the camera
            camera.save();
            if (mTurnIn) {
                // Translate the new page
                camera.translate(0.0f, direction * mCenterY * 2 * (interpolatedTime - 1), 0.0f);
            } else {
                // only move out of view
                camera.translate(0.0f, direction * mCenterY * 2 * (interpolatedTime), 0.0f);
            }
            // rotate the effect
            camera.rotateX(degrees);
            camera.getMatrix(matrix);
            camera.restore();
            // The pre and post translates move the pivot of the camera transform to the view
            // centre.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }

    public int dip2px(float dpValue, Context context) {
        if (context == null) {
            return (int) dpValue;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 20dp at density
        // 2.75 gives 55.5, which becomes 55.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(float spValue, Context context) {
        if (context == null) {
            return (int) spValue;
        }

        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

}
