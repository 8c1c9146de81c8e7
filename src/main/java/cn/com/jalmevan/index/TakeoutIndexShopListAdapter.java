/*
 * Shows a list of shops. Each row has the shop name, rating, score, minimum order and delivery
 * fee, a sales line and a three-column grid of that shop's goods. Every ShopViewHolder owns its
 * own goods list and nested TakeoutShopGoodsAdapter. bindData refills that list from the bound
 * shop and passes the shop id and name to the nested adapter, whose item clicks open the shop
 * page. The umengKey given at construction is shared by both levels: comparing it with one fixed
 * key selects which event and jump source names are used, and when non-empty it is also logged on
 * each goods click.
 */
package cn.com.jalmevan.index;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.index.model.HomeTakeoutShopBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.zalbetix.base.common.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TakeoutIndexShopListAdapter extends BaseRecyclerViewAdapter<HomeTakeoutShopBean> {
    /**
     * When true, only the row at position 0 shows the top divider; when false, no row shows it.
     * The constructor always overwrites the default.
     */
    private boolean isTopSpace = true;
    private String umengKey;

    public TakeoutIndexShopListAdapter(Context context, List dataList, boolean isTopSpace,String umengKey) {
        super(context, dataList);
        this.isTopSpace = isTopSpace;
        this.umengKey = umengKey;
    }

    @Override
    protected int getViewType(int positon) {
        return 0;
    }

    @Override
    protected BaseRecyclerViewHolder<HomeTakeoutShopBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ShopViewHolder(LayoutInflater.from(context).inflate(R.layout.home_index_item_takeout_shop_list, null));
    }

    private class ShopViewHolder extends BaseRecyclerViewHolder<HomeTakeoutShopBean> {

        /**
         * Backing list for this holder's goods grid. It is the same list instance given to the
         * nested adapter in the constructor, and it is cleared and refilled on each bind, so it
         * holds only the current shop's goods.
         */
        private List<HomeTakeoutShopBean.GoodsBean> mGoodsList = new ArrayList<>();
        private TextView mShopNameTV;
        private TextView mShopScoreTV;
        private TextView mShopMoreTV1;
        private TextView mShopMoreTV2;
        private RecyclerView mGoodsListView;
        private LinearLayout mGoodsLayout;
        private TextView mSalesCountTV;
        private View topDivider;
        private RatingBar ratingBar;
        private TakeoutShopGoodsAdapter mGoodsAdapter;

        public ShopViewHolder(View itemView) {
            super(itemView);
            if (itemView != null) {
                itemView.setBackgroundResource(R.color.transparent);
            }
            // The nested adapter is created here but is attached to the grid only in
            // getmGoodsListView, when the grid is looked up.
            mGoodsAdapter = new TakeoutShopGoodsAdapter(context, mGoodsList);

        }

        public View getTopDivider() {
            if (isNeedNew(topDivider)) {
                topDivider = findViewById(R.id.view_divider_top);
            }
            return topDivider;
        }

        public TextView getmShopNameTV() {
            if (isNeedNew(mShopNameTV)) {
                mShopNameTV = findViewById(R.id.tv_shop_name);
            }
            return mShopNameTV;
        }

        public RatingBar getRatingBar() {
            if (isNeedNew(ratingBar)) {
                ratingBar =findViewById(R.id.ratingbar_shop);
            }
            return ratingBar;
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

        public LinearLayout getmGoodsLayout() {
            if (isNeedNew(mGoodsLayout)) {
                mGoodsLayout = findViewById(R.id.layout_goods);
            }
            return mGoodsLayout;
        }

        public RecyclerView getmGoodsListView() {
            if (isNeedNew(mGoodsListView)) {
                mGoodsListView = findViewById(R.id.nlistview_goods);
                // Grid setup runs only when the view is looked up, so the three-column layout
                // manager and this holder's adapter are attached then rather than on every bind.
                mGoodsListView.setLayoutManager(new GridLayoutManager(context, 3));
                mGoodsListView.setAdapter(mGoodsAdapter);
            }

            return mGoodsListView;
        }

        public TextView getmSalesCountTV() {
            if (isNeedNew(mSalesCountTV)) {
                mSalesCountTV = findViewById(R.id.tv_sales_count);
            }
            return mSalesCountTV;
        }

        @Override
        protected void bindData(final int position, final HomeTakeoutShopBean model) {
            // Visibility is set in both branches because holders are recycled. Otherwise a holder
            // first bound at position 0 would keep its divider at other positions.
            if (isTopSpace && position == 0) {
                NoNullUtils.setVisible(getTopDivider(), true);
            } else {
                NoNullUtils.setVisible(getTopDivider(), false);
            }
            NoNullUtils.setText(getmShopNameTV(), model.getShopName());

            getRatingBar().setRating(model.getScore());
            NoNullUtils.setText(getmShopScoreTV(), "" + model.getScore());
            // Both fee lines are set only when both amounts are present; if either is null, the
            // two views are cleared. stripTrailingZeros plus toPlainString
            // turns 5.00 into "5" and 1.50 into "1.5".
            if (model.getThresholdAmount() != null && model.getDeliveryFee() != null) {
                NoNullUtils.setText(getShopMoreTV1(), "起送价¥" + model.getThresholdAmount().stripTrailingZeros().toPlainString());
                NoNullUtils.setText(getShopMoreTV2(), "配送费¥" + model.getDeliveryFee().stripTrailingZeros().toPlainString());
            } else {
                NoNullUtils.setText(getShopMoreTV1(), "");
                NoNullUtils.setText(getShopMoreTV2(), "");
            }
            // A positive count of 30 shows as "30+" followed by the fixed text. A count of zero or
            // less falls back to a literal placeholder with the letter n instead of a number.
            if (model.getSales() > 0) {
                NoNullUtils.setText(getmSalesCountTV(), model.getSales() + "+位同学感觉很赞");
            } else {
                NoNullUtils.setText(getmSalesCountTV(), "n位同学感觉很赞");
            }
            // Called for its side effect: it makes sure the grid has its layout manager and nested
            // adapter before the list changes and setDatas is called.
            getmGoodsListView();
            mGoodsList.clear();
            // A null goods list is treated as empty and hides the whole goods section.
            if (model.getSaleGoods() != null)
                mGoodsList.addAll(model.getSaleGoods());
            if (mGoodsList.size() == 0) {
                NoNullUtils.setVisible(getmGoodsLayout(), false);
            } else {
                NoNullUtils.setVisible(getmGoodsLayout(), true);
                mGoodsAdapter.setDatas(mGoodsList);
            }
            // The shop id and name are updated on every bind, even when the goods section is
            // hidden, so nested item clicks open the shop this row now shows.
            mGoodsAdapter.setShopId(model.getId(),model.getShopName());
            // An analytics event with the shop id and row position is sent on every bind, so
            // rebinding the same row while scrolling sends it again. The event name depends only
            // on whether umengKey equals the fixed key.
            if (NoNullUtils.isEqule("click_index_item_find_good_shop",umengKey)) {
                InvokeOutputUtils.onEvent("asa_merc_shop_found", model.getId() + "", position + "");
            } else {
                InvokeOutputUtils.onEvent("asa_merc_recommendForGoods", model.getId() + "", position + "");
            }

        }
    }

    /**
     * Non-static inner class that reads the enclosing adapter's umengKey, so it needs an outer
     * instance. shopId and shopName stay 0 and null until setShopId is called.
     */
    public class TakeoutShopGoodsAdapter extends CommonAdapter<HomeTakeoutShopBean.GoodsBean> {

        private String shopName;
        private int shopId;
        public TakeoutShopGoodsAdapter(Context context, List<HomeTakeoutShopBean.GoodsBean> datas) {
            super(context, R.layout.home_item_goods_simple, datas);
        }

        public void setShopId(int id,String shopName) {
            this.shopId = id;
            this.shopName = shopName;
        }

        @Override
        public void convert(ViewHolder holder, final HomeTakeoutShopBean.GoodsBean goodsBean) {
            NoNullUtils.setText((TextView) holder.getView(R.id.tv_goods_name), goodsBean.getGdName());
            ImageLoader.getLoader().loadImage((ImageView) holder.getView(R.id.iv_goods_img), goodsBean.getThumbnail());
            holder.setText(R.id.tv_goods_price, "¥" + goodsBean.getSalePrice());
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click handler casts mContext to Activity, so the adapter must be built
                    // with an Activity context or a click throws ClassCastException.
                    if (goodsBean != null) {
                        if (NoNullUtils.isEqule("click_index_item_find_good_shop",umengKey)) {
                            TakeoutJumpUtils.toTakeoutShopFragmentNew((Activity) mContext, shopId, shopName, "asa_merc_shop_found");
                        } else {
                            TakeoutJumpUtils.toTakeoutShopFragmentNew((Activity) mContext, shopId, shopName, "asa_merc_recommendForGoods");
                        }
                        // After the jump, the caller-supplied umengKey itself is logged as an
                        // event with the shop id and school id, but only when it is non-empty.
                        if(!NoNullUtils.isEmpty(umengKey) )
                        InvokeOutputUtils.onEvent(umengKey, shopId + "", Constant.schoolId);
                    }
                }
            });
        }
    }
}
