/*
 * Backs a list with one text row per task showing the task's title. The list given at construction
 * is kept as is, and a null one reads as empty.
 */
package cn.com.jalmevan.ayc.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.task.ListTaskInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The tasks of one month of a student's past tasks, a row with each task's title.
 */
public class AycHistoricalTaskChildAdapter extends BaseAdapter {
    private final List<ListTaskInfo> tasks;
    private final LayoutInflater inflater;

    public AycHistoricalTaskChildAdapter(List<ListTaskInfo> tasks, Context context) {
        // A null list becomes an empty one, so getCount returns 0 and no row is drawn instead of
        // size() failing.
        this.tasks = tasks == null ? new ArrayList<ListTaskInfo>() : tasks;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public ListTaskInfo getItem(int position) {
        return tasks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every row uses the same layout, so a recycled view is reused as is and only its text is
        // replaced.
        View view = convertView != null ? convertView : inflater.inflate(R.layout.ayc_item_simple_string, parent, false);
        ((TextView) view.findViewById(R.id.text)).setText(getItem(position).getTitle());
        return view;
    }
}
