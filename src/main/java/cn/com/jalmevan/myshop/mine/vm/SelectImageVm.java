/*
 * Renders one cell of a three-column image picker grid. Each item is either an image path or URL,
 * or the literal string "+". The "+" cell shows the add-photo placeholder with its delete icon
 * hidden, and every other item loads its image with the delete icon shown. Tapping delete hands
 * the item's exact string to the registered DeleteListener, which removes it from the list.
 */
package cn.com.jalmevan.myshop.mine.vm;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.com.jalmevan.myshop.R;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.widget.RoundImageView;
import cn.zalbetix.base.middle.components.vm.BaseViewHolder;
import cn.zalbetix.base.middle.components.vm.SingleViewModel;

public class SelectImageVm extends SingleViewModel<String> {

    private int maxSize;

    /**
     * Receives the same string the cell was bound with, so the owner can find and remove that
     * entry.
     */
    public interface DeleteListener {
        void delete(String model);
    }

    private DeleteListener deleteListener;

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public SelectImageVm(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public void bindData(BaseViewHolder<String> viewHolder, final String data, int dataPosition, int layoutPosition) {

        RoundImageView imageView = (RoundImageView) viewHolder.getView(R.id.image);
        ImageView delete = (ImageView) viewHolder.getView(R.id.delete_img);
        // TextUtils.equals is null-safe, so a null item takes the image branch rather than
        // throwing here.
        if (TextUtils.equals(data, "+")) {
            // INVISIBLE rather than GONE keeps the icon's space, so the placeholder cell lines up
            // with image cells.
            delete.setVisibility(View.INVISIBLE);
            ImageLoader.getLoader().loadImage(imageView, R.drawable.myshop_add_photo_default);
        } else {
            delete.setVisibility(View.VISIBLE);
            ImageLoader.getLoader().loadImage(imageView, data);

        }
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, a delete tap does nothing.
                if (deleteListener != null) {
                    deleteListener.delete(data);
                }
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.myshop_select_iamge_vm;
    }

    @Override
    public int getSpanCount() {
        // Makes this item span three columns in the grid.
        return 3;
    }
}
