/*
 * Binds a list of shop entries, each row showing the shop's logo, name, score, monthly sales, open
 * status, delivery details, promotion activities, group-buy slots and a collapsible goods list.
 * The adapter has a single view type and creates one ShopViewHolder per row; each holder finds its
 * child views lazily through getters and caches them. Every bind rewrites each section from the
 * bean, showing or hiding it as the data requires. Two expand toggles live on the holder itself:
 * the activity toggle takes effect by asking the adapter to rebind the row, while the goods toggle
 * swaps the shown goods in place.
 */
package cn.com.jalmevan.index;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.index.model.HomeSpecialMerchantBean;
import cn.com.jalmevan.takeout.main.TakeoutShopActivityRootListAdapter;
import cn.com.jalmevan.takeout.main.TakeoutShopGoodsFullListAdapter;
import cn.com.jalmevan.takeout.main.bean.TakeoutActivityLiteBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutPromotionGroupBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopCouponBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.fullListView.NestFullListView;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;
import com.mcxtzhang.commonadapter.rv.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over HomeSpecialMerchantBean items; all layout and data mapping happen in the private
 * ShopViewHolder below.
 */
public class HomeSpecialShopListAdapter extends BaseRecyclerViewAdapter<HomeSpecialMerchantBean> {


    public HomeSpecialShopListAdapter(Context context, List dataList) {
        super(context, dataList);
    }

    /**
     * Always 0, so every row is created by the same getViewHolder branch and uses one layout.
     */
    @Override
    protected int getViewType(int position) {
        return 0;
    }

    @Override
    protected BaseRecyclerViewHolder<HomeSpecialMerchantBean> getViewHolder(Context context, final ViewGroup parent, int viewType) {
        // Every row inflates the same item layout and wraps it in a ShopViewHolder; the viewType
        // argument is ignored.
        return new ShopViewHolder(LayoutInflater.from(context).inflate(R.layout.home_cst_item_special_mechant_view, null));

    }


    /**
     * Caches the row's child views and owns the inner adapters and backing lists for that row, so
     * they are reused whenever the holder is recycled for another bean.
     */
    private class ShopViewHolder extends BaseRecyclerViewHolder<HomeSpecialMerchantBean> {

        /**
         * View references start null and are filled by the matching getter on first use, not in
         * the constructor.
         */
        private ImageView mShopLogoIV;
        private TextView mShopNameTV;
        private TextView mShopDescTV;
        private TextView mShopScoreTV;
        private LinearLayout mShopMoreLayout;
        private TextView mShopMoreTV1;
        private TextView mShopMoreTV2;
        private TextView mShopStatusTV;
        private TextView mCartCountTV;

        /**
         * These RecyclerViews also get their layout manager and adapter attached inside their
         * getters on first lookup.
         */
        private RecyclerView mActiviyAllRV;
        private RecyclerView mActiviySingleRV;
        private RecyclerView mPintuanRV;
        private LinearLayout mGoodsLayout;
        private NestFullListView mGoodsListView;
        private TextView mGoodsMoreTV;

        private TextView mSelfTakeTV;
        private TextView mTakeoutTV;
        private TextView mForHereTV;
        private TextView mShopRecomendHintTV;
        private TextView mShopRecomendHint2TV;
        private TextView mShopDes1TV;
        private TextView mShopDes2TV;
        private TextView mShopMarkTV;
        private View mShopMarkShadow;
        private TextView mShopXiaofeiTV;
        private TextView mArriveTimeTV;
        private TextView mShopDeliveryTypeTV;

        private LinearLayout mRightInfoLayout;

        private LinearLayout mActivityRootLayout;

        private Space space45;
        private Space space56;
        private Space space34;
        private ImageView mActivityMoreBtn;

        /**
         * Backing lists owned by the holder; bindData clears and refills them on every bind.
         */
        private List<TakeoutShopCouponBean> mCouponList = new ArrayList<>();
        private List<TakeoutPromotionGroupBean.PromotionSlotBean> mPintuanList = new ArrayList<>();
        /**
         * mGoodsList is the displayed subset and is the same list object passed to mGoodsAdapter;
         * mGoodsListFull keeps every good of the bound bean so the subset can be rebuilt on
         * toggle.
         */
        private List<TakeoutShopBean.Goods> mGoodsList = new ArrayList<>();
        private List<TakeoutShopBean.Goods> mGoodsListFull = new ArrayList<>();
        private boolean isExpand = false;//商品多于一个时折叠
        /**
         * Flipped by the activity arrow's click handler and read on the next bind to choose
         * between the single-row and full activity lists.
         */
        private boolean isActivityExpand = false;//活动多个折叠

        /**
         * Two instances of the same adapter class that differ only in the last constructor flag;
         * the first feeds the horizontal single row, the second the vertical full list.
         */
        private TakeoutShopActivityRootListAdapter mActivitySingleAdapter = new TakeoutShopActivityRootListAdapter(context, new ArrayList(), true);
        private TakeoutShopActivityRootListAdapter mActivityAllAdapter = new TakeoutShopActivityRootListAdapter(context, new ArrayList(), false);
        private TakeoutShopGoodsFullListAdapter mGoodsAdapter = new TakeoutShopGoodsFullListAdapter(context, mGoodsList);
        /**
         * Group-buy slot adapter over mPintuanList; each cell shows the slot description, and only
         * the cell at adapter position 0 also shows the left GIF.
         */
        private CommonAdapter mPintuanAdapter = new CommonAdapter<TakeoutPromotionGroupBean.PromotionSlotBean>(context, mPintuanList, R.layout.takeout_item_shop_coupon) {
            @Override
            public void convert(com.mcxtzhang.commonadapter.rv.ViewHolder holder, TakeoutPromotionGroupBean.PromotionSlotBean bean) {
                holder.setText(R.id.tv_name, bean.getDescription());
                // Position 0 hides its divider and loads bean.getLeftImage() into iv_left; every
                // later cell shows a divider and hides the image, so 3 slots give one image, then
                // two divided cells.
                if (holder.getAdapterPosition() == 0) {
                    holder.setVisible(R.id.divider, false);
                    holder.setVisible(R.id.iv_left, true);
                    LoadImgUtils.loadGif(((ImageView) holder.getView(R.id.iv_left)), bean.getLeftImage());
                } else {
                    holder.setVisible(R.id.divider, true);
                    holder.setVisible(R.id.iv_left, false);
                }
            }
        };

        public ShopViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Each getter follows the same pattern: it calls findViewById only when isNeedNew reports
         * the cached field must be looked up, stores the result and returns the field.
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

        public LinearLayout getmShopMoreLayout() {
            if (isNeedNew(mShopMoreLayout)) {
                mShopMoreLayout = findViewById(R.id.ll_shop_more);
            }
            return mShopMoreLayout;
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
         * The layout manager and adapter are attached only inside the lookup branch, so later
         * binds reuse them instead of replacing them; this row scrolls horizontally.
         */
        public RecyclerView getmActiviySingleRV() {
            if (isNeedNew(mActiviySingleRV)) {
                mActiviySingleRV = findViewById(R.id.rv_activity_single);
                mActiviySingleRV.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                mActiviySingleRV.setAdapter(mActivitySingleAdapter);

            }
            return mActiviySingleRV;
        }

        /**
         * Full activity list, laid out vertically and backed by mActivityAllAdapter; bindData
         * shows it only while isActivityExpand is true.
         */
        public RecyclerView getmActiviyAllRV() {
            if (isNeedNew(mActiviyAllRV)) {
                mActiviyAllRV = findViewById(R.id.rv_activity_all);
                mActiviyAllRV.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                mActiviyAllRV.setAdapter(mActivityAllAdapter);
            }
            return mActiviyAllRV;
        }

        /**
         * Group-buy slots scroll horizontally; mPintuanAdapter is attached once, on first lookup.
         */
        public RecyclerView getmPintuanRV() {
            if (isNeedNew(mPintuanRV)) {
                mPintuanRV = findViewById(R.id.rv_pintuan);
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

        /**
         * The nested goods list gets mGoodsAdapter once; in bindData each setDatas on that adapter
         * is followed by updateUI on this view.
         */
        public NestFullListView getmGoodsListView() {
            if (isNeedNew(mGoodsListView)) {
                mGoodsListView = findViewById(R.id.nlistview_goods);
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

        public TextView getmShopRecomendHint2TV() {
            if (isNeedNew(mShopRecomendHint2TV)) {
                mShopRecomendHint2TV = findViewById(R.id.tv_shop_recommend_hint2);
            }
            return mShopRecomendHint2TV;
        }

        public TextView getmShopDes1TV() {
            if (isNeedNew(mShopDes1TV)) {
                mShopDes1TV = findViewById(R.id.tv_shop_des1);
            }
            return mShopDes1TV;
        }

        public TextView getmShopDes2TV() {
            if (isNeedNew(mShopDes2TV)) {
                mShopDes2TV = findViewById(R.id.tv_shop_des2);
            }
            return mShopDes2TV;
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
         * Rewrites every section of the row from the bean in a fixed order: subtitles and mark,
         * open status, basic text, delivery tag, minimum and fee line, service flags, activities,
         * group-buy slots and goods. Each section both sets content and sets visibility, so
         * nothing from the previously bound bean is left behind.
         */
        @Override
        protected void bindData(final int position, final HomeSpecialMerchantBean bean) {
            // Clears the item background on every bind, whatever state the recycled view held.
            getItemView().setBackgroundResource(R.color.transparent);
            // Only type 1 shows the second hint and the two description lines; any other type
            // hides all three.
            if (bean.getType() == 1) {
                getmShopRecomendHint2TV().setVisibility(View.VISIBLE);

                getmShopDes1TV().setVisibility(View.VISIBLE);

                getmShopDes2TV().setVisibility(View.VISIBLE);
                getmShopRecomendHint2TV().setText(bean.getViceTitleTwo());
                getmShopDes1TV().setText(bean.getDescribe());
                getmShopDes2TV().setText(bean.getDescribeTwo());
            } else {
                getmShopRecomendHint2TV().setVisibility(View.GONE);
                getmShopDes1TV().setVisibility(View.GONE);
                getmShopDes2TV().setVisibility(View.GONE);
            }
            // isMark == 1 shows the mark tag with its shadow. An empty font colour falls back to
            // black, while a non-empty one must be a string Color.parseColor accepts, such as
            // "#RRGGBB".
            if (bean.getIsMark() == 1) {
                getmShopMarkTV().setBackground(bean.getDrawableMark());
                getmShopMarkTV().setText(bean.getMark());
                getmShopMarkTV().setTextColor(NoNullUtils.isEmpty(bean.getMarkFontColor()) ? Color.BLACK : Color.parseColor(bean.getMarkFontColor()));
                getmShopMarkTV().setVisibility(View.VISIBLE);
                getmShopMarkShadow().setVisibility(View.VISIBLE);
            } else {
                getmShopMarkTV().setVisibility(View.GONE);
                getmShopMarkShadow().setVisibility(View.GONE);
            }
            // Status mapping: isOpen 1 with isBook 1 shows a green "可预订" tag, isOpen 1 otherwise
            // shows "营业中", isOpen 0 shows a gray "已打烊", and any other value hides the tag. The
            // cart count dot is hidden in all three branches.
            if (bean.getIsOpen() == 1) {
                if (bean.getIsBook() == 1) {
                    NoNullUtils.setVisible(getmShopStatusTV(), true);
                    NoNullUtils.setTextColor(getmShopStatusTV(), Color.parseColor("#7BC738"));
                    NoNullUtils.setBackground(getmShopStatusTV(), R.drawable.shape_rect_round_2_green);
                    NoNullUtils.setText(getmShopStatusTV(), "可预订");
                } else {
                    NoNullUtils.setVisible(getmShopStatusTV(), true);
                    NoNullUtils.setTextColor(getmShopStatusTV(), Color.WHITE);
                    NoNullUtils.setBackground(getmShopStatusTV(), R.drawable.takeout_bg_round2_feb300);
                    NoNullUtils.setText(getmShopStatusTV(), "营业中");
                }
                NoNullUtils.setVisible(getmCartCountTV(), false);
            } else if (bean.getIsOpen() == 0) {
                NoNullUtils.setVisible(getmShopStatusTV(), true);
                NoNullUtils.setTextColor(getmShopStatusTV(), Color.WHITE);
                NoNullUtils.setBackground(getmShopStatusTV(), R.drawable.shape_rect_round_2_gray);
                NoNullUtils.setText(getmShopStatusTV(), "已打烊");
                NoNullUtils.setVisible(getmCartCountTV(), false);
            } else {
                NoNullUtils.setVisible(getmShopStatusTV(), false);
                NoNullUtils.setVisible(getmCartCountTV(), false);
            }
            // Basic text. Score gets a "分" suffix and sales read "月售 N单". A null per-capita value
            // (cpi) leaves the field empty rather than printing "null".
            LoadImgUtils.loadImage(getmShopLogoIV(), bean.getPic());
            NoNullUtils.setText(getmShopNameTV(), bean.getShopName());
            NoNullUtils.setText(getmShopScoreTV(), bean.getScore() + "分");
            NoNullUtils.setText(getmShopDescTV(), "月售 " + bean.getSalesAppend() + "单");
            NoNullUtils.setText(getmShopXiaofeiTV(), bean.getCpi() == null ? "" : ("人均￥" + bean.getCpi()));
            NoNullUtils.setText(getmArriveTimeTV(), NoNullUtils.isEmpty(bean.getDinnerDurationNew()) ? "" : bean.getDinnerDurationNew());

            // Delivery tag priority: a non-empty upstairs-delivery text wins, then deliveryType 1
            // ("商家配送", blue), then a non-empty zsd text, all in red except the blue case. With
            // none of them the tag is emptied and hidden.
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
                NoNullUtils.setText(getmShopDeliveryTypeTV(), "");
                NoNullUtils.setVisible(getmShopDeliveryTypeTV(), false);
            }

            // The minimum-order and fee line appears only for type 2 beans where both the
            // threshold amount and the delivery fee are non-null, so the getValue calls below
            // never dereference null.
            if (bean.getType() != 2 || bean.getThresholdAmount() == null || bean.getDeliveryFee() == null) {
                NoNullUtils.setVisible(getmShopMoreLayout(), false);
            } else {
                NoNullUtils.setVisible(getmShopMoreLayout(), true);
                // stripTrailingZeros plus toPlainString drops redundant decimals, for example
                // 20.00 shows as "起送 ¥20" and 20.50 as "起送 ¥20.5".
                NoNullUtils.setText(getShopMoreTV1(), "起送 ¥" + bean.getThresholdAmount().stripTrailingZeros().toPlainString());
                // With a new delivery fee present, the line shows the new fee and then the old
                // fee, with the old one greyed and struck through.
                if (bean.getNewDeliveryFee() != null) {
                    // The old fee is appended unstripped, so a fee of 5.00 becomes " ¥5.00"; a
                    // non-empty deliveryFeeText replaces only the leading part, never the
                    // struck-out old fee.
                    String addPrice = " ¥" + bean.getDeliveryFee();
                    String str = "";

                    if (!NoNullUtils.isEmpty(bean.getDeliveryFeeText())) {
                        str = bean.getDeliveryFeeText() + addPrice;
                    } else {
                        str = "配送 ¥" + bean.getNewDeliveryFee() + (bean.getIsManyDelivery() ? "起" : "") + addPrice;
                    }

                    // Both spans cover exactly the trailing addPrice text. For "配送 ¥3" plus "
                    // ¥5.00", str has length 11 and addPrice length 6, so characters 5 to 11 are
                    // grey and struck out.
                    SpannableString spannableString = new SpannableString(str);

                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#cccccc")), str.length() - addPrice.length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StrikethroughSpan(), str.length() - addPrice.length(), str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    getShopMoreTV2().setText(spannableString);
                } else {
                    // Without a new fee, a non-empty deliveryFeeText is shown as is; otherwise the
                    // text is "配送 ¥" plus the stripped fee, with "起" appended when
                    // getIsManyDelivery is true, for example 4.50 gives "配送 ¥4.5起".
                    NoNullUtils.setText(getShopMoreTV2(), NoNullUtils.isEmpty(bean.getDeliveryFeeText()) ? "配送 ¥" + bean.getDeliveryFee().stripTrailingZeros().toPlainString() + (bean.getIsManyDelivery() ? "起" : "") : bean.getDeliveryFeeText());
                }
            }
            // The first recommendation hint shows only when viceTitle is non-empty, independent of
            // the type-1 handling above.
            if (!NoNullUtils.isEmpty(bean.getViceTitle())) {
                NoNullUtils.setVisible(getmShopRecomendHintTV(), true);
                NoNullUtils.setText(getmShopRecomendHintTV(), bean.getViceTitle());
            } else {
                NoNullUtils.setVisible(getmShopRecomendHintTV(), false);
            }
            // Each service label (self-pickup, takeout, eat-in) is visible only when its flag
            // equals 1.
            NoNullUtils.setVisible(getmSelfTakeTV(), bean.getIsSelfTake() == 1);
            NoNullUtils.setVisible(getmTakeoutTV(), bean.getIsTakeOut() == 1);
            NoNullUtils.setVisible(getmForHereTV(), bean.getIsEatIn() == 1);

            //处理活动
            List<TakeoutActivityLiteBean> promotionList = bean.getPromotionLiteListAll(true, true, true);
            // With activities present, the arrow and container are shown, and isActivityExpand
            // picks which list is visible and whether the arrow points up or down.
            if (!promotionList.isEmpty()) {
                getmActivityMoreBtn().setVisibility(View.VISIBLE);
                getmActivityRootLayout().setVisibility(View.VISIBLE);
                if (isActivityExpand) {
                    getmActiviySingleRV().setVisibility(View.GONE);
                    getmActiviyAllRV().setVisibility(View.VISIBLE);
                    getmActivityMoreBtn().setImageResource(R.drawable.icon_arrow_up);
                } else {
                    getmActiviySingleRV().setVisibility(View.VISIBLE);
                    getmActiviyAllRV().setVisibility(View.GONE);
                    getmActivityMoreBtn().setImageResource(R.drawable.icon_arrow_down);
                }
                // The single-activity mode applies only when the bean's own promotion list is
                // non-empty. Both activity adapters are filled with the combined list on every bind.
                if (!NoNullUtils.isEmptyOrNull(bean.getPromotionList())) {
                    // Exactly one activity from a non-empty own promotion list switches the single
                    // adapter to just-one mode and hides the arrow, leaving nothing to expand.
                    if (promotionList.size() == 1 && !NoNullUtils.isEmptyOrNull(bean.getPromotionList())) {
                        mActivitySingleAdapter.setJustOne(true);
                        getmActivityMoreBtn().setVisibility(View.GONE);
                    } else {
                        mActivitySingleAdapter.setJustOne(false);
                    }
                } else {
                    mActivitySingleAdapter.setJustOne(false);
                }
                mActivitySingleAdapter.setDatas(promotionList);
                mActivityAllAdapter.setDatas(promotionList);
                // Toggling only flips the holder flag and asks the adapter to rebind this
                // position; the visibility branch above then swaps the lists and the arrow icon.
                getmActivityMoreBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isActivityExpand = !isActivityExpand;
                        notifyItemChanged(position);
                    }
                });
            }else {
                // No activities hides both the arrow and the activity container; the previously
                // attached arrow listener is left as it was.
                getmActivityMoreBtn().setVisibility(View.GONE);
                getmActivityRootLayout().setVisibility(View.GONE);
            }
            //处理拼团优惠券
            mPintuanList.clear();
            // The slot list was cleared first, so a bean without a promotion group or slots hides
            // the row without keeping the previous bean's slots in the list.
            if (bean.getPromotionGroup() == null || NoNullUtils.isEmptyOrNull(bean.getPromotionGroup().getPromotionSlot())) {
                getmPintuanRV().setVisibility(View.GONE);
            } else {
                getmPintuanRV().setVisibility(View.VISIBLE);
                mPintuanList.addAll(bean.getPromotionGroup().getPromotionSlot());
                // mPintuanList is the same list the adapter was built with, so setDatas here
                // points it at the freshly filled contents.
                mPintuanAdapter.setDatas(mPintuanList);
                // Tapping any slot opens this bean's shop with a fixed source tag; the (Activity)
                // cast needs the adapter's context to be an Activity, or it throws
                // ClassCastException.
                mPintuanAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                        TakeoutJumpUtils.toTakeoutShopFragmentNew((Activity) context, bean.getId(), bean.getShopName(), "asa_merc_recommendForGoods");
                    }

                    @Override
                    public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                        return false;
                    }
                });
            }

            //处理商品
            mGoodsList.clear();
            // Both goods lists are reset before refilling, so a null or empty goods list yields an
            // empty full list and hides the goods section.
            mGoodsListFull.clear();
            if (!NoNullUtils.isEmptyOrNull(bean.getGoodsList())) {
                mGoodsListFull.addAll(bean.getGoodsList());
            }
            // Zero goods hides the section; one good shows it without the expand text; more than
            // one shows only the first with an expand label.
            if (mGoodsListFull.size() == 0) {
                NoNullUtils.setVisible(getmGoodsLayout(), false);
            } else {
                // Shop id and name are passed to the goods adapter before any data is set, for
                // each bean that has goods.
                mGoodsAdapter.setShopInfo(bean.getId(), bean.getShopName());
                NoNullUtils.setVisible(getmGoodsLayout(), true);
                if (mGoodsListFull.size() == 1) {
                    mGoodsList.add(mGoodsListFull.get(0));
                    mGoodsAdapter.setDatas(mGoodsList);
                    getmGoodsListView().updateUI();
                    NoNullUtils.setVisible(getmGoodsMoreTV(), false);
                } else {
                    mGoodsList.add(mGoodsListFull.get(0));
                    mGoodsAdapter.setDatas(mGoodsList);
                    getmGoodsListView().updateUI();
                    NoNullUtils.setVisible(getmGoodsMoreTV(), true);
                    // The label counts the hidden goods, so 4 goods read "展开其他3个商品". The collapsed
                    // state is reset here because the holder may carry an expanded flag from a
                    // previous bean.
                    NoNullUtils.setText(getmGoodsMoreTV(), "展开其他" + (mGoodsListFull.size() - 1) + "个商品");
                    NoNullUtils.setTextViewDrawableRight(context, getmGoodsMoreTV(), R.drawable.arrow_gray_down);
                    isExpand = false;
                }
            }
            // The listener is set on every bind, even when the text is hidden, and reads the
            // holder's lists at click time, so it always acts on the bean most recently bound.
            NoNullUtils.setOnClickListener(getmGoodsMoreTV(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With one good or none there is nothing to toggle, which also covers
                    // single-good beans, where isExpand is not reset.
                    if (mGoodsListFull.size() <= 1) {
                        return;
                    }
                    // Collapsing rebuilds the displayed list as just the first good and restores
                    // the count label and down arrow.
                    if (isExpand) {
                        mGoodsList.clear();
                        mGoodsList.add(mGoodsListFull.get(0));
                        mGoodsAdapter.setDatas(mGoodsList);
                        getmGoodsListView().updateUI();
                        NoNullUtils.setText(getmGoodsMoreTV(), "展开其他" + (mGoodsListFull.size() - 1) + "个商品");
                        NoNullUtils.setTextViewDrawableRight(context, getmGoodsMoreTV(), R.drawable.arrow_gray_down);
                        isExpand = false;
                    } else {
                        // Expanding copies every good into the displayed list, changes the label
                        // to "收起" with an up arrow and marks the holder expanded.
                        mGoodsList.clear();
                        mGoodsList.addAll(mGoodsListFull);
                        mGoodsAdapter.setDatas(mGoodsList);
                        getmGoodsListView().updateUI();
                        NoNullUtils.setText(getmGoodsMoreTV(), "收起");
                        NoNullUtils.setTextViewDrawableRight(context, getmGoodsMoreTV(), R.drawable.arrow_gray_up);
                        isExpand = true;
                    }
                }
            });


        }
    }

}
