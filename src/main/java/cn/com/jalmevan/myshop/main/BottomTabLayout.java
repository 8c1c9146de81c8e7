/*
 * Builds a horizontal bar of equally weighted tab views from a list of MainTabBean, one inflated
 * item per bean. Each item is stored in childMap under the bean's own index, and selectIndex
 * records the current tab. A click first updates the check marks through changeChecked, then
 * notifies the listener, then moves selectIndex. changeChecked declines to check the cart tab
 * while no user is logged in. A separate center view can be given a delayed pulsing scale
 * animation.
 */
package cn.com.jalmevan.myshop.main;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.main.bean.MainTabBean;
import cn.com.jalmevan.myshop.widget.HeartInterpolator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BottomTabLayout extends LinearLayout {

    private Context context;
    /**
     * Keyed by MainTabBean.getIndex() rather than list position, so keys can skip numbers, for
     * example 0, 1, 3, 4 with the IMainTab constants.
     */
    private HashMap<Integer, View> childMap = new HashMap<>();
    private int selectIndex;
    private AnimatorSet centerAnimatorSet;
    private View centerView;
    private OnItemChangeListener onItemChangeListener;
    /**
     * True only while an animation started by startAnim runs. Its end and cancel callbacks reset
     * it.
     */
    private boolean isClickAnimation;

    public BottomTabLayout(Context context) {
        this(context, null);
    }

    public BottomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        this.context = context;
        initAnim();
    }

    private void initAnim() {
        centerAnimatorSet = new AnimatorSet();
    }

    /**
     * 重新设置数据源
     *
     * @param childList
     */
    public void setData(List<MainTabBean> childList, int defaultSelectIndex) {
        // A null or empty list returns early and keeps the tabs already shown.
        if (childList == null || childList.isEmpty()) {
            return;
        }
        // A negative default is raised to 0. A value that matches no bean index leaves every tab
        // unchecked.
        if (defaultSelectIndex < 0) {
            defaultSelectIndex = 0;
        }
        //移除所有的View
        removeAllViews();
        // Clearing the map together with the views keeps stale items from being checked or renamed
        // later.
        childMap.clear();
        //确定默认选中位置
        selectIndex = defaultSelectIndex;
        for (final MainTabBean bean : childList) {
            View item_main_tab_bottom = inflate(context, R.layout.myshop_item_main_tab_bottom, null);
            // Weight 1 with wrap_content makes the tabs share the bar's width equally.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
            CheckedTextView checkedTextView = item_main_tab_bottom.findViewById(R.id.tabTV);
            TextView tabNameTV = item_main_tab_bottom.findViewById(R.id.tabNameTV);
            tabNameTV.setText(bean.getTabName());
            // The icon is set as the top compound drawable, so it sits above the CheckedTextView's
            // text.
            checkedTextView.setCompoundDrawablesWithIntrinsicBounds(0, bean.getTabResId(), 0, 0);
            addView(item_main_tab_bottom, params);
            //放入对应的Map中
            childMap.put(bean.getIndex(), item_main_tab_bottom);
            final int position = bean.getIndex();
            item_main_tab_bottom.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on the selected tab is ignored only while isClickAnimation is true.
                    // Otherwise a re-click still notifies the listener again.
                    if (selectIndex == position && isClickAnimation) {
                        return;
                    }
                    // This step runs even when changeChecked refuses the cart tab for a logged-out
                    // user. In that case the listener still fires and selectIndex still moves to
                    // the cart.
                    changeChecked(position);
                    if (onItemChangeListener != null) {
                        onItemChangeListener.onItemChange(position, bean);
                    }
                    selectIndex = position;
                }
            });
        }

        //初始化选中状态
        changeChecked(selectIndex);
    }

    /**
     * 修改选中状态
     *
     * @param position
     */
    public void changeChecked(int position) {
        if (childMap.size() <= 0) {
            return;
        }

        // Returns before touching any check state, so the previously checked tab stays checked.
        if (position == IMainTab.SHOPPING_CART && !MyShopCoreConstant.isLogin) {
            return;
        }

        for (Map.Entry<Integer, View> entry : childMap.entrySet()) {
            View value = entry.getValue();
            Integer key = entry.getKey();
            CheckedTextView checkedTextView = value.findViewById(R.id.tabTV);
            // key is an Integer compared with an int, so it is unboxed and the values are compared
            // rather than references.
            if (key == position) {
                checkedTextView.setChecked(true);
            } else {
                checkedTextView.setChecked(false);
            }
        }
    }

    /**
     * 弹位放大动画
     *
     * @param view
     */
    private void startAnim(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // Squashes the height to 0.7 while widening to 1.3, then returns both to 1 over 300 ms.
        ObjectAnimator animYScale = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.7f, 1f);
        ObjectAnimator animXScale = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.3f, 1f);
        animatorSet.playTogether(animYScale, animXScale);
        animatorSet.setDuration(300);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isClickAnimation = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isClickAnimation = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isClickAnimation = false;
            }
        });
    }

    /**
     * 设置中间View
     *
     * @param centerView
     */
    public void setCenterView(View centerView) {
        // startCenterAnim animates whichever view was last passed here.
        this.centerView = centerView;
    }

    /**
     * 开始心动画
     */
    public void startCenterAnim() {
        // Pulses both axes down to 0.8 and back three times, starting after 500 ms and lasting
        // 3000 ms. It reuses the single centerAnimatorSet field.
        ObjectAnimator animYScale = ObjectAnimator.ofFloat(centerView, "scaleY", 1f, 0.8f, 1f, 0.8f, 1f, 0.8f, 1f);
        ObjectAnimator animXScale = ObjectAnimator.ofFloat(centerView, "scaleX", 1f, 0.8f, 1f, 0.8f, 1f, 0.8f, 1f);
        centerAnimatorSet.playTogether(animYScale, animXScale);
        centerAnimatorSet.setInterpolator(new HeartInterpolator(3));
        centerAnimatorSet.setStartDelay(500);
        centerAnimatorSet.setDuration(3000);
        centerAnimatorSet.start();
    }

    /**
     * 动态设置Tab名称
     *
     * @param index 位置
     * @param name  名称
     */
    public void setTabName(int index, String name) {
        // An unknown index, a missing label view, or a null or empty name leaves the current text
        // unchanged.
        if (childMap.size() <= 0) {
            return;
        }
        View view = childMap.get(index);
        if (view != null) {
            TextView tabNameTV = view.findViewById(R.id.tabNameTV);
            if (tabNameTV != null && !TextUtils.isEmpty(name)) {
                tabNameTV.setText(name);
            }
        }
    }

    /**
     * set监听
     *
     * @param onItemChangeListener
     */
    public void setOnItemChangeListener(OnItemChangeListener onItemChangeListener) {
        this.onItemChangeListener = onItemChangeListener;
    }

    public interface OnItemChangeListener {
        /**
         * position is the bean's index, the same key used in childMap.
         */
        void onItemChange(int position, MainTabBean bean);
    }
}
