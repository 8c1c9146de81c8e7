/*
 * Stacks a cyclic WheelView under a CstLoadView status overlay and forwards data, selection, touch
 * and listener calls to the wheel. setData must run before getCurrentItem can return anything,
 * because the selected index is looked up in the list kept here. showLoading toggles the overlay's
 * progress, error and empty states.
 */
package cn.com.telsalia.commony.address;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import cn.com.telsalia.widget.datewheel.AbOnWheelChangedListener;
import cn.com.telsalia.widget.datewheel.AbOnWheelScrollListener;
import cn.com.telsalia.widget.datewheel.WheelView;
import cn.com.telsalia.widget.loadview.CstLoadView;

import java.util.List;

public class LoadWheelFrameLayout<T> extends FrameLayout {
    private List<T> list;

    private CstLoadView cstLoadView;
    private WheelView wheelView;

    public LoadWheelFrameLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        wheelView = new WheelView(context);
        // Starts with an adapter over null; rows come later through setData.
        wheelView.setAdapter(new AbAddressWheelAdapter(null));
        wheelView.setCyclic(true);
        // 设置默认选中项
        wheelView.setCurrentItem(0);
        wheelView.setValueTextSize(15);

        cstLoadView = new CstLoadView(context);
        cstLoadView.setNoDataMsg("空空如也~", -1);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(wheelView, lp);

        // Added second so it draws above the wheel; it is 600 pixels high and centred.
        FrameLayout.LayoutParams loadLP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600, Gravity.CENTER);
        addView(cstLoadView, loadLP);
    }

    public void setData(List<T> list) {
        if (wheelView != null) {
            this.list = list;
            wheelView.setData(list);
        }
    }

    public List<T> getData() {
        if (wheelView != null) {
            return (List<T>) wheelView.getData();
        }
        return null;
    }

    public T getCurrentItem() {
        // Returns null when setData has not run or the wheel index is past the list end, e.g.
        // index 5 with a 3-item list.
        if (list != null && list.size() > wheelView.getCurrentItem()) {
            return list.get(wheelView.getCurrentItem());
        } else {
            return null;
        }
    }

    public void setCurrentItem(int index) {
        if (wheelView != null) {
            wheelView.setCurrentItem(index);
        }
    }

    /**
     * The three flags go straight to the overlay, and CstLoadView decides what is drawn when
     * several are true.
     */
    public void showLoading(boolean isProgressbar, boolean isException, boolean isNoData) {
        if (cstLoadView != null) {
            cstLoadView.setVisible(isProgressbar, isException, isNoData);
        }
    }

    public void setTouchable(boolean touchable) {
        if (wheelView != null) {
            wheelView.setTouchable(touchable);
        }
    }

    public void addChangingListener(final AbOnWheelChangedListener listener) {
        if (wheelView != null) {
            wheelView.addChangingListener(listener);
        }
    }

    public void addScrollingListener(final AbOnWheelScrollListener listener) {
        if (wheelView != null) {
            wheelView.addScrollingListener(listener);
        }
    }

    public void setWheelViewItemColor(int color) {
        if (wheelView != null) {
            wheelView.setItemTextColor(color);
        }
    }
}
