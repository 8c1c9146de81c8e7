/*
 * Shows the detail screen for one takeout order and lets the user act on it. The order id comes
 * from the "key-id" argument. loadDetail fetches the order bean, keeps it in
 * mTakeoutOrderDetailBean and sets which sections and buttons are visible from the order type,
 * order status, pay status, refund status and pickup-cabinet info. Actions such as cancel, confirm
 * receipt, quick cancel, opening a cabinet and results from other screens mostly end in another
 * loadDetail, so the views are rebuilt from fresh server data. An unpaid order counts down on
 * mHandler and a group-buy order counts down on a CountDownTimer. isReceiveOrderSuccess records
 * that the order changed, and the back button then reports RESULT_OK to the caller.
 */
package cn.com.jalmevan.takeout.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.databinding.TakeoutFragmentOrderdetailBinding;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.eventbus.OrderCheckResultEvent;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.plugin.push.share.ShareManager;
import cn.com.jalmevan.plugin.push.share.ShareSdkManager;
import cn.com.jalmevan.server.JalmevanOpenWechatDialogFragment;
import cn.com.jalmevan.takeout.main.bean.FlagMessageBean;
import cn.com.jalmevan.takeout.main.bean.RedBagBean;
import cn.com.jalmevan.takeout.main.bean.SchoolAfterSaleHintBean;
import cn.com.jalmevan.takeout.main.bean.SchoolServiceTelBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutOrderAmountBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutOrderDetailBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutWechatFollowBean;
import cn.com.jalmevan.takeout.shop.model.TakeoutShopPintuanInfoBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.usercenter.ordercenter.OrderMsgBean;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.utils.invoke.InvokeOutputUtils;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.utils.device.ClipboardUtils;
import cn.zalbetix.base.middle.umeng.EventCountUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 订单详情
 **/
public class TakeoutOrderDetailFragment extends BaseLodingFragment {

    /**
     * Created in getSuccessLayoutByView. All view reads and writes below go through this binding.
     */
    private TakeoutFragmentOrderdetailBinding mBinding;
    /**
     * Complaint hotline cached by getPhone after a successful lookup. While it is empty, the "投诉"
     * phone button fetches it first instead of dialling.
     */
    private String phone = "";
    /**
     * School service number. loadDetail requests it only while this is empty, so once
     * requestSchoolPhone stores a non-empty value it is not fetched again for this fragment.
     */
    private String schoolPhone = "";
    /**
     * The Message.what used for the one-second unpaid-order tick. Every removeMessages call below
     * uses it to drop pending ticks, so only one tick chain runs at a time.
     */
    private int MSG_DELAY_TAG = 101;
    /**
     * Milliseconds left before the unpaid order times out. It is loaded from getCancelCountdown
     * and lowered by 1000 on each handler tick; at zero or below the countdown stops.
     */
    private long limitTime = 0;
    /**
     * The comment id used by the comment button when the order has no estimate form to show. It is
     * refreshed from getEstimateId on every load and replaced by the id returned for request code
     * 5006.
     */
    String commentId = "";
    /**
     * Group-buy countdown. loadDetail cancels the previous instance before creating a new one, so
     * repeated loads do not leave two timers writing the same TextView.
     */
    private CountDownTimer countDownTimer;
    /**
     * Latest order detail. It stays null until the first successful load, which is why the click
     * handlers check it before use.
     */
    private TakeoutOrderDetailBean mTakeoutOrderDetailBean;
    /**
     * Adapter for the fee rows. It is created with no data in initSuccessView and given a new list
     * by setDatas on each load.
     */
    private CommonAdapter mOrderFeeAdapter;
    /**
     * Order id read in onCreate. It is sent with every order request made here and passed to every
     * screen opened for this order.
     */
    private String mOrderId;
    /**
     * refundHintDialog is created on first use and then reused; showRefundHintDialog gives it a
     * newly inflated content view each time.
     */
    private MyDialog refundHintDialog, cabinetOpenDialog;
    /**
     * 返回时是否回传 RESULT_OK
     */
    private boolean isReceiveOrderSuccess;
    /**
     * The last WeChat-follow config with a non-empty main title. Until requestWechatFollow stores
     * one, tapping layoutWechatPush does nothing.
     */
    private TakeoutWechatFollowBean takeoutWechatFollowBean;

    /**
     * Runs before the views exist. It reads the order id, colours the status bar, subscribes to
     * EventBus and builds the handler that drives the unpaid countdown.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments mOrderId stays null, and that null is then passed to every request
        // built from it.
        if (getArguments() != null) {
            mOrderId = getArguments().getString("key-id");
        }
        // The colour matches the toolbar background set in initToolBar, so the status bar and
        // toolbar look like one bar.
        if (mActivity != null) {
            //activity 动态设置状态栏工具类
            mActivity.setSystemBar(false, true, Color.parseColor("#ffdf00"));
        }
        // Subscribing here lets checkSuccess reload the order when an OrderCheckResultEvent is
        // posted. onDestroy unregisters to balance this call.
        EventBus.getDefault().register(this);

        // The no-argument Handler binds to the Looper of the thread running onCreate, which is the
        // main thread, so the tick code below may touch views directly.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Each tick subtracts 1000 and either redraws and schedules the next tick, or
                // stops and reloads. Trace for limitTime 2500: the first tick leaves 1500 and
                // shows 00:01; the second leaves 500 and shows 00:00; the third leaves -500 and
                // calls loadDetail.
                if (msg.what == MSG_DELAY_TAG) {
                    // A tick that arrives after limitTime has been set to zero or below does
                    // nothing and schedules no further tick.
                    if (limitTime > 0) {
                        limitTime -= 1000;
                        if (limitTime > 0) {
                            setLimitTime(limitTime);
                            mHandler.sendEmptyMessageDelayed(MSG_DELAY_TAG, 1000);
                        } else {
                            // Drops any queued tick before reloading. The reload then starts a new
                            // countdown from the server value, if there is one.
                            mHandler.removeMessages(MSG_DELAY_TAG);
                            loadDetail();
                        }
                    }
                }
            }
        };

    }

    /**
     * Builds the "待支付，剩余mm:ss" header and colours only the time part. Trace for 125000 ms: second
     * 125, minute 2, mTemp 5, giving "02:05". A value of 0 or less leaves the header unchanged.
     */
    private void setLimitTime(long limitTime) {
        if (limitTime > 0) {
            long second = limitTime / 1000;
            long minute = second / 60;
            long mTemp = second % 60;
            // Values under 10 get a leading "0"; larger minute values print as they are, so
            // 6000000 ms gives "100:00". The ternaries produce either a long or a String, and
            // string concatenation joins both forms the same way.
            String sErrorReminds = (minute >= 10 ? minute : ("0" + minute)) + ":" + (mTemp >= 10 ? mTemp : ("0" + mTemp));
            String message = "待支付，剩余" + sErrorReminds;
            SpannableString spannableString = new SpannableString(message);
            // The span starts at message.length() minus the time text length, so only the mm:ss
            // characters turn red and the prefix keeps its normal colour.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#D51A2A")), message.length() - sErrorReminds.length(), message.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mBinding.tvTopStatus.setText(spannableString);
        }
    }

    /**
     * Sets up the toolbar: a back button, no divider and the same yellow as the status bar.
     */
    @Override
    public void initToolBar() {
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller gets RESULT_OK only if something on this screen changed the order:
                // receipt confirmed, order cancelled, or a 5002/5006 result. Otherwise no result
                // is set before closing.
                if (isReceiveOrderSuccess) {
                    mActivity.setResult(Activity.RESULT_OK);
                }
                finishAll();
            }
        });
        removeDivider();
        topBanner.setBgColor(Color.parseColor("#ffdf00"));
    }

    /**
     * Inflates the success view through the data-binding class instead of a layout id.
     * getSuccessLayoutId returning 0 and inflateSuccessViewById returning false go with this
     * method.
     */
    @Override
    protected View getSuccessLayoutByView(FrameLayout scuccessRootView) {
        mBinding = TakeoutFragmentOrderdetailBinding.inflate(mInflater);
        return mBinding.getRoot();
    }

    @Override
    protected int getSuccessLayoutId() {
        return 0;
    }

    @Override
    protected boolean inflateSuccessViewById() {
        return false;
    }

    /**
     * Starts the first load and then attaches all the static click listeners. Listeners whose
     * behaviour depends on order data are attached later inside loadDetail.
     */
    @Override
    protected void initSuccessView(Bundle savedInstanceState) {

        loadDetail();

        // Pull-to-refresh stays disabled until the first loadDetail request ends; its onEnd
        // enables it and stops the spinner.
        mBinding.pullResylerviewSrf.setEnabled(false);
        mBinding.pullResylerviewSrf.setColorSchemeResources(Constant.MD_RF_COLOR);
        mBinding.pullResylerviewSrf.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDetail();
            }
        });

        mBinding.tvLookAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the pickup-address screen with the pickup image and address. It does
                // nothing before the first load.
                if (mTakeoutOrderDetailBean != null) {
                    TakeoutJumpUtils.toTakeoutPickUpAddressFragment(mActivity, mTakeoutOrderDetailBean.getPickUpImage(),
                            mTakeoutOrderDetailBean.getPickUpAddr());
                }
            }
        });

        mBinding.imgPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTakeoutOrderDetailBean != null) {
                    // Calls the supplier. When the order has a short number, the call helper also
                    // gets a hint telling the user to quote that number to the shop; otherwise the
                    // hint is empty.
                    RunTimePermissionUtils.onCall(mActivity, mTakeoutOrderDetailBean.getSupplierTel(), NoNullUtils.isEmpty(mTakeoutOrderDetailBean.getOrderShortNum()) ? "" : "您的餐号是" + mTakeoutOrderDetailBean.getOrderShortNum() + "，沟通时可以告知商家");
                }
            }
        });
        //联系学校客服电话
        mBinding.contactSchoolCS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is made visible only by requestSchoolPhone, and only after it has
                // stored a non-empty number.
                if (schoolPhone != null) {
                    RunTimePermissionUtils.onCall(mActivity, schoolPhone);
                }
            }
        });

        mBinding.tvCallWestMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls the courier only when a delivery phone exists. loadDetail also shows this
                // button only when getCanContactDelivery is 1 and the phone is non-empty.
                if (mTakeoutOrderDetailBean != null && !NoNullUtils.isEmpty(mTakeoutOrderDetailBean.getDeliveryPhone())) {
                    RunTimePermissionUtils.onCall(mActivity, mTakeoutOrderDetailBean.getDeliveryPhone());
                }
            }
        });
        //复制订单号
        mBinding.tvCopyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTakeoutOrderDetailBean != null) {
                    // Copies the order id from the loaded bean rather than mOrderId, so nothing is
                    // copied before the first load.
                    ClipboardUtils.copyText(mTakeoutOrderDetailBean.getOrderId());
                    AlyToast.show("复制成功！");
                }
            }
        });
        mBinding.tvCabinetAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the cabinet dialog only while the pickup info has takeStatus 0, the state
                // in which loadDetail shows tvCabinetAuto. When the dialog completes, the detail
                // is reloaded so the cabinet section shows the new state.
                if (mTakeoutOrderDetailBean != null && mTakeoutOrderDetailBean.getOrderPickUpInfoBean() != null &&
                        mTakeoutOrderDetailBean.getOrderPickUpInfoBean().getTakeStatus() == 0) {
                    TakeoutOpenCabinetDialogFragment.newInstance(mOrderId, mTakeoutOrderDetailBean.getOrderPickUpInfoBean(), new TakeoutOpenCabinetDialogFragment.OnCompleteListenter() {
                        @Override
                        public void onComplete() {
                            loadDetail();
                        }
                    }).show(getFragmentManager(), "openCabinet");
                }
            }
        });

        mBinding.tvBuyAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTakeoutOrderDetailBean != null) {
                    // Logs the event with the order id, school id and the literal "4", then opens
                    // the shop in buy-again mode with the supplier and order of this detail.
                    InvokeOutputUtils.onEvent("click_onemore", mOrderId, Constant.schoolId, "4");
                    TakeoutJumpUtils.toTakeoutShopFragmentNewBuyAgain(mActivity,
                            mTakeoutOrderDetailBean.getSupplierId(), mTakeoutOrderDetailBean.getSupplierName(),
                            mTakeoutOrderDetailBean.getOrderId(), "asa_oc_order_list");
                }
            }
        });

        mBinding.layoutTopStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTakeoutOrderDetailBean != null) {
                    // Shows the order's flow list in a dialog when the status header is tapped.
                    TakeoutFlowStatusDialogFragment.newInstance(mTakeoutOrderDetailBean.getFlowList()).show(getChildFragmentManager(), "flow_status");
                }
            }
        });

        mBinding.layoutQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTakeoutOrderDetailBean != null) {
                    // Opens the full-screen QR view. The boolean argument is true only for order
                    // status 2002 or 3001; the code indate and invalid flag come straight from the
                    // bean.
                    TakeoutJumpUtils.toTakeoutQrCodeDisplayFragment(mActivity, mTakeoutOrderDetailBean.getPickUpCode(),
                            mTakeoutOrderDetailBean.getOrderShortNumQrCode(), mTakeoutOrderDetailBean.getOrderType(),
                            mTakeoutOrderDetailBean.getEatInTime(),
                            mTakeoutOrderDetailBean.getOrderStatus() == 2002 || mTakeoutOrderDetailBean.getOrderStatus() == 3001,
                            mTakeoutOrderDetailBean.getSupplierName(), mTakeoutOrderDetailBean.getQrCodeIndate(),
                            mTakeoutOrderDetailBean.getIsInvalid());
                }
            }
        });

        mBinding.tvCancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the cancel request directly, with no confirmation dialog.
                cancelOrder();
            }
        });

        mBinding.tvToPayTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the pay screen for mOrderId. This button is visible only while the order
                // is unpaid and not in status 9000.
                TakeoutJumpUtils.toTakeoutPayFragment(mActivity, mOrderId, false);
            }
        });


        mBinding.tvReceiveOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for confirmation first. The receipt request and its analytics event are
                // sent only from clickSure; cancel does nothing.
                DialogUtil.showAppHintDialog(mActivity, "确定", "取消", "是否确认收货？",
                        "", new DialogUtil.OnDialogCallBackListener() {
                            @Override
                            public void clickSure(Object obj) {
                                receiveOrder();
                                InvokeOutputUtils.onEvent("click_takeout_order_confirm_received", mOrderId);
                            }

                            @Override
                            public void cancel() {

                            }
                        });
            }
        });

        mBinding.tvNotifyMerchants.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a reminder to the merchant. loadDetail shows this button only when
                // getReminderButton is 1.
                notifyMerchant();
            }
        });

        mBinding.tvCommentOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTakeoutOrderDetailBean != null) {
                    // If the order can still be rated, opens the comment form. Otherwise it opens
                    // the existing comment only when commentId is non-empty, and does nothing if
                    // it is empty. receiveOrder later replaces this listener.
                    if (mTakeoutOrderDetailBean.isShowEstimated()) {
                        TakeoutJumpUtils.toCommentFragment(mActivity, mOrderId);
                    } else {
                        if (!TextUtils.isEmpty(commentId)) {
                            TakeoutJumpUtils.toCommentDetailFragment(mActivity, commentId);
                        }
                    }
                }
            }
        });
        mBinding.tvSharePintuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTakeoutOrderDetailBean != null) {
                    // The null check matters because requestShareData reads group-buy and supplier
                    // fields from the bean without checking it.
                    requestShareData();
                    InvokeOutputUtils.onEvent("click_groupbuy_share", mTakeoutOrderDetailBean.getGroupBuyId() + "",
                            Constant.schoolId, mTakeoutOrderDetailBean.getSupplierId() + "");
                }
            }
        });
        // Both code TextViews use the custom typeface so the pickup code and QR code digits look
        // the same.
        NoNullUtils.setTypefaceCustom(mBinding.tvPickUpCode);
        NoNullUtils.setTypefaceCustom(mBinding.tvQrCode);

        // The toolbar title appears once the page has scrolled 130 px or more and is cleared above
        // that. Before the first load it falls back to "订单详细信息".
        mBinding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                LogUtils.d("--------", scrollX + "-------" + scrollY);

                if (scrollY >= 130) {
                    setCenter(mTakeoutOrderDetailBean != null ? mTakeoutOrderDetailBean.getOrderStatusTitle() : "订单详细信息");

                } else {
                    setCenter("");
                }
            }
        });

        mBinding.rvAllOrderFee.setLayoutManager(new LinearLayoutManager(mActivity));
        // Binds one fee row per TakeoutOrderAmountBean. Every colour field must be a string
        // Color.parseColor accepts, such as "#RRGGBB", or binding the row throws.
        mOrderFeeAdapter = new CommonAdapter<TakeoutOrderAmountBean>(mActivity, R.layout.takeout_item_order_fee, null) {
            @Override
            public void convert(ViewHolder holder, final TakeoutOrderAmountBean takeoutOrderAmountBean) {
                holder.setText(R.id.tv_title, takeoutOrderAmountBean.getTitle());
                holder.setTextColor(R.id.tv_title, Color.parseColor(takeoutOrderAmountBean.getTitleColor()));
                holder.setText(R.id.tv_value, takeoutOrderAmountBean.getValue());
                holder.setTextColor(R.id.tv_value, Color.parseColor(takeoutOrderAmountBean.getValueColor()));
                holder.setTextColor(R.id.tv_subtitle, Color.parseColor(takeoutOrderAmountBean.getSubTitleColor()));
                // A recycled row may still carry the previous row's compound drawable or value
                // typeface, so both are reset on every bind.
                NoNullUtils.removeTextViewDrawable(((TextView) holder.getView(R.id.tv_title)));
                ((TextView) holder.getView(R.id.tv_value)).setTypeface(null, Typeface.NORMAL);
                // The subtitle is shown only when its text is non-empty, so rows without one do
                // not leave a blank line.
                if (!NoNullUtils.isEmpty(takeoutOrderAmountBean.getSubTitle())) {
                    holder.setVisible(R.id.tv_subtitle, true);
                    holder.setText(R.id.tv_subtitle, takeoutOrderAmountBean.getSubTitle());
                } else {
                    holder.setVisible(R.id.tv_subtitle, false);
                }

                // The bottom hint needs both the flag set to 1 and non-empty text; either one
                // missing hides it.
                if (takeoutOrderAmountBean.getIsShowDirectDesc() == 1 && !NoNullUtils.isEmpty(takeoutOrderAmountBean.getDirectDesc())) {
                    holder.setText(R.id.tv_bottom_hint, takeoutOrderAmountBean.getDirectDesc());
                    holder.setVisible(R.id.tv_bottom_hint, true);
                } else {
                    holder.setVisible(R.id.tv_bottom_hint, false);
                }
            }
        };
        mBinding.rvAllOrderFee.setAdapter(mOrderFeeAdapter);

        mBinding.layoutZhunshida.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // loadDetail makes this layout visible only when getBeGuaranteed is 1, which
                // happens after a bean has been loaded.
                TakeoutJumpUtils.toTakeoutZhunshidaDetailFragment(mActivity, mTakeoutOrderDetailBean.getOrderId());
            }
        });

        mBinding.layoutWechatPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the dialog is confirmed, it jumps through AppMsgJumpUtils with the code
                // "500085" and the params path built from the stored follow config.
                if (takeoutWechatFollowBean != null) {
                    JalmevanOpenWechatDialogFragment.newInstance(new JalmevanOpenWechatDialogFragment.OnConfrimClickListener() {
                        @Override
                        public void onConfrimClick() {
                            AppMsgJumpUtils.jumpTo(mActivity, "500085", takeoutWechatFollowBean.jsonToParamsPath(), null, false);
                        }
                    }).show(getChildFragmentManager(), "wechat");
                }
            }
        });
    }

    /**
     * Looks up the complaint hotline for this order's commercial and school ids. It reads the bean
     * without a null check; it is called only from the "投诉" button, which loadDetail attaches
     * after a bean exists.
     */
    private void getPhone() {
        RequestParem param = TakeoutRequestParamUtils.getComplainPhone(mTakeoutOrderDetailBean.getCommercialId(),
                mTakeoutOrderDetailBean.getSchoolId());
        IonNetInterface.get().doRequest(param, new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                // The wait dialog opened here is closed in onEnd, whether the request succeeded or
                // failed.
                showWaitDialog("加载中");
                super.onStart();
            }

            @Override
            public boolean onSuccess(String takeoutProductBean) throws Exception {

                // An empty body, or the literal text "null", is treated as no hotline and shows a
                // maintenance toast. Any other value is cached in phone and dialled at once, so
                // later taps dial without a request.
                if (TextUtils.isEmpty(takeoutProductBean) || TextUtils.equals(takeoutProductBean, "null")) {
                    AlyToast.show("电话投诉系统维护中");
                } else {
                    phone = takeoutProductBean;
                    RunTimePermissionUtils.onCall(mActivity, takeoutProductBean);
                }
                return super.onSuccess(takeoutProductBean);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                dismissWaitDialog();
                // Failures show the server message. A successful lookup that returned no number
                // has already shown its own toast in onSuccess.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    /**
     * Looks up the school service number and controls whether contactSchoolCS is visible. An empty
     * or missing number hides the button, and so does a failed request in onEnd.
     */
    private void requestSchoolPhone() {
        RequestParem param = TakeoutRequestParamUtils.getSchoolServiceTel(mTakeoutOrderDetailBean.getSchoolId());
        IonNetInterface.get().doRequest(param, new RequestListner<SchoolServiceTelBean>(SchoolServiceTelBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public boolean onSuccess(SchoolServiceTelBean s) throws Exception {
                if (s != null && !TextUtils.isEmpty(s.getMp())) {
                    schoolPhone = s.getMp();
                    setVisible(mBinding.contactSchoolCS, true);
                } else {
                    setVisible(mBinding.contactSchoolCS, false);
                }
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    setVisible(mBinding.contactSchoolCS, false);
                }
            }
        });
    }

    /**
     * Called on every successful loadDetail, so the WeChat-follow row always follows the latest
     * response. An empty main title or a failed request hides the row.
     */
    private void requestWechatFollow() {
        RequestParem param = TakeoutRequestParamUtils.getWechatFollow();
        IonNetInterface.get().doRequest(param, new RequestListner<TakeoutWechatFollowBean>(TakeoutWechatFollowBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public boolean onSuccess(TakeoutWechatFollowBean s) throws Exception {
                if (s != null && !TextUtils.isEmpty(s.getMainTitle())) {
                    // The bean is stored only when it has a title. An earlier stored bean is kept
                    // when a later response hides the row.
                    takeoutWechatFollowBean = s;
                    mBinding.layoutWechatPush.setVisibility(View.VISIBLE);
                    mBinding.tvWechatPush.setText(s.getMainTitle());
                } else {
                    mBinding.layoutWechatPush.setVisibility(View.GONE);
                }
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    mBinding.layoutWechatPush.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fetches the after-sale reminder text and then opens the after-sale dialog directly. A
     * missing text and a failed request both open it with a null title, so a failed lookup still
     * leads to the dialog.
     */
    private void requestAfterSaleHint() {
        RequestParem param = TakeoutRequestParamUtils.getAfterSaleHint(mTakeoutOrderDetailBean.getOrderId());
        IonNetInterface.get().doRequest(param, new RequestListner<SchoolAfterSaleHintBean>(SchoolAfterSaleHintBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public boolean onSuccess(SchoolAfterSaleHintBean s) throws Exception {
                if (s != null && !TextUtils.isEmpty(s.getRemindText())) {
                    showApplyAftersaleDialog(true, s.getRemindText());
                } else {
                    showApplyAftersaleDialog(true, null);
                }
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    showApplyAftersaleDialog(true, null);
                }
            }
        });
    }

    /**
     * Shares the group buy to a WeChat mini program. Without WeChat installed it only shows a
     * toast. The title combines the user name and the number already joined; the path is built
     * from the supplier and group-buy ids, and a bundled drawable is decoded as the thumbnail.
     */
    private void requestShareData() {
        if( !ShareSdkManager.getInstance().isWXAppInstalled()){
            AlyToast.show("您还没有安装微信哦");
            return;
        }
        ShareManager.getInstance().shareToWeixinMiniProgram("【" + Constant.userName + "】发起了拼团，" + mTakeoutOrderDetailBean.getGroupBuyJoinedNumber()
                        + "人已拼，加入拼团享受拼团优惠", Constant.ALYMiniparamId, UrlAddress.getPintuanMiparamSharePath(mTakeoutOrderDetailBean.getSupplierId(),
                        mTakeoutOrderDetailBean.getGroupBuyId()), mTakeoutOrderDetailBean.getSupplierUrl(),
                BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.app_ic_share_pintuan), "todo", "https://www.takeout.example", new ShareManager.ShareCallbackListener() {
                    @Override
                    public void doSuccess(String plamType) {
                        AlyToast.show("分享成功~");
                    }

                    // A failed share is ignored; only success shows a toast.
                    @Override
                    public void doFail(String msg) {

                    }
                });
    }

    /**
     * The base-class reload hook. cancelOrderQuick and checkSuccess also call it, so every one of
     * these paths ends in loadDetail.
     */
    @Override
    public void onReloadData() {
        loadDetail();
    }

    /**
     * Fetches the order and rebuilds the screen from it. Later blocks override earlier ones: the
     * status switch sets the buttons, the pay block adjusts cancel and pay, the pickup-code block
     * is overridden by the cabinet block, and the quick-cancel block hides receive and complaint.
     * Keep this order when moving blocks.
     */
    private void loadDetail() {
        RequestParem param = TakeoutRequestParamUtils.getTakeOutOrderDetail(mOrderId);
        IonNetInterface.get().doRequest(param, new RequestListner<TakeoutOrderDetailBean>(TakeoutOrderDetailBean.class) {
            @Override
            public boolean onSuccess(final TakeoutOrderDetailBean takeoutOrderDetailBean) throws Exception {
                // The bean is stored before anything else so that click handlers and helpers such
                // as getPhone and showApplyAftersaleDialog see this response. setData feeds the
                // layout's data-binding expressions.
                mTakeoutOrderDetailBean = takeoutOrderDetailBean;
                mBinding.setData(takeoutOrderDetailBean);

                // Requests the school number only while none is cached, so a reload after a
                // successful lookup skips the request.
                if (NoNullUtils.isEmpty(schoolPhone)) {
                    requestSchoolPhone();
                }
                requestWechatFollow();
                // The red-packet image and its share click are set only when the order carries a
                // red packet. The share call passes fixed codes and the packet's title, content,
                // picture, url and bonus count.
                final RedBagBean redBagBean = takeoutOrderDetailBean.getRedPacket();
                if (redBagBean != null) {
                    LoadImgUtils.loadImage(mBinding.imgRedBag, redBagBean.getShowPic());
                    setOnClickListener(mBinding.imgRedBag, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShareManager.getInstance().share(mActivity, "", "11000011", redBagBean.getShareTitle(),
                                    redBagBean.getShareContent(), redBagBean.getSharePic(),
                                    redBagBean.getUrl(), false, false, 195, redBagBean.getBonusNum(), null, null);
                        }
                    });
                }
                // showShopRefund 1, 2 and 3 each show a different merchant-response message; any
                // other value hides the text. The default case is listed first, but Java matches
                // the numbered cases by value, so 1 to 3 still reach their own branches.
                switch (takeoutOrderDetailBean.getShowShopRefund()) {
                    default:
                        mBinding.tvShopResponse.setVisibility(View.GONE);
                        break;
                    case 1:
                        mBinding.tvShopResponse.setVisibility(View.VISIBLE);
                        mBinding.tvShopResponse.setText("商家修改了您的退款商品。请点击<退款进度>查看详情，如对商家处理结果不满，您可发起申诉申请平台介入。");
                        break;
                    case 2:
                        mBinding.tvShopResponse.setVisibility(View.VISIBLE);
                        mBinding.tvShopResponse.setText("商家拒绝了该退款申请。请点击<退款进度>查看详情，如对商家处理结果不满，您可发起申诉申请平台介入。");
                        break;
                    case 3:
                        mBinding.tvShopResponse.setVisibility(View.VISIBLE);
                        mBinding.tvShopResponse.setText("商家同意了退款申请。退款金额将在2个工作日左右到账。");
                        break;
                }
                // Replaces the fee list on every load, so rows from an earlier response do not
                // stay on screen.
                mOrderFeeAdapter.setDatas(takeoutOrderDetailBean.getOrderFeeList());
                // A delivery time of exactly "0" is shown as "尽快送达"; any other value is shown as
                // it is.
                mBinding.tvDeliverTime.setText(TextUtils.equals("0", takeoutOrderDetailBean.getDeliveryTime()) ? "尽快送达" : takeoutOrderDetailBean.getDeliveryTime());
                // Order types 3 and 1 hide the address and delivery-type rows and label the time
                // as dining time or self-pickup time. Any other type shows the address and shows
                // the delivery-type row only when the upstairs-delivery text is non-empty.
                if (takeoutOrderDetailBean.getOrderType() == 3) {
                    mBinding.tvTime.setText("就餐时间");
                    mBinding.tvQrCodeName.setText("二维码");
                    mBinding.tvAddress.setVisibility(View.GONE);
                    mBinding.addressLayout.setVisibility(View.GONE);
                    mBinding.layoutDeliverType.setVisibility(View.GONE);
                } else if (takeoutOrderDetailBean.getOrderType() == 1) {
                    mBinding.tvAddress.setVisibility(View.GONE);
                    mBinding.addressLayout.setVisibility(View.GONE);
                    mBinding.layoutDeliverType.setVisibility(View.GONE);
                    mBinding.tvTime.setText("自提时间");
                    mBinding.tvQrCodeName.setText("二维码");
                } else {
                    mBinding.addressLayout.setVisibility(View.VISIBLE);
                    if (!NoNullUtils.isEmpty(takeoutOrderDetailBean.getUpstairsDeliveryStr())) {
                        mBinding.layoutDeliverType.setVisibility(View.VISIBLE);
                        mBinding.tvDeliverTypeStr.setText(takeoutOrderDetailBean.getUpstairsDeliveryStr());
                    } else {
                        mBinding.layoutDeliverType.setVisibility(View.GONE);
                    }
                    mBinding.tvTime.setText("送达时间");
                    mBinding.tvAddress.setVisibility(View.VISIBLE);
                }
                //订单状态
                mBinding.tvTopStatus.setText(takeoutOrderDetailBean.getOrderStatusTitle());
                //大标题
                if (!NoNullUtils.isEmpty(takeoutOrderDetailBean.getOrderStatusTitleDesc())) {
                    // The large title is shown only when the description is non-empty. The status
                    // header above is set from getOrderStatusTitle on every load, and the unpaid
                    // countdown may later replace it.
                    mBinding.tvOrderStatusTitle.setText(takeoutOrderDetailBean.getOrderStatusTitleDesc());
                    mBinding.tvOrderStatusTitle.setVisibility(View.VISIBLE);
                } else {
                    mBinding.tvOrderStatusTitle.setVisibility(View.GONE);
                }

                mBinding.tvStatusHint.setText(takeoutOrderDetailBean.getOrderStatusSubTitle());
                // The share-group-buy button appears only for a value of exactly 1.
                if (takeoutOrderDetailBean.getShowShareGroupBuy() == 1) {
                    mBinding.tvSharePintuan.setVisibility(View.VISIBLE);
                } else {
                    mBinding.tvSharePintuan.setVisibility(View.GONE);
                }
                // For group-buy status 1 the old timer is cancelled and a new one is built from
                // getCancelLeftSeconds. Example: 90 seconds gives a 90000 ms timer ticking every
                // 1000 ms; each tick passes the remaining whole seconds to getLeftSecondsStr, and
                // the finish writes "拼团已结束". With no seconds left the line is hidden.
                if (mTakeoutOrderDetailBean.getGroupBuyStatus() == 1) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    NoNullUtils.setVisible(mBinding.tvOrderStatusSecondDisplay, true);
                    if (mTakeoutOrderDetailBean.getCancelLeftSeconds() > 0) {
                        countDownTimer = new CountDownTimer(mTakeoutOrderDetailBean.getCancelLeftSeconds() * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                NoNullUtils.setText(mBinding.tvOrderStatusSecondDisplay, "拼团剩余时间" + TakeoutShopPintuanInfoBean.getLeftSecondsStr(millisUntilFinished / 1000));
                            }

                            @Override
                            public void onFinish() {
                                NoNullUtils.setText(mBinding.tvOrderStatusSecondDisplay, "拼团已结束");
                            }
                        };
                        countDownTimer.start();
                    } else {
                        NoNullUtils.setVisible(mBinding.tvOrderStatusSecondDisplay, false);
                    }
                } else {
                    NoNullUtils.setVisible(mBinding.tvOrderStatusSecondDisplay, false);
                }
                // The guarantee row, which opens the guarantee detail screen, is shown only when
                // getBeGuaranteed is 1. Its title and status texts come from the bean.
                if (takeoutOrderDetailBean.getBeGuaranteed() == 1) {
                    mBinding.layoutZhunshida.setVisibility(View.VISIBLE);
                    mBinding.tvZhunDesc.setText(mTakeoutOrderDetailBean.getGuaranteeTitle());
                    mBinding.tvZhunStatus.setText(mTakeoutOrderDetailBean.getGuaranteeStatusStr());
                } else {
                    mBinding.layoutZhunshida.setVisibility(View.GONE);
                }
                // The dinner-time note is wrapped in parentheses and hidden when empty.
                if (!NoNullUtils.isEmpty(takeoutOrderDetailBean.getAboutOutDinnerDesc())) {
                    NoNullUtils.setVisible(mBinding.tvDinnerTime, true);
                    mBinding.tvDinnerTime.setText("(" + takeoutOrderDetailBean.getAboutOutDinnerDesc() + ")");
                } else {
                    NoNullUtils.setVisible(mBinding.tvDinnerTime, false);
                }

                if (takeoutOrderDetailBean.getReminderButton() == 1) {
                    NoNullUtils.setVisible(mBinding.tvNotifyMerchants, true);
                } else {
                    NoNullUtils.setVisible(mBinding.tvNotifyMerchants, false);
                }

                // Refreshed on every load, so a comment made since the last load is picked up
                // here.
                commentId = takeoutOrderDetailBean.getEstimateId();
                // Sets the bottom buttons by order status. 2002 shows receive and buy-again; 1001
                // and 2001 show receive only; 9000 shows buy-again; 3001 shows buy-again plus
                // comment when the order can be rated; 1000 and every other value hide all three.
                // Every branch hides tvStatusHintDesc, and the cabinet block may show it again.
                switch (takeoutOrderDetailBean.getOrderStatus()) {
                    case 2002:
                        mBinding.tvStatusHintDesc.setVisibility(View.GONE);
                        mBinding.tvReceiveOrder.setVisibility(View.VISIBLE);
                        mBinding.tvBuyAgain.setVisibility(View.VISIBLE);
                        mBinding.tvCommentOrder.setVisibility(View.GONE);
                        break;
                    case 1001:
                    case 2001:
                        mBinding.tvStatusHintDesc.setVisibility(View.GONE);
                        mBinding.tvCommentOrder.setVisibility(View.GONE);
                        mBinding.tvBuyAgain.setVisibility(View.GONE);
                        mBinding.tvReceiveOrder.setVisibility(View.VISIBLE);
                        break;
                    case 9000:
                        mBinding.tvStatusHintDesc.setVisibility(View.GONE);
                        mBinding.tvBuyAgain.setVisibility(View.VISIBLE);
                        mBinding.tvReceiveOrder.setVisibility(View.GONE);
                        mBinding.tvCommentOrder.setVisibility(View.GONE);
                        break;
                    case 3001:
                        mBinding.tvStatusHintDesc.setVisibility(View.GONE);
                        mBinding.tvBuyAgain.setVisibility(View.VISIBLE);
                        mBinding.tvReceiveOrder.setVisibility(View.GONE);
                        if (takeoutOrderDetailBean.isShowEstimated()) {
                            mBinding.tvCommentOrder.setText("评价");
                            mBinding.tvCommentOrder.setVisibility(View.VISIBLE);
                        } else {
                            mBinding.tvCommentOrder.setVisibility(View.GONE);
                        }
                        break;
                    case 1000:
                        mBinding.tvStatusHintDesc.setVisibility(View.GONE);
                        mBinding.tvReceiveOrder.setVisibility(View.GONE);
                        mBinding.tvBuyAgain.setVisibility(View.GONE);
                        mBinding.tvCommentOrder.setVisibility(View.GONE);
                        break;
                    default:
                        mBinding.tvStatusHintDesc.setVisibility(View.GONE);
                        mBinding.tvBuyAgain.setVisibility(View.GONE);
                        mBinding.tvReceiveOrder.setVisibility(View.GONE);
                        mBinding.tvCommentOrder.setVisibility(View.GONE);
                        break;
                }


                // For a paid order the cancel and pay buttons are hidden, the pay method text is
                // shown and any unpaid tick is dropped. Then the toolbar complaint button and the
                // refund button are chosen.
                if (takeoutOrderDetailBean.getPayStatus() == 1) {
                    mBinding.tvCancelOrder.setVisibility(View.GONE);
                    mBinding.tvPayStatus.setText(mTakeoutOrderDetailBean.getPaywayStr());
                    mBinding.tvToPayTop.setVisibility(View.GONE);
                    mHandler.removeMessages(MSG_DELAY_TAG);

                    // Complaint 1 opens the complaint detail for getComplaintId. 2 dials the
                    // hotline, fetching it on the first tap. 3 opens the online complaint form.
                    // Any other value leaves the toolbar's right button unchanged.
                    switch (takeoutOrderDetailBean.getComplaint()) {
                        case 1:
                            setRight("查看投诉", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TakeoutJumpUtils.toTakeoutComplainDetailFragment(mActivity, takeoutOrderDetailBean.getComplaintId());
                                }
                            });
                            break;
                        case 2:
                            setRight("投诉", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // On the first tap getPhone both caches the number and dials
                                    // it; later taps dial the cached number without a request.
                                    if (TextUtils.isEmpty(phone)) {
                                        getPhone();
                                        return;
                                    }
                                    RunTimePermissionUtils.onCall(mActivity, phone);
                                }
                            });
                            break;
                        case 3:
                            setRight("投诉", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TakeoutJumpUtils.toTakeoutOnlinComplainFragment(mActivity, mOrderId);
                                }
                            });
                            break;
                    }

                    // Refund status 3 turns tvComplain into a refund-progress link, 2 hides it,
                    // and 1 turns it into an after-sale entry. Any other value leaves its text,
                    // visibility and listener as an earlier load set them.
                    switch (takeoutOrderDetailBean.getRefundStatus()) {
                        case 3:
                            mBinding.tvComplain.setText("退款进度");
                            mBinding.tvComplain.setVisibility(View.VISIBLE);
                            mBinding.tvComplain.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TakeoutJumpUtils.toTakeoutRefundStatusFragment(mActivity, mOrderId);
                                }
                            });
                            break;
                        case 2:
                            mBinding.tvComplain.setVisibility(View.GONE);
                            break;
                        case 1:
                            mBinding.tvComplain.setText("申请售后");
                            mBinding.tvComplain.setVisibility(View.VISIBLE);

                            mBinding.tvComplain.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    EventCountUtils.onEvent("click_refund_detail", mOrderId, Constant.schoolId);
                                    // With a refund notice the user must first acknowledge it in
                                    // showRefundHintDialog; without one the after-sale hint is
                                    // requested directly. Both paths reach the after-sale dialog
                                    // through requestAfterSaleHint.
                                    if (mTakeoutOrderDetailBean != null && !NoNullUtils.isEmpty(mTakeoutOrderDetailBean.getRefundNotice())) {
                                        showRefundHintDialog((mTakeoutOrderDetailBean.getRefundNotice()));
                                    } else {
                                        showApplyAftersaleDialog(false, null);
                                    }
                                }
                            });
                            break;
                    }
                } else {
                    // An unpaid order in status 9000 shows "订单已取消", hides pay and cancel and stops
                    // the countdown. Any other unpaid order shows "未支付" with pay and cancel
                    // buttons and restarts the countdown.
                    if (takeoutOrderDetailBean.getOrderStatus() == 9000) {
                        mBinding.tvPayStatus.setText("订单已取消");
                        mBinding.tvToPayTop.setVisibility(View.GONE);
                        mBinding.tvCancelOrder.setVisibility(View.GONE);
                        mHandler.removeMessages(MSG_DELAY_TAG);
                    } else {
                        mBinding.tvPayStatus.setText("未支付");
                        mBinding.tvToPayTop.setVisibility(View.VISIBLE);
                        if (takeoutOrderDetailBean.getOrderStatus() != 9000) {
                            mBinding.tvCancelOrder.setVisibility(View.VISIBLE);

                            // getCancelCountdown is used as milliseconds, because setLimitTime
                            // divides by 1000 and each tick subtracts 1000. Pending ticks are
                            // removed before scheduling; otherwise a reload would add a second
                            // tick chain and the time would drop 2000 ms per second. Example:
                            // 900000 shows "15:00" and then ticks down.
                            limitTime = takeoutOrderDetailBean.getCancelCountdown();
                            mHandler.removeMessages(MSG_DELAY_TAG);
                            if (limitTime > 0) {
                                setLimitTime(limitTime);
                                mHandler.sendEmptyMessageDelayed(MSG_DELAY_TAG, 1000);
                            } else {
                                mHandler.removeMessages(MSG_DELAY_TAG);
                            }
                        } else {
                            mBinding.tvCancelOrder.setVisibility(View.GONE);
                            mHandler.removeMessages(MSG_DELAY_TAG);
                        }
                    }
                }

                if (takeoutOrderDetailBean.getOrderStatus() != 1000
                        && takeoutOrderDetailBean.getOrderStatus() != 9000
                        && takeoutOrderDetailBean.getOrderStatus() != 3001) {
                    // Outside statuses 1000, 9000 and 3001 the pickup code is shown only when
                    // non-empty, and the QR row only for order types 1 and 3. The cabinet block
                    // further down may override the code row.
                    mBinding.layoutPickUpCode.setVisibility(TextUtils.isEmpty(takeoutOrderDetailBean.getPickUpCode()) ? View.GONE : View.VISIBLE);
                    if (takeoutOrderDetailBean.getOrderType() != 1 && takeoutOrderDetailBean.getOrderType() != 3) {
                        mBinding.layoutQrCode.setVisibility(View.GONE);

                    } else {
                        mBinding.layoutQrCode.setVisibility(View.VISIBLE);

                    }
                    mBinding.tvPickUpCode.setText(takeoutOrderDetailBean.getPickUpCode());
                } else {
                    mBinding.layoutPickUpCode.setVisibility(View.GONE);
                    mBinding.layoutQrCode.setVisibility(View.GONE);
                }

                // Chooses the pickup section by order type. Status 3001 uses the finished layout
                // and other statuses use the pending one. Type 1 shows the address row and labels
                // the time as self-pickup time; type 3 hides the address and labels it as dining
                // time. Other types hide both sections.
                if (takeoutOrderDetailBean.getOrderType() == 1) {
                    if (takeoutOrderDetailBean.getOrderStatus() == 3001) {
                        mBinding.pickUpLayout.setVisibility(View.GONE);
                        mBinding.layoutPickUpFinish.setVisibility(View.VISIBLE);
                        mBinding.layoutPickUpAddressFinish.setVisibility(View.VISIBLE);
                        mBinding.tvPickUpAddressFinish.setText(takeoutOrderDetailBean.getPickUpAddr());
                        mBinding.tvPickUpPhoneFinish.setText(takeoutOrderDetailBean.getConsigneeTel());
                        mBinding.tvPickUpTimeFinish.setText(takeoutOrderDetailBean.getEatInTime());
                        mBinding.tvPickUpTimeTitleFinish.setText("自提时间");
                    } else {
                        mBinding.pickUpLayout.setVisibility(View.VISIBLE);
                        mBinding.layoutPickUpFinish.setVisibility(View.GONE);
                        mBinding.layoutPickUpAddress.setVisibility(View.VISIBLE);
                        mBinding.tvPickUpAddressTitle.setVisibility(View.VISIBLE);
                        mBinding.tvPickUpAddress.setText(takeoutOrderDetailBean.getPickUpAddr());
                        mBinding.tvPickUpPhone.setText(takeoutOrderDetailBean.getConsigneeTel());
                        mBinding.tvPickUpTime.setText(takeoutOrderDetailBean.getEatInTime());
                        mBinding.tvPickUpTimeTitle.setText("自提时间");
                    }
                } else if (takeoutOrderDetailBean.getOrderType() == 3) {
                    if (takeoutOrderDetailBean.getOrderStatus() == 3001) {
                        mBinding.pickUpLayout.setVisibility(View.GONE);
                        mBinding.layoutPickUpFinish.setVisibility(View.VISIBLE);
                        mBinding.layoutPickUpAddressFinish.setVisibility(View.GONE);
                        mBinding.tvPickUpAddressFinish.setText(takeoutOrderDetailBean.getPickUpAddr());
                        mBinding.tvPickUpPhoneFinish.setText(takeoutOrderDetailBean.getConsigneeTel());
                        mBinding.tvPickUpTimeFinish.setText(takeoutOrderDetailBean.getEatInTime());
                        mBinding.tvPickUpTimeTitleFinish.setText("就餐时间");
                    } else {
                        mBinding.pickUpLayout.setVisibility(View.VISIBLE);
                        mBinding.layoutPickUpFinish.setVisibility(View.GONE);
                        mBinding.layoutPickUpAddress.setVisibility(View.GONE);
                        mBinding.tvPickUpAddressTitle.setVisibility(View.GONE);
                        mBinding.tvPickUpAddress.setText(takeoutOrderDetailBean.getPickUpAddr());
                        mBinding.tvPickUpPhone.setText(takeoutOrderDetailBean.getConsigneeTel());
                        mBinding.tvPickUpTime.setText(takeoutOrderDetailBean.getEatInTime());
                        mBinding.tvPickUpTimeTitle.setText("就餐时间");
                    }
                } else {
                    mBinding.pickUpLayout.setVisibility(View.GONE);
                    mBinding.layoutPickUpFinish.setVisibility(View.GONE);
                }

                // Handles cabinet pickup. First it chooses the finished or pending cabinet layout
                // by status 3001, then takeType overrides that choice. Type 0 shows the take code
                // as "取货码" and chooses the layout by takeStatus 0. Type 1 shows the cell number as
                // "箱号" and handles takeStatus 0, 1, 2, 3 and others. Any other type hides both
                // layouts and the open button.
                if (takeoutOrderDetailBean.getOrderPickUpInfoBean() != null) {
                    final TakeoutOrderDetailBean.PickUpInfoBean pickUpInfoBean = takeoutOrderDetailBean.getOrderPickUpInfoBean();
                    int mode = pickUpInfoBean.getTakeType();
                    if (takeoutOrderDetailBean.getOrderStatus() == 3001) {
                        mBinding.layoutCabinetFinish.setVisibility(View.VISIBLE);
                        mBinding.layoutPickUpCabinet.setVisibility(View.GONE);
                    } else {
                        mBinding.layoutCabinetFinish.setVisibility(View.GONE);
                        mBinding.layoutPickUpCabinet.setVisibility(View.VISIBLE);
                    }
                    if (mode == 0) {
                        mBinding.tvPickUpCode.setText(pickUpInfoBean.getTakeCode());
                        mBinding.tvPickUpCodeName.setText("取货码");
                        // Forces the code row visible even in statuses where the block above hid
                        // it, because the cabinet code is needed to pick up the food.
                        mBinding.layoutPickUpCode.setVisibility(View.VISIBLE);
                        // The listener reads the pickup info from the bean captured for this load
                        // when it is tapped, and shows the cabinet's device name, address and cell
                        // number.
                        mBinding.tvCabinetName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TakeoutOrderDetailBean.PickUpInfoBean pickUpInfoBean = takeoutOrderDetailBean.getOrderPickUpInfoBean();
                                TakeoutPickUpCabinetInfoFragment.newInstance(pickUpInfoBean.getDeviceName(), pickUpInfoBean.getDeviceAddress(), pickUpInfoBean.getCellNo()).show(getChildFragmentManager(), "cabinet_dialog");
                            }
                        });
                        // takeStatus 0 shows the pending layout with take name and save time. Any
                        // other value shows the finished layout with an empty open-time field.
                        if (pickUpInfoBean.getTakeStatus() == 0) {
                            mBinding.layoutCabinetFinish.setVisibility(View.GONE);
                            mBinding.layoutPickUpCabinet.setVisibility(View.VISIBLE);
                            mBinding.tvCabinetName.setText(pickUpInfoBean.getTakeName());
                            mBinding.tvCabinetSaveTime.setText(pickUpInfoBean.getSaveTimeStr());
                        } else {
                            mBinding.layoutCabinetFinish.setVisibility(View.VISIBLE);
                            mBinding.layoutPickUpCabinet.setVisibility(View.GONE);
                            mBinding.tvCabinetNameFinish.setText(pickUpInfoBean.getTakeName());
                            mBinding.tvCabinetSaveTimeFinish.setText(pickUpInfoBean.getSaveTimeStr());
                            mBinding.tvCabinetOpenTimeFinish.setText("");
                        }
                    } else if (mode == 1) {
                        mBinding.tvPickUpCode.setText(pickUpInfoBean.getCellNo());
                        mBinding.tvPickUpCodeName.setText("箱号");
                        mBinding.layoutPickUpCode.setVisibility(View.VISIBLE);
                        mBinding.tvCabinetName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TakeoutOrderDetailBean.PickUpInfoBean pickUpInfoBean = takeoutOrderDetailBean.getOrderPickUpInfoBean();
                                TakeoutPickUpCabinetInfoFragment.newInstance(pickUpInfoBean.getDeviceName(), pickUpInfoBean.getDeviceAddress(), pickUpInfoBean.getCellNo()).show(getChildFragmentManager(), "cabinet_dialog");
                            }
                        });
                        // For type 1 the code row also opens the cabinet info, because the number
                        // shown there is the cell number.
                        mBinding.layoutPickUpCode.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TakeoutOrderDetailBean.PickUpInfoBean pickUpInfoBean = takeoutOrderDetailBean.getOrderPickUpInfoBean();
                                TakeoutPickUpCabinetInfoFragment.newInstance(pickUpInfoBean.getDeviceName(), pickUpInfoBean.getDeviceAddress(), pickUpInfoBean.getCellNo()).show(getChildFragmentManager(), "cabinet_dialog");
                            }
                        });
                        // Both the pending and the finished views are filled, so whichever one the
                        // takeStatus branch below shows already has its texts.
                        mBinding.tvCabinetName.setText(pickUpInfoBean.getDeviceName());
                        mBinding.tvCabinetNameFinish.setText(pickUpInfoBean.getDeviceName());
                        mBinding.tvCabinetSaveTime.setText(pickUpInfoBean.getSaveTimeStr());
                        mBinding.tvCabinetSaveTimeFinish.setText(pickUpInfoBean.getSaveTimeStr());
                        mBinding.tvCabinetOpenTimeFinish.setText(pickUpInfoBean.getTakeTimeStr());
                        // takeStatus 0 shows the pending cabinet, the open button and an optional
                        // hint. 2 shows finished. 3 shows finished with the lock time under
                        // "废餐时间". 1 and any other value hide both layouts and the button.
                        if (pickUpInfoBean.getTakeStatus() == 0) {
                            mBinding.layoutPickUpCabinet.setVisibility(View.VISIBLE);
                            mBinding.layoutCabinetFinish.setVisibility(View.GONE);
                            mBinding.tvCabinetAuto.setVisibility(View.VISIBLE);
                            // Without a parameter the template is shown as plain text. With one it
                            // is filled by String.format and the first occurrence of the parameter
                            // is coloured red. Example: template "Code %s ready" with param "88"
                            // gives "Code 88 ready", index 5, span 5 to 7.
                            if (!NoNullUtils.isEmpty(pickUpInfoBean.getMsgTemplate())) {
                                String template = pickUpInfoBean.getMsgTemplate();
                                String param = pickUpInfoBean.getMsgParam();
                                mBinding.tvStatusHintDesc.setVisibility(View.VISIBLE);
                                if (NoNullUtils.isEmpty(param)) {
                                    mBinding.tvStatusHintDesc.setText(template);
                                } else {
                                    // If the template has no placeholder, String.format ignores
                                    // the extra argument and indexOf returns -1, so setSpan
                                    // throws. A bad format also throws. Either way the catch hides
                                    // the hint instead of crashing the load.
                                    try {
                                        int keyWordLength = param.length();
                                        String newText = String.format(template, param);
                                        int index = newText.indexOf(param);
                                        SpannableString spannableString = new SpannableString(newText);
                                        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#D51A2A")), index, index + keyWordLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        mBinding.tvStatusHintDesc.setText(spannableString);
                                    } catch (Exception e) {
                                        mBinding.tvStatusHintDesc.setVisibility(View.GONE);
                                    }
                                }

                            } else {
                                mBinding.tvStatusHintDesc.setVisibility(View.GONE);
                            }
                        } else if (pickUpInfoBean.getTakeStatus() == 2) {
                            mBinding.layoutPickUpCabinet.setVisibility(View.GONE);
                            mBinding.layoutCabinetFinish.setVisibility(View.VISIBLE);
                            mBinding.tvCabinetAuto.setVisibility(View.GONE);
                            mBinding.tvStatusHintDesc.setVisibility(View.GONE);
                        } else if (pickUpInfoBean.getTakeStatus() == 3) {
                            mBinding.layoutPickUpCabinet.setVisibility(View.GONE);
                            mBinding.layoutCabinetFinish.setVisibility(View.VISIBLE);
                            mBinding.tvCabinetAuto.setVisibility(View.GONE);
                            mBinding.tvStatusHintDesc.setVisibility(View.GONE);
                            mBinding.tvCabinetOpenTimeFinish.setText(pickUpInfoBean.getLockTimeStr());
                            mBinding.tvCabinetOpenTimeTitleFinish.setText("废餐时间");
                        } else if (pickUpInfoBean.getTakeStatus() == 1) {
                            mBinding.layoutPickUpCabinet.setVisibility(View.GONE);
                            mBinding.layoutCabinetFinish.setVisibility(View.GONE);
                            mBinding.tvCabinetAuto.setVisibility(View.GONE);
                        } else {
                            mBinding.layoutPickUpCabinet.setVisibility(View.GONE);
                            mBinding.layoutCabinetFinish.setVisibility(View.GONE);
                            mBinding.tvCabinetAuto.setVisibility(View.GONE);
                        }
                    } else {
                        mBinding.layoutPickUpCabinet.setVisibility(View.GONE);
                        mBinding.layoutCabinetFinish.setVisibility(View.GONE);
                        mBinding.tvCabinetAuto.setVisibility(View.GONE);
                    }
                } else {
                    mBinding.layoutCabinetFinish.setVisibility(View.GONE);
                    mBinding.layoutPickUpCabinet.setVisibility(View.GONE);
                    mBinding.tvCabinetAuto.setVisibility(View.GONE);
                }
                // Any remaining cancel seconds show the quick-cancel button and hide receive and
                // tvComplain, overriding the status and refund choices above. The same value also
                // drives the group-buy timer.
                if (takeoutOrderDetailBean.getCancelLeftSeconds() > 0) {
                    mBinding.tvCancelOrderQuick.setVisibility(View.VISIBLE);
                    mBinding.tvReceiveOrder.setVisibility(View.GONE);
                    mBinding.tvComplain.setVisibility(View.GONE);
                    mBinding.tvCancelOrderQuick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The refund request is sent from the dialog's cancel callback, not
                            // from clickSure; clickSure does nothing.
                            DialogUtil.showAppHintDialog(true, Color.parseColor("#FFFFA404"),
                                    Color.parseColor("#000000"), mActivity, "再等等", "确认退款", "取消订单并退款", "当前售后申请无需审核，将直接为您退款，是否确认取消订单？", new DialogUtil.OnDialogCallBackListener() {
                                        @Override
                                        public void clickSure(Object obj) {

                                        }

                                        @Override
                                        public void cancel() {
                                            cancelOrderQuick();
                                        }
                                    });
                        }
                    });
                } else {
                    mBinding.tvCancelOrderQuick.setVisibility(View.GONE);
                }
                // Shows the order function text as a hint under the buttons when non-empty.
                if (!NoNullUtils.isEmpty(mTakeoutOrderDetailBean.getOrderFuncStr())) {
                    mBinding.tvCancelHint.setVisibility(View.VISIBLE);
                    mBinding.tvCancelHint.setText(mTakeoutOrderDetailBean.getOrderFuncStr());
                } else {
                    mBinding.tvCancelHint.setVisibility(View.GONE);
                }
                //商品列表
                mBinding.listview.setAdapter(new cn.com.jalmevan.base.adapter.listview.CommonAdapter<TakeoutOrderDetailBean.GoodsListEntity>(mActivity, takeoutOrderDetailBean.getGoodsList(), R.layout.takeout_item_orderdetail) {
                    @Override
                    public void convert(cn.com.jalmevan.base.adapter.listview.ViewHolder holder, TakeoutOrderDetailBean.GoodsListEntity goodsBean, int position) {
                        // A new goods adapter is created on every load from getGoodsList. Each row
                        // shows name, "x" plus count, image, spec text and prices.
                        holder.setText(R.id.tvGoodName, goodsBean.getName());
                        holder.setText(R.id.tvGoodNum, "x" + goodsBean.getBuyNum());
                        LoadImgUtils.loadImage((ImageView) holder.getView(R.id.imgProduct), goodsBean.getImage());
                        holder.setText(R.id.tvGoodStyle, goodsBean.getDisplaySpecificationAndAttribute());
                        TextView tvGoodOriginPrice = (TextView) holder.getView(R.id.tvGoodOriginPrice);
                        //价格显示：---------左边：￥0.00     右边：X 5 ---------
                        String price = "¥" + goodsBean.getGdAmount();
                        // Only the leading "¥" is shrunk to 70%. Example: amount "12.50" gives
                        // "¥12.50" with the digits at full size.
                        SpannableString spannableString = new SpannableString(price);
                        spannableString.setSpan(new RelativeSizeSpan(0.7f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ((TextView) holder.getView(R.id.tvGoodPrice)).setText(spannableString);
                        // The original price is shown struck through only when present. Because
                        // rows are reused, its visibility is set in both branches.
                        if (TextUtils.isEmpty(goodsBean.getOriginalGdAmount())) {
                            tvGoodOriginPrice.setVisibility(View.GONE);
                        } else {
                            tvGoodOriginPrice.setVisibility(View.VISIBLE);
                            holder.setText(R.id.tvGoodOriginPrice, "¥" + goodsBean.getOriginalGdAmount());
                            tvGoodOriginPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        }
                    }
                });
                //配送员

                if (!NoNullUtils.isEmpty(mTakeoutOrderDetailBean.getDeliveryId())) {
                    // The courier section appears only when a delivery id exists. The call button
                    // and the reward button exclude each other: call when contact is allowed and a
                    // phone exists, reward otherwise.
                    mBinding.layoutWestMan.setVisibility(View.VISIBLE);
                    LoadImgUtils.loadImage(mBinding.ivDeliverAvatar, mTakeoutOrderDetailBean.getDeliveryAvatar());
                    NoNullUtils.setText(mBinding.tvDeliverName, mTakeoutOrderDetailBean.getDeliveryNickName());
                    mBinding.tvToReward.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TakeoutJumpUtils.toWestManRewardFragment(mActivity, mOrderId);
                        }
                    });
                    if (((takeoutOrderDetailBean.getCanContactDelivery() == 1) && !NoNullUtils.isEmpty(takeoutOrderDetailBean.getDeliveryPhone()))) {
                        mBinding.tvCallWestMan.setVisibility(View.VISIBLE);
                        mBinding.tvToReward.setVisibility(View.GONE);
                    } else {
                        mBinding.tvCallWestMan.setVisibility(View.GONE);
                        mBinding.tvToReward.setVisibility(View.VISIBLE);
                    }
                } else {
                    mBinding.layoutWestMan.setVisibility(View.GONE);
                }

                //-------支付金额-------
                String thePrice = "¥" + mTakeoutOrderDetailBean.getRealPay();
                // Same style as the goods price: the "¥" is at 60% and the amount at full size.
                SpannableString spannableString1 = new SpannableString(thePrice);
                spannableString1.setSpan(new RelativeSizeSpan(0.6f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mBinding.tvAllAmount.setText(spannableString1);
                //备注
                mBinding.tvOrderRemark.setText(NoNullUtils.isEmpty(mTakeoutOrderDetailBean.getComment()) ? "无" : mTakeoutOrderDetailBean.getComment());

                // Shows the single-item coupon note under the total, or hides it when empty.
                if (!NoNullUtils.isEmpty(mTakeoutOrderDetailBean.getSingleItemCouponDesc())) {
                    mBinding.tvPayDesc.setVisibility(View.VISIBLE);
                    mBinding.tvPayDesc.setText(mTakeoutOrderDetailBean.getSingleItemCouponDesc());
                } else {
                    mBinding.tvPayDesc.setVisibility(View.GONE);
                }

                return super.onSuccess(takeoutOrderDetailBean);
            }

            // onEnd runs after success and after failure. It switches to the success view, toasts
            // the failure message, and enables pull-to-refresh and stops its spinner for every
            // load, including the first.
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                showSuccessView();
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
                // The null check avoids a crash if the binding has no refresh layout when the
                // request ends.
                if (mBinding.pullResylerviewSrf != null) {
                    mBinding.pullResylerviewSrf.setEnabled(true);
                    mBinding.pullResylerviewSrf.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Confirms receipt. On success it marks the result for the caller and makes the comment button
     * always open the comment form, replacing the initSuccessView listener. The reload then sets
     * that button's visibility from the new status.
     */
    private void receiveOrder() {
        RequestParem param = TakeoutRequestParamUtils.getTakeoutReceiveOrder(mOrderId);
        IonNetInterface.get().doRequest(param, new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                AlyToast.show("确认收货成功~");
                isReceiveOrderSuccess = true;
                mBinding.tvCommentOrder.setText("评价");
                mBinding.tvCommentOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TakeoutJumpUtils.toCommentFragment(mActivity, mOrderId);
                    }
                });
                loadDetail();
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // Switches to the success view and toasts any failure, like the other actions
                // here.
                showSuccessView();
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });

    }

    /**
     * Sends a reminder for this order and shows the server's message text as a toast.
     */
    private void notifyMerchant() {
        RequestParem param = TakeoutRequestParamUtils.getTakeoutReminderOrder(mOrderId);
        IonNetInterface.get().doRequest(param, new RequestListner<OrderMsgBean>(OrderMsgBean.class) {
            @Override
            public boolean onSuccess(OrderMsgBean s) throws Exception {
                AlyToast.show(s.getMsg());
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                showSuccessView();
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    /**
     * Cancels and refunds without a review step. Flag -1 shows the server message in a dialog and
     * reloads once the user taps "知道了". Flag 1 toasts and reloads. Any other flag changes nothing
     * here; only a failed request is reported, by onEnd.
     */
    private void cancelOrderQuick() {
        RequestParem param = TakeoutRequestParamUtils.getTakeoutCancelOrderQuick(mOrderId);
        IonNetInterface.get().doRequest(param, new BaseFragment.LdingDialogRequestListner<FlagMessageBean>(FlagMessageBean.class) {
            @Override
            public boolean onSuccess(FlagMessageBean s) throws Exception {
                if (s.getFlag() == -1) {
                    DialogUtil.showAppHintDialog(true, Color.parseColor("#FFFFA404"),
                            Color.parseColor("#000000"), mActivity, "知道了", "", null, s.getMessage(), new DialogUtil.OnDialogCallBackListener() {
                                @Override
                                public void clickSure(Object obj) {
                                    onReloadData();
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                } else if (s.getFlag() == 1) {
                    AlyToast.show(s.getMessage());
                    onReloadData();
                }
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    /**
     * Handles results from screens opened here, and only when they return RESULT_OK. 5002 marks
     * the order changed and reloads. 6001 reloads. 5006 stores the returned comment id, marks the
     * order changed and hides the comment button. 5008 and 6002 change the complaint and refund
     * entries without reloading.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 5002:
                isReceiveOrderSuccess = true;
                loadDetail();
                break;
            case 6001:
                loadDetail();
                break;
            case 5006:
                if (data != null) {
                    commentId = data.getStringExtra("key-id");
                }
                isReceiveOrderSuccess = true;
                mBinding.tvCommentOrder.setVisibility(View.GONE);
                break;
            case 5008:
                // The returned Intent is captured and read when the toolbar button is tapped, so
                // the complaint id comes from this result.
                if(data != null){
                    setRight("查看投诉", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TakeoutJumpUtils.toTakeoutComplainDetailFragment(mActivity, data.getStringExtra("key-id"));
                        }
                    });
                }
                break;
            case 6002:

                // Switches tvComplain to the refund-progress link at once, matching what a reload
                // would show for refund status 3.
                mBinding.tvComplain.setText("退款进度");
                mBinding.tvComplain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TakeoutJumpUtils.toTakeoutRefundStatusFragment(mActivity, mOrderId);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Cancels an unpaid order behind a wait dialog. On success it stops the countdown before the
     * reload, marks the result for the caller and reloads so the cancelled state is shown.
     */
    private void cancelOrder() {
        RequestParem param = TakeoutRequestParamUtils.getTakeOutCancelOrder(mOrderId);
        IonNetInterface.get().doRequest(param, new RequestListner<String>(String.class) {
            @Override
            public void onStart() {
                super.onStart();
                showWaitDialog("加载中");
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                AlyToast.show("取消订单成功！");
                mHandler.removeMessages(MSG_DELAY_TAG);
                isReceiveOrderSuccess = true;
                loadDetail();
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }

    /**
     * With isDirect false it first fetches the after-sale hint, and requestAfterSaleHint calls
     * back with true. With true it shows the dialog, passing whether the courier can be contacted
     * under the same rule used for tvCallWestMan. It reads the bean without a check, so it must
     * run after a load.
     */
    private void showApplyAftersaleDialog(boolean isDirect, String title) {
        if (isDirect) {
            final TakeoutApplyAfterSaleDialogFragment fragment = TakeoutApplyAfterSaleDialogFragment.newInstance(title, mTakeoutOrderDetailBean.getCanContactDelivery() == 1 && !NoNullUtils.isEmpty(mTakeoutOrderDetailBean.getDeliveryPhone()));
            fragment.setOnBtnClickListener(new TakeoutApplyAfterSaleDialogFragment.OnBtnClickListener() {
                @Override
                public void onApplyClick() {
                    // The apply button logs the event and opens the online refund form. The
                    // contact buttons below reuse the supplier, courier and school phone rules
                    // from initSuccessView.
                    EventCountUtils.onEvent("click_inner_refund_detail", mOrderId, Constant.schoolId);
                    TakeoutJumpUtils.toTakeoutOnlineRefundFragment(mActivity, mOrderId);
                }

                @Override
                public void onContactMerchant() {
                    if (mTakeoutOrderDetailBean != null) {
                        RunTimePermissionUtils.onCall(mActivity, mTakeoutOrderDetailBean.getSupplierTel(),
                                NoNullUtils.isEmpty(mTakeoutOrderDetailBean.getOrderShortNum()) ? "" : "您的餐号是" + mTakeoutOrderDetailBean.getOrderShortNum() + "，沟通时可以告知商家");
                    }
                }

                @Override
                public void onContactDelivery() {
                    if (mTakeoutOrderDetailBean != null && !NoNullUtils.isEmpty(mTakeoutOrderDetailBean.getDeliveryPhone())) {
                        RunTimePermissionUtils.onCall(mActivity, mTakeoutOrderDetailBean.getDeliveryPhone());
                    }
                }

                @Override
                public void onContactSchoolService() {
                    if (schoolPhone != null) {
                        RunTimePermissionUtils.onCall(mActivity, schoolPhone);
                    }
                }
            });
            // Shown on the base class's mFragmentManager, while the other dialogs here use the
            // child fragment manager.
            fragment.show(mFragmentManager, "aftersale");
        } else {
            requestAfterSaleHint();
        }
    }

    /**
     * Shows the refund notice and requires the "已知晓" box to be checked before continuing to the
     * after-sale hint. Cancel only closes the dialog; confirming with the box unchecked shows a
     * toast and keeps it open.
     */
    private void showRefundHintDialog(String content) {
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_refund_hint, null);
        if (refundHintDialog == null) {
            refundHintDialog = new MyDialog(mActivity);
        }
        TextView tv_content = contentView.findViewById(R.id.tv_content);
        final CheckBox agreeCB = contentView.findViewById(R.id.cb_agree);
        TextView tv_confirm = contentView.findViewById(R.id.tv_confirm);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        NoNullUtils.setText(tv_content, content);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refundHintDialog.dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (agreeCB.isChecked()) {
                    refundHintDialog.dismiss();
                    showApplyAftersaleDialog(false, null);
                } else {
                    AlyToast.show("请勾选已知晓");
                }
            }
        });
        refundHintDialog.showCenter(contentView);
    }

    /**
     * Called on the main thread for each OrderCheckResultEvent while registered, and reloads the
     * order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkSuccess(OrderCheckResultEvent event) {
        onReloadData();
    }


    /**
     * Unregisters from EventBus, balancing the register call in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
