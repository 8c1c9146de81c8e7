/*
 * Binds a mentor's tasks, each with the number of comments it received, into list rows. Each row
 * has two tap targets: the task area opens the tutor task detail screen and the comment area opens
 * the comment detail screen. Both go through JumpUtils with the task id under "key-id". The
 * adapter keeps its own Context and LayoutInflater, and the ViewHolder finds each child view on
 * first use.
 */
package cn.com.jalmevan.ayc.tutor.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.tutor.MentorTaskRateInfo;
import cn.com.jalmevan.ayc.model.user.TaskMentorInfo;
import cn.com.jalmevan.ayc.tutor.AycTutorGetCommentDetailFragment;
import cn.com.jalmevan.ayc.tutor.AycTutorTaskDetailFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.model.brand.SchoolHotBean;
import cn.com.jalmevan.utils.JumpUtils;

import java.util.List;

/**
 * 导师任务收到点评
 */

public class AycTutorGetCommentAdapter extends OldBaseRecyclerViewAdapter<AycTutorGetCommentAdapter.ViewHolder, MentorTaskRateInfo> {

    /**
     * Created once in the constructor and reused for every row inflation.
     */
    private LayoutInflater layoutInflater;
    /**
     * Kept for the click handlers, which cast it to Activity, so the adapter must be built with an
     * Activity context or a tap throws ClassCastException.
     */
    private Context context;

    public AycTutorGetCommentAdapter(Context context, List<MentorTaskRateInfo> list) {
        super(context, list);

        layoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        View itemView = layoutInflater.inflate(R.layout.ayc_item_tutor_get_comment, viewGroup, false);
        return new AycTutorGetCommentAdapter.ViewHolder(itemView);
    }

    @Override
    protected void setItem(ViewHolder viewHolder, int position, final MentorTaskRateInfo MentorTaskRateInfo) {
        // Rows without a task are skipped entirely, so no texts or click listeners are set for
        // them.
        if (viewHolder == null || MentorTaskRateInfo == null || MentorTaskRateInfo.getTask() == null) {
            return;
        }
        // Listeners are set on every bind, so a recycled holder opens the item it currently shows
        // and not one it displayed earlier.
        viewHolder.getmTaskLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到任务详情
                Bundle bundle = new Bundle();
                bundle.putString("key-id", MentorTaskRateInfo.getTask().getId() + "");
                JumpUtils.toAycCommonActivity((Activity) context, bundle, AycTutorTaskDetailFragment.class.getName());
            }
        });
        final TaskMentorInfo task = MentorTaskRateInfo.getTask();
        setText(viewHolder.getmTaskNameTV(), task.getTitle());
        // For example, an enroll count of 5 renders "(录取5人)" and a rate count of 12 renders
        // "共收到12条点评"; the salary becomes text through concatenation with an empty string.
        setText(viewHolder.getmEnrollTv(), "(录取" + task.getEnroll_count() + "人)");
        setText(viewHolder.getmRewardMoneyTv(), task.getSalary() + "");
        setText(viewHolder.getmCommentCountTv(), "共收到" + MentorTaskRateInfo.getRate_count() + "条点评");
        viewHolder.getmCommentLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // This is the same task id as in the task-area click, but passed directly, since
                // putString here takes getId's result as a String.
                bundle.putString("key-id",task.getId());
                JumpUtils.toAycCommonActivity((Activity) context, bundle, AycTutorGetCommentDetailFragment.class.getName());
            }
        });
    }

    /**
     * Each getter looks its view up through the holder's findViewById only when isNeedNew says the
     * cached field must be filled, then returns the cached view.
     */
    public class ViewHolder extends OldBaseRecyclerViewHolder<SchoolHotBean> {
        private LinearLayout mTaskLayout;
        private TextView mTaskNameTV;
        private TextView mEnrollTv;
        private TextView mRewardMoneyTv;
        private LinearLayout mCommentLayout;
        private TextView mCommentCountTv;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public LinearLayout getmTaskLayout() {
            if (isNeedNew(mTaskLayout)) {
                mTaskLayout = (LinearLayout) findViewById(R.id.layout_task);
            }
            return mTaskLayout;
        }

        public TextView getmTaskNameTV() {
            if (isNeedNew(mTaskNameTV)) {
                mTaskNameTV = (TextView) findViewById(R.id.tv_task_name);
            }
            return mTaskNameTV;
        }

        public TextView getmEnrollTv() {
            if (isNeedNew(mEnrollTv)) {
                mEnrollTv = (TextView) findViewById(R.id.tv_enroll_count);
            }
            return mEnrollTv;
        }

        public TextView getmRewardMoneyTv() {
            if (isNeedNew(mRewardMoneyTv)) {
                mRewardMoneyTv = (TextView) findViewById(R.id.tv_task_reward_money);
            }
            return mRewardMoneyTv;
        }

        public LinearLayout getmCommentLayout() {
            if (isNeedNew(mCommentLayout)) {
                mCommentLayout = (LinearLayout) findViewById(R.id.layout_comment);
            }
            return mCommentLayout;
        }

        public TextView getmCommentCountTv() {
            if (isNeedNew(mCommentCountTv)) {
                mCommentCountTv = (TextView) findViewById(R.id.tv_comment_count);
            }
            return mCommentCountTv;
        }
    }

}
