/*
 * Adapter for the search history ListView, showing one keyword per row. Its ViewHolder inflates
 * the row layout and finds the TextView the first time getView is called, and returns the same
 * view after that. setItem then writes the keyword at index i of the shared list into that
 * TextView.
 */
package cn.com.jalmevan.alybuy.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;

import java.util.List;

public class SearchHistroyItem extends BaseListAdapter<String> {
    public SearchHistroyItem(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    protected BaseViewHolder getViewHolder() {
        return new ViewHolder();
    }

    @Override
    protected void setItem(BaseViewHolder baseViewHolder, int i) {
        // Holders of any other type are skipped, so only this class's ViewHolder is ever bound.
        if (baseViewHolder == null || !(baseViewHolder instanceof ViewHolder)) {
            return;
        }
        String historyStr = list.get(i);
        ((ViewHolder) baseViewHolder).textView.setText(historyStr);
    }

    @Override
    protected int getItemLayoutId() {
        // Returns 0 because ViewHolder.getView inflates the row layout itself.
        return 0;
    }

    class ViewHolder extends BaseViewHolder{
        public TextView textView;

        @Override
        public View getView() {
            // Inflation happens only once per holder, and only when a context is set. Without one,
            // view stays null.
            if(context != null && view == null){
                view = LayoutInflater.from(context).inflate(R.layout.search_history_item,null);
                textView = (TextView) view.findViewById(R.id.tv_history);
            }
            return view;
        }
    }
}
