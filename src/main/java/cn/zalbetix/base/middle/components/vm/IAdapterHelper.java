/*
 * Operations an adapter needs from the helper that lays several ViewModels out as one list. They
 * map layout positions and view types to models, give the total size and grid spans, and find,
 * build and rebind sticky views.
 */
package cn.zalbetix.base.middle.components.vm;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * <pre>
 *     desc   : adapter管理
 * </pre>
 */
public interface IAdapterHelper {
    ViewModel getViewModelByPosition(int position);

    int getDataPosition(int position);

    int getSize();

    ViewModel getViewModelByViewType(int viewType);

    int getModelViewType(int viewType);

    void setLayoutManager(RecyclerView recyclerView);

    int getCurrentStickyPosition(int layoutPosition);

    boolean isStickyPosition(int layoutPosition);

    void resetStickyData(View stickyView, int preStickyLayoutPositon);

    View getStickyViewByLayoutPosition(ViewGroup parent, int currentSticyLayoutPosition);

    View getPreViewkDataByLayoutPosition(ViewGroup parent, int currentSticyLayoutPosition);

    View getNextViewDataByLayoutPosition(ViewGroup parent, int currentSticyLayoutPosition);
}
