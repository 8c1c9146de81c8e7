/*
 * Lists the ratings a student has sent, one ayc_item_send_comment row each, with three star
 * scores, the comment text and the task title. The base adapter gets a holder from getViewHolder
 * and fills it in setItem. The holder looks each child view up on first use and caches it. Tapping
 * the row's detail area opens AycNewStudentTaskDetailFragment through JumpUtils, with the task id
 * under "key-id".
 */
package cn.com.jalmevan.ayc.student.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.AycCommonActivity;
import cn.com.jalmevan.ayc.model.StudentSentRateInfo;
import cn.com.jalmevan.ayc.student.AycNewStudentTaskDetailFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.utils.JumpUtils;

import java.util.List;

public class AycSendCommentAdapter extends OldBaseRecyclerViewAdapter<AycSendCommentAdapter.ViewHolder, StudentSentRateInfo> {
    public AycSendCommentAdapter(Context context, List<StudentSentRateInfo> datas) {
        super(context, datas);
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        // The row is inflated against the parent with attachToRoot false, so it gets RecyclerView
        // layout params and leaves attaching to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.ayc_item_send_comment, parent, false));
    }

    @Override
    protected void setItem(ViewHolder holder, int position, final StudentSentRateInfo studentSentRateInfo) {
        // A null holder or null item skips binding, leaving the row's previous content in place.
        if (holder == null || studentSentRateInfo == null)
            return;
        // The attitude, ability and difficulty scores go, in that order, to the bars named corp,
        // exec and resp.
        holder.getRatingBarCorp().setRating(studentSentRateInfo.getAttitude_score());
        holder.getRatingBarExec().setRating(studentSentRateInfo.getAbility_score());
        holder.getRatingBarResp().setRating(studentSentRateInfo.getDifficulty_score());
        setText(holder.getTvContent(), studentSentRateInfo.getContent());
        setText(holder.getTvProductName(), studentSentRateInfo.getTask_title());

        // The listener is replaced on every bind, so a tap uses the studentSentRateInfo captured
        // in this call.
        holder.getRlDetail().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The task id is concatenated into a string because the Bundle entry is stored
                // with putString.
                bundle.putString("key-id", studentSentRateInfo.getTask_id() + "");
                // The cast requires the adapter to be built with an AycCommonActivity as its
                // context; otherwise the tap throws ClassCastException.
                JumpUtils.toAycCommonActivity((AycCommonActivity) context, bundle, AycNewStudentTaskDetailFragment.class.getName());
            }
        });

    }

    /**
     * Each getter finds its view on first use when isNeedNew reports that the field needs it, and
     * afterwards returns the cached reference.
     */
    public class ViewHolder extends OldBaseRecyclerViewHolder<StudentSentRateInfo> {
        private RelativeLayout rlDetail;//所有点击
        private RatingBar ratingBarCorp;//态度
        private RatingBar ratingBarExec;//能力
        private RatingBar ratingBarResp;//难度
        private TextView tvContent;//内容
        private TextView tvProductName;


        public ViewHolder(View itemView) {
            super(itemView);

        }

        public RelativeLayout getRlDetail() {
            if (isNeedNew(rlDetail)) {
                rlDetail = (RelativeLayout) findViewById(R.id.rl_detail);
            }
            return rlDetail;
        }

        public RatingBar getRatingBarCorp() {
            if (isNeedNew(ratingBarCorp)) {
                ratingBarCorp = (RatingBar) itemView.findViewById(R.id.ratingbar_corp);
            }
            return ratingBarCorp;
        }

        public RatingBar getRatingBarExec() {
            if (isNeedNew(ratingBarExec)) {
                ratingBarExec = (RatingBar) itemView.findViewById(R.id.ratingbar_exec);
            }
            return ratingBarExec;
        }

        public RatingBar getRatingBarResp() {
            if (isNeedNew(ratingBarResp)) {
                ratingBarResp = (RatingBar) itemView.findViewById(R.id.ratingbar_resp);
            }
            return ratingBarResp;
        }

        public TextView getTvContent() {
            if (isNeedNew(tvContent)) {
                tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            }
            return tvContent;
        }


        public TextView getTvProductName() {
            if (isNeedNew(tvProductName)) {
                tvProductName = (TextView) itemView.findViewById(R.id.tv_product_name);
            }
            return tvProductName;
        }

    }
}
