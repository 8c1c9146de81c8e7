/*
 * Feeds a RecyclerView from a list of rows framed by header and footer views. getItemCount and
 * getItemViewType lay positions out as headers first, then list rows, then footers. Header and
 * footer types carry their own index above fixed bases, so onCreateViewHolder can fetch the stored
 * view back, while row types inflate the subclass's layout. onBindViewHolder turns the adapter
 * position into a data position before calling bindData, and it never binds headers or footers.
 * Once the adapter is attached to a grid or staggered grid, headers and footers fill the whole
 * line.
 */
package cn.zalbetix.base.common.widget.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list, with header views before the rows and footer views after
 * them (both span a whole grid line). Subclasses give the row layout per view type and bind rows.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<CommonViewHolder<T>> {

    /**
     * A header's view type is this base plus the header's index, so the first header is 100000 and
     * the third is 100002; onCreateViewHolder subtracts the base to find the view.
     */
    private static final int TYPE_HEADER = 100000;
    /**
     * Footer types count up from here; onCreateViewHolder tests this base first, so it has to stay
     * above every header type.
     */
    private static final int TYPE_FOOTER = 200000;

    protected Context context;
    /**
     * Row data, indexed by data position, which is the adapter position minus the header count.
     */
    protected List<T> list = new ArrayList<>();
    /**
     * Each view here is used as a whole item, and one holder wraps it.
     */
    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    private CommonViewHolder.OnItemClickListener<T> onItemClickListener;

    public CommonAdapter(Context context) {
        this(context, null);
    }

    /**
     * The given list is kept as is and not copied, so later changes to it show once a notify call
     * is made.
     */
    public CommonAdapter(Context context, List<T> list) {
        this.context = context;
        if (list != null) {
            this.list = list;
        }
    }

    /**
     * Layout of a row (all rows have view type 0).
     */
    public abstract int getLayoutIdByType(int viewType);

    public abstract void bindData(CommonViewHolder<T> holder, int position, T data);

    /**
     * Replaces the rows (null empties the list) and redraws.
     */
    public void setList(List<T> list) {
        this.list = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    /**
     * Takes the row at the list position away and redraws.
     */
    public void remove(int position) {
        // The position is a data position, not an adapter position; an index outside the list
        // makes List.remove throw.
        list.remove(position);
        notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void removeAllHeaderView() {
        headerViews.clear();
        notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        notifyDataSetChanged();
    }

    /**
     * A tap on a row calls the listener with the data position and the row's data.
     */
    public void setOnItemClickListener(CommonViewHolder.OnItemClickListener<T> listener) {
        // Redrawing rebinds the rows, and onBindViewHolder is where the listener gets attached to
        // each row.
        this.onItemClickListener = listener;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + list.size() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 2 headers, 3 rows and 1 footer: positions 0 and 1 give 100000 and 100001,
        // positions 2 to 4 give 0, and position 5 gives 200000 + 3 - 3 = 200000.
        if (position < headerViews.size()) {
            return TYPE_HEADER + position;
        }
        int dataPosition = position - headerViews.size();
        if (dataPosition >= list.size()) {
            return TYPE_FOOTER + dataPosition - list.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public CommonViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Footer types are tested before header types because every footer type is also at least
        // TYPE_HEADER.
        if (viewType >= TYPE_FOOTER) {
            view = footerViews.get(viewType - TYPE_FOOTER);
        } else if (viewType >= TYPE_HEADER) {
            view = headerViews.get(viewType - TYPE_HEADER);
        } else {
            // Rows inflate with the adapter's context, or with the parent's when none was given;
            // attachToRoot is false because RecyclerView adds the view itself.
            return new CommonViewHolder<>(LayoutInflater.from(context != null ? context : parent.getContext())
                    .inflate(getLayoutIdByType(viewType), parent, false));
        }
        // A header or footer view may still sit in a parent, for example a holder made earlier for
        // the same type. A view can have only one parent, so it is detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Views built in code may have no layout params, so they get full width and wrapped height
        // to let RecyclerView lay them out.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return new CommonViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder<T> holder, int position) {
        // Headers give a negative data position and footers give one at or past the list size;
        // both return without binding.
        int dataPosition = position - headerViews.size();
        if (dataPosition < 0 || dataPosition >= list.size()) {
            return;
        }
        final T data = list.get(dataPosition);
        // The tap handler is set only when a listener exists; it captures this data position and
        // item.
        if (onItemClickListener != null) {
            holder.setOnItemClickListener(dataPosition, data, onItemClickListener);
        }
        bindData(holder, dataPosition, data);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull CommonViewHolder<T> holder) {
        super.onViewAttachedToWindow(holder);
        // Staggered grids have no span lookup, so headers and footers are made full span here.
        // This happens as each holder is attached, using its laid-out position.
        int position = holder.getLayoutPosition();
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (isHeaderOrFooter(position) && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            // The previous lookup is kept so that list rows keep their span sizes; only headers
            // and footers take the full span count.
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isHeaderOrFooter(position) ? grid.getSpanCount() : old.getSpanSize(position);
                }
            });
        }
    }

    private boolean isHeaderOrFooter(int position) {
        // Footers start right after the last list row: with 2 headers and 3 rows, positions 0, 1
        // and 5 onwards match.
        return position < headerViews.size() || position >= headerViews.size() + list.size();
    }
}
