/*
 * Shows one delivery order, looked up by an order id or scanned code, and lets the courier act on
 * it. onCreate reads the lookup key and the isReceiveOrder flag from the arguments.
 * initSuccessView wires four buttons and calls loadScanData, whose first returned bean goes
 * through setData; setData stores the bean in mStarGraborderBean and decides which buttons show.
 * Every button handler reads that stored bean, so taps do nothing until a load has succeeded.
 * Grabbing, direct delivery and confirming go through loadReceipt or confirmOrder, which
 * afterwards reload the order or close the fragment; a RESULT_OK result for request 799 replaces
 * the key and reloads.
 */
package cn.com.jalmevan.server;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseBindingLoadingFragment;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.databinding.FragmentStarOrderDetailBinding;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.server.bean.ConfirmOrderBean;
import cn.com.jalmevan.server.bean.StarGraborderBean;
import cn.com.jalmevan.takeout.util.TakeoutJumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.zalbetix.base.common.utils.app.BarUtils;

import java.util.ArrayList;
import java.util.List;

public class StarOrderDetailFragment extends BaseBindingLoadingFragment<FragmentStarOrderDetailBinding> {

    private String orderId;
    /**
     * Last bean shown; null until the first successful load, and each button handler checks it
     * before acting.
     */
    private StarGraborderBean mStarGraborderBean;
    /**
     * Sent with the scan query; the one-click delivery button only acts when this is 0, which is
     * also the default when the argument is missing.
     */
    private int isReceiveOrder;
    /**
     * Key for the scan query; taken from the arguments at first, then replaced by the string
     * returned in onActivityResult.
     */
    private String orderIdOrQrCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the lookup key stays null and isReceiveOrder stays 0.
        if (getArguments() != null) {
            orderIdOrQrCode = getArguments().getString("key-string");
            isReceiveOrder = getArguments().getInt("key-int");
        }
        BarUtils.setStyle(mActivity, false, true, Color.parseColor("#4f94ef"));
    }


    @Override
    protected int getBindingLayoutId() {
        return R.layout.fragment_star_order_detail;
    }

    @Override
    public void initToolBar() {
        setCenter("查询结果");
        setLeft(R.drawable.icon_back_white, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAll();
            }
        });
        topBanner.setCentreTextColor(Color.WHITE);
        topBanner.setBgColor(Color.parseColor("#4f94ef"));
        topBanner.setRightTextColor(Color.WHITE);
        removeDivider();

    }

    @Override
    protected void initSuccessView(Bundle savedInstanceState) {
        // Grab button: submits operateType 0, after which loadReceipt reloads the order so the
        // buttons follow the new status.
        mBinding.tvGetOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mStarGraborderBean != null) {
                    List<String> mOrderID = new ArrayList<>();
                    mOrderID.add(mStarGraborderBean.getCode());
                    loadReceipt(mStarGraborderBean, 0);
                }
            }
        });


        mBinding.tvConfirmDirect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStarGraborderBean != null) {
                    List<String> mOrderID = new ArrayList<>();
                    mOrderID.add(mStarGraborderBean.getCode());
                    // Only when isReceiveOrder is 0 does a tap open the confirmation dialog; with
                    // any other value the tap does nothing.
                    if (isReceiveOrder==0){
                        DialogUtil.showAppHintDialog(mActivity, "确定", "取消", "请确保餐品已送达至宿舍楼下或同学手里。", "", new DialogUtil.OnDialogCallBackListener() {
                            @Override
                            public void cancel() {

                            }

                            @Override
                            public void clickSure(Object obj) {
                                // Confirming submits operateType 1, which closes this fragment
                                // with a result on success instead of reloading.
                                loadReceipt(mStarGraborderBean, 1);
                            }
                        });
                    }


                }
            }
        });

        //开柜
        mBinding.tvOpenCabinet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mStarGraborderBean != null) {
                    // Opens the scan screen with the bean's order code, not the code that the grab
                    // and confirm actions send.
                    TakeoutJumpUtils.toStarScanQrCodeActivity(mActivity, 2, 0, mStarGraborderBean.getOrderCode());
                }

            }
        });

        mBinding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mStarGraborderBean != null) {
                    confirmOrder(mStarGraborderBean.getCode());
                }

            }
        });


        // Starts the first lookup; the success view appears only once a non-empty list arrives.
        loadScanData();

    }

    @Override
    public void onReloadData() {
        // Also reached from onActivityResult after the lookup key has been replaced.
        loadScanData();
    }

    private void loadScanData() {
        RequestParem requestParem = ReqParamUtils.getScanListNew(orderIdOrQrCode, isReceiveOrder, 0);
        IonNetInterface.get().doRequest(requestParem, new BaseFragment.LodingRequestListner<StarGraborderBean>(StarGraborderBean.class) {

            @Override
            public boolean onSuccess(List<StarGraborderBean> data) throws Exception {
                // Only the first element is shown; an empty or null list leaves the current bean
                // and views untouched.
                if (!NoNullUtils.isEmptyOrNull(data)) {
                    StarGraborderBean bean = data.get(0);
                    setData(bean);
                    showSuccessView();
                }

                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                // On failure the message is both toasted and shown in the no-data view with the
                // not_allow image, which replaces the order display.
                if (!resultMessage.isSuccess()) {
                    AlyToast.show(resultMessage.getMessage());
                    showNoDataView();
                    setNodataText(resultMessage.getMessage(), R.drawable.not_allow);
                }
            }
        });
    }


    //更新UI
    public void setData(final StarGraborderBean bean) {
        mStarGraborderBean = bean;

        // A null bean still clears mStarGraborderBean, so later taps are ignored, but the views
        // keep their old text.
        if (bean != null) {
            orderId = bean.getCode();
            mBinding.tvDeliverTime.setText("送达：" + bean.getDeliveryDate() + " " + bean.getDeliveryTime());
            mBinding.tvShortOrderId.setText("#" + bean.getOrderShortNum());
            mBinding.tvPerson.setText(bean.getCustomerName() + "  " + bean.getCustomerTel());
            mBinding.tvOrderCode.setText("订单号：" + bean.getOrderCode());
            NoNullUtils.setIconTextStart(mBinding.tvAddress, bean.getUpstairsDeliveryStr(), bean.getCustomerAddress(), 11, 14);
            mBinding.tvShopName.setText(bean.getShopName());
            // Goods are joined as title, price and quantity, with the separator only between
            // entries: two items give "A  （¥5x2） ，B  （¥3x1）", and no goods give an empty line.
            String text = "";
            if (bean.getOrderGoods() != null) {
                for (int i = 0; i < bean.getOrderGoods().size(); i++) {
                    StarGraborderBean.OrderGoodsEntity entity = bean.getOrderGoods().get(i);
                    text += entity.getTitle() + "  （¥" + entity.getSalePrice() + "x" + entity.getNumber() + "）";
                    if (i < bean.getOrderGoods().size() - 1) {
                        text += " ，";
                    }
                }
            }
            mBinding.tvGoodsInfo.setText(text);
            mBinding.tvRemark.setText(bean.getOrderComment());
            int status = mStarGraborderBean.getStatus();

            // Any nonzero switch value shows the one-click delivery button.
            NoNullUtils.setVisible(mBinding.tvConfirmDirect, bean.getOneClickDeliverySwitch() != 0);


            //抢单
            if (status == 1 || status == 2 || status == 3 || status == 7 || status == 8) {
                mBinding.tvGetOrder.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvGetOrder.setVisibility(View.GONE);
            }

            if (status == 4) {
                mBinding.tvConfirm.setVisibility(View.VISIBLE);
            } else {
                mBinding.tvConfirm.setVisibility(View.GONE);
            }

            //开柜
            if(mStarGraborderBean.getCabinetStatus()==1){
                mBinding.tvOpenCabinet.setVisibility(View.VISIBLE);
            }else {
                mBinding.tvOpenCabinet.setVisibility(View.GONE);
            }
            if (status == 5) {
                mBinding.tvFinish.setVisibility(View.VISIBLE);

            } else {
                mBinding.tvFinish.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            // Only request 799 with RESULT_OK replaces the lookup key with the returned
            // "key-string" extra and reloads.
            if (requestCode == 799) {
                orderIdOrQrCode = data.getStringExtra("key-string");
                onReloadData();
            }
        }
    }

    /**
     * 确认订单
     */
    private void confirmOrder(String code) {
        RequestParem requestParem = ReqParamUtils.getConfirmOrder(code);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<ConfirmOrderBean>(ConfirmOrderBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                // The wait dialog opened here is dismissed in onEnd.
                showWaitDialog("加载中");
            }

            @Override
            public boolean onSuccess(ConfirmOrderBean data) throws Exception {
                // The real delivery fee is the title and the default and timeout wording the body;
                // pressing sure reloads the order, while cancel leaves the screen as is.
                DialogUtil.showAppHintDialog(mActivity, "确定", "", "¥" + data.getRealDeliveryFee(), data.getDefaultWord() + "\n" + data.getTimeoutWord(), new DialogUtil.OnDialogCallBackListener() {

                    @Override
                    public void clickSure(Object obj) {
                        loadScanData();
                    }

                    @Override
                    public void cancel() {

                    }
                });

                return super.onSuccess(data);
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
     * 提交抢单（operateType 为 0）或送达确认（operateType 为 1）
     */
    private void loadReceipt(final StarGraborderBean bean, final int operateType) {
        // Sends the bean's code together with the operate type.
        RequestParem requestParem = ReqParamUtils.getReceiptOrder(bean.getCode(), operateType);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String data) throws Exception {
                AlyToast.show("提交成功");
                // A delivery confirmation closes the fragment with a result; a grab reloads so the
                // new status drives the buttons.
                if (operateType == 1) {
                    finishFragmentWithResult();
                } else {
                    loadScanData();
                }
                return super.onSuccess(data);
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);

                // Error code -666 gets a dialog the user must dismiss; any other result shows its
                // message as a toast.
                if (resultMessage.getErrorCode() == -666) {
                    DialogUtil.showAppHintDialog(mActivity, "确定", "", resultMessage.getMessage(), "", new DialogUtil.OnDialogCallBackListener() {
                        @Override
                        public void cancel() {

                        }

                        @Override
                        public void clickSure(Object obj) {

                        }
                    });
                } else {
                    AlyToast.show(resultMessage.getMessage());
                }
            }
        });
    }
}
