/*
 * Renders one scrolling list that mixes goods rows, section titles, buy-again rows and spacers,
 * choosing each row's layout from the bean's cstType. Goods rows draw image, name, sales, price or
 * activity pricing, partner badge and a cart stepper. The stepper's count comes from the online
 * cart counts in Constant or from the local shopcart store, depending on
 * Constant.isOnlineCartMode. The host pushes shared state through the setters: open state,
 * searched SKU id, page type, search keyword and a listener. Cart changes and buy-again clicks
 * flow back out through OnNumChangeListener. setShopOpen and setSearchSkuId redraw every row,
 * while setPageType and setKeyword do not, so the host must refresh after those.
 */
package cn.com.jalmevan.takeout.shop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsFinalBean;
import cn.com.jalmevan.newdb.ele.TakeoutGoodsSkuBean;
import cn.com.jalmevan.newdb.ele.db.NewShopcartManagerFactory;
import cn.com.jalmevan.takeout.main.bean.TakeoutPreviewOrderBean;
import cn.com.jalmevan.takeout.main.goods.TakeoutGoodsOptionsFragment;
import cn.com.jalmevan.takeout.shop.cart.shopcart.CartUtils;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.button.AnimShopCartButton;
import cn.com.jalmevan.widget.button.ShopCartButton;

import java.util.ArrayList;
import java.util.List;

public class TakeoutGoodsContentAdapter extends BaseRecyclerViewAdapter<TakeoutGoodsFinalBean> {


    /**
     * Row view types returned by getViewType; they only need to be distinct, and TYPE_SPACE is the
     * fallback for any unrecognised cstType.
     */
    private final int TYPE_GOODS = 1;
    private final int TYPE_TITLE = 2;
    private final int TYPE_SPACE = 3;
    private final int TYPE_BUY_AGAIN = 4;

    /**
     * Receives cart count changes and buy-again clicks; while it is null those events are dropped,
     * because every call site checks it first.
     */
    private OnNumChangeListener onNumChangeListener;
    /**
     * Starts false, so cart steppers, option buttons and buy-again buttons stay hidden until the
     * host calls setShopOpen(true).
     */
    private boolean isShopOpen = false;
    /**
     * Id of the goods or SKU found by a search; goods rows whose goods code or any SKU id matches
     * it get the highlight background.
     */
    private String skuId  = null;
    /**
     * Not used while binding; it is only handed to the options fragment when the option button is
     * clicked.
     */
    private int pageType = 0;
    /**
     * When not empty, the first occurrence of this text in each goods name is coloured.
     */
    private String keyword;

    /**
     * Open state changes which cart controls every goods and buy-again row shows, so all rows are
     * rebound rather than only the visible one.
     */
    public void setShopOpen(boolean shopOpen) {
        isShopOpen = shopOpen;
        notifyDataSetChanged();
    }

    public void setSearchSkuId(String skuId) {
        this.skuId = skuId;
        notifyDataSetChanged();
    }

    /**
     * No refresh is needed, because the option-button click reads this field when the click
     * happens, not when the row is bound.
     */
    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /**
     * Read only in bindData, and this does not notify, so the caller must refresh the list before
     * rows show the new highlight.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public TakeoutGoodsContentAdapter(Context context, List<TakeoutGoodsFinalBean> list) {
        super(context, list);
    }

    @Override
    protected int getViewType(int position) {
        TakeoutGoodsFinalBean bean = getItem(position);
        if (bean.getCstType() == 0){
            return TYPE_GOODS;
        }else if (bean.getCstType() == 1 || bean.getCstType() == 2){
            return TYPE_TITLE;
        }else if (bean.getCstType() == 4){
            return TYPE_BUY_AGAIN;
        }else{
            return TYPE_SPACE;
        }
    }

    @Override
    protected BaseRecyclerViewHolder<TakeoutGoodsFinalBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        if (viewType == TYPE_GOODS) {
            return new GoodsViewHolder(inflater.inflate(R.layout.takeout_item_goods_content, null));
        } else if (viewType == TYPE_TITLE){
            return new TitleViewHolder(inflater.inflate(R.layout.takeout_item_goods_title, null));
        }else if (viewType == TYPE_BUY_AGAIN){
            return new BuyAgainViewHolder(inflater.inflate(R.layout.takeout_item_content_buy_again, null));
        }else{
            return new TakeoutSpaceViewHolder(inflater);
        }
    }

    /**
     * Each getter looks its view up by id when isNeedNew reports the cached field needs it, then
     * returns the cached view, so findViewById is not repeated on every bind.
     */
    private class GoodsViewHolder extends BaseRecyclerViewHolder<TakeoutGoodsFinalBean> {

        private TextView mGoodsNameTV;
        private TextView mSellCountTV;
        private ImageView mGoodsImgIV;
        private TextView mGoodsPriceTV;
        private TextView mGoodsPriceOriginalTV;
        private LinearLayout mGoodsActivityLayout;
        private TextView mActivityDescTV;
        private TextView mActivityStockTV;
        private AnimShopCartButton mShopCountButton;
        private TextView mActivityNameTV;
        private ImageView mActivityLogoIV;
        private LinearLayout mActivityNameLayout;
        private View mBottomSpace;
        private TextView mBuyCountTV;
        private TextView mToOptionTV;
        private TextView mSpecificationDefaultTV;
        private TextView mPriceLowTV;

        public TextView getmPriceLowTV() {
            return isNeedNew(mPriceLowTV) ? mPriceLowTV = findViewById(R.id.tv_goods_price_qi) : mPriceLowTV;
        }

        public TextView getmSpecificationDefaultTV() {
            return isNeedNew(mSpecificationDefaultTV) ? mSpecificationDefaultTV = findViewById(R.id.tv_specification_default) : mSpecificationDefaultTV;
        }

        public TextView getmToOptionTV() {
            return isNeedNew(mToOptionTV) ? mToOptionTV = findViewById(R.id.tv_to_option) : mToOptionTV;
        }

        public TextView getmGoodsNameTV() {
            return isNeedNew(mGoodsNameTV) ? mGoodsNameTV = findViewById(R.id.tv_goods_name) : mGoodsNameTV;
        }

        public TextView getmSellCountTV() {
            return isNeedNew(mSellCountTV) ? mSellCountTV = findViewById(R.id.tv_sell_count) : mSellCountTV;
        }

        public ImageView getmGoodsImgIV() {
            return isNeedNew(mGoodsImgIV) ? mGoodsImgIV = findViewById(R.id.iv_goods_img) : mGoodsImgIV;
        }

        public TextView getmGoodsPriceTV() {
            return isNeedNew(mGoodsPriceTV) ? mGoodsPriceTV = findViewById(R.id.tv_goods_price) : mGoodsPriceTV;
        }

        /**
         * Setting the paint flags replaces the whole flag set, which is why anti-aliasing is
         * switched back on afterwards; this is done once at lookup, so the strike-through persists
         * across reuse.
         */
        public TextView getmGoodsPriceOriginalTV() {
            if (isNeedNew(mGoodsPriceOriginalTV)){
                mGoodsPriceOriginalTV = findViewById(R.id.tv_goods_price_original);
                mGoodsPriceOriginalTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mGoodsPriceOriginalTV.getPaint().setAntiAlias(true);
            }
            return mGoodsPriceOriginalTV;
        }

        public LinearLayout getmGoodsActivityLayout() {
            return isNeedNew(mGoodsActivityLayout) ? mGoodsActivityLayout = findViewById(R.id.layout_activity) : mGoodsActivityLayout;
        }

        public TextView getmActivityDescTV() {
            return isNeedNew(mActivityDescTV) ? mActivityDescTV = findViewById(R.id.tv_activity_desc) : mActivityDescTV;
        }

        public TextView getmActivityStockTV() {
            return isNeedNew(mActivityStockTV) ? mActivityStockTV = findViewById(R.id.tv_activity_stock) : mActivityStockTV;
        }

        public AnimShopCartButton getmShopCountButton() {
            if (isNeedNew(mShopCountButton)){
                mShopCountButton = findViewById(R.id.btn_shop_cart);
                //固定打开联网模式
                mShopCountButton.setOpenOnlineMode(true);
            }
            return mShopCountButton;
        }

        public TextView getmActivityNameTV() {
            return isNeedNew(mActivityNameTV) ? mActivityNameTV = findViewById(R.id.tv_activity_name) : mActivityNameTV;
        }

        public ImageView getmActivityLogoIV() {
            return isNeedNew(mActivityLogoIV) ? mActivityLogoIV = findViewById(R.id.iv_activity_img) : mActivityLogoIV;
        }

        public LinearLayout getmActivityNameLayout() {
            return isNeedNew(mActivityNameLayout) ? mActivityNameLayout = findViewById(R.id.layout_activity_name) : mActivityNameLayout;
        }

        public View getmBottomSpace() {
            return isNeedNew(mBottomSpace) ? mBottomSpace = findViewById(R.id.view_bottom_space) : mBottomSpace;
        }

        public TextView getmBuyCountTV() {
            return isNeedNew(mBuyCountTV) ? mBuyCountTV = findViewById(R.id.tv_red_dot) : mBuyCountTV;
        }

        public GoodsViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(final int position, final TakeoutGoodsFinalBean bean) {
            getItemView().setBackgroundDrawable(null);
            LoadImgUtils.loadImage(getmGoodsImgIV(), bean.getImageUrl());
            boolean isSearchHighLight = false;  //是否需要高亮显示
            // Highlight if skuId equals the goods code itself, otherwise if it equals the id of
            // any non-null SKU in the list; the loop does not stop early, but a later match only
            // sets the flag to true again.
            if (NoNullUtils.isEqule(skuId, bean.getGdCode())){
                //第一种情况  相关搜索之中的 搜索结果
                isSearchHighLight = true;
            }else if (!NoNullUtils.isEmptyOrNull(bean.getSkuList())){
                for (TakeoutGoodsSkuBean skuBean : bean.getSkuList()){
                    if (skuBean != null){
                        if (NoNullUtils.isEqule(skuBean.getSkuId(), skuId)){
                            isSearchHighLight = true;
                        }
                    }
                }
            }
            if (isSearchHighLight){
                //背景设置为高亮
                getItemView().setBackgroundColor(Color.parseColor("#fffbed"));
            }else{
                getItemView().setBackgroundColor(Color.WHITE);
            }
            // Only the first match is coloured, and String.contains is case-sensitive: for the
            // name "Tea Milk Tea" and keyword "Tea", indexOf gives 0 and the span covers
            // characters 0 to 3.
            if (!NoNullUtils.isEmpty(keyword)){
                String goodsName = bean.getGoodsName();
                if (TextUtils.isEmpty(goodsName)){
                    NoNullUtils.setText(getmGoodsNameTV(), bean.getGoodsName());
                }else{

                    if (goodsName.contains(keyword)){
                        int indexOf = goodsName.indexOf(keyword);
                        SpannableString spannableString = new SpannableString(goodsName);
                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F2596C")), indexOf, indexOf + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        NoNullUtils.setTextSpannableString(getmGoodsNameTV(), spannableString);
                    }else{
                        NoNullUtils.setText(getmGoodsNameTV(), bean.getGoodsName());
                    }
                }

            }else{
                NoNullUtils.setText(getmGoodsNameTV(), bean.getGoodsName());
            }
            NoNullUtils.setText(getmSellCountTV(), "销量 " + bean.getSalesVolume());
            // The stepper appears only when the shop is open and the goods has SKUs, and it is
            // always driven by the first SKU.
            if (isShopOpen && !NoNullUtils.isEmptyOrNull(bean.getSkuList())) {  //营业中
                getmShopCountButton().setVisibility(View.VISIBLE);
                getmToOptionTV().setVisibility(View.GONE);
                // The shopcart goods id is copied from the SKU id before the offline count query,
                // because that query looks up by getShopcartGoodsId.
                bean.getSkuList().get(0).setShopcartGoodsId(bean.getSkuList().get(0).getSkuId());

                if (Constant.isOnlineCartMode) {
                    //联网模式
                    bean.getSkuList().get(0).setBuyNum(Constant.getOnlineCartCountBySkuId(bean.getSkuList().get(0).getSkuId()));
                } else {
                    //离线模式
                    bean.getSkuList().get(0).setBuyNum(NewShopcartManagerFactory.getTakeoutRealmManager().queryCount(bean.getSkuList().get(0).getShopcartGoodsId()));
                }

                // The stepper gets the first SKU with its freshly computed buy count and minimum
                // purchase quantity, so it starts from the current cart state.
                getmShopCountButton().setBean(bean.getSkuList().get(0));
                getmShopCountButton().setMinBuyNumber(bean.getSkuList().get(0).getSmallNumber());

                // Online mode forwards a cart bean built from the whole goods bean along with the
                // direction of the change; offline mode sends a bare onChange, and the host
                // re-reads the store itself.
                getmShopCountButton().setOnNumChangeListener(new ShopCartButton.OnNumChangeListener() {
                    @Override
                    public void onChange(int currentNum, boolean isAdd) {
                        if (onNumChangeListener != null) {
                            if (Constant.isOnlineCartMode) {
                                onNumChangeListener.onChangeOnline(CartUtils.getCartBean(bean), isAdd);
                            } else {
                                onNumChangeListener.onChange();
                            }

                        }
                    }
                });

                //判断是否多规格  并且 有无购买数量
                if (bean.getIsOptions() == 1 && bean.getTotalNum() > 0){
                    // Goods that have options and a non-zero total swap the stepper for the option
                    // button; the stepper keeps the data set above but is hidden.
                    getmShopCountButton().setVisibility(View.GONE);
                    getmToOptionTV().setVisibility(View.VISIBLE);
                    int number;
                    // When the SKU count is not exactly one, the badge number is the sum of the
                    // cart counts of all SKUs; with exactly one SKU, only that SKU's count is
                    // used.
                    if (NoNullUtils.isEmptyOrNull(bean.getSkuList()) || bean.getSkuList().size() != 1){
                        //多规格：累加每个规格的购买数量
                        number = 0;
                        for (TakeoutGoodsSkuBean skuBean : bean.getSkuList()){
                            if (Constant.isOnlineCartMode) {
                                //联网模式
                                number += Constant.getOnlineCartCountBySkuId(skuBean.getSkuId());
                            } else {
                                //离线模式
                                number += NewShopcartManagerFactory.getTakeoutRealmManager().queryShopGoodsCountByGoodsId(skuBean.getSkuId());
                            }
                        }

                    }else{
                        if (Constant.isOnlineCartMode) {
                            //联网模式
                            number = Constant.getOnlineCartCountBySkuId(bean.getSkuList().get(0).getSkuId());
                        } else {
                            //离线模式
                            number = NewShopcartManagerFactory.getTakeoutRealmManager().queryShopGoodsCountByGoodsId(bean.getSkuList().get(0).getSkuId());
                        }
                    }
                    // The badge is capped: a total of 150 shows "99+", 7 shows "7", and 0 hides
                    // the badge.
                    if (number > 99){
                        getmBuyCountTV().setText("99+");
                        NoNullUtils.setVisible(getmBuyCountTV(), true);
                    }else if (number > 0){
                        getmBuyCountTV().setText(number + "");
                        NoNullUtils.setVisible(getmBuyCountTV(), true);
                    }else{
                        NoNullUtils.setVisible(getmBuyCountTV(), false);
                    }

                    // The context is cast to Activity here, so this adapter must be built with an
                    // Activity context; the current open state and pageType are read at click
                    // time.
                    NoNullUtils.setOnClickListener(getmToOptionTV(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (bean != null){
                                TakeoutGoodsOptionsFragment.newInstance(bean, isShopOpen, pageType).show(((Activity)context).getFragmentManager(), "option");
                            }
                        }
                    });
                }else{
                    // Single-spec goods, or goods with a zero total, use the stepper's own count,
                    // so the option badge is hidden.
                    NoNullUtils.setVisible(getmBuyCountTV(), false);
                }
            } else {
                getmShopCountButton().setVisibility(View.GONE);
                getmToOptionTV().setVisibility(View.GONE);
            }

            // Pricing and activity details come from the first SKU; when there are no SKUs, the
            // price, activity and specification views are left untouched in this bind.
            if (!NoNullUtils.isEmptyOrNull(bean.getSkuList())) {
                if (bean.getSkuList().get(0).getActivityId() > 0) {  //是活动商品
                    NoNullUtils.setVisible(getmGoodsActivityLayout(), true);
                    // An activity goods shows the activity price as the main price and the normal
                    // price in the struck-through view.
                    NoNullUtils.setText(getmGoodsPriceTV(), "¥" + bean.getActivityPriceNoZero());
                    NoNullUtils.setText(getmGoodsPriceOriginalTV(), "¥" + bean.getPriceNoZero());
                    NoNullUtils.setText(getmActivityDescTV(), bean.getSkuList().get(0).getActivityDesc());
                    NoNullUtils.setVisible(getmActivityDescTV(), true);
                    // The stock hint needs the goods' left stock to be 10 or less and the first
                    // SKU's left stock to be above 0: goods stock 3 with SKU stock 3 shows "剩3份",
                    // goods stock 12 hides it, and SKU stock 0 hides it.
                    if (bean.getLeftStock() <= 10 && bean.getSkuList().get(0).getLeftStock() > 0) {

                        NoNullUtils.setVisible(getmActivityStockTV(), true);
                        NoNullUtils.setText(getmActivityStockTV(), "剩" + bean.getLeftStock() + "份");
                    } else {
                        NoNullUtils.setVisible(getmActivityStockTV(), false);
                    }
                } else {
                    //是否有折扣信息
                    if (!NoNullUtils.isEmpty(bean.getSkuList().get(0).getActivityDesc())) {
                        // With no activity id, a non-empty activity description is still shown as
                        // plain discount text, without the stock hint.
                        NoNullUtils.setVisible(getmGoodsActivityLayout(), true);
                        NoNullUtils.setVisible(getmActivityStockTV(), false);
                        NoNullUtils.setVisible(getmActivityDescTV(), true);
                        NoNullUtils.setText(getmActivityDescTV(), bean.getSkuList().get(0).getActivityDesc());
                    } else {
                        NoNullUtils.setVisible(getmGoodsActivityLayout(), false);
                    }
                    NoNullUtils.setText(getmGoodsPriceTV(), "¥" + bean.getPriceNoZero());
                    // The original price is blanked rather than hidden, so the struck-through view
                    // keeps its place in the layout.
                    NoNullUtils.setText(getmGoodsPriceOriginalTV(), "");
                }

                // The default specification appears only when there is exactly one SKU and it has
                // a non-empty specification; two or more SKUs hide it.
                if (NoNullUtils.isEmptyOrNull(bean.getSkuList()) || bean.getSkuList().size() != 1){
                    NoNullUtils.setVisible(getmSpecificationDefaultTV(), false);
                }else if (!NoNullUtils.isEmpty(bean.getSkuList().get(0).getSpecification())){
                    NoNullUtils.setText(getmSpecificationDefaultTV(), bean.getSkuList().get(0).getSpecification());
                    NoNullUtils.setVisible(getmSpecificationDefaultTV(), true);
                }else{
                    NoNullUtils.setVisible(getmSpecificationDefaultTV(), false);
                }
            }

            // The "from" price label marks goods with more than one SKU: 3 SKUs show it, while 1
            // SKU or an empty list hides it.
            if (NoNullUtils.isEmptyOrNull(bean.getSkuList()) || bean.getSkuList().size() <= 1){
                NoNullUtils.setVisible(getmPriceLowTV(), false);
            }else{
                NoNullUtils.setVisible(getmPriceLowTV(), true);

            }

            //联盟合作
            if (!NoNullUtils.isEmptyOrNull(bean.getSkuList()) && bean.getSkuList().get(0).getPartner() != 0){
                // A non-zero partner value on the first SKU shows the partner row with its icon
                // and extra description text.
                NoNullUtils.setVisible(getmActivityNameLayout(), true);
                LoadImgUtils.loadImage(getmActivityLogoIV(), bean.getSkuList().get(0).getPartnerIcon());
                NoNullUtils.setText(getmActivityNameTV(), bean.getSkuList().get(0).getActivityDescExtra());

            }else{
                NoNullUtils.setVisible(getmActivityNameLayout(), false);
            }

            // The image opens the preview pager on the whole list at this position, but only when
            // the list is an ArrayList; any other List type makes the click do nothing, and the
            // context must be a FragmentActivity.
            NoNullUtils.setOnClickListener(getmGoodsImgIV(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getCstType() == 0) {
                        if (list instanceof ArrayList) {
                            //商品预览页
                            TakeoutJumpUtils.toTakeoutGoodsPreviewActivity(((FragmentActivity) context).getSupportFragmentManager(), (ArrayList<TakeoutGoodsFinalBean>) list, position, isShopOpen);
                        }
                    }
                }
            });

            //底部间隙
            if (list != null && position == list.size() - 1) {
                // Only the row at the last index of the list shows the bottom spacer, which adds
                // padding after the final item.
                NoNullUtils.setVisible(getmBottomSpace(), true);
            } else {
                NoNullUtils.setVisible(getmBottomSpace(), false);
            }
        }
    }

    /**
     * Shows a past order's goods name and detail text; the buy-again button appears only while the
     * shop is open and sends the bean's goods code to the listener.
     */
    private class BuyAgainViewHolder extends BaseRecyclerViewHolder<TakeoutGoodsFinalBean>{

        private TextView titleTV;
        private TextView goodsNameTV;
        private TextView mBuyAgainTV;

        public TextView getTitleTV() {
            return isNeedNew(titleTV) ? titleTV = findViewById(R.id.tv_title) : titleTV;
        }

        public TextView getGoodsNameTV() {
            return isNeedNew(goodsNameTV) ? goodsNameTV = findViewById(R.id.tv_goods_name) : goodsNameTV;
        }

        public TextView getmBuyAgainTV() {
            return isNeedNew(mBuyAgainTV) ? mBuyAgainTV = findViewById(R.id.btnBuyAgain) : mBuyAgainTV;
        }

        public BuyAgainViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(int position, final TakeoutGoodsFinalBean bean) {
            getGoodsNameTV().setText(bean.getGoodsName());
            getTitleTV().setText(bean.getDetail());
            // Visibility is set on every bind, because this holder can be reused after the open
            // state has changed.
            getmBuyAgainTV().setVisibility(isShopOpen ? View.VISIBLE : View.GONE);
            getmBuyAgainTV().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onNumChangeListener != null){
                        onNumChangeListener.onBuyAgainClick(bean.getGdCode());
                    }
                }
            });
        }
    }

    /**
     * Takes nothing from the bean; it only shows the bottom spacer when the title is the last row,
     * using the same rule as goods rows.
     */
    private class TitleViewHolder extends BaseRecyclerViewHolder<TakeoutGoodsFinalBean> {

        private View mBottomSpace;

        public View getmBottomSpace() {
            return isNeedNew(mBottomSpace) ? mBottomSpace = findViewById(R.id.view_bottom_space) : mBottomSpace;
        }

        public TitleViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(int position, TakeoutGoodsFinalBean bean) {
            if (list != null && position == list.size() - 1) {
                NoNullUtils.setVisible(getmBottomSpace(), true);
            } else {
                NoNullUtils.setVisible(getmBottomSpace(), false);
            }
        }
    }

    /**
     * The listener can be set or replaced at any time, because the row callbacks read this field
     * when events fire, not when rows are bound.
     */
    public void setOnNumChangeListener(OnNumChangeListener onNumChangeListener) {
        this.onNumChangeListener = onNumChangeListener;
    }

    /**
     * onChange is used in offline cart mode, onChangeOnline in online mode with a cart bean and
     * whether the count went up, and onBuyAgainClick with the goods code of a buy-again row.
     */
    public interface OnNumChangeListener {
        void onChange();

        void onChangeOnline(TakeoutPreviewOrderBean.RightGoodsEntity goodsBean, boolean isAdd);

        void onBuyAgainClick(String gdCode);
    }

}
