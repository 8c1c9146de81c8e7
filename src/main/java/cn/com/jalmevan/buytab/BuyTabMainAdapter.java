/*
 * Builds the rows of a RecyclerView of BuyModuleBean modules, all from one layout with up to five
 * sections: a title bar, a three-image group, a single banner, a horizontal goods list and a
 * horizontal theme list. bindData shows or hides each section according to whether its data is
 * present. Clicks on any section go through AppMsgJumpUtils.jumpTo. When a row has no banner data
 * and its bean is not marked as loaded, the holder reports it through a static callback so the
 * owner can fetch it. Each holder creates two nested CommonAdapters once, and each bind hands them
 * new lists.
 */
package cn.com.jalmevan.buytab;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.OnItemClickListener;
import cn.com.jalmevan.model.BuyAdBean;
import cn.com.jalmevan.model.BuyModuleBean;
import cn.com.jalmevan.model.banner.BannerBean;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RequestParemUtils;

import java.util.ArrayList;
import java.util.List;

public class BuyTabMainAdapter extends BaseRecyclerViewAdapter<BuyModuleBean> {

    /**
     * Static, so every BuyTabMainAdapter instance shares it, and the last setter call wins until
     * it is replaced.
     */
    private static OnBannerEmptyCallBack onBannerEmptyCallBack;

    public BuyTabMainAdapter(Context context, List<BuyModuleBean> list) {
        super(context, list);
    }


    /**
     * Every row returns type 0, so all rows share one ViewHolder class and one layout.
     */
    @Override
    protected int getViewType(int position) {
        return 0;
    }

    @Override
    protected BaseRecyclerViewHolder<BuyModuleBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        // The layout is inflated with a null parent, so its root layout params are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.buy_item_main_tab, null, false);
        return new ViewHolder(context, view);
    }

    /**
     * Writes the shared static field, so this replaces a callback set through any other instance;
     * passing null stops the reports.
     */
    public void setOnBannerEmptyCallBack(OnBannerEmptyCallBack onBannerEmptyCallBack) {
        BuyTabMainAdapter.onBannerEmptyCallBack = onBannerEmptyCallBack;
    }

    /**
     * Implemented by the owner of the list; bindData calls it with the row position, location id
     * and ad id so the missing banner can be loaded and that row refreshed.
     */
    public interface OnBannerEmptyCallBack {
        /**
         * 广告位不存在
         */
        void onBannerLoad(int position, String locationId, String adId);
    }


    /**
     * Views are found lazily by the getters below and cached in fields. The two nested adapters
     * live as long as the holder and are reused across recycled rows.
     */
    public static class ViewHolder extends BaseRecyclerViewHolder<BuyModuleBean> {

        private RelativeLayout titleLayout;

        private TextView titleTV;

        private TextView descriptionTV;

        private TextView seeAllTV;

        private LinearLayout threeImageLayout;

        private ImageView threeIV1;

        private ImageView threeIV2;

        private ImageView threeIV3;

        private ImageView bannerIV;

        private RecyclerView goodsRV;

        private RecyclerView themeRV;

        /**
         * This empty list is handed to goodsAdapter at construction; later binds reassign the
         * field and pass the new list through setDatas.
         */
        private List<BuyModuleBean.GoodsBean> goodsList = new ArrayList<>();

        private List<BuyModuleBean.SpecialBean> themeList = new ArrayList<>();

        private CommonAdapter goodsAdapter;

        private CommonAdapter themeAdapter;

        /**
         * Kept for starting jumps from click listeners and for building the nested layout managers
         * on each bind.
         */
        private Context context;

        public ViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;

            if (itemView != null) {
                itemView.setBackgroundResource(R.color.transparent);
            }

            goodsAdapter = new CommonAdapter<BuyModuleBean.GoodsBean>(context, R.layout.buy_item_main_tab_goods, goodsList) {
                @Override
                public void convert(cn.com.jalmevan.base.adapter.recyclerview.ViewHolder holder, BuyModuleBean.GoodsBean bean) {
                    if (bean != null) {
                        LoadImgUtils.loadImage((ImageView) holder.getView(R.id.iv_goods_img), bean.getImageUrl());
                        holder.setText(R.id.tv_goods_name, bean.getGoodsName());
                        // A null price leaves just "¥"; otherwise the price's toString follows the
                        // sign, e.g. a price of 9.9 shows "¥9.9".
                        holder.setText(R.id.tv_goods_price, "¥" + ((bean.getPrice() == null) ? "" : bean.getPrice().toString()));
                    }
                }
            };

            themeAdapter = new CommonAdapter<BuyModuleBean.SpecialBean>(context, R.layout.buy_item_main_tab_theme, themeList) {
                @Override
                public void convert(cn.com.jalmevan.base.adapter.recyclerview.ViewHolder holder, BuyModuleBean.SpecialBean bean) {
                    if (bean != null) {
                        // Each theme item's root is made transparent so the row background shows
                        // through.
                        holder.getItemView().setBackgroundResource(R.color.transparent);
                        holder.setText(R.id.tv_theme_title, bean.getName());
                        LoadImgUtils.loadImage((ImageView) holder.getView(R.id.iv_theme_img1), bean.getFirstImageUrl());
                        LoadImgUtils.loadImage((ImageView) holder.getView(R.id.iv_theme_img2), bean.getSecondImageUrl());
                    }
                }
            };

        }

        /**
         * Every section sets its visibility on both branches. Holders are recycled, so a section
         * left untouched would keep the previous row's content.
         */
        @Override
        protected void bindData(int position, final BuyModuleBean bean) {
            // A module is skipped entirely when the bean is null, leaving whatever the recycled
            // views last showed.
            if (bean != null) {
                //标题显示
                if (bean.getIsTitleDisplay() == 1) {
                    // The title bar is shown only when isTitleDisplay equals 1; any other value
                    // hides it.
                    NoNullUtils.setVisible(getTitleLayout(), true);
                    NoNullUtils.setText(getTitleTV(), bean.getTitle());
                    if (TextUtils.isEmpty(bean.getSubtitle())) {
                        NoNullUtils.setVisible(getDescriptionTV(), false);
                    } else {
                        NoNullUtils.setVisible(getDescriptionTV(), true);
                        NoNullUtils.setText(getDescriptionTV(), bean.getSubtitle());
                    }
                    // "See all" appears only when isJump is 1. The listener below is replaced on
                    // every bind, so it always captures the current bean.
                    NoNullUtils.setVisible(getSeeAllTV(), (bean.getIsJump() == 1));
                    NoNullUtils.setOnClickListener(getTitleLayout(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag is checked again at click time, so tapping the title of a
                            // module with isJump other than 1 does nothing.
                            if (bean.getIsJump() == 1) {
                                //模块跳转
                                AppMsgJumpUtils.jumpTo(context, bean.getJumpType(), bean.getJumpParam(), "", false);
                            }
                        }
                    });
                } else {
                    NoNullUtils.setVisible(getTitleLayout(), false);
                }


                //图片组
                if (!NoNullUtils.isEmptyOrNull(bean.getYouhaowuList()) && bean.getYouhaowuList().size() >= 3) {
                    // The group needs at least three entries. A list of two hides it, and a list
                    // of five shows the first three and ignores the rest.
                    NoNullUtils.setVisible(getThreeImageLayout(), true);
                    final BuyAdBean picBean1 = bean.getYouhaowuList().get(0);
                    final BuyAdBean picBean2 = bean.getYouhaowuList().get(1);
                    final BuyAdBean picBean3 = bean.getYouhaowuList().get(2);
                    // A null entry skips both the image load and the listener, leaving that image
                    // view as it was.
                    if (picBean1 != null) {
                        LoadImgUtils.loadImageWithThumb(getThreeIV1(), picBean1.getImageUrl());
                        NoNullUtils.setOnClickListener(getThreeIV1(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //广告跳转
                                AppMsgJumpUtils.jumpTo(context, picBean1.getJumpType(), picBean1.getJumpParam(), "", false);
                            }
                        });
                    }
                    if (picBean2 != null) {
                        LoadImgUtils.loadImageWithThumb(getThreeIV2(), picBean2.getImageUrl());
                        NoNullUtils.setOnClickListener(getThreeIV2(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //广告跳转
                                AppMsgJumpUtils.jumpTo(context, picBean2.getJumpType(), picBean2.getJumpParam(), "", false);
                            }
                        });
                    }
                    if (picBean3 != null) {
                        LoadImgUtils.loadImageWithThumb(getThreeIV3(), picBean3.getImageUrl());
                        NoNullUtils.setOnClickListener(getThreeIV3(), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //广告跳转
                                AppMsgJumpUtils.jumpTo(context, picBean3.getJumpType(), picBean3.getJumpParam(), "", false);
                            }
                        });
                    }
                } else {
                    NoNullUtils.setVisible(getThreeImageLayout(), false);
                }

                //广告
                if (!NoNullUtils.isEmptyOrNull(bean.getCstBannerList())) {
                    NoNullUtils.setVisible(getBannerIV(), true);
                    // Only the first banner in the list is shown; any further entries are ignored.
                    final BannerBean adBean = bean.getCstBannerList().get(0);
                    LoadImgUtils.loadImageWithThumb(getBannerIV(), adBean.getImageUrl());
                    NoNullUtils.setOnClickListener(getBannerIV(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //上传广告点击数据
                            IonNetInterface.get().doRequest(RequestParemUtils.getBannerClick(adBean.getAdId()), new RequestListner<String>(String.class) {

                            });

                            //广告跳转
                            AppMsgJumpUtils.jumpTo(context, adBean.getType(), adBean.getData(), "", false);
                        }
                    });
                } else {

                    //上传AD_ID给上级
                    if (!bean.isCstIsloaded() && onBannerEmptyCallBack != null) {
                        // Only reported while isCstIsloaded is false and a callback is set, so
                        // once the bean's flag is set, rebinding the same row sends no further
                        // reports.
                        onBannerEmptyCallBack.onBannerLoad(position,bean.getLocationId(),bean.getAdId());
                    }
                    // The banner stays hidden on this bind whether or not a report was sent.
                    NoNullUtils.setVisible(getBannerIV(), false);
                }

                //商品列表
                if (!NoNullUtils.isEmptyOrNull(bean.getGoodsList())) {
                    NoNullUtils.setVisible(getGoodsRV(), true);
                    // A new horizontal LinearLayoutManager is created on every bind that shows
                    // goods, replacing the previous one.
                    goodsRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    // The bean's own list becomes the adapter data, so later changes to that list
                    // show up after a notify.
                    goodsList = bean.getGoodsList();
                    if (goodsAdapter != null) {
                        goodsRV.setAdapter(goodsAdapter);
                        goodsAdapter.setDatas(goodsList);
                        // The listener is set again on each bind; the goodsBean passed in is the
                        // tapped item, so no position bookkeeping is needed.
                        goodsAdapter.setOnItemClickListener(new OnItemClickListener<BuyModuleBean.GoodsBean>() {
                            @Override
                            public void onItemClick(ViewGroup parent, View view, BuyModuleBean.GoodsBean goodsBean, int position) {
                                //商品跳转
                                AppMsgJumpUtils.jumpTo(context, goodsBean.getJumpType(), goodsBean.getJumpParam(), "", false);
                            }

                            @Override
                            public boolean onItemLongClick(ViewGroup parent, View view, BuyModuleBean.GoodsBean goodsBean, int position) {
                                // Returning false leaves long presses unconsumed.
                                return false;
                            }
                        });
                    }
                } else {
                    NoNullUtils.setVisible(getGoodsRV(), false);
                }

                //专题
                if (!NoNullUtils.isEmptyOrNull(bean.getSpecialList())) {
                    NoNullUtils.setVisible(getThemeRV(), true);
                    themeRV.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    // The bean's list replaces the holder's themeList and is passed to
                    // themeAdapter through setDatas.
                    themeList = bean.getSpecialList();
                    if (goodsAdapter != null) {
                        themeRV.setAdapter(themeAdapter);
                        themeAdapter.setDatas(themeList);
                        themeAdapter.setOnItemClickListener(new OnItemClickListener<BuyModuleBean.SpecialBean>() {
                            @Override
                            public void onItemClick(ViewGroup parent, View view, BuyModuleBean.SpecialBean specialBean, int position) {
                                //专题跳转
                                AppMsgJumpUtils.jumpTo(context, specialBean.getJumpType(), specialBean.getJumpParam(), "", false);
                            }

                            @Override
                            public boolean onItemLongClick(ViewGroup parent, View view, BuyModuleBean.SpecialBean specialBean, int position) {
                                // Returning false leaves long presses unconsumed.
                                return false;
                            }
                        });
                    }
                } else {
                    NoNullUtils.setVisible(getThemeRV(), false);
                }
            }
        }


        /**
         * Sets a fixed visibility pattern by position. Position 0 shows the title and the
         * three-image group. Position 1 shows the title, banner and goods. Position 2 shows the
         * banner and goods without a title. Any other position shows the title, banner and themes.
         * It calls setVisibility directly rather than through NoNullUtils, so every looked-up view
         * must exist.
         */
        private void setTempTheme(int position) {

            if (position == 0) {
                getTitleLayout().setVisibility(View.VISIBLE);
                getThreeImageLayout().setVisibility(View.VISIBLE);
                getBannerIV().setVisibility(View.GONE);
                getGoodsRV().setVisibility(View.GONE);
                getThemeRV().setVisibility(View.GONE);
            } else if (position == 1) {
                getTitleLayout().setVisibility(View.VISIBLE);
                getThreeImageLayout().setVisibility(View.GONE);
                getBannerIV().setVisibility(View.VISIBLE);
                getGoodsRV().setVisibility(View.VISIBLE);
                getThemeRV().setVisibility(View.GONE);
            } else if (position == 2) {
                getTitleLayout().setVisibility(View.GONE);
                getThreeImageLayout().setVisibility(View.GONE);
                getBannerIV().setVisibility(View.VISIBLE);
                getGoodsRV().setVisibility(View.VISIBLE);
                getThemeRV().setVisibility(View.GONE);
            } else {
                getTitleLayout().setVisibility(View.VISIBLE);
                getThreeImageLayout().setVisibility(View.GONE);
                getBannerIV().setVisibility(View.VISIBLE);
                getGoodsRV().setVisibility(View.GONE);
                getThemeRV().setVisibility(View.VISIBLE);
            }
        }


        /**
         * Each getter looks its view up by id only when isNeedNew says the cached field needs it,
         * then caches and returns the result.
         */
        public RelativeLayout getTitleLayout() {
            if (isNeedNew(titleLayout)) {
                titleLayout = (RelativeLayout) findViewById(R.id.layout_title_root);
            }
            return titleLayout;
        }

        public TextView getTitleTV() {
            if (isNeedNew(titleTV)) {
                titleTV = (TextView) findViewById(R.id.tv_title);
            }
            return titleTV;
        }

        public TextView getDescriptionTV() {
            if (isNeedNew(descriptionTV)) {
                descriptionTV = (TextView) findViewById(R.id.tv_description);
            }
            return descriptionTV;
        }

        public TextView getSeeAllTV() {
            if (isNeedNew(seeAllTV)) {
                seeAllTV = (TextView) findViewById(R.id.tv_see_all);
            }
            return seeAllTV;
        }

        public LinearLayout getThreeImageLayout() {
            if (isNeedNew(threeImageLayout)) {
                threeImageLayout = (LinearLayout) findViewById(R.id.layout_three_image);
            }
            return threeImageLayout;
        }

        public ImageView getThreeIV1() {
            if (isNeedNew(threeIV1)) {
                threeIV1 = (ImageView) findViewById(R.id.iv_three_image_1);
            }
            return threeIV1;
        }

        public ImageView getThreeIV2() {
            if (isNeedNew(threeIV2)) {
                threeIV2 = (ImageView) findViewById(R.id.iv_three_image_2);
            }
            return threeIV2;
        }

        public ImageView getThreeIV3() {
            if (isNeedNew(threeIV3)) {
                threeIV3 = (ImageView) findViewById(R.id.iv_three_image_3);
            }
            return threeIV3;
        }


        /**
         * The banner image is the layout's iv_full_image view.
         */
        public ImageView getBannerIV() {
            if (isNeedNew(bannerIV)) {
                bannerIV = (ImageView) findViewById(R.id.iv_full_image);
            }
            return bannerIV;
        }

        public RecyclerView getGoodsRV() {
            if (isNeedNew(goodsRV)) {
                goodsRV = (RecyclerView) findViewById(R.id.rv_buy_goods);
            }
            return goodsRV;
        }


        public RecyclerView getThemeRV() {
            if (isNeedNew(themeRV)) {
                themeRV = (RecyclerView) findViewById(R.id.rv_theme);
            }
            return themeRV;
        }


    }

}
