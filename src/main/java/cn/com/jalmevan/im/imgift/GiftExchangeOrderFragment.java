/*
 * Lets the user redeem a held gift as a delivered goods order and pay any service fee for it.
 * initView reads the GiftBean from the "key-bean" argument and starts two requests: a precheck
 * with the full held count and a default-address lookup. A precheck success fills the product
 * card, and a failure makes checkError swap the bottom bar for an empty-state panel. The exchange
 * button checks the count, the address and the school, sets isExchange and runs the precheck again
 * with the chosen count, so the next success goes on to previewGift. previewGiftSuccess then
 * creates the order directly or opens payment, and onHandlePayMsg finishes by opening the order
 * details.
 */
package cn.com.jalmevan.im.imgift;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.address.helper.AddressDefaultHelper;
import cn.com.jalmevan.address.viewinterface.IAddressDefaultView;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.im.imchat.vp.rebuild.IImChatContacts;
import cn.com.jalmevan.im.imchat.vp.rebuild.ImGiftPresentor;
import cn.com.jalmevan.im.imgift.model.GiftBean;
import cn.com.jalmevan.im.imgift.model.GiftCreateOrderBean;
import cn.com.jalmevan.im.imgift.model.PreOrderBean;
import cn.com.jalmevan.im.imgift.pay.GiftExchangePayPresentor;
import cn.com.jalmevan.im.imgift.pay.IGiftPayContancts;
import cn.com.jalmevan.im.imgift.vp.GiftOrderPresenter;
import cn.com.jalmevan.im.imgift.vp.IGiftOrderConstract;
import cn.com.jalmevan.im.imwidget.GiftSelectButton;
import cn.com.jalmevan.model.PreviewBuyOrder;
import cn.com.jalmevan.model.address.Address;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.jalmevan.widget.wheel.PickTimeDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class GiftExchangeOrderFragment extends BaseFragment implements IGiftOrderConstract.IView, IAddressDefaultView, View.OnClickListener, IGiftPayContancts.IGiftPayView, IImChatContacts.IImGiftView {
    private TextView tvBigExchange;
    private TextView tvPrice;
    private TextView tvName;
    private ImageView imgProduct;
    private FrameLayout mFrameContent;
    private TextView tvContent;
    private TextView tvProductName;
    private LinearLayout mLladdress;
    private TextView tvSchool;
    private TextView tvPhone;
    private TextView tvAddress;
    private TextView tvDeliverWay;
    private RelativeLayout mRlAddress;
    private LinearLayout mLlAddressEmpty;
    private TextView tvModify;


    /**
     * Read from the arguments in initView, which then calls getHaveNum on it without a null check,
     * so the fragment must be given this argument.
     */
    private GiftBean giftBean;
    private PickTimeDialog pickTimeDialog;
    /**
     * Starts as delivery id 1, the first option setDeliverWay offers. It is replaced by the
     * picker's choice, and its id is passed to the pay presenter at preview time.
     */
    private PreviewBuyOrder.DeliverWay deliverWay = new PreviewBuyOrder.DeliverWay();
    private GiftSelectButton addButtoon;
    private TextView tvMaxNum;
    private EditText etRemark;
    private LinearLayout layoutEmpty;
    private TextView tvError;
    private TextView tvLook;
    private TextView tvSend;
    private RelativeLayout bottom;
    /**
     * Overwritten by each precheck success; its user gift list feeds both previewGift and the pay
     * presenter.
     */
    private PreOrderBean mPreOrderBean;
    private GiftOrderPresenter mGiftOrderPresenter;
    private AddressDefaultHelper<GiftExchangeOrderFragment> addressDefaultHelper;
    /**
     * Set from the default address or from the address picker, and null when none is chosen; the
     * exchange button refuses to proceed while it is null.
     */
    private Address address;
    /**
     * False for the first precheck, so its success only fills the product card. The exchange
     * button sets it to true and it stays true, so every later precheck success also calls
     * previewGift.
     */
    private boolean isExchange = false;
    /**
     * Created only in previewGiftSuccess. getRequestParem and onHandlePayMsg read its
     * created-order bean, so they depend on a preview having already run.
     */
    private GiftExchangePayPresentor giftExchangePayPresentor;
    private ImGiftPresentor imGiftPresentor;

    @Override
    protected String getPageName() {
        return "服务-兑换礼物";
    }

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

        return R.layout.gift_exchange_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            giftBean = getArguments().getParcelable("key-bean");
        }

        mFrameContent = findViewById(R.id.frame_content);
        tvBigExchange = findViewById(R.id.tvBigExchange);
        imgProduct = findViewById(R.id.imgProduct);
        tvPrice = findViewById(R.id.tvPrice);
        tvContent = findViewById(R.id.tvContent);
        tvProductName = findViewById(R.id.tvProductName);
        tvName = findViewById(R.id.tvNameDesc);
        tvPhone = findViewById(R.id.tvPhoneDesc);
        tvAddress = findViewById(R.id.tvAddressDesc);
        mLladdress = findViewById(R.id.ll_address);
        mLladdress.setOnClickListener(this);
        tvSchool = findViewById(R.id.tvSchool);
        tvSchool.setText(Constant.schoolName);
        tvDeliverWay = findViewById(R.id.tvDeliverWay);
        tvDeliverWay.setOnClickListener(this);
        tvBigExchange.setOnClickListener(this);
        mRlAddress = findViewById(R.id.rl_address);
        mLlAddressEmpty = findViewById(R.id.ll_address_empty);
        mLlAddressEmpty.setOnClickListener(this);
        tvModify = findViewById(R.id.tvModify);
        tvModify.setOnClickListener(this);
        addButtoon = findViewById(R.id.addButtoon);
        // The quantity stepper is capped at the number of this gift the user holds.
        addButtoon.setMax(giftBean.getHaveNum());
        tvMaxNum = findViewById(R.id.tvMaxNum);

        tvMaxNum.setText("你最多可以兑换" + giftBean.getHaveNum() + "个");
        // Matches the first entry that setDeliverWay offers, so the default shown and the default
        // sent agree before the picker is ever opened.
        deliverWay.setDeliverId(1);
        deliverWay.setDeliverName("极速29分钟送到手");

        etRemark = findViewById(R.id.etRemark);
        layoutEmpty = findViewById(R.id.layout_empty);
        tvError = findViewById(R.id.tvError);
        tvLook = findViewById(R.id.tvLook);

        tvSend = findViewById(R.id.tvSend);
        tvSend.setOnClickListener(this);
        bottom = findViewById(R.id.bottom);


        mGiftOrderPresenter = new GiftOrderPresenter(this);
        addressDefaultHelper = new AddressDefaultHelper<>(this);
        imGiftPresentor = new ImGiftPresentor(this);
        // The first precheck asks for the full held count; with isExchange still false it only
        // loads the product details.
        mGiftOrderPresenter.precheckGift(giftBean.getHaveNum() + "", giftBean.getGiftId());
        addressDefaultHelper.requestDefaultAddress();
    }

    @Override
    public void precheckGiftSuccess(PreOrderBean preOrderBean) {

        layoutEmpty.setVisibility(View.GONE);
        bottom.setVisibility(View.VISIBLE);
        mPreOrderBean = preOrderBean;
        PreOrderBean.GoodDetailEntity goodsDetail = preOrderBean.getGoodsDetail();
        if (goodsDetail != null) {
            LoadImgUtils.loadImage(imgProduct, goodsDetail.getCover());
            // The price is divided by 100 and rounded half up to two places, so 1999 is shown as
            // "¥19.99".
            BigDecimal price = new BigDecimal(goodsDetail.getPrice()).divide(new BigDecimal(100),2, RoundingMode.HALF_UP);
            setTextView(tvPrice, "¥" + price);
            tvContent.setText(goodsDetail.getDescription());
            tvProductName.setText(goodsDetail.getName());
        }

        if (isExchange) {
            mGiftOrderPresenter.previewGift(mPreOrderBean);
        }

    }

    @Override
    public void previewGiftSuccess(final PreviewBuyOrder previewBuyOrder) {


        // Takes a snapshot of the address, delivery id, gift list and remark as they are now;
        // edits made after the preview do not reach this payment presenter.
        giftExchangePayPresentor = new GiftExchangePayPresentor(this, previewBuyOrder.getPreviewToken(), address, deliverWay.getDeliverId(), mPreOrderBean.getUserGiftList(), etRemark.getText().toString());
        BigDecimal bigDecimal;
        // The fee is the ship amount, minus the ship discount unless noShipDiscount is set. For
        // example, 5 minus 5 is 0 and skips payment, while 5 minus 2 is 3 and shows the dialog
        // with "¥3".
        if (previewBuyOrder.isNoShipDiscount()) {
            bigDecimal = new BigDecimal(previewBuyOrder.getShipAmount());
        } else {
            bigDecimal = new BigDecimal(previewBuyOrder.getShipAmount()).subtract(new BigDecimal(previewBuyOrder.getShipDiscount()));
        }
        // compareTo ignores scale, so a result such as 0.00 still counts as zero, which equals
        // would not do.
        if (bigDecimal.compareTo(BigDecimal.ZERO) == 0) {
            giftExchangePayPresentor.createGift(5);
        } else {
            DialogUtil.showAppHintDialog(mActivity, "前往支付", "取消", "本次兑换需要支付服务费", "¥" + bigDecimal + "\n确定兑换么？", new DialogUtil.OnDialogCallBackListener() {
                @Override
                public void cancel() {

                }

                @Override
                public void clickSure(Object obj) {
                    // Confirming opens the payment dialog for the settle amount; cancel does
                    // nothing, and the user stays on the page.
                    giftExchangePayPresentor.onShowPayDialog(previewBuyOrder.getSettleAmount());
                }
            });
        }

    }

    @Override
    public void createGiftSuccess(GiftCreateOrderBean giftCreateOrderBean) {
        // Reached on the zero-fee path and opens the new order's details by its id.
        JumpUtils.toOrderDetailsActivity(mActivity, giftCreateOrderBean.getOrderId(), false);
    }

    @Override
    public void checkError(int state) {

        // Any precheck failure hides the exchange bar and shows the empty panel, including a
        // failure during the exchange-time precheck.
        bottom.setVisibility(View.GONE);
        layoutEmpty.setVisibility(View.VISIBLE);

        String value = "礼物也可以转赠给好友～\n即不浪费礼物的价值又可以增进与好友的感情～";
        SpannableString spannableString = new SpannableString(value);
        // The span offsets match the hint text: characters 0–4 and 7 to the end are grey, and 5–6
        // are blue. Changing the text means moving these offsets.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#B7B7B8")), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4A90E2")), 5, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#B7B7B8")), 7, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvSend.setText(spannableString);
        // Only states -2, -3 and -4 set a message; any other state leaves tvError's text as it
        // was.
        switch (state) {
            case -2:
            case -3:
                tvError.setText("很抱歉，你所在校区商品库存不足\n暂时不能兑换，可稍后尝试");
                break;
            case -4:
                tvError.setText("很抱歉，你所在校区尚未开通超市业务\n不能兑换");
                break;
        }


    }

    @Override
    public void showNoDefaultView() {

        // Only switches the views. The stored address is cleared by the caller, as
        // onActivityResult does.
        setVisible(mRlAddress, false);
        setVisible(mLlAddressEmpty, true);
        setVisible(tvModify, false);

    }

    @Override
    public void showDefaultView(Address address) {
        // The address is stored even when null. In that case the filled-address block is shown,
        // but its texts are not updated.
        this.address = address;
        setVisible(mRlAddress, true);
        setVisible(tvModify, true);

        setVisible(mLlAddressEmpty, false);
        if (address != null) {
            tvName.setText(address.getName());
            tvPhone.setText(address.getMobile());
            tvAddress.setText(address.getSchoolName() + address.getBuildName() + address.getFloorName() + address.getAddress());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The gift presenter is given every result first, whatever its request code, before the
        // address result is checked.
        if (imGiftPresentor != null) {
            imGiftPresentor.onActivityResult(requestCode, resultCode, data);
        }
        // 124 is the address picker result. An address extra replaces the current one. Without
        // one, the "key-boolean" flag switches to the empty-address view and clears the stored
        // address field.
        if (requestCode == JumpUtils.REQUEST_ADDRESS && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (data.getParcelableExtra("key-other") != null) {
                    address = data.getParcelableExtra("key-other");
                    showDefaultView(address);
                } else if (data.getBooleanExtra("key-boolean", false)) {
                    address = null;
                    showNoDefaultView();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Modify is only acted on when an address exists and passes its id; the empty prompt opens
        // the picker with an empty id.
        if (i == R.id.tvModify) {
            if (address != null) {
                JumpUtils.toAddressActivity(mActivity, address.getAddressId());
            }
        } else if (i == R.id.tvDeliverWay) {
            // The dialog is built once. setDeliverWay fills its options and resets the label to
            // the first option; later taps reuse the same dialog.
            if (pickTimeDialog == null) {
                pickTimeDialog = new PickTimeDialog(mActivity);
                setDeliverWay();
                pickTimeDialog.setOnPickTimeListener(onPickTimeListener);
            }
            pickTimeDialog.show();
        } else if (i == R.id.ll_address_empty) {
            JumpUtils.toAddressActivity(mActivity, "");
        } else if (i == R.id.tvBigExchange) {

            // The checks run in order: quantity, then address, then same school. Each failure
            // shows a toast and stops before any request.
            if (addButtoon.getBuyCount() == 0) {
                AlyToast.show("请选择兑换数量~");
                return;
            }

            if (address == null) {

                AlyToast.show("请选择兑换地址~");
                return;
            }
            if (!address.getSchoolId().equals(Constant.schoolId)) {

                AlyToast.show("不能跨校区下单哦~请重新选择地址");
                return;
            }

            isExchange = true;
            // The precheck is repeated with the chosen count; because isExchange is now true, its
            // success continues to previewGift.
            mGiftOrderPresenter.precheckGift(addButtoon.getBuyCount() + "", giftBean.getGiftId());
        } else if (i == R.id.tvSend) {
            // Hands this gift to the chat-gift presenter for the forward-to-friend flow.
            imGiftPresentor.onClick(0, giftBean);
        }
    }

    /**
     * Offers exactly two fixed options, id 1 and id 3 (self pickup), and shows the first one.
     */
    public void setDeliverWay() {
        List<PreviewBuyOrder.DeliverWay> deliverWayList = new ArrayList<>();


        PreviewBuyOrder.DeliverWay way = new PreviewBuyOrder.DeliverWay();
        way.setDeliverId(1);
        way.setDeliverName("极速29分钟送到手");

        PreviewBuyOrder.DeliverWay way3 = new PreviewBuyOrder.DeliverWay();
        way3.setDeliverId(3);
        way3.setDeliverName("自提");

        deliverWayList.add(way);
        deliverWayList.add(way3);
        pickTimeDialog.setDeliverWays(deliverWayList);

        if (!deliverWayList.isEmpty()) {
            tvDeliverWay.setText(deliverWayList.get(0).getDeliverName());
        }
    }

    /**
     * Confirming a choice updates the label and the deliverWay field that previewGiftSuccess later
     * reads.
     */
    private PickTimeDialog.OnPickTimeListener onPickTimeListener = new PickTimeDialog.OnPickTimeListener<PreviewBuyOrder.DeliverWay>() {
        @Override
        public void onConfirm(int position, PreviewBuyOrder.DeliverWay bean) {
            tvDeliverWay.setText(bean.getDeliverName());
            deliverWay = bean;
        }
    };

    @Override
    public Handler getHandler() {
        return mHandler;
    }

    /**
     * Ignores the gift id, count and direction, and only marks the host activity's result as OK.
     */
    @Override
    public void notifyGift(String giftId, int num, boolean isMinus) {

        mActivity.setResult(Activity.RESULT_OK);
    }


    @Override
    public void onStart() {
        super.onStart();
        // The gift presenter is started and stopped together with this fragment.
        imGiftPresentor.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        imGiftPresentor.onStop();
    }

    @Override
    public void onHandlePayMsg(PayResultMsg msg) {
        // A failed payment shows its message but still falls through to finish and open the
        // created order's details.
        if (!msg.isSuccess()) {
            AlyToast.show(msg.getMsg());
        }

        // The result is set before finishing so the host activity returns OK; the details screen
        // is opened through mActivity after finishFragment.
        mActivity.setResult(Activity.RESULT_OK);
        finishFragment();
        JumpUtils.toOrderDetailsActivity(mActivity, giftExchangePayPresentor.getCreateOrderBean().getOrderId(), false);
    }

    @Override
    public RequestParem getRequestParem(int payType) {
        // 5: 支付宝, 3: 微信
        switch (payType) {
            case 5:
                // Both payment types use the settle amount and id of the order the pay presenter
                // created; any other type gets null.
                return ReqParamUtils.getAliPay(giftExchangePayPresentor.getCreateOrderBean().getSettleAmount(), giftExchangePayPresentor.getCreateOrderBean().getOrderId());
            case 3:
                return ReqParamUtils.getWeichatPay(giftExchangePayPresentor.getCreateOrderBean().getSettleAmount(), giftExchangePayPresentor.getCreateOrderBean().getOrderId());
        }
        return null;
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public boolean isNeedChooseSb() {
        return true;
    }
}
