/*
 * Renders a grid of pictures. Each cell loads its image by URL and, in edit mode, shows a checkbox
 * that mirrors the picture's selected flag. It serves as the inner grid of each date row in
 * ImGroupFileHasDateListAdapter, which supplies the list and the edit flag.
 */
package cn.com.jalmevan.im.imgroupmanager;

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

public class ImGroupFileListAdapter extends OldBaseRecyclerViewAdapter<ImGroupFileListAdapter.ViewHolder, PictureInfoBean> {
    /**
     * Read on every bind, so a change made through setEdit appears once the cells are rebound.
     */
    private boolean isEdit = false;

    public ImGroupFileListAdapter(Context context, List<PictureInfoBean> list) {
        this(context, list, false);
    }

    public ImGroupFileListAdapter(Context context, List<PictureInfoBean> list, boolean isEdit) {
        super(context, list);
        this.isEdit = isEdit;
    }

    public void setEdit(boolean edit) {
        this.isEdit = edit;
    }

    public boolean isEdit() {
        return isEdit;
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.im_item_file_list, null, false));
    }

    @Override
    protected void setItem(ViewHolder holder, int position, PictureInfoBean pictureInfoBean) {
        // A view whose tag already equals this URL skips loading; a null tag or any other value
        // starts a load.
        Object tag = holder.getPicIV().getTag();
        if (tag == null || !tag.equals(pictureInfoBean.getUrl()))
            LoadImgUtils.loadImage(holder.getPicIV(), pictureInfoBean.getUrl());
        // Outside edit mode the checkbox is set to GONE, so it takes no space in the cell.
        if (isEdit) {
            holder.getPicSelectedCB().setVisibility(View.VISIBLE);
            holder.getPicSelectedCB().setChecked(pictureInfoBean.isSelected());
        } else {
            holder.getPicSelectedCB().setVisibility(View.GONE);
        }
    }

    public class ViewHolder extends OldBaseRecyclerViewHolder<PictureInfoBean> {
        private ImageView picIV;
        private CheckBox picSelectedCB;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public ImageView getPicIV() {
            // Both views are found lazily through isNeedNew and then cached on the holder.
            if (isNeedNew(picIV)) {
                picIV = (ImageView) findViewById(R.id.iv_pic_logo);
            }
            return picIV;
        }

        public CheckBox getPicSelectedCB() {
            if (isNeedNew(picSelectedCB)) {
                picSelectedCB = (CheckBox) findViewById(R.id.cb_photo_selected);
            }
            return picSelectedCB;
        }
    }
}
