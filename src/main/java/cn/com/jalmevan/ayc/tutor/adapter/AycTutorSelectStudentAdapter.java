/*
 * Fills each row of a student picker with the avatar, name, school text, level image, badge icons
 * and a radio-style image showing whether the record is marked selected. getViewHolder inflates
 * ayc_item_tutor_select_student, and setItem binds one StudentBriefInfo to it. The ViewHolder
 * finds child views on demand and caches them. No click handling is set here, so the selection
 * image only reflects isSelect as it stood when the row was bound, and the row must be rebound
 * after that flag changes.
 */
package cn.com.jalmevan.ayc.tutor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.user.StudentBriefInfo;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.model.brand.SchoolHotBean;
import cn.com.jalmevan.utils.LoadImgUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AycTutorSelectStudentAdapter extends OldBaseRecyclerViewAdapter<AycTutorSelectStudentAdapter.ViewHolder, StudentBriefInfo> {
    /**
     * Built once in the constructor and reused for every inflated row.
     */
    private LayoutInflater layoutInflater;
    private Context context;

    public AycTutorSelectStudentAdapter(Context context, List<StudentBriefInfo> data) {
        super(context, data);
        layoutInflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        // attachToRoot false hands the row to the RecyclerView to attach, while keeping the
        // parent's layout params.
        return new ViewHolder(layoutInflater.inflate(R.layout.ayc_item_tutor_select_student, parent, false));
    }

    @Override
    protected void setItem(ViewHolder holder, int position, final StudentBriefInfo info) {
        // A null holder or null record is skipped without touching the row.
        if (holder != null && info != null) {
            LoadImgUtils.loadImage(holder.getmUserIconImg(), info.getAvatar());
            // Every visibility and image set below has both branches covered, so a recycled row
            // never keeps a badge or check mark from the student it showed before.
            holder.getmAuthImg().setVisibility(info.isAuth() ? View.VISIBLE : View.GONE);
            setText(holder.getmUserNameTv(), info.getName());
            setText(holder.getmSchoolTv(), info.getSchool());
            // getLevelImage must return a drawable resource id, since it goes directly to
            // setImageResource.
            holder.getmGradeImg().setImageResource(info.getLevelImage());
            holder.getmSenderImg().setVisibility(info.isJdy() ? View.VISIBLE : View.GONE);
            holder.getmEarthImg().setVisibility(info.isTdg() ? View.VISIBLE : View.GONE);
            // Only the exact string "1" shows icon_sender_man, and any other value, null included,
            // shows icon_sender_women without throwing.
            holder.getmGenderImg().setImageResource("1".equals(info.getGender()) ? R.drawable.icon_sender_man : R.drawable.icon_sender_women);
            // When isSelect is true the row shows breakfast_radiobutton_checked, and otherwise the
            // unchecked drawable. Changing the mark means changing the record's flag and then
            // rebinding this position.
            holder.getmSelectImg().setImageResource(info.isSelect() ? R.drawable.breakfast_radiobutton_checked : R.drawable.breakfast_radiobutton_unchecked);
        }
    }

    /**
     * Child views are found lazily: each getter calls findViewById only when isNeedNew says its
     * field needs filling, and otherwise returns the cached view.
     */
    public class ViewHolder extends OldBaseRecyclerViewHolder<SchoolHotBean> {
        private SimpleDraweeView mUserIconImg;
        private ImageView mAuthImg;
        private ImageView mGradeImg;
        private ImageView mGenderImg;
        private ImageView mSenderImg;
        private ImageView mEarthImg;
        private TextView mUserNameTv;
        private TextView mUserSchoolTv;
        private ImageView mSelectImg;

        public ViewHolder(View itemView) {
            super(itemView);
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

        /**
         * setItem writes the school string into the view this getter returns, which is looked up
         * by R.id.tv_score.
         */
        public TextView getmSchoolTv() {
            if (isNeedNew(mUserSchoolTv)) {
                mUserSchoolTv = (TextView) findViewById(R.id.tv_score);
            }
            return mUserSchoolTv;
        }

        public ImageView getmSelectImg() {
            if (isNeedNew(mSelectImg)) {
                mSelectImg = (ImageView) findViewById(R.id.img_select);
            }
            return mSelectImg;
        }
    }
}
