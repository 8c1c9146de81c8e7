/*
 * RecyclerView counterpart of the club type list. It uses the same club_item_club_type layout and
 * writes only each ClubTypeBean's label into tv_club_type_name.
 */
package cn.com.jalmevan.community.vp.club.adapter;

import android.content.Context;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.community.model.club.ClubTypeBean;

import java.util.List;

public class ClubTypeRecyleAdapter extends CommonAdapter<ClubTypeBean> {
    public ClubTypeRecyleAdapter(Context context, List<ClubTypeBean> datas) {
        super(context, R.layout.club_item_club_type, datas);
    }

    @Override
    public void convert(ViewHolder holder, ClubTypeBean clubTypeBean) {

        holder.setText(R.id.tv_club_type_name,clubTypeBean.getLabel());

    }
}
