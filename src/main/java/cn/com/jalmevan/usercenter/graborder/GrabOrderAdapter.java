/*
 * Binds GrabOrderBean rows into item_grab_order views for one list. The status given to the
 * constructor decides how the right-hand action area behaves: 1 offers grabbing, 5 shows
 * advance-payment state, 7 handles collecting money and confirming delivery, and 8 shows profit.
 * Taps are forwarded to the GrabOrderListener with the row position captured at bind time; while
 * no listener is set, those taps do nothing. ViewHolder looks up each child view lazily and keeps
 * it in a field.
 */
package cn.com.jalmevan.usercenter.graborder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.base.OldBaseRecyclerViewHolder;
import cn.com.jalmevan.model.GrabOrderBean;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.dialog.DialogUtil;

import java.util.List;

public class GrabOrderAdapter extends OldBaseRecyclerViewAdapter<GrabOrderAdapter.ViewHolder, GrabOrderBean> {
    private GrabOrderListener mGrabOrderListener;
    /**
     * Fixed for the adapter's lifetime, so every row goes through the same status branch.
     */
    private int mStatus;

    public void setmGrabOrderListener(GrabOrderListener mGrabOrderListener) {
        this.mGrabOrderListener = mGrabOrderListener;
    }

    public GrabOrderAdapter(Context context, List<GrabOrderBean> dataBeans, int status) {
        // The base adapter keeps the context, and its context field supplies the colours and the
        // dialog used below.
        super(context, dataBeans);
        this.mStatus = status;
    }

    @Override
    protected ViewHolder getViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grab_order,
                parent, false));
    }

    @Override
    protected void setItem(ViewHolder holder, final int position, final GrabOrderBean bean) {
        // A null holder or bean leaves the row as it was last bound.
        if (holder == null || bean == null) {
            return;
        }
        // These fields are set for every status; the switch below only adjusts visibility, text,
        // colours and clicks on top of them.
        holder.getmTvOrderName().setText(bean.getAddressee());
        // Shown as the yuan sign followed by the settle amount as received.
        holder.getmTvOrderAmount().setText("¥" + bean.getSettleAmount());
        holder.getmTvOrderTime().setText(bean.getCreateTime());
        // When the school info reports CMS, the id line shows the send time instead of the order
        // number.
        if (UserInfoSettingUtils.getSchoolInfo().isCms()) {
            holder.getmTvOrderId().setText(bean.getSendtime());
        } else {
            holder.getmTvOrderId().setText("订单号：" + bean.getOrderId());
        }
        // Range and address are joined with no separator.
        holder.getmTvOrderAddress().setText(bean.getSendRange() + bean.getAddress());
        // The preset icon appears only when a preset time is present.
        if (StringUtil.isEmpty(bean.getPresetTime())) {
            holder.getMimgPresentTime().setVisibility(View.GONE);
        } else {
            holder.getMimgPresentTime().setVisibility(View.VISIBLE);
        }

        //男
        if (StringUtil.isEquals(bean.getUsrSex(), "1")) {
            // Only a sex value equal to "1" gets the male icon, a yellow background and dark text;
            // any other value takes the female style with a red background and white text.
            holder.getMimgSex().setImageResource(R.drawable.icon_order_man);
            holder.getmLlGrab().setBackgroundResource(R.drawable.shape_yellow_circle_selector);
            holder.getmTvOrderGrab().setTextColor(context.getResources().getColor(R.color.gray_333333));
            holder.getmTvOrderStatus().setTextColor(context.getResources().getColor(R.color.gray_333333));
            holder.getmTvOrderSendTime().setTextColor(context.getResources().getColor(R.color.gray_333333));

        } else {//女生订单
            holder.getMimgSex().setImageResource(R.drawable.icon_order_woman);
            holder.getmLlGrab().setBackgroundResource(R.drawable.shape_red_circle_selector);
            //文字颜色修改
            holder.getmTvOrderGrab().setTextColor(context.getResources().getColor(R.color.white));
            holder.getmTvOrderStatus().setTextColor(context.getResources().getColor(R.color.white));
            holder.getmTvOrderSendTime().setTextColor(context.getResources().getColor(R.color.white));
        }
        // Payway 1 shows the img_cod_pay icon; the same value gates the advance and collect
        // branches below.
        if (bean.getPayway()==1)
        {
            holder.getMimgCodePay().setVisibility(View.VISIBLE);
        }else {
            holder.getMimgCodePay().setVisibility(View.GONE);
        }
        // Status values other than 1, 5, 7 and 8 keep only the common fields set above.
        switch (mStatus) {
            // Status 1 shows the order time and the grab label, and a tap on the grab area asks
            // the listener to grab this position.
            case 1:
                holder.getmTvOrderId().setVisibility(View.GONE);
                holder.getmTvOrderTime().setVisibility(View.VISIBLE);
                holder.getmTvOrderGrab().setVisibility(View.VISIBLE);
                holder.getmLlGrab().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mGrabOrderListener != null) {
                            // The position passed is the one captured when this row was bound, not
                            // one looked up at click time.
                            mGrabOrderListener.grabOrder(position);
                        }
                    }
                });
                break;
            // Status 5 shows the id line instead of the time. For payway 1 the sender pay status
            // picks the label: 1 offers an advance whose tap calls advances, 2 and 3 show a cash
            // or wallet advance, and any other value shows view order. Orders with another payway
            // always show view order.
            case 5:
                holder.getmTvOrderId().setVisibility(View.VISIBLE);
                holder.getmTvOrderTime().setVisibility(View.GONE);
                holder.getmTvOrderGrab().setVisibility(View.GONE);
                if (bean.getPayway() ==1)
                {
                    switch (bean.getSenderPayStatus())
                    {
                        case 1://未支付(未垫付)
                            holder.getmTvOrderStatus().setText("垫付");
                            holder.getmLlGrab().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mGrabOrderListener != null) {
                                        mGrabOrderListener.advances(position);
                                    }
                                }
                            });
                            break;
                        case 2://已垫付(现金垫付)
                            holder.getmTvOrderStatus().setText("现金垫付");
                            holder.getmLlGrab().setClickable(false);
                            break;
                        case 3://已垫付(钱包垫付)
                            holder.getmTvOrderStatus().setText("钱包垫付");
                            holder.getmLlGrab().setClickable(false);
                            break;
                        default://查看订单
                            holder.getmTvOrderStatus().setText("查看订单");
                            holder.getmLlGrab().setClickable(false);
                            break;
                    }
                }else {
                    holder.getmTvOrderStatus().setText("查看订单");
                    holder.getmLlGrab().setClickable(false);
                }
                break;
            // Status 7 checks three states in order. Collection way 0 with payway 1 shows the
            // collect-payment label and calls getMoney. Otherwise an undelivered order gets the
            // deliver button with a confirmation dialog, and any other order is marked delivered
            // and greyed out. The time-difference text is set in all three cases.
            case 7:
                holder.getmTvOrderSendTime().setVisibility(View.VISIBLE);
                holder.getmTvOrderId().setVisibility(View.VISIBLE);
                holder.getmTvOrderTime().setVisibility(View.GONE);
                holder.getmTvOrderGrab().setVisibility(View.GONE);
                if (bean.getCollectionWay() == 0 && bean.getPayway() == 1)
                {
                    holder.getmTvOrderStatus().setText("点击收款");
                    holder.getmLlGrab().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mGrabOrderListener != null) {
                                mGrabOrderListener.getMoney(position);
                            }
                        }
                    });
                } else if (bean.getIsDelivered() == 0)//未送达
                {
                    // Overrides the text colours from the sex styling above, so the deliver button
                    // is dark on yellow for either sex.
                    holder.getmTvOrderStatus().setText("送达");
                    holder.getmTvOrderStatus().setTextColor(context.getResources().getColor(R.color.black3));
                    holder.getmTvOrderSendTime().setTextColor(context.getResources().getColor(R.color.black3));
                    holder.getmLlGrab().setBackgroundResource(R.drawable.shape_yellow_circle_selector);
                    holder.getmLlGrab().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog asks the user to confirm that the recipient has the
                            // goods. sendOk is called from the dialog's cancel callback, while
                            // clickSure does nothing.
                            DialogUtil.showAppHintDialog(context, "还没送到", "已送达", "确认同学已收到货，\n否则将会引起投诉！", "", new DialogUtil.OnDialogCallBackListener() {
                                @Override
                                public void clickSure(Object object) {

                                }

                                @Override
                                public void cancel() {
                                    if (mGrabOrderListener != null) {
                                        mGrabOrderListener.sendOk(position);
                                    }
                                }
                            });
                        }
                    });
                } else {
                    holder.getmLlGrab().setClickable(false);
                    holder.getmTvOrderStatus().setText("已送达");
                    // The send-time view is hidden only for a delivered order; each row of this
                    // case first makes it visible again.
                    holder.getmTvOrderSendTime().setVisibility(View.INVISIBLE);
                    // A grey background with white text marks a finished order, whatever the sex
                    // styling was.
                    holder.getmLlGrab().setBackgroundResource(R.drawable.grab_gray_999_circle);
                    holder.getmTvOrderStatus().setTextColor(context.getResources().getColor(R.color.white));
                    holder.getmTvOrderSendTime().setTextColor(context.getResources().getColor(R.color.white));
                }
                holder.getmTvOrderSendTime().setText(bean.getTimeDiff());
                break;
            // Status 8 shows only the profit, prefixed with a plus sign and formatted by
            // StringUtil.formatFloat; this branch attaches no click listener.
            case 8:
                holder.getmTvOrderId().setVisibility(View.VISIBLE);
                holder.getmTvOrderTime().setVisibility(View.GONE);
                holder.getmTvOrderGrab().setVisibility(View.GONE);
                holder.getmLlGrab().setBackgroundResource(R.drawable.grab_yellow_ffcc4d_circle);
                holder.getmTvOrderStatus().setText("+" + StringUtil.formatFloat(bean.getProfit()));

                break;
        }

    }

    /**
     * Callbacks for the four row actions; each receives the adapter position of the tapped row.
     */
    public interface GrabOrderListener {
        void grabOrder(int position);

        void getMoney(int position);

        void sendOk(int position);

        void advances(int position);
    }

    /**
     * Each getter calls findViewById on the item view when isNeedNew reports that its field needs
     * a lookup, stores the result in that field and returns it, so repeated binds reuse earlier
     * lookups.
     */
    static
    class ViewHolder extends OldBaseRecyclerViewHolder<GrabOrderBean> {
        private ImageView mimgSex;
        private TextView mTvOrderName;
        private TextView mTvOrderTime;
        private TextView mTvOrderId;
        private TextView mTvOrderAmount;
        private TextView mTvOrderAddress;
        private TextView mTvOrderGrab;
        private LinearLayout mLlGrab;
        private ImageView mimgPresentTime;
        private ImageView mimgCodePay;

        private TextView mTvOrderStatus;
        private TextView mTvOrderSendTime;

        public ViewHolder(View itemView) {
            super(itemView);
        }
        public ImageView getMimgPresentTime() {
            if (isNeedNew(mimgPresentTime)) {
                mimgPresentTime = itemView.findViewById(R.id.img_order_preset);
            }
            return mimgPresentTime;
        }

        public ImageView getMimgCodePay() {
            if (isNeedNew(mimgCodePay)) {
                mimgCodePay = itemView.findViewById(R.id.img_cod_pay);
            }
            return mimgCodePay;
        }

        public TextView getmTvOrderSendTime() {
            if (isNeedNew(mTvOrderSendTime)) {
                mTvOrderSendTime = itemView.findViewById(R.id.tv_order_send_time);
            }
            return mTvOrderSendTime;
        }

        public TextView getmTvOrderStatus() {
            if (isNeedNew(mTvOrderStatus)) {
                mTvOrderStatus = itemView.findViewById(R.id.tv_order_status);
            }
            return mTvOrderStatus;
        }

        public LinearLayout getmLlGrab() {
            if (isNeedNew(mLlGrab)) {
                mLlGrab = itemView.findViewById(R.id.ll_grab_layout);
            }
            return mLlGrab;
        }

        public TextView getmTvOrderGrab() {
            if (isNeedNew(mTvOrderGrab)) {
                mTvOrderGrab = itemView.findViewById(R.id.tv_order_grab);
            }
            return mTvOrderGrab;
        }

        public ImageView getMimgSex() {
            if (isNeedNew(mimgSex)) {
                mimgSex = itemView.findViewById(R.id.img_user_icon);
            }
            return mimgSex;
        }

        public TextView getmTvOrderAddress() {
            if (isNeedNew(mTvOrderAddress)) {
                mTvOrderAddress = itemView.findViewById(R.id.tv_order_address);
            }
            return mTvOrderAddress;
        }

        public TextView getmTvOrderAmount() {
            if (isNeedNew(mTvOrderAmount)) {
                mTvOrderAmount = itemView.findViewById(R.id.tv_order_amount);
            }
            return mTvOrderAmount;
        }

        public TextView getmTvOrderId() {
            if (isNeedNew(mTvOrderId)) {
                mTvOrderId = itemView.findViewById(R.id.tv_order_id);
            }
            return mTvOrderId;
        }

        public TextView getmTvOrderName() {
            if (isNeedNew(mTvOrderName)) {
                mTvOrderName = itemView.findViewById(R.id.tv_order_user_name);
            }
            return mTvOrderName;
        }

        public TextView getmTvOrderTime() {
            if (isNeedNew(mTvOrderTime)) {
                // The order time is looked up under rv_order_time, unlike the tv_ prefix of the
                // other text views.
                mTvOrderTime = itemView.findViewById(R.id.rv_order_time);
            }
            return mTvOrderTime;
        }

    }
}
