/*
 * Binds a list of image strings to cells that show the image with a delete button. A null entry is
 * treated as an add-photo cell, drawn from addResId or a default drawable. setItem picks the cell
 * mode per position, and the delete handler removes the entry and may append a null add-photo
 * slot, bounded by maxSize. The private holder inflates takeout_item_show_image once and caches
 * its two ImageViews.
 */
package cn.com.jalmevan.takeout.main;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

/**
 * 功能：处理评论中头像和图片问题
 * 布局：父类的 BaseViewHolder getViewHolder(){} 定义布局
 */
public class PhotoImageAdapter extends BaseListAdapter<String> {

    /**
     * With the two-argument constructor maxSize stays 0, so after a delete a null slot is appended
     * only when the list becomes empty.
     */
    public int maxSize;
    public int addResId;//可以自定义添加图片的图

    public PhotoImageAdapter(Context context, List<String> list) {
        super(context, list);

    }

    public PhotoImageAdapter(Context context, List<String> list, int maxSize) {
        super(context, list);
        this.maxSize = maxSize;

    }

    public PhotoImageAdapter(Context context, List<String> list, int maxSize, int addResId) {
        super(context, list);
        this.maxSize = maxSize;
        this.addResId = addResId;
    }

    @Override
    protected BaseViewHolder getViewHolder() {
        return new ImageViewHolder();
    }

    @Override
    protected void setItem(BaseViewHolder viewHolder, final int position) {
        if (viewHolder != null) {

            ImageViewHolder holder = (ImageViewHolder) viewHolder;

            // A null item is the add slot, so its delete button is hidden.
            if (getItem(position) == null) {
                holder.getDeleteImg().setVisibility(View.INVISIBLE);

                if(addResId> 0) {
                    LoadImgUtils.loadLocalImage(holder.getGoodsImg(), addResId);
                }else{
                    LoadImgUtils.loadLocalImage(holder.getGoodsImg(), R.drawable.takeout_add_photo);
                }
            } else {
                holder.getDeleteImg().setVisibility(View.VISIBLE);
                LoadImgUtils.loadImage(holder.getGoodsImg(), getItem(position));

            }

            holder.getDeleteImg().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    remove(position);
                    // Example with maxSize 3: deleting b from [a, b, c] leaves [a, c]. Size 2 is
                    // below 3 and no null is present, so the list becomes [a, c, null].
                    if (list.size() == 0 || (list.size() < maxSize && !list.contains(null))) {
                        list.add(null);
                    }
                }
            });
        }

    }

    @Override
    protected int getItemLayoutId() {
        // Returns 0; the layout is inflated by the holder's getView instead.
        return 0;
    }


    private class ImageViewHolder extends BaseViewHolder {

        private ImageView goodsImg;
        private ImageView deleteImg;

        @Override
        public View getView() {
            if (view == null && context != null) {
                view = mInflater.inflate(R.layout.takeout_item_show_image, null);

            }

            return view;
        }

        public ImageView getDeleteImg() {
            if (isNeedNew(deleteImg)) {
                deleteImg = (ImageView) findViewById(R.id.delete_img);
            }

            return deleteImg;
        }

        public ImageView getGoodsImg() {
            if (isNeedNew(goodsImg)) {
                goodsImg = (ImageView) findViewById(R.id.image);
            }

            return goodsImg;
        }
    }
}
