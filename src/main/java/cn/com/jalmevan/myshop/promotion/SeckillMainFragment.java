/*
 * Hosts flash-sale sessions as swipeable pages under a custom tab strip. specialId and tabId from
 * the bundle feed both the display event and the tab-list request. refresh builds one child
 * fragment per returned tab through the router, passing that tab's id and pic, then notifies the
 * pager adapter and selects a page. The inner adapter reads two lists, mFragmentList for pages and
 * promotionList for tab labels, that are refilled together so index i means the same tab in both.
 * Pull-down is switched off for this screen.
 */
package cn.com.jalmevan.myshop.promotion;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.promotion.mode.PromotionTabBean;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.headerviewpager.PagerSlidingTabStrip;
import cn.zalbetix.base.middle.components.BasePullFragment;
import cn.zalbetix.base.middle.net.observer.BasePullSingleObserver;
import cn.zalbetix.base.middle.umeng.EventCountUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.List;

public class SeckillMainFragment extends BasePullFragment {

    private ViewPager viewPager;
    private MyFragmentAdapter myFragmentAdapter;

    private String specialId;

    private String tabId;


    private List<Fragment> mFragmentList = new ArrayList<>();

    private List<PromotionTabBean> promotionList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            specialId = bundle.getString("specialId");
            tabId = bundle.getString("tabId");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_seckill_main;
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        // The bar's red is the same colour initView gives the status bar.
        topBar.setLeftImage(R.drawable.common_app_icon_white)
                .setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finishAll();
                    }
                })
                .setBgColor(Color.parseColor("#f93a2f"))
                .setCenterTextColor(Color.WHITE)
                .setCenterTextStr("限时抢购");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mActivity.setSystemBar(false, true, Color.parseColor("#f93a2f"));
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The adapter reads mFragmentList, which is empty at this point, so the pager has no pages
        // until refresh's callback fills it.
        myFragmentAdapter = new MyFragmentAdapter(mFragmentManager);
        viewPager.setAdapter(myFragmentAdapter);

        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        // The strip takes its tab views from the pager's adapter, which implements
        // PagerSlidingTabStrip.LayoutTabProvider.
        tabs.setViewPagerAutoRefresh(viewPager, true);

        // Logged once per view creation with the raw bundle values, which may be null.
        EventCountUtils.onEvent("aly_activity_seckill_display", specialId, tabId);
    }

    @Override
    protected void refresh() {
        RetrofitUtils.getPhpMerchantService().getSeckillTab(MyShopCoreConstant.loginTokenSecret,specialId,tabId)
                .compose(this.toBindLifecycle())
                .subscribe(new BasePullSingleObserver<List<PromotionTabBean>>(this) {
                    @Override
                    public void onNext(List<PromotionTabBean> promotionTabBeans) {
                        // Both lists are cleared and refilled in the same callback so that
                        // createTabView's promotionList.get(position) matches the page at that
                        // position.
                        mFragmentList.clear();
                        promotionList.clear();
                        promotionList.addAll(promotionTabBeans);

                        // The first tab is shown unless a later check picks another.
                        int current = 0;

                        for (int i = 0; i < promotionTabBeans.size(); i++) {
                            PromotionTabBean bean = promotionTabBeans.get(i);
                            // Each tab gets a new fragment from the "/myshop/seckillChild" route,
                            // carrying that tab's id and pic as string extras under the keys "id"
                            // and "pic"; the cast expects the route to produce a Fragment.
                            Fragment fragment = (Fragment) ARouter.getInstance()
                                    .build("/myshop/seckillChild")
                                    .withString("id", bean.getId())
                                    .withString("pic", bean.getPic())
                                    .navigation(mActivity);

                            mFragmentList.add(fragment);

                            // select the requested tab, or the one the server marks as chosen
                            if ((!TextUtils.isEmpty(tabId) && tabId.equals(bean.getId()))||bean.isChoose()) {
                                // The loop does not stop at a match, so the last matching tab
                                // wins; if tabId matches index 1 and the server marks index 3 as
                                // chosen, current ends as 3.
                                current = i;
                            }
                        }

                        // Notifying first lets the pager learn the new page count, since
                        // setCurrentItem clamps the index to the count it knows.
                        myFragmentAdapter.notifyDataSetChanged();

                        viewPager.setCurrentItem(current);
                    }
                });
    }

    @Override
    protected boolean canPullDown() {
        return false;
    }


    /**
     * Supplies both the pages, taken from mFragmentList, and the tab views, built from
     * promotionList, so the two lists must stay the same length.
     */
    private class MyFragmentAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.LayoutTabProvider {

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

        @Override
        public View createTabView(int position) {
            View view = View.inflate(mActivity, R.layout.myshop_item_seckill_main_tab, null);

            // Assumes promotionList has an entry for every page position, which holds because
            // refresh fills both lists from the same response.
            PromotionTabBean bean = promotionList.get(position);

            ((TextView) view.findViewById(R.id.timeTV)).setText(bean.getStartTime());
            ((TextView) view.findViewById(R.id.desTV)).setText(bean.getDesc());

            return view;
        }

        @Override
        public void changeTabStyle(View v, boolean isSelect) {
            TextView timeTV = (TextView) v.findViewById(R.id.timeTV);
            TextView desTV = (TextView) v.findViewById(R.id.desTV);

            // Selected tabs are fully opaque white; unselected ones use alpha 0x77, about 47%
            // opacity.
            if (isSelect) {
                timeTV.setTextColor(Color.parseColor("#ffffffff"));
                desTV.setTextColor(Color.parseColor("#ffffffff"));
            } else {
                timeTV.setTextColor(Color.parseColor("#77ffffff"));
                desTV.setTextColor(Color.parseColor("#77ffffff"));
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are empty because the strip draws tabs from createTabView instead.
            return "";
        }
    }

}
