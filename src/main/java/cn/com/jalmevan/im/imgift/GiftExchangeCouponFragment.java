/*
 * Exchanges a gift for coupons. initView reads the gift id and the maximum count from the
 * arguments, caps the quantity selector at that count and asks GiftOrderPresenter to precheck the
 * gift. precheckGiftSuccess then fills in the price, title, description and date. The exchange
 * button sends the chosen count to the server and shows a wait dialog while the request runs. On
 * success it offers a dialog whose two choices both mark the host activity RESULT_OK and close
 * this fragment.
 */
package cn.com.jalmevan.im.imgift;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.imgift.model.GiftCreateOrderBean;
import cn.com.jalmevan.im.imgift.model.PreOrderBean;
import cn.com.jalmevan.im.imgift.vp.GiftOrderPresenter;
import cn.com.jalmevan.im.imgift.vp.IGiftOrderConstract;
import cn.com.jalmevan.im.imwidget.GiftSelectButton;
import cn.com.jalmevan.im.imwidget.gift.ImGiftRQUtils;
import cn.com.jalmevan.model.PreviewBuyOrder;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class GiftExchangeCouponFragment extends BaseFragment implements IGiftOrderConstract.IView {
    private TextView tvPrice;
    private TextView tvTitle;
    private TextView tvDesc;
    private TextView tvTime;
    private TextView tvSchool;

    private GiftSelectButton addButtoon;
    private TextView tvMaxNum;
    private TextView tvBigExchange;

    private String mGiftId;
    /**
     * The count arrives as a string and is used as the selector limit and, unchanged, in the
     * precheck request.
     */
    private String mGiftNum;


    private PreOrderBean mPreOrderBean;

    private GiftOrderPresenter mGiftOrderPresenter;

    @Override
    public void initToolBar() {
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
        setCenter("兑换礼物");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gift_exchange_coupon;
    }

    @Override
    protected String getPageName() {
        return "服务-兑换优惠券";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mGiftId = getArguments().getString("key-id");
            // "key-string" must hold a decimal integer: it is parsed below for the selector limit,
            // and Integer.parseInt throws NumberFormatException on null or non-numeric text.
            mGiftNum = getArguments().getString("key-string");
        }
        tvPrice = findViewById(R.id.tvPrice);
        tvTitle = findViewById(R.id.tvTitle);
        tvDesc = findViewById(R.id.tvDesc);
        tvTime = findViewById(R.id.tvTime);
        tvSchool = findViewById(R.id.tvSchool);
        tvSchool.setText(Constant.schoolName);

        addButtoon = findViewById(R.id.addButtoon);
        addButtoon.setMax(Integer.parseInt(mGiftNum));
        tvMaxNum = findViewById(R.id.tvMaxNum);
        tvMaxNum.setText("你最多可以兑换" + mGiftNum + "个");
        tvBigExchange = findViewById(R.id.tvBigExchange);
        tvBigExchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A count of zero is rejected locally, so no exchange request is sent until the
                // user picks at least one.
                if (addButtoon.getBuyCount() == 0) {
                    AlyToast.show("请选择兑换数量~");
                    return;
                }

                // The chosen count is sent as its decimal string, so 3 becomes "3".
                NetInterfaceFactory.getNetInterface().doRequest(ImGiftRQUtils.getExchangeGift(mGiftId, addButtoon.getBuyCount() + ""),
                        new RequestListner<Object>("tag", Object.class) {
                            @Override
                            public void onStart() {
                                // The wait dialog opens before the request starts and is closed in
                                // onEnd, which runs for both success and failure.
                                showWaitDialog("加载中");
                                super.onStart();
                            }

                            @Override
                            public boolean onSuccess(Object result) throws Exception {
                                return super.onSuccess(result);

                            }

                            @Override
                            public void onEnd(ResultMessage resultMessage) {
                                super.onEnd(resultMessage);
                                dismissWaitDialog();
                                if (!resultMessage.isSuccess()) {
                                    AlyToast.show(resultMessage.getMessage());
                                } else {
                                    AlyToast.show("兑换成功");
                                    DialogUtil.showAppHintDialog(mActivity, "前往查看", "取消",
                                            "兑换成功", "优惠券已放入您的礼券包-优惠券内",
                                            new DialogUtil.OnDialogCallBackListener() {

                                                @Override
                                                public void clickSure(Object param) {
                                                    // The host activity gets RESULT_OK before this
                                                    // fragment finishes, and this choice also opens the
                                                    // preferential screen with argument 1.
                                                    mActivity.setResult(Activity.RESULT_OK);
                                                    finishFragment();

                                                    JumpUtils.toPreferentialActivity(mActivity, 1);
                                                }

                                                @Override
                                                public void cancel() {
                                                    // Cancelling still reports RESULT_OK, because the
                                                    // exchange has already succeeded.
                                                    mActivity.setResult(Activity.RESULT_OK);
                                                    finishFragment();
                                                }
                                            });
                                }
                            }
                        });
            }
        });

        mGiftOrderPresenter = new GiftOrderPresenter(this);
        // The presenter is created with this fragment as its view, so its result comes back
        // through precheckGiftSuccess or the other IView callbacks; note the argument order, count
        // first and then id.
        mGiftOrderPresenter.precheckGift(mGiftNum, mGiftId);
    }

    @Override
    public void precheckGiftSuccess(PreOrderBean preOrderBean) {
        mPreOrderBean = preOrderBean;
        PreOrderBean.GiftDetailEntity giftDetail = preOrderBean.getGiftDetail();
        // When gift details are missing, none of the four text views is updated.
        if (giftDetail != null) {
            // The price is treated as hundredths: it is divided by 100 to two decimals with
            // HALF_UP, so 1999 shows as ¥19.99 and 5 as ¥0.05.
            BigDecimal bigDecimal = new BigDecimal(giftDetail.getPrice());
            BigDecimal bigDecimal1 = bigDecimal.divide(new BigDecimal(100), 2, RoundingMode.HALF_UP);
            setTextView(tvPrice,"¥"+bigDecimal1);
            setTextView(tvTitle,giftDetail.getName());
            setTextView(tvDesc,giftDetail.getDescription());
            setTextView(tvTime,"有效期至："+giftDetail.getCreatedAt());
        }
    }

    @Override
    public void checkError(int errorCode) {

    }

    @Override
    public void createGiftSuccess(GiftCreateOrderBean createOrderBean) {

    }

    @Override
    public void previewGiftSuccess(PreviewBuyOrder previewBuyOrder) {

    }
}
