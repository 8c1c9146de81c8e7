/*
 * Fills each featured-club row with the club's name, school name and logo from a ChannelInfoBean.
 * It uses the generic ViewHolder's id-based lookups, and every row uses the single star-club
 * layout passed to the super constructor. The name and school go in as plain text, with no keyword
 * highlighting.
 */
package cn.com.jalmevan.community.vp.club.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.community.newVersion.model.ChannelInfoBean;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

/**
 * 精品社团
 */
public class ClubStarClubListAdapter extends CommonAdapter<ChannelInfoBean> {
    public ClubStarClubListAdapter(Context context, List<ChannelInfoBean> datas) {
        super(context, R.layout.club_item_star_club, datas);
    }

    @Override
    public void convert(ViewHolder holder, ChannelInfoBean bean) {

        holder.setText(R.id.tv_club_name,bean.getName());
        holder.setText(R.id.tv_club_school_name,bean.getClubSchoolName());
        LoadImgUtils.loadImgbreviaryMulti((ImageView) holder.getView(R.id.iv_club_logo),bean.getAvatar());
        
        
    }

}
