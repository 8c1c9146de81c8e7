/*
 * Binds each OrderListBean to one row of item_order_list. setItem chooses icons, labels, badges,
 * button states and click targets from the item's sysCode, orderType, status and refundStatus.
 * Click handlers either pass the order id to the OrderPresenter given to the constructor, or open
 * detail and payment screens through router and jump helpers. Those helpers cast the adapter's
 * context to Activity, so the adapter must be built with an Activity context for those taps.
 * OrderViewHolder finds its child views lazily and caches them, and setItem reaches every view
 * through those getters.
 */
package cn.com.jalmevan.usercenter.ordercenter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.breakfast.utils.DateUtils;
import cn.com.jalmevan.base.FRouter;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.zalbetix.base.common.activity.yijinjing.YijinjingInvokeJumpUtils;
import cn.zalbetix.base.common.widget.RoundImageView;

import java.util.List;

/**
 * Every row uses one layout, and all per-order differences come from the branches in setItem.
 * In-screen actions such as pay, receive, reorder and notify are passed to the presenter by order
 * id.
 */
public class OrderAdapter extends OldBaseRecyclerViewAdapter<OrderAdapter.OrderViewHolder, OrderListBean> {
    /**
     * Read only inside click handlers, so a null presenter fails when a row is tapped, not when it
     * is bound.
     */
    private OrderPresenter mOrderPresenter;

    public OrderAdapter(Context context, List<OrderListBean> data, OrderPresenter presenter) {
        super(context, data);
        mOrderPresenter = presenter;
    }

    @Override
    protected OrderViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        // The parent is passed only for layout params; attachToRoot is false because RecyclerView
        // attaches item views itself.
        return new OrderViewHolder(inflater.inflate(R.layout.item_order_list, parent, false));
    }

    /**
     * Called on each bind with the row position, which the status-100 pay handler captures for
     * sysCode 10 and 60. A null holder or item returns at once and leaves the row as it was.
     */
    @Override
    protected void setItem(OrderViewHolder holder, final int position, final OrderListBean item) {

        if (holder == null || item == null) {
            return;
        }
        // Removes any background on the row view on every bind, so a reused view does not keep
        // one.
        holder.getItemView().setBackgroundDrawable(null);
        // Icon precedence: a non-empty sysIcon is loaded as an image first. Otherwise sysCode
        // 20001 gets the local shop icon and every other code gets the default local icon.
        if (!NoNullUtils.isEmpty(item.getSysIcon())) {
            LoadImgUtils.loadImage(holder.getImg(), item.getSysIcon());
        } else if (item.getSysCode() == 20001) {//个人商店的icon
            holder.getImg().setImageResource(R.drawable.icon_myshop);
        } else {
            holder.getImg().setImageResource(R.drawable.icon_imc);
        }

        //设置orderType为12时角标的显示与否
        if (item.getOrderType() == 12) {
            holder.getImgIcon().setVisibility(View.VISIBLE);
        } else {
            holder.getImgIcon().setVisibility(View.GONE);
        }

        // This badge depends only on sysCode 95, separate from the orderType 12 badge above, so
        // both badges can show on one row.
        if (item.getSysCode()==95) {
            holder.getImgIcon2().setVisibility(View.VISIBLE);
        } else {
            holder.getImgIcon2().setVisibility(View.GONE);
        }
        // For sysCode 61, the label is sysName, a '·', and a lunch or dinner word chosen by
        // orderType 1 or 2. Any other orderType under 61 leaves the label text unchanged.
        if (item.getSysCode() == 61) {
            if (item.getOrderType() == 1) {
                NoNullUtils.setText(holder.getTvType(), item.getSysName() + "·" + "午餐");
            } else if (item.getOrderType() == 2) {
                NoNullUtils.setText(holder.getTvType(), item.getSysName() + "·" + "晚餐");
            }
        } else NoNullUtils.setText(holder.getTvType(), item.getSysName());

        if (item.getSysCode() == 61) {
            // createTime must be a numeric string, because Long.valueOf throws
            // NumberFormatException otherwise. The value is formatted as yyyyMMdd, so characters
            // 4–5 are the month and 6–7 the day.
            String stringDate = TimeUtils.getStrDate(Long.valueOf(item.getCreateTime()), "yyyyMMdd");
            // A date formatted as YYYYMMDD shows as 'MM-DD/' followed by the weekday, which is
            // computed from the same 8-digit string.
            NoNullUtils.setText(holder.getTvShop(), stringDate.substring(4, 6) + "-" + stringDate.substring(6, 8) + "/" + DateUtils.getWeekOfDate(stringDate));
        } else {
            NoNullUtils.setText(holder.getTvShop(), item.getShopName());
        }


        // refundStatus 1 and 2 share the in-progress badge, 3 shows the failure badge and 4 the
        // success badge. Any other value hides the badge.
        if (item.getRefundStatus() == 1 || item.getRefundStatus() == 2) {
            NoNullUtils.setImageResource(holder.getRefundImage(), R.drawable.icon_img_refund_process);
            NoNullUtils.setVisible(holder.getRefundImage(), true);
        } else if (item.getRefundStatus() == 3) {
            NoNullUtils.setImageResource(holder.getRefundImage(), R.drawable.icon_img_refund_failure);
            NoNullUtils.setVisible(holder.getRefundImage(), true);
        } else if (item.getRefundStatus() == 4) {
            NoNullUtils.setImageResource(holder.getRefundImage(), R.drawable.icon_img_refund_success);
            NoNullUtils.setVisible(holder.getRefundImage(), true);
        } else {
            NoNullUtils.setVisible(holder.getRefundImage(), false);
        }
        /**
         * 设置common_btnAction和common_btnCancel的显示与否和颜色
         */
        switch (item.getStatus()) {
            // Status 100 turns btnAction into a visible pay button with a filled background. Its
            // handler then routes by sysCode.
            case 100:
                //待付款
                holder.getBtnAction().setText("去付款");
                holder.getBtnAction().setVisibility(View.VISIBLE);
                holder.getBtnAction().setBackgroundResource(R.drawable.login_shape_bg_ffdf00_radius_60);
                holder.getBtnAction().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Codes with no case here still show the pay button, and tapping it does
                        // nothing.
                        switch (item.getSysCode()) {
                            case 10:
                                // Arguments are (orderId, position) here but (position, orderId)
                                // for bfPay below, so keep each method's order.
                                mOrderPresenter.buyPayWay(item.getOrderId(), position);
                                break;
                            case 60://去付款
                                mOrderPresenter.bfPay(position, item.getOrderId());
                                break;
                            case 10001:
                            case 10005:
                            case 10006:
                                TakeoutJumpUtils.toTakeoutPayFragment((Activity) context, item.getOrderId(), false);
                                break;
                            // 10003 has no statements and falls through, so it opens the same
                            // order-detail route as 20001.
                            case 10003:

                            case 20001:
                                FRouter.getInstance().build("/myshop/myOrderDetail")
                                        .withString("orderId", item.getOrderId())
                                        .navigation(context, "cn.zalbetix.base.common.activity.CommonActivity");
                                break;
                            // sysCode 17 jumps using the item's jumpType and jumpData, and does
                            // nothing when jumpType is empty.
                            case 17:
                                if (!NoNullUtils.isEmpty(item.getJumpType())) {
                                    AppMsgJumpUtils.jumpTo(context, item.getJumpType(), item.getJumpData(), null, false);
                                }
                                break;
                            case 18:
                                YijinjingInvokeJumpUtils.toOrderDetail((Activity) context, item.getOrderId());
                                break;
                        }
                    }
                });
                break;
            case 180:
                // default is written first and falls through into the shared block. So under
                // status 180 every sysCode gets the same background with both buttons hidden.
                switch (item.getSysCode()) {
                    default://其它的common_btnAction和common_btnCancel都不显示
                    case 10001:
                    case 10005:
                    case 10006:
                        holder.getBtnAction().setBackgroundResource(R.drawable.myshop_bg_9b9b9b_hollow_radius_90);
                        holder.getBtnAction().setVisibility(View.GONE);
                        holder.getBtnCancel().setVisibility(View.GONE);
                        break;
                }
                break;
            case 200:

                // Both branches hide only btnAction; btnCancel keeps whatever visibility it
                // already had.
                switch (item.getSysCode()) {
                    case 10001:
                    case 10005:
                    case 10006:
                        holder.getBtnAction().setVisibility(View.GONE);
                        break;
                    default:
                        holder.getBtnAction().setVisibility(View.GONE);
                        break;
                }
                break;
            case 300:
                // The text is set, but the button stays hidden for every sysCode.
                holder.getBtnAction().setText("提醒发货");
                holder.getBtnAction().setVisibility(View.GONE);
                break;
            case 400:
                holder.getBtnAction().setText("确认收货");
                holder.getBtnAction().setBackgroundResource(R.drawable.myshop_bg_9b9b9b_hollow_radius_90);
                // The button shows for every sysCode except 20001, 10003, 10004 and 18. The
                // handler below acts only for 10001, 10005 and 10006, so on other visible codes a
                // tap does nothing.
                if (item.getSysCode() == 20001 || item.getSysCode() == 10003
                        || item.getSysCode() == 10004 || item.getSysCode() == 18) {
                    holder.getBtnAction().setVisibility(View.GONE);
                } else {
                    holder.getBtnAction().setVisibility(View.VISIBLE);
                }
                holder.getBtnAction().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (item.getSysCode()) {
                            case 10001:
                            case 10005:
                            case 10006:
                                mOrderPresenter.receiveOrder(item.getOrderId());
                                break;
                        }
                    }
                });
                break;
            // Under status 1000, only sysCode 10004 keeps a button, relabelled for after-sales. It
            // dials serviceTel through the permission helper, and an empty number makes the tap do
            // nothing.
            case 1000:
                if (item.getSysCode() == 10004) {
                    holder.getBtnAction().setText("申请售后");
                    holder.getBtnAction().setBackgroundResource(R.drawable.myshop_bg_9b9b9b_hollow_radius_90);
                    holder.getBtnAction().setVisibility(View.VISIBLE);
                    holder.getBtnAction().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.getSysCode() == 10004) {
                                if (!NoNullUtils.isEmpty(item.getServiceTel())) {
                                    RunTimePermissionUtils.onCall((Activity) context, item.getServiceTel());
                                }
                            }
                        }
                    });

                } else {
                    holder.getBtnAction().setVisibility(View.GONE);
                    holder.getBtnCancel().setVisibility(View.GONE);
                }
                break;
            // Status 1100 gets the same treatment as the default branch below: the background is
            // reset and both buttons are hidden.
            case 1100:
                holder.getBtnAction().setBackgroundResource(R.drawable.myshop_bg_9b9b9b_hollow_radius_90);
                holder.getBtnAction().setVisibility(View.GONE);
                holder.getBtnCancel().setVisibility(View.GONE);
                break;
            default:
                holder.getBtnAction().setBackgroundResource(R.drawable.myshop_bg_9b9b9b_hollow_radius_90);
                holder.getBtnAction().setVisibility(View.GONE);
                holder.getBtnCancel().setVisibility(View.GONE);
                break;
        }


        // The status text is shown as-is from statusStr, separate from the status-code switch
        // above.
        NoNullUtils.setText(holder.getTvStatus(), item.getStatusStr());
        // The dinner-time line shows only when a description is present, and is hidden otherwise.
        if (!NoNullUtils.isEmpty(item.getAboutOutDinnerDesc())) {
            NoNullUtils.setVisible(holder.getTvDinnerTime(), true);
            setText(holder.getTvDinnerTime(), item.getAboutOutDinnerDesc());
        } else {
            NoNullUtils.setVisible(holder.getTvDinnerTime(), false);
        }
        // With a null or empty goods list, neither goods layout is touched, so each keeps the
        // visibility it already had.
        if (item.getOrderGds() != null && item.getOrderGds().size() != 0) {
            List<OrderListBean.OrderGdsEntity> orderGds = item.getOrderGds();
            // With one good, the single layout shows its name, image and count. With two or more,
            // each good becomes a small image-and-count view in llProduct.
            if (orderGds.size() == 1) {
                holder.getLlSingle().setVisibility(View.VISIBLE);
                holder.getLlProduct().setVisibility(View.GONE);
                NoNullUtils.setText(holder.getTvTitle(), orderGds.get(0).getName());
                LoadImgUtils.loadImgbreviaryMulti(holder.getImgProduct(), orderGds.get(0).getImage());
                holder.setCount(holder.getTvProductCount(), orderGds.get(0).getBuyNum());
            } else {
                holder.getLlSingle().setVisibility(View.GONE);
                holder.getLlProduct().setVisibility(View.VISIBLE);
                // Clears the views added on the previous bind; without this, a reused row would
                // keep appending goods to the old ones.
                holder.getLlProduct().removeAllViews();
                for (OrderListBean.OrderGdsEntity entity : orderGds) {
                    // Inflating with a null parent drops the XML root's layout params. So each
                    // view gets wrap-content params with a 15dp left margin set in code.
                    View v = inflater.inflate(R.layout.product_layout, null);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(DisplayUtils.dip2px(15), 0, 0, 0);
                    v.setLayoutParams(params);
                    TextView tvProductCount = (TextView) v.findViewById(R.id.tvProductCount);
                    ImageView imgProduct = (ImageView) v.findViewById(R.id.imgProduct);
                    LoadImgUtils.loadImageAsCenterInside(imgProduct, entity.getImage());
                    holder.setCount(tvProductCount, entity.getBuyNum());
                    holder.getLlProduct().addView(v);
                }
            }
        }
        // The same listener is set on llProduct and llSingle, so taps reach it whichever layout
        // is visible.
        View.OnClickListener detailListener = new View.OnClickListener() {
            // Shared by both goods layouts. It opens the order's detail screen, and the target
            // depends on jumpType and sysCode.
            @Override
            public void onClick(View v) {
                // A non-empty jumpType takes precedence over every sysCode route and returns
                // before the switch.
                if (!NoNullUtils.isEmpty(item.getJumpType())) {
                    AppMsgJumpUtils.jumpTo(context, item.getJumpType(), item.getJumpData(), null, false);
                    return;
                }
                // sysCodes with no case below do nothing on tap unless jumpType was set.
                switch (item.getSysCode()) {
                    // For 10003, integralType 2 always opens the order-detail route. Otherwise,
                    // status 1000 opens the coupon order-detail route and any other status opens
                    // the order-detail route.
                    case 10003:
                        if (item.getIntegralType() == 2) {//积分兑换跳转
                            FRouter.getInstance().build("/myshop/myOrderDetail")
                                    .withString("orderId", item.getOrderId())
                                    .navigation(context, "cn.zalbetix.base.common.activity.CommonActivity");
                        }else { //非积分商品跳转
                            if (item.getStatus() == 1000) {
                                FRouter.getInstance().build("/myshop/myCouponOrderDetail")
                                        .withString("orderId", item.getOrderId())
                                        .navigation(context, "cn.zalbetix.base.common.activity.CommonActivity");
                            } else {
                                FRouter.getInstance().build("/myshop/myOrderDetail")
                                        .withString("orderId", item.getOrderId())
                                        .navigation(context, "cn.zalbetix.base.common.activity.CommonActivity");
                            }
                        }
                        break;
                    // sysCodes 10 and 15 share one detail screen.
                    case 10:
                    case 15:
                        JumpUtils.toOrderDetailsActivity((Activity) context, item.getOrderId(), false);
                        break;
                    case 18:
                        YijinjingInvokeJumpUtils.toOrderDetail((Activity) context, item.getOrderId());
                        break;
                    case 10001:
                    case 10005:
                    case 10006:
                        //外卖
                        if (item.getOrderType() == 4) {
                            //无人订单详情
                            TakeoutJumpUtils.toTakeOutUnmannedOrderDetailActivity((Activity) context, item.getOrderId());
                        } else {
                            TakeoutJumpUtils.toTakeOutOrderDetailActivity((Activity) context, item.getOrderId());
                        }
                        break;
                    case 20001:
                        FRouter.getInstance().build("/myshop/myOrderDetail")
                                .withString("orderId", item.getOrderId())
                                .navigation(context, "cn.zalbetix.base.common.activity.CommonActivity");
                        break;
                    case 60:
                        //早晚餐 点击跳转
                        JumpUtils.toBreakfastOrderDetailActivity((Activity) context, item.getOrderId());
                        break;
                    case 80:
                        JumpUtils.toExchangeDetailActivity((Activity) context,item.getOrderId());
                        break;
                    case 30:
                        JumpUtils.toMoonOrderDetailActivity((Activity) context, item.getOrderId(), item.getPayAmount() + "", false);

                        break;
                }
            }
        };
        holder.getLlProduct().setOnClickListener(detailListener);
        holder.getLlSingle().setOnClickListener(detailListener);

        // sysCode 10004 blanks the count line. Other codes build it from totalBuyNum, so 5 gives
        // 共5件商品.
        if (item.getSysCode() == 10004) {
            NoNullUtils.setText(holder.getTvCount(), "");

        } else {
            NoNullUtils.setText(holder.getTvCount(), "共" + item.getTotalBuyNum() + "件" + "商品");

        }
        //实付金额
        NoNullUtils.setText(holder.getTvAmount(), item.getIntegralAndPayAmount());
        //邮费
        if (item.getSysCode() == 90 || item.getSysCode() == 95) {
            // Postage shows only for sysCode 90 and 95, as ¥ and shipAmount inside parentheses;
            // every other code hides it.
            NoNullUtils.setText(holder.getTvFee(), "(邮费：¥" + item.getShipAmount() + ")");
            NoNullUtils.setVisible(holder.getTvFee(), true);
        } else NoNullUtils.setVisible(holder.getTvFee(), false);

        //外卖订单 添加再来一单 通知商家功能
        if (item.getSysCode() == 10001 || item.getSysCode() == 10005 || item.getSysCode() == 10006) {
            // Reorder shows only in statuses 1000, 1100, 2000 and 2100, and is hidden for
            // orderType 4 even then. The notify button depends only on reminderButton being 1.
            if (item.getStatus() == 1000 || item.getStatus() == 1100 || item.getStatus() == 2000 || item.getStatus() == 2100) {
                if (item.getOrderType() == 4) {//无人订单不支持再来一单
                    NoNullUtils.setVisible(holder.getBtnBuyAgain(), false);
                } else {
                    NoNullUtils.setVisible(holder.getBtnBuyAgain(), true);
                }
            } else {
                NoNullUtils.setVisible(holder.getBtnBuyAgain(), false);
            }

            if (item.getReminderButton() == 1) {
                NoNullUtils.setVisible(holder.getBtnNotifyMerchants(), true);
            } else {
                NoNullUtils.setVisible(holder.getBtnNotifyMerchants(), false);
            }
        } else {
            NoNullUtils.setVisible(holder.getBtnBuyAgain(), false);
            NoNullUtils.setVisible(holder.getBtnNotifyMerchants(), false);
        }

        // Attached on every bind, even when the button is hidden. For the three takeout codes it
        // logs a click_onemore event with the order id, schoolId and "3", then passes orderId and
        // sysCode to the presenter.
        holder.getBtnBuyAgain().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (item.getSysCode()) {
                    case 10001:
                    case 10005:
                    case 10006:
                        InvokeOutputUtils.onEvent("click_onemore", item.getOrderId(), Constant.schoolId, "3");
                        mOrderPresenter.buAgainOrderInfo(item.getOrderId(), item.getSysCode());
                        break;
                }
            }
        });
        //通知商家接单
        holder.getBtnNotifyMerchants().setOnClickListener(new View.OnClickListener() {
            // Nothing here checks sysCode; only the visibility set above limits which rows can
            // reach this handler.
            @Override
            public void onClick(View v) {
                mOrderPresenter.notifyMerchant(item.getOrderId());
            }
        });
    }


    /**
     * Each getter calls findViewById only when isNeedNew reports the cached field needs it. It
     * stores the result, so later binds on the same holder reuse the view.
     */
    public class OrderViewHolder extends OldBaseRecyclerViewHolder<OrderListBean> {
        private ImageView imgIcon2;
        private ImageView refundImage;

        public TextView getTvDinnerTime() {
            if (isNeedNew(tvDinnerTime)) {
                tvDinnerTime = (TextView) findViewById(R.id.tvDinnerTime);
            }
            return tvDinnerTime;
        }

        private TextView tvDinnerTime;

        private RoundImageView img;

        /**
         * Casts to RoundImageView, so the img view in the layout must be that type or the lookup
         * throws ClassCastException.
         */
        public ImageView getImg() {
            if (isNeedNew(img)) {
                img = (RoundImageView) findViewById(R.id.img);
            }
            return img;
        }

        private Button btnBuyAgain;

        public Button getBtnBuyAgain() {
            if (isNeedNew(btnBuyAgain)) {
                btnBuyAgain = (Button) findViewById(R.id.btnBuyAgain);
            }
            return btnBuyAgain;
        }

        private Button btnNotifyMerchants;

        public Button getBtnNotifyMerchants() {
            if (isNeedNew(btnNotifyMerchants)) {
                btnNotifyMerchants = (Button) findViewById(R.id.btn_notify_merchants);
            }
            return btnNotifyMerchants;
        }

        public OrderViewHolder(View itemView) {
            super(itemView);
        }

        private ImageView imgIcon;

        public ImageView getImgIcon() {
            if (isNeedNew(imgIcon)) {
                imgIcon = (ImageView) findViewById(R.id.imgIcon);
            }
            return imgIcon;
        }


        public ImageView getImgIcon2() {
            if (isNeedNew(imgIcon2)) {
                imgIcon2 = (ImageView) findViewById(R.id.imgIcon2);
            }
            return imgIcon2;
        }

        private Button btnCancel;

        public Button getBtnCancel() {
            if (isNeedNew(btnCancel)) {
                btnCancel = (Button) findViewById(R.id.btnCancel);
            }
            return btnCancel;
        }

        private LinearLayout llSingle;

        public LinearLayout getLlSingle() {
            if (isNeedNew(llSingle)) {
                llSingle = (LinearLayout) findViewById(R.id.ll_single);
            }
            return llSingle;
        }

        private LinearLayout llProduct;

        public LinearLayout getLlProduct() {
            if (isNeedNew(llProduct)) {
                llProduct = (LinearLayout) findViewById(R.id.ll_product);
            }
            return llProduct;
        }

        private ImageView imgProduct;

        public ImageView getImgProduct() {
            if (isNeedNew(imgProduct)) {
                imgProduct = (ImageView) findViewById(R.id.imgProduct);
            }
            return imgProduct;
        }

        private TextView tvProductCount;

        public TextView getTvProductCount() {
            if (isNeedNew(tvProductCount)) {
                tvProductCount = (TextView) findViewById(R.id.tvProductCount);
            }
            return tvProductCount;
        }

        private Button btnAction;

        public Button getBtnAction() {
            if (isNeedNew(btnAction)) {
                btnAction = (Button) findViewById(R.id.btnAction);
            }
            return btnAction;
        }


        private TextView tvAmount;

        public TextView getTvAmount() {
            if (isNeedNew(tvAmount)) {
                tvAmount = (TextView) findViewById(R.id.tvAmount);
            }
            return tvAmount;
        }

        private TextView tvCount;

        public TextView getTvCount() {
            if (isNeedNew(tvCount)) {
                tvCount = (TextView) findViewById(R.id.tvCount);
            }
            return tvCount;
        }

        private TextView tvFee;

        public TextView getTvFee() {
            if (isNeedNew(tvFee)) {
                tvFee = (TextView) findViewById(R.id.tvFee);
            }
            return tvFee;
        }

        private TextView tvShop;

        public TextView getTvShop() {
            if (isNeedNew(tvShop)) {
                tvShop = (TextView) findViewById(R.id.tvShop);
            }
            return tvShop;
        }

        private TextView tvStatus;

        public TextView getTvStatus() {
            if (isNeedNew(tvStatus)) {
                tvStatus = (TextView) findViewById(R.id.tvStatus);
            }
            return tvStatus;
        }

        private TextView tvTitle;

        public TextView getTvTitle() {
            if (isNeedNew(tvTitle)) {
                tvTitle = (TextView) findViewById(R.id.tvTitle);
            }
            return tvTitle;
        }

        private TextView tvType;

        public TextView getTvType() {
            if (isNeedNew(tvType)) {
                tvType = (TextView) findViewById(R.id.tvType);
            }
            return tvType;
        }

        /**
         * Shows 'x' followed by the count only when count is above 1, so 3 gives x3. A count of 1,
         * 0 or less hides the label.
         */
        private void setCount(TextView tv, int count) {
            if (count > 1) {
                tv.setVisibility(View.VISIBLE);
                NoNullUtils.setText(tv, "x" + count);
            } else {
                tv.setVisibility(View.GONE);
            }
        }

        /**
         * Backs the refund badge that setItem shows or hides according to refundStatus.
         */
        public ImageView getRefundImage() {
            if (isNeedNew(refundImage)) {
                refundImage = (ImageView) findViewById(R.id.iv_refund_hint);
            }
            return refundImage;
        }
    }

}
