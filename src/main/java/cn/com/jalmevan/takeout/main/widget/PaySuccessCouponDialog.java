/*
 * After an order is paid, fetches the coupons tied to that order id and lists them in a centered
 * dialog whose button closes it and opens the preferential screen. The constructor stores the
 * order id, builds the view, adapter and window, then starts the request. The constructor never
 * shows the dialog. Only the success callback shows it, and only when the returned list is
 * non-empty. When more than two coupons arrive, the list gets a fixed height and the spacer below
 * it is hidden.
 */
package cn.com.jalmevan.takeout.main.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.main.bean.SuccessCouponBean;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;

import java.util.List;

/**
 * 支付成功的优惠券兑换弹框
 */
public class PaySuccessCouponDialog extends Dialog {

    /**
     * Assigned in initView before load runs, so the success callback normally finds it set.
     */
    private CommonAdapter commonAdapter;
    private RecyclerView redPacketRV;
    private Space space;
    private String orderId;

    public PaySuccessCouponDialog(final Context context, String orderId) {
        super(context);
        // Must be stored before initView, because initView ends by calling load, which reads
        // orderId to build the request.
        this.orderId = orderId;
        initView(context);
    }

    private void initView(final Context context) {
        // Inflated with no parent; setContentView below attaches it to the dialog window.
        View view = LayoutInflater.from(context).inflate(R.layout.takeout_dialog_pay_success_coupon, null);

        redPacketRV = view.findViewById(R.id.redPacketRV);
        space = view.findViewById(R.id.space);

        redPacketRV.setLayoutManager(new LinearLayoutManager(context));
        // Starts with no data; rows appear only after setDatas in the success callback.
        redPacketRV.setAdapter(commonAdapter = new CommonAdapter<SuccessCouponBean>(context, R.layout.takeout_dialog_item_success_coupon, null) {
            @Override
            public void convert(ViewHolder holder, SuccessCouponBean couponListEntity) {
                holder.getItemView().setBackgroundResource(R.color.transparent);

                // The divider shows only above the first row, at adapter position 0.
                holder.setVisible(R.id.top_divider, holder.getAdapterPosition()==0);
                // For any coupon type other than 5, isDiscount picks the price style. "1" shows
                // the amount as a discount ("8" becomes "8折", "0" becomes "全免") with no currency
                // label. "0" shows the plain amount with the currency label. Any other value hides
                // both.
                if (couponListEntity.getCouponType() != 5) {
                    if ("1".equals(couponListEntity.getIsDiscount())) {
                        if ("0".equals(couponListEntity.getAmount())) {
                            holder.setText(R.id.tvCouponPrice, "全免");
                        } else {
                            holder.setText(R.id.tvCouponPrice, couponListEntity.getAmount() + "折");
                        }
                        holder.setVisible(R.id.tv_coupon_rmb, false);
                        holder.setVisible(R.id.tvCouponPrice, true);
                        holder.setImageResource(R.id.iv_type, R.drawable.img_success_coupon_zhe);
                    } else if ("0".equals(couponListEntity.getIsDiscount())) {
                        holder.setText(R.id.tvCouponPrice, couponListEntity.getAmount());
                        holder.setVisible(R.id.tv_coupon_rmb, true);
                        holder.setVisible(R.id.tvCouponPrice, true);
                        holder.setImageResource(R.id.iv_type, R.drawable.img_success_coupon_jian);
                    }else {
                        // Invisible rather than gone, so the row keeps its layout space.
                        holder.setInvisible(R.id.tv_coupon_rmb);
                        holder.setInvisible(R.id.tvCouponPrice);
                        holder.setImageResource(R.id.iv_type, R.drawable.img_success_coupon_jian);
                    }
                } else {
                    // Type 5 hides the price whatever isDiscount holds.
                    holder.setInvisible(R.id.tv_coupon_rmb);
                    holder.setInvisible(R.id.tvCouponPrice);
                    holder.setImageResource(R.id.iv_type, R.drawable.img_success_coupon_jian);
                }
                holder.setText(R.id.titleTV, couponListEntity.getName());
                holder.setText(R.id.dayTV, "有效期至 " + couponListEntity.getFinishedAt());
            }
        });

        NoNullUtils.setOnClickListener(view.findViewById(R.id.toUseTV), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The context passed to the constructor must be an Activity, or this cast throws.
                JumpUtils.toPreferentialActivity((Activity) context, 1);
            }
        });

        // requestFeature has to come before setContentView, because Android rejects window
        // features once content has been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        //设置背景色
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setGravity(Gravity.CENTER);

        setContentView(view);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Wrap the window height so the dialog sizes to its content.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        // Called last so every view and the adapter exist before the callback can touch them.
        load();
    }

    private void load() {
        RequestParem popRedPacket = TakeoutRequestParamUtils.getPaySuccessCouponToast(orderId);

        IonNetInterface.get().doRequest(popRedPacket,
                new RequestListner<SuccessCouponBean>(SuccessCouponBean.class) {


                    @Override
                    public boolean onSuccess(List<SuccessCouponBean> couponList) throws Exception {
                        // With a null list, the response goes straight to the superclass. Nothing
                        // is shown and the adapter keeps its data.
                        if (commonAdapter == null || couponList == null) {
                            return super.onSuccess(couponList);
                        }

                        if (commonAdapter != null && couponList != null) {
                            // An empty result only dismisses, so the dialog never appears. Any
                            // coupons make it show.
                            if (couponList.isEmpty()) {
                                dismiss();
                            } else {
                                show();
                            }

                            // Example: with 3 coupons, the list is fixed to the q575 height so it
                            // scrolls, and the spacer is removed. With 2 or fewer, the spacer
                            // stays visible and the list keeps its current layout params.
                            if (couponList.size() > 2) {
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        DisplayUtils.getQToPx(R.dimen.q575)
                                );
                                redPacketRV.setLayoutParams(layoutParams);

                                space.setVisibility(View.GONE);
                            } else {
                                space.setVisibility(View.VISIBLE);
                            }
                        }

                        // Runs for empty lists too, which clears any earlier rows.
                        commonAdapter.setDatas(couponList);

                        return super.onSuccess(couponList);
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                    }
                });
    }

}
