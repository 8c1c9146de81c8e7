/*
 * Binds a list of MentorRateInfo ratings into rows inflated from ayc_item_receive_comment. Each
 * row shows the student score, three star ratings, the comment text, the task title and the rating
 * mentor's name, position, company and avatar. The base adapter gets a holder from getViewHolder
 * and then calls setItem with the item for that position. The holder's getters look each child
 * view up on first use and keep it in a field. Tapping the row's detail area opens
 * AycNewStudentTaskDetailFragment through JumpUtils, with the task id under "key-id".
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
import cn.com.jalmevan.ayc.model.user.MentorBriefInfo;
import cn.com.jalmevan.ayc.model.user.MentorRateInfo;
import cn.com.jalmevan.ayc.student.AycNewStudentTaskDetailFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AycReceiveCommentAdapter extends OldBaseRecyclerViewAdapter<AycReceiveCommentAdapter.ViewHolder, MentorRateInfo> {
    public AycReceiveCommentAdapter(Context context, List<MentorRateInfo> datas) {
        super(context, datas);
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row layout params from
        // the RecyclerView and leaves attaching to the RecyclerView itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.ayc_item_receive_comment, parent, false));
    }

    @Override
    protected void setItem(ViewHolder holder, int position, final MentorRateInfo mentorRateInfo) {
        // A null holder or null rating skips binding entirely, so the row keeps whatever it showed
        // for its previous item.
        if (holder == null || mentorRateInfo == null) {
            return;
        }

        // Concatenating with an empty string turns the numeric score into its string form for
        // setText.
        setText(holder.getTvScore(), mentorRateInfo.getStudent_score() + "");
        // The three sub-scores go to their bars unscaled, in the order corp, exec, resp.
        holder.getRatingBarCorp().setRating(mentorRateInfo.getCorp_score());
        holder.getRatingBarExec().setRating(mentorRateInfo.getExec_score());
        holder.getRatingBarResp().setRating(mentorRateInfo.getResp_score());
        setText(holder.getTvContent(), mentorRateInfo.getContent());

        // The task and its mentor are dereferenced with no null check, so every rating here must
        // carry a task with a mentor.
        MentorBriefInfo mentor = mentorRateInfo.getTask().getMentor();
        setText(holder.getTvName(), mentor.getName());
        setText(holder.getTvProductName(), mentorRateInfo.getTask().getTitle());
        // Position and company are joined with a slash: a position of "Manager" gives "Manager/"
        // followed by the company name.
        setText(holder.getTvPosition(), mentor.getPosition() + "/" + mentor.getCompanyName());
        LoadImgUtils.loadImage(holder.getImgPhoto(), mentor.getAvatar());
        // A new listener is set on each bind and replaces the one from the row's previous item, so
        // a tap always uses the mentorRateInfo captured as final in this call.
        holder.getRlDetail().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("key-id", mentorRateInfo.getTask().getId());
                // The cast requires the adapter's context to be an AycCommonActivity; any other
                // context makes the tap throw ClassCastException. The target fragment is passed by
                // class name.
                JumpUtils.toAycCommonActivity((AycCommonActivity) context, bundle, AycNewStudentTaskDetailFragment.class.getName());
            }
        });

    }

    /**
     * Holds one row's views. Each getter runs findViewById only when isNeedNew reports that its
     * cached field needs filling, and otherwise returns the cached view.
     */
    public class ViewHolder extends OldBaseRecyclerViewHolder<MentorRateInfo> {
        private RelativeLayout rlDetail;//所有点击
        private SimpleDraweeView imgPhoto;//头像
        private RatingBar ratingBarCorp;
        private RatingBar ratingBarExec;
        private RatingBar ratingBarResp;
        private TextView tvContent;//内容
        private TextView tvName;//姓名
        private TextView tvProductName;
        private TextView tvPosition;//身份
        private TextView tvScore;//评论分数

        public ViewHolder(View itemView) {
            super(itemView);

        }

        public RelativeLayout getRlDetail() {
            if (isNeedNew(rlDetail)) {
                rlDetail = (RelativeLayout) findViewById(R.id.rl_detail);
            }
            return rlDetail;
        }

        public SimpleDraweeView getImgPhoto() {
            if (isNeedNew(imgPhoto)) {
                imgPhoto = (SimpleDraweeView) itemView.findViewById(R.id.img_photo);
            }
            return imgPhoto;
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


        public TextView getTvName() {
            if (isNeedNew(tvName)) {
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
            }
            return tvName;
        }

        public TextView getTvPosition() {
            if (isNeedNew(tvPosition)) {
                tvPosition = (TextView) itemView.findViewById(R.id.tv_position);
            }
            return tvPosition;
        }

        public TextView getTvProductName() {
            if (isNeedNew(tvProductName)) {
                tvProductName = (TextView) itemView.findViewById(R.id.tv_product_name);
            }
            return tvProductName;
        }

        public TextView getTvScore() {
            if (isNeedNew(tvScore)) {
                tvScore = (TextView) itemView.findViewById(R.id.tv_score);
            }
            return tvScore;
        }
    }
}
