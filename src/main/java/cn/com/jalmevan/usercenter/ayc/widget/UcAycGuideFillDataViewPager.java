/*
 * Composite view that inflates a pager with three indicator radio buttons and shows a list of page
 * views supplied by the caller. setmDatas stores the list and calls updateUI. updateUI hides the
 * whole widget when the list is null or empty; otherwise it hides indicator buttons beyond the
 * page count and installs a new adapter over the list. A page-change listener registered once in
 * init checks the indicator that matches the selected page. The adapter reads mDatas directly, so
 * the pager shows the caller's list itself.
 */
package cn.com.jalmevan.usercenter.ayc.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import cn.com.jalmevan.R;

import java.util.List;

public class UcAycGuideFillDataViewPager extends FrameLayout {

    private ViewPager mVp;
    private RadioButton mRb1;
    private RadioButton mRb2;
    private RadioButton mRb3;
    private List<View> mDatas;
    private PagerAdapter mAdapter;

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
        View content = LayoutInflater.from(context).inflate(R.layout.uc_ayc_job_blog_guide_fill_info, this, true);
        mVp = content.findViewById(R.id.vp);
        mRb1 = content.findViewById(R.id.rb1);
        mRb2 = content.findViewById(R.id.rb2);
        mRb3 = content.findViewById(R.id.rb3);

        mVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 to 2 have an indicator; selecting a fourth page or a later one
                // leaves the checked button as it was.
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

    public void setmDatas(List<View> mDatas) {
        this.mDatas = mDatas;
        updateUI();
    }

    public void updateUI() {
        // With a null or empty list the widget is hidden and the adapter is left as it was.
        if (mDatas == null || mDatas.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Example: two views hide only rb3, one view hides rb2 and rb3, and three or more views
        // hide neither.
        if (mDatas.size() < 2) {
            mRb2.setVisibility(GONE);
            mRb3.setVisibility(GONE);
        } else if (mDatas.size() < 3) {
            mRb3.setVisibility(GONE);
        }
        // A new adapter is created on each call and kept in mAdapter; it reads mDatas at use time
        // rather than keeping a copy.
        mVp.setAdapter(mAdapter = new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Adds the caller's own view instance to the container and returns it as the page
                // key, so a view must not already have another parent when the pager asks for it.
                if (position < mDatas.size()) {
                    container.addView(mDatas.get(position));
                    return mDatas.get(position);
                }
                return null;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                if (position < mDatas.size()) {
                    container.removeView(mDatas.get(position));
                }
            }

            @Override
            public int getCount() {
                return mDatas != null ? mDatas.size() : 0;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The identity check works because instantiateItem returns the page view itself.
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager treat every page as changed on
                // notifyDataSetChanged, destroying the pages and creating them again from the
                // current list.
                return POSITION_NONE;
            }
        });
    }

}
