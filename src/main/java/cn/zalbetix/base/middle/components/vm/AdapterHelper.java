/*
 * Combines several ViewModels into one flat RecyclerView list for a RecyclerViewAdapter. Each
 * added model gets an index in insertion order and its own block of 10000 view types. A full
 * update lays the models end to end: each gets a start position, their sizes are summed and their
 * sticky positions gathered into one sorted list. Lookups map a layout position to its model,
 * cached per position, and to an index in that model's data, and map a view type back to the model
 * and its own type.
 */
package cn.zalbetix.base.middle.components.vm;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class AdapterHelper implements IAdapterHelper, DataChangeListener, ViewType {

    /**
     * Total item count over all models, recomputed on each full update.
     */
    private int size;
    private final RecyclerViewAdapter adapter;

    private static final int INDEX_START = 0;

    /**
     * Next index to hand out; it only grows, so no two models share a view type block.
     */
    private int lastIndex = INDEX_START;

    /**
     * A TreeMap keeps models in index order, which is the order they are laid out in.
     */
    private Map<Integer, ViewModel> indexModleMap = new TreeMap<>();

    /**
     * Sticky positions from all models, kept sorted ascending for the search in
     * getCurrentStickyPosition.
     */
    private List<Integer> stickyPostions = new ArrayList<Integer>();

    /**
     * Cache from layout position to owning model; cleared on each full update because start
     * positions can move.
     */
    private Map<Integer, ViewModel> positionViewModels = new HashMap<>();

    /**
     * Sticky views mapped to the holder that built them, so resetStickyData can rebind that same
     * holder.
     */
    private Map<View, BaseViewHolder> stickyMap = new HashMap<>();

    /**
     * Adds every model given, then runs one full update so sizes and positions are ready before
     * first use.
     */
    public AdapterHelper(RecyclerViewAdapter adapter, ViewModel... arg) {
        this.adapter = adapter;
        Iterator<ViewModel> iterator = new ArrayList<ViewModel>(Arrays.asList(arg)).iterator();
        while (iterator.hasNext()) {
            ViewModel vm = iterator.next();
            addViewModel(vm);
        }
        update();
    }

    @Override
    public int getCurrentStickyPosition(int layoutPosition) {
        // Returns the nearest sticky position at or before layoutPosition, or -1. Example with
        // sticky positions [2, 5, 9]: 5 matches and gives 5; for 7 the loop skips 2 and 5, meets 9
        // and takes the one before it, 5; for 1 it meets 2 first and gives -1.
        int currentSticyLayoutPosition = -1;
        if (stickyPostions.size() == 0) {
            return currentSticyLayoutPosition;
        }
        for (int i = 0; i < stickyPostions.size(); i++) {
            int stickyLayPosition = stickyPostions.get(i);
            if (stickyLayPosition < layoutPosition) {
                continue;
            }
            if (stickyLayPosition == layoutPosition) {
                currentSticyLayoutPosition = stickyPostions.get(i);
                break;
            } else {
                if ((i - 1) >= 0) {
                    currentSticyLayoutPosition = stickyPostions.get(i - 1);
                    break;
                } else {
                    break;
                }
            }
        }
        // No hit in the loop means either all sticky positions lie below layoutPosition, so the
        // last applies (12 gives 9), or the first already lies above it, which this check turns
        // back into -1.
        if (currentSticyLayoutPosition == -1) {
            currentSticyLayoutPosition = stickyPostions.get(stickyPostions.size() - 1);
            if (currentSticyLayoutPosition > layoutPosition) {
                currentSticyLayoutPosition = -1;
            }
        }
        return currentSticyLayoutPosition;
    }

    @Override
    public boolean isStickyPosition(int layoutPosition) {
        return stickyPostions.contains(layoutPosition);
    }


    @Override
    public void resetStickyData(View stickyView, int currentStickyLayoutPosition) {
        // Rebinds the holder that built stickyView with the data at the given position; it does
        // nothing for -1 or for a view not made by getStickyViewByLayoutPosition.
        if (currentStickyLayoutPosition == -1) {
            return;
        }
        ViewModel viewModelByPosition = getViewModelByPosition(currentStickyLayoutPosition);
        if (viewModelByPosition == null) {
            return;
        }
        BaseViewHolder preHolder = stickyMap.get(stickyView);
        if (preHolder == null) {
            return;
        }
        viewModelByPosition.rebindStickyData(preHolder, currentStickyLayoutPosition);
    }

    @Override
    public View getStickyViewByLayoutPosition(ViewGroup parent, int cuurentSticyPosition) {
        if (cuurentSticyPosition == -1) {
            return null;
        }
        // Builds a new data holder from the owning model, tags its view with the position as a
        // string and remembers the holder for later rebinding.
        ViewModel viewModelByPosition = getViewModelByPosition(cuurentSticyPosition);
        if (viewModelByPosition == null) {
            return null;
        }
        BaseViewHolder dataViewHolder = viewModelByPosition.getDataViewHolder(parent, cuurentSticyPosition);
        View itemView = dataViewHolder.itemView;
        if (itemView != null) {
            itemView.setTag(cuurentSticyPosition + "");
        }
        stickyMap.put(itemView, dataViewHolder);
        return itemView;

    }

    @Override
    public View getPreViewkDataByLayoutPosition(ViewGroup parent, int currentSticyPostion) {
        if (currentSticyPostion == -1) {
            return null;
        }
        int preLayoutPosition = -1;
        if ((currentSticyPostion - 1) >= 0) {
            preLayoutPosition = stickyPostions.get(currentSticyPostion - 1);
        }
        if (preLayoutPosition == -1) {
            return null;
        }
        return getStickyViewByLayoutPosition(parent, preLayoutPosition);
    }

    @Override
    public View getNextViewDataByLayoutPosition(ViewGroup parent, int currentSticyPostion) {
        if (currentSticyPostion == -1) {
            return null;
        }
        int preLayoutPosition = -1;
        if ((currentSticyPostion + 1) < stickyPostions.size()) {
            preLayoutPosition = stickyPostions.get(currentSticyPostion + 1);
        }
        if (preLayoutPosition == -1) {
            return null;
        }
        return getStickyViewByLayoutPosition(parent, preLayoutPosition);
    }

    /**
     * Makes this helper the model's change listener and numbers it; the model is only laid out at
     * the next full update. Example: the third model added gets index 2 and view types from 20000
     * up.
     */
    public void addViewModel(ViewModel viewModel) {
        viewModel.setDataChangeListener(this);
        // each model gets its own block of 10000 view types
        viewModel.setViewTypeFlag(lastIndex * 10000);
        indexModleMap.put(lastIndex, viewModel);
        lastIndex++;
    }

    /**
     * Places one model after those before it: its start is the current total, its sticky
     * positions, read after the start is set, join the sorted list, then the total grows by its
     * size. Example: sizes 3 and 4 give starts 0 and 3 and a total of 7.
     */
    private void update(ViewModel viewModel) {
        viewModel.setStartPosition(size);
        stickyPostions.addAll(viewModel.getStickyLayoutPosition());
        Collections.sort(stickyPostions);
        size += viewModel.getSize();
    }

    /**
     * Rebuilds the whole layout in index order and refreshes every row; the cache is cleared first
     * because positions may have shifted.
     */
    private void update() {
        positionViewModels.clear();
        stickyPostions.clear();
        size = 0;
        for (ViewModel updateViewModel : indexModleMap.values()) {
            update(updateViewModel);
        }
        adapter.notifyDataSetChanged();
    }

    private void update(ViewModel updateViewModel, int startPositon, int itemCount) {
        if (startPositon == 0 && itemCount == 0) {
            update();
            return;
        }
        stickyPostions.clear();
        positionViewModels.clear();
        size = 0;
        for (ViewModel vm : indexModleMap.values()) {
            update(vm);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public ViewModel getViewModelByPosition(int position) {
        if (positionViewModels.containsKey(position)) {
            return positionViewModels.get(position);
        }
        ViewModel target = null;
        for (ViewModel vm : indexModleMap.values()) {
            final int startPosition = vm.getStartPosition();
            if (position >= startPosition && position < startPosition + vm.getSize()) {
                positionViewModels.put(position, vm);
                target = vm;
            }
        }
        if (target == null) {
            throw new RuntimeException("After the data changes, must be called notif");
        } else {
            return target;
        }
    }

    @Override
    public int getDataPosition(int position) {
        // Subtracts the model's start, so position 5 in a model starting at 3 is data index 2; a
        // result outside the model's data throws.
        ViewModel viewModelByPosition = getViewModelByPosition(position);
        int dataPosition = position - viewModelByPosition.getStartPosition();
        if (dataPosition < 0 || dataPosition >= viewModelByPosition.getSize()) {
            throw new RuntimeException("After the data changes, must be called notif");
        }
        return dataPosition;
    }

    @Override
    public int getSize() {
        return size;
    }

    @Override
    public ViewModel getViewModelByViewType(int viewType) {
        // Integer division removes the per-model offset, so view type 20003 gives model index 2,
        // and getModelViewType's remainder gives back 3.
        int index = viewType / 10000;
        if (!indexModleMap.containsKey(index)) {
            throw new RuntimeException("After the data changes, must be called notif");
        } else {
            return indexModleMap.get(index);
        }
    }

    @Override
    public int getModelViewType(int viewType) {
        return viewType % 10000;
    }

    @Override
    public void setLayoutManager(final RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) return;
        // Only a GridLayoutManager gets a span lookup, which tells each row's model the grid's
        // span count and then asks that model for the row's span.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager glm = (GridLayoutManager) layoutManager;
            glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    ViewModel viewModelByPosition = getViewModelByPosition(position);
                    viewModelByPosition.setMaxSpanSize(glm.getSpanCount());
                    return viewModelByPosition.getSpanSize(position);
                }
            });
        }
    }

    /**
     * An item change keeps sizes and positions, so only that row is refreshed.
     */
    @Override
    public void onDataChange(ViewModel updateViewModel, int dataPosition, int layoutPosition) {
        adapter.notifyItemChanged(layoutPosition);
    }

    @Override
    public void onDataChange(ViewModel updateViewModel, int dataPosition, int layoutPosition, Object payload) {
        adapter.notifyItemChanged(layoutPosition, payload);
    }

    @Override
    @Deprecated
    public void onDataSizeChange(ViewModel updateViewModel) {
        // The older form carries no range, so it passes 0 and 0, which update treats as a full
        // rebuild.
        update(updateViewModel, 0, 0);
    }

    @Override
    public void onDataSizeChange(ViewModel updateViewModel, int startPositon, int itemCount) {
        update(updateViewModel, startPositon, itemCount);
    }

}
