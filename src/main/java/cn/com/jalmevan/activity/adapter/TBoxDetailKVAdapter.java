/*
 * Feeds a ViewPager with goods images in an endless loop. getCount reports Integer.MAX_VALUE, and
 * instantiateItem maps each page position back onto the image list by remainder. Each call
 * inflates one image page and adds it to the container. Each page's URL is the static large-image
 * base path plus the bean's image path, loaded through the shared ImageLoader with the placeholder
 * and cache options built in the constructor. A nested listener fades an image in only the first
 * time its URL finishes loading.
 */
package cn.com.jalmevan.activity.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.TBoxGoodsDetailListBean;
import cn.com.jalmevan.common.util.PersonSharePreference;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class TBoxDetailKVAdapter extends PagerAdapter {

    /**
     * Replaced in the constructor by the caller's list reference, so later changes to that list
     * show up on the next pages built.
     */
    List<TBoxGoodsDetailListBean.TBoxGoodsImageBean> listKv = new ArrayList<TBoxGoodsDetailListBean.TBoxGoodsImageBean>();
    Context context;
    private LayoutInflater inflater;

    DisplayImageOptions options;
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

    public TBoxDetailKVAdapter(Context context,
                                 List<TBoxGoodsDetailListBean.TBoxGoodsImageBean> listKv) {
        this.context = context;
        this.listKv = listKv;
        inflater = LayoutInflater.from(context);
        // Shows default_frame_icon while loading, for an empty URI and on failure, and keeps
        // loaded images both in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_frame_icon)
                .showImageForEmptyUri(R.drawable.default_frame_icon)
                .showImageOnFail(R.drawable.default_frame_icon).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true).build();
    }

    @Override
    public int getCount() {
        // An effectively unbounded count lets the user keep swiping in either direction;
        // instantiateItem maps each position back onto the real list by remainder.
        return Integer.MAX_VALUE;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated page itself as its key object, so an identity
        // comparison is enough.
        return view == object;
    }

    @SuppressLint("InflateParams")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The list must hold at least one image, because the remainder divides by its size.
        // Example: with 3 images, position 7 gives 7 % 3 = 1, which is the second image.
        final TBoxGoodsDetailListBean.TBoxGoodsImageBean bean = listKv.get(position %listKv.size());
        RelativeLayout view_child = (RelativeLayout) inflater.inflate(
                R.layout.goods_detail_vp_item, null);

        ImageView imageView = (ImageView) view_child
                .findViewById(R.id.top_viewpager_imageview);
        // The return value is discarded; the URL is built from the static LARGEIMAGEPATH that is
        // read right after this call.
        PersonSharePreference.getBaseImagePath();
        String url = PersonSharePreference.LARGEIMAGEPATH
                + bean.getImage_path();
        ImageLoader.getInstance().displayImage(url, imageView, options,
                animateFirstListener);

        container.addView(view_child);
        return view_child;
    }

    private static class AnimateFirstDisplayListener extends
            SimpleImageLoadingListener {

        /**
         * Static, so every adapter instance that uses this listener shares one record of shown
         * URIs; entries are only ever added here.
         */
        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view,
                                      Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !displayedImages.contains(imageUri);
                // Later loads of the same URI, for example from the cache, appear at once without
                // the 500 ms fade.
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

}
