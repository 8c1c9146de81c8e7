/*
 * Binds a list of album beans to photo tiles in a recycler list. Each tile shows the album cover,
 * its picture count and its name, and a tap opens the album detail screen with the tapped bean
 * passed as JSON.
 */
package cn.com.jalmevan.community.vp.activities;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.community.model.activities.AlbumInfoBean;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

public class ActivPhotoAdapter extends CommonAdapter<AlbumInfoBean> {


    public ActivPhotoAdapter(final Context context, List<AlbumInfoBean> datas) {
        super(context, R.layout.bbs_activ_item_photo, datas);

        setOnItemClickListener(new OnItemClickListener<AlbumInfoBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, AlbumInfoBean albumInfoBean, int position) {
                // The context is cast to Activity, so an adapter built with a non-Activity context
                // fails here when an item is tapped. The bean is serialized with the shared Gson
                // instance.
                JumpUtils.toAlbumDetailActivity((Activity) context, Constant.gson.toJson(albumInfoBean), "");
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, AlbumInfoBean albumInfoBean, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

    }

    @Override
    public void convert(ViewHolder holder, AlbumInfoBean albumInfoBean) {
        // Null entries are skipped, so the recycled views keep whatever they last showed.
        if (albumInfoBean == null)
            return;
        LoadImgUtils.loadImgbreviaryMulti((ImageView) holder.getView(R.id.ivIcon), albumInfoBean.getAlbumBg());
        // The count is concatenated with an empty string to pass it as text; for example, 12
        // becomes "12".
        holder.setText(R.id.tvNum, "" + albumInfoBean.getPictureNum());
        holder.setText(R.id.tvPhotoName, albumInfoBean.getName());
    }
}
