/*
 * Shows the per-student scores inside one tutor rating. Each row has the student's avatar, name,
 * school, level image and badge icons, plus the score the record holds. getViewHolder inflates
 * ayc_item_tutor_send_comment_detail, and setItem binds a MentorRateStudentInfo. The student block
 * is filled only when the record has a student, while the score is written for every record. The
 * ViewHolder looks child views up on first use and keeps them in fields.
 */
package cn.com.jalmevan.ayc.tutor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.tutor.MentorRateStudentInfo;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.model.brand.SchoolHotBean;
import cn.com.jalmevan.utils.LoadImgUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AycTutorSendCommentDetailAdapter extends OldBaseRecyclerViewAdapter<AycTutorSendCommentDetailAdapter.ViewHolder, MentorRateStudentInfo> {
    /**
     * Built once from the constructor's context and reused by every getViewHolder call.
     */
    private LayoutInflater layoutInflater;
    private Context context;

    public AycTutorSendCommentDetailAdapter(Context context, List<MentorRateStudentInfo> data) {
        super(context, data);
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        // attachToRoot false lets the RecyclerView attach the row itself, while the parent still
        // supplies the layout params.
        return new ViewHolder(layoutInflater.inflate(R.layout.ayc_item_tutor_send_comment_detail, parent, false));
    }

    @Override
    protected void setItem(ViewHolder holder, int position, final MentorRateStudentInfo info) {
        // A null holder or null record is skipped and the row keeps whatever it showed before.
        if (holder != null && info != null) {
            // Student fields are read only inside this check, so a record without a student still
            // gets its score written below.
            if (info.getStudent() != null) {
                LoadImgUtils.loadImage(holder.getmUserIconImg(), info.getStudent().getAvatar());
                // GONE removes a hidden badge from the layout, and setting both branches resets
                // any recycled row.
                holder.getmAuthImg().setVisibility(info.getStudent().isAuth() ? View.VISIBLE : View.GONE);
                setText(holder.getmUserNameTv(), info.getStudent().getName());
                setText(holder.getmSchoolTv(), info.getStudent().getSchool());
                // getLevelImage must be a drawable resource id, because it goes straight to
                // setImageResource.
                holder.getmGradeImg().setImageResource(info.getStudent().getLevelImage());
                holder.getmSenderImg().setVisibility(info.getStudent().isJdy() ? View.VISIBLE : View.GONE);
                holder.getmEarthImg().setVisibility(info.getStudent().isTdg() ? View.VISIBLE : View.GONE);
                // Only the exact string "1" picks icon_sender_man. Any other value gives
                // icon_sender_women, and a null gender cannot throw because the constant is on the
                // left of equals.
                holder.getmGenderImg().setImageResource("1".equals(info.getStudent().getGender()) ? R.drawable.icon_sender_man : R.drawable.icon_sender_women);
            }
            // Concatenating with "" gives the score's standard string form, so an int score of 8
            // reads "8".
            setText(holder.getmScoreTv(), "" + info.getScore());
        }
    }

    /**
     * Child views are resolved lazily: each getter runs findViewById only when isNeedNew says its
     * field needs filling, then keeps returning the cached view.
     */
    public class ViewHolder extends OldBaseRecyclerViewHolder<SchoolHotBean> {
        private SimpleDraweeView mUserIconImg;
        private ImageView mAuthImg;
        private ImageView mGradeImg;
        private ImageView mGenderImg;
        private ImageView mSenderImg;
        private ImageView mEarthImg;
        private TextView mUserNameTv;
        private TextView mScoreTv;
        private TextView mUserSchoolTv;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The avatar is a SimpleDraweeView, which is the view type LoadImgUtils.loadImage receives
         * in setItem.
         */
        public SimpleDraweeView getmUserIconImg() {
            if (isNeedNew(mUserIconImg)) {
                mUserIconImg = (SimpleDraweeView) findViewById(R.id.img_user_icon);
            }
            return mUserIconImg;
        }

        public ImageView getmAuthImg() {
            if (isNeedNew(mAuthImg)) {
                mAuthImg = (ImageView) findViewById(R.id.img_auth);
            }
            return mAuthImg;
        }

        public ImageView getmGradeImg() {
            if (isNeedNew(mGradeImg)) {
                mGradeImg = (ImageView) findViewById(R.id.img_grade);
            }
            return mGradeImg;
        }

        public ImageView getmGenderImg() {
            if (isNeedNew(mGenderImg)) {
                mGenderImg = (ImageView) findViewById(R.id.img_gender);
            }
            return mGenderImg;
        }

        public ImageView getmSenderImg() {
            if (isNeedNew(mSenderImg)) {
                mSenderImg = (ImageView) findViewById(R.id.img_sender);
            }
            return mSenderImg;
        }

        public ImageView getmEarthImg() {
            if (isNeedNew(mEarthImg)) {
                // setItem shows or hides this view by the student's isTdg flag.
                mEarthImg = (ImageView) findViewById(R.id.img_earthtemple);
            }
            return mEarthImg;
        }

        public TextView getmUserNameTv() {
            if (isNeedNew(mUserNameTv)) {
                mUserNameTv = (TextView) findViewById(R.id.tv_user_name);
            }
            return mUserNameTv;
        }

        public TextView getmScoreTv() {
            if (isNeedNew(mScoreTv)) {
                mScoreTv = (TextView) findViewById(R.id.tv_score);
            }
            return mScoreTv;
        }

        public TextView getmSchoolTv() {
            if (isNeedNew(mUserSchoolTv)) {
                mUserSchoolTv = (TextView) findViewById(R.id.tv_score);
            }
            return mUserSchoolTv;
        }
    }
}
