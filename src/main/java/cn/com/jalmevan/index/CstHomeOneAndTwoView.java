/*
 * Builds a home block with an auto-sliding banner above two horizontal lists, one of shops and one
 * of goods, shown only when all three data sets are non-empty. Construction inflates the layout,
 * attaches adapters backed by the view's own shopList and goodsList, wires the banner page-change
 * listener and runs updateUI once. setData clears and refills every list, then runs updateUI
 * again. updateUI decides visibility, configures the banner, hands the lists to the adapters and
 * sends one impression event per non-null shop and goods item. The nested adapters bind each row
 * and open the shop page on tap.
 */
package cn.com.jalmevan.index;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.buytab.JellyBannerViewNoMargin;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.index.model.HomeCardBean;
import cn.com.jalmevan.index.model.HomeGoodProductBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.com.jalmevan.widget.autoslideview.CstAutoSlideBaseView;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.common.utils.app.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CstHomeOneAndTwoView extends LinearLayout {


    private List<HomeCardBean> bannerList = new ArrayList<>();
    private List<HomeCardBean> bannerListForBanner = new ArrayList<>();

    /**
     * Owned by this view and passed once to the adapters at construction; setData refills these
     * same list objects rather than replacing them.
     */
    private List<TakeoutShopBean> shopList = new ArrayList<>();
    private List<HomeGoodProductBean> goodsList = new ArrayList<>();


    private JellyBannerViewNoMargin bannerView;

    private LinearLayout mBallLedLayout;

    private ImageView mBallLedView;

    private Context context;


    private RecyclerView shopRv;
    private RecyclerView goodsRv;
    private CstHomeShopAdapter shopAdapter;
    private CstHomeGoodsAdapter goodsAdapter;

    public CstHomeOneAndTwoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CstHomeOneAndTwoView(Context context) {
        this(context, null);

    }

    public CstHomeOneAndTwoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    private void init(Context context) {
        this.context = context;
        initView();
    }


    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.home_cst_one_and_two_view, this, true);
        bannerView = (JellyBannerViewNoMargin) view.findViewById(R.id.banner_vew);
        mBallLedLayout = (LinearLayout) findViewById(R.id.layout_ball_led);
        mBallLedView = (ImageView) findViewById(R.id.ball_led);
        shopRv = (RecyclerView) view.findViewById(R.id.rv_shop);
        goodsRv = (RecyclerView) view.findViewById(R.id.rv_goods);
        // Both strips scroll horizontally and are not reversed.
        shopRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        goodsRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The adapters receive shopList and goodsList while they are still empty, so no rows are
        // bound until setData fills them and updateUI calls setDatas.
        shopAdapter = new CstHomeShopAdapter(context, shopList);
        goodsAdapter = new CstHomeGoodsAdapter(context, goodsList);
        shopRv.setAdapter(shopAdapter);
        goodsRv.setAdapter(goodsAdapter);

        bannerView.setIsDisplayIndicator(false);
        bannerView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Same indicator rule as the page change above: the converted q116 width is split
                // by banner count and shifted by the current index. With 3 banners and a 180 px
                // dimension the bar is 60 wide, and pager position 4 gives index 1 and a margin of
                // 60.
                if (bannerList.size() > 1) {
                    int marginLeft = DisplayUtils.getQToPx(R.dimen.q116) / bannerList.size();
                    LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) mBallLedView.getLayoutParams();
                    mLayoutParams.width = marginLeft;
                    int index = position % bannerList.size();
                    mLayoutParams.setMargins(marginLeft * index, 0, 0, 0);
                    mBallLedView.setLayoutParams(mLayoutParams);
                }
                // The modulo keeps the logged index inside bannerList, and the size check avoids a
                // modulo by zero on an empty list.
                if (bannerList.size() > 0) {
                    int index = position % bannerList.size();

                    InvokeOutputUtils.onEvent("asa_home_one_and_two_ad", "" + index, Constant.schoolId, "" + bannerList.get(index).getJumpType());

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Runs before any setData call, so the block's first visibility is decided on empty lists.
        updateUI();
    }

    /**
     * All four lists are cleared first, so each call replaces the previous content. A null
     * argument leaves its list empty, and since updateUI needs all three sources non-empty, any
     * single null or empty input hides the whole block.
     */
    public void setData(List<HomeCardBean> bannerDatas, List<TakeoutShopBean> shopBeans, List<HomeGoodProductBean> goodsBeans) {
        bannerList.clear();
        bannerListForBanner.clear();
        shopList.clear();
        goodsList.clear();
        if (bannerDatas != null) {
            bannerList.addAll(bannerDatas);
            bannerListForBanner.addAll(bannerDatas);
        }
        if (shopBeans != null) {
            shopList.addAll(shopBeans);
        }
        if (goodsBeans != null) {
            goodsList.addAll(goodsBeans);
        }

        updateUI();
    }


    private void updateUI() {
        if (!NoNullUtils.isEmptyOrNull(bannerList) && !NoNullUtils.isEmptyOrNull(shopList) && !NoNullUtils.isEmptyOrNull(goodsList)) {
            setVisibility(VISIBLE);
            // Reinstalled on every visible update; a tap logs the position and jump type, then
            // jumps with the banner's own jump type and data.
            bannerView.setOnItemClickListener(new CstAutoSlideBaseView.OnItemClickListener<HomeCardBean>() {
                @Override
                public void onClickItem(int position, HomeCardBean s) {
                    InvokeOutputUtils.
                            onEvent("click_home_one_and_two_ad", "" + position, Constant.schoolId, "" + s.getJumpType());

                    AppMsgJumpUtils.jumpTo(getContext(), "" + s.getJumpType(), s.getJumpData(), null, false);
                }
            });
            if (bannerList.size() > 1) {
                mBallLedLayout.setVisibility(VISIBLE);
            } else {
                mBallLedLayout.setVisibility(GONE);

            }

            // One banner gets neither looping nor auto-play; two or more get both.
            if (bannerList.size() == 1) {
                bannerView.setLoop(false);
                bannerView.setAutoPlay(false);
            } else {
                bannerView.setLoop(true);
                bannerView.setAutoPlay(true);
            }
            bannerView.setData(bannerListForBanner);
            // The same list objects the adapters were built with are passed again through setDatas
            // after each refill.
            shopAdapter.setDatas(shopList);
            goodsAdapter.setDatas(goodsList);
            // Impressions are sent per item each time updateUI shows the block, skipping null
            // entries; goods are logged by goods code, shops by id.
            for (int i = 0; i < goodsList.size(); i++) {
                HomeGoodProductBean goodProductBean = goodsList.get(i);
                if (goodProductBean != null) {
                    InvokeOutputUtils.onEvent("asa_home_one_and_two_hot_procuct", goodProductBean.getGdCode() + "", Constant.schoolId, null);
                }
            }
            for (int i = 0; i < shopList.size(); i++) {
                TakeoutShopBean shopBean = shopList.get(i);
                if (shopBean != null) {
                    InvokeOutputUtils.onEvent("asa_home_one_and_two_good_shop", shopBean.getId() + "", Constant.schoolId, null);
                }
            }


        } else {
            setVisibility(GONE);
        }

    }


    /**
     * Pauses only the banner's automatic sliding; startAutoPlay resumes it.
     */
    public void stopAutoPlay() {
        if (bannerView != null) {
            bannerView.stopAutoPlay();
        }
    }


    public void startAutoPlay() {
        if (bannerView != null) {
            bannerView.startAutoPlay();
        }

    }

    /**
     * Radius pairs run top-left, top-right, bottom-right, bottom-left, so the trailing zeros leave
     * the bottom-left corner square; an unparsable colour string is turned into a null return by
     * the catch.
     */
    public static Drawable getDrawableByColor1(String color,
                                               int round) {
        try {


            float[] outerR = {round, round, round,
                    round, round, round, 0, 0};
            RoundRectShape roundRectShape = new RoundRectShape(outerR, null, null);
            ShapeDrawable drawable = new ShapeDrawable(roundRectShape);
            drawable.getPaint().setColor(Color.parseColor(color));

            Rect rect = new Rect();
            rect.left = 0;
            rect.top = 0;
            rect.right = 50;
            rect.bottom = 50;
            drawable.setBounds(rect);
            return drawable;
        } catch (Exception e) {
            return null;
        }


    }

    /**
     * Shop mark badges use an 8 px radius; a null result leaves the badge without a background.
     */
    public Drawable getDrawableMark(String markColor) {
        return getDrawableByColor1(markColor, 8);
    }


    /**
     * Inner, not static, so it reaches the outer view's context and getDrawableMark; each row
     * shows a shop logo and name and an optional mark badge, and opens the shop page on tap.
     */
    public class CstHomeShopAdapter extends CommonAdapter<TakeoutShopBean> {


        public CstHomeShopAdapter(Context context, List<TakeoutShopBean> datas) {
            super(context, R.layout.home_cst_item_one_and_two_shop_view, datas);
        }

        @Override
        public void convert(ViewHolder holder, final TakeoutShopBean s) {
            holder.getConvertView().setBackgroundResource(R.color.transparent);

            // Rows need a non-null bean, since getPic and getShopName are called on it directly.
            ImageLoader.getLoader().loadImage((ImageView) holder.getView(R.id.iv_shop_logo), s.getPic());
            holder.setText(R.id.tv_shop_name, s.getShopName());

            holder.getItemView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (s != null) {
                        InvokeOutputUtils.onEvent("click_home_one_and_two_good_shop", s.getId() + "", Constant.schoolId, null);

                    }
                    // The outer context is cast to Activity, so the view must live in an Activity;
                    // the shop page opens with the shop's id and name.
                    TakeoutJumpUtils.toTakeoutShopFragmentNew((Activity) CstHomeOneAndTwoView.this.context, s.getId(), s.getShopName(), null);

                }
            });
            TextView tvMark = (TextView) holder.getView(R.id.tv_mark_tag);
            View viewMark = holder.getView(R.id.view_mark_shadow);
            // The badge and its shadow appear only when isMark equals 1, and any other value hides
            // both; setting both branches matters because RecyclerView reuses row views that may
            // carry an earlier row's visibility.
            if (s.getIsMark() == 1) {
                tvMark.setVisibility(VISIBLE);
                tvMark.setText(s.getMark());
                tvMark.setBackground(getDrawableMark(s.getMarkColor()));
                viewMark.setVisibility(VISIBLE);
            } else {
                tvMark.setVisibility(GONE);
                viewMark.setVisibility(GONE);

            }

        }

    }

    /**
     * Binds one goods row from the product bean's picture and name; a tap logs the product code
     * and opens the owning shop's page aimed at that product.
     */
    public class CstHomeGoodsAdapter extends CommonAdapter<HomeGoodProductBean> {


        public CstHomeGoodsAdapter(Context context, List<HomeGoodProductBean> datas) {
            super(context, R.layout.home_cst_item_one_and_two_procuct_view, datas);
        }

        @Override
        public void convert(ViewHolder holder, final HomeGoodProductBean s) {
            holder.getConvertView().setBackgroundResource(R.color.transparent);
            ImageLoader.getLoader().loadImage((ImageView) holder.getView(R.id.iv_shop_logo), s.getGdPicture());
            holder.setText(R.id.tv_shop_name, s.getGdName());

            holder.getItemView().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (s != null) {
                        InvokeOutputUtils.onEvent("click_home_one_and_two_hot_product", s.getGdCode() + "", Constant.schoolId, null);
                    }
                    // Passes the shop code, an empty string, the goods code and a fixed source
                    // tag; the outer context must again be an Activity.
                    TakeoutJumpUtils.toTakeoutShopFragmentForSkuId((Activity) CstHomeOneAndTwoView.this.context, s.getShopCode(), "", s.getGdCode(), "asa_merc_shop_found");

                }
            });

        }

    }


}
