/*
 * Shows a transparent popup of action items above an anchor view and flips them in and out one at
 * a time with a 3D rotation around the X axis. setLocationAndShow places the window and starts a
 * chain of flip-in animations from the last item down to the first; each animation's end listener
 * starts the next one by stepping currentIndex. dismiss runs the reverse chain from the first item
 * to the last, hiding each item, and only the final step closes the window through the superclass.
 * currentIndex is the shared cursor for both chains, and a tap on an item reports it to the
 * listener before the hide chain starts.
 */
package cn.com.jalmevan.ayc.newVersion.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.PopupWindow;

import cn.com.jalmevan.R;

import java.util.ArrayList;
import java.util.List;

public class AycBlogZoneBottomPop extends PopupWindow {
    View mainView;
    private int popupWidth;
    private int popupHeight;
    /**
     * Filled by getLocationOnScreen with the anchor's screen x and y.
     */
    private int[] location = new int[2];

    /**
     * Cursor into viewList shared by the show and hide animation chains.
     */
    private int currentIndex = 0;
    private List<View> viewList = new ArrayList<>();
    private Context context;

    public AycBlogZoneBottomPop(Context context) {
        super(context);
        init(context);
        this.context = context;
    }

    private void init(Context mContext) {
        mainView = LayoutInflater.from(mContext)
                .inflate(R.layout.ayc_pop_blog_zone_more, null);
        setContentView(mainView);

        // Measuring with unspecified specs gives the layout's natural size, which
        // setLocationAndShow needs to place the window before it is shown.
        mainView.measure(0, 0);
        popupWidth = mainView.getMeasuredWidth();
        popupHeight = mainView.getMeasuredHeight();

        // Registration order sets the flip order: the show chain starts at the last added item and
        // the hide chain at the first.
        addItemView(mainView.findViewById(R.id.ayc_pop_zone_share));
        addItemView(mainView.findViewById(R.id.ayc_pop_zone_interest));
        addItemView(mainView.findViewById(R.id.ayc_pop_zone_no_fit));

        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    public void addItemView(final View view) {
        viewList.add(view);
        // Items start invisible and become visible only when their flip-in animation starts.
        view.setAlpha(0);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before the hide chain begins, so it sees the tapped view while
                // it is still shown.
                mOnItemClickListener.onItemClick(view);
                dismiss();
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    /**
     * Replaces the immediate close: resetting the cursor to 0 starts the hide chain at the first
     * item, and the window closes only after the last one. With three items that is three 300 ms
     * steps, about 900 ms.
     */
    public void dismiss() {
        currentIndex = 0;
        stopAnimation(viewList.get(0));
    }

    public void setLocationAndShow(View parent) {
        parent.getLocationOnScreen(location);
        // Centres the popup over the anchor and puts its bottom on the anchor's top edge; for
        // example, an anchor at x 100 and 200 wide with a popup 120 wide gives x = 100 + 100 - 60
        // = 140.
        showAtLocation(parent, Gravity.NO_GRAVITY,
                location[0] + parent.getWidth() / 2
                        - popupWidth / 2, location[1] - popupHeight);
        // The show chain runs backwards, from the last item to index 0.
        currentIndex = viewList.size() - 1;
        startAnimation(viewList.get(currentIndex));
    }

    private void startAnimation(View view) {
        view.setAlpha(1);
        // Pivot height for the rotation; the pivot x is 0.
        float centerY = context.getResources().getDimension(R.dimen.q131);
        // Turns the item from -180 degrees to flat at 0.
        Rotate3dAnimation rotate3d = new Rotate3dAnimation(context, -180, 0, 0, centerY, 1, true);
        rotate3d.setDuration(300);
        // Fill-after keeps the final angle once the animation ends.
        rotate3d.setFillAfter(true);
        rotate3d.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotate3d);
        rotate3d.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each finished item starts the next lower index until index 0 has been shown.
                if (currentIndex > 0) {
                    currentIndex--;
                    startAnimation(viewList.get(currentIndex));
                } else {
                    currentIndex = 0;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void stopAnimation(final View view) {
        float centerY = context.getResources().getDimension(R.dimen.q131);
        // Reverse of the show rotation: from 0 to -180 degrees.
        Rotate3dAnimation rotate3d = new Rotate3dAnimation(context, 0, -180, 0, centerY, 1, true);
        rotate3d.setDuration(300);
        rotate3d.setFillAfter(true);
        rotate3d.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotate3d);
        rotate3d.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Fill-after would leave the item drawn at -180 degrees, so it is made invisible
                // here.
                view.setAlpha(0);
                if (currentIndex < viewList.size() - 1) {
                    currentIndex++;
                    stopAnimation(viewList.get(currentIndex));
                } else {
                    // Calls PopupWindow's own dismiss, because this class's dismiss would start
                    // the hide chain again.
                    AycBlogZoneBottomPop.super.dismiss();
                    currentIndex = 0;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Rotates a view about the X axis with a Camera, pivoting at the given centre, and moves it
     * along Z by depthZ scaled with progress.
     */
    class Rotate3dAnimation extends Animation {
        private final float mFromDegrees;
        private final float mToDegrees;
        private final float mCenterX;
        private final float mCenterY;
        private final float mDepthZ;
        private final boolean mReverse;
        private Camera mCamera;
        float scale = 1;

        public Rotate3dAnimation(Context context, float fromDegrees, float toDegrees, float centerX, float centerY,
                                 float depthZ, boolean reverse) {
            mFromDegrees = fromDegrees;
            mToDegrees = toDegrees;
            mCenterX = centerX;
            mCenterY = centerY;
            mDepthZ = depthZ;
            mReverse = reverse;

            final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // Density is kept so applyTransformation can scale down the perspective entries.
            scale = displayMetrics.density;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // The Camera is created here, so initialize must run before applyTransformation.
            mCamera = new Camera();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            final float fromDegrees = mFromDegrees;
            // Linear interpolation of the angle; halfway from -180 to 0 it gives -90.
            float degrees = fromDegrees + (mToDegrees - fromDegrees) * interpolatedTime;

            final float centerX = mCenterX;
            final float centerY = mCenterY;
            final Camera camera = mCamera;

            final Matrix matrix = t.getMatrix();

            camera.save();
            // With reverse, the Z offset grows from 0 to depthZ; otherwise it shrinks from depthZ
            // to 0. Both uses in this class pass true and depthZ 1.
            if (mReverse) {
                camera.translate(0.0f, 0.0f, mDepthZ * interpolatedTime);
            } else {
                camera.translate(0.0f, 0.0f, mDepthZ * (1.0f - interpolatedTime));
            }
            camera.rotateX(degrees);
            camera.getMatrix(matrix);
            camera.restore();


            // Entries 6 and 7 are the perspective terms of the 3x3 matrix; dividing by density,
            // for example by 3 on a density-3 screen, weakens the perspective by that factor.
            float[] mValues = new float[9];
            matrix.getValues(mValues);        //获取数值
            mValues[6] = mValues[6] / scale;       //数值修正
            mValues[7] = mValues[7] / scale;       //数值修正
            matrix.setValues(mValues);//重新赋值

            // Moving the pivot to the origin before the camera matrix and back after it makes the
            // rotation turn around (centerX, centerY) instead of the view's top-left corner.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * The listener must be set before any item is tapped, since the click handler calls it
     * directly.
     */
    public void setOnClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
