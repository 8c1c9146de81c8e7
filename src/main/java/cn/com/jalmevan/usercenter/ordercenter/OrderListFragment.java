/*
 * Shows a list of orders with pull-down and pull-up enabled, filtered by a status tab and a sys
 * code taken from the fragment arguments, and lets the user open order details or act on orders
 * through an OrderPresenter that calls back into this view. Each successful list load chains two
 * side requests: per-status counts shown as badges on the tabs (only when the sys code is 0) and a
 * banner prompting a WeChat follow. Paying takes two steps: payWaySuccess remembers the row
 * position, then getRequestParem(int) builds the pay request from that remembered row. On back,
 * the latest counts go to the calling activity as its result.
 */
package cn.com.jalmevan.usercenter.ordercenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.breakfast.utils.BreakfastRequestParamsUtils;
import cn.com.jalmevan.base.FRouter;
import cn.com.jalmevan.base.OldBaseRecyclerViewAdapter;
import cn.com.jalmevan.env.UrlAddress;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.model.IPayWayModel;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.pay.CstBasePayPullDiaglogFragment;
import cn.com.jalmevan.server.JalmevanOpenWechatDialogFragment;
import cn.com.jalmevan.takeout.main.bean.TakeoutWechatFollowBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.BrandRequestParemUtils;
import cn.com.jalmevan.utils.DisplayUtils;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.MoneyRequestParemUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.WalletParemUtils;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.activity.yijinjing.YijinjingInvokeJumpUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class OrderListFragment extends CstBasePayPullDiaglogFragment<OrderAdapter.OrderViewHolder, BaseOrderDataList, OrderListBean> implements View.OnClickListener, IOrderConstract.IView {
    /**
     * Current status filter sent with the list request; -1 matches the first entry of mStatusList,
     * so an absent argument selects the first tab.
     */
    private int mStatus = -1;
    /**
     * Sys code sent with the list request; only when it is 0 are the tab count badges requested
     * and shown.
     */
    private int mSysCode;
    private RadioButton mRbAll;
    private RadioButton mRbToPay;
    private RadioButton mRbInProgress;
    private RadioButton mRbToComment;
    private RadioButton mRbAfterMarket;
    private OrderPresenter mOrderPresenter;
    /**
     * Latest counts built by requestOrderNum; it stays null until a count response with at least
     * one entry arrives.
     */
    private OrderNumBean mOrderNumBean;

    @Override
    protected String getPageName() {
        return "服务-订单列表";
    }

    @Override
    public void initToolBar() {
        setCenter("订单列表");
        setLeft(R.drawable.icon_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBack();
            }
        });
    }

    /**
     * Hands the counts back to the launching activity under "key-bean" with RESULT_OK, then
     * closes; the extra is null if counts were never loaded.
     */
    private void onBack() {
        Intent intent = new Intent();
        intent.putExtra("key-bean", mOrderNumBean);
        mActivity.setResult(Activity.RESULT_OK, intent);
        finishAll();
    }

    @Override
    public boolean onFragmentBackPressd() {
        // Returning true consumes the back press, so the result is always set before closing
        // instead of the default back handling running.
        onBack();
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mStatus = bundle.getInt("key-int", -1);
            mSysCode = bundle.getInt("key-fuck", 0);
        }
        // The presenter is created here because getOldAdapter passes it to the adapter, and the
        // presenter reports results back to this fragment as its view.
        mOrderPresenter = new OrderPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mScrollView = (HorizontalScrollView) findViewById(R.id.scrollView);
        mRbAll = (RadioButton) findViewById(R.id.rb_all);
        mRbToPay = (RadioButton) findViewById(R.id.rb_topay);
        mRbInProgress = (RadioButton) findViewById(R.id.rb_inprogress);
        mRbToComment = (RadioButton) findViewById(R.id.rb_comment);
        mRbAfterMarket = (RadioButton) findViewById(R.id.rb_after_market);
        mRbAll.setOnClickListener(this);
        mRbToPay.setOnClickListener(this);
        mRbInProgress.setOnClickListener(this);
        mRbToComment.setOnClickListener(this);
        mRbAfterMarket.setOnClickListener(this);
        // Order here must match mStatusList index by index, because onClick and statusShow pair
        // the button at index i with the status at index i.
        mRbList = new RadioButton[]{mRbAll, mRbToPay, mRbInProgress, mRbToComment, mRbAfterMarket};

        mTvAllNum = (TextView) findViewById(R.id.tv_all_num);
        mTvToPayNum = (TextView) findViewById(R.id.tv_topay_num);
        mTvInProgressNum = (TextView) findViewById(R.id.tv_inprogress_num);
        mTvCommentNum = (TextView) findViewById(R.id.tv_comment_num);
        mTvAfterMarketNum = (TextView) findViewById(R.id.tv_after_market_num);
        mWechatFollowLayout = (LinearLayout) findViewById(R.id.layoutWechatPush);
        mWechatFollowCloseIV= (ImageView) findViewById(R.id.ivWechatPushClose);
        mWechatFollowOpenTV= (TextView) findViewById(R.id.tvWechatPushOpen);
        mWechatFollowTV=(TextView)findViewById(R.id.tvWechatPush);
        mWechatFollowOpenTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing until requestWechatFollow has stored a banner bean, so a tap before
                // the banner data arrives is ignored.
                if(takeoutWechatFollowBean!=null){
                    JalmevanOpenWechatDialogFragment.newInstance(new JalmevanOpenWechatDialogFragment.OnConfrimClickListener() {
                        @Override
                        public void onConfrimClick() {
                            // Runs only after the user confirms in the dialog, jumping with the
                            // fixed code "500085" and a parameter path taken from the stored
                            // banner bean.
                            AppMsgJumpUtils.jumpTo(mActivity,
                                    "500085",
                                    takeoutWechatFollowBean.jsonToParamsPath(),
                                    null, false);
                        }
                    }).show(getChildFragmentManager(),"wechat");
                }

            }
        });
        mWechatFollowCloseIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remembered for this fragment instance so later successful banner responses in
                // requestWechatFollow keep the layout hidden instead of showing it again.
                isWechatFollowHide=true;
                NoNullUtils.setVisible(mWechatFollowLayout,false);
            }
        });
        // Checks the tab that matches the status from the arguments; needs mRbList and mScrollView
        // set above.
        statusShow();
    }

    /**
     * Hides the badge for zero or negative counts, shows 1 to 99 as is, and caps anything larger
     * at the text "99", so 150 shows as "99".
     */
    private void setOrderNumHint(TextView tvNum, int num) {
        if (num < 1) {
            tvNum.setVisibility(View.GONE);
        } else if (num < 100) {
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText("" + num);
        } else {
            tvNum.setVisibility(View.VISIBLE);
            tvNum.setText("99");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_list_fragment;
    }

    @Override
    public OldBaseRecyclerViewAdapter<OrderAdapter.OrderViewHolder, OrderListBean> getOldAdapter() {
        // Builds the adapter on the shared list field with the presenter, so row buttons reach the
        // presenter, which calls back into this fragment.
        return new OrderAdapter(mActivity, list, mOrderPresenter);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mActivity);
    }

    @Override
    public boolean isPullDown() {
        return true;
    }

    @Override
    public boolean isPullUp() {
        return true;
    }

    @Override
    public RequestParem getRequestParem() {
        // Built from the current mStatus, so a tab change followed by onRefresh reloads the list
        // with the new filter.
        return RequestParemUtils.getOrderList(mStatus, mSysCode);
    }

    @Override
    public Class<BaseOrderDataList> getDataClass() {
        return BaseOrderDataList.class;
    }

    @Override
    public OnRecyclerViewItemClickListener<OrderListBean> getOnItemClickListener() {
        return new OnRecyclerViewItemClickListener<OrderListBean>() {
            @Override
            public void onClick(int position, OrderListBean bean) {
                // A non-empty jump type on the bean takes priority: the generic jump is used and
                // the sys code switch below is skipped.
                if (!NoNullUtils.isEmpty(bean.getJumpType())) {
                    AppMsgJumpUtils.jumpTo(getActivity(), bean.getJumpType(), bean.getJumpData(), null, false);
                    return;
                }
                switch (bean.getSysCode()) {
                    case 10:
                    case 15:
                        JumpUtils.toOrderDetailsActivity(mActivity, bean.getOrderId(), false);
                        break;
                    case 18:
                        YijinjingInvokeJumpUtils.toOrderDetail(getActivity(), bean.getOrderId());
                        break;
                    case 60:
                        JumpUtils.toBreakfastOrderDetailActivity(mActivity, bean.getOrderId());
                        break;
                    case 61:
                        JumpUtils.toStarOrderDetailActivity(mActivity, bean.getOrderId(), bean.getSysCode());
                        break;
                    case 10001:
                    case 10005:
                    case 10006:
                        // For these three sys codes an order type of 4 opens the unmanned detail
                        // screen; any other type opens the normal takeout detail.
                        if (bean.getOrderType() == 4) {
                            TakeoutJumpUtils.toTakeOutUnmannedOrderDetailActivity(mActivity, bean.getOrderId());
                        } else {
                            TakeoutJumpUtils.toTakeOutOrderDetailActivity(mActivity, bean.getOrderId());
                        }
                        break;
                    case 30:
                        JumpUtils.toMoonOrderDetailActivity(mActivity, bean.getOrderId(), bean.getPayAmount() + "", false);
                        break;
                    case 80:
                        JumpUtils.toExchangeDetailActivity(mActivity, bean.getOrderId());
                        break;
                    case 10003:
                        // Integral type 2 always opens the general order detail; otherwise status
                        // 1000 opens the coupon order detail and any other status the general one.
                        if (bean.getIntegralType() == 2) {
                            FRouter.getInstance().build("/myshop/myOrderDetail").withString("orderId", bean.getOrderId())
                                    .navigation(mActivity, "cn.zalbetix.base.common.activity.CommonActivity");
                        } else {
                            if (bean.getStatus() == 1000) {
                                FRouter.getInstance().build("/myshop/myCouponOrderDetail").withString("orderId", bean.getOrderId())
                                        .navigation(mActivity, "cn.zalbetix.base.common.activity.CommonActivity");
                            } else {
                                FRouter.getInstance().build("/myshop/myOrderDetail").withString("orderId", bean.getOrderId())
                                        .navigation(mActivity, "cn.zalbetix.base.common.activity.CommonActivity");
                            }
                        }
                        break;
                    case 20001:
                        FRouter.getInstance().build("/myshop/myOrderDetail").withString("orderId", bean.getOrderId())
                                .navigation(mActivity, "cn.zalbetix.base.common.activity.CommonActivity");
                        break;
                    // Sys codes not listed here, including 18 handled above only for clicks, have
                    // no detail screen and the tap does nothing.
                    default:
                        break;
                }
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled detail screen, leaves the list as
        // it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Only the listed request codes reload the list; results from other requests are ignored
        // here.
        switch (requestCode) {
            case JumpUtils.REQUEST_MOON_DETAIL:
            case 142:
            case JumpUtils.REQUST_MARKET_DETAIL:
            case 206:
            case JumpUtils.REQUEST_CODE_DETAIL:
            case JumpUtils.STAR_ORDER_DETAIL:
            case 5002:
            case 5003:
                onRefresh();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Checks only the tapped button and clears the rest, so the radio buttons act as one
        // group; e.g. tapping the fourth button sets mStatus to 3100 and reloads.
        for (int i = 0, len = mRbList.length; i < len; i++) {
            boolean isCheck = v == mRbList[i];
            mRbList[i].setChecked(isCheck);
            if (isCheck) {
                mStatus = mStatusList[i];
                onRefresh();
            }
        }
    }

    private RadioButton[] mRbList;
    /**
     * Status value sent for each tab, by the same index as mRbList.
     */
    private int[] mStatusList = new int[]{-1, 100, 3000, 3100, -100};
    private TextView mTvAllNum;
    private TextView mTvToPayNum;
    private TextView mTvInProgressNum;
    private TextView mTvCommentNum;
    private TextView mTvAfterMarketNum;
    private HorizontalScrollView mScrollView;

    /**
     * Clears every button and checks only the one whose status equals mStatus; if none matches, no
     * tab is checked and no scroll happens.
     */
    private void statusShow() {
        for (int i = 0; i < mStatusList.length; i++) {
            mRbList[i].setChecked(false);
            if (mStatus == mStatusList[i]) {
                final int finalI = i;
                // Posted so the scroll runs after layout; it moves 80dp per tab index, e.g. index
                // 3 scrolls to the pixel value of 240dp.
                mScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.scrollTo(DisplayUtils.dip2px(80) * finalI, 0);
                    }
                });
                mRbList[i].setChecked(true);
            }
        }
    }

    private void numShow() {
        // The all-orders badge is not updated here; only the four other badges are fed from the
        // count bean.
        if (mSysCode == 0 && mOrderNumBean != null) {
            setOrderNumHint(mTvToPayNum, mOrderNumBean.getPayNum());
            setOrderNumHint(mTvInProgressNum, mOrderNumBean.getInProgressNum());
            setOrderNumHint(mTvCommentNum, mOrderNumBean.getCommentNum());
            setOrderNumHint(mTvAfterMarketNum, mOrderNumBean.getAfterMarketNum());
        }
    }

    @Override
    public void buyConfirmSuccess(String orderId) {
        onRefresh();
    }

    private int mPosition;

    @Override
    public void getCoinBalance(BigDecimal balance) {

    }

    @Override
    public void payWaySuccess(int position, List<? extends IPayWayModel> payWayBeanList) {
        // Must be stored before the pay dialog opens, because getRequestParem(int) later reads the
        // order at this position.
        mPosition = position;
        showPayDialog(list.get(position).getOrderId(), payWayBeanList);
    }

    @Override
    public void buyCancelSuccess(int position) {
        onRefresh();
    }

    @Override
    public void brandConfirmOrderSuccess(int position) {
        onRefresh();
    }

    @Override
    public void brandCommentOrderSuccess(int position) {
        onRefresh();
    }

    @Override
    public void bfConfirmSuccess() {
        onRefresh();
    }

    @Override
    public void moonConfirm() {
        onRefresh();
    }

    @Override
    public void buyAgain(int sysCode, String orderId, int shopId) {
        TakeoutJumpUtils.toTakeoutShopFragmentNewBuyAgain(mActivity, shopId, null, orderId, "asa_oc_order_list");
    }

    @Override
    protected void onRefresh() {
        // The wait dialog shown here is closed in onSuccess after the list arrives.
        showWaitDialog("加载中");
        super.onRefresh();
    }

    @Override
    protected void onSuccess(BaseOrderDataList result) {
        super.onSuccess(result);
        dismissWaitDialog();
        // Counts are requested only for sys code 0, matching numShow, which ignores them
        // otherwise.
        if (mSysCode == 0) {
            requestOrderNum();
        }
        requestWechatFollow();
    }

    @Override
    protected void onHandlePayMsg(PayResultMsg msg) {
        dismissWaitDialog();
        // On success the counts and list are reloaded and the success page opens with the sys code
        // and order id recorded in getRequestParem(int).
        if (msg.isSuccess()) {
            requestOrderNum();
            onRefresh();
            JumpUtils.toPaySuccessFragment(getActivity(), paySysCodeForPay, payOrderIdForPay);
        } else {
            // A failure of type -100 reloads counts and list without a toast; any other failure
            // only shows its message.
            if (msg.getType() == -100) {
                requestOrderNum();
                onRefresh();
            } else {
                AlyToast.show(msg.getMsg());
            }
        }
    }

    private String payTypeForPay;
    private String payOrderIdForPay;
    private int paySysCodeForPay;

    /**
     * Builds the pay request for the order at mPosition from its sys code and the chosen pay type,
     * recording sys code and order id for onHandlePayMsg first. Any pair not handled, such as sys
     * code 10 with type 4 or sys code 80 with any type, falls through and returns null.
     */
    @Override
    public RequestParem getRequestParem(int type) {
        // The amount is sent as the string form of the bean's pay amount.
        String money = list.get(mPosition).getPayAmount() + "";
        String orderId = list.get(mPosition).getOrderId();
        paySysCodeForPay = list.get(mPosition).getSysCode();
        payOrderIdForPay = orderId;
        switch (list.get(mPosition).getSysCode()) {

            case 10:
            case 15:
                if (type == 3) {
                    return ReqParamUtils.getWeichatPay(money, orderId);
                } else if (type == 5) {
                    return ReqParamUtils.getAliPay(money, orderId);
                } else if (type == 8) {
                    return WalletParemUtils.getWalletBuyPay(orderId, money);
                } else if (type == 6) {
                    return MoneyRequestParemUtils.getPayAyj(UrlAddress.getBuyOrderZeroPay(), orderId, money);
                } else if (type == 11) {
                    return RequestParemUtils.getJalmevanCoinPay(type, orderId, list.get(mPosition).getSysCode());
                } else if (type == 15 || type == 16) {
                    return RequestParemUtils.getPFBankPay(type, orderId, list.get(mPosition).getSysCode());
                }
                break;
            // Sys codes 60 and 61 send pay types 15 and 16 to the bank request and every other
            // type to a repay-order request, so they never fall through to null.
            case 60: {
                if (type == 16 || type == 15) {
                    return RequestParemUtils.getPFBankPay(type, orderId, 60);
                } else {
                    return BreakfastRequestParamsUtils.getRepayOrder(orderId, type);
                }
            }
            case 61: {
                if (type == 16 || type == 15) {
                    return RequestParemUtils.getPFBankPay(type, orderId, list.get(mPosition).getSysCode());
                } else {
                    return RequestParemUtils.getRepayOrder(orderId, type);
                }

            }

            case 90: {
                if (type == 3) {
                    return BrandRequestParemUtils.getOrderWxPay(orderId, money, type);
                } else if (type == 5) {
                    return BrandRequestParemUtils.getOrderAliPayPay(orderId, money, type);
                } else if (type == 15) {
                    return RequestParemUtils.getPFBankPay(15, orderId, 90);

                } else if (type == 16) {
                    return RequestParemUtils.getPFBankPay(16, orderId, 90);
                } else if (type == 11) {
                    return RequestParemUtils.getJalmevanCoinPay(type, orderId, 90);
                }
                break;
            }
            case 95: {
                if (type == 3) {
                    return BrandRequestParemUtils.getGroupOrderWxPay(orderId, money, type);
                } else if (type == 5) {
                    return BrandRequestParemUtils.getGroupOrderAliPayPay(orderId, money, type);
                } else if (type == 15) {
                    return RequestParemUtils.getPFBankPay(15, orderId, 95);

                } else if (type == 16) {
                    return RequestParemUtils.getPFBankPay(16, orderId, 95);
                } else if (type == 11) {
                    return RequestParemUtils.getJalmevanCoinPay(type, orderId, 95);
                }
                break;
            }
            case 30:
                if (type == 3) {
                    return ReqParamUtils.getMoonWeichatPay(money, orderId);
                } else if (type == 8) {
                    return WalletParemUtils.getWalletMoonPay(orderId, money);
                } else if (type == 5) {
                    return ReqParamUtils.getMoonAliPay(money, orderId);
                } else if (type == 6) {
                    return MoneyRequestParemUtils.getPayAyj(UrlAddress.getMoonOrderZeroPay(), orderId, money);
                }
                break;
        }

        return null;
    }

    @Override
    public void showPaySuccess() {
        dismissWaitDialog();
    }

    @Override
    public void showPayError(ResultMessage e) {
        AlyToast.show(e.getDetailMsg());
        LogUtils.d("订单详情：支付失败 如果没有支付宝/微信客户端 这里会被调用");
        dismissWaitDialog();
    }

    @Override
    public void showPayLoading() {
        showWaitDialog("正在支付。。。");
    }

    //--------------------------------------- 数量请求----------------------------------------

    private void requestOrderNum() {
        NetInterfaceFactory.getNetInterface().doRequest(RequestParemUtils.getOrderCenter(), new RequestListner<OrderCenterBean>(requestTag, OrderCenterBean.class) {
            @Override
            public boolean onSuccess(List<OrderCenterBean> listResult) throws Exception {
                int payNum = 0;
                int inProgressNum = 0;
                int commentNum = 0;
                int afterMarketNum = 0;
                int cancelNum = 0;
                int auctionNum = 0;
                int auctionCommentNum = 0;
                HashMap<Integer, Integer> map;
                // Each map adds its counts for statuses 100, 200, 300, 400, -100, 3000 and 3100 to
                // running totals; absent keys are skipped, and a null map adds nothing.
                for (OrderCenterBean bean : listResult) {
                    map = bean.getStatusMap();
                    if (map != null) {
                        if (map.get(100) != null) {
                            payNum += map.get(100);
                        }
                        if (map.get(200) != null) {
                            inProgressNum += map.get(200);
                        }
                        if (map.get(300) != null) {
                            commentNum += map.get(300);
                        }
                        if (map.get(400) != null) {
                            afterMarketNum += map.get(400);
                        }

                        if (map.get(-100) != null) {
                            cancelNum += map.get(-100);
                        }
                        if (map.get(3000) != null) {
                            auctionNum += map.get(3000);
                        }
                        if (map.get(3100) != null) {
                            auctionCommentNum += map.get(3100);
                        }
                    }
                    // Rebuilt after every entry from the running totals, so the bean after the
                    // loop holds the sums of all entries; an empty response leaves the previous
                    // bean unchanged.
                    mOrderNumBean = new OrderNumBean(payNum, inProgressNum, commentNum, afterMarketNum, 0, 0, cancelNum,auctionNum,auctionCommentNum);
                    numShow();
                }
                return super.onSuccess(listResult);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
            }
        });
    }

    private TakeoutWechatFollowBean takeoutWechatFollowBean;
    private ImageView mWechatFollowCloseIV;
    private TextView mWechatFollowOpenTV;
    private TextView mWechatFollowTV;
    private LinearLayout mWechatFollowLayout;
    private boolean isWechatFollowHide=false;
    private void requestWechatFollow() {
        RequestParem requestParem= TakeoutRequestParamUtils.getWechatFollow();
        IonNetInterface.get().doRequest(requestParem, new RequestListner<TakeoutWechatFollowBean>(TakeoutWechatFollowBean.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public boolean onSuccess(TakeoutWechatFollowBean result) throws Exception {
                // The banner is stored and shown only when a main title is present and the user
                // has not closed it; an empty or missing title hides it and keeps any earlier
                // stored bean.
                if(result!=null&&!TextUtils.isEmpty(result.getMainTitle())){
                    takeoutWechatFollowBean=result;
                    if(!isWechatFollowHide){
                        mWechatFollowLayout.setVisibility(View.VISIBLE);
                        mWechatFollowTV.setText(result.getMainTitle());
                    }else {
                        mWechatFollowLayout.setVisibility(View.GONE);
                    }
                }else {
                    mWechatFollowLayout.setVisibility(View.GONE);
                }
                return super.onSuccess(result);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // A failed request also hides the banner, so a stale banner from an earlier load
                // does not stay visible.
                if(!resultMessage.isSuccess()){
                    mWechatFollowLayout.setVisibility(View.GONE);
                }
            }
        });

    }
}
