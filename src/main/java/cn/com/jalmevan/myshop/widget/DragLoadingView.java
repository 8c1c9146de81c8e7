/*
 * Shows a row of food icons with a cat icon at the left end, and lets the user drag the cat to the
 * right along the row, hiding the foods it has passed. Sizes and gaps come from XML attributes
 * read in the three-argument constructor. Every layout pass rebuilds the child views from the
 * measured width, putting the cat at x = 0 and the foods after it. While a drag is active,
 * onTouchEvent moves the cat directly with layout() calls. On release, if the cat's right edge
 * ended close to the control's right edge, resetLayout restores the starting state and
 * CallBack.doAction is invoked.
 */
package cn.com.jalmevan.myshop.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.jalmevan.myshop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 可拖动的加载条
 * 通过{@link #callBack} 回调拖动成功
 */
public class DragLoadingView extends ViewGroup {

    private static final int DRAG_END = 0;//拖动结束(相当于抬手)
    private static final int DRAG_MOVE = 1;//拖动中(相当于按下且未抬手)

    private int catSize;//猫猫图片大小
    private int foodSize;//食物图片大小
    private int margin;//食物之间的左右间隔
    private int catMarginRight;//猫猫图片左侧距离控件左边距的间隔

    /**
     * Food views in left-to-right order; a list index matches the coverage index computed in
     * onTouchEvent.
     */
    private List<View> foods = new ArrayList<>();
    /**
     * Starts at 0, which is DRAG_END, so move events are ignored until a down event lands on the
     * cat.
     */
    private int dragMode;//拖动类型
    /**
     * Created by initView and replaced with a new instance on every layout pass.
     */
    private ImageView cat;

    public DragLoadingView(Context context) {
        super(context, null, 0);
    }

    public DragLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Each attribute falls back to 0 px when it is absent. The two-argument constructor
        // reaches this code, but the one-argument constructor does not, so all four sizes stay 0
        // in that case.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.DragLoadingView);
        margin = typedArray.getDimensionPixelOffset(R.styleable.DragLoadingView_food_margin, 0);
        foodSize = typedArray.getDimensionPixelOffset(R.styleable.DragLoadingView_food_size, 0);
        catSize = typedArray.getDimensionPixelOffset(R.styleable.DragLoadingView_cat_size, 0);
        catMarginRight = typedArray.getDimensionPixelOffset(R.styleable.DragLoadingView_cat_margin_right, 0);
    }

    //初始化
    private void initView(int width) {
        // Old children are cleared first so repeated layouts do not stack duplicates; any alpha
        // left over from a drag is discarded with them.
        foods.clear();
        removeAllViews();
        // Example: width 300, margin 20 and foodSize 30 give 300 / 50 = 6 foods.
        int count = width / (margin + foodSize);   //根据控件宽度获取刚好够用的食物图片数量
        for (int index = 0; index < count; index++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new LayoutParams(foodSize, foodSize));
            imageView.setImageResource(R.drawable.myshop_icon_drag_loading_food);
            foods.add(imageView);
            addView(imageView);
        }
        // The cat is added last, so it is drawn above the foods it overlaps.
        cat = new ImageView(getContext());
        cat.setScaleType(ImageView.ScaleType.FIT_XY);
        LayoutParams layoutParams = new LayoutParams(catSize, catSize);
        cat.setLayoutParams(layoutParams);
        cat.setImageResource(R.drawable.myshop_icon_drag_loading_cat);
        addView(cat);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        initView(getMeasuredWidth());
        // The first food starts after margin + catMarginRight, and each later one is a further
        // margin + foodSize to the right. With margin 20, catMarginRight 10 and foodSize 30, the
        // lefts are 30, 80 and 130.
        int left = margin + catMarginRight;
        for (int index = 0; index < foods.size(); index++) {   //摆放食物图片
            View view = foods.get(index);
            view.layout(
                    left,
                    (getMeasuredHeight() - foodSize) / 2,
                    left + foodSize,
                    (getMeasuredHeight() + foodSize) / 2);
            left += margin + foodSize;
        }
        // The cat is a catSize square at the left edge, centred vertically in the same way as the
        // foods.
        cat.layout(0, (getMeasuredHeight() - catSize) / 2, catSize, (getMeasuredHeight() + catSize) / 2);//摆放猫猫图片
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecSize;
        int heightSpecSize = heightMeasureSpec;
        // Any width mode other than EXACTLY, such as wrap_content, uses the fixed q300 dimension.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            widthSpecSize = getResources().getDimensionPixelOffset(R.dimen.q300);//当布局为wrap_content
        } else {
            widthSpecSize = widthMeasureSpec;
        }
        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float eventX = event.getX();
        float eventY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The hit test widens the cat's bounds by 10 px on each side so a near miss still
                // starts a drag; a down event elsewhere leaves dragMode unchanged.
                if (eventX > cat.getLeft() - 10 && eventX < cat.getRight() + 10) {    //判断是否是点了猫猫图标
                    if (eventY > cat.getTop() - 10 && eventY < cat.getBottom() + 10) {
                        dragMode = DRAG_MOVE;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The cat is centred on the finger: eventX 150 with catSize 40 gives left 130 and
                // right 170.
                int left = (int) eventX - catSize / 2;
                int right = (int) eventX + catSize / 2;
                if (dragMode == DRAG_MOVE) {
                    // A position that would push the cat past either edge is ignored, so the cat
                    // and the food alphas stay as they were at the last valid move.
                    if (left >= 0 && right <= getMeasuredWidth()) {   //猫猫图片可随手指拖动，但不能超出控件范围
                        cat.layout(left, (getMeasuredHeight() - catSize) / 2, right, (getMeasuredHeight() + catSize) / 2);

                        // Example: margin 20, foodSize 30, catMarginRight 10 and eventX 135 give
                        // (125 / 50) - 1 = 1, so foods 0 and 1 are hidden. Dragging back to the
                        // left shows foods again, because every index above ind is reset to alpha
                        // 1.
                        int ind = (((int) eventX - catMarginRight) / (margin + foodSize)) - 1;   //大致的判断拖动中被覆盖的食物图片
                        for (int index = 0; index < foods.size(); index++) {
                            if (index <= ind) {
                                foods.get(index).setAlpha(0f);
                            } else {
                                foods.get(index).setAlpha(1.0f);
                            }
                            foods.get(index).invalidate();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // The drag ends here even if the down event never hit the cat.
                dragMode = DRAG_END;
                // With width 300, margin 20 and foodSize 30, the threshold is 20 - 15 = 5, so the
                // cat's right edge must end beyond x = 295. If no callback is set, nothing is
                // reset and the cat stays where it was released.
                int restancePx = getMeasuredWidth() - cat.getRight();   //判断最后获取到的距离是否超过指定值
                if (restancePx < margin - foodSize / 2 && callBack != null) {
                    resetLayout();   //还原控件布局
                    callBack.doAction();
                }
                break;
            default:
                break;
        }
        // Returning true for every event keeps MOVE and UP events coming to this view after the
        // DOWN.
        return true;
    }

    //还原控件布局
    private void resetLayout() {
        // Uses the same positions as onLayout, but on the existing views without recreating them,
        // and sets every alpha back to 1.
        int x = margin + catMarginRight;
        for (int index = 0; index < foods.size(); index++) {
            foods.get(index).setAlpha(1.0f);
            View view = foods.get(index);
            view.layout(
                    x,
                    (getMeasuredHeight() - foodSize) / 2,
                    x + foodSize,
                    (getMeasuredHeight() + foodSize) / 2);
            x += margin + foodSize;
            foods.get(index).invalidate();
        }
        cat.layout(0, (getMeasuredHeight() - catSize) / 2, catSize, (getMeasuredHeight() + catSize) / 2);
    }

    /**
     * Stays null until setCallBack is called; a release near the end only has an effect once it is
     * set.
     */
    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void doAction();//加载成功时
    }
}
