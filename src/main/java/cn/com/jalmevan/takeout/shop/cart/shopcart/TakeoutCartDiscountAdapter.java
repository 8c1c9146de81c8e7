/*
 * Renders cart discount rows, each with a title, a value, an optional tip and an optional nested
 * list of sub items. bindData gets its views through lazy getters and writes the text. It picks
 * bold or normal type from the bean's bold flag and applies colours resolved by
 * getColorHasDefault. When a row has sub items, a fresh CommonAdapter over them is attached to the
 * row's inner RecyclerView; otherwise that list is hidden. The adapter has one view type, so every
 * position uses the same holder and layout.
 */
package cn.com.jalmevan.takeout.shop.cart.shopcart;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.takeout.main.bean.TakeoutOnlineCartDataBean;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import com.mcxtzhang.commonadapter.rv.CommonAdapter;

import java.util.List;

public class TakeoutCartDiscountAdapter extends BaseRecyclerViewAdapter<TakeoutOnlineCartDataBean.CartDiscountBean> {

    public TakeoutCartDiscountAdapter(Context context, List<TakeoutOnlineCartDataBean.CartDiscountBean> list) {
        super(context, list);
    }

    @Override
    protected BaseRecyclerViewHolder<TakeoutOnlineCartDataBean.CartDiscountBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        // The holder is built over the discount row layout; its child views are found later by the
        // lazy getters, not here.
        return new CartViewHolder(inflater.inflate(R.layout.takeout_item_cart_discount, null));
    }

    @Override
    protected int getViewType(int position) {
        // A single view type means any recycled holder can bind any position.
        return 0;
    }

    /**
     * Caches the row's child views in fields; each getter looks its view up only when isNeedNew
     * says the cached one must be fetched.
     */
    class CartViewHolder extends BaseRecyclerViewHolder<TakeoutOnlineCartDataBean.CartDiscountBean> {

        private TextView mTitleTV;
        private TextView mValueTV;
        private TextView mTitleTipsTV;
        private RecyclerView mInnerRV;

        public TextView getmTitleTV() {
            if (isNeedNew(mTitleTV)) {
                mTitleTV = (TextView) findViewById(R.id.tvTitle);
            }
            return mTitleTV;
        }

        public TextView getmValueTV() {
            if (isNeedNew(mValueTV)) {
                mValueTV = (TextView) findViewById(R.id.tvValue);
            }
            return mValueTV;
        }

        public TextView getmTitleTipsTV() {
            if (isNeedNew(mTitleTipsTV)) {
                mTitleTipsTV = (TextView) findViewById(R.id.tvTitleTip);
            }
            return mTitleTipsTV;
        }


        public RecyclerView getmInnerRV() {
            if (isNeedNew(mInnerRV)) {
                mInnerRV = (RecyclerView) findViewById(R.id.rv_discount_inner);
                // The layout manager is attached once, at lookup, so later binds only swap
                // adapters on the same vertical list.
                mInnerRV.setLayoutManager(new LinearLayoutManager(context));
            }
            return mInnerRV;
        }

        public CartViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(int position, final TakeoutOnlineCartDataBean.CartDiscountBean bean) {
            // The item background is cleared on every bind so a recycled view shows no leftover
            // background.
            getItemView().setBackgroundDrawable(null);
            NoNullUtils.setText(getmTitleTV(), bean.getTitle());
            NoNullUtils.setText(getmValueTV(), bean.getValue());

            // A tip is shown only when it is non-empty; otherwise the view is hidden through
            // setInVisible, so a recycled row never keeps the previous row's tip.
            if(!NoNullUtils.isEmpty(bean.getTitleTip())){
                NoNullUtils.setText(getmTitleTipsTV(),bean.getTitleTip());
                NoNullUtils.setVisible(getmTitleTipsTV(),true);
            }else {
                NoNullUtils.setInVisible(getmTitleTipsTV());
            }

            // Only a bold value of exactly 1 gives bold type, and 0, 2 or any other number gives
            // the normal face; for example, bold 1 makes both title and value bold.
            getmTitleTV().setTypeface(bean.getBold() == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            getmValueTV().setTypeface(bean.getBold() == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // Colours are resolved through getColorHasDefault on the same bean before being set;
            // the tip colour is set even when the tip view is hidden.
            NoNullUtils.setTextColor(getmTitleTV(), bean.getColorHasDefault(bean.getTitleColor()));
            NoNullUtils.setTextColor(getmValueTV(), bean.getColorHasDefault(bean.getValueColor()));
            NoNullUtils.setTextColor(getmTitleTipsTV(), bean.getColorHasDefault(bean.getTitleTipColor()));

            // A null or empty sub item list hides the inner list. Any other list gets a new
            // adapter on every bind, because each row carries its own sub items.
            if (!NoNullUtils.isEmptyOrNull(bean.getSubItems())) {
                getmInnerRV().setVisibility(View.VISIBLE);
                getmInnerRV().setAdapter(new CommonAdapter<TakeoutOnlineCartDataBean.CartDiscountBean>(context, bean.getSubItems(), R.layout.takeout_item_cart_discount_inner) {

                    @Override
                    public void convert(com.mcxtzhang.commonadapter.rv.ViewHolder holder, TakeoutOnlineCartDataBean.CartDiscountBean o) {
                        // Each sub item fills its image, title, value and subtitle, and the image
                        // loads with a transparent colour resource as placeholder. Its title and
                        // value typefaces follow the enclosing row's bold flag, while its colours
                        // come from the sub item itself.
                        LoadImgUtils.loadImage((ImageView) holder.getView(R.id.ivImg), R.color.transparent, o.getImgUrl());
                        holder.setText(R.id.tvTitle, o.getTitle());
                        holder.setText(R.id.tvValue, o.getValue());
                        holder.setText(R.id.tvSubtitle, o.getSubTitle());


                        if (!NoNullUtils.isEmpty(o.getTitleTip())) {
                            holder.setText(R.id.tvTitleTip, o.getTitleTip());
                            holder.setVisible(R.id.tvTitleTip,true);
                        } else {
                            // Same empty-tip rule as the outer row: the tip view is hidden so
                            // recycled inner rows drop a stale tip.
                            NoNullUtils.setInVisible(holder.getView(R.id.tvTitleTip));
                        }

                        ((TextView) holder.getView(R.id.tvTitle)).setTypeface(bean.getBold() == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                        ((TextView) holder.getView(R.id.tvValue)).setTypeface(bean.getBold() == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                        NoNullUtils.setTextColor((TextView) holder.getView(R.id.tvTitle), o.getColorHasDefault(o.getTitleColor()));
                        NoNullUtils.setTextColor((TextView) holder.getView(R.id.tvValue), o.getColorHasDefault(o.getValueColor()));
                        NoNullUtils.setTextColor((TextView) holder.getView(R.id.tvTitleTip), o.getColorHasDefault(o.getTitleTipColor()));
                        NoNullUtils.setTextColor((TextView) holder.getView(R.id.tvSubtitle), o.getColorHasDefault(o.getSubTitleColor()));
                    }
                });
            } else {
                getmInnerRV().setVisibility(View.GONE);
            }
        }
    }
}
