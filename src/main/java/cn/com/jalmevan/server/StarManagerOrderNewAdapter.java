/*
 * Shows order records in a RecyclerView, one card per ManageOrderBean, with labelled lines for
 * order, buyer phone, shop, goods, amount, address, status and times, plus an optional
 * delivery-person row. The constructor's type picks the mode: type 1 shows the action view and
 * hides the expandable block, and any other value lets each card toggle that block. The expand
 * state lives in the bean's cstIsExpand flag, and each toggle calls notifyItemChanged so bindData
 * runs again. Action and log taps go to the registered OnCustomClickListener, call buttons decrypt
 * stored numbers with AES128Utils before dialing, and tapping the order or phone line copies it to
 * the clipboard.
 */
package cn.com.jalmevan.server;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseRecyclerViewAdapter;
import cn.com.jalmevan.base.BaseRecyclerViewHolder;
import cn.com.jalmevan.server.bean.ManageOrderBean;
import cn.com.jalmevan.utils.AES128Utils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.List;

public class StarManagerOrderNewAdapter extends BaseRecyclerViewAdapter<ManageOrderBean> {
    /**
     * Fixed at construction. bindData only tests it against 1, so 0, 2 or any other value all give
     * the expandable layout.
     */
    private int type = 0;

    public StarManagerOrderNewAdapter(Context context, List<ManageOrderBean> datas, int type) {
        super(context, datas);
        this.type = type;
    }

    @Override
    protected BaseRecyclerViewHolder<ManageOrderBean> getViewHolder(Context context, ViewGroup parent, int viewType) {
        // Every row inflates the same star_manage_order layout with a null root. One holder class
        // serves all positions.
        return new OrderViewHolder(LayoutInflater.from(context).inflate(R.layout.star_manage_order, null));
    }

    @Override
    protected int getViewType(int position) {
        // All positions share view type 0, so any holder can be recycled for any bean. That is why
        // bindData sets every visibility in both branches instead of relying on layout defaults.
        return 0;
    }

    /**
     * Each getter looks up its child view with findViewById only when isNeedNew reports the cached
     * field needs it, and otherwise returns the cached view. Repeated binds on a recycled holder
     * then reuse the same references.
     */
    private class OrderViewHolder extends BaseRecyclerViewHolder<ManageOrderBean> {

        private TextView tvTitle1;

        public TextView getTvTitle1() {
            if (isNeedNew(tvTitle1)) {
                tvTitle1 = findViewById(R.id.tvTitle1);
            }
            return tvTitle1;
        }

        /**
         * Tapping this row copies the order id to the clipboard. The text shown in it is the
         * separate order string from getOrderStr.
         */
        public LinearLayout getLayoutTitle1() {
            if (isNeedNew(layoutTitle1)) {
                layoutTitle1 = findViewById(R.id.layoutTitle1);
            }
            return layoutTitle1;
        }

        private LinearLayout layoutTitle1;
        private TextView tvTitle2Call;

        public TextView getTvTitle2Call() {
            if (isNeedNew(tvTitle2Call)) {
                // The field is named after a title, but it holds the layout view btnCallUser, the
                // button that dials the buyer's number.
                tvTitle2Call = findViewById(R.id.btnCallUser);
            }
            return tvTitle2Call;
        }

        private TextView tvTitle2;

        public TextView getTvTitle2() {
            if (isNeedNew(tvTitle2)) {
                tvTitle2 = findViewById(R.id.tvTitle2);
            }
            return tvTitle2;
        }

        private TextView tvTitle3;

        public TextView getTvTitle3() {
            if (isNeedNew(tvTitle3)) {
                tvTitle3 = findViewById(R.id.tvTitle3);
            }
            return tvTitle3;
        }

        private TextView tvTitle4;

        public TextView getTvTitle4() {
            if (isNeedNew(tvTitle4)) {
                tvTitle4 = findViewById(R.id.tvTitle4);
            }
            return tvTitle4;
        }

        private TextView tvTitle5;

        public TextView getTvTitle5() {
            if (isNeedNew(tvTitle5)) {
                tvTitle5 = findViewById(R.id.tvTitle5);
            }
            return tvTitle5;
        }

        private TextView tvTitle6;

        public TextView getTvTitle6() {
            if (isNeedNew(tvTitle6)) {
                tvTitle6 = findViewById(R.id.tvTitle6);
            }
            return tvTitle6;
        }

        private TextView tvTitle7;

        public TextView getTvTitle7() {
            if (isNeedNew(tvTitle7)) {
                tvTitle7 = findViewById(R.id.tvTitle7);
            }
            return tvTitle7;
        }

        private TextView tvTitle8;

        public TextView getTvTitle8() {
            if (isNeedNew(tvTitle8)) {
                tvTitle8 = findViewById(R.id.tvTitle8);
            }
            return tvTitle8;
        }

        private TextView tvTitle9;

        public TextView getTvTitle9() {
            if (isNeedNew(tvTitle9)) {
                tvTitle9 = findViewById(R.id.tvTitle9);
            }
            return tvTitle9;
        }

        private TextView tvTitle10;

        public TextView getTvTitle10() {
            if (isNeedNew(tvTitle10)) {
                tvTitle10 = findViewById(R.id.tvTitle10);
            }
            return tvTitle10;
        }

        private TextView btnZhankai;

        public TextView getBtnZhankai() {
            if (isNeedNew(btnZhankai)) {
                btnZhankai = findViewById(R.id.btnZhankai);
            }
            return btnZhankai;
        }

        private TextView btnShouqi;

        public TextView getBtnShouqi() {
            if (isNeedNew(btnShouqi)) {
                btnShouqi = findViewById(R.id.btnShouqi);
            }
            return btnShouqi;
        }

        /**
         * Holds the extra block of the expanded state. It is never visible when type is 1, and
         * otherwise bindData shows it exactly when btnZhankai is hidden.
         */
        private LinearLayout layoutTitle49;

        public LinearLayout getLayoutTitle49() {
            if (isNeedNew(layoutTitle49)) {
                layoutTitle49 = findViewById(R.id.layoutTitle49);
            }
            return layoutTitle49;
        }

        private TextView tvCallMerchant;

        public TextView getTvCallMerchant() {
            if (isNeedNew(tvCallMerchant)) {
                tvCallMerchant = findViewById(R.id.btnCallmerchant);
            }
            return tvCallMerchant;
        }


        private TextView tvCallWestman;

        public TextView getTvCallWestman() {
            if (isNeedNew(tvCallWestman)) {
                tvCallWestman = findViewById(R.id.btnCallWestman);
            }
            return tvCallWestman;
        }

        private LinearLayout layoutWestman;

        public LinearLayout getLayoutWestman() {
            if (isNeedNew(layoutWestman)) {
                layoutWestman = findViewById(R.id.layoutWestman);
            }
            return layoutWestman;
        }

        private TextView tvWestman;

        public TextView getTvWestman() {
            if (isNeedNew(tvWestman)) {
                tvWestman = findViewById(R.id.tvWestman);
            }
            return tvWestman;
        }

        private TextView tvDeliverLog;

        public TextView getTvDeliverLog() {
            if (isNeedNew(tvDeliverLog)) {
                tvDeliverLog = findViewById(R.id.tvDeliverLog);
            }
            return tvDeliverLog;
        }

        private TextView tvAction;

        public TextView getTvAction() {
            if (isNeedNew(tvAction)) {
                tvAction = findViewById(R.id.tvAction);
            }
            return tvAction;
        }

        private View topDivider;

        public View getTopDivider() {
            if (isNeedNew(topDivider)) {
                topDivider = findViewById(R.id.top_divider);
            }
            return topDivider;
        }

        public OrderViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(int position, final ManageOrderBean o) {
            NoNullUtils.setBackground(getItemView(), R.drawable.common_shape_bg_white_radius_10);
            // The displayed value comes from getOrderStr, while the clipboard copy below uses
            // getOrderId, so the two can differ.
            NoNullUtils.setText(getTvTitle1(), "订单号：" + o.getOrderStr());

            // The number shown is the plain getConsigneeTel value. The call button's visibility
            // instead depends on the encrypted value: an empty encrypted string hides the button
            // even when a plain number is displayed.
            NoNullUtils.setText(getTvTitle2(), "下单手机号：" + o.getConsigneeTel());
            NoNullUtils.setVisible(getTvTitle2Call(), !NoNullUtils.isEmpty(o.getConsigneeTelEncryption()));

            NoNullUtils.setText(getTvTitle3(), "店铺名：" + o.getShopName());
            NoNullUtils.setVisible(getTvCallMerchant(), !NoNullUtils.isEmpty(o.getShopMpEncryption()));
            // The listener is attached on every bind whether or not the button is visible.
            // Decryption happens only at click time.
            NoNullUtils.setOnClickListener(getTvCallMerchant(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Casts the adapter's context to Activity, so dialing needs the adapter to be
                    // built with an Activity context.
                    RunTimePermissionUtils.onCall((Activity) context, AES128Utils.decrypt(o.getShopMpEncryption()));
                }
            });

            NoNullUtils.setText(getTvTitle4(), "商品：" + o.getGoodsName());
            NoNullUtils.setText(getTvTitle5(), "订单金额：" + o.getAmountStr());
            NoNullUtils.setText(getTvTitle6(), "收货地址：" + o.getAdress());
            NoNullUtils.setText(getTvTitle7(), "订单状态：" + o.getStatusDescription());
            NoNullUtils.setText(getTvTitle8(),"下单时间："+o.getCreateTime());
            // Java string concatenation turns a null into the text "null", so a null time is
            // replaced with "" and the label then ends empty.
            NoNullUtils.setText(getTvTitle9(),"预计送达时间："+(o.getDeliveryedTime()==null ? "":o.getDeliveryedTime()));
            NoNullUtils.setText(getTvTitle10(),"实际送达时间："+ (o.getActualDeliveredTime()!=null?o.getActualDeliveredTime():""));
            // Hides the divider above the first card only, giving a divider between cards but none
            // at the top.
            NoNullUtils.setVisible(getTopDivider(), position != 0);
            if (!NoNullUtils.isEmpty(o.getDeliveryMan())) {
                NoNullUtils.setVisible(getLayoutWestman(), true);
                // The name and phone are joined with no separator, so the phone digits directly
                // follow the name.
                NoNullUtils.setText(getTvWestman(), "西游侠：" + o.getDeliveryMan() + o.getDeliverymanTel());
                NoNullUtils.setVisible(getTvCallWestman(), !NoNullUtils.isEmpty(o.getDeliverymanTelEncryption()));
                NoNullUtils.setOnClickListener(getTvCallWestman(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RunTimePermissionUtils.onCall((Activity) context, AES128Utils.decrypt(o.getDeliverymanTelEncryption()));
                    }
                });
            } else {
                NoNullUtils.setVisible(getLayoutWestman(), false);
            }
            // In type 1 the expandable block and btnZhankai are both hidden, so expanding is not
            // reachable in this mode.
            if (type == 1) {
                getTvAction().setVisibility(View.VISIBLE);
                NoNullUtils.setVisible(getLayoutTitle49(), false);
                NoNullUtils.setVisible(getBtnZhankai(), false);
            } else {
                getTvAction().setVisibility(View.GONE);
                // The flag is read from the bean, not the holder, so a card keeps its expanded
                // state after scrolling and recycling.
                if (o.isCstIsExpand()) {
                    NoNullUtils.setVisible(getLayoutTitle49(), true);
                    NoNullUtils.setVisible(getBtnZhankai(), false);
                } else {
                    NoNullUtils.setVisible(getLayoutTitle49(), false);
                    NoNullUtils.setVisible(getBtnZhankai(), true);
                }
            }


            // Attached in both modes, but the action view can only be tapped when type is 1,
            // because it is GONE otherwise.
            NoNullUtils.setOnClickListener(getTvAction(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCustomClickListener != null) {
                        onCustomClickListener.onActionClick(o);
                    }
                }
            });


            NoNullUtils.setOnClickListener(getBtnZhankai(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    o.setCstIsExpand(true);
                    // getAdapterPosition gives the row's current position at click time, not the
                    // position bindData received, so the correct item is refreshed even if rows
                    // moved since binding. The rebind then swaps which of the block and btnZhankai
                    // is visible.
                    notifyItemChanged(getAdapterPosition());
                }
            });

            NoNullUtils.setOnClickListener(getLayoutTitle1(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty order id makes the tap do nothing: no copy and no toast.
                    if (!NoNullUtils.isEmpty(o.getOrderId())) {
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("orderCode", o.getOrderId());
                        cm.setPrimaryClip(mClipData);
                        AlyToast.show("订单号已经复制到剪贴板");

                    }
                }
            });

            NoNullUtils.setOnClickListener(getTvTitle2(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NoNullUtils.isEmpty(o.getConsigneeTelEncryption())) {
                        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        // The clipboard receives the decrypted number, not the plain
                        // getConsigneeTel value shown on screen.
                        ClipData mClipData = ClipData.newPlainText("tel", AES128Utils.decrypt(o.getConsigneeTelEncryption()));
                        cm.setPrimaryClip(mClipData);
                        AlyToast.show("手机号已经复制到剪贴板");
                    }
                }
            });

            NoNullUtils.setOnClickListener(getTvTitle2Call(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The emptiness check runs again at click time, although bindData already
                    // hides this button when the encrypted value is empty.
                    if (!NoNullUtils.isEmpty(o.getConsigneeTelEncryption()))
                        RunTimePermissionUtils.onCall((Activity) context, AES128Utils.decrypt(o.getConsigneeTelEncryption()));
                }
            });


            NoNullUtils.setOnClickListener(getBtnShouqi(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This undoes btnZhankai: the flag is cleared, and the refreshed row hides the
                    // block and shows btnZhankai again.
                    o.setCstIsExpand(false);
                    notifyItemChanged(getAdapterPosition());
                }
            });


            // The log line has no visibility logic here. It forwards to the listener in every
            // mode.
            NoNullUtils.setOnClickListener(getTvDeliverLog(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCustomClickListener != null) {
                        onCustomClickListener.onLogClick(o);
                    }

                }
            });
        }
    }

    /**
     * Package-private and null until setOnCustomClickListener is called. Every holder listener
     * checks for null, so taps made before registration are ignored rather than failing.
     */
    OnCustomClickListener onCustomClickListener;

    public void setOnCustomClickListener(OnCustomClickListener onCustomClickListener) {
        this.onCustomClickListener = onCustomClickListener;
    }

    /**
     * Callbacks receive the bound bean itself, so a handler sees the same object whose cstIsExpand
     * flag the adapter changes.
     */
    public interface OnCustomClickListener {
        void onLogClick(ManageOrderBean o);

        void onActionClick(ManageOrderBean o);
    }
}
