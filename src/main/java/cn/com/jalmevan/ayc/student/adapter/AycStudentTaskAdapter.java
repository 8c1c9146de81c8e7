/*
 * Binds a student's task list into rows showing the mentor, task title, status icon, enrollment
 * count, salary, time left and highlight tags, with an optional delete button. setItem hands each
 * task to TaskViewHolder.bindData, which reads the task's status to pick the icon, the text colors
 * and whether delete is visible. The isTutorEnter flag is fixed at construction and decides
 * whether completed, rejected or canceled tasks show the delete icon. The delete listener must be
 * set through setOnDeleteListener before rows are bound, because bindData attaches the click
 * handler only when the listener is already present.
 */
package cn.com.jalmevan.ayc.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.task.ListTaskInfo;
import cn.com.jalmevan.ayc.model.user.MentorBriefInfo;
import cn.com.jalmevan.ayc.view.SinglineTextFlowLayout;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.CircleImageView;

import java.util.List;

/**
 * 学生主页
 */

public class AycStudentTaskAdapter extends OldBaseRecyclerViewAdapter<AycStudentTaskAdapter.TaskViewHolder, ListTaskInfo> {
    /**
     * Created once from the constructor's context and reused for every row.
     */
    private LayoutInflater mInflater;

    /**
     * When true, the delete icon appears on tasks with status 2, 3 or 4. Both constructors set it;
     * the two-argument one sets it to false.
     */
    private boolean isTutorEnter = false;//是否是拜师者进入


    public AycStudentTaskAdapter(Context context, List<ListTaskInfo> datas) {
        super(context, datas);
        mInflater = LayoutInflater.from(context);
        isTutorEnter = false;
    }

    /**
     * Passing true turns on the delete icon for closed tasks, as described for isTutorEnter.
     */
    public AycStudentTaskAdapter(Context context, List<ListTaskInfo> datas, boolean isTutorEnter) {
        super(context, datas);
        mInflater = LayoutInflater.from(context);
        this.isTutorEnter = isTutorEnter;
    }

    @Override
    protected TaskViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the item's layout params fit the
        // RecyclerView, which adds the row itself.
        return new TaskViewHolder(mInflater.inflate(R.layout.ayc_item_new_task, parent, false));
    }

    @Override
    protected void setItem(TaskViewHolder holder, int position, ListTaskInfo listTaskInfo) {
        // A null holder or task leaves the row unchanged. Otherwise all binding happens in the
        // holder.
        if (null == holder || null == listTaskInfo) return;
        holder.bindData(listTaskInfo);
    }

    /**
     * Holds the views of one row. Each getter finds its view by id when isNeedNew asks for it and
     * caches it in the matching field, so bindData can call the getters repeatedly.
     */
    public class TaskViewHolder extends OldBaseRecyclerViewHolder<ListTaskInfo> {
        CircleImageView ivUserHead;
        ImageView ivUserTag;
        ImageView ivTaskState;
        TextView tvTaskName;
        TextView tvTaskLqNum;
        TextView tvUserName;
        ImageView ivDelete;
        TextView tvJob;
        TextView tvProjectMoney;
        TextView tvSyTime;
        LinearLayout llLeftTime;

        SinglineTextFlowLayout singlineTextFlowLayout;

        public TaskViewHolder(View itemView) {
            super(itemView);
        }


        public ImageView getIvDelete() {
            if (isNeedNew(ivDelete)) {
                // Unlike the other getters, this one searches itemView directly.
                ivDelete = (ImageView) itemView.findViewById(R.id.iv_delete);
            }
            return ivDelete;
        }

        public CircleImageView getIvUserHead() {
            if (isNeedNew(ivUserHead)) {
                ivUserHead = (CircleImageView) findViewById(R.id.ivUserHead);
            }
            return ivUserHead;
        }

        public ImageView getIvUserTag() {
            if (isNeedNew(ivUserTag)) {
                ivUserTag = (ImageView) findViewById(R.id.ivUserTag);
            }
            return ivUserTag;
        }

        public ImageView getIvTaskState() {
            if (isNeedNew(ivTaskState)) {
                ivTaskState = (ImageView) findViewById(R.id.ivTaskState);
            }
            return ivTaskState;
        }

        public TextView getTvTaskName() {
            if (isNeedNew(tvTaskName)) {
                tvTaskName = (TextView) findViewById(R.id.tvTaskName);
            }
            return tvTaskName;
        }

        public TextView getTvTaskLqNum() {
            if (isNeedNew(tvTaskLqNum)) {
                tvTaskLqNum = (TextView) findViewById(R.id.tvTaskLqNum);
            }
            return tvTaskLqNum;
        }

        public TextView getTvUserName() {
            if (isNeedNew(tvUserName)) {
                tvUserName = (TextView) findViewById(R.id.tvUserName);
            }
            return tvUserName;
        }

        public TextView getTvJob() {
            if (isNeedNew(tvJob)) {
                tvJob = (TextView) findViewById(R.id.tvJob);
            }
            return tvJob;
        }

        public TextView getTvProjectMoney() {
            if (isNeedNew(tvProjectMoney)) {
                tvProjectMoney = (TextView) findViewById(R.id.tvProjectMoney);
            }
            return tvProjectMoney;
        }

        public TextView getTvSyTime() {
            if (isNeedNew(tvSyTime)) {
                tvSyTime = (TextView) findViewById(R.id.tvSyTime);
            }
            return tvSyTime;
        }

        public LinearLayout getLlLeftTime() {
            if (isNeedNew(llLeftTime)) {
                llLeftTime = (LinearLayout) findViewById(R.id.llLeftTime);
            }
            return llLeftTime;
        }

        public SinglineTextFlowLayout getSinglineTextFlowLayout() {
            if (isNeedNew(singlineTextFlowLayout)) {
                singlineTextFlowLayout = (SinglineTextFlowLayout) findViewById(R.id.singlineTextFlowLayout);
            }
            return singlineTextFlowLayout;
        }

        /**
         * Fills every part of the row from one task. A missing mentor only hides the auth badge;
         * the avatar, name and job keep whatever the recycled row showed before.
         */
        public void bindData(final ListTaskInfo listTaskInfo) {
            MentorBriefInfo mentor = listTaskInfo.getMentor();
            if (mentor != null) {
                LoadImgUtils.loadImageByType(getIvUserHead(), mentor.getAvatar(), 1);
                setVisable(getIvUserTag(), mentor.isAuth());
                setText(getTvUserName(), mentor.getName());
                setText(getTvJob(), mentor.getCompanyPosition());
            } else {
                setVisable(getIvUserTag(), false);
            }

            // The time-left block is shown only for status 0. Any other status hides the whole
            // block.
            setVisable(getLlLeftTime(), listTaskInfo.getStatus() == 0);//剩余时间Visibility
            // Status 0 uses the sign-up icon with red text. Statuses 2 and 4 share the completed
            // icon with green text. Status 3 uses gray. Any other value, such as 1, falls to the
            // in-progress icon with yellow text.
            switch (listTaskInfo.getStatus()) {
                case 0://报名中
                    getIvTaskState().setImageResource(R.drawable.ayc_icon_task_bm);
                    getTvTaskLqNum().setTextColor(getTvTaskLqNum().getResources().getColor(R.color.red_ff4a57));//录取人数红色
                    getTvProjectMoney().setTextColor(getTvProjectMoney().getResources().getColor(R.color.red_ff4a57));//拜师金
                    getIvDelete().setVisibility(View.GONE);//删除不显示
                    break;
                case 2://已完成
                case 4://驳回
                    getIvTaskState().setImageResource(R.drawable.ayc_icon_task_complete);
                    getTvTaskLqNum().setTextColor(getTvTaskLqNum().getResources().getColor(R.color.green_36B04D));//录取人数绿色
                    getTvProjectMoney().setTextColor(getTvProjectMoney().getResources().getColor(R.color.green_36B04D));//拜师金
                    getIvDelete().setVisibility(isTutorEnter ? View.VISIBLE : View.GONE);//拜师者进入时显示删除
                    // The listener is captured at bind time, so rows bound before
                    // setOnDeleteListener have no click handler. The click reports the id of the
                    // task bound here.
                    if (mOnDeleteListener != null) {
                        getIvDelete().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOnDeleteListener.onDelete(listTaskInfo.getId());
                            }
                        });
                    }
                    break;
                case 3://取消
                    getIvTaskState().setImageResource(R.drawable.ayc_icon_task_canceled);
                    getTvTaskLqNum().setTextColor(getTvTaskLqNum().getResources().getColor(R.color.gray_cccccc));//录取人数灰色
                    getTvProjectMoney().setTextColor(getTvProjectMoney().getResources().getColor(R.color.gray_cccccc));//拜师金
                    getIvDelete().setVisibility(isTutorEnter ? View.VISIBLE : View.GONE);//拜师者进入时显示删除
                    if (mOnDeleteListener != null) {
                        getIvDelete().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mOnDeleteListener.onDelete(listTaskInfo.getId());
                            }
                        });
                    }
                    break;
                default://进行中
                    getIvTaskState().setImageResource(R.drawable.ayc_icon_task_doing);
                    getTvTaskLqNum().setTextColor(getTvTaskLqNum().getResources().getColor(R.color.yellow_ffb600));//录取人数黄色
                    getTvProjectMoney().setTextColor(getTvProjectMoney().getResources().getColor(R.color.yellow_ffb600));//拜师金黄色
                    getIvDelete().setVisibility(View.GONE);//删除不显示
                    break;
            }

            setText(getTvTaskName(), listTaskInfo.getTitle());// 设置任务标题
            // An enroll count of 3 gives "(录取3人)".
            setText(getTvTaskLqNum(), "(录取" + listTaskInfo.getEnrollCount() + "人)");// 录取数目
            // A salary of 200 gives "¥200".
            setText(getTvProjectMoney(), "¥" + listTaskInfo.getSalary());// 设置金额
            setText(getTvSyTime(), listTaskInfo.getLeftTime());//剩余时间

            List<String> lights = listTaskInfo.getLights();
            // A null or empty list hides the tag view. A list of two strings, for example, is
            // shown and passed whole to setStringData.
            boolean hasTag = lights != null && lights.size() > 0;
            setVisable(singlineTextFlowLayout, hasTag);
            if (hasTag) {
                getSinglineTextFlowLayout().setStringData(lights);
            }
        }
    }


    private onDeleteListener mOnDeleteListener;

    /**
     * Returns this so it can be chained after construction. It must be called before the list
     * binds for delete clicks to work.
     */
    public AycStudentTaskAdapter setOnDeleteListener(onDeleteListener mOnDeleteListener) {
        this.mOnDeleteListener = mOnDeleteListener;
        return this;
    }

    /**
     * Callback that receives the id of the task whose delete icon was tapped.
     */
    public interface onDeleteListener {
        public void onDelete(int id);
    }
}
