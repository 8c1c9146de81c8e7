/*
 * Shows picked images in a list-style adapter where a null entry is the "add image" slot. A
 * non-null entry shows its picture with a delete button. The null slot shows the
 * community_add_image drawable with its delete button hidden. Deleting removes that position and
 * puts the null slot back when the list is empty or below maxSize without one.
 */
package cn.com.jalmevan.sell.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

public class ShowImageAdapter extends BaseListAdapter<String> {

    /**
     * Image count limit; with the one-argument constructor it stays 0, so a placeholder is added
     * back only when the list becomes empty.
     */
    public int maxSize;

    public ShowImageAdapter(Context context, List<String> list) {
        super(context, list);
    }

    public ShowImageAdapter(Context context, List<String> list, int maxSize) {
        super(context, list);
        this.maxSize = maxSize;
    }

    /**
     * Builds its own row view instead of relying on a layout id from the adapter.
     */
    private class ImageViewHolder extends BaseViewHolder {
        private ImageView goodsImg;
        private ImageView deleteImg;

        @Override
        public View getView() {
            // Inflated once and cached in view; with a null context no view is made and null is
            // returned.
            if (view == null) {
                if (context != null) {
                    view = mInflater.inflate(R.layout.item_show_image, null);
                }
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

    @Override
    protected int getItemLayoutId() {
        return 0;
    }

    @Override
    protected BaseViewHolder getViewHolder() {
        return new ImageViewHolder();
    }

    @Override
    protected void setItem(BaseViewHolder baseViewHolder, final int position) {
        if (baseViewHolder == null) return;
        ImageViewHolder holder = (ImageViewHolder) baseViewHolder;
        // The null slot cannot be deleted, so its delete button is INVISIBLE; it keeps its space
        // so rows stay aligned.
        if (getItem(position) == null) {
            holder.getDeleteImg().setVisibility(View.INVISIBLE);
            holder.getGoodsImg().setImageResource(R.drawable.community_add_image);
        } else {
            holder.getDeleteImg().setVisibility(View.VISIBLE);
            LoadImgUtils.loadImage(holder.getGoodsImg(), getItem(position));
        }
        holder.getDeleteImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the position captured at bind time. Example: maxSize 3 and list [a,
                // b, c] with no slot; deleting b gives [a, c], which is under 3 with no null, so
                // null is appended, giving [a, c, null].
                remove(position);
                // An empty list always gets the slot back, so the user can still add a first
                // image.
                if (list.size() == 0) {
                    list.add(null);
                } else if (list.size() < maxSize && !list.contains(null)) {
                    list.add(null);
                }
            }
        });
    }
}
