/*
 * Binds StudentBriefInfo entries into ayc_item_signup_student rows. Each row shows an avatar,
 * name, sex icon, school, level icon and three badges whose visibility follows the student's
 * flags. setItem writes every view of the holder on each bind, and the holder's getters look each
 * view up once and cache it.
 */
package cn.com.jalmevan.ayc.student.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.ayc.model.user.StudentBriefInfo;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.utils.LoadImgUtils;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class AycSignUpAdapter extends OldBaseRecyclerViewAdapter<AycSignUpAdapter.StudentHolder, StudentBriefInfo> {
    public AycSignUpAdapter(Context context, List<StudentBriefInfo> datas) {
        super(context, datas);
    }

    @Override
    protected StudentHolder getViewHolder(Context context, ViewGroup parent, int viewType) {

        // With a null root, the row's own layout_* attributes are not turned into layout params.
        // The RecyclerView supplies default params when it attaches the row.
        return new StudentHolder(View.inflate(context, R.layout.ayc_item_signup_student, null));
    }

    @Override
    protected void setItem(StudentHolder student, int position, StudentBriefInfo studentBriefInfo) {
        // A null holder or null student leaves the row unbound.
        if (student == null || studentBriefInfo == null) {
            return;
        }
        LoadImgUtils.loadImage(student.getIvUserHead(), studentBriefInfo.getAvatar());
        setText(student.getTvName(), studentBriefInfo.getName());
        // Sex is expressed only through the selected state: selected for a boy and unselected
        // otherwise. Any difference in look comes from the image's state-dependent drawable.
        student.getIvSex().setSelected(studentBriefInfo.isBoy());
        // The badge visibilities follow isAuth, isJdy and isTdg through setVisable.
        setVisable(student.getIvUserAuth(), studentBriefInfo.isAuth());
        setText(student.getTvSchoolName(), studentBriefInfo.getSchool());
        setVisable(student.getIvUserTag(), studentBriefInfo.isJdy());
        setVisable(student.getIvTdgTag(), studentBriefInfo.isTdg());
        // getLevelImage supplies a drawable resource id. It is set on every bind, so a recycled
        // row does not keep another student's level icon.
        student.getIvUserLevel().setImageResource(studentBriefInfo.getLevelImage());
    }


    /**
     * Holder for one student row; each getter caches its view after the findViewById call that
     * isNeedNew allows.
     */
    public class StudentHolder extends OldBaseRecyclerViewHolder<StudentBriefInfo> {
        private SimpleDraweeView ivUserHead;
        private ImageView ivUserAuth;
        private ImageView ivSex;
        private TextView tvName;
        private ImageView ivUserTag;
        private ImageView ivTdgTag;
        private ImageView ivUserLevel;
        private TextView tvSchoolName;

        public StudentHolder(View view) {
            super(view);
        }


        public SimpleDraweeView getIvUserHead() {
            if (isNeedNew(ivUserHead)) {
                ivUserHead = (SimpleDraweeView) findViewById(R.id.ivUserHead);
            }
            return ivUserHead;
        }

        public ImageView getIvUserAuth() {
            if (isNeedNew(ivUserAuth)) {
                ivUserAuth = (ImageView) findViewById(R.id.ivUserAuth);
            }
            return ivUserAuth;
        }

        public ImageView getIvSex() {
            if (isNeedNew(ivSex)) {
                ivSex = (ImageView) findViewById(R.id.ivSex);
            }
            return ivSex;
        }

        public ImageView getIvUserTag() {
            if (isNeedNew(ivUserTag)) {
                ivUserTag = (ImageView) findViewById(R.id.ivUserTag);
            }
            return ivUserTag;
        }

        public ImageView getIvUserLevel() {
            if (isNeedNew(ivUserLevel)) {
                ivUserLevel = (ImageView) findViewById(R.id.ivUserLevel);
            }
            return ivUserLevel;
        }

        public TextView getTvName() {
            if (isNeedNew(tvName)) {
                tvName = (TextView) findViewById(R.id.tvName);
            }
            return tvName;
        }


        public TextView getTvSchoolName() {
            if (isNeedNew(tvSchoolName)) {
                tvSchoolName = (TextView) findViewById(R.id.tvSchoolName);
            }
            return tvSchoolName;
        }

        public ImageView getIvTdgTag() {
            if (isNeedNew(ivTdgTag)) {
                ivTdgTag = (ImageView) findViewById(R.id.ivTdgTag);
            }
            return ivTdgTag;
        }
    }
}
