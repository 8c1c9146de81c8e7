/*
 * Wraps a ViewPager of caller-supplied page views with a row of up to three radio buttons that act
 * as a page indicator. The layout is inflated into this FrameLayout once in init. setmDatas stores
 * the list and calls updateUI, which hides the whole widget for a null or empty list, shows one
 * radio button per page up to three, and installs a fresh adapter over the list. A page-change
 * listener then checks the button for the selected page, so the indicator follows swipes.
 */
package cn.com.jalmevan.ayc.newVersion.jobblog.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;

import java.util.List;

public class UcAycGuideFillDataViewPager extends FrameLayout {

    private ViewPager mVp;
    private PagerAdapter mAdapter;
    private RadioButton mRb1;
    private RadioButton mRb2;
    private RadioButton mRb3;
    /**
     * Page views in display order; the adapter reads this field on each call, so it works on the
     * list most recently set.
     */
    private List<View> mDatas;

    public UcAycGuideFillDataViewPager(Context context) {
        super(context);
        init(context);
    }

    public UcAycGuideFillDataViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UcAycGuideFillDataViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflated with attachToRoot true, so the layout becomes this widget's child and the
        // lookups below search through it.
        View view = LayoutInflater.from(context).inflate(R.layout.uc_ayc_job_blog_guide_fill_info, this, true);
        mVp = view.findViewById(R.id.vp);
        mRb1 = view.findViewById(R.id.rb1);
        mRb2 = view.findViewById(R.id.rb2);
        mRb3 = view.findViewById(R.id.rb3);
        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only pages 0 to 2 have a button; for a later page no case matches and the
                // previously checked button stays checked, e.g. swiping to page 4 of 5.
                switch (position) {
                    case 0:
                        mRb1.setChecked(true);
                        break;
                    case 1:
                        mRb2.setChecked(true);
                        break;
                    case 2:
                        mRb3.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setmDatas(List<View> list) {
        this.mDatas = list;
        updateUI();
    }

    public void updateUI() {
        // A null or empty list hides the whole widget and returns before touching the pager, so
        // its earlier adapter stays in place.
        if (mDatas == null || mDatas.isEmpty()) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        // Visible buttons equal the page count capped at three: 1 page shows rb1, 2 pages show rb1
        // and rb2, 3 or more show all three.
        if (mDatas.size() < 2) {
            mRb1.setVisibility(VISIBLE);
            mRb2.setVisibility(GONE);
            mRb3.setVisibility(GONE);
        } else if (mDatas.size() < 3) {
            mRb1.setVisibility(VISIBLE);
            mRb2.setVisibility(VISIBLE);
            mRb3.setVisibility(GONE);
        } else {
            mRb1.setVisibility(VISIBLE);
            mRb2.setVisibility(VISIBLE);
            mRb3.setVisibility(VISIBLE);
        }
        // Clears page views still attached from an earlier list before the new adapter adds views
        // again.
        mVp.removeAllViews();
        mVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas != null ? mDatas.size() : 0;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page View itself as its key, so an identity check
                // matches key to view.
                return view == object;
            }

            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Positions past the list end get no view, and null is returned as the key.
                if (position < mDatas.size()) {
                    ((ViewPager) container).addView(mDatas.get(position));
                } else {
                    return null;
                }
                return mDatas.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                if (position < mDatas.size()) {
                    ((ViewPager) container).removeView(mDatas.get(position));
                }
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes notifyDataSetChanged drop and re-create every page instead
                // of keeping existing ones.
                return POSITION_NONE;
            }
        });
    }


}
