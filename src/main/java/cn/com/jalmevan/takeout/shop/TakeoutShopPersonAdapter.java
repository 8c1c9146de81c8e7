/*
 * Binds a ranked list of people into rows showing a rank number, avatar, name, gender icon and
 * level image, plus a message button that opens a chat with that user. The adapter has a single
 * view type. PersonViewHolder looks up each child view lazily through its getters, and bindData
 * restyles every row from its position, so a recycled row carries nothing over from its previous
 * position.
 */
package cn.com.jalmevan.takeout.shop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.takeout.shop.model.ITakeoutPersonBean;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.CircleImageView;

import java.util.List;

public class TakeoutShopPersonAdapter extends BaseRecyclerViewAdapter<ITakeoutPersonBean> {

    /**
     * The context must be an Activity, because the message click casts it to one.
     */
    public TakeoutShopPersonAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    protected BaseRecyclerViewHolder<ITakeoutPersonBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root layout params of the item layout are not applied.
        return new PersonViewHolder(LayoutInflater.from(context).inflate(R.layout.takeout_item_person_rank, null));
    }

    @Override
    protected int getViewType(int position) {
        // Always 0, so every row uses PersonViewHolder.
        return 0;
    }

    private class PersonViewHolder extends BaseRecyclerViewHolder<ITakeoutPersonBean> {

        private TextView mRankTV;
        private CircleImageView mAvatarIV;
        private TextView mUserNameTV;
        private ImageView mGenderIV;
        private ImageView mLevelIV;
        private TextView mMessageTV;

        /**
         * Each getter looks its view up again only when isNeedNew reports that the cached field
         * needs it, and then returns the cached reference.
         */
        public TextView getmRankTV() {
            if (isNeedNew(mRankTV))
                mRankTV = findViewById(R.id.tv_rank);
            return mRankTV;
        }

        public CircleImageView getmAvatarIV() {
            if (isNeedNew(mAvatarIV))
                mAvatarIV = findViewById(R.id.iv_avatar);
            return mAvatarIV;
        }

        public TextView getmUserNameTV() {
            if (isNeedNew(mUserNameTV))
                mUserNameTV = findViewById(R.id.tv_user_name);
            return mUserNameTV;
        }

        public ImageView getmGenderIV() {
            if (isNeedNew(mGenderIV))
                mGenderIV = findViewById(R.id.iv_gender);
            return mGenderIV;
        }

        public ImageView getmLevelIV() {
            if (isNeedNew(mLevelIV))
                mLevelIV = findViewById(R.id.iv_level);
            return mLevelIV;
        }

        public TextView getmMessageTV() {
            if (isNeedNew(mMessageTV))
                mMessageTV = findViewById(R.id.tv_message);
            return mMessageTV;
        }

        public PersonViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(int position, final ITakeoutPersonBean bean) {
            LoadImgUtils.loadImage(getmAvatarIV(), bean.getAvatar());
            // The rank is the adapter position plus one, so the first row reads 1. It follows list
            // order, not a value from the bean.
            getmRankTV().setText(position + 1 + "");
            getmUserNameTV().setText(bean.getName());
            // Only gender 1 gets the man icon; every other value shows the woman icon.
            if (bean.getGender() == 1) {
                getmGenderIV().setImageResource(R.drawable.takeout_icon_man);
            } else {
                getmGenderIV().setImageResource(R.drawable.takeout_icon_woman);
            }
            // An empty level sets the image to transparent, so a recycled view does not keep the
            // previous row's level.
            if (!NoNullUtils.isEmpty(bean.getLevel())) {
                LoadImgUtils.loadImageFitCenter(getmLevelIV(), bean.getLevel(), R.color.transparent);
            } else {
                getmLevelIV().setImageResource(R.color.transparent);
            }
            // The message button is hidden only on the logged-in user's own row, matched by user
            // id.
            if (Constant.isLogin && NoNullUtils.isEqule(bean.getUserId(), Constant.userId)) {
                getmMessageTV().setVisibility(View.GONE);
            } else {
                getmMessageTV().setVisibility(View.VISIBLE);
            }
            //前三名特殊样式
            if (position == 0) {//金黄色
                getmRankTV().setTextColor(Color.parseColor("#ffc000"));
                getmRankTV().setTypeface(Typeface.DEFAULT_BOLD);
                getmRankTV().setTextSize(18);
                getmAvatarIV().setBorderColor(Color.parseColor("#ffc000"));
                getmAvatarIV().setBorderWidth(4);
            } else if (position == 1) {//银色
                getmRankTV().setTextColor(Color.parseColor("#aeb5bb"));
                getmRankTV().setTypeface(Typeface.DEFAULT_BOLD);
                getmRankTV().setTextSize(18);
                getmAvatarIV().setBorderColor(Color.parseColor("#aeb5bb"));
                getmAvatarIV().setBorderWidth(4);
            } else if (position == 2) {//桔色
                getmRankTV().setTextColor(Color.parseColor("#dcbd9d"));
                getmRankTV().setTypeface(Typeface.DEFAULT_BOLD);
                getmRankTV().setTextSize(18);
                getmAvatarIV().setBorderColor(Color.parseColor("#dcbd9d"));
                getmAvatarIV().setBorderWidth(4);
            } else {//其他
                // Every branch sets text color, typeface, size, border color and border width, so
                // the top-three styles do not carry over into recycled rows further down. Change
                // all four branches together.
                getmRankTV().setTextColor(Color.parseColor("#4c4c4c"));
                getmRankTV().setTypeface(Typeface.DEFAULT);
                getmRankTV().setTextSize(13);
                getmAvatarIV().setBorderColor(Color.WHITE);
                getmAvatarIV().setBorderWidth(4);
            }
            getmMessageTV().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the chat for the bean captured at this bind. The listener is replaced
                    // on every bind, so it always matches the row currently shown.
                    JumpUtils.toImChatAcivity((Activity) TakeoutShopPersonAdapter.this.context, bean.getUserId(),0,"104");
                }
            });
        }
    }
}
