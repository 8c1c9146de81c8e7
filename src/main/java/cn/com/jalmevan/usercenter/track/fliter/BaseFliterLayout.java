/*
 * Drop-down filter panel: a vertical layout holding a RecyclerView of options above a translucent
 * black mask, hidden until opened. Subclasses supply the option list, adapter and layout manager,
 * which init requests during construction. Opening and closing play slide animations, and the
 * panel becomes GONE only when the close animation ends. At that point OnActionListener.endHidden
 * receives the current and previous choice. Picking an option in the adapter, tapping the mask,
 * onClickOther, onAction and hideIfShown all close through the same hidden path.
 */
package cn.com.jalmevan.usercenter.track.fliter;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;

import java.util.List;

public abstract class BaseFliterLayout<T extends IFliter> extends LinearLayout {

    /**
     * Options from getList, kept so the subclass can build its adapter from them in getAdapter.
     */
    protected List<T> list;
    private BaseFliterAdapter<T> adapter;
    private RecyclerView recyclerView;
    private Animation inAnim, outAnim;
    /**
     * Chosen index and the one before it, reported to endHidden when the close animation finishes.
     */
    private int current, last;
    private T currentFliter, lastFliter;

    private OnActionListener<T> onActionListener;

    public void setOnActionListener(OnActionListener<T> onActionListener) {
        this.onActionListener = onActionListener;
    }

    /**
     * Callbacks at the start of opening, at the start of closing, and at the end of closing with
     * the choice.
     */
    public interface OnActionListener<T> {
        void startShow();

        void startHidden();

        void endHidden(int index, T tFliter, int beforeIndex, T befoteTFliter);
    }

    public BaseFliterLayout(Context context, OnActionListener onActionListener) {
        super(context);
        this.onActionListener = onActionListener;
        init(context);
    }

    public BaseFliterLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseFliterLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BaseFliterLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public BaseFliterLayout(Context context) {
        super(context);
        init(context);
    }


    /**
     * Every constructor ends here. Java runs field initializers right after the super call, so the
     * animation listeners and onClickTrackFliterItemListener already exist when this method uses
     * them and when getAdapter passes the latter to the adapter.
     */
    protected void init(Context context) {

        setOrientation(VERTICAL);
        setVisibility(GONE);
        removeAllViews();
        // 加载显示和隐藏动画
        inAnim = AnimationUtils.loadAnimation(context, R.anim.lib_top_in);
        outAnim = AnimationUtils.loadAnimation(context, R.anim.lib_top_out);
        inAnim.setAnimationListener(inAnimationListener);
        outAnim.setAnimationListener(outAnimationListener);

        recyclerView = null;
        adapter = null;
        // getList must run before getAdapter, since subclasses build the adapter from list.
        list = getList();
        recyclerView = new RecyclerView(context);
        adapter = getAdapter();
        recyclerView.setLayoutManager(getLayoutManager());
        recyclerView.setAdapter(adapter);


        // Wrap-content height keeps the option list only as tall as its rows, leaving the rest of
        // the panel to the mask.
        addView(this.recyclerView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Seeds both indices from the adapter's initial selection, 0, so an endHidden before any
        // pick reports the first item for both.
        current = last = adapter.getSelected();
        currentFliter = lastFliter = adapter.getItem(current);
        recyclerView.setBackgroundColor(Color.WHITE);

        // 半透明遮罩，点击后收起
        final View childView = new View(context);
        childView.setBackgroundColor(Color.BLACK);
        childView.setAlpha(0.3f);
        // Match-parent height fills the space left below the option list.
        addView(childView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        childView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the mask keeps the current choice; only the previous index is set to it
                // before closing.
                BaseFliterLayout.this.last = BaseFliterLayout.this.current;
                hidden();
            }
        });
    }

    protected abstract BaseFliterAdapter<T> getAdapter();

    protected abstract RecyclerView.LayoutManager getLayoutManager();

    protected abstract List<T> getList();

    /**
     * Closes the panel when it is open; the result tells the caller whether the press was used.
     */
    public boolean hideIfShown() {
        if (getVisibility() == VISIBLE) {
            hidden();
            return true;
        }
        return false;
    }

    private Animation.AnimationListener inAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            if (onActionListener != null) {
                onActionListener.startShow();
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };
    private Animation.AnimationListener outAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            if (onActionListener != null) {
                onActionListener.startHidden();
            }

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // GONE is set here and not in hidden, so the panel stays visible while it slides out.
            setVisibility(GONE);
            if (onActionListener != null) {
                // The values come from the item listener or onClickOther. Both store them right
                // after starting the animation, so they are in place before this end callback
                // runs.
                onActionListener.endHidden(current, currentFliter, last, lastFliter);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    };

    private void show() {
        setVisibility(VISIBLE);
        // Visibility must be set first, because a GONE view does not draw the in-animation.
        startAnimation(inAnim);
    }

    private void hidden() {
        startAnimation(outAnim);
    }

    public void onClickOther() {
        if (getVisibility() == VISIBLE) {
            // Closing from outside keeps the current choice and makes last equal to it.
            last = current;
            lastFliter = currentFliter;
            hidden();
        }
    }

    /**
     * Toggles the panel: returns true when it begins to open and false when it begins to close.
     */
    public boolean onAction() {
        if (getVisibility() != VISIBLE) {
            show();
            return true;
        } else {
            hidden();
            return false;
        }
    }

    /**
     * Handed to the subclass adapter in getAdapter. A pick closes the panel and stores the new and
     * previous choice for endHidden.
     */
    protected BaseFliterAdapter.OnClickFliterItemListener<T> onClickTrackFliterItemListener = new BaseFliterAdapter.OnClickFliterItemListener<T>() {
        @Override
        public void onClick(int current, T currentFliter, int last, T lastFliter) {
            // hidden only starts the animation, so the fields stored after it are still set before
            // endHidden reads them.
            hidden();
            BaseFliterLayout.this.current = current;
            BaseFliterLayout.this.currentFliter = currentFliter;
            BaseFliterLayout.this.last = last;
            BaseFliterLayout.this.lastFliter = lastFliter;
        }

    };
}
