/*
 * Feeds a ViewPager with the pictures of a SeckillGoodsDetail that repeat without end. getCount
 * reports Integer.MAX_VALUE whenever there is at least one image, and instantiateItem maps any
 * page position back into the list by remainder. Each page is a new centre-cropped ImageView that
 * shows a default frame until the image loader fills it. destroyItem removes the same view that
 * instantiateItem returned, which is what lets isViewFromObject compare by identity.
 */
package cn.com.jalmevan.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import cn.com.jalmevan.R;
import cn.com.jalmevan.activity.beans.SeckillGoodsDetail;
import cn.com.jalmevan.common.util.PersonSharePreference;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The pictures of a flash-sale goods, one page each, going round.
 */
public class DetailKVAdapter2 extends PagerAdapter {

    private final Context context;
    private final List<SeckillGoodsDetail.ImageBean> images;

    public DetailKVAdapter2(Context context, List<SeckillGoodsDetail.ImageBean> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero pages, so the pager asks for no page and instantiateItem
        // never divides by a zero size.
        return images == null || images.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageResource(R.drawable.default_frame_icon);
        // Example: with 3 images, position 7 gives 7 % 3 = 1, the second image, so pages run 0, 1,
        // 2, 0, 1, 2 and on.
        SeckillGoodsDetail.ImageBean bean = images.get(position % images.size());
        // The URL is the base image path joined to the large path; the default frame set above
        // stays until the load finishes.
        ImageLoader.getInstance().displayImage(PersonSharePreference.getBaseImagePath() + bean.getLargepath(), image);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is removed here so pages far from the current one do not pile up in the
        // container.
        container.removeView((View) object);
    }
}
