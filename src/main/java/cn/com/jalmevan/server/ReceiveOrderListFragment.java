/*
 * Shows delivery orders found either from a scanned code passed in the arguments or from a number
 * typed into a pop-up keypad, and lets the user act on each order. onCreate reads the mode fields.
 * initView derives isPickUp, builds the adapter over the shared starGraborderList, and then runs
 * the scan query or waits for keypad input. Each action sends a request through IonNetInterface.
 * On success the handler trims or clears starGraborderList and notifies the adapter. It then
 * resets the keypad or closes the screen, depending on whether result is empty. That emptiness
 * test picks the mode everywhere: the title, the query, the reload after a voice call and the
 * follow-up to each action.
 */
package cn.com.jalmevan.server;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.adapter.recyclerview.CommonAdapter;
import cn.com.jalmevan.base.adapter.recyclerview.ViewHolder;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.ion.IonNetInterface;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.server.bean.ConfirmOrderBean;
import cn.com.jalmevan.server.bean.StarGraborderBean;
import cn.com.jalmevan.server.bean.StarGraborderNoticeBean;
import cn.com.jalmevan.server.widget.CountDownTimeView;
import cn.com.jalmevan.server.widget.input.CstInputNumPopWindow;
import cn.com.jalmevan.utils.JumpUtils;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.widget.dialog.DialogUtil;
import cn.com.jalmevan.widget.fullListView.NestFullListView;
import cn.com.jalmevan.widget.fullListView.NestFullListViewAdapter;
import cn.com.jalmevan.widget.fullListView.NestFullViewHolder;
import cn.com.jalmevan.widget.pullrecyclerview.OnRecyclerViewItemClickListener;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.ArrayList;
import java.util.List;

public class ReceiveOrderListFragment extends BaseFragment{

    /**
     * Backing list handed to commonAdapter. Every response handler changes this same instance in
     * place and then calls notifyDataSetChanged, so it must never be reassigned.
     */
    private List<StarGraborderBean> starGraborderList = new ArrayList<>();
    /**
     * Scanned code from the "key-string" argument. Non-empty means scan mode; null or empty means
     * keypad mode.
     */
    private String result;
    /**
     * Last number entered on the keypad, kept so voiceCall can repeat the keypad query afterwards.
     */
    private String phoneResult;
    /**
     * Mode from the "key-int" argument, 0 when there are no arguments. At 0 rows offer pick-up and
     * delivery buttons and open details on tap. Any other value shows "收单" and routes the main
     * button to loadReceiveOrder.
     */
    private int isReceiveOrder;
    /**
     * Set in initView: 1 only when isReceiveOrder is 2, otherwise 0. It is sent with both list
     * queries and with collectOrder.
     */
    private int isPickUp;
    private RecyclerView recyclerview;
    private CommonAdapter commonAdapter;
    /**
     * Created only in keypad mode, so it stays null in scan mode. Several handlers test it for
     * null to tell the two modes apart.
     */
    private CstInputNumPopWindow cstInputNumPopWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.receive_order_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without arguments, result stays null and isReceiveOrder stays 0, which gives keypad mode
        // with the pick-up layout.
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            result = getArguments().getString("key-string");
            isReceiveOrder = getArguments().getInt("key-int");
        }
        if (mActivity != null)
            mActivity.setSystemBar(false, true, Color.parseColor("#4F94EF"));
    }

    @Override
    public void initToolBar() {
        // The title shows which query mode is active, using the same empty-result test as
        // initView.
        if (TextUtils.isEmpty(result)) {
            setCenter("手机号查询订单");
        } else {
            setCenter("扫码查询订单");
        }
        topBanner.setCentreTextColor(Color.WHITE);
        setLeft(R.drawable.star_icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes via finishAll rather than only popping this fragment.
                finishAll();
            }
        });
        topBanner.setBgColor(Color.parseColor("#4F94EF"));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        removeDivider();
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter must exist before any request is sent, because every response handler calls
        // commonAdapter.notifyDataSetChanged.
        setData();
        // Examples: isReceiveOrder 2 gives isPickUp 1; isReceiveOrder 1 or 0 gives isPickUp 0.
        if (isReceiveOrder == 2) {
            isPickUp = 1;
        } else {
            isPickUp = 0;
        }
        if (!TextUtils.isEmpty(result)) { // 扫码得到的结果
            loadScanData();
        } else {
            cstInputNumPopWindow = new CstInputNumPopWindow(mActivity);
            // Showing is deferred through cacheView.post, because a PopupWindow needs an anchor
            // that is attached to a window, and posted work runs on the UI thread once the view is
            // attached.
            cacheView.post(new Runnable() {
                @Override
                public void run() {
                    cstInputNumPopWindow.
                            setOnCompleteListener(new CstInputNumPopWindow.OnCompleteListener() {
                                @Override
                                public void onInputCompelete(String params) {
                                    // 使用键盘得到的号码，没有扫码得到的结果
                                    phoneResult = params;
                                    loadPhoneData(params);
                                }
                            }).showPopupMenu(cacheView);
                }
            });
        }
    }
    //使用虚拟键盘查询cell
    private void loadPhoneData(String cell) {
        // Queries orders by the typed number with the current mode flags.
        RequestParem requestParem = ReqParamUtils.getTransportList(cell, isReceiveOrder, isPickUp);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<StarGraborderBean>(StarGraborderBean.class) {
            @Override
            public boolean onSuccess(List<StarGraborderBean> s) throws Exception {
                // Replaces the list contents rather than appending, so each new query shows only
                // its own results.
                starGraborderList.clear();
                starGraborderList.addAll(s);
                commonAdapter.notifyDataSetChanged();
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                // Runs for success and failure alike, so the content view is shown even when the
                // request fails.
                showSuccessView();
                if (!result.isSuccess()) {
                    AlyToast.show(result.getMessage());
                    // On failure the old rows and the typed digits are cleared, leaving the keypad
                    // ready for a fresh number.
                    starGraborderList.clear();
                    commonAdapter.notifyDataSetChanged();
                    cstInputNumPopWindow.clear();
                }
            }
        });
    }
//扫码查询
    private void loadScanData() {
        // Queries orders by the scanned code with the current mode flags.
        RequestParem requestParem = ReqParamUtils.getScanListNew(result, isReceiveOrder, isPickUp);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<StarGraborderBean>(StarGraborderBean.class) {
            @Override
            public boolean onSuccess(List<StarGraborderBean> s) throws Exception {
                starGraborderList.clear();
                starGraborderList.addAll(s);
                commonAdapter.notifyDataSetChanged();
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                showSuccessView();
                // In scan mode there is no other input to retry with, so a failed query closes the
                // screen.
                if (!result.isSuccess()) {
                    AlyToast.show(result.getMessage());
                    finishAll();
                }
            }
        });
    }
//取货、收单操作
    private void loadReceipt(final StarGraborderBean graborderBean, int isReceipt) {
        // isReceipt is 0 from the main row button in mode 0 and 1 from the confirmed one-click
        // delivery. The order is identified by getCode, not getOrderCode.
        RequestParem requestParem = ReqParamUtils.getReceiptOrder(graborderBean.getCode(), isReceipt);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<String>(String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                // The whole list is cleared, not just this order. The keypad is then reset, or in
                // scan mode the screen closes.
                starGraborderList.clear();
                commonAdapter.notifyDataSetChanged();
                if (cstInputNumPopWindow != null) {
                    cstInputNumPopWindow.clear();
                } else if (!TextUtils.isEmpty(result)) {
                    finishAll();
                }
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                showSuccessView();
                // Error code -666 shows its message in a hint dialog whose callbacks do nothing.
                // Other failures show a toast.
                if (result.getErrorCode() == -666) {
                    DialogUtil.showAppHintDialog(mActivity, "确定", "", result.getMessage(), "", new DialogUtil.OnDialogCallBackListener() {
                        @Override
                        public void clickSure(Object data) {

                        }

                        @Override
                        public void cancel() {

                        }
                    });
                } else if (result.isSuccess()) {
                    AlyToast.show("操作成功");
                } else {
                    AlyToast.show(result.getMessage());
                }
            }
        });
    }

    //接单
    private void loadReceiveOrder(List<String> transportCodeList, final StarGraborderBean graborderBean) {
        // Sends a one-element code list together with the order's shop id and isPickUp.
        RequestParem requestParem = ReqParamUtils.collectOrder(transportCodeList, graborderBean.getShopId(), isPickUp);
        IonNetInterface.get().doRequest(requestParem, new BaseDialogRequestLisenter<String>(this, String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                // Only this order is removed, by list equality, so other matches stay visible. The
                // clear-or-finish step then follows the same mode rule as loadReceipt.
                starGraborderList.remove(graborderBean);
                commonAdapter.notifyDataSetChanged();
                if (cstInputNumPopWindow != null) {
                    cstInputNumPopWindow.clear();
                } else if (!TextUtils.isEmpty(result)) {
                    finishAll();
                }
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                if (result.isSuccess()) {
                    AlyToast.show("操作成功");
                } else {
                    AlyToast.show(result.getMessage());
                }
            }
        });
    }

    /**
     * 语音提醒
     */
    private void voiceCall(final String orderId) {
        RequestParem requestParem = ReqParamUtils.voiceCall(orderId);
        // Voice reminders use the order code, unlike the other actions, which use getCode.
        IonNetInterface.get().doRequest(requestParem, new BaseDialogRequestLisenter<String>(this, String.class) {
            @Override
            public boolean onSuccess(String s) throws Exception {
                // On success it reruns whichever query built the list, so the rows are rebuilt
                // from a fresh response.
                if (!TextUtils.isEmpty(result)) { // 扫码得到的结果
                    loadScanData();
                } else {
                    loadPhoneData(phoneResult);
                }
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                if (result.isSuccess()) {
                    AlyToast.show("操作成功");
                } else {
                    AlyToast.show(result.getMessage());
                }
            }
        });
    }

    /**
     * 确认送达
     */
    private void confirmOrder(final String orderCode) {
        // Normal delivery confirmation, called with the order's getCode value.
        RequestParem requestParem = ReqParamUtils.getConfirmOrder(orderCode);
        IonNetInterface.get().doRequest(requestParem, new RequestListner<ConfirmOrderBean>(ConfirmOrderBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                // The wait dialog opened here is closed in onEnd, which runs whether or not the
                // request succeeds.
                showWaitDialog("加载中");
            }

            @Override
            public boolean onSuccess(ConfirmOrderBean s) throws Exception {
                // The dialog shows the fee prefixed with ¥, plus the default and timeout wording
                // joined by a newline.
                DialogUtil.showAppHintDialog(mActivity, "确定", "",
                        "¥" + s.getRealDeliveryFee(), s.getDefaultWord() + "\n" + s.getTimeoutWord(), new DialogUtil.OnDialogCallBackListener() {
                            @Override
                            public void clickSure(Object data) {
                                // The list is cleared only when the user taps confirm. Unlike the
                                // other actions, scan mode does not close the screen here.
                                starGraborderList.clear();
                                commonAdapter.notifyDataSetChanged();
                                if (cstInputNumPopWindow != null) {
                                    cstInputNumPopWindow.clear();
                                }
                            }

                            @Override
                            public void cancel() {

                            }
                        });
                return super.onSuccess(s);
            }

            @Override
            public void onEnd(ResultMessage result) {
                super.onEnd(result);
                dismissWaitDialog();
                if (!result.isSuccess()) {
                    AlyToast.show(result.getMessage());
                }
            }
        });
    }

    private void setData() {
        // Binds each order row. The visibility rules below depend on isReceiveOrder, status and
        // several per-order flags, and later blocks can override earlier ones.
        commonAdapter = new CommonAdapter<StarGraborderBean>(mActivity, R.layout.item_luma_receive_order, starGraborderList) {
            @Override
            public void convert(final ViewHolder holder, final StarGraborderBean graborderBean) {
                holder.setText(R.id.tvShortOrderId, "#" + graborderBean.getOrderShortNum());
                holder.setText(R.id.tvCusInfo, "客户：" + graborderBean.getCustomerName() + "  " + graborderBean.getCustomerTel());
                holder.setText(R.id.tvOrderCode, "订单号：" + graborderBean.getOrderCode());
                // The tvYU label shows only when getOrderIsBook is exactly 1.
                holder.setVisible(R.id.tvYU,graborderBean.getOrderIsBook() == 1);

                int status = graborderBean.getStatus();
                // In a non-zero mode the main button always reads "收单". In mode 0 it reads "取单开送"
                // only for status 1, 2, 3, 7 or 8; for example, status 4 hides it.
                if (isReceiveOrder != 0) {
                    holder.setVisible(R.id.tvReceiveOrder, true);
                    holder.setText(R.id.tvReceiveOrder, "收单");
                } else {
                    if (status == 1 || status == 2 || status == 3 || status == 7 || status == 8) {
                        holder.setVisible(R.id.tvReceiveOrder, true);
                        holder.setText(R.id.tvReceiveOrder, "取单开送");
                    } else {
                        holder.setVisible(R.id.tvReceiveOrder, false);
                    }
                }
                //取单开送/点击收单
                holder.setOnClickListener(R.id.tvReceiveOrder, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both request builders take one order at a time, so the code list always
                        // holds a single element.
                        List<String> transportCodeList = new ArrayList<String>();
                        transportCodeList.add(graborderBean.getCode());
                        if (isReceiveOrder != 0) {
                            loadReceiveOrder(transportCodeList, graborderBean); //收单入口
                        } else {
                            loadReceipt(graborderBean, 0); //接单入口
                        }
                    }
                });
//一键送达
        boolean isOneClickSend = graborderBean.getOneClickDeliverySwitch() != 0;

                // One-click delivery is offered only in mode 0 and is always hidden in other
                // modes.
                if(isReceiveOrder==0){
                     holder.setVisible(R.id.tvConfirmOrder, isOneClickSend);    //  是否展现一键送达
                }else {
                    holder.setVisible(R.id.tvConfirmOrder,false);    //  是否展现一键送达
                }
                //是否可以显示正常送达
                if (status == 4) {
                    holder.setVisible(R.id.tvNormalConfirmOrder, true);
                } else {
                    holder.setVisible(R.id.tvNormalConfirmOrder, false);
                }
//                订单退款状态
                if (!NoNullUtils.isEmpty(graborderBean.getRefundStatusStr())) {
                    holder.setVisible(R.id.tv_refund_status, true);
                    holder.setText(R.id.tv_refund_status, graborderBean.getRefundStatusStr());
                } else {
                    holder.setVisible(R.id.tv_refund_status, false);
                }

                // 通知记录
                if (!NoNullUtils.isEmptyOrNull(graborderBean.getTransportSmsRecordList()) ) {
                    holder.setVisible(R.id.layout_notice_record, true);
                    NestFullListView nestFulllistView = holder.getView(R.id.list_notice_record);
                    StarNoticeRecordAdapter starNoticeRecordAdapter = new StarNoticeRecordAdapter(graborderBean.getTransportSmsRecordList());
                    nestFulllistView.setAdapter(starNoticeRecordAdapter);
                    nestFulllistView.updateUI();
                } else {
                    holder.setVisible(R.id.layout_notice_record, false);
                }
                // 语音提醒
                holder.setOnClickListener(R.id.tvVoiceNotice, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (graborderBean != null) {
                            voiceCall(graborderBean.getOrderCode());
                        }
                    }
                });
                //是否显示语音提示
                if (graborderBean.getVoiceButton() == 1) {
                    final CountDownTimeView countDownTimeView = holder.getView(R.id.tvVoiceNoticeCTV);
                    if (graborderBean.getSmsTimeStamp() > 0) {
                        holder.setVisible(R.id.tvVoiceNoticeCTV, true);
                        holder.setVisible(R.id.tvVoiceNotice, false);
                        // The countdown is given the order's timestamp along with a label and a
                        // unit suffix.
                        countDownTimeView.setTime(graborderBean.getSmsTimeStamp(), "语音提示", "s");
                        countDownTimeView.setOnCountDownListener(new CountDownTimeView.OnCountDownListener() {
                            @Override
                            public void onStop() {
                                holder.setVisible(R.id.tvVoiceNoticeCTV, false);
                                holder.setVisible(R.id.tvVoiceNotice, true);
                            }
                        });
                    } else {
                        holder.setVisible(R.id.tvVoiceNoticeCTV, false);
                        holder.setVisible(R.id.tvVoiceNotice, true);
                    }
                } else {
                    holder.setVisible(R.id.tvVoiceNotice, false);
                    holder.setVisible(R.id.tvVoiceNoticeCTV, false);
                }

                // This block must stay after the visibility rules above: grabbing status 1
                // overrides them and hides the one-click, main and voice buttons.
                if(graborderBean.getOrderGrabbingStatus() == 1){  //退款了
                    holder.setVisible(R.id.tvConfirmOrder, false);
                    holder.setVisible(R.id.tvReceiveOrder,false);
                    holder.setVisible(R.id.tvVoiceNotice,false);
                }

                // 一键送达
                holder.setOnClickListener(R.id.tvConfirmOrder, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<String> transportCodeList = new ArrayList<String>();
                        transportCodeList.add(graborderBean.getCode());
                        if (isReceiveOrder == 0) {
                            // One-click delivery acts only in mode 0, and only after the user
                            // confirms the dialog; it then calls loadReceipt with isReceipt 1.
                            DialogUtil.showAppHintDialog(mActivity, "确定", "取消", "请确保餐品已送达至宿舍楼下或同学手里。", "", new DialogUtil.OnDialogCallBackListener() {
                                @Override
                                public void clickSure(Object data) {
                                    loadReceipt(graborderBean, 1);  //点击一键送达
                                }

                                @Override
                                public void cancel() {

                                }
                            });
                        }
                    }
                });
                // 正常送达
                holder.setOnClickListener(R.id.tvNormalConfirmOrder, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the transport code from getCode, not the order code.
                        confirmOrder(graborderBean.getCode());
                    }
                });
                // 餐品信息 OrderGoods
                String goodsInfo = "";
                if (graborderBean.getOrderGoods() != null) {
                    for (int i = 0; i < graborderBean.getOrderGoods().size(); i++) {
                        StarGraborderBean.OrderGoodsEntity item = graborderBean.getOrderGoods().get(i);
                        goodsInfo += item.getTitle() + "（¥" + item.getSalePrice() + "x" + item.getNumber() + "）";
                        if (i < graborderBean.getOrderGoods().size() - 1) {
                            goodsInfo += ", ";
                        }
                    }
                }
                holder.setText(R.id.tvGoodsInfo, "内容：" + goodsInfo);
                // A row tap does something only in mode 0. A refunded order (grabbing status 1)
                // shows a toast; any other order opens its detail screen.
                holder.setOnItemClickListener(holder.getAdapterPosition(), graborderBean, new OnRecyclerViewItemClickListener<StarGraborderBean>() {
                    @Override
                    public void onClick(int position, StarGraborderBean data) {
                        if (data != null) {
                            if (isReceiveOrder == 0) {
                                if(data.getOrderGrabbingStatus()==1){ //退款了
                                    AlyToast.show("此订单已退款了哦~");
                                }else {
                                    JumpUtils.toStarOrderDetailFragment(mActivity, graborderBean.getOrderCode(), isReceiveOrder);
                                }
                            }
                        }
                    }
                });
            }
        };
        recyclerview.setAdapter(commonAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // A RESULT_OK return for request code 6006 empties the list and resets the keypad for
            // the next search.
            if (requestCode == 6006) {
                starGraborderList.clear();
                commonAdapter.notifyDataSetChanged();
                cstInputNumPopWindow.clear();
            }
        }
    }

    @Override
    public void onFragmentResult(int requestCode, Bundle bundle) {

    }

    @Override
    public void onDestroy() {
        // The keypad popup is dismissed so it does not remain on screen after the fragment is
        // gone. It is null in scan mode, which is why it is checked first.
        super.onDestroy();
        if (cstInputNumPopWindow != null) {
            cstInputNumPopWindow.dismiss();
        }
    }

    /**
     * Lists one order's notice records as title and time pairs inside the row. Null entries are
     * left unbound.
     */
    public class StarNoticeRecordAdapter extends NestFullListViewAdapter<StarGraborderNoticeBean> {

        public StarNoticeRecordAdapter( List<StarGraborderNoticeBean> data) {
            super(R.layout.star_item_order_notice_hint, data);
        }

        @Override
        public void onBind(int pos, StarGraborderNoticeBean datas, NestFullViewHolder holder) {
            if (datas != null) {
                holder.setText(R.id.tv_title, datas.getTitle());
                holder.setText(R.id.tv_time, datas.getTime());
            }
        }
    }

}
