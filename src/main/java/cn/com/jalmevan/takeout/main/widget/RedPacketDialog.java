/*
 * Fetches the current red-packet promotion, which takes no arguments, and when it holds coupons
 * shows a centered dialog with a title string and the coupon list. Exposure and click events are
 * logged with the school id. Construction inflates the view, wires the adapter and the use button,
 * sets up the window and starts the request. Showing happens only inside the success callback.
 * load is public, so it can be called again to refetch, and each non-empty result replaces the
 * listed coupons.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.main.bean.RedPacketBean;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;

import java.util.List;

/**
 * 优惠券兑换弹框
 */
public class RedPacketDialog extends Dialog {

    private CommonAdapter commonAdapter;
    private RecyclerView redPacketRV;
    private TextView titleTV;
    private String orderId;

    public RedPacketDialog(final Context context) {
        super(context);
        orderId = orderId;
        // initView also triggers the first load, so creating the dialog is enough to start the
        // request.
        initView(context);
    }

    private void initView(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.takeout_dialog_redpackage_index, null);

        redPacketRV = view.findViewById(R.id.redPacketRV);
        titleTV = view.findViewById(R.id.tvTitle);

        redPacketRV.setLayoutManager(new LinearLayoutManager(context));
        // The adapter starts empty; load fills it through setDatas.
        redPacketRV.setAdapter(commonAdapter = new CommonAdapter<RedPacketBean.CouponListEntity>(context, R.layout.takeout_dialog_item_success_coupon1,
                null) {
            @Override
            public void convert(ViewHolder holder, RedPacketBean.CouponListEntity couponListEntity) {
                holder.getItemView().setBackgroundResource(R.color.transparent);

                // Here the divider shows on every row except the first one at position 0.
                holder.setVisible(R.id.top_divider, holder.getAdapterPosition() != 0);

                // The null check comes first because the switch below converts the type with
                // Integer.valueOf, which cannot take null.
                if (couponListEntity.getCouponType() == null) {
                    holder.setInvisible(R.id.tv_coupon_rmb );
                    holder.setInvisible(R.id.tvCouponPrice);
                    holder.setImageResource(R.id.iv_type, R.drawable.img_success_coupon_jian1);
                } else {
                    // Type 1 shows the plain amount with the currency label. Type 2 shows a
                    // discount ("7" becomes "7折", "0" becomes "全免") without the label. Any other
                    // type hides the price and falls back to the first icon.
                    switch (Integer.valueOf(couponListEntity.getCouponType())) {
                        case 1:
                            holder.setText(R.id.tvCouponPrice, couponListEntity.getAmount());
                            holder.setVisible(R.id.tv_coupon_rmb, true);
                            holder.setVisible(R.id.tvCouponPrice, true);
                            holder.setImageResource(R.id.iv_type, R.drawable.img_success_coupon_jian1);
                            break;
                        case 2:
                            if ("0".equals(couponListEntity.getAmount())) {
                                holder.setText(R.id.tvCouponPrice, "全免");
                            } else {
                                holder.setText(R.id.tvCouponPrice, couponListEntity.getAmount() + "折");
                            }
                            holder.setVisible(R.id.tv_coupon_rmb, false);
                            holder.setVisible(R.id.tvCouponPrice, true);
                            holder.setImageResource(R.id.iv_type, R.drawable.img_success_coupon_zhe1);
                            break;
                        default:
                            holder.setInvisible(R.id.tv_coupon_rmb);
                            holder.setInvisible(R.id.tvCouponPrice);
                            holder.setImageResource(R.id.iv_type, R.drawable.img_success_coupon_jian1);

                    }
                }
                holder.setText(R.id.titleTV, couponListEntity.getCouponName());
                holder.setText(R.id.dayTV, "有效期至 " + couponListEntity.getCouponEndTime());
            }
        });

        // The event is logged before dismissing and jumping, and the context must be an Activity
        // for the cast below.
        NoNullUtils.setOnClickListener(view.findViewById(R.id.toUseTV), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InvokeOutputUtils.onEvent("click_popbonus_index", null, Constant.schoolId);
                dismiss();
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
        // Wrap the window height so the dialog follows the list height set in load.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        // Called last so the title view, list and adapter exist before the callback uses them.
        load();
    }

    public void load() {
        RequestParem popRedPacket = TakeoutRequestParamUtils.getPopRedPacket();

        IonNetInterface.get().doRequest(popRedPacket,
                new RequestListner<RedPacketBean>(RedPacketBean.class) {

                    @Override
                    public boolean onSuccess(RedPacketBean redPacketBean) throws Exception {
                        // The title text and custom font are applied on every success, before the
                        // list is checked, so they update even when no coupons come back.
                        NoNullUtils.setText(titleTV, redPacketBean.getRedPacketStr());
                        NoNullUtils.setTypefaceCustom(titleTV, "Alimama_ShuHeiTi_Bold.ttf");

                        // If the adapter were missing, the response goes straight to the
                        // superclass and the list is left alone.
                        if (commonAdapter == null) {
                            return super.onSuccess(redPacketBean);
                        }

                        // A null list skips both showing and data changes, leaving any earlier
                        // rows in place.
                        List<RedPacketBean.CouponListEntity> list = redPacketBean.getList();

                        if (commonAdapter != null && list != null) {
                            if (list.isEmpty()) {
                                // Dismiss is reached only when the dialog is not showing, so a
                                // dialog already shown by an earlier load stays up with its
                                // previous rows.
                                if (!isShowing()) {
                                    dismiss();
                                }
                            } else {
                                show();
                                // The exposure event is logged once per non-empty response, right
                                // after show.
                                InvokeOutputUtils.onEvent("asa_popbonus_index", null, Constant.schoolId);
                                // The list height is chosen from the coupon count. More than 2
                                // uses q616, so 5 coupons get that fixed height and scroll.
                                // Exactly 2 uses q408, and exactly 1 uses q200.
                                if (list.size() > 2) {
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            DisplayUtils.getQToPx(R.dimen.q616)
                                    );
                                    redPacketRV.setLayoutParams(layoutParams);
                                } else if (list.size() == 2) {
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            DisplayUtils.getQToPx(R.dimen.q408)
                                    );
                                    redPacketRV.setLayoutParams(layoutParams);
                                } else if (list.size() == 1) {
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            DisplayUtils.getQToPx(R.dimen.q200)
                                    );
                                    redPacketRV.setLayoutParams(layoutParams);
                                } else {
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT
                                    );
                                    redPacketRV.setLayoutParams(layoutParams);
                                }

                                // Data is set after the height is chosen and only for non-empty
                                // lists, so an empty response never clears rows already displayed.
                                commonAdapter.setDatas(list);
                            }
                        }

                        // Whatever branch ran, the superclass result for this response is
                        // returned.
                        return super.onSuccess(redPacketBean);
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                    }
                });
    }

}
