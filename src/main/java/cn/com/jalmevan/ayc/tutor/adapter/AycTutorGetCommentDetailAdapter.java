/*
 * Binds each student rating record to one list row. A row shows three rating bars for the
 * attitude, ability and difficulty scores, the comment text and the creation date. When the record
 * carries a student, it also shows that student's avatar, name and badge icons. The base adapter
 * calls getViewHolder to inflate a row and setItem to fill it, and the ViewHolder finds each child
 * view on first request and keeps it in a field. Tapping the avatar or the name opens a common
 * activity hosting AycBlogFragment, with the student id passed under "key-string".
 */
package cn.com.jalmevan.ayc.tutor.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.tutor.StudentRateMentorInfo;
import cn.com.jalmevan.ayc.student.AycBlogFragment;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.model.brand.SchoolHotBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.TimeUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AycTutorGetCommentDetailAdapter extends OldBaseRecyclerViewAdapter<AycTutorGetCommentDetailAdapter.ViewHolder, StudentRateMentorInfo> {
    /**
     * Created once from the constructor's context, so each getViewHolder call reuses it instead of
     * calling LayoutInflater.from per row.
     */
    private LayoutInflater layoutInflater;
    /**
     * Kept for the click handlers, which cast it to Activity, so the adapter must be built with an
     * Activity context or a tap throws ClassCastException.
     */
    private Context context;

    public AycTutorGetCommentDetailAdapter(Context context, List<StudentRateMentorInfo> data) {
        super(context, data);
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false gives the row the parent's layout params without
        // adding it to the parent, because the RecyclerView adds the row itself.
        return new ViewHolder(layoutInflater.inflate(R.layout.ayc_item_tutor_get_comment_detail, parent, false));
    }

    @Override
    protected void setItem(ViewHolder holder, int position, final StudentRateMentorInfo info) {
        // A null holder or null record leaves the row exactly as it was.
        if (holder != null && info != null) {
            // Each score is passed to setRating unchanged, with no scaling between the record and
            // the bar.
            holder.getmMannerRt().setRating(info.getAttitude_score());
            holder.getmPowerRt().setRating(info.getAbility_score());
            holder.getmDifficultyRt().setRating(info.getDifficulty_score());
            setText(holder.getmCommentContent(), info.getContent());
            // Student fields are read only inside this check, so a record without a student still
            // shows its ratings, comment text and date.
            if (info.getStudent() != null) {
                LoadImgUtils.loadImage(holder.getmUserIconImg(), info.getStudent().getAvatar());
                holder.getmUserIconImg().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // Concatenating with "" turns the id into a String whatever its declared
                        // type, so an id of 42 is stored as "42".
                        bundle.putString("key-string", "" + info.getStudent().getId());
                        JumpUtils.toAycCommonActivity((Activity) context, bundle, AycBlogFragment.class.getName());
                    }
                });
                // The name label opens the same page as the avatar, with an identical bundle.
                holder.getmUserNameTv().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("key-string", "" + info.getStudent().getId());
                        JumpUtils.toAycCommonActivity((Activity) context, bundle, AycBlogFragment.class.getName());
                    }
                });
                // GONE rather than INVISIBLE lets the row close the gap left by a hidden badge,
                // and setting both branches resets a recycled row.
                holder.getmAuthImg().setVisibility(info.getStudent().isAuth() ? View.VISIBLE : View.GONE);
                setText(holder.getmUserNameTv(), info.getStudent().getName());
                // getLevelImage is handed straight to setImageResource, so it must return a
                // drawable resource id.
                holder.getmGradeImg().setImageResource(info.getStudent().getLevelImage());
                holder.getmSenderImg().setVisibility(info.getStudent().isJdy() ? View.VISIBLE : View.GONE);
                holder.getmEarthImg().setVisibility(info.getStudent().isTdg() ? View.VISIBLE : View.GONE);
                // Only the exact string "1" picks icon_sender_man, while "0", "2", an empty string
                // or null all give icon_sender_women. Because the constant sits on the left of
                // equals, a null gender does not throw.
                holder.getmGenderImg().setImageResource("1".equals(info.getStudent().getGender()) ? R.drawable.icon_sender_man : R.drawable.icon_sender_women);
            }
            // The date is shown for every record, with or without a student. If getCreate_at
            // returns text, that text must parse as a long or Long.valueOf throws
            // NumberFormatException while binding.
            setText(holder.getmUserDateTv(), TimeUtils.getStrDate(Long.valueOf(info.getCreate_at()), TimeUtils.YEAR_FORMAT));
        }
    }

    /**
     * Each getter looks its view up with findViewById only when isNeedNew reports the cached field
     * needs it, then returns the field, so later binds of the same row skip the lookup.
     */
    public class ViewHolder extends OldBaseRecyclerViewHolder<SchoolHotBean> {
        private RatingBar mMannerRt;
        private RatingBar mPowerRt;
        private RatingBar mDifficultyRt;
        private TextView mCommentContent;
        private SimpleDraweeView mUserIconImg;
        private ImageView mAuthImg;
        private ImageView mGradeImg;
        private ImageView mGenderImg;
        private ImageView mSenderImg;
        private ImageView mEarthImg;
        private TextView mUserNameTv;
        private TextView mUserDateTv;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public RatingBar getmMannerRt() {
            if (isNeedNew(mMannerRt)) {
                mMannerRt = (RatingBar) findViewById(R.id.ratingbar_manner);
            }
            return mMannerRt;
        }

        public RatingBar getmPowerRt() {
            if (isNeedNew(mPowerRt)) {
                mPowerRt = (RatingBar) findViewById(R.id.ratingbar_power);
            }
            return mPowerRt;
        }

        public RatingBar getmDifficultyRt() {
            if (isNeedNew(mDifficultyRt)) {
                mDifficultyRt = (RatingBar) findViewById(R.id.ratingbar_difficulty);
            }
            return mDifficultyRt;
        }

        public TextView getmCommentContent() {
            if (isNeedNew(mCommentContent)) {
                mCommentContent = (TextView) findViewById(R.id.tv_comment_content);
            }
            return mCommentContent;
        }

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

        public TextView getmUserDateTv() {
            if (isNeedNew(mUserDateTv)) {
                mUserDateTv = (TextView) findViewById(R.id.tv_comment_date);
            }
            return mUserDateTv;
        }
    }
}
