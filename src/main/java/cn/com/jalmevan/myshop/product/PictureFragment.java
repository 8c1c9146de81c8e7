/*
 * Shows a swipeable gallery built from one comma-separated string of image addresses passed as the
 * "thumbnail" argument. One ImageView is made per entry and paged by an adapter over that fixed
 * list of views. A "current/total" counter follows the selected page, and tapping an image opens
 * the photo viewer at that index.
 */
package cn.com.jalmevan.myshop.product;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.middle.components.BaseHintFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PictureFragment extends BaseHintFragment {

    private String thumbnail;
    private List<String> images;

    /**
     * The string is kept in the arguments, which the framework restores when the fragment is
     * recreated.
     */
    public static PictureFragment getInstance(String thumbnail) {
        PictureFragment pictureFragment = new PictureFragment();
        Bundle args = new Bundle();
        args.putString("thumbnail", thumbnail);
        pictureFragment.setArguments(args);
        return pictureFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            thumbnail = getArguments().getString("thumbnail");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_picture;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        hideTopBar();
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
        final TextView tvNum = (TextView) findViewById(R.id.tvNum);
        if (!TextUtils.isEmpty(thumbnail)) {
            // Splitting "a.jpg,b.jpg" gives two images, so the counter starts at "1/2"; an empty
            // or null string builds no pages.
            images = Arrays.asList(thumbnail.split(","));

            tvNum.setText("1/" + images.size());
            List<ImageView> imageViews = new ArrayList<>();
            for (int i = 0; i < images.size(); i++) {
                ImageView imageView = new ImageView(mActivity);
                // A final copy of the loop index lets each click handler open the viewer at its
                // own image.
                final int index = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fixed-size list from Arrays.asList is copied into an ArrayList for
                        // the viewer.
                        JumpUtils.toViewPhotoActivity(mActivity, new ArrayList<String>(images), index);
                    }
                });
                ImageLoader.getLoader().loadImage(imageView, images.get(i));
                imageViews.add(imageView);
            }
            viewPager.setAdapter(new ImageAdapter(imageViews));
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Pages count from 0 but the counter from 1: position 2 of 5 images shows "3/5".
                tvNum.setText((position + 1) + "/" + images.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Pages are the prebuilt views themselves, so isViewFromObject compares identity,
     * instantiateItem adds the view at that position to the container and destroyItem removes it;
     * views are reused, never recreated.
     */
    public class ImageAdapter extends PagerAdapter {
        private List<ImageView> imagelist;

        public ImageAdapter(List<ImageView> imagelist) {
            this.imagelist = imagelist;
        }

        @Override
        public int getCount() {
            return imagelist.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(imagelist.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(imagelist.get(position));
            return imagelist.get(position);

        }
    }
}
