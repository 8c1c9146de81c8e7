/*
 * Binds index task summaries into rows showing the task picture, tag, title, publisher line and
 * how many people have become apprentices. getViewHolder inflates the row and setItem fills it
 * through TaskViewHolder's getters. Each getter finds its child view once and keeps it. No click
 * handling is set up here.
 */
package cn.com.jalmevan.ayc.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.task.IndexTaskInfo;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

public class AycStudentMainTaskAdapter extends OldBaseRecyclerViewAdapter<AycStudentMainTaskAdapter.TaskViewHolder, IndexTaskInfo> {
    private LayoutInflater mInflater;

    public AycStudentMainTaskAdapter(Context context, List<IndexTaskInfo> datas) {
        super(context, datas);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    protected TaskViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the layout params in the item XML are
        // resolved for the RecyclerView, while the RecyclerView itself adds the row.
        return new TaskViewHolder(mInflater.inflate(R.layout.ayc_item_index_task, parent, false));
    }

    @Override
    protected void setItem(TaskViewHolder holder, int position, IndexTaskInfo indexTaskInfo) {
        // A null holder or task leaves the row as it was.
        if (null == holder || null == indexTaskInfo) return;
        LoadImgUtils.loadImage(holder.getIvTaskPic(), indexTaskInfo.getPic());//设置任务图标
        setText(holder.getTvTaskTag(), indexTaskInfo.getTag());//设置任务tag
        setText(holder.getTvTaskTitle(), indexTaskInfo.getTitle());//设置任务标题

        // The name line comes from getNamePositionCompany, but it is written only when the task
        // has a mentor. Otherwise the text view keeps whatever it showed before.
        if (indexTaskInfo.getMentor() != null) {//是否有发布人
            setText(holder.getTvTaskName(), indexTaskInfo.getNamePositionCompany());
        }
        // The count is joined to a fixed suffix. For example, a signed-up count of 12 shows
        // "12人已拜师".
        setText(holder.getTvTaskSignNum(), indexTaskInfo.getSignedupCount() + "人已拜师");
    }

    /**
     * Getters look up each view by id when isNeedNew asks for it and return the cached field after
     * that.
     */
    public class TaskViewHolder extends OldBaseRecyclerViewHolder<IndexTaskInfo> {
        //任务图片
        private ImageView ivTaskPic;
        //名字
        private TextView tvTaskName;
        //标签
        private TextView tvTaskTag;
        //任务标题
        private TextView tvTaskTitle;
        //已拜师数目
        private TextView tvTaskSignNum;

        public TaskViewHolder(View itemView) {
            super(itemView);
        }

        public ImageView getIvTaskPic() {
            if (isNeedNew(ivTaskPic)) {
                ivTaskPic = (ImageView) findViewById(R.id.ivTaskPic);
            }
            return ivTaskPic;
        }

        public TextView getTvTaskTag() {
            if (isNeedNew(tvTaskTag)) {
                tvTaskTag = (TextView) findViewById(R.id.tvTaskTag);
            }
            return tvTaskTag;
        }

        public TextView getTvTaskName() {
            if (isNeedNew(tvTaskName)) {
                tvTaskName = (TextView) findViewById(R.id.tvTaskName);
            }
            return tvTaskName;
        }

        public TextView getTvTaskTitle() {
            if (isNeedNew(tvTaskTitle)) {
                tvTaskTitle = (TextView) findViewById(R.id.tvTaskTitle);
            }
            return tvTaskTitle;
        }

        public TextView getTvTaskSignNum() {
            if (isNeedNew(tvTaskSignNum)) {
                tvTaskSignNum = (TextView) findViewById(R.id.tvTaskSignNum);
            }
            return tvTaskSignNum;
        }
    }

}
