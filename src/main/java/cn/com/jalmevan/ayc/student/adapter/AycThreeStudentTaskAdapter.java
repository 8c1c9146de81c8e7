/*
 * Binds a student's task list through the generic CommonAdapter, which inflates the item layout
 * given to the constructor and calls convert for each row. convert makes the whole row clickable
 * and fills the mentor, status, enrollment, salary, time-left and tag views. It also shows a
 * delete icon for closed tasks when isTutorEnter is true. Two listeners are kept: the item click
 * listener is read when a row is tapped, while the delete listener is read when the row is bound.
 */
package cn.com.jalmevan.ayc.student.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.task.ListTaskInfo;
import cn.com.jalmevan.ayc.model.user.MentorBriefInfo;
import cn.com.jalmevan.ayc.view.SinglineTextFlowLayout;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.CircleImageView;

import java.util.List;

/**
 * 学生主页
 */

public class AycThreeStudentTaskAdapter extends CommonAdapter<ListTaskInfo> {
    /**
     * Fixed by the constructors. When true, statuses 2, 3 and 4 show the delete icon.
     */
    private boolean isTutorEnter = false;//是否是拜师者进入


    public AycThreeStudentTaskAdapter(Context context, List<ListTaskInfo> datas) {
        super(context, R.layout.ayc_item_new_task, datas);
        // mInflater is not declared in this class; it is assigned here from the same context.
        mInflater = LayoutInflater.from(context);
        isTutorEnter = false;
    }

    public AycThreeStudentTaskAdapter(Context context, List<ListTaskInfo> datas, boolean isTutorEnter) {
        super(context, R.layout.ayc_item_new_task, datas);
        mInflater = LayoutInflater.from(context);
        this.isTutorEnter = isTutorEnter;
    }

    /**
     * Writes an empty string for null text, so a reused row never keeps an old value. A null view
     * is skipped.
     */
    public void setText(TextView tv, String txt) {
        if (tv != null) {
            tv.setText(txt == null ? "" : txt);
        }
    }

    /**
     * Hidden views use GONE, so they take no space in the row. A null view is skipped.
     */
    public void setVisable(View view, boolean isVisable) {
        if (view != null) {
            if (isVisable) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void convert(ViewHolder holder, final ListTaskInfo listTaskInfo) {
        // The listener is checked at click time, so setOnItemClickListner can be called after rows
        // are bound. The tapped row reports its own task.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListner != null) {
                    onItemClickListner.onItemClick(listTaskInfo);
                }
            }
        });

        // Views are looked up through the holder on each bind rather than kept in fields here.
        CircleImageView ivUserHead = holder.getView(R.id.ivUserHead);
        ImageView ivUserTag = holder.getView(R.id.ivUserTag);
        ImageView ivTaskState = holder.getView(R.id.ivTaskState);
        ImageView ivDelete = holder.getView(R.id.iv_delete);
        TextView tvTaskName = holder.getView(R.id.tvTaskName);
        TextView tvTaskLqNum = holder.getView(R.id.tvTaskLqNum);
        TextView tvUserName = holder.getView(R.id.tvUserName);
        TextView tvJob = holder.getView(R.id.tvJob);
        TextView tvProjectMoney = holder.getView(R.id.tvProjectMoney);
        TextView tvSyTime = holder.getView(R.id.tvSyTime);
        LinearLayout llLeftTime = holder.getView(R.id.llLeftTime);
        SinglineTextFlowLayout singlineTextFlowLayout = holder.getView(R.id.singlineTextFlowLayout);


        MentorBriefInfo mentor = listTaskInfo.getMentor();
        // Without a mentor the auth tag is hidden and the other mentor fields are cleared.
        if (mentor != null) {
            LoadImgUtils.loadImageByType(ivUserHead, mentor.getAvatar(), 1);
            setVisable(ivUserTag, mentor.isAuth());
            setText(tvUserName, mentor.getName());
            setText(tvJob, mentor.getCompanyPosition());
        } else {
            LoadImgUtils.loadImageByType(ivUserHead, null, 1);
            setVisable(ivUserTag, false);
            setText(tvUserName, null);
            setText(tvJob, null);
        }

        // The time-left block is visible only for status 0 and hidden for every other status.
        setVisable(llLeftTime, listTaskInfo.getStatus() == 0);//剩余时间Visibility
        // Status 0 uses red with the sign-up icon. Statuses 2 and 4 share the completed icon in
        // green. Status 3 uses gray. Any other value, such as 1, shows the in-progress icon in
        // yellow.
        switch (listTaskInfo.getStatus()) {
            case 0://报名中
                ivTaskState.setImageResource(R.drawable.ayc_icon_task_bm);
                tvTaskLqNum.setTextColor(tvTaskLqNum.getResources().getColor(R.color.red_ff4a57));//录取人数红色
                tvProjectMoney.setTextColor(tvProjectMoney.getResources().getColor(R.color.red_ff4a57));//拜师金
                ivDelete.setVisibility(View.GONE);//删除不显示
                break;
            case 2://已完成
            case 4://驳回
                ivTaskState.setImageResource(R.drawable.ayc_icon_task_complete);
                tvTaskLqNum.setTextColor(tvTaskLqNum.getResources().getColor(R.color.green_36B04D));//录取人数绿色
                tvProjectMoney.setTextColor(tvProjectMoney.getResources().getColor(R.color.green_36B04D));//拜师金
                ivDelete.setVisibility(isTutorEnter ? View.VISIBLE : View.GONE);//拜师者进入时显示删除
                // Checked during binding, so rows bound before setOnDeleteListener get no delete
                // handler. The handler reports this row's task id.
                if (mOnDeleteListener != null) {
                    ivDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnDeleteListener.onDelete(listTaskInfo.getId());
                        }
                    });
                }
                break;
            case 3://取消
                ivTaskState.setImageResource(R.drawable.ayc_icon_task_canceled);
                tvTaskLqNum.setTextColor(tvTaskLqNum.getResources().getColor(R.color.gray_cccccc));//录取人数灰色
                tvProjectMoney.setTextColor(tvProjectMoney.getResources().getColor(R.color.gray_cccccc));//拜师金
                ivDelete.setVisibility(isTutorEnter ? View.VISIBLE : View.GONE);//拜师者进入时显示删除
                if (mOnDeleteListener != null) {
                    ivDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mOnDeleteListener.onDelete(listTaskInfo.getId());
                        }
                    });
                }
                break;
            default://进行中
                ivTaskState.setImageResource(R.drawable.ayc_icon_task_doing);
                tvTaskLqNum.setTextColor(tvTaskLqNum.getResources().getColor(R.color.yellow_ffb600));//录取人数黄色
                tvProjectMoney.setTextColor(tvProjectMoney.getResources().getColor(R.color.yellow_ffb600));//拜师金黄色
                ivDelete.setVisibility(View.GONE);//删除不显示
                break;
        }

        setText(tvTaskName, listTaskInfo.getTitle());// 设置任务标题
        // An enroll count of 3 shows "(录取3人)". The salary line below likewise gives "¥200" for a
        // salary of 200.
        setText(tvTaskLqNum, "(录取" + listTaskInfo.getEnrollCount() + "人)");// 录取数目
        setText(tvProjectMoney, "¥" + listTaskInfo.getSalary());// 设置金额
        setText(tvSyTime, listTaskInfo.getLeftTime());//剩余时间

        List<String> lights = listTaskInfo.getLights();
        // A null or empty list hides the tag view. Otherwise the whole list goes to setStringData.
        boolean hasTag = lights != null && lights.size() > 0;
        setVisable(singlineTextFlowLayout, hasTag);
        if (hasTag) {
            singlineTextFlowLayout.setStringData(lights);
        }
    }


    private OnItemClickListner onItemClickListner;

    /**
     * Can be set at any time, since the row click reads this field only when tapped.
     */
    public void setOnItemClickListner(OnItemClickListner onItemClickListner) {
        this.onItemClickListner = onItemClickListner;
    }

    /**
     * Callback that receives the task of the tapped row.
     */
    public interface OnItemClickListner {
        public void onItemClick(ListTaskInfo listTaskInfo);
    }

    private onDeleteListener mOnDeleteListener;

    /**
     * Returns this for chaining. It must be set before rows are bound for delete clicks to have a
     * handler.
     */
    public AycThreeStudentTaskAdapter setOnDeleteListener(onDeleteListener mOnDeleteListener) {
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
