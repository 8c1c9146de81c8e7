/*
 * Shows a payment QR code and a matching one-dimensional barcode, fetched from the server for the
 * selected bank card, so a merchant can scan it. Every code response goes through setData, which
 * draws both images and moves the current code into a "previous" slot. That way a merchant order
 * placed on a just-replaced code is still recognised. A handler loop started in onCreate ticks
 * every five seconds: it fetches a new code once the validity time has passed, then calls
 * refreshPayStatus. That method sends both codes and, based on each returned order's action, opens
 * the pay-detail or success screen. Status checks only run between onStart and onStop, which also
 * raise screen brightness to maximum and restore it. Event-bus messages about cards, passwords and
 * payments trigger a refetch, a status check or a finish.
 */
package cn.com.jalmevan.anlaiyepay.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;

import cn.com.jalmevan.anlaiyepay.main.event.JalmevanBankCardUpdateEvent;
import cn.com.jalmevan.anlaiyepay.main.event.JalmevanPasswordUpdateEvent;
import cn.com.jalmevan.anlaiyepay.main.event.JalmevanPaySuccessEvent;
import cn.com.jalmevan.anlaiyepay.model.BankCardBean;
import cn.com.jalmevan.anlaiyepay.model.PayQRBean;
import cn.com.jalmevan.anlaiyepay.model.PayQRRuleBean;
import cn.com.jalmevan.anlaiyepay.model.PrePayOrderBean;
import cn.com.jalmevan.anlaiyepay.utils.JalmevanPayJumpUtils;
import cn.com.jalmevan.anlaiyepay.utils.JalmevanPayRequestParamUtils;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.databinding.AnlaiyepayFragmentQrCodeDisplayBinding;
import cn.com.jalmevan.eventbus.JalmevanPayResultEvent;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.qrcode.encoding.EncodingUtils;
import cn.com.jalmevan.relation.utils.FSystemSettingsUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.utils.app.BarUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JalmevanPayQrCodeDisplayMainFragment extends BaseBindingLoadingFragment<AnlaiyepayFragmentQrCodeDisplayBinding> {
    /**
     * Poll interval in milliseconds; also the amount currentSeconds must exceed before getMyQRCode
     * allows a manual refresh.
     */
    private final int STATUS_CHECK_DELAY_TIME = 5000;
    /**
     * Message "what" value used only for the self-rescheduling poll loop.
     */
    private final int STATUS_CHECK = 100;
    /**
     * Default validity of 120 s; setData replaces it with the server's getIndateSeconds() times
     * 1000 whenever that value is positive.
     */
    private int indateSeconds = 120000;//过期时间，毫秒
    /**
     * Reset to 0 whenever a code request is sent, so it measures time since the last request; with
     * the 120000 default, the 24th tick of 5000 reaches it and triggers a refetch.
     */
    private int currentSeconds = 0;//时间累加，单位毫秒

    private PayQRBean mPayQRBean;//当前二维码
    /**
     * The two codes kept so that an order on a code that was just replaced still opens the detail
     * or success screen.
     */
    private String currentQRCode;
    private String preQRCode;
    /**
     * preQrCodeType holds the same states for preQRCode; setData copies the current state into it
     * and resets the current state to 0 for each new code.
     */
    private int currentQrCodeType;//0 未处理  -1 已跳转支付详情  -2 已支付成功
    private int preQrCodeType;
    /**
     * Card id sent with every code request; null until a response carries a current card or a card
     * is picked, and never cleared.
     */
    private Long currentBankId;

    private boolean isPageVisibile;
    private String ruleUrl;

    private Handler handler;
    /**
     * Brightness read in onStart and written back in onStop.
     */
    private float mPreBrightness;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // FLAG_SECURE keeps the window's content out of screenshots and non-secure displays while
        // a payable code is shown.
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void initToolBar() {
        super.initToolBar();
        setCenter("向商家付款");
        setLeft(cn.com.jalmevan.R.drawable.common_app_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        setRight(cn.com.jalmevan.R.drawable.anlaiyepay_icon_help, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help page only opens once ruleUrl has been filled by setData or
                // getExtraInfo.
                if (!NoNullUtils.isEmpty(ruleUrl))
                    JalmevanPayJumpUtils.toWebViewActivity(mActivity, ruleUrl, "帮助");
            }
        });

        removeDivider();

        // Same colour as the status bar set in onCreate, so the banner and bar read as one block.
        topBanner.setBgColor(Color.parseColor("#365fcc"));
        topBanner.setCentreTextColor(Color.WHITE);
    }

    @Override
    protected int getBindingLayoutId() {
        return cn.com.jalmevan.R.layout.anlaiyepay_fragment_qr_code_display;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setStyle(mActivity, false, false, Color.parseColor("#365fcc"));

        getArguments();

        // Created without a Looper argument, so it binds to the thread running onCreate; the tick
        // code below touches views and depends on that.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case STATUS_CHECK:
                        //判断二维码是否过期
                        currentSeconds = currentSeconds + STATUS_CHECK_DELAY_TIME;
                        // Example: with a server validity of 60, indateSeconds is 60000; the
                        // twelfth tick reaches it, the counter resets and getMyQRCode(true) skips
                        // the manual-refresh throttle.
                        if (currentSeconds >= indateSeconds) {
                            currentSeconds = 0;
                            getMyQRCode(true);
                        }
                        //检测二维码是否交易完成
                        refreshPayStatus();

                        // Rescheduling from inside the tick is what keeps the loop alive; it runs
                        // until onDestroy removes pending messages.
                        sendEmptyMessageDelayed(STATUS_CHECK, STATUS_CHECK_DELAY_TIME);
                        break;
                    default:
                        super.handleMessage(msg);

                        break;
                }
            }
        };

        // First tick comes five seconds after creation; the first code itself is requested from
        // initSuccessView.
        handler.sendEmptyMessageDelayed(STATUS_CHECK, STATUS_CHECK_DELAY_TIME);
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        mBinding.tvAddCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JalmevanPayJumpUtils.toJalmevanPayAddCardFragment(mActivity);
            }
        });
        mBinding.tvToScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JalmevanPayJumpUtils.toJalmevanPayScanQrCodeActivity(mActivity, true, true);
            }
        });
        mBinding.ivCodeNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPayQRBean is null until the first code response arrives, so taps before that
                // are ignored; the same guard appears on the other full-screen taps.
                if (mPayQRBean != null && !NoNullUtils.isEmpty(mPayQRBean.getQrNo()))
                    JalmevanPayJumpUtils.toJalmevanPayBarCodeFullScreenFragment(mActivity, mPayQRBean.getQrNo());
            }
        });
        mBinding.tvCodeNumberSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPayQRBean != null && !NoNullUtils.isEmpty(mPayQRBean.getQrNo()))
                    JalmevanPayJumpUtils.toJalmevanPayBarCodeFullScreenFragment(mActivity, mPayQRBean.getQrNo());
            }
        });
        //切换银行卡
        mBinding.tvCardNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPayQRBean and its current card are checked first, because this tap can come
                // before a code response with a current card has arrived.
                if (mPayQRBean != null && mPayQRBean.getCurrentCard() != null)
                    JalmevanPayJumpUtils.toJalmevanPayToCheckBankCardDialogFragment(mActivity, mPayQRBean.getCurrentCard().getId(), mPayQRBean.getAllCardListHasAddBtn());
            }
        });
        //刷新二维码
        mBinding.tvQrCodeRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes false, so the tap is throttled by getMyQRCode rather than always hitting
                // the server.
                getMyQRCode(false);
            }
        });
        //全屏二维码
        mBinding.ivQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPayQRBean != null && !NoNullUtils.isEmpty(mPayQRBean.getQrNo()))
                    JalmevanPayJumpUtils.toJalmevanPayQRCodeFullScreenFragment(mActivity, mPayQRBean.getQrNo(), mPayQRBean.getUnionLogo());
            }
        });

        // Loads the first code; onReloadData forces the request past the throttle.
        onReloadData();
    }

    @Override
    public void onReloadData() {
        getMyQRCode(true);
    }

    /**
     * A response code of "00" means a usable code and shows the QR block. Any other value shows
     * the error block with the server's message. Card info and both remarks are updated in either
     * case.
     */
    private void setData(PayQRBean payQRBean) {
        mPayQRBean = payQRBean;
        ruleUrl = payQRBean.getHelpPageUrl();
        if ("00".equals(mPayQRBean.getRespCode())) {
            mBinding.layoutQrInner.setVisibility(View.VISIBLE);
            mBinding.layoutCardError.setVisibility(View.GONE);

            if (mPayQRBean.getIndateSeconds() > 0)
                indateSeconds = mPayQRBean.getIndateSeconds() * 1000;
            //设置二维码
            if (NoNullUtils.isEmpty(payQRBean.getUnionLogo())) {
                // Without a logo the code is drawn at once. With a logo it is drawn only when
                // Glide finishes, with the logo on success or plain on failure, so until then the
                // view still shows the previous image.
                mBinding.ivQrCode.setImageBitmap(EncodingUtils.createQRCode(mPayQRBean.getQrNo(), 600, 600, null, 2));
            } else {
                Glide.with(mActivity)
                        .asBitmap()
                        .load(payQRBean.getUnionLogo())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                mBinding.ivQrCode.setImageBitmap(EncodingUtils.createQRCode(mPayQRBean.getQrNo(), 600, 600, resource, 2));
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                mBinding.ivQrCode.setImageBitmap(EncodingUtils.createQRCode(mPayQRBean.getQrNo(), 600, 600, null, 2));
                            }
                        });
            }
            // The barcode carries the same qrNo as the QR image, and the full-screen views reuse
            // that number.
            mBinding.ivCodeNumber.setImageBitmap(EncodingUtils.createOneDCode(payQRBean.getQrNo(), 500, 200));

            // The old code keeps its state in the shift; if it had already opened the detail
            // screen (-1), a later action 1 for it will not open the screen again.
            preQRCode = currentQRCode;
            preQrCodeType = currentQrCodeType;
            currentQRCode = payQRBean.getQrNo();
            currentQrCodeType = 0;
        } else {
            mBinding.layoutQrInner.setVisibility(View.GONE);
            mBinding.layoutCardError.setVisibility(View.VISIBLE);
            mBinding.tvErrHint.setText(mPayQRBean.getRespMsg());
        }


        // Only a response that carries a card changes the displayed card and currentBankId;
        // otherwise the earlier card stays.
        if (payQRBean.getCurrentCard() != null) {
            mBinding.tvCardNumber.setText(payQRBean.getCurrentCard().getCardInfo());

            LoadImgUtils.loadImage(mBinding.ivCardIcon, payQRBean.getCurrentCard().getBankLogoUrl());

            currentBankId = payQRBean.getCurrentCard().getId();
        }
        // These reverse the no-card layout set by error 1001, in case an earlier request hit that
        // branch.
        mBinding.layoutQrCode.setVisibility(View.VISIBLE);
        mBinding.layoutNoCard.setVisibility(View.GONE);
        mBinding.tvHintBottom.setVisibility(View.VISIBLE);
        mBinding.tvHintTop.setVisibility(View.VISIBLE);
        mBinding.tvHintTop.setText(payQRBean.getHeadRemark());
        mBinding.tvHintBottom.setText(payQRBean.getFootRemark());
    }

    @Override
    public boolean isHaveSuccessData() {
        return super.isHaveSuccessData();
    }

    @Override
    protected boolean firstShowLoding() {
        // No loading view on first show; the first request and its result handling drive what
        // appears.
        return false;
    }

    private void getMyQRCode(boolean isAuto) {
        // A manual refresh needs more than 5000 ms counted, which takes at least two ticks: after
        // one tick the counter is exactly 5000 and the toast shows. Automatic calls always pass.
        // The counter is reset before sending, so a failed request also restarts it.
        if (currentSeconds > STATUS_CHECK_DELAY_TIME || isAuto) {
            currentSeconds = 0;
            // currentBankId may still be null on the first request.
            RequestParem paramOfQRCode = JalmevanPayRequestParamUtils.getJalmevanPayQrCodeApply(currentBankId);
            IonNetInterface.get().doRequest(paramOfQRCode, new BaseFragment.LodingRequestListner<PayQRBean>(PayQRBean.class) {
                @Override
                public boolean onSuccess(PayQRBean payQRBean) throws Exception {
                    setData(payQRBean);
                    showSuccessView();
                    return super.onSuccess(payQRBean);
                }

                @Override
                public void onEnd(ResultMessage resultMessage) {
                    // On failure there is no code body, so getExtraInfo fetches the remarks and
                    // help link separately to fill the hints.
                    if (!resultMessage.isSuccess()) {
                        getExtraInfo();

                        // Error 1001 shows the add-card layout as a normal success view, without
                        // the base listener's own end handling.
                        if (resultMessage.getErrorCode() == 1001) {//银行卡列表空
                            mBinding.layoutNoCard.setVisibility(View.VISIBLE);
                            mBinding.layoutQrCode.setVisibility(View.GONE);
                            mBinding.tvHintBottom.setVisibility(View.GONE);
                            mBinding.tvHintTop.setVisibility(View.GONE);
                            showSuccessView();
                        } else if (resultMessage.getErrorCode() == 1002) {//密码未设置
                            super.onEnd(resultMessage);
                            showNoPasswordDialog();
                        } else {
                            super.onEnd(resultMessage);

                            AlyToast.showWarningToast(resultMessage.getMessage());
                        }
                    }
                }
            });
        } else {
            AlyToast.showWarningToast("二维码刚刚才刷新哦");
        }
    }

    /**
     * Only the confirm button acts: it opens password setup. Cancel just closes the dialog.
     */
    private void showNoPasswordDialog() {
        DialogUtil.showAppHintDialog(mActivity, "去设置", "取消", "您还没有设置支付密码哦", "", new DialogUtil.OnDialogCallBackListener() {
            @Override
            public void cancel() {
            }

            @Override
            public void clickSure(Object obj) {
                JalmevanPayJumpUtils.toJalmevanPayPasswordSetFragment(mActivity);
            }
        });
    }

    /**
     * Called only from failed code requests, to give the hints and help link the values that a
     * code response would otherwise have supplied.
     */
    private void getExtraInfo() {
        RequestParem paramOfRule = JalmevanPayRequestParamUtils.getJalmevanPayQRRule();
        IonNetInterface.get().doRequest(paramOfRule, new RequestListner<PayQRRuleBean>(PayQRRuleBean.class) {

            @Override
            public boolean onSuccess(PayQRRuleBean payQRRuleBean) throws Exception {
                mBinding.tvHintTop.setText(payQRRuleBean.getHeadRemark());
                mBinding.tvHintBottom.setText(payQRRuleBean.getFootRemark());
                ruleUrl = payQRRuleBean.getHelpPageUrl();
                return super.onSuccess(payQRRuleBean);
            }
        });
    }

    private void refreshPayStatus() {
        // Polls only while the page is started, a code exists and the current code is still
        // unhandled; once it reaches -1 or -2, polling pauses until setData brings a new code.
        if (isPageVisibile && !NoNullUtils.isEmpty(currentQRCode) && currentQrCodeType == 0) {
            // Before any replacement preQRCode is null, and string concatenation sends it as the
            // text null, for example "null,123".
            String post = preQRCode + "," + currentQRCode;
            RequestParem paramOfStatus = JalmevanPayRequestParamUtils.getJalmevanPayOrderInfoPassive(post, null);
            IonNetInterface.get().doRequest(paramOfStatus, new RequestListner<PrePayOrderBean>(PrePayOrderBean.class) {

                @Override
                public boolean onSuccess(List<PrePayOrderBean> payOrderBeans) throws Exception {
                    // Each returned order is matched to the current or previous code by its qrCode
                    // and handled by its action value.
                    for (PrePayOrderBean payOrderBean : payOrderBeans) {
                        if (payOrderBean.getAction() == 0) {//等待商家扫码

                        } else if (payOrderBean.getAction() == 1) {//用户确认支付
                            // The detail screen opens only while the code's state is 0; setting -1
                            // afterwards stops later polls or list entries from opening it again.
                            if (NoNullUtils.isEqule(payOrderBean.getQrCode(), currentQRCode)) {
                                if (currentQrCodeType == 0) {//尚未跳转，跳转到支付详情
                                    JalmevanPayJumpUtils.toJalmevanPayToPayDetailFragment(mActivity, payOrderBean);
                                }
                                currentQrCodeType = -1;//已跳转支付详情
                            } else if (NoNullUtils.isEqule(payOrderBean.getQrCode(), preQRCode)) {
                                if (preQrCodeType == 0) {//尚未跳转，跳转到支付详情
                                    JalmevanPayJumpUtils.toJalmevanPayToPayDetailFragment(mActivity, payOrderBean);
                                }
                                preQrCodeType = -1;//已跳转支付详情
                            }
                        } else if (payOrderBean.getAction() == 2) {
                            // Marking -2 first blocks a second success screen if another entry for
                            // the same code follows in this list; this fragment then closes.
                            if (NoNullUtils.isEqule(payOrderBean.getQrCode(), currentQRCode) && currentQrCodeType != -2) {//支付成功
                                currentQrCodeType = -2;
                                JalmevanPayJumpUtils.toJalmevanPaySuccessFragment(mActivity, payOrderBean.getTxnAmt(), payOrderBean.getCurrencyCode(), payOrderBean.getCurrentCard().getCardInfo());
                                finishAllNoAnim();
                            } else if (NoNullUtils.isEqule(payOrderBean.getQrCode(), preQRCode) && preQrCodeType != -2) {
                                preQrCodeType = -2;
                                JalmevanPayJumpUtils.toJalmevanPaySuccessFragment(mActivity, payOrderBean.getTxnAmt(), payOrderBean.getCurrencyCode(), payOrderBean.getCurrentCard().getCardInfo());
                                finishAllNoAnim();
                            }
                        }
                    }
                    return super.onSuccess(payOrderBeans);
                }

                @Override
                public void onEnd(ResultMessage resultMessage) {
                    super.onEnd(resultMessage);
                    if (!resultMessage.isSuccess()) {
                        // Error 1003 gets a modal dialog; any other failure is a toast, which
                        // repeats on each failing poll.
                        if (resultMessage.getErrorCode() == 1003) {
                            showFailDialog(resultMessage.getMessage());
                        } else {
                            AlyToast.show(resultMessage.getMessage());
                        }
                    }
                }
            });
        }
    }

    private void showFailDialog(String msg) {
        DialogUtil.showAppHintDialog(mActivity, "确定", "", msg, "", new DialogUtil.OnDialogCallBackListener() {
            @Override
            public void cancel() {
            }

            @Override
            public void clickSure(Object obj) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 1500 and a "key-bean" card is used; that card's id
        // becomes currentBankId and a new code is fetched past the throttle.
        if (resultCode == Activity.RESULT_OK && requestCode == 1500) {
            if (data != null) {
                BankCardBean bean = data.getParcelableExtra("key-bean");
                if (bean != null) {
                    currentBankId = bean.getId();
                    getMyQRCode(true);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Gates refreshPayStatus only; the expiry refetch in the tick keeps running while the page
        // is stopped.
        isPageVisibile = true;
        saveAndsetMaxBrightness();
    }

    @Override
    public void onStop() {
        // Brightness is restored before the flag clears, so leaving the page never keeps the
        // screen at maximum.
        restoreBrightness();
        isPageVisibile = false;
        super.onStop();
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so events only reach this fragment
        // while its view exists.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(JalmevanPaySuccessEvent event) {
        if (event != null && !NoNullUtils.isEmpty(event.getQrCode())) {
            if (NoNullUtils.isEqule(currentQRCode, event.getQrCode())) {
                currentQrCodeType = -2;
            }
            if (NoNullUtils.isEqule(preQRCode, event.getQrCode())) {
                preQrCodeType = -2;
            }
            finishAllNoAnim();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(JalmevanBankCardUpdateEvent event) {
        if (event != null) {
            getMyQRCode(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMsg(JalmevanPasswordUpdateEvent event) {
        if (event != null) {
            getMyQRCode(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkSuccess(JalmevanPayResultEvent jalmevanPayResultEvent) {
        if (NoNullUtils.isEqule(preQRCode, jalmevanPayResultEvent.getQrCode()) || NoNullUtils.isEqule(currentQRCode, jalmevanPayResultEvent.getQrCode())) {
            //检测二维码是否交易完成
            refreshPayStatus();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending tick, which ends the poll loop started in onCreate.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * modify brightness
     * save current
     * and change to max
     */
    private void saveAndsetMaxBrightness() {
        // Keeps the current value for restoreBrightness, then switches to maximum so scanners read
        // the code more easily.
        mPreBrightness = FSystemSettingsUtils.getBrightnessUtilM(mActivity);
        FSystemSettingsUtils.setBrightnessUtilM(mActivity, FSystemSettingsUtils.MAX_BRIGHTNESS);
    }

    private void restoreBrightness() {
        // Writes back the value saved in onStart, then zeroes the field until the next save.
        FSystemSettingsUtils.setBrightnessUtilM(mActivity, mPreBrightness);
        mPreBrightness = 0;
    }

}
