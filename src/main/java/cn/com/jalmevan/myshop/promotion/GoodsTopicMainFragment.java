/*
 * Builds a promotional topic page with a header image above a pager of child goods-list fragments,
 * hosted in a HeaderViewPager. initView wires the adapter, the page listener and the tab strip to
 * empty lists, then calls requestTabList, which fetches tabs for specialId and sort. The response
 * sets the header image and fills mFragmentList and mTitles. The inner adapter reads those lists
 * for its page count, pages and tab labels. With no tags, a single child is shown and the tab
 * strip is hidden; otherwise one child is created per tag and the tab strip is shown.
 */
package cn.com.jalmevan.myshop.promotion;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.promotion.mode.GoodsTopicTabBean;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.headerviewpager.HeaderScrollHelper;
import cn.zalbetix.base.common.widget.headerviewpager.HeaderViewPager;
import cn.zalbetix.base.common.widget.headerviewpager.PagerSlidingTabStrip;
import cn.zalbetix.base.middle.components.BaseHintFragment;
import cn.zalbetix.base.middle.mvp.PageStatus;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseEndSingleObserver;
import cn.zalbetix.base.middle.umeng.EventCountUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

public class GoodsTopicMainFragment extends BaseHintFragment {

    /**
     * Must always point at the visible child as its current scrollable container; the page
     * listener updates it on each page switch and requestTabList sets it after loading.
     */
    private HeaderViewPager scrollableLayout;
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabs;
    /**
     * Pages shown by the pager, filled only by requestTabList. Each entry is cast to
     * HeaderScrollHelper.ScrollableContainer, so a child that does not implement it throws
     * ClassCastException.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private MyFragmentAdapter myFragmentAdapter;
    private ImageView topImageIV;
    private String specialId;
    private String title;
    private int sort;
    /**
     * Tab labels, index-aligned with mFragmentList when tags exist; left empty in the single-page
     * case, so getPageTitle then returns "".
     */
    private List<String> mTitles = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, specialId and title stay null and sort stays 0, and those values are
        // still sent with the tab request.
        if (bundle != null) {
            specialId = bundle.getString("specialId");
            title = bundle.getString("title");
            sort = bundle.getInt("sort");
        }
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setCenterTextStr(title);
        // The top bar and the system bar get the same yellow so they read as one band.
        topBar.setBackgroundColor(Color.parseColor("#ffdf00"));
        mActivity.setSystemBar(false, true, Color.parseColor("#FFDF00"));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_goods_topic_main;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Created over the still-empty mFragmentList, so the pager has zero pages until
        // requestTabList's callback adds them and notifies the adapter.
        myFragmentAdapter = new MyFragmentAdapter(mFragmentManager);
        scrollableLayout = findViewById(R.id.scrollableLayout);
        topImageIV = findViewById(R.id.topImageIV);
        SwipeRefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        // Pull-to-refresh is turned off; the tabs load only once, from initView.
        refreshLayout.setEnabled(false);
        viewPager = findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                //更换内容
                if (position < mFragmentList.size()) {
                    scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) mFragmentList.get(position));
                }
            }
        });
        viewPager.setAdapter(myFragmentAdapter);
        tabs = findViewById(R.id.tabs);
        // The strip builds and styles its tabs through MyFragmentAdapter, which also acts as its
        // LayoutTabProvider.
        tabs.setViewPagerAutoRefresh(viewPager, true);

        // Runs last so the adapter, pager, tabs and image view all exist when the callback touches
        // them.
        requestTabList();

        EventCountUtils.onEvent("aly_activity_hot_display");
    }


    private void requestTabList() {
        RetrofitUtils.getPhpMerchantService().getTopicTab(MyShopCoreConstant.loginTokenSecret, specialId, sort)
                .compose(toBindLifecycle())
                .subscribe(new BaseEndSingleObserver<GoodsTopicTabBean>() {
                    @Override
                    public void onEnd(boolean isSuccess, GoodsTopicTabBean data, ResultException error) {
                        // onEnd handles both outcomes; data is read only on success, and on
                        // failure the error status is shown and error's message is toasted.
                        if (isSuccess) {
                            //上部图片
                            ImageLoader.getLoader().loadImage(topImageIV, data.getPic(), true);

                            // A null or empty tag list gives one page with no tabId and a hidden
                            // tab strip; mTitles stays empty.
                            if (data.getTags() == null || data.getTags().isEmpty()) {
                                GoodsTopicChildFragment fragment = (GoodsTopicChildFragment) ARouter.getInstance().build("/myshop/goodsTopic")
                                        .withString("specialId", specialId)
                                        .withInt("sort", sort)
                                        .navigation(mActivity);
                                mFragmentList.add(fragment);
                                // Page 0 is registered here directly, since the page listener
                                // reports selection changes, not the page shown initially.
                                scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) mFragmentList.get(0));
                                tabs.setVisibility(View.GONE);
                                myFragmentAdapter.notifyDataSetChanged();
                                showStatusView(PageStatus.STATUS_SUCCESS);
                            } else {
                                List<GoodsTopicTabBean.Tag> tags = data.getTags();
                                // Each tag adds its name to mTitles and a child with the tag id as
                                // the string tabId to mFragmentList, keeping both lists aligned.
                                // For example, 3 tags give 3 pages with 3 labels.
                                for (int i = 0; i < tags.size(); i++) {
                                    mTitles.add(data.getTags().get(i).getName());
                                    GoodsTopicChildFragment fragment = (GoodsTopicChildFragment) ARouter.getInstance().build("/myshop/goodsTopic")
                                            .withString("specialId", specialId)
                                            .withString("tabId", String.valueOf(tags.get(i).getId()))
                                            .withInt("sort", sort)
                                            .navigation(mActivity);
                                    mFragmentList.add(fragment);
                                }
                                // Safe to index 0 because this branch has at least one tag.
                                scrollableLayout.setCurrentScrollableContainer((HeaderScrollHelper.ScrollableContainer) mFragmentList.get(0));
                                tabs.setVisibility(View.VISIBLE);
                                myFragmentAdapter.notifyDataSetChanged();
                                showStatusView(PageStatus.STATUS_SUCCESS);
                            }
                        } else {
                            showStatusView(PageStatus.STATUS_ERROR_SERVER);
                            ToastUtils.showShortToast(error.getMessage());
                        }
                    }
                });
    }

    /**
     * Serves pages from mFragmentList and labels from mTitles, and draws each tab for the strip.
     */
    private class MyFragmentAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.LayoutTabProvider {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragmentList == null ? 0 : mFragmentList.size();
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
        public CharSequence getPageTitle(int position) {
            // The bounds check returns "" when mTitles has no entry, as in the untabbed case.
            return position >= 0 && position < mTitles.size() ? mTitles.get(position) : "";
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as changed makes notifyDataSetChanged rebuild the pages once
            // the lists have been filled.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }


        @Override
        public View createTabView(int position) {
            // Each tab is inflated fresh from the common tab layout and labelled through
            // getPageTitle.
            View view = View.inflate(mActivity, R.layout.myshop_item_common_tab, null);
            TextView titleTV = (TextView) view.findViewById(R.id.titleTV);
            titleTV.setText(getPageTitle(position));
            return view;
        }

        @Override
        public void changeTabStyle(View v, boolean isSelect) {
            TextView titleTV = (TextView) v.findViewById(R.id.titleTV);
            View selectIV = v.findViewById(R.id.selectIV);
            if (isSelect) {
                titleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
                titleTV.setTextColor(Color.BLACK);
                titleTV.setTypeface(Typeface.DEFAULT_BOLD);
                selectIV.setVisibility(View.VISIBLE);
            } else {
                titleTV.setTextColor(Color.parseColor("#787878"));
                titleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                titleTV.setTypeface(Typeface.DEFAULT);
                selectIV.setVisibility(View.GONE);
            }
        }
    }
}
