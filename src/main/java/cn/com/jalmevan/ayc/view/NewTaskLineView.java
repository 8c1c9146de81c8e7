/*
 * A horizontal list that shows a task's progress steps as points joined by connector lines.
 * setStatus asks TaskLine.createTaskLine for the steps of a status and replaces the adapter. Each
 * row shows the step name, marks its point selected when the step is checked and draws connectors
 * only toward neighbouring rows.
 */
package cn.com.jalmevan.ayc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.TaskLine;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.base.adapter.listview.ViewHolder;
import cn.com.jalmevan.widget.HorizontalListView;

import java.util.List;

public class NewTaskLineView extends HorizontalListView {
    public NewTaskLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatus(int status) {
        List<TaskLine> taskLines = TaskLine.createTaskLine(status);
        // A new adapter on each call discards the previous steps.
        TaskLineAdapter taskLineAdapter = new TaskLineAdapter(getContext(), taskLines);
        setAdapter(taskLineAdapter);
    }

    private static class TaskLineAdapter extends CommonAdapter<TaskLine> {

        public TaskLineAdapter(Context context, List<TaskLine> datas) {
            super(context, datas, R.layout.ayc_item_task_axis);
        }

        /**
         * INVISIBLE keeps the hidden connector's space, so the points stay aligned across rows.
         */
        private void setVisableIn(View v, boolean isVisable) {
            if (v != null) {
                if (isVisable) {
                    v.setVisibility(View.VISIBLE);
                } else {
                    v.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void convert(ViewHolder holder, TaskLine taskLine, int position) {
            TextView text = (TextView) holder.getView(R.id.text);
            ImageView point = (ImageView) holder.getView(R.id.ivPoint);
            View leftLine = holder.getView(R.id.leftLine);
            View rightLine = holder.getView(R.id.rightLine);
            text.setText(taskLine.getStatusName());
            point.setSelected(taskLine.isChecked());
            // The first row gets no left connector and the last row no right one; with four steps,
            // position 0 hides leftLine and position 3 hides rightLine.
            setVisableIn(leftLine, position > 0);
            setVisableIn(rightLine, position < getCount() - 1);
        }
    }
}
