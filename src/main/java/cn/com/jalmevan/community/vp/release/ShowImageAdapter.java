/*
 * Adapter for picked images in which a null entry stands for the "add image" slot. That slot shows
 * a fixed add-image drawable with its delete icon hidden, while each path entry loads its image
 * and shows a delete icon. Deleting removes the entry, restores a single null slot when there is
 * room, and tells the registered listener so the owner can refresh.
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

public class ShowImageAdapter extends BaseListAdapter<String> {
    /**
     * Capacity that decides whether a deletion frees room for the add slot. The two-argument
     * constructor leaves it at 0, so the slot then comes back only when the list is empty.
     */
    public int maxSize;

    public ShowImageAdapter(Context context, List<String> list) {
        super(context, list);
    }

    public ShowImageAdapter(Context context, List<String> list, int maxSize) {
        super(context, list);
        this.maxSize = maxSize;
    }

    @Override
    protected int getItemLayoutId() {
        // No layout id is given here because ImageViewHolder inflates item_show_image itself in
        // getView.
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
                    // Example with maxSize 9: nine paths and no slot, delete one, the size is 8 <
                    // 9 and no null is present, so a null is appended, giving 9 entries. If a slot
                    // already exists none is added, so this never creates a second one.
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
                view = mInflater.inflate(R.layout.item_show_image, null);
            }
            return view;
        }

        public ImageView getDeleteImg() {
            // Child views are found on first use and cached. They are looked up again whenever
            // isNeedNew reports that the cached reference can't be reused.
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
