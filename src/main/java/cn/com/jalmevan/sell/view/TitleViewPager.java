/*
 * Stacks a ViewPager and a title TextView in a FrameLayout, the title drawn over the pictures
 * because it is added second. The inner adapter reads the urls list kept here; notifList refills
 * that list, rebuilds the pages and jumps to a page without animation. currentPosition follows the
 * shown page so page changes can be reported with the page they left. Both listeners are optional
 * and checked only when an event happens, so they may be set at any time.
 */
package cn.com.jalmevan.sell.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import cn.com.jalmevan.utils.LoadImgUtils;

/**
 * The pictures of a goods in a pager, with the goods title over them. Reports page changes and
 * taps on a picture.
 */
public class TitleViewPager extends FrameLayout {
    private final ViewPager viewPager;
    private final TextView titleView;
    /**
     * Owned here: notifList copies the caller's items in, so later changes to the caller's list do
     * not reach the pager.
     */
    private final List<String> urls = new ArrayList<>();
    private OnPositionChange onPositionChange;
    private OnImageItemClickLisetner onImageItemClickLisetner;
    private int currentPosition;

    public TitleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        titleView = new TextView(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        viewPager.setAdapter(new ImagesAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // E.g. swiping from page 0 to page 1 calls onChangePosition(1, 0).
                int oldPosition = currentPosition;
                currentPosition = position;
                if (onPositionChange != null) {
                    onPositionChange.onChangePosition(position, oldPosition);
                }
            }
        });
    }

    public void notifList(List<String> list, int position, String title) {
        urls.clear();
        // A null list leaves the pager empty.
        if (list != null) {
            urls.addAll(list);
        }
        titleView.setText(title);
        viewPager.getAdapter().notifyDataSetChanged();
        // The jump sets currentPosition directly, so the next swipe reports this page as the one
        // left.
        currentPosition = position;
        viewPager.setCurrentItem(position, false);
    }

    public void setOnPositionChange(OnPositionChange onPositionChange) {
        this.onPositionChange = onPositionChange;
    }

    public void setOnImageItemClickLisetner(OnImageItemClickLisetner onImageItemClickLisetner) {
        this.onImageItemClickLisetner = onImageItemClickLisetner;
    }

    private class ImagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // checkUrl turns null into "" and prefixes "http:" to a scheme-relative address before
            // loading.
            LoadImgUtils.loadImage(imageView, ImageUrlTool.checkUrl(urls.get(position)));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onImageItemClickLisetner != null) {
                        // position is fixed when the page is made; since every data change
                        // rebuilds all pages, it still matches urls.
                        onImageItemClickLisetner.onItemClick(position, v);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and recreate every page on
            // notifyDataSetChanged, so new urls replace old images.
            return POSITION_NONE;
        }
    }

    public interface OnPositionChange {
        void onChangePosition(int currentposition, int oldPosition);
    }

    public interface OnImageItemClickLisetner {
        void onItemClick(int position, View view);
    }
}
