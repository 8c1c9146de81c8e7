/*
 * Top part of a product page: a pager holding an optional video page and a picture page, with two
 * radio buttons kept in step with it. The video page exists only when videoUrl is non-empty and is
 * then page 0, with pictures after it. Without video the radio group is hidden and the picture
 * page is the only page. A button tap moves the pager, and a page change checks the matching
 * button.
 */
package cn.com.jalmevan.myshop.product;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.myshop.R;
import cn.zalbetix.base.middle.components.BaseHintFragment;

import java.util.ArrayList;
import java.util.List;

public class ProductTopFragment extends BaseHintFragment implements View.OnClickListener {

    private String thumbnail;
    private String videoUrl;
    private RadioGroup radioGroup;
    private ViewPager mViewPager;
    private RadioButton rbVideo;
    private RadioButton rbPicture;
    /**
     * Index i here matches pager page i only when the video page is present, which is also the
     * only case where the buttons are visible.
     */
    private RadioButton[] mRbList;

    private FragmentAdapter mFragmentAdapter;
    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            videoUrl = getArguments().getString("videoUrl");
            thumbnail = getArguments().getString("thumbnail");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_product_top;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        hideTopBar();
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        rbVideo = (RadioButton) findViewById(R.id.rbVideo);
        rbVideo.setOnClickListener(this);
        rbPicture = (RadioButton) findViewById(R.id.rbPicture);
        rbPicture.setOnClickListener(this);

        mRbList = new RadioButton[]{rbVideo, rbPicture};

        // The video page is added before the picture page, so the pages come in that order.
        if (TextUtils.isEmpty(videoUrl)) {
            radioGroup.setVisibility(View.GONE);
        } else {
            radioGroup.setVisibility(View.VISIBLE);
            mFragmentList.add(VideoFragment.getInstance(videoUrl));
        }

        mFragmentList.add(PictureFragment.getInstance(thumbnail));

        // mFragmentManager comes from the base class.
        mFragmentAdapter = new FragmentAdapter(mFragmentManager);

        mViewPager.setAdapter(mFragmentAdapter);
        mViewPager.setCurrentItem(0);
        // A limit of 1 keeps the neighbouring page alive, so with two pages both stay in memory
        // while switching.
        mViewPager.setOffscreenPageLimit(1);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //同步单选按钮的选中状态
                for (int i = 0; i < mRbList.length; i++) {
                    // Exactly one button ends up checked: the one whose index equals the selected
                    // page.
                    boolean isCurrent = (i == position);
                    mRbList[i].setChecked(isCurrent);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The tapped button is checked, every other is unchecked, and the pager moves to the
        // tapped button's index.
        final int mRbLength = mRbList.length;
        for (int i = 0; i < mRbLength; i++) {
            final boolean isHit = (v == mRbList[i]);
            mRbList[i].setChecked(isHit);
            if (isHit) {
                mViewPager.setCurrentItem(i);
            }
        }
    }

    /**
     * Serves pages from mFragmentList by index; FragmentPagerAdapter keeps pages it has created in
     * the fragment manager and calls getItem only for a page not already there.
     */
    private class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // A null list counts as no pages.
            return (mFragmentList == null) ? 0 : mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the default title, which is null, since the radio buttons label the pages.
            return super.getPageTitle(position);
        }
    }


}
