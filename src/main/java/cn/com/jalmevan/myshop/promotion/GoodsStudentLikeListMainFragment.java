/*
 * A screen with a yellow top bar and a header image above a ViewPager holding one
 * GoodsStudentLikeListFragment, wrapped in a HeaderViewPager that scrolls the header together with
 * the list. initView creates the adapter over mFragmentList, wires page changes to switch the
 * header's scroll target, gets the child fragment through ARouter, adds it, marks it as the scroll
 * target and shows the success state. The header image comes from the child's OnDataListenter: a
 * non-empty picture is loaded into topImageIV and an empty one hides it. The outer pull-to-refresh
 * is switched off.
 */
package cn.com.jalmevan.myshop.promotion;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.myshop.R;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.headerviewpager.HeaderScrollHelper;
import cn.zalbetix.base.common.widget.headerviewpager.HeaderViewPager;
import cn.zalbetix.base.middle.components.BaseHintFragment;
import cn.zalbetix.base.middle.mvp.PageStatus;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

public class GoodsStudentLikeListMainFragment extends BaseHintFragment {
    private HeaderViewPager scrollableLayout;
    private ViewPager viewPager;
    private String title;
    /**
     * Shared by the adapter and the page listener; the index in this list is the pager position,
     * and every entry must implement HeaderScrollHelper.ScrollableContainer because of the casts
     * below.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private MyFragmentAdapter myFragmentAdapter;
    private ImageView topImageIV;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            title = bundle.getString("title");
        }

    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setCenterTextStr(title);
        // The top bar and the system bar use the same yellow so they look like one strip.
        topBar.setBackgroundColor(Color.parseColor("#ffdf00"));
        mActivity.setSystemBar(false, true, Color.parseColor("#FFDF00"));
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_student_like_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        myFragmentAdapter = new MyFragmentAdapter(mFragmentManager);

        scrollableLayout = findViewById(R.id.scrollableLayout);
        topImageIV = findViewById(R.id.topImageIV);
        SwipeRefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        // Pull-to-refresh is disabled for the whole screen.
        refreshLayout.setEnabled(false);

        viewPager = findViewById(R.id.viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Guards against a position with no matching fragment in mFragmentList.
                if (position < mFragmentList.size()) {
                    scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) mFragmentList.get(position));
                }
            }
        });

        // The adapter is attached while the list is still empty, so its count is 0 until
        // notifyDataSetChanged below.
        viewPager.setAdapter(myFragmentAdapter);


        // The cast assumes the "/myshop/studentLike" route gives a GoodsStudentLikeListFragment;
        // any other type throws ClassCastException here.
        GoodsStudentLikeListFragment fragment = (GoodsStudentLikeListFragment) ARouter.getInstance().build("/myshop/studentLike").navigation(mActivity);
        mFragmentList.add(fragment);

        // Page 0 is made the header's scroll target directly here rather than through the
        // page-change listener.
        scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) mFragmentList.get(0));
        // Makes the pager read the new count of 1 and create the child page.
        myFragmentAdapter.notifyDataSetChanged();

        showStatusView(PageStatus.STATUS_SUCCESS);

        // Any picture the child reports after this point updates the header image.
        fragment.setOnDataListenter(new GoodsStudentLikeListFragment.OnDataListenter() {
            @Override
            public void onPic(String pic) {
                if (!NoNullUtils.isEmpty(pic)) {
                    NoNullUtils.setVisible(topImageIV, true);
                    ImageLoader.getLoader().loadImage(topImageIV, pic);
                } else {
                    NoNullUtils.setVisible(topImageIV, false);
                }
            }
        });


    }


    /**
     * Pager adapter backed by mFragmentList; FragmentStatePagerAdapter keeps saved state for pages
     * that are not shown instead of their fragment instances.
     */
    private class MyFragmentAdapter extends FragmentStatePagerAdapter {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Returns 0 while the list is null.
            return null == mFragmentList ? 0 : mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);

        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes the pager treat every page as changed on each
            // notifyDataSetChanged, so pages are rebuilt from the list.
            return POSITION_NONE;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Pages have no titles.
            return "";
        }

    }


}
