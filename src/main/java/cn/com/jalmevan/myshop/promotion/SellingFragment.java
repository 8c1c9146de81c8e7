/*
 * Shows recommended goods as a paged carousel, one card per item, each card stamped with the
 * month, day and weekday of the server time. refresh fetches a SellingBean, turns its seconds
 * timestamp into the month, day and week strings held in fields, copies its goods into goodsList
 * and notifies the pager adapter. The inner adapter inflates one card per position from goodsList
 * and those fields, and also hands the tab strip one indicator view per page. The date fields are
 * set in the same callback before the list is filled, so every card built from that list sees
 * them.
 */
package cn.com.jalmevan.myshop.promotion;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.promotion.mode.SellingBean;
import cn.com.jalmevan.myshop.tab.mode.GoodsBean;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.utils.code.NoNullUtils;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.headerviewpager.PagerSlidingTabStrip;
import cn.zalbetix.base.middle.components.BasePullFragment;
import cn.zalbetix.base.middle.net.observer.BasePullSingleObserver;
import cn.zalbetix.base.middle.umeng.EventCountUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class SellingFragment extends BasePullFragment {

    private ViewPager viewPager;
    private MyAdapter myAdapter;

    private List<GoodsBean> goodsList = new ArrayList<>();

    /**
     * All three stay null until the first response, and each is set from the same timestamp.
     */
    private String month;
    private String day;
    private String week;

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_selling;
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        // The top bar is made see-through so the layout behind it shows.
        topBar.setBgColor(Color.TRANSPARENT);
    }

    @Override
    protected void refresh() {
        RetrofitUtils.getPhpMerchantService().getSellingList(MyShopCoreConstant.loginTokenSecret)
                .compose(this.toBindLifecycle())
                .subscribe(new BasePullSingleObserver<SellingBean>(this) {
                    @Override
                    public void onNext(SellingBean sellingBean) {
                        // server time is in seconds
                        long day = sellingBean.getTime() * 1000L;
                        // The Calendar uses the device's default time zone, so the date shown
                        // follows the phone's zone rather than the server's.
                        Calendar calendar = GregorianCalendar.getInstance();
                        calendar.setTimeInMillis(day);

                        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12.
                        month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
                        // The leading dot lets the month and day views read together as month.day.
                        SellingFragment.this.day = "." + String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
                        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; a value of 2 gives
                        // "周一".
                        week = "周" + getWeek(calendar.get(Calendar.DAY_OF_WEEK));

                        goodsList.clear();

                        // A null goods list leaves goodsList empty, so the pager ends up with zero
                        // pages.
                        if (null != sellingBean.getGoods())
                            goodsList.addAll(sellingBean.getGoods());
                        myAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mActivity.setSystemBar(true, true);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        myAdapter = new MyAdapter();
        viewPager.setAdapter(myAdapter);

        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        tabs.setViewPagerAutoRefresh(viewPager, true);

        EventCountUtils.onEvent("aly_activity_recommend_display");
    }

    // maps Calendar.DAY_OF_WEEK to its Chinese day name
    private String getWeek(int week) {
        switch (week) {
            case 1:
                return "日";
            case 2:
                return "一";
            case 3:
                return "二";
            case 4:
                return "三";
            case 5:
                return "四";
            case 6:
                return "五";
            case 7:
                return "六";
            // Any value outside 1 to 7 yields an empty name, which would leave week as just "周".
            default:
                return "";
        }
    }

    @Override
    protected boolean canPullDown() {
        return false;
    }


    /**
     * Builds a fresh card view for each page and uses that view itself as the page key.
     */
    private class MyAdapter extends PagerAdapter implements PagerSlidingTabStrip.LayoutTabProvider {

        @Override
        public int getCount() {
            return goodsList == null ? 0 : goodsList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The card is inflated without a parent and then added to the container by hand, as
            // PagerAdapter expects instantiateItem to do.
            View view = View.inflate(mActivity, R.layout.myshop_item_selling, null);
            if (null != view) {
                container.addView(view);
                GoodsBean goodsBean = goodsList.get(position);

                ImageView goodsImageIV = view.findViewById(R.id.goodsImageIV);
                ImageLoader.getLoader()
                        .setPlaceholder(R.drawable.myshop_icon_goods_placeholder)
                        .loadImage(goodsImageIV, goodsBean.getThumbnail());
                ((TextView) view.findViewById(R.id.goodsNameTV)).setText(goodsBean.getName());
                NoNullUtils.setText(view.findViewById(R.id.vipPriceTV), "¥" + goodsBean.getWheatPrice());
                NoNullUtils.setText(view.findViewById(R.id.shopPriceTV),"¥" + goodsBean.getSalePrice());

                // The QR code image uses a different placeholder from the goods image.
                ImageView qrCodeIV = view.findViewById(R.id.qrCodeIV);
                ImageLoader.getLoader()
                        .setPlaceholder(R.drawable.common_app_icon_load_default_middle)
                        .loadImage(qrCodeIV, goodsBean.getQrcode());

                ((TextView) view.findViewById(R.id.monthTV)).setText(month);
                ((TextView) view.findViewById(R.id.dayTV)).setText(day);
                ((TextView) view.findViewById(R.id.weekTV)).setText(week);

                // The listener captures this position's goodsBean, so each card opens its own
                // goods detail and logs its gdCode.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtils.toGoodsDetailFragment(mActivity, String.valueOf(goodsBean.getGdCode()));
                        EventCountUtils.onEvent("aly_activity_recommend_goods_click", String.valueOf(goodsBean.getGdCode()));
                    }
                });
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view returned by instantiateItem, so removing it undoes the
            // addView there.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key.
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are empty because every tab is an image from createTabView.
            return "";
        }

        @Override
        public View createTabView(int position) {
            // Every tab uses the same layout; only the indicator image changes, in changeTabStyle,
            // according to selection.
            return View.inflate(mActivity, R.layout.myshop_item_selling_tab, null);
        }

        @Override
        public void changeTabStyle(View v, boolean isSelect) {
            ImageView indicatorIV = v.findViewById(R.id.indicatorIV);

            if (isSelect) {
                indicatorIV.setImageResource(R.drawable.myshop_icon_selling_indicator_select);
            } else {
                indicatorIV.setImageResource(R.drawable.myshop_icon_selling_indicator_unselect);
            }
        }
    }


}
