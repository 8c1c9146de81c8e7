/*
 * Shows a list of image URL strings, one image per row, loaded through LoadImgUtils after
 * ImageUrlTool.checkUrl. Tapping an image opens the photo viewer with the row's position and the
 * whole list. Rows are built by StringViewHolder, which inflates its own layout rather than using
 * getItemLayoutId.
 */
package cn.com.jalmevan.sell.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseListAdapter;
import cn.com.jalmevan.base.BaseViewHolder;
import cn.com.jalmevan.sell.view.ImageUrlTool;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;

import java.util.List;

public class ImageListAdapter extends BaseListAdapter<String> {


    public ImageListAdapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    protected BaseViewHolder getViewHolder() {
        return new StringViewHolder();
    }

    @Override
    protected void setItem(BaseViewHolder baseViewHolder, int position) {
        // A null holder or null item binds nothing, so that row gets no image load and no click
        // listener.
        if (baseViewHolder != null && getItem(position) != null) {
            ((StringViewHolder) baseViewHolder).bindData(getItem(position), position);
        }
    }

    @Override
    protected int getItemLayoutId() {
        return 0;
    }

    private class StringViewHolder extends BaseViewHolder {


        @Override
        public View getView() {
            // The layout is inflated only on first use and only when a context is present;
            // otherwise null is returned.
            if (view == null && context != null) {
                view = mInflater.inflate(R.layout.item_iamge_details, null);
            }
            return view;
        }

        private ImageView imageView;

        public ImageView getImageView() {
            // The image view is looked up once and reused while isNeedNew reports the cached field
            // as still usable.
            if (isNeedNew(imageView)) {
                imageView = (ImageView) findViewById(R.id.item_iamge);
            }
            return imageView;
        }

        void bindData(String url, final int position) {
            url = ImageUrlTool.checkUrl(url);
            LoadImgUtils.loadImage(getImageView(),ImageUrlTool.checkUrl(url));
            getImageView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (context != null && context instanceof Activity) {
                                // Passes the row index together with the adapter's full list
                                // rather than the single URL, and does nothing when the context is
                                // not an Activity.
                                JumpUtils.toSimplePhotosActivity((Activity) context, position, list);
                            }
                        }
                    }

            );
        }

    }
}
