/*
 * Lists the ratings a tutor has given per task. Each row shows the task name, the corp, exec and
 * resp scores as three rating bars, and the comment text. getViewHolder inflates
 * ayc_item_tutor_send_comment, and setItem binds a MentorRateBriefInfo and attaches two tap
 * targets, both opening a common activity with the task id under "key-id". The task block opens
 * AycTutorTaskDetailFragment and the team block opens AycTutorSendCommentDetailFragment. Child
 * views are found on first use and cached in the ViewHolder.
 */
package cn.com.jalmevan.ayc.tutor.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.tutor.MentorRateBriefInfo;
import cn.com.jalmevan.ayc.tutor.AycTutorSendCommentDetailFragment;
import cn.com.jalmevan.ayc.tutor.AycTutorTaskDetailFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.model.brand.SchoolHotBean;
import cn.com.jalmevan.utils.JumpUtils;

import java.util.List;

public class AycTutorSendCommentAdapter extends OldBaseRecyclerViewAdapter<AycTutorSendCommentAdapter.ViewHolder, MentorRateBriefInfo> {
    /**
     * Created once from the constructor's context, so rows do not each build an inflater.
     */
    private LayoutInflater layoutInflater;
    /**
     * Cast to Activity inside both click handlers, so this adapter must be constructed with an
     * Activity context or a tap throws ClassCastException.
     */
    private Context context;

    public AycTutorSendCommentAdapter(Context context, List<MentorRateBriefInfo> data) {
        super(context, data);
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.ayc_item_tutor_send_comment, parent, false));
    }

    @Override
    protected void setItem(ViewHolder holder, int position, final MentorRateBriefInfo info) {
        // A null holder or null record leaves the row untouched, including any listeners set by an
        // earlier bind.
        if (holder != null && info != null) {
            // setOnClickListener replaces the previous listener, so a recycled row always opens
            // the task of the record it now shows.
            holder.getmTaskLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // Concatenating with "" turns the task id into a String whatever its declared
                    // type, so an id of 17 is stored as "17".
                    bundle.putString("key-id", "" + info.getTask_id());
                    JumpUtils.toAycCommonActivity((Activity) context, bundle, AycTutorTaskDetailFragment.class.getName());
                }
            });
            setText(holder.getmTaskName(), info.getTask_name());
            // The three scores go to setRating unchanged, with no scaling between the record and
            // the bars.
            holder.getmCropRt().setRating(info.getCorp_score());
            holder.getmExecRt().setRating(info.getExec_score());
            holder.getmRespRt().setRating(info.getResp_score());
            setText(holder.getmCommentContent(), info.getContent());
            // The team block also gets a fresh listener on every bind, replacing the one from the
            // row's previous record.
            holder.getmTeamLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    // getTask_id is passed directly to putString, so it must return a String for
                    // this line to compile.
                    bundle.putString("key-id", info.getTask_id());
                    JumpUtils.toAycCommonActivity((Activity) context, bundle, AycTutorSendCommentDetailFragment.class.getName());
                }
            });
        }
    }

    /**
     * Each getter looks its view up with findViewById only when isNeedNew reports the field needs
     * it, then returns the cached field on later binds.
     */
    public class ViewHolder extends OldBaseRecyclerViewHolder<SchoolHotBean> {
        private LinearLayout mTaskLayout;
        private TextView mTaskName;
        private RatingBar mCropRt;
        private RatingBar mExecRt;
        private RatingBar mRespRt;
        private LinearLayout mTeamLayout;
        private TextView mCommentContent;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public LinearLayout getmTaskLayout() {
            if (isNeedNew(mTaskLayout)) {
                mTaskLayout = (LinearLayout) findViewById(R.id.layout_task);
            }
            return mTaskLayout;
        }

        public TextView getmTaskName() {
            if (isNeedNew(mTaskName)) {
                mTaskName = (TextView) findViewById(R.id.tv_task_name);
            }
            return mTaskName;
        }

        public RatingBar getmCropRt() {
            if (isNeedNew(mCropRt)) {
                mCropRt = (RatingBar) findViewById(R.id.ratingbar_corp);
            }
            return mCropRt;
        }

        public RatingBar getmExecRt() {
            if (isNeedNew(mExecRt)) {
                mExecRt = (RatingBar) findViewById(R.id.ratingbar_exec);
            }
            return mExecRt;
        }

        public RatingBar getmRespRt() {
            if (isNeedNew(mRespRt)) {
                mRespRt = (RatingBar) findViewById(R.id.ratingbar_resp);
            }
            return mRespRt;
        }

        public LinearLayout getmTeamLayout() {
            if (isNeedNew(mTeamLayout)) {
                mTeamLayout = (LinearLayout) findViewById(R.id.layout_team_comment);
            }
            return mTeamLayout;
        }

        public TextView getmCommentContent() {
            if (isNeedNew(mCommentContent)) {
                mCommentContent = (TextView) findViewById(R.id.tv_comment_content);
            }
            return mCommentContent;
        }
    }
}
