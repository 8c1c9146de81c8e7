/*
 * Adapter over image paths in which a null entry is the "add photo" slot. Non-null entries load
 * their image and show a delete button. The null entry hides the delete button and shows addResId
 * when it is positive, otherwise a default add drawable. Deleting removes the item and appends a
 * null add slot when the list became empty, or when it is below maxSize and holds no null yet.
 * Rows come from the inner holder, which inflates the item layout once and caches its two image
 * views.
 */
package cn.com.telsalia.transaction.refund;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.com.telsalia.base.BaseListAdapter;
import cn.com.telsalia.base.BaseViewHolder;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.utils.LoadImgUtils;

import java.util.List;

public class PhotoImageAdapter extends BaseListAdapter<String> {

    /**
     * With the two-argument constructor this stays 0, so after a delete the add slot is re-added
     * only when the list has become empty.
     */
    public int maxSize; // 最大限制数
    public int addResId; // 大于零时用作添加按钮的图片

    public PhotoImageAdapter(Context context, List<String> list) {
        super(context, list);
    }

    public PhotoImageAdapter(Context context,  List<String> list, int maxSize) {
        super(context, list);
        this.maxSize = maxSize;
    }

    public PhotoImageAdapter(Context context,  List<String> list, int maxSize, int addResId) {
        super(context, list);
        this.maxSize = maxSize;
        this.addResId = addResId;
    }

    @Override
    protected BaseViewHolder getViewHolder() {
        return new ImageViewHolder();
    }

    @Override
    protected void setItem(BaseViewHolder holder, final int position) {
        if (holder == null) {
            return;
        }
        ImageViewHolder viewHolder = (ImageViewHolder) holder;

        if (getItem(position) == null) {
            viewHolder.getDeleteImg().setVisibility(View.INVISIBLE);
            if (addResId > 0) {
                LoadImgUtils.loadLocalImage(viewHolder.getGoodsImg(), addResId);
            } else {
                LoadImgUtils.loadLocalImage(viewHolder.getGoodsImg(), R.drawable.takeout_add_photo);
            }
        } else {
            viewHolder.getDeleteImg().setVisibility(View.VISIBLE);
            LoadImgUtils.loadImage(viewHolder.getGoodsImg(), getItem(position));
        }

        // position is captured when the row is bound, and the listener removes that index.
        viewHolder.getDeleteImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove(position);
                // && binds tighter than ||. For example, with maxSize 3 and [a, b] left after a
                // removal, the list has no null, so it becomes [a, b, null]. An emptied list
                // always gets the slot, whatever maxSize is.
                if (list.size() == 0 || list.size() < maxSize && !list.contains(null)) {
                    list.add(null);
                }
            }
        });
    }

    private class ImageViewHolder extends BaseViewHolder {

        private ImageView goodsImg;
        private ImageView deleteImg;

        @Override
        public View getView() {
            // The layout is inflated once per holder. When context is null nothing is inflated and
            // null is returned.
            if (view == null && context != null) {
                view = mInflater.inflate(R.layout.yjj_item_show_image, null);
            }
            return view;
        }

        public ImageView getDeleteImg() {
            // The view is looked up only when isNeedNew asks for it; otherwise the cached field is
            // returned.
            if (isNeedNew(deleteImg)) {
                deleteImg = (ImageView) findViewById(R.id.yjj_delete_img);
            }
            return deleteImg;
        }

        public ImageView getGoodsImg() {
            if (isNeedNew(goodsImg)) {
                goodsImg = (ImageView) findViewById(R.id.yjj_image);
            }
            return goodsImg;
        }
    }

    @Override
    protected int getItemLayoutId() {
        // The row layout comes from ImageViewHolder.getView, not from this id.
        return 0;
    }
}
