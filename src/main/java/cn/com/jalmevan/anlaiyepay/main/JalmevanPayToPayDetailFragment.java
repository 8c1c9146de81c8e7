/*
 * Shows a bottom-anchored payment confirmation panel for an order. The order comes either as a
 * PrePayOrderBean in the arguments (payType 1) or from a server pre-order request built from order
 * id, amount, currency and card (payType 0). setData and setCouponData turn the order into the
 * amount, card, payee and coupon views, and keep the chosen card id and coupon in fields that the
 * pay button hands to the password step. In payType 0 the card and coupon rows open pickers whose
 * results return through onActivityResult: a new card triggers a fresh request, while a new coupon
 * only redraws. EventBus events received while the view exists close the panel after payment or
 * refetch the order.
 */
package cn.com.jalmevan.anlaiyepay.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyepay.main.event.JalmevanBankCardUpdateEvent;
import cn.com.jalmevan.anlaiyepay.main.event.JalmevanPasswordUpdateEvent;
import cn.com.jalmevan.anlaiyepay.main.event.JalmevanPaySuccessEvent;
import cn.com.jalmevan.anlaiyepay.model.BankCardBean;
import cn.com.jalmevan.anlaiyepay.model.CouponBean;
import cn.com.jalmevan.anlaiyepay.model.PrePayOrderBean;
import cn.com.jalmevan.anlaiyepay.utils.JalmevanPayJumpUtils;
import cn.com.jalmevan.anlaiyepay.utils.JalmevanPayRequestParamUtils;
import cn.com.jalmevan.base.BaseBindingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.databinding.AnlaiyepayDialogToPayDetailBinding;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.toast.AlyToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * All view access goes through mBinding, and the pay flow state lives in the fields below, which
 * both server callbacks and picker results overwrite.
 */
public class JalmevanPayToPayDetailFragment extends BaseBindingFragment {


    AnlaiyepayDialogToPayDetailBinding mBinding;

    /**
     * 1: 订单信息由参数直接传入
     */
    private int payType = 0;

    private String orderId;  //订单编号
    /**
     * Set from the arguments in payType 0, then overwritten by setData with the order's own
     * amount. It is shown as the struck-through original price when a coupon applies.
     */
    private String txnAmt;
    private String currencyCode;   //货币币种
    private CouponBean myCouponBean;    //优惠券

    /**
     * Passed in for payType 1, or filled by the server response for payType 0. It stays null until
     * then, and setData hides every section while it is null.
     */
    private PrePayOrderBean mPayOrderBean;

    /**
     * Null until setData reads the order's current card or the card picker returns one. It is sent
     * with each pre-order request and passed to the password step.
     */
    private Long bankAccountId;
    private String bankAcountName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // payType 1 reads only "key-bean". Any other value reads the id, amount and currency used
        // later by getPayDetail.
        Bundle arguments = getArguments();
        if (arguments != null) {
            payType = arguments.getInt("payType", 0);
            if (payType == 1) {
                mPayOrderBean = arguments.getParcelable("key-bean");
            } else {
                orderId = arguments.getString("key-id");
                txnAmt = arguments.getString("txnAmt");
                currencyCode = arguments.getString("currencyCode");
            }
        }
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        removeDivider();
        removeTopbanner();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Styles the host activity window as a bottom sheet: white status bar drawn by the app,
        // bottom gravity, full width and content height. Turning off finish-on-touch-outside stops
        // taps outside the panel from closing it.
        super.onActivityCreated(savedInstanceState);

        Window window = mActivity.getWindow();
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.white));

        mActivity.getWindow().setGravity(Gravity.BOTTOM);
        //手动设置dialogFragment的宽和高
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mActivity.getWindow().setAttributes(params);
        mActivity.setFinishOnTouchOutside(false);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.anlaiyepay_dialog_to_pay_detail;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with data binding so that later code can reach every view through mBinding.
        mBinding = DataBindingUtil.inflate(mInflater, R.layout.anlaiyepay_dialog_to_pay_detail, parent, false);
        return mBinding.getRoot();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        mBinding.tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The coupon may be null. The card id and coupon are whatever setData or the
                // pickers last stored.
                JalmevanPayJumpUtils.toJalmevanPayToInputPasswordFragment(mActivity,bankAccountId,myCouponBean,mPayOrderBean,payType);

            }
        });

        mBinding.tvPayCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Card switching is offered only for server-fetched orders, and only after a
                // response has arrived. The list passed in includes an add-card entry.
                if (payType == 0 && mPayOrderBean != null) {

                    JalmevanPayJumpUtils.toJalmevanPayToCheckBankCardDialogFragment(mActivity,bankAccountId,mPayOrderBean.getAllCardListHasAddBtn());

                }
            }
        });

        mBinding.tvCouponDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (payType == 0) {

                    // Passes the current coupon id, or null when none is chosen, so the picker can
                    // mark the current choice.
                    JalmevanPayJumpUtils.toJalmevanPayToCheckCouponFragment(mActivity,myCouponBean==null?null:myCouponBean.getId(),mPayOrderBean.getCouponInfoList());

                }
            }
        });

        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });

        mBinding.tvAddCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JalmevanPayJumpUtils.toJalmevanPayAddCardFragment(mActivity);
            }
        });

        // Strike-through styling for the original amount, which setCouponData fills only when a
        // coupon with an id applies.
        mBinding.tvAmountOri.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mBinding.tvAmountOri.getPaint().setAntiAlias(true);

        // Shows the argument amount before any response. In payType 1 txnAmt is still null here,
        // and setData overwrites it straight away.
        mBinding.tvAmount.setText(txnAmt);

        if (payType == 1) {
            showSuccessView();
            setData();
        } else {
            getPayDetail();
        }
    }

    private void getPayDetail() {
        // Uses the current bankAccountId, so after a card change the server prices the order for
        // that card.
        RequestParem requestParem = JalmevanPayRequestParamUtils.getJalmevanPayPreOderInfo(bankAccountId, orderId, txnAmt, currencyCode);
        IonNetInterface.get().doRequest(requestParem, new BaseFragment.LdingDialogRequestListner<PrePayOrderBean>(PrePayOrderBean.class) {
            @Override
            public boolean onSuccess(PrePayOrderBean data) throws Exception {

                // Stores the response before setData so the click handlers and later redraws see
                // the new order.
                mPayOrderBean = data;
                setData();
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage res) {
                super.onEnd(res);

                // Failures are split by error code. 1001 shows the no-card layout with its
                // add-card button, 1002 asks the user to set a password, and any other code shows
                // the server message as a toast.
                if (!res.isSuccess()) {
                    if (res.getErrorCode() == 1001) {
                        mBinding.layoutPayDetail.setVisibility(View.GONE);
                        mBinding.layoutNoCard.setVisibility(View.VISIBLE);
                        mBinding.tvAddCard.setVisibility(View.VISIBLE);
                    } else if (res.getErrorCode() == 1002) {
                        showNoPasswordDialog();
                    } else {
                        AlyToast.show(res.getMessage());
                    }
                }
            }

        });

    }

    private void showNoPasswordDialog() {
        // Confirming opens password setup, while cancelling leaves the panel as it is. A later
        // JalmevanPasswordUpdateEvent is what triggers the refetch.
        DialogUtil.showAppHintDialog(mActivity, "去设置", "取消", "您还没有设置支付密码哦", "", new DialogUtil.OnDialogCallBackListener() {
            @Override
            public void clickSure(Object object) {
                JalmevanPayJumpUtils.toJalmevanPayPasswordSetFragment(mActivity);
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Three outcomes. With no order every section is hidden. With an order but no current card,
     * only the no-card layout and add-card button show. With a card, the detail and pay button
     * show, and the coupon row depends on payType.
     */
    private void setData() {
        if (mPayOrderBean != null) {


            // Replaces the argument amount and currency with the order's values, so txnAmt is the
            // base that setCouponData compares against.
            txnAmt = mPayOrderBean.getTxnAmt();
            currencyCode = mPayOrderBean.getCurrencyCode();
            mBinding.tvAmount.setText(txnAmt);

            if (mPayOrderBean.getCurrentCard() != null) {

                mBinding.layoutPayDetail.setVisibility(View.VISIBLE);
                mBinding.layoutNoCard.setVisibility(View.GONE);
                mBinding.tvAddCard.setVisibility(View.GONE);
                mBinding.tvPay.setVisibility(View.VISIBLE);

                // The order's current card replaces any id stored earlier, so after a card pick
                // and refetch the server's answer decides which card is shown.
                bankAccountId = mPayOrderBean.getCurrentCard().getId();
                bankAcountName = mPayOrderBean.getCurrentCard().getCardInfo();
                mBinding.tvPayCard.setText(bankAcountName);
                mBinding.tvPayDesc.setText(mPayOrderBean.getPayeeName());

                if (payType == 1) {

                    // Passed-in orders are fixed, so the card row loses its arrow and the coupon
                    // comes from the order's single coupon rather than a list.
                    NoNullUtils.removeTextViewDrawable(mBinding.tvPayCard);
                    CouponBean couponBean = mPayOrderBean.getCouponInfo();
                    if (couponBean != null) {
                        myCouponBean = couponBean;
                        setCouponData(couponBean);
                    } else {
                        myCouponBean = null;

                        mBinding.layoutCoupon.setVisibility(View.GONE);
                        mBinding.dividerCoupon.setVisibility(View.GONE);

                    }

                } else {

                    NoNullUtils.setTextViewDrawableRight(mActivity, mBinding.tvPayCard, R.drawable.arrow_right);

                    // Server orders preselect the first coupon. An empty or null coupon list hides
                    // the coupon row and clears the choice.
                    myCouponBean = mPayOrderBean.getFirstCoupon();
                    if (!NoNullUtils.isEmptyOrNull(mPayOrderBean.getCouponInfoList())) {
                        setCouponData(mPayOrderBean.getFirstCoupon());
                    } else {

                        myCouponBean = null;

                        mBinding.layoutCoupon.setVisibility(View.GONE);
                        mBinding.dividerCoupon.setVisibility(View.GONE);
                    }
                }

            } else {

                mBinding.layoutPayDetail.setVisibility(View.GONE);
                mBinding.layoutNoCard.setVisibility(View.VISIBLE);
                mBinding.tvAddCard.setVisibility(View.VISIBLE);
                mBinding.tvPay.setVisibility(View.GONE);

            }

        } else {
            mBinding.layoutPayDetail.setVisibility(View.GONE);
            mBinding.layoutNoCard.setVisibility(View.GONE);
            mBinding.tvAddCard.setVisibility(View.GONE);
            mBinding.tvPay.setVisibility(View.GONE);
        }

    }

    /**
     * Example: a coupon with a non-empty id shows getAfterCouponAmt as the main amount and txnAmt
     * struck through. A coupon with an empty id, or a null one, shows txnAmt alone and clears the
     * struck-through text.
     */
    private void setCouponData(CouponBean couponBean) {

        myCouponBean = couponBean;
        if (couponBean != null) {
            mBinding.tvCouponDesc.setText(myCouponBean.getCouponDesc() + myCouponBean.getCouponAmtDesc());

            if (!NoNullUtils.isEmpty(myCouponBean.getId())) {
                mBinding.tvAmount.setText(myCouponBean.getAfterCouponAmt());
                mBinding.tvAmountOri.setText(txnAmt);
            } else {
                mBinding.tvAmount.setText(txnAmt);
                mBinding.tvAmountOri.setText("");
            }
        } else {
            mBinding.tvAmount.setText(txnAmt);
            mBinding.tvAmountOri.setText("");
        }

        // A null coupon leaves the row's visibility as it was. Only a non-null one makes it
        // visible and sets the arrow to match payType.
        if (myCouponBean != null) {
            mBinding.layoutCoupon.setVisibility(View.VISIBLE);
            mBinding.dividerCoupon.setVisibility(View.VISIBLE);

            if (payType == 1) {
                NoNullUtils.removeTextViewDrawable(mBinding.tvCouponDesc);
            } else {
                NoNullUtils.setTextViewDrawableRight(mActivity, mBinding.tvCouponDesc, R.drawable.arrow_right);
            }

        }
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so the handlers below run only while
        // the view exists, on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(final JalmevanPaySuccessEvent event) {
        if (event != null) {
            // A finished payment closes this panel along with the rest of the pay flow, without
            // animation.
            finishAllNoAnim();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(final JalmevanPasswordUpdateEvent event) {
        if (event != null) {
            //重新刷新数据
            getPayDetail();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(final JalmevanBankCardUpdateEvent event) {
        if (event != null) {
            //重新刷新数据
            getPayDetail();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            // 1500 carries a BankCardBean from the card picker, and 1501 carries a CouponBean from
            // the coupon picker, both under "key-bean".
            if (requestCode == 1500) {

                if (data != null) {
                    BankCardBean bankCardBean = data.getParcelableExtra("key-bean");
                    if (bankCardBean != null) {
                        // Stores the picked card before refetching, because getPayDetail sends
                        // bankAccountId and the new order depends on it.
                        bankAccountId = bankCardBean.getId();
                        bankAcountName = bankCardBean.getCardInfo();
                        //银行卡切换了 需要刷新一遍支付订单
                        getPayDetail();
                    }
                }

            } else if (requestCode == 1501) {

                if (data != null) {
                    CouponBean couponBean = data.getParcelableExtra("key-bean");
                    // A coupon change needs no request: only the amounts redraw. A missing extra
                    // passes null, which resets the amount to txnAmt.
                    setCouponData(couponBean);
                }
            }

        }

    }

}
