/*
 * Shows a horizontal strip of task steps. setStatus turns a status code into a list of TaskLine
 * entries and installs a fresh adapter for it. The adapter binds each step's name and checked
 * state, and shows the connector lines only between neighbouring steps, so the first and last
 * steps have no outer line.
 */
package cn.com.jalmevan.ayc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.TaskLine;

import java.util.List;

public class TaskLineView extends RecyclerView {
    public TaskLineView(Context context) {
        super(context);
        init(context);
    }

    public TaskLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    /**
     * Both constructors run this, so the steps lay out left to right whether the view is created
     * in code or from XML.
     */
    private void init(Context context) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutManager(linearLayoutManager);
    }

    /**
     * Replaces the adapter on every call, so the whole strip is rebuilt from the new status rather
     * than updated in place.
     */
    public void setStatus(int status) {

        List<TaskLine> taskLines = TaskLine.createTaskLine(status);
        setAdapter(new TaskLineAdapter(getContext(), taskLines));

    }

    private static class TaskLineAdapter extends Adapter<TaskLineAdapter.TaskLineHodler> {

        private Context context;
        private List<TaskLine> list;

        public TaskLineAdapter(Context context, List<TaskLine> list) {
            this.context = context;
            this.list = list;

        }

        @Override
        public TaskLineHodler onCreateViewHolder(ViewGroup parent, int viewType) {

            // Inflated without a parent, so the layout_width and layout_height on the item's root
            // in XML are dropped and the layout manager's default params apply instead.
            return new TaskLineHodler(View.inflate(context,R.layout.ayc_item_task_axis,null));
        }

        @Override
        public void onBindViewHolder(TaskLineHodler holder, int position) {

            TaskLine taskLine = list.get(position);

            // Connectors hide at the ends. With three steps, position 0 shows only its right line,
            // 1 shows both, and 2 shows only its left line. A single step shows neither.
            setVisableIn(holder.leftLine, position > 0);
            setVisableIn(holder.rightLine, position < getItemCount() - 1);

            holder.text.setText(taskLine.getStatusName());
            // Checked steps mark both the point and the label as selected, so state-dependent
            // drawables or colors can show progress.
            holder.ivPoint.setSelected(taskLine.isChecked());
            holder.text.setSelected(taskLine.isChecked());

        }

        /**
         * Uses INVISIBLE rather than GONE, so a hidden connector still takes its space and each
         * point keeps the same place within its item.
         */
        private void setVisableIn(View view,boolean visable){
            if(view != null){
                if(visable){
                    view.setVisibility(VISIBLE);
                }else{
                    view.setVisibility(INVISIBLE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        private void setVisable(View view, boolean visable) {
            if (view != null) {
                if (visable) {
                    view.setVisibility(VISIBLE);
                } else {
                    view.setVisibility(GONE);
                }
            }
        }

        static class TaskLineHodler extends ViewHolder {

            TextView text;
            ImageView ivPoint;
            View leftLine;
            View rightLine;

            public TaskLineHodler(View itemView) {
                super(itemView);
                text = itemView.findViewById(R.id.text);
                ivPoint = itemView.findViewById(R.id.ivPoint);
                leftLine = itemView.findViewById(R.id.leftLine);
                rightLine = itemView.findViewById(R.id.rightLine);

            }
        }
    }

}
