/*
 * Shows one coupon package as a dialog anchored to the bottom of the screen and lets the user buy
 * it or follow a "去查看" link. newInstance puts the bean into the arguments, onCreate reads it back
 * into mData, onStart lays out the window, and onCreateView fills every view from mData. The link
 * passes the bean to an optional OnToSeeClickListener and closes the dialog. The buy button sends
 * a create-order request; status 0 in the reply opens the pay screen and closes the dialog.
 */
package cn.com.jalmevan.usercenter.coupon;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.main.bean.TakeOutCreateBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.usercenter.coupon.model.CouponPackageBean;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

public class MyCouponPackageOptionFragment extends DialogFragment {
    private TextView tvCouponType;
    private TextView tvCouponMenkan;
    private TextView tvCouponPrice;
    private TextView tvCouponNum;
    private TextView tvCouponName;
    private TextView tvCouponDesc;
    private TextView tvCouponDay;
    private TextView tvCouponShopDesc;
    private TextView tvCouponIntro;
    private TextView tvBuy;

    /**
     * Set only in onCreate, from the arguments. It stays null when there are no arguments or the
     * key is absent; then onCreateView leaves every view unfilled and the buy button gets no click
     * listener.
     */
    private CouponPackageBean mData;

    /**
     * The bean is stored under "key-bean", the same key onCreate reads, so a fragment the
     * framework rebuilds from its arguments gets it back; putSerializable requires the bean to be
     * Serializable.
     */
    public static MyCouponPackageOptionFragment newInstance(CouponPackageBean data) {
        MyCouponPackageOptionFragment dialog = new MyCouponPackageOptionFragment();
        Bundle args = new Bundle();
        args.putSerializable("key-bean", data);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mData = (CouponPackageBean) bundle.getSerializable("key-bean");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is non-null here because the dialog has already been created. Bottom gravity
        // with MATCH_PARENT width makes the dialog span the bottom edge, and the fully transparent
        // background lets the layout's own shape show.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features have to be requested before the dialog's content view is set, and that
        // happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.takeout_fragment_coupon_package_options, container, false);
        tvCouponType = view.findViewById(R.id.tvCouponType);
        tvCouponMenkan = view.findViewById(R.id.tvCouponMenkan);
        tvCouponPrice = view.findViewById(R.id.tvCouponPrice);
        tvCouponNum = view.findViewById(R.id.tvCouponNum);
        tvCouponName = view.findViewById(R.id.tvCouponName);
        tvCouponDesc = view.findViewById(R.id.tvCouponDesc);
        tvCouponDay = view.findViewById(R.id.tvCouponDay);
        tvCouponShopDesc = view.findViewById(R.id.tvCouponShopDesc);
        tvCouponIntro = view.findViewById(R.id.tvCouponIntro);
        tvBuy = view.findViewById(R.id.tvBuy);

        if (mData != null) {
            int type = mData.getPackageType();
            // Package type 0 and type 1 map to fixed labels; any other value gets an empty label.
            switch (type) {
                case 0:
                    NoNullUtils.setText(tvCouponType, "基础包");
                    break;
                case 1:
                    NoNullUtils.setText(tvCouponType, "加量包");
                    break;
                default:
                    NoNullUtils.setText(tvCouponType, "");
                    break;
            }
            NoNullUtils.setText(tvCouponType,mData.getPackageCouponTitle());
            NoNullUtils.setText(tvCouponMenkan, mData.getPackageCouponDesc());
            //price num
            NoNullUtils.setText(tvCouponPrice, mData.getPackageUnitPrice());
            NoNullUtils.setText(tvCouponNum, mData.getPackageUnitNum());

            NoNullUtils.setText(tvCouponName, mData.getPackageName());
            NoNullUtils.setText(tvCouponDesc, "有效期至：" + mData.getPackageSendTime());
            NoNullUtils.setText(tvCouponDay, "剩余" + mData.getPackageTtl() + "天");

            //shopDesc
            SpannableString ss = new SpannableString(mData.getPackageShopDesc() + " 去查看");
            int start = mData.getPackageShopDesc().length() + 1;
            ss.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The bean goes to the listener only when one is registered, but the dialog
                    // closes either way.
                    if (mData != null) {
                        if (onToSeeClickListener != null) {
                            onToSeeClickListener.onToSeeClick(mData);
                        }
                        dismiss();
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Draws the link in a fixed blue without the default underline.
                    ds.setColor(Color.parseColor("#5CB9FF"));
                    ds.setUnderlineText(false);//去掉下划线
                }
            }, start, start + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvCouponShopDesc.setText(ss);
            // Without LinkMovementMethod, a ClickableSpan in a TextView gets no tap events.
            tvCouponShopDesc.setMovementMethod(LinkMovementMethod.getInstance());

            NoNullUtils.setText(tvCouponIntro, mData.getPackageRule());

            // The button shows the selling price after a yuan sign. Status 1 gets the yellow style
            // and any other status the gray one; the click listener is attached in both cases, so
            // the status only changes how the button looks.
            NoNullUtils.setText(tvBuy, "￥" + mData.getPackageSellingPrice() + "立即支付");
            if (mData.getPackageStatus() == 1) {
                NoNullUtils.setBackground(tvBuy, R.drawable.shape_bg_yellow_fed400_gradient_radius_8dp);
                NoNullUtils.setTextColor(tvBuy, Color.parseColor("#333333"));
            } else {
                NoNullUtils.setBackground(tvBuy, R.drawable.shape_bg_gray_cccccc_gradient_radius_8dp);
                NoNullUtils.setTextColor(tvBuy, Color.parseColor("#666666"));
            }
            NoNullUtils.setOnClickListener(tvBuy, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestCreatePackageOrder();
                }
            });
        }

        return view;
    }

    /**
     * 流量包支付
     */
    private void requestCreatePackageOrder() {
        // Sends the package id, selling price, name and type. mData is non-null here because this
        // method is only reached through the buy-button listener, which is attached inside the
        // mData != null branch.
        RequestParem param = TakeoutRequestParamUtils.getTakeoutCreatePackageOrder(
                mData.getPackageId(),
                mData.getPackageSellingPrice(),
                mData.getPackageName(),
                mData.getPackageType()
        );
        IonNetInterface.get().doRequest(param, new RequestListner<TakeOutCreateBean>(this, TakeOutCreateBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                // The button stays disabled while the request runs, so repeated taps cannot send
                // duplicate orders; onEnd enables it again.
                tvBuy.setEnabled(false);
            }

            @Override
            public boolean onSuccess(TakeOutCreateBean takeOutCreateBean) throws Exception {
                // Status 0 means the order was created: the pay screen opens with the new order id
                // and the dialog closes. Any other status leaves the dialog open and shows the
                // server's message.
                if (takeOutCreateBean.getStatus() == 0) {
                    TakeoutJumpUtils.toTakeoutPayFragment(getActivity(), takeOutCreateBean.getOrderId(), false, 1);
                    dismiss();
                } else {
                    AlyToast.show(takeOutCreateBean.getMessage());
                }
                return super.onSuccess(takeOutCreateBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Runs after success or failure alike, so the button is always enabled again. Only
                // a failed request shows a toast here.
                tvBuy.setEnabled(true);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    /**
     * Optional. When it is null, tapping the link only closes the dialog.
     */
    private OnToSeeClickListener onToSeeClickListener;

    public void setOnToSeeClickListener(OnToSeeClickListener onToSeeClickListener) {
        this.onToSeeClickListener = onToSeeClickListener;
    }

    public interface OnToSeeClickListener {
        void onToSeeClick(CouponPackageBean couponPackageBean);
    }
}
