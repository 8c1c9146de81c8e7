/*
 * Binds a list of ITakeoutPersonBean entries into rows showing avatar, time, name, gender icon,
 * level badge and a message button. The base adapter asks getViewHolder for holders and
 * getViewType for the row type. Each PersonViewHolder looks up its child views lazily through
 * getters, and bindData fills them for one position. Every branch in bindData resets the view
 * state it touches, so a recycled row carries nothing over from its previous bean.
 */
package cn.com.jalmevan.takeout.shop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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

public class TakeoutCommentZanPersonAdapter extends BaseRecyclerViewAdapter<ITakeoutPersonBean> {
    /**
     * The raw list goes straight to the base adapter, and its elements are read back as
     * ITakeoutPersonBean.
     */
    public TakeoutCommentZanPersonAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    protected BaseRecyclerViewHolder<ITakeoutPersonBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new PersonViewHolder(LayoutInflater.from(context).inflate(R.layout.takeout_item_person_zan, null));
    }

    @Override
    protected int getViewType(int position) {
        // Every position reports the same type, so all rows share one PersonViewHolder layout.
        return 0;
    }

    private class PersonViewHolder extends BaseRecyclerViewHolder<ITakeoutPersonBean> {

        /**
         * Child views are cached in these fields after the first lookup through the getters below.
         */
        private TextView mTimeTV;
        private CircleImageView mAvatarIV;
        private TextView mUserNameTV;
        private ImageView mGenderIV;
        private ImageView mLevelIV;
        private TextView mMessageTV;

        public TextView getmTimeTV() {
            // The view is found by id only when isNeedNew approves; otherwise the cached reference
            // is returned.
            if (isNeedNew(mTimeTV)) {
                mTimeTV = (TextView) findViewById(R.id.tv_time);
            }
            return mTimeTV;
        }

        public CircleImageView getmAvatarIV() {
            if (isNeedNew(mAvatarIV)) {
                mAvatarIV = (CircleImageView) findViewById(R.id.iv_avatar);
            }
            return mAvatarIV;
        }

        public TextView getmUserNameTV() {
            if (isNeedNew(mUserNameTV)) {
                mUserNameTV = (TextView) findViewById(R.id.tv_user_name);
            }
            return mUserNameTV;
        }

        public ImageView getmGenderIV() {
            if (isNeedNew(mGenderIV)) {
                mGenderIV = (ImageView) findViewById(R.id.iv_gender);
            }
            return mGenderIV;
        }

        public ImageView getmLevelIV() {
            if (isNeedNew(mLevelIV)) {
                mLevelIV = (ImageView) findViewById(R.id.iv_level);
            }
            return mLevelIV;
        }

        public TextView getmMessageTV() {
            if (isNeedNew(mMessageTV)) {
                mMessageTV = (TextView) findViewById(R.id.tv_message);
            }
            return mMessageTV;
        }

        public PersonViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(final int position , final ITakeoutPersonBean bean) {
            LoadImgUtils.loadImage(getmAvatarIV(), bean.getAvatar());
            getmTimeTV().setText(bean.getTime());
            getmUserNameTV().setText(bean.getName());
            // Only gender code 1 shows the man icon; any other value, including 0, shows the woman
            // icon.
            if (bean.getGender() == 1) {
                getmGenderIV().setImageResource(R.drawable.takeout_icon_man);
            } else {
                getmGenderIV().setImageResource(R.drawable.takeout_icon_woman);
            }
            // An empty level clears the badge to transparent instead of leaving a recycled row's
            // old image.
            if (!NoNullUtils.isEmpty(bean.getLevel())) {
                LoadImgUtils.loadImageFitCenter(getmLevelIV(), bean.getLevel(), R.color.transparent);
            } else {
                getmLevelIV().setImageResource(R.color.transparent);
            }
            // The message button is hidden only on the logged-in user's own row, so nobody
            // messages themselves.
            if(Constant.isLogin && NoNullUtils.isEqule(bean.getUserId(), Constant.userId)){
                getmMessageTV().setVisibility(View.GONE);
            }else {
                getmMessageTV().setVisibility(View.VISIBLE);
            }
            //1.金色    2.银色   3.古铜色
            if(position==0){
                // Positions 0 to 2 get distinct border colours, and every row sets width 4, so
                // recycled rows never keep a ranking border.
                getmAvatarIV().setBorderColor(Color.parseColor("#ffc000"));
                getmAvatarIV().setBorderWidth(4);
            }else if(position==1){
                getmAvatarIV().setBorderColor(Color.parseColor("#aeb5bb"));
                getmAvatarIV().setBorderWidth(4);
            }else if(position==2){
                getmAvatarIV().setBorderColor(Color.parseColor("#dcbd9d"));
                getmAvatarIV().setBorderWidth(4);
            }else{
                getmAvatarIV().setBorderColor(Color.WHITE);
                getmAvatarIV().setBorderWidth(4);
            }
            // The listener is replaced on each bind, so it always captures the current row's bean.
            getmMessageTV().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter's context is cast to Activity, so the adapter must be built with
                    // an Activity context.
                    JumpUtils.toImChatAcivity((Activity) TakeoutCommentZanPersonAdapter.this.context,bean.getUserId(),0,"104");
                }
            });
        }
    }
}
