/*
 * Shows the details of one unmanned takeout order, whose id comes from the "key-id" argument.
 * loadDetail requests the order, fills the binding and the goods list in onSuccess, then shows the
 * page and re-enables pull-to-refresh in onEnd. The detail reloads on first show, on
 * pull-to-refresh, on onReloadData, on a 5002 activity result and on any OrderCheckResultEvent
 * posted through EventBus. That subscription is registered in onCreate and unregistered in
 * onDestroy. Click handlers read the last loaded bean and commentId, which results from other
 * screens can also change. isReceiveOrderSuccess makes the back button return RESULT_OK to the
 * host activity.
 */
package cn.com.jalmevan.takeout.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseLodingFragment;
import cn.com.jalmevan.base.adapter.listview.CommonAdapter;
import cn.com.jalmevan.base.adapter.listview.ViewHolder;
import cn.com.jalmevan.databinding.TakeoutFragmentUnmannedOrderdetailBinding;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.OrderCheckResultEvent;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.takeout.main.bean.TakeoutOrderDetailBean;
import cn.com.jalmevan.takeout.main.bean.TakeoutUnmannedOrderDetailBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.takeout.util.TakeoutRequestParamUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.RunTimePermissionUtils;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.utils.device.ClipboardUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TakeoutUnmannedOrderDetailFragment extends BaseLodingFragment {

    /**
     * Read from the "key-id" argument; it stays null when there are no arguments and is passed
     * as-is to the detail request and to the pay, refund and comment screens.
     */
    private String mOrderId;
    /**
     * Latest successfully loaded detail; null until the first load succeeds, which is why the
     * phone, copy and comment handlers check it first.
     */
    private TakeoutUnmannedOrderDetailBean mTakeoutOrderDetailBean;
    private TakeoutFragmentUnmannedOrderdetailBinding mBinding;
    private String phone;
    /**
     * Set by a 5002 or 5006 result; the back button then reports RESULT_OK so the caller can
     * refresh.
     */
    private boolean isReceiveOrderSuccess;
    /**
     * Created lazily on the first showRefundHintDialog call and reused after that.
     */
    private MyDialog refundHintDialog;
    /**
     * Empty until a load supplies the estimate id or a 5006 result supplies one; a non-empty value
     * means an existing comment can be opened.
     */
    String commentId = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mOrderId = getArguments().getString("key-id");
        }
        if (mActivity != null) {
            mActivity.setSystemBar(false, true, -1);
        }
        // Needed for checkSuccess to receive events; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initToolBar() {
        setLeft(R.drawable.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a 5002 or 5006 result the activity finishes with its default result.
                if (isReceiveOrderSuccess) {
                    mActivity.setResult(Activity.RESULT_OK);
                }
                finishAll();
            }
        });
        removeDivider();
        setCenter("订单详情");
        topBanner.setBgColor(0xff_ffffff);
    }

    @Override
    protected int getSuccessLayoutId() {
        // No layout id is used; the view comes from the binding built in getSuccessLayoutByView.
        return 0;
    }

    @Override
    protected boolean inflateSuccessViewById() {
        return false;
    }

    @Override
    protected View getSuccessLayoutByView(FrameLayout scuccessRootView) {
        // This is the only place mBinding is assigned, so every other use of mBinding depends on
        // this having run first.
        mBinding = TakeoutFragmentUnmannedOrderdetailBinding.inflate(mInflater);
        return mBinding.getRoot();
    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {


        loadDetail();
        // Refresh stays off until the first onEnd enables it, so a pull cannot start a second load
        // while the first is still pending.
        mBinding.pullResylerviewSrf.setEnabled(false);
        mBinding.pullResylerviewSrf.setColorSchemeResources(
                Constant.MD_RF_COLOR);
        mBinding.pullResylerviewSrf.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        loadDetail();
                    }
                });


        mBinding.imgPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTakeoutOrderDetailBean != null) {
                    // Dials the supplier's number from the loaded detail, not a number typed by
                    // the user.
                    RunTimePermissionUtils
                            .onCall(mActivity,
                                    mTakeoutOrderDetailBean
                                            .getSupplierTel());
                }
            }
        });

        //复制
        mBinding.tvCopyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTakeoutOrderDetailBean != null) {
                    ClipboardUtils
                            .copyText(mTakeoutOrderDetailBean
                                    .getOrderId());
                    AlyToast
                            .show("复制成功！");
                }
            }
        });

        //支付
        mBinding.tvToPayTop.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Uses mOrderId rather than the bean, so paying works even before the
                        // detail has loaded.
                        TakeoutJumpUtils
                                .toTakeoutPayFragment(
                                        mActivity, mOrderId
                                        , false);
                    }
                });

        //评价
        mBinding.tvCommentOrder.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // With isShowEstimated the user writes a new comment; otherwise an
                        // existing one opens only if commentId is non-empty, and the click does
                        // nothing when it is empty.
                        if (mTakeoutOrderDetailBean != null) {
                            if (mTakeoutOrderDetailBean.isShowEstimated()) {
                                TakeoutJumpUtils.toCommentFragment(mActivity, mOrderId);
                            } else {
                                if (!TextUtils
                                        .isEmpty(commentId)) {
                                    TakeoutJumpUtils.toCommentDetailFragment(mActivity, commentId);
                                }
                            }
                        }
                    }
                });


    }

    @Override
    public void onReloadData() {
        loadDetail();
    }

    private void loadDetail() {
        // Every load, including a refresh, rebuilds all views from scratch, so no state is carried
        // over from the previous response.
        RequestParem paream = TakeoutRequestParamUtils.getTakeOutUnmannedOrderDetail(mOrderId);
        IonNetInterface.get()
                .doRequest(paream,
                        new RequestListner<TakeoutUnmannedOrderDetailBean>(
                                TakeoutUnmannedOrderDetailBean.class) {
                            @Override
                            public boolean onSuccess(final TakeoutUnmannedOrderDetailBean takeoutOrderDetailBean)
                                    throws Exception {


                                // Stored before the views are filled so the click handlers always
                                // act on the newest response.
                                mTakeoutOrderDetailBean = takeoutOrderDetailBean;
                                mBinding.tvShopName.setText(takeoutOrderDetailBean.getSupplierName());
                                mBinding.tvBoxCode.setText(takeoutOrderDetailBean.getTrayNo());

                                // A pay status of 1 shows the order as complete, hides the pay
                                // button, and shows the pay time in both the unbind and pay rows.
                                // Any other value is shown as a failed payment with the pay button
                                // visible.
                                if (takeoutOrderDetailBean.getPayStatus() == 1) {
                                    mBinding.tvStatusHintDesc.setText("订单完成");
                                    NoNullUtils.setTextViewDrawableTop(mActivity,
                                            mBinding.tvStatusHintDesc, R.drawable.icon_hint_success_green);
                                    mBinding.tvToPayTop.setVisibility(View.GONE);
                                    mBinding.tvUnbindTime.setText(takeoutOrderDetailBean.getPayTime());
                                    mBinding.tvPayTime.setText(takeoutOrderDetailBean.getPayTime());
                                    mBinding.layoutUnbindTime.setVisibility(View.VISIBLE);
                                    mBinding.layoutPayTime.setVisibility(View.VISIBLE);
                                } else {
                                    mBinding.tvStatusHintDesc.setText("支付失败");
                                    NoNullUtils.setTextViewDrawableTop(mActivity,
                                            mBinding.tvStatusHintDesc, R.drawable.icon_hint_fail_red);
                                    mBinding.tvToPayTop.setVisibility(View.VISIBLE);
                                    mBinding.layoutUnbindTime.setVisibility(View.GONE);
                                    mBinding.layoutPayTime.setVisibility(View.GONE);
                                }
                                mBinding.tvBindTime.setText(takeoutOrderDetailBean.getCreateTime());
                                mBinding.tvOrderId.setText(takeoutOrderDetailBean.getOrderId());
                                mBinding.tvCreateTime.setText(takeoutOrderDetailBean.getCreateTime());


                                // The comment button shows only for order status 3001. Example:
                                // status 3001, isShowEstimated false and estimateId "c1" shows
                                // "查看评价". The same status with an empty estimateId hides the
                                // button.
                                commentId = takeoutOrderDetailBean.getEstimateId();
                                if (takeoutOrderDetailBean.getOrderStatus() != 3001) {
                                    mBinding.tvCommentOrder.setVisibility(View.GONE);
                                } else {
                                    if (takeoutOrderDetailBean.isShowEstimated()) {
                                        mBinding.tvCommentOrder.setText("评价");
                                        mBinding.tvCommentOrder.setVisibility(View.VISIBLE);
                                    } else {
                                        if (!TextUtils
                                                .isEmpty(commentId)) {
                                            mBinding.tvCommentOrder.setText("查看评价");
                                            mBinding.tvCommentOrder.setVisibility(View.VISIBLE);
                                        } else {
                                            mBinding.tvCommentOrder.setVisibility(View.GONE);
                                        }
                                    }
                                }


                                // A new adapter replaces the list on each load; each row shows the
                                // weight with the 克 suffix and the amount with a ¥ prefix.
                                mBinding.listview.setAdapter(new CommonAdapter<TakeoutOrderDetailBean.GoodsListEntity>(
                                        mActivity,
                                        takeoutOrderDetailBean.getGoodsList(), R.layout.takeout_item_unmanned_orderdetail) {
                                    @Override
                                    public void convert(ViewHolder holder,
                                                        final TakeoutOrderDetailBean.GoodsListEntity bean,
                                                        int position) {
                                        holder.setText(R.id.tvGoodName, bean.getName());
                                        holder.setText(R.id.tvGoodNum, bean.getWeight() + "克");
                                        holder.setText(R.id.tvGoodPrice, "¥" + bean.getGdAmount());
                                    }
                                });
                                // The total shown is the real pay amount, not a sum of the goods
                                // rows.
                                String amount = "¥" + mTakeoutOrderDetailBean.getRealPay();
                                mBinding.tvAllAmount.setText(amount);

                                return super.onSuccess(takeoutOrderDetailBean);
                            }

                            @Override
                            public void onEnd(ResultMessage resultMessage) {
                                // Runs whether or not the request succeeded. The page is shown in
                                // both cases, and a failure only adds a toast with the server
                                // message, so the user can still pull to refresh.
                                super.onEnd(resultMessage);
                                showSuccessView();
                                if (!resultMessage.isSuccess()) {
                                    AlyToast
                                            .show(resultMessage.getMessage());
                                }
                                if (mBinding.pullResylerviewSrf != null) {
                                    mBinding.pullResylerviewSrf
                                            .setEnabled(true);
                                    mBinding.pullResylerviewSrf
                                            .setRefreshing(false);
                                }

                            }
                        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns from the child screens are ignored entirely.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case 5002:
                // Marks the order as changed and reloads so the page reflects the new state.
                isReceiveOrderSuccess = true;
                loadDetail();
                break;
            case 5006:
                if (data != null) {
                    // The new comment id comes from the "key-id" extra; with no intent the
                    // previous commentId is kept.
                    commentId = data.getStringExtra("key-id");
                }
                isReceiveOrderSuccess = true;
                mBinding.tvCommentOrder.setText("查看评价");
                // Replaces the listener from initSuccessView, so the button now always opens the
                // comment detail and no longer checks isShowEstimated.
                mBinding.tvCommentOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TakeoutJumpUtils.toCommentDetailFragment(mActivity, commentId);
                    }
                });
                break;
            case 5008:
                if (data != null) {
                    // The complaint id is read from the returned intent each time the action is
                    // clicked.
                    setRight("查看投诉", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TakeoutJumpUtils.toTakeoutComplainDetailFragment(mActivity, data.getStringExtra("key-id"));
                        }
                    });
                }
                break;
            case 6002:
                // Relabels the complain button and points it at the refund progress screen for
                // this order.
                mBinding.tvComplain.setText("退款进度");
                mBinding.tvComplain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TakeoutJumpUtils.toTakeoutRefundStatusFragment(mActivity, mOrderId);
                    }
                });
                break;
        }
    }

    private void showRefundHintDialog(String s) {
        // A fresh view is inflated on every call while the dialog itself is reused, so listeners
        // never pile up on old views.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_refund_hint, null);
        if (refundHintDialog == null) {
            refundHintDialog = new MyDialog(mActivity);
        }
        TextView tvContent = view.findViewById(R.id.tv_content);
        final CheckBox agreeCB = view.findViewById(R.id.cb_agree);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        NoNullUtils.setText(tvContent, s);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refundHintDialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refund proceeds only when the checkbox is ticked; otherwise a toast asks the
                // user to tick it and the dialog stays open.
                if (agreeCB.isChecked()) {
                    refundHintDialog.dismiss();
                    TakeoutJumpUtils.toTakeoutOnlineRefundFragment(mActivity, mOrderId);

                } else {
                    AlyToast.show("请勾选已知晓");
                }
            }
        });
        refundHintDialog.showCenter(view);
    }

    /**
     * Runs on the main thread because the reload ends up touching views. It reloads for every
     * OrderCheckResultEvent, whichever order the event came from.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkSuccess(OrderCheckResultEvent event) {
        onReloadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
