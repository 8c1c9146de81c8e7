/*
 * Binds a flat list of PictureInfoBean into grid cells using the 2022 cell layout;
 * AlbumPictureHasDateListAdapter2022 uses it as the grid inside each dated row. setItem loads the
 * image unless the ImageView's tag already equals the bean's URL. It shows the checkbox, checked
 * from the bean's selected flag, only in edit mode. The ViewHolder looks its views up lazily
 * through isNeedNew.
 */
package cn.com.jalmevan.usercenter.album.vp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.usercenter.album.model.PictureInfoBean;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

public class AlbumPictureListAdapter2022 extends OldBaseRecyclerViewAdapter<AlbumPictureListAdapter2022.ViewHolder, PictureInfoBean> {

    /**
     * Fixed at construction; the dated list adapter passes its own edit mode here.
     */
    private boolean isEdit = false;

    public AlbumPictureListAdapter2022(Context context, List<PictureInfoBean> list) {
        this(context, list, false);
    }

    public AlbumPictureListAdapter2022(Context context, List<PictureInfoBean> list, boolean isEdit) {
        super(context, list);
        this.isEdit = isEdit;
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.album_item_picture_list2022, null, false));
    }

    @Override
    protected void setItem(ViewHolder holder, int position, PictureInfoBean bean) {

        // A null tag or one that differs from the URL triggers a load, so a cell whose tag already
        // equals the URL is not loaded again on rebind.
        if (holder.getPicIV().getTag() == null || !(holder.getPicIV().getTag().equals(bean.getUrl()))) {
            LoadImgUtils.loadImage(holder.getPicIV(), bean.getUrl());
        }

        // Visibility is set in both branches because recycled holders may have shown the checkbox
        // before.
        if (isEdit) {
            holder.getPicSelectedCB().setVisibility(View.VISIBLE);
            holder.getPicSelectedCB().setChecked(bean.isSelected());
        } else {
            holder.getPicSelectedCB().setVisibility(View.GONE);
        }

    }

    /**
     * Caches the picture view and checkbox after the first lookup that isNeedNew allows.
     */
    public class ViewHolder extends OldBaseRecyclerViewHolder<PictureInfoBean> {

        private ImageView picIV;
        private CheckBox picSelectedCB;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public ImageView getPicIV() {
            if (isNeedNew(picIV)) {
                picIV = findViewById(R.id.iv_pic_logo);
            }

            return picIV;
        }

        public CheckBox getPicSelectedCB() {
            if (isNeedNew(picSelectedCB)) {
                picSelectedCB = findViewById(R.id.cb_photo_selected);
            }

            return picSelectedCB;
        }

    }

}
