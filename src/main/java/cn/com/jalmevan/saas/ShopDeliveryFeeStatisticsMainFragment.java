/*
 * Shows a deliveryman's fee statistics as four swipeable tabs. Loading first fetches the
 * deliveryman's info, and only on success does setData build one child page per period, each given
 * the delivery id, and wire the pages to the pager and the tab strip. Selecting a page asks that
 * child to reload its data. A reload runs the same info request again.
 */
package cn.com.jalmevan.saas;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.databinding.FragmentShopDeliveryFeeStatisticsMainBinding;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.server.bean.DeliverInfoBean;
import cn.com.jalmevan.utils.BarUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class ShopDeliveryFeeStatisticsMainFragment extends BaseBindingLoadingFragment<FragmentShopDeliveryFeeStatisticsMainBinding> {
    /**
     * Tab titles, read by position in getPageTitle. The array's length must stay equal to the
     * number of pages added in setData, or a title lookup runs past the end.
     */
    private static final String[] mTitles = {"自定义", "昨日", "近7日", "近30日"};
    private MyFragmentAdapter myFragmentAdapter;
    /**
     * Pages in tab order, rebuilt on each successful info load and read by both the adapter and
     * the page listener.
     */
    private List<ShopDeliveryFeeStatisticsChildFragment> mFragmentList = new ArrayList<>();
    private DeliverInfoBean mDeliverInfoBean;

    @Override
    public void initToolBar() {
        setCenter("费用统计");

        setLeft(R.drawable.icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });

        // The banner uses the same blue that onCreate passes to the status bar style, so the two
        // colours match.
        topBanner.setBgColor(Color.parseColor("#4F94EF"));
        topBanner.setCentreTextColor(Color.WHITE);
        removeDivider();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(mActivity, false, true, Color.parseColor("#4F94EF"));
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // Nothing is built here; the pages appear only after the info request succeeds.
        loadInfo();
    }

    @Override
    protected int getBindingLayoutId() {
        return R.layout.fragment_shop_delivery_fee_statistics_main;
    }

    @Override
    public void onReloadData() {
        loadInfo();
    }

    private void loadInfo() {
        RequestParem deliverymanInfo = ReqParamUtils.getDeliverymanInfo();
        // The success handler stores the result and builds the pages before handing on to the base
        // success handling.
        IonNetInterface.get().doRequest(deliverymanInfo, new LodingRequestListner<DeliverInfoBean>(DeliverInfoBean.class) {
            @Override
            public boolean onSuccess(final DeliverInfoBean deliverInfoBean) throws Exception {
                mDeliverInfoBean = deliverInfoBean;
                setData();
                return super.onSuccess(deliverInfoBean);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // On failure the server's message is shown and setData is not called.
                if (!e.isSuccess()) {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }

    private void setData() {
        // Because of this guard, a success with no body leaves any earlier pages in place.
        if (mDeliverInfoBean != null) {

            // Clearing first keeps the list at four pages when a later reload succeeds again.
            mFragmentList.clear();
            // Page order matches mTitles: custom, yesterday, last 7 days, last 30 days
            mFragmentList.add(ShopDeliveryFeeStatisticsChildFragment.getInstance(3, mDeliverInfoBean.getDeliveryId()));
            mFragmentList.add(ShopDeliveryFeeStatisticsChildFragment.getInstance(0, mDeliverInfoBean.getDeliveryId()));
            mFragmentList.add(ShopDeliveryFeeStatisticsChildFragment.getInstance(1, mDeliverInfoBean.getDeliveryId()));
            mFragmentList.add(ShopDeliveryFeeStatisticsChildFragment.getInstance(2, mDeliverInfoBean.getDeliveryId()));
            // A fresh adapter is made over mFragmentManager each time, so the pager sees the
            // rebuilt list.
            myFragmentAdapter = new MyFragmentAdapter(mFragmentManager);
            mBinding.viewpager.setAdapter(myFragmentAdapter);
            mBinding.viewpager.setOffscreenPageLimit(0);
            mBinding.tabs1.setViewPager(mBinding.viewpager);

            mBinding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // The position indexes mFragmentList directly, so selecting tab 2 reloads the
                    // third child page.
                    mFragmentList.get(position).onReloadData();
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    private class MyFragmentAdapter extends FragmentPagerAdapter {


        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count follows the list, so it is 0 before the first successful load.
            return mFragmentList == null ? 0 : mFragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {

            // Returns the stored instance rather than a new one, so each position always maps to
            // the same child built in setData.
            return mFragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
