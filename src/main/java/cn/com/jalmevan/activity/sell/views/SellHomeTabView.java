/*
 * A horizontal strip of text tabs, built from a list of titles inside the inner layout inflated
 * from tabs_view. setTitles adds one item per title, tagged with its index. setActionTab marks one
 * tab as current by showing its underline and colouring its title, and greys the rest. A tap on a
 * tab selects it and reports its index through TabsViewOnClickListener, so the listener must be
 * set for taps to do anything.
 */
package cn.com.jalmevan.activity.sell.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;

import java.util.ArrayList;

public class SellHomeTabView extends LinearLayout {
    private LinearLayout layout;
    private TabsViewOnClickListener listener;
    private int currIndex = 0;

    private int maxWidth = 0;

    public SellHomeTabView(Context context) {
        super(context);
        initview();
    }

    public SellHomeTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initview();
    }

    private void initview() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The tabs are added to this inner layout, not to the view itself, and getView returns it.
        layout = (LinearLayout) inflater.inflate(R.layout.tabs_view, this,
                true).findViewById(R.id.layout);
    }

    public void setTabsViewOnClickListener(TabsViewOnClickListener l) {
        listener = l;
    }

    @SuppressLint("InflateParams")
    public void setTitles(ArrayList<String> list) {
        // Appends to any tabs already present. Text colours are not set here, so call setActionTab
        // afterwards to style the initial selection.
        for (int i = 0; i < list.size(); i++) {
            final View item = LayoutInflater.from(getContext()).inflate(
                    R.layout.sell_home_tab_item, null);
            item.setTag(i);
            TextView title = ((TextView) item.findViewById(R.id.title));
            title.setText(list.get(i));
            View hline = item.findViewById(R.id.hline);
            View vline = item.findViewById(R.id.vline);
            // The separator is hidden on the last tab and the underline is shown only on the
            // first, matching index 0 as the default selection.
            if (i == list.size() - 1) {
                hline.setVisibility(View.GONE);
            } else {
                hline.setVisibility(View.VISIBLE);
            }
            if (i == 0) {
                vline.setVisibility(View.VISIBLE);
            } else {
                vline.setVisibility(View.INVISIBLE);
            }
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, the tap neither changes the selection nor is reported.
                    if (listener != null) {
                        int index = Integer.parseInt(item.getTag().toString());
                        setActionTab(index);
                        listener.onClick(index);
                    }
                }
            });
            maxWidth += item.getMeasuredWidth();
            layout.addView(item);
        }
    }

    public void setActionTab(int index) {
        // Stored even when out of range, in which case every tab is shown unselected. For example,
        // index 2 with three tabs highlights only the third.
        currIndex = index;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View item = layout.getChildAt(i);
            setViewState(item, i == index);
        }
    }

    public int getCurrentIndex() {
        return currIndex;
    }

    public LinearLayout getView() {
        return layout;
    }

    private void setViewState(View item, boolean focus) {
        TextView title = (TextView) item.findViewById(R.id.title);
        View vline = item.findViewById(R.id.vline);
        if (focus) {
            vline.setVisibility(View.VISIBLE);
            title.setTextColor(getContext().getResources().getColor(
                    R.color.main_red));
        } else {
            vline.setVisibility(View.INVISIBLE);
            title.setTextColor(getContext().getResources().getColor(
                    R.color.light_black));
        }
    }

    public interface TabsViewOnClickListener {

        void onClick(int index);
    }

}
