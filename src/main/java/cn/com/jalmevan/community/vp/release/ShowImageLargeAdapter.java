/*
 * Adapter for larger image previews that uses the same add-slot rule as the small adapter and
 * differs only in inflating item_show_image_large. A null entry draws the add-image placeholder
 * with delete hidden, and a path entry loads that image with delete shown. After a delete the list
 * gets one null slot back if it is empty, or below maxSize with none present, and then the change
 * listener is called.
 */
package cn.com.jalmevan.community.vp.release;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.widget.RoundImageView;

import java.util.List;

public class ShowImageLargeAdapter extends BaseListAdapter<String> {
    /**
     * Room left below this value lets a deletion re-add the add slot. When the two-argument
     * constructor is used it stays 0, so only an emptied list gets the slot back.
     */
    public int maxSize;

    public ShowImageLargeAdapter(Context context, List<String> list) {
        super(context, list);
    }

    public ShowImageLargeAdapter(Context context, List<String> list, int maxSize) {
        super(context, list);
        this.maxSize = maxSize;
    }

    @Override
    protected int getItemLayoutId() {
        // Zero is returned because the holder inflates its own layout in getView.
        return 0;
    }

    @Override
    protected BaseViewHolder getViewHolder() {
        return new ImageViewHolder();
    }

    @Override
    protected void setItem(BaseViewHolder holder, final int position) {
        if (holder != null) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            if (getItem(position) == null) {
                imageViewHolder.getDeleteImg().setVisibility(View.INVISIBLE);
                LoadImgUtils.loadLocalImage(imageViewHolder.getGoodsImg(), R.drawable.community_add_image);
            } else {
                imageViewHolder.getDeleteImg().setVisibility(View.VISIBLE);
                LoadImgUtils.loadImage(imageViewHolder.getGoodsImg(), getItem(position));
            }

            imageViewHolder.getDeleteImg().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    remove(position);
                    // Example with maxSize 3: two paths and a null slot, delete a path, giving 2
                    // entries; a null is already there, so nothing is added. Deleting from three
                    // full paths leaves 2 < 3 and adds the slot.
                    if (list.size() == 0 || (list.size() < maxSize && !list.contains(null))) {
                        list.add(null);
                    }
                    if (onDataChangeListener != null) {
                        onDataChangeListener.onDataChange();
                    }
                }
            });
        }
    }

    private OnDataChangeListener onDataChangeListener;


    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        this.onDataChangeListener = onDataChangeListener;
    }

    public interface OnDataChangeListener {
        void onDataChange();
    }

    private class ImageViewHolder extends BaseViewHolder {

        private RoundImageView goodsImg;
        private ImageView deleteImg;

        @Override
        public View getView() {
            if (view == null && context != null) {
                view = mInflater.inflate(R.layout.item_show_image_large, null);
            }
            return view;
        }

        public ImageView getDeleteImg() {
            // Lookups are lazy and cached, repeated only when isNeedNew says the held view is
            // stale.
            if (isNeedNew(deleteImg)) {
                deleteImg = (ImageView) findViewById(R.id.delete_img);
            }
            return deleteImg;
        }

        public RoundImageView getGoodsImg() {
            if (isNeedNew(goodsImg)) {
                goodsImg = (RoundImageView) findViewById(R.id.image);
            }
            return goodsImg;
        }
    }
}
