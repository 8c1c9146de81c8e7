/*
 * Shows a list of albums, one row each with a cover image, a name and a privacy label, for picking
 * an album. setItem fills a row from its AlbumInfoBean and turns the numeric privacy level into
 * Chinese text. The nested ViewHolder finds each child view by id only when isNeedNew reports that
 * the cached field needs it, and keeps it for later binds.
 */
package cn.com.jalmevan.usercenter.album.vp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.usercenter.album.model.AlbumInfoBean;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

public class AlbumSelectListAdapter extends OldBaseRecyclerViewAdapter<AlbumSelectListAdapter.ViewHolder,AlbumInfoBean> {

    public AlbumSelectListAdapter(Context context, List<AlbumInfoBean> list) {
        super(context, list);
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        // The row layout is inflated with no parent and attachToRoot false, so it stays detached;
        // the RecyclerView attaches the holder's view itself.
        return new ViewHolder(inflater.inflate(R.layout.album_item_album_select_list,null,false));
    }

    @Override
    protected void setItem(ViewHolder holder, int position, AlbumInfoBean data) {

        LoadImgUtils.loadImage(holder.getAlbumLogoIV(),data.getAlbumBg());
        setText(holder.getAlbumNameTV(),data.getName());
        // Level 1 means visible only to the owner, 3 means visible to friends, and 5 means public.
        // Any other value, for example 2, sets an empty label so a recycled row never keeps the
        // text of the album it showed before.
        switch (data.getPrivacyLevel()){

            case 1:
                setText(holder.getAlbumLevelTV(),"仅自己可见");
                break;
            case 3:
                setText(holder.getAlbumLevelTV(),"仅好友可见");
                break;
            case 5:
                setText(holder.getAlbumLevelTV(),"公开");
                break;
            default:
                setText(holder.getAlbumLevelTV(),"");
                break;

        }


    }

    /**
     * Getters cache their views in the fields below, so repeated binds of the same row skip the
     * findViewById lookup.
     */
    public class ViewHolder extends OldBaseRecyclerViewHolder<AlbumInfoBean> {

        private ImageView albumLogoIV;
        private TextView albumNameTV;
        private TextView albumLevelTV;



        public ViewHolder(View itemView) {
            super(itemView);
        }

        public ImageView getAlbumLogoIV() {
            if (isNeedNew(albumLogoIV)) {
                albumLogoIV = (ImageView) findViewById(R.id.iv_album_logo);
            }
            return albumLogoIV;
        }

        public TextView getAlbumNameTV() {
            if (isNeedNew(albumNameTV)) {
                albumNameTV = (TextView) findViewById(R.id.tv_album_name);
            }
            return albumNameTV;
        }

        public TextView getAlbumLevelTV() {
            if (isNeedNew(albumLevelTV)) {
                albumLevelTV = (TextView) findViewById(R.id.tv_album_level);
            }
            return albumLevelTV;
        }


    }
}
