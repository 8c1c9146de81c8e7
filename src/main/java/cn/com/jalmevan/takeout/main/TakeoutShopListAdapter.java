/*
 * Binds shop rows for a RecyclerView list. Each row shows status, logo, name with the search
 * keyword highlighted, rating, monthly sales, minimum order and delivery fee, and service tags. It
 * also holds a nested promotion list and a nested goods list that starts collapsed to one item.
 * Each ShopViewHolder owns its own promotion and goods lists and the two nested adapters built
 * over them, and it looks up child views lazily through getters that call findViewById only when
 * isNeedNew asks for it. The keyword set through setKeyword is shared by all holders and read
 * inside bindData, so it affects only rows bound after it is set. Every bind also reports an
 * analytics event whose name depends on pageType.
 */
package cn.com.jalmevan.takeout.main;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.takeout.main.bean.TakeoutActivityBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutShopBean;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.com.jalmevan.widget.fullListView.NestFullListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 外卖店铺列表  适配器
 */

public class TakeoutShopListAdapter extends BaseRecyclerViewAdapter<TakeoutShopBean> {
    /**
     * pageType=1:专题页
     * */
    private int pageType;
    /**
     * Term to highlight in shop names and to pass on to the goods adapter; when
     * NoNullUtils.isEmpty reports it empty, names are shown plain.
     */
    private String keyword;

    /**
     * pageType picks the analytics event name in bindData and is also handed to the goods adapter.
     */
    public TakeoutShopListAdapter(Context context, List list,int pageType) {
        super(context, list);
        this.pageType=pageType;
    }

    @Override
    protected BaseRecyclerViewHolder<TakeoutShopBean> getViewHolder(Context context, ViewGroup viewGroup, int viewType) {
        // Inflating with a null root means the item layout's own layout_ attributes are not
        // resolved against the RecyclerView parent.
        return  new ShopViewHolder(LayoutInflater.from(context).inflate(R.layout.takeout_item_shop_list, null));
    }

    @Override
    protected int getViewType(int position) {
        // Only one row type exists, so getViewHolder ignores viewType.
        return 0;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Holds per-row state that lives as long as the holder: cached child views, the two nested
     * adapters and their backing lists, and the goods expand flag.
     */
    private class ShopViewHolder extends BaseRecyclerViewHolder<TakeoutShopBean> {
        private ImageView mShopLogoIV;
        private TextView mShopNameTV,mShopStatusTV, mShopDescTV, mShopScoreTV, mShopMoreTV1,
                mShopMoreTV2, mShopRecomendHintTV, mSelfTakeTV, mTakeoutTV, mForHereTV;
        private RatingBar ratingBar;
        private NestFullListView mActivityListView, mGoodsListView;
        private LinearLayout mGoodsLayout;
        private TextView mGoodsMoreTV,mCartCountTV;
        private List<TakeoutActivityBean> mAcitvityList = new ArrayList<>();
        /**
         * The list the goods adapter displays; it holds either the first item only or every item
         * of mGoodsListFull.
         */
        private List<TakeoutShopBean.Goods> mGoodsList = new ArrayList<>();
        /**
         * Every goods item of the currently bound shop, cleared and refilled on each bind.
         */
        private List<TakeoutShopBean.Goods> mGoodsListFull = new ArrayList<>();
        private TakeoutShopActivityFullListAdapter mActivityAdapter;
        private TakeoutShopGoodsFullListAdapter mGoodsAdapter;
        /**
         * True while the goods list shows all items; reset to collapsed whenever a shop with more
         * than one item is bound.
         */
        private boolean isExpand=false;

        public ShopViewHolder(View itemView) {
            super(itemView);
            // The nested adapters are built once per holder over the holder's own lists, which
            // bindData clears and refills. They are attached to their list views only when those
            // views are looked up.
            mActivityAdapter = new TakeoutShopActivityFullListAdapter(TakeoutShopListAdapter.this.context, mAcitvityList);
            mGoodsAdapter = new TakeoutShopGoodsFullListAdapter(TakeoutShopListAdapter.this.context, mGoodsList);

        }

        public ImageView getmShopLogoIV() {
            if (isNeedNew(mShopLogoIV)) {
                mShopLogoIV=(ImageView)findViewById(R.id.iv_shop_logo);
            }
            return mShopLogoIV;
        }

        public TextView getmShopNameTV() {
            if (isNeedNew(mShopNameTV)) {
                mShopNameTV=(TextView)findViewById(R.id.tv_shop_name);
            }
            return mShopNameTV;
        }

        public TextView getmShopDescTV() {
            if (isNeedNew(mShopDescTV)) {
                mShopDescTV=(TextView)findViewById(R.id.tv_shop_desc);
            }
            return mShopDescTV;
        }

        public RatingBar getRatingBar() {
            if (isNeedNew(ratingBar)) {
                ratingBar=(RatingBar)findViewById(R.id.ratingbar_shop);
            }
            return ratingBar;
        }

        public TextView getmShopScoreTV() {
            if (isNeedNew(mShopScoreTV)) {
                mShopScoreTV=(TextView)findViewById(R.id.tv_shop_score);
            }
            return mShopScoreTV;
        }

        public TextView getShopMoreTV1() {
            if (isNeedNew(mShopMoreTV1)) {
                mShopMoreTV1=(TextView)findViewById(R.id.tv_shop_more1);
            }
            return mShopMoreTV1;
        }

        public TextView getShopMoreTV2() {
            if (isNeedNew(mShopMoreTV2)) {
                mShopMoreTV2=(TextView)findViewById(R.id.tv_shop_more2);
            }
            return mShopMoreTV2;
        }

        public TextView getmShopStatusTV() {
            if (isNeedNew(mShopStatusTV)) {
                mShopStatusTV=(TextView)findViewById(R.id.tv_shop_status);
            }
            return mShopStatusTV;
        }

        public TextView getmCartCountTV() {
            if (isNeedNew(mCartCountTV)) {
                mCartCountTV=(TextView)findViewById(R.id.tv_dot_count);
            }
            return mCartCountTV;
        }

        /**
         * The adapter is attached inside the lookup, so it is set on whichever view instance the
         * lookup returns.
         */
        public NestFullListView getmActivityListView() {
            if (isNeedNew(mActivityListView)) {
                mActivityListView=(NestFullListView)findViewById(R.id.nlistview_activity);
                mActivityListView.setAdapter(mActivityAdapter);
            }
            return mActivityListView;
        }

        public LinearLayout getmGoodsLayout() {
            if (isNeedNew(mGoodsLayout)) {
                mGoodsLayout=(LinearLayout) findViewById(R.id.layout_goods);
            }
            return mGoodsLayout;
        }

        public NestFullListView getmGoodsListView() {
            if (isNeedNew(mGoodsListView)) {
                mGoodsListView=(NestFullListView)findViewById(R.id.nlistview_goods);
                mGoodsListView.setAdapter(mGoodsAdapter);
            }
            return mGoodsListView;
        }

        public TextView getmGoodsMoreTV() {
            if (isNeedNew(mGoodsMoreTV)) {
                mGoodsMoreTV=(TextView)findViewById(R.id.tv_more);
            }
            return mGoodsMoreTV;
        }

        public TextView getmSelfTakeTV() {
            if (isNeedNew(mSelfTakeTV)) {
                mSelfTakeTV=(TextView)findViewById(R.id.tv_shop_self_take);
            }
            return mSelfTakeTV;
        }

        public TextView getmTakeoutTV() {
            if (isNeedNew(mTakeoutTV)) {
                mTakeoutTV=(TextView)findViewById(R.id.tv_shop_takeout);
            }
            return mTakeoutTV;
        }

        public TextView getmForHereTV() {
            if (isNeedNew(mForHereTV)) {
                mForHereTV=(TextView)findViewById(R.id.tv_shop_for_here);
            }
            return mForHereTV;
        }

        public TextView getmShopRecomendHintTV() {
            if (isNeedNew(mShopRecomendHintTV)) {
                mShopRecomendHintTV=(TextView)findViewById(R.id.tv_shop_recommend_hint);
            }
            return mShopRecomendHintTV;
        }

        @Override
        protected void bindData(final int position, TakeoutShopBean bean) {

            // isOpen 1 shows the bookable or open badge depending on isBook, 0 shows the closed
            // badge, and any other value hides the badge. The cart count dot is hidden in every
            // branch.
            if (bean.getIsOpen() == 1) {
                if (bean.getIsBook() == 1) {
                    NoNullUtils.setVisible(getmShopStatusTV(),true);
                    NoNullUtils.setTextColor(getmShopStatusTV(),0xffffffff);
                    NoNullUtils.setBackground(getmShopStatusTV(), R.drawable.shape_rect_round_2_green);
                    NoNullUtils.setText(getmShopStatusTV(), "可预订");
                } else {
                    NoNullUtils.setVisible(getmShopStatusTV(),true);
                    NoNullUtils.setTextColor(getmShopStatusTV(), 0xFF000000);
                    NoNullUtils.setBackground(getmShopStatusTV(), R.drawable.shape_rect_round_2_yellow);
                    NoNullUtils.setText(getmShopStatusTV(), "营业中");
                }
                NoNullUtils.setVisible(getmCartCountTV(),false);
            } else if ( bean.getIsOpen() == 0) {
                NoNullUtils.setVisible(getmShopStatusTV(),true);
                NoNullUtils.setTextColor(getmShopStatusTV(), 0xffffffff);
                NoNullUtils.setBackground(getmShopStatusTV(), R.drawable.shape_rect_round_2_gray);
                NoNullUtils.setText(getmShopStatusTV(), "已打烊");
                NoNullUtils.setVisible(getmCartCountTV(),false);
            }else {
                NoNullUtils.setVisible(getmShopStatusTV(),false);
                NoNullUtils.setVisible(getmCartCountTV(),false);
            }

            LoadImgUtils.loadImage(getmShopLogoIV(), bean.getPic());
            // Only the first occurrence is coloured, because indexOf returns the first match: for
            // name "ABCB" and keyword "B" the span covers index 1 to 2. The match is
            // case-sensitive, and EXCLUSIVE_EXCLUSIVE leaves text inserted at either edge
            // uncoloured.
            if (!NoNullUtils.isEmpty(keyword)) {
                String name = bean.getShopName();
                if (!TextUtils.isEmpty(name) && name.contains(keyword)) {
                    int start = name.indexOf(keyword);
                    SpannableString spannableString = new SpannableString(name);
                    ForegroundColorSpan span = new ForegroundColorSpan
                            (Color.parseColor("#F2596C"));
                    spannableString.setSpan(span, start, start + keyword.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    NoNullUtils.setTextSpannableString(getmShopNameTV(), spannableString);
                } else {
                    NoNullUtils.setText(getmShopNameTV(), bean.getShopName());
                }
            } else {
                NoNullUtils.setText(getmShopNameTV(), bean.getShopName());
            }
            // The same score drives both the star bar and its text, which is converted to a string
            // by concatenation.
            getRatingBar().setRating(bean.getScore());
            NoNullUtils.setText(getmShopScoreTV(), bean.getScore() + "");
            NoNullUtils.setText(getmShopDescTV(), "月售 " + bean.getSalesAppend() + "单");
            // Both values are only written when both are present. Otherwise both text views are
            // cleared. stripTrailingZeros turns 15.00 into "15".
            if(bean.getThresholdAmount()!=null&&bean.getDeliveryFee()!=null){
                NoNullUtils.setText(getShopMoreTV1(), "起送 ¥" + bean.getThresholdAmount().stripTrailingZeros().toPlainString());
                NoNullUtils.setText(getShopMoreTV2(), "配送 ¥" + bean.getDeliveryFee().stripTrailingZeros().toPlainString());
            } else {
                NoNullUtils.setText(getShopMoreTV1(), "");
                NoNullUtils.setText(getShopMoreTV2(), "");
            }

            // The subtitle line is shown only when viceTitle has text and is hidden otherwise, so
            // a recycled row does not keep an earlier shop's subtitle.
            if (!NoNullUtils.isEmpty(bean.getViceTitle())) {
                NoNullUtils.setVisible(getmShopRecomendHintTV(),true);
                NoNullUtils.setText(getmShopRecomendHintTV(), bean.getViceTitle());
            } else {
                NoNullUtils.setVisible(getmShopRecomendHintTV(),false);
            }
            // Each service tag is visible only when its flag equals exactly 1.
            NoNullUtils.setVisible(getmSelfTakeTV(), bean.getIsSelfTake() == 1);
            NoNullUtils.setVisible(getmTakeoutTV(), bean.getIsTakeOut() == 1);
            NoNullUtils.setVisible(getmForHereTV(), bean.getIsEatIn() == 1);

            // The list is cleared before refilling so a recycled holder drops the previous shop's
            // promotions. The emptiness check calls getPromotionList with false as its first
            // argument, while the rows added come from the call with true.
            mAcitvityList.clear();
            if (!NoNullUtils.isEmptyOrNull(bean.getPromotionList(false,true))) {
                List<TakeoutActivityBean> list = bean.getPromotionList(true,true);
                mAcitvityList.addAll(list);
                NoNullUtils.setVisible(getmActivityListView(),true);
                // Data is set on the adapter first, and updateUI is called afterwards to redraw
                // the nested list.
                mActivityAdapter.setDatas(mAcitvityList);
                getmActivityListView().updateUI();
            } else {
                NoNullUtils.setVisible(getmActivityListView(),false);
            }


            // Both goods lists are cleared first; a shop with a null or empty goods list leaves
            // them empty, and the goods section is hidden.
            mGoodsList.clear();
            mGoodsListFull.clear();
            if (!NoNullUtils.isEmptyOrNull(bean.getGoodsList())) {
                mGoodsListFull.addAll(bean.getGoodsList());
            }

            if (mGoodsListFull.size() == 0) {
                NoNullUtils.setVisible(getmGoodsLayout(),false);
            } else {
                // The keyword, page type and shop identity reach the goods adapter before its data
                // is set.
                mGoodsAdapter.setKeyword(keyword,pageType);
                mGoodsAdapter.setShopInfo(bean.getId(),bean.getShopName());
                NoNullUtils.setVisible(getmGoodsLayout(),true);

                // A single item is shown alone and the expand link is hidden. With more items,
                // only the first is shown and the link counts the rest: 4 items give 展开其他3个商品 with
                // a down arrow.
                if (mGoodsListFull.size() == 1) {
                    mGoodsList.add(mGoodsListFull.get(0));
                    mGoodsAdapter.setDatas(mGoodsList);
                    getmGoodsListView().updateUI();
                    NoNullUtils.setVisible(getmGoodsMoreTV(),false);
                } else {
                    mGoodsList.add(mGoodsListFull.get(0));
                    mGoodsAdapter.setDatas(mGoodsList);
                    getmGoodsListView().updateUI();
                    NoNullUtils.setVisible(getmGoodsMoreTV(),true);
                    NoNullUtils.setText(getmGoodsMoreTV(), "展开其他" + (mGoodsListFull.size() - 1) + "个商品");
                    NoNullUtils.setTextViewDrawableRight(TakeoutShopListAdapter.this.context,getmGoodsMoreTV(),R.drawable.arrow_gray_down);
                    isExpand=false;
                }
            }
            // A new listener is set on every bind. It reads the holder's fields rather than the
            // bean, so it always toggles the shop currently bound, and it does nothing when there
            // are fewer than two items.
            NoNullUtils.setOnClickListener(getmGoodsMoreTV(),new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    if(mGoodsListFull.size()>1){
                        // Collapsing restores the same state bindData sets for a multi-item shop:
                        // first item only, the count text and the down arrow.
                        if(isExpand){
                            mGoodsList.clear();
                            mGoodsList.add(mGoodsListFull.get(0));
                            mGoodsAdapter.setDatas(mGoodsList);
                            getmGoodsListView().updateUI();
                            NoNullUtils.setText(getmGoodsMoreTV(), "展开其他" + (mGoodsListFull.size() - 1) + "个商品");
                            NoNullUtils.setTextViewDrawableRight(TakeoutShopListAdapter.this.context,getmGoodsMoreTV(),R.drawable.arrow_gray_down);
                            isExpand=false;
                        }else {
                            // Expanding copies every item into the displayed list and switches the
                            // link to 收起 with an up arrow.
                            mGoodsList.clear();
                            mGoodsList.addAll(mGoodsListFull);
                            mGoodsAdapter.setDatas(mGoodsList);
                            getmGoodsListView().updateUI();
                            NoNullUtils.setText(getmGoodsMoreTV(),"收起");
                            NoNullUtils.setTextViewDrawableRight(TakeoutShopListAdapter.this.context,getmGoodsMoreTV(),R.drawable.arrow_gray_up);
                            isExpand=true;
                        }
                    }
                }
            });
            // Each bind logs one event with the shop id and the adapter position as strings.
            // pageType 1, 3, 10 and 11 each pick their own event name, and every other value falls
            // to the category event.
            if(pageType==1){
                InvokeOutputUtils.onEvent("asa_merc_shop_specialList", bean.getId()+"", position+"");
            }else if(pageType==3){
                InvokeOutputUtils.onEvent("asa_merc_shop_dormitory", bean.getId()+"", position+"");
            }else if(pageType==10){
                InvokeOutputUtils.onEvent("asa_merc_shop_listForGoods", bean.getId()+"", position+"");
            }else if(pageType==11){
                InvokeOutputUtils.onEvent("asa_merc_shop_search", bean.getId()+"", position+"");
            }else {
                InvokeOutputUtils.onEvent("asa_merc_shop_listForGoods_category", bean.getId()+"", position+"");
            }

        }


    }
}
