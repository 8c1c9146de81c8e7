/*
 * Joins several ViewModle parts into one RecyclerView list. Positions are mapped by walking the
 * parts in order and summing their sizes, so list position p belongs to the first part whose
 * running end passes p. View types carry the part index, which lets onCreateViewHolder find the
 * part again. Parts report changes in their own positions, and the adapter shifts those by the
 * part's start before notifying the list.
 */
package cn.com.jalmevan.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

/**
 * List adapter made of ViewModles shown one after another. A row's view type carries its part
 * (part index * TYPE_STEP + the part's own type), and the parts' changes are passed on as item
 * changes at their list positions. In a GridLayoutManager each part's rows take
 * spanCount / part.getSpanCount() columns.
 */
public class RecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> implements IAdapterHelper, DataChangeLisentner {
    /**
     * Each part's own view types must stay below this value, or type / TYPE_STEP names the wrong
     * part; for example, part 2 with type 5 gives 200005.
     */
    private static final int TYPE_STEP = 100000;
    private final List<ViewModle> viewModles;

    public RecyclerViewAdapter(ViewModle... viewModles) {
        this.viewModles = Arrays.asList(viewModles);
        for (int i = 0; i < viewModles.length; i++) {
            // Each part learns its index and reports to this adapter; a part placed in two
            // adapters reports only to the last one.
            viewModles[i].setDataChangeLisentner(this, i);
        }
    }

    public List<ViewModle> getViewModles() {
        return viewModles;
    }

    /**
     * Start of a part's rows: with sizes 3 and 4, the second part starts at 3; the result is -1
     * when the part is not in this adapter.
     */
    private int startOf(ViewModle viewModle) {
        int start = 0;
        for (ViewModle modle : viewModles) {
            if (modle == viewModle) {
                return start;
            }
            start += modle.getSize();
        }
        return -1;
    }

    // ---- IAdapterHelper ----

    @Override
    public ViewModle getViewModleByViewType(int viewType) {
        return viewModles.get(viewType / TYPE_STEP);
    }

    @Override
    public int getModleViewType(int position) {
        ViewModle modle = getViewModleByPosition(position);
        // A position past the end gives type 0 instead of failing.
        return modle == null ? 0 : modle.getItemViewType(getDataPosition(position));
    }

    @Override
    public ViewModle getViewModleByPosition(int position) {
        int start = 0;
        for (ViewModle modle : viewModles) {
            int size = modle.getSize();
            if (position < start + size) {
                return modle;
            }
            start += size;
        }
        return null;
    }

    /**
     * The position within its part of the row at this list position.
     */
    @Override
    public int getDataPosition(int position) {
        int start = 0;
        for (ViewModle modle : viewModles) {
            int size = modle.getSize();
            if (position < start + size) {
                // Example: with sizes 3 and 4, list position 5 is data position 2 of the second
                // part.
                return position - start;
            }
            start += size;
        }
        return -1;
    }

    @Override
    public int getSize() {
        int size = 0;
        for (ViewModle modle : viewModles) {
            size += modle.getSize();
        }
        return size;
    }

    /**
     * Gives the list a grid whose line holds every part's columns.
     */
    @Override
    public void setLayoutManager(RecyclerView recyclerView) {
        int spanCount = 1;
        for (ViewModle modle : viewModles) {
            // Takes the lcm of all span counts so that each part's count divides the grid: counts
            // 2 and 3 give 6 columns.
            spanCount = lcm(spanCount, Math.max(1, modle.getSpanCount()));
        }
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
        applySpans(recyclerView);
    }

    private static int lcm(int a, int b) {
        int x = a, y = b;
        while (y != 0) {
            int t = x % y;
            x = y;
            y = t;
        }
        // Dividing before multiplying keeps the intermediate value smaller: lcm(4, 6) = 4 / 2 * 6
        // = 12.
        return a / x * b;
    }

    private void applySpans(RecyclerView recyclerView) {
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    ViewModle modle = getViewModleByPosition(position);
                    int count = modle == null ? 1 : Math.max(1, modle.getSpanCount());
                    // A row's width is the grid's columns divided by the part's count: 6 / 3 = 2
                    // columns, so three rows fill a line. Integer division rounds down when the
                    // count does not divide the grid.
                    return Math.max(1, grid.getSpanCount() / count);
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Applied again on attach, so a GridLayoutManager set elsewhere also gets each part's
        // widths.
        applySpans(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return getSize();
    }

    @Override
    public int getItemViewType(int position) {
        ViewModle modle = getViewModleByPosition(position);
        // Unlike getModleViewType, this has no null check, so the position must lie inside the
        // list.
        return viewModles.indexOf(modle) * TYPE_STEP + modle.getItemViewType(getDataPosition(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewModle modle = getViewModleByViewType(viewType);
        // Gives the part the list's context before its first holder is built.
        modle.attach(parent);
        // The remainder is the part's own view type.
        return modle.onCreateViewHolder(parent, viewType % TYPE_STEP);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ViewModle modle = getViewModleByPosition(position);
        int dataPosition = getDataPosition(position);
        holder.bindData(modle.getItem(dataPosition), dataPosition, position);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.onAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onDetachedFromWindow();
    }

    // ---- DataChangeLisentner ----

    @Override
    public void onDataChange(ViewModle viewModle, int dataPosition, int count) {
        int start = startOf(viewModle);
        if (start >= 0) {
            // Shifts part positions to list positions: data position 1 of a part starting at 3
            // becomes row 4.
            notifyItemRangeChanged(start + dataPosition, count);
        }
    }

    @Override
    public void onDataChange(ViewModle viewModle, int dataPosition, int count, Object payload) {
        int start = startOf(viewModle);
        if (start >= 0) {
            notifyItemRangeChanged(start + dataPosition, count, payload);
        }
    }

    @Override
    public void onDataSizeChange(ViewModle viewModle, int dataPositionStart, int itemCount) {
        int start = startOf(viewModle);
        if (start >= 0) {
            // Only insertions arrive here; a part's removals, clears and list replacements come
            // through onDataSizeChange(viewModle), which rebinds the whole list.
            notifyItemRangeInserted(start + dataPositionStart, itemCount);
        }
    }

    @Override
    public void onDataSizeChange(ViewModle viewModle) {
        notifyDataSetChanged();
    }
}
