/*
 * Builds a tabbed pager of order lists. It fetches the group list from the server, puts an
 * all-orders entry in front, and creates one page fragment per group. The pickup flag from the
 * fragment arguments is passed to every page and also picks the toolbar title. Pages exist only
 * after the request succeeds, so the pager stays empty until then, and selecting a page asks that
 * page to refresh.
 */
package cn.com.jalmevan.server;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.server.bean.GroupResultBean;
import cn.com.jalmevan.usercenter.graborder.FragmentAdapter;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.widget.headerviewpager.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

/**
 * 待收货
 */

public class ToReceiveOrderFragment extends BaseFragment {
    /**
     * Index i here matches index i of the group list given to the adapter, because both lists are
     * filled in the same loop.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private FragmentAdapter mFragmentAdapter;
    private ViewPager mViewPager;
    private PagerSlidingTabStrip tabs;
    private int isPickUp;

    @Override
    protected int getLayoutId() {
        return R.layout.toreceive_order_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the method returns early: isPickUp stays 0 and the system bar colour
        // is not applied.
        if (getArguments() == null) {
            return;
        }
        // A value of 1 gives the pickup title in initToolBar, and the same value is passed to
        // every page.
        isPickUp = getArguments().getInt("key-int");

        if (mActivity != null) {
            mActivity.setSystemBar(false, true,Color.parseColor("#4F94EF"));
        }

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        removeDivider();
        mViewPager = (ViewPager) this.findViewById(R.id.viewpager);
        tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabs.setTypefaceSelect(Typeface.DEFAULT_BOLD,1);

        // Tabs can be bound only after loadGroup's response builds the adapter.
        loadGroup();
    }

    private void loadGroup() {
        RequestParem parem = ReqParamUtils.getSnatchGroupList();
        IonNetInterface.get().doRequest(parem, new RequestListner<GroupResultBean>(GroupResultBean.class) {

            @Override
            public boolean onSuccess(List<GroupResultBean> beanList) throws Exception {

                GroupResultBean star=new GroupResultBean("全部订单");
                // Inserted at index 0 so the all-orders tab comes first and becomes the current
                // page.
                beanList.add(0,star);

                mFragmentList.clear();
                int size = beanList.size();
                for (int i = 0; i < size; i++) {
                    // A group id of 0 gets the all-orders list fragment, and any other id gets a
                    // ShopListFragment built from that group's id and name.
                    if (beanList.get(i).getSnatchGroupId() == 0) {
                        mFragmentList.add(ToReceiveOrderListFragment.getInstance(0, 0, isPickUp));
                    } else {
                        mFragmentList.add(ShopListFragment.getInstance(beanList.get(i).getSnatchGroupId(), beanList.get(i).getSnatchGroupName(), isPickUp));
                    }
                }

                // The group list goes to the adapter together with the pages, so the two must keep
                // the same order and length.
                mFragmentAdapter = new FragmentAdapter(mActivity.getSupportFragmentManager(), mFragmentList, beanList);
                mViewPager.setAdapter(mFragmentAdapter);
                // The listener is added after this call, so page 0 does not get the refresh call
                // from onPageSelected here.
                mViewPager.setCurrentItem(0);
                tabs.setViewPager(mViewPager);
                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // ShopListFragment pages reload their data each time they are selected.
                        if (mFragmentList.get(position) instanceof ShopListFragment) {//列表刷新
                            ((ShopListFragment) mFragmentList.get(position)).onReloadData();
                        }
                        // The all-orders page triggers its pull-down refresh each time it is
                        // selected.
                        if (mFragmentList.get(position) instanceof ToReceiveOrderListFragment) {//自动下拉
                            ((ToReceiveOrderListFragment) mFragmentList.get(position)).onAutoPullDown();
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                return super.onSuccess(beanList);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
            }
        });


    }

    @Override
    public void initToolBar() {
        topBanner.setCentreTextColor(Color.WHITE);
        if (isPickUp == 1) {
            setCenter("自提订单");
        } else {
            setCenter("待收订单");
        }
        topBanner.setBgColor(Color.parseColor("#4F94EF"));
        setLeft(R.drawable.star_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon calls finishAll rather than finish.
                finishAll();
            }
        });
    }
}
