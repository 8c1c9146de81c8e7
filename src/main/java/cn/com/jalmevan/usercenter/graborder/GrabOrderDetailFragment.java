/*
 * Shows one grab-pool order's details and lets the courier act on it, with the actions chosen by a
 * page status the caller passes in. getInstance packs the order bean and status into arguments,
 * and onCreate reads them back; for status 7 it also registers a broadcast receiver.
 * initSuccessView binds the views and asks GrabOrderDetailHelper for the detail, which comes back
 * through setGrabOrderDetail to fill the fields and lists and wire the buttons. The helper and pay
 * callbacks then set RESULT_OK on the host activity and close the page. Picking results from
 * another screen arrive in onActivityResult, and the finish-picking dialog later sends them to the
 * server.
 */
package cn.com.jalmevan.usercenter.graborder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.base.adapter.listview.ViewHolder;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.model.GrabOrderBean;
import cn.com.jalmevan.model.home.Bean8888;
import cn.com.jalmevan.model.user.GrabOrderDetail;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.pay.CstBasePayLoadDiaglogFragment;
import cn.com.jalmevan.pay.PayHelper;
import cn.com.jalmevan.sell.util.StringUtil;
import cn.com.jalmevan.utils.CommonBroadCastReceive;
import cn.com.jalmevan.utils.IBroadCastReceiver;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.LoadImgUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.TimeUtils;
import cn.com.jalmevan.utils.WalletParemUtils;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;
import cn.com.jalmevan.widget.toast.AlyToast;

import com.facebook.drawee.view.SimpleDraweeView;

import java.math.BigDecimal;
import java.util.List;

/**
 * Serves as the view that GrabOrderDetailHelper calls back and as the receiver for
 * CommonBroadCastReceive. The wait dialog, mNetInterface, mActivity, topBanner and the pay message
 * hook come from the pay-dialog base class.
 */
public class GrabOrderDetailFragment extends CstBasePayLoadDiaglogFragment implements
        GrabOrderDetailView, IBroadCastReceiver {


    /**
     * mStatus
     * 订单状态，由调用方通过参数传入
     * 1   需要接单
     * 7   可以收款或者送达
     */
    private int mStatus;
    private ImageView mImgPhone, mPrderPayWayImg;
    private TextView mOrderUserTv, mOrderPhoneTv, mOrderAddressTv, mOrderIdTv, mOrderCreateTimeTv,
            mOrderSendWayTv, mOrderPayWayTv, mOrderRemarkTv;
    private LinearLayout mRLBottom, mLlOrderTime;
    private TextView mTvOrderTime, mTvStatus, mTvFloor;
    /**
     * setGrabOrderDetail sets these bottom buttons' text, visibility and click handlers from both
     * mStatus and the server order status, so each button's action depends on both.
     */
    private Button mBtnOk, mBtnCancel, mBtnCode, mBtnFinish, mBtnLack;
    /**
     * The order handed in by getInstance. Its order id drives every request on this page, and when
     * it is null no detail request is made.
     */
    private GrabOrderBean mGrabOrderBean;
    private ListViewForScrollView mGoodsListView;
    private ListViewForScrollView mCostListView;
    private GrabOrderDetailHelper<GrabOrderDetailFragment> mGrabOrderDetailHelper;
    private CommonAdapter mProductDetailAdapter;
    private PayHelper mPayHelper;
    private CommonBroadCastReceive mCommonBroadCastReceive;
    /**
     * Goods from the last loaded detail. onActivityResult writes purchased counts into these same
     * objects by position, so their order must match the list the picking screen returns.
     */
    private List<GrabOrderDetail.GoodsListEntity> goodsList;
    /**
     * Counts returned by the picking screen, matched to goodsList by position. It stays null until
     * that screen returns RESULT_OK, and finshProduct sends it.
     */
    private List<GoodsRequestBean> goodsRequestBeanList;
    /**
     * The confirm dialog for finishing picking is created once and reused, and its click listener
     * is replaced each time it is shown.
     */
    private CstDialog mUpdateDialog;
    /**
     * Pickup number, plus the delivered-time row that is hidden when the server sends no delivered
     * time.
     */
    private TextView tvGetNum, tvReceiveTime;
    private LinearLayout llReceive;

    /**
     * Writes the order under key-other and the status under key-int, the same keys onCreate reads.
     * Because they are set as arguments, mStatus and the bean are restored when the fragment is
     * recreated.
     */
    public static GrabOrderDetailFragment getInstance(GrabOrderBean bean, int status) {
        GrabOrderDetailFragment detailFragment = new GrabOrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key-other", bean);
        bundle.putInt("key-int", status);
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    @Override
    protected String getPageName() {
        return "俺来买-抢单池订单详情";
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, mGrabOrderBean stays null and mStatus stays 0. No receiver is
        // registered, no detail is requested, and no button is wired.
        if (bundle != null) {
            mGrabOrderBean = bundle.getParcelable("key-other");
            mStatus = bundle.getInt("key-int");
        }

        mPayHelper = new PayHelper(this, this);

        // Only status 7 registers for the com.jalmevan.alipay action, and its callback also checks
        // for status 7. onDestroy unregisters only when this field was set here.
        if (mStatus == 7) {
            mCommonBroadCastReceive = new CommonBroadCastReceive(getActivity(), this);
            mCommonBroadCastReceive.registerReceiver("com.jalmevan.alipay");
        }

    }

    @Override
    public void initToolBar() {
        // The toolbar is built only when the base provides topBanner. Back calls finishAll, not
        // finishFragment.
        if (topBanner != null) {
            setLeft(R.drawable.icon_back, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAll();
                }
            });
            topBanner.setCentre(null, "订单详情", null);
        }
    }

    @Override
    protected int getSuccessLayoutId() {
        return R.layout.order_detail_fragment;
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        llReceive = (LinearLayout) findViewById(R.id.ll_receive_time_layout);
        tvReceiveTime = (TextView) findViewById(R.id.tv_order_receive_time);
        tvGetNum = (TextView) findViewById(R.id.tvGetNum);
        // The helper must exist before the detail request below, and every view is looked up
        // first, so setGrabOrderDetail finds them all bound.
        mGrabOrderDetailHelper = new GrabOrderDetailHelper<GrabOrderDetailFragment>
                (this);
        mImgPhone = (ImageView) findViewById(R.id.img_phone);
        mOrderUserTv = (TextView) findViewById(R.id.tv_order_user);
        mOrderPhoneTv = (TextView) findViewById(R.id.tv_order_phone);
        mOrderAddressTv = (TextView) findViewById(R.id.tv_order_address);
        mOrderIdTv = (TextView) findViewById(R.id.tv_order_id);

        mOrderCreateTimeTv = (TextView) findViewById(R.id.tv_order_create_time);
        mOrderSendWayTv = (TextView) findViewById(R.id.tv_order_send_way);
        mOrderPayWayTv = (TextView) findViewById(R.id.tv_order_pay_way);
        mPrderPayWayImg = (ImageView) findViewById(R.id.img_pay_way);
        mOrderRemarkTv = (TextView) findViewById(R.id.tv_order_remark);
        mGoodsListView = (ListViewForScrollView) findViewById(R.id.order_goods_list);
        mLlOrderTime = (LinearLayout) findViewById(R.id.ll_order_time);
        mTvOrderTime = (TextView) findViewById(R.id.tv_order_time);
        mRLBottom = (LinearLayout) findViewById(R.id.rl_bottom);
        mCostListView = (ListViewForScrollView) findViewById(R.id.order_cost_list);
        mTvFloor = (TextView) findViewById(R.id.tv_order_floor);
        mTvStatus = (TextView) findViewById(R.id.tv_status);

        mBtnOk = (Button) findViewById(R.id.btn_ok);
        mBtnCancel = (Button) findViewById(R.id.btn_cancel);
        // The label is fixed here. The cancel button is left visible only for status 5 orders
        // whose type is not 13.
        mBtnCancel.setText("取消抢单");
        mBtnCode = (Button) findViewById(R.id.btn_code);
        mBtnLack = (Button) findViewById(R.id.btn_lack);
        mBtnFinish = (Button) findViewById(R.id.btn_finish);

        // The detail arrives asynchronously in setGrabOrderDetail. onReloadData repeats the same
        // request.
        if (mGrabOrderBean != null) {
            mGrabOrderDetailHelper.requestGrabOrderDetail(mGrabOrderBean.getOrderId());
        }
    }

    @Override
    public void onReloadData() {
        if (mGrabOrderBean != null) {
            mGrabOrderDetailHelper.requestGrabOrderDetail(mGrabOrderBean.getOrderId());
        }
    }

    /**
     * The latest server order info. The goods adapter, the finish-picking button and the dial
     * button read this field when they bind or are clicked, so a reload changes what they act on.
     */
    GrabOrderDetail.OrderInfoEntity orderInfo;

    @Override
    public void setGrabOrderDetail(final GrabOrderDetail orderDetail) {
        // Expects a non-null order info, because every field below is read from it without checks.
        orderInfo = orderDetail.getOrderInfo();

        if (TextUtils.isEmpty(orderInfo.getDeliveredTime())) {
            llReceive.setVisibility(View.GONE);
        } else {
            llReceive.setVisibility(View.VISIBLE);
            tvReceiveTime.setText(orderInfo.getDeliveredTime());
        }
        tvGetNum.setText(orderInfo.getTakeNo());
        mOrderUserTv.setText(orderInfo.getAddressee());
        mOrderPhoneTv.setText(orderInfo.getFullSchoolName());
        // A null floor name adds nothing. For example, range R with floor null shows just R.
        mTvFloor.setText(orderInfo.getSendRange() + (orderInfo.getFloorName() == null ? "" : orderInfo.getFloorName()));
        mOrderAddressTv.setText(orderInfo.getAddress());
        mOrderIdTv.setText(orderInfo.getOrderId());
        mOrderCreateTimeTv.setText(TimeUtils.getTime(orderInfo.getCreateTime()));
        mOrderSendWayTv.setText(orderInfo.getSendtime() + "  " + TimeUtils.getTime(orderInfo.getPresetTime()));
        mTvOrderTime.setText(TimeUtils.getTime(orderInfo.getRobTime()));
        mTvStatus.setText(orderInfo.getStatusText());
        // Server status 8 gets the dark gray text, and every other status gets the red one.
        if (orderInfo.getStatus() == 8) {
            mTvStatus.setTextColor(getResources().getColor(R.color.gray_333333));
        } else {
            mTvStatus.setTextColor(getResources().getColor(R.color.red_ff4a57));

        }
        // Each listed pay-way code sets its own icon drawable, and any other code hides the icon.
        switch (orderInfo.getPayway()) {
            case 1:
                mPrderPayWayImg.setImageResource(R.drawable.icon_pay_dao);
                break;
            case 3:
                mPrderPayWayImg.setImageResource(R.drawable.icon_pay_weixin);
                break;
            case 5:
                mPrderPayWayImg.setImageResource(R.drawable.icon_pay_alipay);
                break;
            case 6:
                mPrderPayWayImg.setImageResource(R.drawable.icon_pay_jin);
                break;
            case 8:
                mPrderPayWayImg.setImageResource(R.drawable.icon_pay_yue);
                break;
            case 15:
                mPrderPayWayImg.setImageResource(R.drawable.icon_pay_weilai);
                break;
            case 16:
                mPrderPayWayImg.setImageResource(R.drawable.icon_pay_pufa);
                break;
            default:
                mPrderPayWayImg.setVisibility(View.GONE);
                break;
        }
        goodsList = orderDetail.getGoodsList();
        // For server status below 6, each item's purchased count is reset to its ordered count, so
        // buyNum 3 gives purchased 3. At 6 and above, the server's purchased value is kept.
        if (orderInfo.getStatus() < 6) {
            if (!NoNullUtils.isEmptyOrNull(goodsList)) {
                for (GrabOrderDetail.GoodsListEntity entity : goodsList) {
                    if (entity != null) {
                        entity.setPurchased(entity.getBuyNum());
                    }
                }
            }

        }

        // The adapter is kept in mProductDetailAdapter so onActivityResult can refresh it after
        // changing purchased counts in goodsList.
        mGoodsListView.setAdapter(
                mProductDetailAdapter = new CommonAdapter<GrabOrderDetail.GoodsListEntity>(getActivity(), goodsList,
                        R.layout.breakfast_item_orderdetail_good) {
                    @Override
                    public void convert(ViewHolder holder,
                                        final GrabOrderDetail.GoodsListEntity orderGoodsBean, int position) {
                        holder.setText(R.id.tv_goods_name, orderGoodsBean.getTitle());
                        holder.setText(R.id.tv_goods_price, "¥" + orderGoodsBean.getPrice());
                        holder.setText(R.id.tv_order_count, "X " + orderGoodsBean.getBuyNum());
                        holder.setText(R.id.tvPurchasd, "实采" + orderGoodsBean.getPurchased());
                        // The purchased label shows only for type 13 orders at server status 5 or
                        // higher, and is hidden otherwise, because rows are reused.
                        if (orderInfo != null && orderInfo.getStatus() >= 5 && "13".equals(orderInfo.getOrderType())) {
                            holder.setVisible(R.id.tvPurchasd, true);
                        } else {
                            holder.setVisible(R.id.tvPurchasd, false);
                        }
                        LoadImgUtils.loadImage((SimpleDraweeView) holder.getView(R.id.img_order),
                                orderGoodsBean.getTitleImagePath());

                    }
                });


        // Cost rows come straight from the text info list. The row whose label equals 实付款 gets the
        // red value color, and all others get gray. The color is set on every bind so reused rows
        // don't keep the wrong one.
        mCostListView.setAdapter(new CommonAdapter<GrabOrderDetail.TextInfoEntity>(getActivity(), orderDetail.getTextInfo(),
                R.layout.item_moon_cost) {
            @Override
            public void convert(ViewHolder holder, GrabOrderDetail.TextInfoEntity costList, int position) {
                holder.setText(R.id.tv_order_cost_name, costList.getTxt());
                if (StringUtil.isEquals("实付款", costList.getTxt())) {
                    holder.setTextColor(R.id.tv_order_cost_value, getActivity().getResources().getColor(R.color.red_ff4a57));

                } else {
                    holder.setTextColor(R.id.tv_order_cost_value, getActivity().getResources().getColor(R.color.gray_333333));

                }
                holder.setText(R.id.tv_order_cost_value, "¥" + costList.getVal());
            }
        });


        // mStatus is the caller's page status, separate from the server status in orderInfo.
        // Status 1 offers only accepting the order, with the cancel button and rob-time row
        // hidden.
        if (mStatus == 1) {
            mBtnOk.setText("接单");
            mBtnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mGrabOrderDetailHelper.requestGrabOrder(mGrabOrderBean.getOrderId());
                }
            });
            mBtnCancel.setVisibility(View.GONE);
            mLlOrderTime.setVisibility(View.GONE);
        } else {
            mLlOrderTime.setVisibility(View.VISIBLE);
            // Status 5 shows cancel except for type 13. The OK button becomes advance payment when
            // the sender pay status is 1 and the pay way is 1; otherwise type 13 orders get the
            // picking buttons, and other types get none.
            if (mStatus == 5) {
                if ("13".equals(orderInfo.getOrderType())) {
                    mBtnCancel.setVisibility(View.GONE);
                } else {
                    mBtnCancel.setVisibility(View.VISIBLE);
                }
                mBtnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mGrabOrderDetailHelper.firstCancel(mGrabOrderBean.getOrderId(), getActivity());
                    }
                });
                if (StringUtil.isEquals("1", orderInfo.getSenderPayStatus()) &&
                        orderInfo.getPayway() == 1) {
                    mBtnOk.setText("垫付");
                    mBtnOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mGrabOrderDetailHelper.firstAdvance(mGrabOrderBean.getOrderId(), getActivity());
                        }
                    });
                } else {
                    mBtnOk.setVisibility(View.GONE);
                    // For type 13 at server status 6, the code button shows and finish becomes
                    // re-pick. At any other status, lack and finish-picking show instead.
                    if ("13".equals(orderInfo.getOrderType())) {
                        mBtnFinish.setVisibility(View.VISIBLE);
                        if (orderInfo.getStatus() == 6) {
                            mBtnCode.setVisibility(View.VISIBLE);
                            mBtnLack.setVisibility(View.GONE);
                            mBtnCancel.setVisibility(View.GONE);
                            mBtnFinish.setText("重新拣货");
                        } else {
                            mBtnCode.setVisibility(View.GONE);
                            mBtnLack.setVisibility(View.VISIBLE);
                            if ("13".equals(orderInfo.getOrderType())) {
                                mBtnCancel.setVisibility(View.GONE);
                            } else {
                                mBtnCancel.setVisibility(View.VISIBLE);
                            }
                            mBtnFinish.setText("完成拣货");
                        }

                    } else {
                        mBtnFinish.setVisibility(View.GONE);
                        mBtnCode.setVisibility(View.GONE);
                        mBtnLack.setVisibility(View.GONE);
                    }

                }
                //取货码
                mBtnCode.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        JumpUtils.toOrderDetailCodeActivity(mActivity, mGrabOrderBean.getOrderId()
                        );
                    }
                });
                //完成拣货或重新拣货
                mBtnFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the server status when clicked. Status 6 resets picking and then
                        // reloads the detail, so the buttons are rebuilt. Any other status opens
                        // the finish-picking dialog with the picking-screen counts, which are null
                        // if that screen never returned.
                        if (orderInfo.getStatus() == 6) {
                            //重新拣货

                            RequestParem requestParem = RequestParemUtils.getResetPicking(mGrabOrderBean.getOrderId());
                            // The wait dialog covers the reset request and is dismissed in onEnd
                            // before success or failure is handled.
                            mNetInterface.doRequest(requestParem, new RequestListner<Object>(Object.class) {
                                                @Override
                                                public void onStart() {
                                                    super.onStart();
                                                    showWaitDialog("加载中");
                                                }

                                                @Override
                                                public void onEnd(ResultMessage e) {
                                                    super.onEnd(e);
                                                    dismissWaitDialog();
                                                    if (e.isSuccess()) {
                                                        if (mGrabOrderBean != null) {
                                                            mGrabOrderDetailHelper
                                                                    .requestGrabOrderDetail(mGrabOrderBean.getOrderId());
                                                        }
                                                    } else {
                                                        AlyToast.show(e.getMessage());
                                                    }
                                                }
                                            }
                            );
                        } else {
                            finshProduct(mGrabOrderBean.getOrderId(), goodsRequestBeanList);

                        }

                    }
                });
                mBtnLack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Opens the picking screen with the server's goods list. Its result comes
                        // back to onActivityResult under JumpUtils.PRODUCT_MANAGER.
                        JumpUtils.toProductManagerActivity(mActivity, mGrabOrderBean.getOrderId(),
                                orderDetail.getGoodsList());
                    }
                });
            } else if (mStatus == 7) {
                // Status 7 collects money when the collection way is 0 and the pay way is 1.
                // Otherwise it offers delivery if the bean is not yet delivered, and hides the
                // bottom bar if it is.
                mBtnCancel.setVisibility(View.GONE);
                //收款
                if (StringUtil.isEquals(orderInfo.getCollectionWay(), "0") &&
                        orderInfo.getPayway() == 1) {
                    mBtnOk.setText("收款");
                    mBtnOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mGrabOrderDetailHelper.getMoney(mGrabOrderBean, getActivity());
                        }
                    });
                } else {
                    // Uses the delivered flag of the bean passed in, not the reloaded server info,
                    // so a reload does not change this choice.
                    if (mGrabOrderBean.getIsDelivered() == 0) {
                        mBtnOk.setText("送达");
                        mBtnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Delivery is reported from the dialog's cancel callback, with
                                // position -1. clickSure does nothing.
                                DialogUtil.showAppHintDialog(mActivity, "还没送到", "已送达",
                                        "确认同学已收到货，\n否则将会引起投诉！", "",
                                        new DialogUtil.OnDialogCallBackListener() {
                                            @Override
                                            public void clickSure(Object value) {
                                            }

                                            @Override
                                            public void cancel() {
                                                mGrabOrderDetailHelper.requestGrabOrderSendOk
                                                        (mGrabOrderBean.getOrderId(), -1);
                                            }
                                        });
                            }
                        });
                    } else {
                        mRLBottom.setVisibility(View.GONE);
                    }
                }
            } else {
                // Any other page status hides the whole bottom bar.
                mRLBottom.setVisibility(View.GONE);
            }
        }
        mOrderPayWayTv.setText(orderInfo.getPaywayText());
        mOrderRemarkTv.setText(orderInfo.getRemark());
        mImgPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the phone number from orderInfo when clicked. ACTION_DIAL opens the dialer
                // with the number filled in and does not place the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + orderInfo.getTel())));
            }
        });
    }

    /**
     * After a successful accept, sets RESULT_OK on the host activity and then closes, as the other
     * success callbacks below also do.
     */
    @Override
    public void setGrabOrder() {
        AlyToast.show("抢单成功");
        getActivity().setResult(Activity.RESULT_OK);
        finishFragment();


    }

    @Override
    public void setWalletPay() {
        // The wallet payment uses the settle amount from the bean passed in, not from the reloaded
        // server detail.
        mPayHelper.payWallet(WalletParemUtils.getWalletBuyPay(mGrabOrderBean.getOrderId(), mGrabOrderBean
                .getSettleAmount()));

    }

    @Override
    public void setMoneyPay() {
        AlyToast.show("请到门店现金结算~");
        getActivity().setResult(Activity.RESULT_OK);
        finishFragment();
    }

    @Override
    public void setCancel() {
        getActivity().setResult(Activity.RESULT_OK);
        finishFragment();
    }

    @Override
    public void getMoney() {
        AlyToast.show("收取成功~");
        getActivity().setResult(Activity.RESULT_OK);
        finishFragment();
    }

    @Override
    public void sendok(int position) {
        getActivity().setResult(Activity.RESULT_OK);
        finishFragment();
    }

    @Override
    public void showPaySuccess() {
        AlyToast.show("垫付成功，请到门店结算~");
        getActivity().setResult(Activity.RESULT_OK);
        finishFragment();
    }

    @Override
    public void showPayError(ResultMessage message) {
        AlyToast.show(message.getMessage());
    }


    @Override
    public void showPayLoading() {
        showWaitDialog("请稍候...");
    }

    @Override
    public RequestParem getRequestParem(int payType) {
        return null;

    }

    @Override
    protected void onHandlePayMsg(PayResultMsg resultMsg) {
        if (resultMsg.isSuccess()) {
            AlyToast.show("垫付成功，请到门店结算~");
            getActivity().setResult(Activity.RESULT_OK);
            finishFragment();
        } else {
            AlyToast.show(resultMsg.getMsg());
        }
    }

    @Override
    public void onReceiveCallBack(Context context, Intent intent) {
        if (intent != null) {
            Bean8888 payResultInfo =
                    intent.getParcelableExtra("key-bean");
            if (payResultInfo != null) {
                if (!StringUtil.isEmpty(payResultInfo.getSettle_amount())) {
                    if (mStatus == 7) {
                        DialogUtil.showCodePaySuccessDialog(getActivity(), payResultInfo.getSettle_amount(), ""
                                , new DialogUtil.OnDialogCallBackListener() {
                                    @Override
                                    public void clickSure(Object value) {
                                        getActivity().setResult(Activity.RESULT_OK);
                                        finishFragment();
                                    }

                                    @Override
                                    public void cancel() {
                                    }
                                });
                    }
                }
            }

        }

    }

    @Override
    public void onDestroy() {
        // The receiver exists only when onCreate registered it for status 7.
        if (mCommonBroadCastReceive != null) {
            mCommonBroadCastReceive.unregisterReceiver();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, so goodsRequestBeanList keeps its previous value.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Returned counts are paired with goodsList by position and subtracted as shortfall. For
        // example, buyNum 5 with a returned num of 2 gives purchased 3. Positions beyond the
        // returned list are left unchanged.
        if (requestCode == JumpUtils.PRODUCT_MANAGER && data != null) {
            goodsRequestBeanList = data.getParcelableArrayListExtra("key-list");
            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsRequestBeanList != null && i < goodsRequestBeanList.size()) {
                    GoodsRequestBean bean = goodsRequestBeanList.get(i);
                    GrabOrderDetail.GoodsListEntity entity = goodsList.get(i);
                    if (bean != null && entity != null) {
                        entity.setPurchased(entity.getBuyNum() - bean.getNum());
                    }
                }
            }

            mProductDetailAdapter.notifyDataSetChanged();

        }
    }

    /**
     * The dialog labels are crossed. The 取消 label fires onClickSure, which only dismisses; the 确定
     * label fires onClickCancel, which sends the picking result. Touching outside does not close
     * the dialog.
     */
    private void finshProduct(final String orderId, final List<GoodsRequestBean> goodsRequestBeanList) {
        if (mUpdateDialog == null) {
            mUpdateDialog = new CstDialog(mActivity);
        }
        mUpdateDialog.setSure("取消");
        mUpdateDialog.setCancel("确定");
        mUpdateDialog.setTitleImitateIos("完成拣货", "完成拣货后订单价格更新");
        mUpdateDialog.setCanceledOnTouchOutside(false);
        mUpdateDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickSure() {
                mUpdateDialog.dismiss();
            }

            @Override
            public void onClickCancel() {
                if (mUpdateDialog.isShowing()) {
                    mUpdateDialog.dismiss();
                }

                // Sends the counts captured when the dialog was opened. On success the detail
                // reloads so the buttons and prices match the new state; on failure the server
                // message is shown.
                RequestParem requestParem = RequestParemUtils.getSetPicking(orderId, goodsRequestBeanList);

                mNetInterface.doRequest(requestParem, new RequestListner<String>(String.class) {
                                    @Override
                                    public void onEnd(ResultMessage e) {
                                        super.onEnd(e);
                                        if (e.isSuccess()) {
                                            if (mGrabOrderBean != null) {
                                                mGrabOrderDetailHelper.requestGrabOrderDetail(mGrabOrderBean.getOrderId());
                                            }
                                        } else {
                                            AlyToast.show(e.getMessage());
                                        }
                                    }
                                }
                );


            }
        });

        mUpdateDialog.show();
    }

    /**
     * The coin balance callback is ignored on this page.
     */
    @Override
    public void getCoinBalance(BigDecimal balance) {

    }
}
