/*
 * Rebuilds this LinearLayout's children from an Adapter each time notifyDataSetChanged runs. It
 * drops every child and hides itself when the adapter's data is null or empty. Otherwise it gets
 * one FillingViewHolder per item from FillingViewHolder.getHolder, using the layout id for that
 * item's view type, lets the adapter bind it, and appends its view at full width. setAdapter only
 * stores the adapter, so nothing appears until notifyDataSetChanged is called.
 */
package cn.com.jalmevan.myshop.widget.filling;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class FillingLinearLayout<T> extends LinearLayout {
    private List<T> data = new ArrayList<>();
    private FillingLinearLayout.Adapter adapter;

    public FillingLinearLayout(Context context)
    {
        super(context);
    }

    public FillingLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public FillingLinearLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    public void notifyDataSetChanged() {
        data.clear();
        removeAllViews();
        // With no adapter the layout ends up empty but keeps its current visibility.
        if (adapter == null) return;

        List<T> data = adapter.getData();
        if (data == null|| data.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        this.data.addAll(data);
        for (int i = 0; i < data.size() ; i++) {
            // The layout comes in two steps: getViewType maps the position to a type, then
            // getLayoutIdByType maps that type to a layout id.
            int viewType = adapter.getViewType(i);
            int layoutId = adapter.getLayoutIdByType(viewType);
            FillingViewHolder viewHolder = FillingViewHolder.getHolder(getContext(), layoutId, null);
            adapter.bindData(viewHolder, i, data.get(i));

            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            addView(viewHolder.itemView, layoutParams);
        }
        invalidate();
        requestLayout();
    }

    public void setAdapter(FillingLinearLayout.Adapter adapter) {
        this.adapter = adapter;
    }

    public interface Adapter<T> {

        void bindData(FillingViewHolder<T> holder, int position, T data);

        /**
         * @param viewType 为嵌套多种viewType时候用的
         */
        int getLayoutIdByType(int viewType);

        int getViewType(int position);

        List<T> getData();
    }
}
