/*
 * Binds each shop returned in a takeout shop list into a card row: status badge, logo, name with
 * keyword highlight, score, sales, fees, delivery labels, rank links, promotion activities,
 * promotion slots and a collapsible goods preview. The outer adapter holds page-level settings
 * (keyword, pageType, rootPageType, orderType) that the single ShopViewHolder reads on every
 * bindData call. The holder looks up each child view lazily through a getter, caches it, and
 * attaches each nested list's adapter once, on first lookup. Each bindData pass resets every view
 * it touches, so a recycled row does not keep the previous shop's state, and it ends by sending
 * one event chosen from pageType, rootPageType and orderType.
 */
package cn.com.jalmevan.takeout.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.plugin.umeng.UmengKey;
import cn.com.jalmevan.takeout.main.bean.TakeoutActivityLiteBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutPromotionGroupBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.com.jalmevan.widget.fullListView.NestFullListView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter with a single row type; all per-row logic lives in the inner
 * ShopViewHolder, which reads the four settings fields below directly.
 */
public class TakeoutShopListNewAdapter extends BaseRecyclerViewAdapter<TakeoutShopBean> {

    /**
     * Search term highlighted in shop names and passed on to the goods adapter; null or empty
     * turns highlighting off.
     */
    private String keyword;
    /**
     * Decides two things in bindData: whether rows show the Top N rank tag (14 and 17) and which
     * event key is sent for each bound row.
     */
    private int pageType;
    /**
     * Only consulted when pageType is 12, to choose among the four TypeBPoint values for each
     * rootPageType group; values outside 0 to 3 send no event there.
     */
    private int orderType = 0;
    /**
     * Groups event values for pageType 7, 12, 13 and 18: 0 selects the 1xx values, 1 the 2xx
     * values, and anything else the 3xx values.
     */
    private int rootPageType;

    /**
     * pageType and rootPageType are fixed for the adapter's lifetime, while keyword and orderType
     * can change later through their setters.
     */
    public TakeoutShopListNewAdapter(Context context, List<TakeoutShopBean> values, int pageType, int rootPageType) {
        super(context, values);
        this.pageType = pageType;
        this.rootPageType = rootPageType;
    }

    /**
     * Only stores the value; rows already on screen keep their old event choice until they are
     * bound again.
     */
    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    @Override
    protected BaseRecyclerViewHolder<TakeoutShopBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Every row uses the same layout, so the viewType argument is ignored.
        View itemView = LayoutInflater.from(context).inflate(R.layout.takeout_item_shop_list_new, null);
        return new ShopViewHolder(itemView);
    }

    @Override
    protected int getViewType(int position) {
        // A constant type means RecyclerView can reuse any holder for any position, which is why
        // bindData must reset every view state it sets.
        return 0;
    }

    /**
     * Like setOrderType, this does not refresh bound rows; the new keyword is applied only on the
     * next bind of each row.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Each holder owns its own nested adapters and backing lists, so the lists below are cleared
     * and refilled on every bind rather than shared between rows.
     */
    private class ShopViewHolder extends BaseRecyclerViewHolder<TakeoutShopBean> {
        /**
         * Backing list of mPintuanAdapter; cleared on each bind and refilled from the shop's
         * promotion slots.
         */
        private List<TakeoutPromotionGroupBean.PromotionSlotBean> mPintuanList = new ArrayList<>();
        /**
         * The list actually shown in the goods view: either only the first item (collapsed) or
         * every item of mGoodsListFull (expanded).
         */
        private List<TakeoutShopBean.Goods> mGoodsList = new ArrayList<>();
        /**
         * Snapshot of all goods of the currently bound shop; the expand click listener reads it,
         * so it must be refilled before that listener can run.
         */
        private List<TakeoutShopBean.Goods> mGoodsListFull = new ArrayList<>();
        /**
         * Goods expand state for this holder; bindData sets it back to false whenever the shop has
         * more than one good, so a recycled row starts collapsed.
         */
        private boolean isExpand = false;
        private boolean isActivityExpand = false;
        /**
         * The single and all adapters differ only in the boolean passed here; the single one feeds
         * the horizontal row, the all one the vertical expanded list.
         */
        private TakeoutShopActivityRootListAdapter mActivitySingleAdapter = new TakeoutShopActivityRootListAdapter(context, new ArrayList<>(), true);
        private TakeoutShopActivityRootListAdapter mActivityAllAdapter = new TakeoutShopActivityRootListAdapter(context, new ArrayList<>(), false);
        /**
         * Shows one title and image per rank entry; its data is replaced from bean.getRankList()
         * on each bind.
         */
        private CommonAdapter<TakeoutShopBean.RankBean> mCustomRankAdapter = new CommonAdapter<TakeoutShopBean.RankBean>(context, new ArrayList<>(), R.layout.takeout_item_custom_rank) {

            @Override
            public void convert(com.mcxtzhang.commonadapter.rv.ViewHolder viewHolder, TakeoutShopBean.RankBean rankBean) {
                viewHolder.setText(R.id.tv_custom_rank, rankBean.getRankTitle());
                // Image loading goes through LoadImgUtils, so the rank image is passed in as the
                // value returned by getRankImage().
                LoadImgUtils.loadImage((ImageView) viewHolder.getView(R.id.iv_custom_rank), rankBean.getRankImage());
            }

        };

        {
            // This initializer runs after mCustomRankAdapter is assigned, because Java runs field
            // initializers and instance initializer blocks in textual order; placing it above that
            // field would make the adapter null here.
            mCustomRankAdapter.setOnItemClickListener(new OnItemClickListener<TakeoutShopBean.RankBean>() {
                @Override
                public void onItemClick(ViewGroup parent, View view, TakeoutShopBean.RankBean o, int position) {
                    // Opens the rank list for the tapped entry's type and name; context must be an
                    // Activity or the cast throws ClassCastException.
                    TakeoutJumpUtils.toTakeoutShopListRankFragment((Activity) context, o.getRankType(), o.getRankName());
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, TakeoutShopBean.RankBean o, int position) {

                    // Returning false leaves long presses unhandled.
                    return false;
                }
            });
        }

        /**
         * The adapter is built around mGoodsList itself, and bindData also passes that list to
         * setDatas whenever it changes what is shown.
         */
        private TakeoutShopGoodsFullListAdapter mGoodsAdapter = new TakeoutShopGoodsFullListAdapter(context, mGoodsList);

        /**
         * View fields start null and are filled on first use by the matching getter; code should
         * read them through the getters, not directly.
         */
        private ImageView mShopLogoIV;
        private TextView mShopNameTV;
        private TextView mShopDescTV;
        private TextView mShopScoreTV;
        private TextView mShopMoreTV1;
        private TextView mShopMoreTV2;
        private TextView mShopStatusTV;
        private TextView mCartCountTV;
        private RecyclerView mCustomRankRV;
        private RecyclerView mActiviySingleRV;
        private RecyclerView mActiviyAllRV;
        private RecyclerView mPintuanRV;
        private LinearLayout mGoodsLayout;
        /**
         * Item click listener is attached in bindData, not here, so that it captures the currently
         * bound shop.
         */
        private CommonAdapter mPintuanAdapter = new CommonAdapter<TakeoutPromotionGroupBean.PromotionSlotBean>(context, mPintuanList, R.layout.takeout_item_shop_coupon) {

            @Override
            public void convert(com.mcxtzhang.commonadapter.rv.ViewHolder holder, TakeoutPromotionGroupBean.PromotionSlotBean s) {
                holder.setText(R.id.tv_name, s.getDescription());

                // The first slot (adapter position 0) hides its divider and shows a left GIF;
                // later slots do the opposite. Both branches set both views because item views are
                // recycled between positions.
                if (holder.getAdapterPosition() == 0) {
                    holder.setVisible(R.id.divider, false);
                    holder.setVisible(R.id.iv_left, true);
                    LoadImgUtils.loadGif((ImageView) holder.getView(R.id.iv_left), s.getLeftImage());
                } else {
                    holder.setVisible(R.id.divider, true);
                    holder.setVisible(R.id.iv_left, false);
                }
            }
        };
        private NestFullListView mGoodsListView;
        private TextView mGoodsMoreTV;
        private TextView mSelfTakeTV;
        private TextView mTakeoutTV;
        private TextView mForHereTV;
        private TextView mShopRecomendHintTV;
        private TextView mShopRankTagTV;

        private TextView mShopMarkTV;
        private View mShopMarkShadow;
        private TextView mShopXiaofeiTV;
        private TextView mArriveTimeTV;
        private TextView mShopDeliveryTypeTV;
        private LinearLayout mRightInfoLayout;
        private LinearLayout mActivityRootLayout;
        private ImageView mActivityMoreBtn;


        public ShopViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Every getter below follows one pattern: when isNeedNew says the field needs a lookup, it
         * calls findViewById and keeps the result, so later binds reuse the cached view.
         */
        public ImageView getmShopLogoIV() {
            if (isNeedNew(mShopLogoIV)) {
                mShopLogoIV = findViewById(R.id.iv_shop_logo);
            }
            return mShopLogoIV;
        }

        public TextView getmShopNameTV() {
            if (isNeedNew(mShopNameTV)) {
                mShopNameTV = findViewById(R.id.tv_shop_name);
            }
            return mShopNameTV;
        }

        public TextView getmShopDescTV() {
            if (isNeedNew(mShopDescTV)) {
                mShopDescTV = findViewById(R.id.tv_shop_desc);
            }
            return mShopDescTV;
        }

        public TextView getmShopScoreTV() {
            if (isNeedNew(mShopScoreTV)) {
                mShopScoreTV = findViewById(R.id.tv_shop_score);
            }
            return mShopScoreTV;
        }

        public TextView getShopMoreTV1() {
            if (isNeedNew(mShopMoreTV1)) {
                mShopMoreTV1 = findViewById(R.id.tv_shop_more1);
            }
            return mShopMoreTV1;
        }

        public TextView getShopMoreTV2() {
            if (isNeedNew(mShopMoreTV2)) {
                mShopMoreTV2 = findViewById(R.id.tv_shop_more2);
            }
            return mShopMoreTV2;
        }

        public TextView getmShopStatusTV() {
            if (isNeedNew(mShopStatusTV)) {
                mShopStatusTV = findViewById(R.id.tv_shop_status);
            }
            return mShopStatusTV;
        }

        public TextView getmCartCountTV() {
            if (isNeedNew(mCartCountTV)) {
                mCartCountTV = findViewById(R.id.tv_dot_count);
            }
            return mCartCountTV;
        }

        /**
         * Layout manager and adapter are attached only when the view is first looked up, so they
         * are set once per holder instead of on every bind.
         */
        public RecyclerView getmActiviySingleRV() {
            if (isNeedNew(mActiviySingleRV)) {
                mActiviySingleRV = findViewById(R.id.rv_activity_single);
                // Horizontal, so the collapsed activity view is a single scrolling row.
                mActiviySingleRV.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                mActiviySingleRV.setAdapter(mActivitySingleAdapter);
            }
            return mActiviySingleRV;
        }

        public RecyclerView getmActiviyAllRV() {
            if (isNeedNew(mActiviyAllRV)) {
                mActiviyAllRV = findViewById(R.id.rv_activity_all);
                // Vertical, so the expanded view lists every activity on its own line.
                mActiviyAllRV.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                mActiviyAllRV.setAdapter(mActivityAllAdapter);
            }
            return mActiviyAllRV;
        }

        /**
         * The rank list's click listener was already installed in the initializer block, so only
         * layout and adapter are set here.
         */
        public RecyclerView getmCustomRankRV() {
            if (isNeedNew(mCustomRankRV)) {
                mCustomRankRV = findViewById(R.id.rv_custom_rank);
                mCustomRankRV.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                mCustomRankRV.setAdapter(mCustomRankAdapter);
            }
            return mCustomRankRV;
        }


        public RecyclerView getmPintuanRV() {
            if (isNeedNew(mPintuanRV)) {
                mPintuanRV = findViewById(R.id.rv_pintuan);
                // Promotion slots scroll horizontally in one row.
                mPintuanRV.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                mPintuanRV.setAdapter(mPintuanAdapter);
            }
            return mPintuanRV;
        }

        public LinearLayout getmGoodsLayout() {
            if (isNeedNew(mGoodsLayout)) {
                mGoodsLayout = findViewById(R.id.layout_goods);
            }
            return mGoodsLayout;
        }

        public NestFullListView getmGoodsListView() {
            if (isNeedNew(mGoodsListView)) {
                mGoodsListView = findViewById(R.id.nlistview_goods);
                // NestFullListView gets its adapter once; bindData calls updateUI() after each
                // setDatas so the rows are rebuilt.
                mGoodsListView.setAdapter(mGoodsAdapter);
            }
            return mGoodsListView;
        }

        public TextView getmGoodsMoreTV() {
            if (isNeedNew(mGoodsMoreTV)) {
                mGoodsMoreTV = findViewById(R.id.tv_more);
            }
            return mGoodsMoreTV;
        }

        public TextView getmSelfTakeTV() {
            if (isNeedNew(mSelfTakeTV)) {
                mSelfTakeTV = findViewById(R.id.tv_shop_self_take);
            }
            return mSelfTakeTV;
        }

        public TextView getmTakeoutTV() {
            if (isNeedNew(mTakeoutTV)) {
                mTakeoutTV = findViewById(R.id.tv_shop_takeout);
            }
            return mTakeoutTV;
        }

        public TextView getmForHereTV() {
            if (isNeedNew(mForHereTV)) {
                mForHereTV = findViewById(R.id.tv_shop_for_here);
            }
            return mForHereTV;
        }

        public TextView getmShopRecomendHintTV() {
            if (isNeedNew(mShopRecomendHintTV)) {
                mShopRecomendHintTV = findViewById(R.id.tv_shop_recommend_hint);
            }
            return mShopRecomendHintTV;
        }

        public TextView getmShopRankTagTV() {
            if (isNeedNew(mShopRankTagTV)) {
                mShopRankTagTV = findViewById(R.id.tv_rank_tag);
            }
            return mShopRankTagTV;
        }

        public TextView getmShopMarkTV() {
            if (isNeedNew(mShopMarkTV)) {
                mShopMarkTV = findViewById(R.id.tv_mark_tag);
            }
            return mShopMarkTV;
        }

        public View getmShopMarkShadow() {
            if (isNeedNew(mShopMarkShadow)) {
                mShopMarkShadow = findViewById(R.id.view_mark_shadow);
            }
            return mShopMarkShadow;
        }

        public TextView getmShopXiaofeiTV() {
            if (isNeedNew(mShopXiaofeiTV)) {
                mShopXiaofeiTV = findViewById(R.id.tv_shop_xiaofei);
            }
            return mShopXiaofeiTV;
        }

        public TextView getmArriveTimeTV() {
            if (isNeedNew(mArriveTimeTV)) {
                mArriveTimeTV = findViewById(R.id.tv_shop_arrive_time);
            }
            return mArriveTimeTV;
        }

        public TextView getmShopDeliveryTypeTV() {
            if (isNeedNew(mShopDeliveryTypeTV)) {
                mShopDeliveryTypeTV = findViewById(R.id.tv_shop_delivery_type);
            }
            return mShopDeliveryTypeTV;
        }

        public LinearLayout getmRightInfoLayout() {
            if (isNeedNew(mRightInfoLayout)) {
                mRightInfoLayout = findViewById(R.id.right_info_layout);
            }
            return mRightInfoLayout;
        }

        public LinearLayout getmActivityRootLayout() {
            if (isNeedNew(mActivityRootLayout)) {
                mActivityRootLayout = findViewById(R.id.right_avtivity_root_layout);
            }
            return mActivityRootLayout;
        }

        public ImageView getmActivityMoreBtn() {
            if (isNeedNew(mActivityMoreBtn)) {
                mActivityMoreBtn = findViewById(R.id.iv_activity_more_btn);
            }
            return mActivityMoreBtn;
        }

        /**
         * Runs in a fixed order for every bound position: rank or mark tag, open status, logo and
         * name, score and prices, delivery label, fees, hints and service flags, rank links,
         * activities, promotion slots, goods preview, then the event.
         */
        @Override
        protected void bindData(int position, TakeoutShopBean bean) {
            // The background is reset every time so that no earlier background stays on a reused
            // row.
            getItemView().setBackgroundResource(R.color.transparent);
            // Ranking lists show a "Top N" tag for the first ten shops instead of the shop mark
            if ((pageType == 14 || pageType == 17) && position < 10) {
                // Always true inside the outer position < 10 test, so the else branch is never
                // reached there.
                if (position <= 9) {
                    if (position < 9) {
                        // Pads single digits so the tag is always two digits: position 0 gives
                        // "Top\n01" and position 8 gives "Top\n09", while position 9 takes the
                        // next branch and gives "Top\n10".
                        getmShopRankTagTV().setText("Top\n0" + (position + 1));
                    } else {
                        getmShopRankTagTV().setText("Top\n" + (position + 1));
                    }
                    getmShopRankTagTV().setBackgroundResource(R.drawable.takeout_tag_rank_orange);
                    getmShopRankTagTV().setVisibility(View.VISIBLE);
                } else {
                    getmShopRankTagTV().setVisibility(View.GONE);
                }

                // On rank pages the rank tag takes the mark's place, so the mark and its shadow
                // are hidden even when the shop has one.
                getmShopMarkTV().setVisibility(View.GONE);
                getmShopMarkShadow().setVisibility(View.GONE);
            } else {
                getmShopRankTagTV().setVisibility(View.GONE);
                // Only isMark == 1 shows the mark; every other value hides both the mark and its
                // shadow.
                if (bean.getIsMark() == 1) {
                    getmShopMarkTV().setBackground(bean.getDrawableMark());
                    getmShopMarkTV().setText(bean.getMark());
                    // An empty font color falls back to black; any other value goes to
                    // Color.parseColor, which throws IllegalArgumentException for text it cannot
                    // parse.
                    getmShopMarkTV().setTextColor(NoNullUtils.isEmpty(bean.getMarkFontColor()) ? Color.BLACK :
                            Color.parseColor(bean.getMarkFontColor()));
                    getmShopMarkTV().setVisibility(View.VISIBLE);
                    getmShopMarkShadow().setVisibility(View.VISIBLE);
                } else {
                    getmShopMarkTV().setVisibility(View.GONE);
                    getmShopMarkShadow().setVisibility(View.GONE);
                }
            }

            // isOpen 1 picks the booking or open label depending on isBook; 0 picks the closed
            // label; any other value hides the status view. The cart count is hidden in all three
            // cases.
            if (bean.getIsOpen() == 1) {
                if (bean.getIsBook() == 1) {
                    NoNullUtils.setVisible(getmShopStatusTV(), true);
                    NoNullUtils.setTextColor(getmShopStatusTV(), Color.parseColor("#7BC738"));
                    NoNullUtils.setBackground(getmShopStatusTV(), R.drawable.shape_rect_round_2_green);
                    NoNullUtils.setText(getmShopStatusTV(), "可预订");
                } else {
                    NoNullUtils.setVisible(getmShopStatusTV(), true);
                    NoNullUtils.setTextColor(getmShopStatusTV(), context.getResources().getColor(R.color.color_333333));
                    NoNullUtils.setBackground(getmShopStatusTV(), R.drawable.takeout_bg_round2_feb300);
                    NoNullUtils.setText(getmShopStatusTV(), "营业中");
                }

                // Each NoNullUtils call takes the view as its first argument, so these calls go
                // through the helper rather than calling the view directly.
                NoNullUtils.setVisible(getmCartCountTV(), false);
            } else if (bean.getIsOpen() == 0) {
                NoNullUtils.setVisible(getmShopStatusTV(), true);
                NoNullUtils.setTextColor(getmShopStatusTV(), Color.WHITE);
                NoNullUtils.setBackground(getmShopStatusTV(), R.drawable.shape_rect_round_2_gray);
                NoNullUtils.setText(getmShopStatusTV(), "已打烊");
                NoNullUtils.setVisible(getmCartCountTV(), false);
            } else {
                // Values other than 0 and 1 leave no status at all rather than guessing one.
                NoNullUtils.setVisible(getmShopStatusTV(), false);
                NoNullUtils.setVisible(getmCartCountTV(), false);
            }

            LoadImgUtils.loadImage(getmShopLogoIV(), bean.getPic());
            // Only the first occurrence is colored, and matching is case-sensitive because
            // contains and indexOf compare exact characters; for name "ABCB" and keyword "B" only
            // index 1 to 2 is colored.
            if (!NoNullUtils.isEmpty(keyword)) {
                String shopName = bean.getShopName();
                if (!TextUtils.isEmpty(shopName) && shopName.contains(keyword)) {
                    // contains has just confirmed the keyword is present, so indexOf cannot return
                    // -1 and the span range is valid.
                    int i = shopName.indexOf(keyword);
                    SpannableString ss = new SpannableString(shopName);
                    //设置字体颜色
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#F2596C")), i, i + keyword.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    NoNullUtils.setTextSpannableString(getmShopNameTV(), ss);
                } else {
                    NoNullUtils.setText(getmShopNameTV(), bean.getShopName());
                }
            } else {
                NoNullUtils.setText(getmShopNameTV(), bean.getShopName());
            }


            // Score and sales are concatenated as they come, so a null value shows as the text
            // "null".
            NoNullUtils.setText(getmShopScoreTV(), bean.getScore() + "分");
            NoNullUtils.setText(getmShopDescTV(), "月售 " + bean.getSalesAppend() + "单");
            // A null cpi gives an empty line instead of the prefix with nothing after it.
            NoNullUtils.setText(getmShopXiaofeiTV(), bean.getCpi() == null ? "" : "人均￥" + bean.getCpi());
            NoNullUtils.setText(getmArriveTimeTV(),
                    NoNullUtils.isEmpty(bean.getDinnerDurationNew()) ? "" : bean.getDinnerDurationNew());
            // Label precedence: the upstairs text first, then deliveryType 1, then the zsd text,
            // otherwise the label is emptied and hidden. The first and third cases share the same
            // red style.
            if (!NoNullUtils.isEmpty(bean.getIsUpstairsDeliveryTime())) {
                NoNullUtils.setText(getmShopDeliveryTypeTV(), bean.getIsUpstairsDeliveryTime());
                NoNullUtils.setBackground(getmShopDeliveryTypeTV(), R.drawable.anlaiyedelivery_bg_red_ff4a61_round2);
                NoNullUtils.setTextColor(getmShopDeliveryTypeTV(), Color.parseColor("#F34C2F"));
                NoNullUtils.setVisible(getmShopDeliveryTypeTV(), true);
            } else if (bean.getDeliveryType() == 1) {
                NoNullUtils.setText(getmShopDeliveryTypeTV(), "商家配送");
                NoNullUtils.setBackground(getmShopDeliveryTypeTV(), R.drawable.anlaiyedelivery_bg_blue_5cb9ff_round2);
                NoNullUtils.setTextColor(getmShopDeliveryTypeTV(), Color.parseColor("#5CB9FF"));
                NoNullUtils.setVisible(getmShopDeliveryTypeTV(), true);
            } else if (!NoNullUtils.isEmpty(bean.getZsd())) {
                NoNullUtils.setText(getmShopDeliveryTypeTV(), bean.getZsd());
                NoNullUtils.setBackground(getmShopDeliveryTypeTV(), R.drawable.anlaiyedelivery_bg_red_ff4a61_round2);
                NoNullUtils.setTextColor(getmShopDeliveryTypeTV(), Color.parseColor("#F34C2F"));
                NoNullUtils.setVisible(getmShopDeliveryTypeTV(), true);
            } else {
                // The text is cleared as well as hidden so a reused row cannot show the previous
                // shop's label if it is made visible later.
                NoNullUtils.setText(getmShopDeliveryTypeTV(), "");
                NoNullUtils.setVisible(getmShopDeliveryTypeTV(), false);
            }

            // Both amounts must be non-null. If either is null, both fee text views are emptied
            // on this bind.
            if (bean.getThresholdAmount() != null && bean.getDeliveryFee() != null) {
                // stripTrailingZeros plus toPlainString drops padding without scientific notation:
                // 20.00 becomes "20" and 15.50 becomes "15.5".
                NoNullUtils.setText(getShopMoreTV1(), "起送 ¥" + bean.getThresholdAmount().stripTrailingZeros().toPlainString());
                if (bean.getNewDeliveryFee() != null) {
                    // The original delivery fee is appended grey and struck through
                    String pointDeliverFee = " ¥" + bean.getDeliveryFee();
                    String deliverFee = !NoNullUtils.isEmpty(bean.getDeliveryFeeText()) ?
                            bean.getDeliveryFeeText() + pointDeliverFee : "配送 ¥" + bean.getNewDeliveryFee() + (bean.getIsManyDelivery() ? "起" : "") + pointDeliverFee;
                    // Example with no fee text, new fee 1, old fee 3 and isManyDelivery false:
                    // deliverFee is "配送 ¥1 ¥3" and pointDeliverFee is " ¥3", so the span starts at
                    // 10 - 3 = 7 and covers the last three characters.
                    SpannableString string = new SpannableString(deliverFee);
                    // Both spans use the same range, taken from the end of the string, so they
                    // stay correct whichever prefix the fee text supplied.
                    string.setSpan(new ForegroundColorSpan(Color.parseColor("#cccccc")), deliverFee.length() - pointDeliverFee.length(), deliverFee.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    string.setSpan(new StrikethroughSpan(), deliverFee.length() - pointDeliverFee.length(), deliverFee.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    getShopMoreTV2().setText(string);

                } else {
                    // Without a discounted fee, custom fee text replaces the built-in text
                    // entirely; otherwise the fee is trimmed as above and "起" is appended when
                    // isManyDelivery is true.
                    NoNullUtils.setText(getShopMoreTV2(), NoNullUtils.isEmpty(bean.getDeliveryFeeText()) ?
                            "配送 ¥" + bean.getDeliveryFee().stripTrailingZeros().toPlainString() + (bean.getIsManyDelivery() ? "起" : "")
                            : bean.getDeliveryFeeText());
                }
            } else {
                NoNullUtils.setText(getShopMoreTV1(), "");
                NoNullUtils.setText(getShopMoreTV2(), "");
            }

            // This hint may still be hidden further down when the shop has promotion slots,
            // because that block runs later and overrides it.
            if (!NoNullUtils.isEmpty(bean.getViceTitle())) {
                NoNullUtils.setVisible(getmShopRecomendHintTV(), true);
                NoNullUtils.setText(getmShopRecomendHintTV(), bean.getViceTitle());
            } else {
                NoNullUtils.setVisible(getmShopRecomendHintTV(), false);
            }
            // Each service tag appears only when its flag equals 1.
            NoNullUtils.setVisible(getmSelfTakeTV(), bean.getIsSelfTake() == 1);
            NoNullUtils.setVisible(getmTakeoutTV(), bean.getIsTakeOut() == 1);
            NoNullUtils.setVisible(getmForHereTV(), bean.getIsEatIn() == 1);

            // The rank list's data is replaced only when it is non-empty; when empty the view is
            // just hidden and keeps old data that is not seen.
            if (!NoNullUtils.isEmptyOrNull(bean.getRankList())) {
                getmCustomRankRV().setVisibility(View.VISIBLE);
                mCustomRankAdapter.setDatas(bean.getRankList());
            } else {
                getmCustomRankRV().setVisibility(View.GONE);
            }

            // The three true arguments are passed to the bean, which builds the list; the code
            // below calls isEmpty on the result without a null check, so it relies on a non-null
            // list.
            final List<TakeoutActivityLiteBean> promotionLiteListAll = bean.getPromotionLiteListAll(true, true, true);

            // Each bind starts collapsed: single row visible, full list gone, arrow down; this
            // undoes any expansion left by the more button on a recycled row.
            if (!promotionLiteListAll.isEmpty()) {
                getmActivityMoreBtn().setVisibility(View.VISIBLE);
                getmActivityRootLayout().setVisibility(View.VISIBLE);
                getmActiviySingleRV().setVisibility(View.VISIBLE);
                getmActiviyAllRV().setVisibility(View.GONE);
                getmActivityMoreBtn().setImageResource(R.drawable.icon_arrow_down);
                // With exactly one activity there is nothing to expand, so the more button is
                // hidden in both branches. setJustOne is left unchanged only when there are
                // several activities and getPromotionList() is empty.
                if (!NoNullUtils.isEmptyOrNull(bean.getPromotionList())) {
                    if (promotionLiteListAll.size() == 1) {
                        getmActivityMoreBtn().setVisibility(View.GONE);
                        mActivitySingleAdapter.setJustOne(!NoNullUtils.isEmptyOrNull(bean.getPromotionList()));
                    } else {
                        mActivitySingleAdapter.setJustOne(false);
                    }
                } else {
                    if (promotionLiteListAll.size() == 1) {
                        getmActivityMoreBtn().setVisibility(View.GONE);
                        mActivitySingleAdapter.setJustOne(false);
                    }
                }
                // Both adapters receive the same list; the more button only switches which
                // RecyclerView is visible.
                mActivitySingleAdapter.setDatas(promotionLiteListAll);
                mActivityAllAdapter.setDatas(promotionLiteListAll);

                // Set on each bind so the click opens the currently bound shop rather than a shop
                // captured from an earlier bind; context must be an Activity.
                mActivityAllAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                        TakeoutJumpUtils.toTakeoutShopFragmentNew((Activity) context, bean.getId(), bean.getShopName(),
                                "asa_merc_recommendForGoods");
                    }

                    @Override
                    public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                        return false;
                    }
                });
                // Toggles between the single-line and the full activity list
                getmActivityMoreBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the single row's visibility as the toggle state instead of a field,
                        // so the reset done on each bind above also resets the toggle.
                        if (getmActiviySingleRV().getVisibility() == View.VISIBLE) {
                            getmActiviySingleRV().setVisibility(View.GONE);
                            getmActiviyAllRV().setVisibility(View.VISIBLE);
                            getmActivityMoreBtn().setImageResource(R.drawable.icon_arrow_up);
                        } else {
                            getmActiviySingleRV().setVisibility(View.VISIBLE);
                            getmActiviyAllRV().setVisibility(View.GONE);
                            getmActivityMoreBtn().setImageResource(R.drawable.icon_arrow_down);
                        }
                    }
                });
            } else {
                // With no activities the whole activity block and its button are hidden together.
                getmActivityMoreBtn().setVisibility(View.GONE);
                getmActivityRootLayout().setVisibility(View.GONE);
            }

            // Cleared before the check so a shop without slots leaves the list empty rather than
            // holding the previous shop's slots.
            mPintuanList.clear();
            if (bean.getPromotionGroup() != null && !NoNullUtils.isEmptyOrNull(bean.getPromotionGroup().getPromotionSlot())) {
                getmPintuanRV().setVisibility(View.VISIBLE);
                // Promotion slots and the vice-title hint share space; when slots exist the hint
                // is hidden even if the earlier step showed it.
                getmShopRecomendHintTV().setVisibility(View.GONE);
                mPintuanList.addAll(bean.getPromotionGroup().getPromotionSlot());
                // mPintuanList is the adapter's own backing list, filled just above, so it is
                // passed straight to setDatas.
                mPintuanAdapter.setDatas(mPintuanList);
                // Replaced on each bind so the click uses this bean's id and name; it opens the
                // shop with "default" as the source value.
                mPintuanAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                        TakeoutJumpUtils.toTakeoutShopFragmentNew((Activity) context, bean.getId(), bean.getShopName(),
                                "default");
                    }

                    @Override
                    public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                        return false;
                    }
                });
            } else {
                getmPintuanRV().setVisibility(View.GONE);
            }

            // Both lists are rebuilt from the bean so the expand listener below only ever works
            // with the bound shop's goods.
            mGoodsList.clear();

            mGoodsListFull.clear();
            if (!NoNullUtils.isEmptyOrNull(bean.getGoodsList())) {
                mGoodsListFull.addAll(bean.getGoodsList());
            }
            // No goods hides the whole goods section; the adapter's keyword and shop info are then
            // left as the previous bind set them.
            if (mGoodsListFull.size() == 0) {
                NoNullUtils.setVisible(getmGoodsLayout(), false);
            } else {
                // The keyword and pageType are passed to the goods adapter together, so it
                // receives the page settings along with the keyword.
                mGoodsAdapter.setKeyword(keyword, pageType);
                mGoodsAdapter.setShopInfo(bean.getId(), bean.getShopName());
                NoNullUtils.setVisible(getmGoodsLayout(), true);
                // With one good the more text is hidden and isExpand is left as it is; the click
                // guard on size > 1 keeps that unread value from mattering.
                if (mGoodsListFull.size() == 1) {
                    mGoodsList.add(mGoodsListFull.get(0));
                    mGoodsAdapter.setDatas(mGoodsList);
                    getmGoodsListView().updateUI();
                    NoNullUtils.setVisible(getmGoodsMoreTV(), false);
                } else {
                    // Several goods start collapsed to the first item; with 4 goods the text reads
                    // "展开其他3个商品" since size - 1 = 3.
                    mGoodsList.add(mGoodsListFull.get(0));
                    mGoodsAdapter.setDatas(mGoodsList);
                    getmGoodsListView().updateUI();
                    NoNullUtils.setVisible(getmGoodsMoreTV(), true);
                    NoNullUtils.setText(getmGoodsMoreTV(), "展开其他" + (mGoodsListFull.size() - 1) + "个商品");
                    NoNullUtils.setTextViewDrawableRight(context, getmGoodsMoreTV(), R.drawable.arrow_gray_down);
                    // Reset here so a reused holder that was expanded for another shop starts
                    // collapsed for this one.
                    isExpand = false;
                }
            }

            // The listener is set even when the button is hidden; it reads mGoodsListFull at click
            // time, which always holds the goods of the most recent bind.
            NoNullUtils.setOnClickListener(getmGoodsMoreTV(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The guard makes clicks do nothing for zero or one good, whatever isExpand
                    // holds.
                    if (mGoodsListFull.size() > 1) {
                        if (isExpand) {
                            // Collapsing rebuilds mGoodsList with only the first item and restores
                            // the count text and down arrow.
                            mGoodsList.clear();
                            mGoodsList.add(mGoodsListFull.get(0));
                            mGoodsAdapter.setDatas(mGoodsList);
                            getmGoodsListView().updateUI();
                            NoNullUtils.setText(getmGoodsMoreTV(), "展开其他" + (mGoodsListFull.size() - 1) + "个商品");
                            NoNullUtils.setTextViewDrawableRight(context, getmGoodsMoreTV(), R.drawable.arrow_gray_down);
                            isExpand = false;
                        } else {
                            // Expanding copies every good into mGoodsList; updateUI is needed
                            // after setDatas for the list to redraw.
                            mGoodsList.clear();
                            mGoodsList.addAll(mGoodsListFull);
                            mGoodsAdapter.setDatas(mGoodsList);
                            getmGoodsListView().updateUI();
                            NoNullUtils.setText(getmGoodsMoreTV(), "收起");
                            NoNullUtils.setTextViewDrawableRight(context, getmGoodsMoreTV(), R.drawable.arrow_gray_up);
                            isExpand = true;
                        }
                    }
                }
            });


            // Runs on every bind, so a row that scrolls out and is bound again sends its event
            // again. Most branches send the shop id and the row position; the pageType 7, 12, 13,
            // 18 and 17 branches send the shop id, Constant.schoolId and a TypeBPoint value.
            if (pageType == 1) {//特价商家列表
                InvokeOutputUtils.onEvent("asa_merc_shop_specialList", bean.getId() + "", position + "");
            } else if (pageType == 3) {//宿舍商家列表
                InvokeOutputUtils.onEvent("asa_merc_shop_dormitory", bean.getId() + "", position + "");
            } else if (pageType == 4) {
                // pageType 4, 5, 6 and 14 all send the same "asa_merc_shop_found" key.
                InvokeOutputUtils.onEvent("asa_merc_shop_found", bean.getId() + "", position + "");
            } else if (pageType == 5) {
                InvokeOutputUtils.onEvent("asa_merc_shop_found", bean.getId() + "", position + "");
            } else if (pageType == 6) {
                InvokeOutputUtils.onEvent("asa_merc_shop_found", bean.getId() + "", position + "");
            } else if (pageType == 7 || pageType == 12 || pageType == 13 || pageType == 18) {
                // rootPageType picks the hundreds group and orderType the last digit: rootPageType
                // 1 with orderType 2 sends TypeBPoint_205, and rootPageType 5 with orderType 0
                // falls into the last group and sends TypeBPoint_303.
                if (pageType == 12) {
                    if (rootPageType == 0) {
                        // An orderType outside 0 to 3 matches none of these branches and sends
                        // nothing for pageType 12.
                        if (orderType == 0) {
                            InvokeOutputUtils.onEvent("asa_index_shop", bean.getId() + "", Constant.schoolId,
                                    "" + UmengKey.TypeBPoint.TypeBPoint_103.getValue());

                        } else if (orderType == 1) {
                            InvokeOutputUtils.onEvent("asa_index_shop", bean.getId() + "", Constant.schoolId,
                                    "" + UmengKey.TypeBPoint.TypeBPoint_104.getValue());

                        } else if (orderType == 2) {
                            InvokeOutputUtils.onEvent("asa_index_shop", bean.getId() + "", Constant.schoolId,
                                    "" + UmengKey.TypeBPoint.TypeBPoint_105.getValue());
                        } else if (orderType == 3) {
                            InvokeOutputUtils.onEvent("asa_index_shop", bean.getId() + "", Constant.schoolId,
                                    "" + UmengKey.TypeBPoint.TypeBPoint_106.getValue());
                        }
                    } else if (rootPageType == 1) {
                        if (orderType == 0) {
                            InvokeOutputUtils.onEvent("asa_index_shop", bean.getId() + "", Constant.schoolId,
                                    "" + UmengKey.TypeBPoint.TypeBPoint_203.getValue());
                        } else if (orderType == 1) {
                            InvokeOutputUtils.onEvent("asa_index_shop", bean.getId() + "", Constant.schoolId,
                                    "" + UmengKey.TypeBPoint.TypeBPoint_204.getValue());
                        } else if (orderType == 2) {
                            InvokeOutputUtils.onEvent("asa_index_shop", bean.getId() + "", Constant.schoolId,
                                    "" + UmengKey.TypeBPoint.TypeBPoint_205.getValue());
                        } else if (orderType == 3) {
                            InvokeOutputUtils.onEvent("asa_index_shop", bean.getId() + "", Constant.schoolId,
                                    "" + UmengKey.TypeBPoint.TypeBPoint_206.getValue());
                        }
                    } else {
                        if (orderType == 0) {
                            InvokeOutputUtils.onEvent("asa_index_shop", bean.getId() + "", Constant.schoolId,
                                    "" + UmengKey.TypeBPoint.TypeBPoint_303.getValue());
                        } else if (orderType == 1) {
                            InvokeOutputUtils.onEvent("asa_index_shop", bean.getId() + "", Constant.schoolId,
                                    "" + UmengKey.TypeBPoint.TypeBPoint_304.getValue());
                        } else if (orderType == 2) {
                            InvokeOutputUtils.onEvent("asa_index_shop", bean.getId() + "", Constant.schoolId,
                                    "" + UmengKey.TypeBPoint.TypeBPoint_305.getValue());
                        } else if (orderType == 3) {
                            InvokeOutputUtils.onEvent("asa_index_shop", bean.getId() + "", Constant.schoolId,
                                    "" + UmengKey.TypeBPoint.TypeBPoint_306.getValue());
                        }
                    }

                } else if (pageType == 7) {
                    // pageType 7 sends TypeBPoint_101, 201 or 301, chosen by rootPageType alone;
                    // orderType is ignored.
                    if (rootPageType == 0) {
                        InvokeOutputUtils.onEvent("asa_index_shop", bean.getId() + "", Constant.schoolId
                                , "" + UmengKey.TypeBPoint.TypeBPoint_101.getValue());
                    } else if (rootPageType == 1) {
                        InvokeOutputUtils.onEvent("asa_index_shop", bean.getId() + "", Constant.schoolId
                                , "" + UmengKey.TypeBPoint.TypeBPoint_201.getValue());

                    } else {
                        InvokeOutputUtils.onEvent("asa_index_shop", bean.getId() + "", Constant.schoolId
                                , "" + UmengKey.TypeBPoint.TypeBPoint_301.getValue());
                    }

                } else if (pageType == 13) {
                    // pageType 13 follows the same pattern with the 102, 202 and 302 values.
                    if (rootPageType == 0) {
                        InvokeOutputUtils.onEvent("asa_index_shop", bean.getId() + "", Constant.schoolId
                                , "" + UmengKey.TypeBPoint.TypeBPoint_102.getValue());
                    } else if (rootPageType == 1) {
                        InvokeOutputUtils.onEvent("asa_index_shop", bean.getId() + "", Constant.schoolId
                                , "" + UmengKey.TypeBPoint.TypeBPoint_202.getValue());

                    } else {
                        InvokeOutputUtils.onEvent("asa_index_shop", bean.getId() + "", Constant.schoolId
                                , "" + UmengKey.TypeBPoint.TypeBPoint_302.getValue());
                    }

                } else if (pageType == 18) {
                    // pageType 18 does not follow the hundreds pattern of the others: it sends
                    // 119, 208 or 308.
                    if (rootPageType == 0) {
                        InvokeOutputUtils.onEvent("asa_index_shop", bean.getId() + "", Constant.schoolId
                                , "" + UmengKey.TypeBPoint.TypeBPoint_119.getValue());
                    } else if (rootPageType == 1) {
                        InvokeOutputUtils.onEvent("asa_index_shop", bean.getId() + "", Constant.schoolId
                                , "" + UmengKey.TypeBPoint.TypeBPoint_208.getValue());

                    } else {
                        InvokeOutputUtils.onEvent("asa_index_shop", bean.getId() + "", Constant.schoolId
                                , "" + UmengKey.TypeBPoint.TypeBPoint_308.getValue());
                    }
                }

            } else if (pageType == 10) {
                // pageType 10 has its own key.
                InvokeOutputUtils.onEvent("asa_merc_shop_listForGoods", bean.getId() + "", position + "");
            } else if (pageType == 11) {//搜索列表
                InvokeOutputUtils.onEvent("asa_merc_shop_search", bean.getId() + "", position + "");
            } else if (pageType == 14) {
                // pageType 14 is also a rank page, so these rows show the Top N tag as well as
                // sending this key.
                InvokeOutputUtils.onEvent("asa_merc_shop_found", bean.getId() + "", position + "");
            } else if (pageType == 15) {
                InvokeOutputUtils.onEvent("asa_merc_recommendForGoods", bean.getId() + "", position + "");
            } else if (pageType == 17) {
                // pageType 17 ignores rootPageType and orderType and always sends TypeBPoint_109.
                InvokeOutputUtils.onEvent("asa_index_shop", bean.getId() + "", Constant.schoolId
                        , "" + UmengKey.TypeBPoint.TypeBPoint_109.getValue());
            } else {
                // Every pageType not matched above, including 0, 2, 8, 9 and 16, ends up here with
                // the category key.
                InvokeOutputUtils.onEvent("asa_merc_shop_listForGoods_category", bean.getId() + "", position + "");
            }
        }

    }

}
