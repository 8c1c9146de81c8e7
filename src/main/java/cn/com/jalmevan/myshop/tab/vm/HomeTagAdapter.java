/*
 * Binds home page sections for a FillingLinearLayout, one HomeTagBean per section. getViewType
 * reads the bean's tag type, getLayoutIdByType maps it to a layout, and bindData dispatches to one
 * binder per type, which fills that layout from the bean's detail list. Types outside the four
 * constants get an empty layout and are not bound. Clicks in every section navigate, either
 * through AppJumpUtils or JumpUtils, and most also record a counted event keyed by the detail's
 * id.
 */
package cn.com.jalmevan.myshop.tab.vm;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.tab.mode.GoodsBean;
import cn.com.jalmevan.myshop.tab.mode.HomeTagBean;
import cn.com.jalmevan.myshop.utils.jump.AppJumpUtils;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.com.jalmevan.myshop.widget.AlignFragmentLayout;
import cn.com.jalmevan.myshop.widget.TouchViewPager;
import cn.com.jalmevan.myshop.widget.adbanner.AdBannerView;
import cn.com.jalmevan.myshop.widget.filling.FillingLinearLayout;
import cn.com.jalmevan.myshop.widget.filling.FillingViewHolder;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.widget.headerviewpager.PagerSlidingTabStrip;
import cn.zalbetix.base.common.widget.recyclerview.CommonAdapter;
import cn.zalbetix.base.common.widget.recyclerview.CommonViewHolder;
import cn.zalbetix.base.middle.umeng.EventCountUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeTagAdapter implements FillingLinearLayout.Adapter<HomeTagBean> {
    /**
     * Used for layout managers, inflation and navigation. Several click handlers cast it to
     * Activity, so it must be an Activity for those taps to work.
     */
    private Context context;

    /**
     * Starts empty so getViewType and getData work before any data is set. setList and the
     * two-argument constructor replace this reference without copying it and without calling any
     * refresh.
     */
    private List<HomeTagBean> list = new ArrayList<>();

    /**
     * These values are matched against HomeTagBean.getTagType() in getViewType, getLayoutIdByType
     * and bindData.
     */
    public static final int TAG_TYPE_AD_BANNER = 1;
    public static final int TAG_TYPE_BANNER = 2;
    public static final int TAG_TYPE_LEADERBOARD = 3;
    public static final int TAG_TYPE_SECKILL = 4;

    public HomeTagAdapter(Context context) {
        this.context = context;
    }

    public HomeTagAdapter(Context context, List<HomeTagBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setList(List<HomeTagBean> list) {
        this.list = list;
    }

    @Override
    public List<HomeTagBean> getData() {
        return list;
    }

    @Override
    public int getViewType(int position) {
        // Any position past the end of the list yields 0, which matches no constant and so gets
        // the empty layout and no binding.
        if(position < list.size()){
            return list.get(position).getTagType();
        }
        return 0;
    }

    @Override
    public int getLayoutIdByType(int viewType) {
        switch (viewType) {
            case TAG_TYPE_AD_BANNER:
                return R.layout.myshop_item_home_type_ad_banner;
            case TAG_TYPE_BANNER:
                // Banner and leaderboard share one plain RecyclerView layout. Their binders tell
                // them apart through the layout manager and item layout they set.
                return R.layout.myshop_layout_common_recyclerview;
            case TAG_TYPE_LEADERBOARD:
                return R.layout.myshop_layout_common_recyclerview;
            case TAG_TYPE_SECKILL:
                return R.layout.myshop_item_home_type_seckill;
        }
        return R.layout.myshop_item_empty;
    }

    @Override
    public void bindData(FillingViewHolder<HomeTagBean> holder, int position, HomeTagBean homeTagBean) {
        // The type is read again by position rather than from homeTagBean. For any in-range
        // position the two are the same bean.
        int tagType = getViewType(position);
        switch (tagType) {
            case TAG_TYPE_AD_BANNER:
                bindAdBannerData(holder, position, homeTagBean);
                break;
            case TAG_TYPE_BANNER:
                bindBannerData(holder, position, homeTagBean);
                break;
            case TAG_TYPE_LEADERBOARD:
                bindLeaderboardData(holder, position, homeTagBean);
                break;
            case TAG_TYPE_SECKILL:
                bindSeckillData(holder, position, homeTagBean);
                break;
        }
    }

    private void bindAdBannerData(FillingViewHolder<HomeTagBean> holder, int position, HomeTagBean homeTagBean) {
        AdBannerView adBannerView = holder.getView(R.id.adBannerView);
        // View.setNestedScrollingEnabled exists only from API 21, so older devices skip this call.
        if (Build.VERSION.SDK_INT >= 21) {
            adBannerView.setNestedScrollingEnabled(false);
        }
        adBannerView.setData(homeTagBean.getDetail());
        adBannerView.setOnItemClickListener(new AdBannerView.OnItemClickListener<HomeTagBean.DetailBean>() {
            @Override
            public void onItemClick(int position, HomeTagBean.DetailBean element) {
                AppJumpUtils.navigation(context, element.getJumpType(), element.getJumpValue());
                EventCountUtils.onEvent("aly_index_banner_click", element.getId());
            }
        });
        final TextView indicatorTV = holder.getView(R.id.indicatorTV);
        final TextView topTitleTV = holder.getView(R.id.topTitleTV);
        final TextView topDesTV = holder.getView(R.id.topDesTV);
        // Fills the header from the first detail before any page-change callback fires. With three
        // details the indicator reads "1/3". With no details the title and description are hidden,
        // and the indicator keeps its previous text.
        if (homeTagBean.getDetail() != null && !homeTagBean.getDetail().isEmpty()) {
            topTitleTV.setVisibility(View.VISIBLE);
            topDesTV.setVisibility(View.VISIBLE);
            indicatorTV.setText("1/" + homeTagBean.getDetail().size());
            topTitleTV.setText(homeTagBean.getDetail().get(0).getName());
            topDesTV.setText(homeTagBean.getDetail().get(0).getDesc());
        } else {
            topTitleTV.setVisibility(View.GONE);
            topDesTV.setVisibility(View.GONE);
        }
        adBannerView.setOnRealPageChangeListener(new AdBannerView.OnRealPageChangeListener<HomeTagBean.DetailBean>() {
            @Override
            public void onPageSelected(int position, int count, HomeTagBean.DetailBean data) {
                // The position is zero-based, so the third page of five shows "3/5".
                indicatorTV.setText(1 + position + "/" + count);
                holder.setText(R.id.topTitleTV, data.getName());
                holder.setText(R.id.topDesTV, data.getDesc());
            }
        });
    }

    private void bindBannerData(FillingViewHolder<HomeTagBean> holder, int position, final HomeTagBean homeTagBean) {
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // A four-column grid: six details lay out as one row of four and one row of two.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(new CommonAdapter<HomeTagBean.DetailBean>(context, homeTagBean.getDetail()) {
            @Override
            public int getLayoutIdByType(int viewType) {
                return R.layout.myshop_item_home_type_banner;
            }

            @Override
            public void bindData(CommonViewHolder holder, int position, final HomeTagBean.DetailBean o) {
                holder.setText(R.id.bannerNameTV, o.getName());
                holder.setImageResource(R.id.bannerImageIV, o.getIndexPic(), true);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppJumpUtils.navigation(context, o.getJumpType(), o.getJumpValue());
                        EventCountUtils.onEvent("aly_index_ball_click", o.getId());
                    }
                });
            }
        });
    }

    private void bindLeaderboardData(FillingViewHolder<HomeTagBean> holder, int position, final HomeTagBean homeTagBean) {
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // A single horizontal row. Items whose image is missing show the default leaderboard
        // drawable.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false));
        recyclerView.setAdapter(new CommonAdapter<HomeTagBean.DetailBean>(context, homeTagBean.getDetail()) {
            @Override
            public int getLayoutIdByType(int viewType) {
                return R.layout.myshop_item_home_type_leaderboard;
            }

            @Override
            public void bindData(CommonViewHolder holder, int position, final HomeTagBean.DetailBean o) {
                holder.setImageResource(R.id.leaderBoardIV, o.getIndexPic(), R.drawable.myshop_icon_leaderboard_default, true);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike banner items, leaderboard items ignore jump type and value and
                        // open the leaderboard page by the detail's id.
                        JumpUtils.toLeaderBoardMainFragment((Activity) context, o.getId());
                        EventCountUtils.onEvent("aly_index_rank_click", o.getId());
                    }
                });
            }
        });
    }

    private void bindSeckillData(FillingViewHolder<HomeTagBean> holder, int position, HomeTagBean homeTagBean) {
        final TouchViewPager seckillViewPager = holder.getView(R.id.seckillViewPager);
        // getCount and the selection loop below read list.size() directly, so this section expects
        // a non-null detail list. Each detail becomes one pager page.
        final List<HomeTagBean.DetailBean> list = homeTagBean.getDetail();
        PagerAdapter pagerAdapter = new PagerAdapter() {

            @Override
            public CharSequence getPageTitle(int position) {
                // A null entry or an empty start time gives an empty tab title.
                if (list.get(position) != null && !TextUtils.isEmpty(list.get(position).getStartTime())) {
                    return list.get(position).getStartTime();
                }
                return "";
            }

            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // Inflated without a parent, then added to the container only after it has been
                // fully bound. The same view is returned as the page key, so isViewFromObject can
                // match it by identity.
                View view = View.inflate(context, R.layout.myshop_item_home_type_seckill_page, null);
                if (view != null && list.get(position) != null) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The list is read when the tap happens, so the page opens whatever
                            // entry sits at this position at that moment.
                            JumpUtils.toSeckillMainFragment((Activity) context, list.get(position).getSpecialId(), list.get(position).getId());
                            EventCountUtils.onEvent("aly_index_seckill_banner_click", list.get(position).getId());
                        }
                    });
                    ImageView goodsIndexPicIV = view.findViewById(R.id.goodsIndexPicIV);
                    ImageLoader.getLoader().setPlaceholder(R.drawable.myshop_icon_banner_default)
                            .loadImage(goodsIndexPicIV, list.get(position).getIndexPic());
                    AlignFragmentLayout goodsLL = view.findViewById(R.id.goodsLL);
                    goodsLL.setChildCount(4);
                    goodsLL.setAdapter(new AlignFragmentLayout.AlignAdapter<GoodsBean>() {

                        @Override
                        public int getItemLayoutId() {
                            return R.layout.myshop_item_home_type_seckill_page_goods;
                        }

                        @Override
                        public void bindData(View parent, int position, final GoodsBean goodsBean) {
                            ImageView goodsImageIV = parent.findViewById(R.id.goodsImageIV);
                            ImageLoader.getLoader().setPlaceholder(R.drawable.common_app_icon_load_default_middle)
                                    .loadImage(goodsImageIV, goodsBean.getThumbnail());
                            TextView normalShopPriceTV = parent.findViewById(R.id.normalShopPriceTV);
                            // The price is concatenated as given, with no formatting: a price of
                            // 9.9 shows as "¥9.9".
                            normalShopPriceTV.setText("¥" + goodsBean.getWheatPrice());
                            TextView goodsNameTV = parent.findViewById(R.id.goodsNameTV);
                            goodsNameTV.setText(goodsBean.getName());
                            parent.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    JumpUtils.toGoodsDetailFragment((Activity) context, String.valueOf(goodsBean.getGdCode()));
                                }
                            });
                        }
                    });
                    goodsLL.setData(list.get(position).getGoods());
                    container.addView(view);
                }
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view that instantiateItem added and returned for this page.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        seckillViewPager.setAdapter(pagerAdapter);
        final PagerSlidingTabStrip tabs = holder.getView(R.id.tabs);
        // Links the tab strip to the pager, so tabs show the titles from getPageTitle and follow
        // the selected page.
        tabs.setViewPagerAutoRefresh(seckillViewPager, true);
        holder.setOnClickListener(R.id.seckillNextIV, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves forward one page with smooth scrolling and stops at the last page. With
                // three pages and page index 2 showing, the tap does nothing.
                if (seckillViewPager.getCurrentItem() < seckillViewPager.getAdapter().getCount() - 1) {
                    seckillViewPager.setCurrentItem(seckillViewPager.getCurrentItem() + 1, true);
                }
            }
        });
        // select the page marked as chosen
        for (int i = 0; i < list.size(); i++) {
            // Each chosen entry moves the pager to itself, so when several are chosen the last one
            // wins. If none is chosen, the pager stays on the page it already shows.
            if (list.get(i) != null && list.get(i).isChoose()) {
                seckillViewPager.setCurrentItem(i);
            }
        }
    }
}
