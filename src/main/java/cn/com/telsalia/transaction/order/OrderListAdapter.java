/*
 * Renders each order as a card: supplier name, creation time, a coloured status label, an
 * item-count and total line, an optional delivery note, a horizontal strip of product pictures and
 * a CstOrderBottomView of action buttons. Only one view type exists, so every row uses
 * OrderViewHolder. Button taps from each card's bottom view are relayed to the adapter's own
 * OnOrderBottomClickListener. Taps on a picture become a click on the whole card view.
 * Delivery-note taps open a single logistics record directly, or the multi-record screen when
 * there are several.
 */
package cn.com.telsalia.transaction.order;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.telsalia.base.BaseRecyclerViewAdapter;
import cn.com.telsalia.base.BaseRecyclerViewHolder;
import cn.com.telsalia.base.adapter.recyclerview.OnItemClickListener;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.model.IBaseOrderBean;
import cn.com.telsalia.transaction.model.LogisticsType2InfoBean;
import cn.com.telsalia.transaction.model.OrderBean;
import cn.com.telsalia.transaction.utils.JumpTransactionUtils;
import cn.com.telsalia.transaction.view.CstOrderBottomView;
import cn.com.telsalia.utils.NoNullUtils;
import cn.com.telsalia.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseRecyclerViewAdapter<OrderBean> {

    /**
     * Shared by every holder and read only when a button is tapped, so it can be set before or
     * after binding; while null, taps are dropped.
     */
    private CstOrderBottomView.OnOrderBottomClickListener onOrderBottomClickListener;

    public OrderListAdapter(Context context, List<OrderBean> list) {
        super(context, list);
    }

    @Override
    protected BaseRecyclerViewHolder<OrderBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new OrderViewHolder(inflater.inflate(R.layout.yjj_item_order_list, parent, false));
    }

    @Override
    protected int getViewType(int position) {
        return 0;
    }

    /**
     * Each view is looked up lazily through its getter and cached in a field until isNeedNew asks
     * for a new lookup; bindData always goes through the getters rather than the raw fields.
     */
    public class OrderViewHolder extends BaseRecyclerViewHolder<OrderBean> {
        private RecyclerView mGoodsRV;
        private OrderGoodsAdapter mgoodsAdapter;
        private TextView mShopNameTV;
        private TextView mOrderTimeTV, mOrderStatusTV, mOrderAmountTV;
        private CstOrderBottomView mBottomView;
        private TextView mDeliveryIntroTV;

        /**
         * Starts empty so the picture adapter can be created before any order is bound; bindData
         * then points this field at the order's own picture list.
         */
        private List<String> goodsList = new ArrayList<>();

        public OrderViewHolder(View itemView) {
            super(itemView);
            itemView.setBackgroundResource(R.color.white);
        }

        public RecyclerView getmGoodsRV() {
            // The layout manager and picture adapter are created together here, so mgoodsAdapter
            // exists whenever mGoodsRV has been set up; bindData depends on that.
            if (isNeedNew(mGoodsRV)) {
                mGoodsRV = findViewById(R.id.yjj_rv_goods);
                mGoodsRV.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                mgoodsAdapter = new OrderGoodsAdapter(context, goodsList);
                mGoodsRV.setAdapter(mgoodsAdapter);
            }
            return mGoodsRV;
        }

        public TextView getmShopNameTV() {
            if (isNeedNew(mShopNameTV)) {
                mShopNameTV = findViewById(R.id.yjj_tv_shop_name);
            }
            return mShopNameTV;
        }

        public TextView getmOrderTimeTV() {
            if (isNeedNew(mOrderTimeTV)) {
                mOrderTimeTV = findViewById(R.id.yjj_tv_order_time);
            }
            return mOrderTimeTV;
        }


        public TextView getmOrderStatusTV() {
            if (isNeedNew(mOrderStatusTV)) {
                mOrderStatusTV = findViewById(R.id.yjj_tv_order_status);
            }
            return mOrderStatusTV;
        }


        public TextView getmOrderAmountTV() {
            if (isNeedNew(mOrderAmountTV)) {
                mOrderAmountTV = findViewById(R.id.yjj_tv_amount_str);
            }
            return mOrderAmountTV;
        }

        public CstOrderBottomView getmBottomView() {
            if (isNeedNew(mBottomView)) {
                mBottomView = findViewById(R.id.yjj_cst_bottom_view);
            }
            return mBottomView;
        }

        public TextView getmDeliveryIntroTV() {
            if (isNeedNew(mDeliveryIntroTV)) {
                mDeliveryIntroTV = findViewById(R.id.yjj_tv_delivery_intro);
            }
            return mDeliveryIntroTV;
        }

        @Override
        protected void bindData(int position, final OrderBean orderBean) {

            NoNullUtils.setText(getmShopNameTV(), orderBean.getSupplierName());
            // createTime goes through Long.valueOf and is formatted with the year-to-second
            // pattern.
            NoNullUtils.setText(getmOrderTimeTV(), TimeUtils.getStrDate(Long.valueOf(orderBean.getCreateTime()), TimeUtils.YEAR_MONTH_DATA_HOUR_MIN_SECOND));
            setmOrderStatusTV(getmOrderStatusTV(), orderBean.getOrderStatus());
            // The total is the real payment with trailing zeros stripped, so 3 kinds at 25.80
            // reads "3 kinds of goods, total: ¥25.8"; a null amount leaves blank spaces after the
            // sign.
            if (orderBean.getRealPay() != null) {
                NoNullUtils.setText(getmOrderAmountTV(), "共" + orderBean.getCategoryNum() + "种商品，总计：\uffe5" + orderBean.getRealPay().stripTrailingZeros().toPlainString());
            } else {
                NoNullUtils.setText(getmOrderAmountTV(), "共" + orderBean.getCategoryNum() + "种商品，总计：\uffe5    ");
            }

            // The note shows only when deliveryInfo is non-empty; the else branch hides it again
            // on recycled rows.
            if (!NoNullUtils.isEmpty(orderBean.getDeliveryInfo())) {
                NoNullUtils.setText(getmDeliveryIntroTV(), orderBean.getDeliveryInfo());
                NoNullUtils.setVisible(getmDeliveryIntroTV(), true);
            } else {
                NoNullUtils.setVisible(getmDeliveryIntroTV(), false);
            }
            // Set even when the note is hidden. With no logistics records nothing happens; one
            // record opens its detail directly; two or more open the multi-record screen with the
            // whole list.
            NoNullUtils.setOnClickListener(getmDeliveryIntroTV(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoNullUtils.isEmptyOrNull(orderBean.getLogistics())) {
                        if (orderBean.getLogistics().size() == 1) {
                            // context is cast to Activity, so this adapter must be built with an
                            // Activity context.
                            JumpTransactionUtils.toOrderDeliveryDetailFragment((Activity) context, null, orderBean.getLogistics().get(0));
                        } else {
                            JumpTransactionUtils.toOrderDeliveryOneMoreFragment((Activity) context, null, orderBean.getLogistics());
                        }
                    }
                }
            });
            // A new relay is installed on every bind; each method forwards the order handed up by
            // the bottom view, not the one captured by bindData.
            getmBottomView().setData(orderBean);
            getmBottomView().setOnOrderBottomClickListener(new CstOrderBottomView.OnOrderBottomClickListener() {
                @Override
                public void onConfirmClick(IBaseOrderBean orderBean) {
                    if (onOrderBottomClickListener != null) {
                        onOrderBottomClickListener.onConfirmClick(orderBean);
                    }
                }

                @Override
                public void onServiceClick(IBaseOrderBean orderBean) {
                    if (onOrderBottomClickListener != null) {
                        onOrderBottomClickListener.onServiceClick(orderBean);
                    }
                }

                @Override
                public void onExpressClick(IBaseOrderBean orderBean) {
                    if (onOrderBottomClickListener != null) {
                        onOrderBottomClickListener.onExpressClick(orderBean);
                    }
                }

                @Override
                public void onPayClick(IBaseOrderBean orderBean) {
                    if (onOrderBottomClickListener != null) {
                        onOrderBottomClickListener.onPayClick(orderBean);
                    }
                }

                @Override
                public void onCancelOrderClick(IBaseOrderBean orderBean) {
                    if (onOrderBottomClickListener != null) {
                        onOrderBottomClickListener.onCancelOrderClick(orderBean);
                    }
                }
            });

            // Called for its side effect: it makes sure mgoodsAdapter exists before setDatas
            // below.
            getmGoodsRV();
            goodsList = orderBean.getPics();
            mgoodsAdapter.setDatas(goodsList);
            mgoodsAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View view, Object o, int position) {
                    // Forwarding picture taps to the card view makes a tap on the picture strip
                    // act like a tap on the order.
                    getItemView().performClick();
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View view, Object o, int position) {
                    return false;
                }
            });
        }

        /**
         * Maps the numeric status to a label and colour: 1000 awaiting payment, 1001 awaiting
         * shipment, 2001 awaiting receipt, 3001 trade successful, and 8001, 9000 and 9001 all
         * trade closed. Any other code clears the text but still resets the colour, so a recycled
         * row never keeps an old label.
         */
        private void setmOrderStatusTV(TextView textView, int orderStatus) {
            switch (orderStatus) {
                case 1000:
                    textView.setTextColor(Color.parseColor("#DC5E5D"));
                    textView.setText("待付款");
                    break;
                case 1001:
                    textView.setTextColor(Color.parseColor("#0875F9"));
                    textView.setText("待发货");
                    break;
                case 2001:
                    textView.setTextColor(Color.parseColor("#0875F9"));
                    textView.setText("待收货");
                    break;
                case 3001:
                    textView.setTextColor(Color.parseColor("#313131"));
                    textView.setText("交易成功");
                    break;
                case 8001:
                case 9000:
                case 9001:
                    textView.setTextColor(Color.parseColor("#C0C0C0"));
                    textView.setText("交易关闭");

                    break;
                default:
                    textView.setTextColor(Color.parseColor("#313131"));
                    textView.setText("");
            }
        }
    }

    public void setOnOrderBottomClickListener(CstOrderBottomView.OnOrderBottomClickListener onOrderBottomClickListener) {
        this.onOrderBottomClickListener = onOrderBottomClickListener;
    }
}
