/*
 * Row holder for a club in the my-club list. bindData fills the logo, name, school and two
 * counters from a ChannelInfoBean. It reaches each view through a getter that finds the view by id
 * when isNeedNew asks for it and caches it in a field. Code should call the getters rather than
 * read the fields, because a field stays null until its getter has run.
 */
package cn.com.jalmevan.community.vp.club.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;

public class ClubMyClubViewHolder extends BaseRecyclerViewHolder<ChannelInfoBean> {
    private Context context;
    private ImageView mClubLogoIV;
    private TextView mClubNameTV;
    private TextView mClubPostCountTV;
    private TextView mClubSchoolTV;
    private TextView mClubNewPostCountTV;
    
    public ClubMyClubViewHolder(Context itemView, View convertView) {
        super(convertView);
        context = itemView;
    }

    public ImageView getmClubLogoIV() {
        if (isNeedNew(mClubLogoIV)) {
            mClubLogoIV = findViewById(R.id.iv_club_logo);
        }
        return mClubLogoIV;
    }

    public TextView getmClubNameTV() {
        if (isNeedNew(mClubNameTV)) {
            mClubNameTV = findViewById(R.id.tv_club_name);
        }
        return mClubNameTV;
    }

    public TextView getmClubPostCountTV() {
        if (isNeedNew(mClubPostCountTV)) {
            mClubPostCountTV = findViewById(R.id.tv_club_post_count);
        }
        return mClubPostCountTV;
    }

    public TextView getmClubSchoolTV() {
        if (isNeedNew(mClubSchoolTV)) {
            mClubSchoolTV = findViewById(R.id.tv_club_school_name);
        }
        return mClubSchoolTV;
    }

    public TextView getmClubNewPostCountTV() {
        if (isNeedNew(mClubNewPostCountTV)) {
            mClubNewPostCountTV = findViewById(R.id.tv_club_new_post_count);
        }
        return mClubNewPostCountTV;
    }

    /**
     * Every view is set on each bind, so a recycled row carries nothing over from the club it
     * showed before.
     */
    @Override
    protected void bindData(int position, ChannelInfoBean bean) {

        LoadImgUtils.loadImgbreviaryMulti(getmClubLogoIV(), bean.getAvatar());
        NoNullUtils.setText(getmClubNameTV(), bean.getName());
        NoNullUtils.setText(getmClubSchoolTV(), bean.getClubSchoolName());
        NoNullUtils.setText(getmClubPostCountTV(), "" + bean.getNewPublishcCt());
        NoNullUtils.setText(getmClubNewPostCountTV(), "" + bean.getNewPublishcCt());
        
    }
    
    
}
