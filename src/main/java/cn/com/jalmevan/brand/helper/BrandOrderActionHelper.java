/*
 * Runs the actions offered on a brand order (cancel, delete, confirm receipt, comment, pay,
 * after-sale, logistics, shop chat) for a fragment that is also an IBrandOrderView and an
 * IPayViewShow. Network actions build parameters through BrandRequestParemUtils and send them with
 * the inherited request method. In onEnd they either toast the server message on failure or call
 * back into the view with the list position they were given, so the fragment can update that row.
 * Confirming receipt chains into the comment dialog, and the view hears of completion only when
 * that dialog finishes.
 */
package cn.com.jalmevan.brand.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseHelper;
import cn.com.jalmevan.brand.adapter.BrandPayWayAdapter;
import cn.com.jalmevan.brand.viewinterface.IBrandOrderView;
import cn.com.jalmevan.model.brand.BrandAfterSaleH5Bean;
import cn.com.jalmevan.model.brand.BrandPayWayBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.exception.ServerException;
import cn.com.jalmevan.pay.IPayViewShow;
import cn.com.jalmevan.pay.PayHelper;
import cn.com.jalmevan.utils.BrandRequestParemUtils;
import cn.com.jalmevan.widget.dialog.BrandOrderCommentDialog;
import cn.com.jalmevan.widget.dialog.MyDialog;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.text.DecimalFormat;
import java.util.List;

public class BrandOrderActionHelper<T extends BaseFragment & IBrandOrderView & IPayViewShow> extends BaseHelper {

    private T t;
    private MyDialog myPayWayDialog;// 支付方式选择弹窗
    /**
     * Provider code of the chosen payment way: set to the first way when the dialog opens, updated
     * on each row click, then read by the pay button.
     */
    private int selectPay; // 选择支付方式
    public BrandOrderActionHelper(T baseFragment) {
        super(baseFragment);
        this.t = baseFragment;
    }

    /**
     * position is only echoed back to t.cancelOrder on success; the response, typed as String, is
     * not read.
     */
    public void cancelOrder(final int position, String orderId) {
        RequestParem requestParem = BrandRequestParemUtils.cancelBrandOrder(orderId);

        request(requestParem, new BaseHelper.LdingDialogRequestListner<String>(String.class) {

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (e.isSuccess()) {
                    AlyToast.show("取消订单成功");
                    t.cancelOrder(position);
                } else {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }

    public void deleteOrder(final int position, String orderId) {
        RequestParem requestParem = BrandRequestParemUtils.deleteBrandOrder(orderId);
        request(requestParem, new BaseHelper.LdingDialogRequestListner<String>(String.class) {

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (e.isSuccess()) {
                    AlyToast.show("删除订单成功");
                    t.deleteOrder(position);
                } else {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }

    /**
     * On success there is no toast and no direct view call; the comment dialog opens with
     * isFromComplete true, and the view learns of completion from its finishComment callback.
     */
    public void completeOrder(final int position, final String orderId) {
        RequestParem requestParem = BrandRequestParemUtils.receiveBrandOrder(orderId);
        request(requestParem, new BaseHelper.LdingDialogRequestListner<String>(String.class) {

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (e.isSuccess()) {
                    showCommentDialog(position, orderId, true);
                } else {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }

    /**
     * A new dialog is built on every call. Submitting goes through commentOrder with this dialog,
     * so the dialog closes only after the comment request succeeds. finishComment notifies the
     * view only when isFromComplete is true, so a comment started elsewhere does not mark the
     * order complete.
     */
    public void showCommentDialog(final int position, final String orderId, final boolean isFromComplete) {
        final BrandOrderCommentDialog commentDialog = new BrandOrderCommentDialog(t.getActivity(), R.style.hintDialog);
        commentDialog.setCallBackListener(new BrandOrderCommentDialog.OnDialogCallBackListener() {
            @Override
            public void commitComment(int score, String commentControt) {
                commentOrder(position, orderId, score, commentControt, commentDialog);
            }

            @Override
            public void finishComment() {
                if (isFromComplete) {
                    t.completeOrder(position);
                }
            }
        });
        commentDialog.show();
    }

    public void commentOrder(final int position, final String orderId, final int score,
                             final String commentControt, final BrandOrderCommentDialog commentDialog) {
        RequestParem requestParem = BrandRequestParemUtils.commentBrandOrder(orderId, score, commentControt);
        request(requestParem, new BaseHelper.LdingDialogRequestListner<String>(String.class) {

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (e.isSuccess()) {
                    // The dialog may be null, in which case only the view is updated; on failure
                    // it stays open for another attempt.
                    if (commentDialog != null) {
                        commentDialog.dismiss();
                    }
                    t.commentOrder(position);
                } else {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }

    /**
     * Before the list reaches t.getPayWayList, the first pay way is flagged as selected so the
     * list opens with a default.
     */
    public void getOrderPayWay(final int position, final String orderId, final String amount) {
        RequestParem requestParem = BrandRequestParemUtils.getOrderPayWay();
        request(requestParem, new LdingDialogRequestListner<BrandPayWayBean>(BrandPayWayBean.class) {
            @Override
            public boolean onSuccess(List<BrandPayWayBean> data) throws Exception {
                if (data != null && data.size() > 0) {
                    data.get(0).setIsSelect(true);
                    t.getPayWayList(orderId, amount, data);
                } else {
                    // An empty or null list is reported by throwing ServerException with code -1
                    // instead of calling the view.
                    throw new ServerException("支付方式获取失败", -1);
                }
                return true;
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (e.isSuccess()) {

                } else {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }

    // 显示支付方式弹窗
    private void showSelectPayDialog(final int position, final String orderId,
                                     final List<BrandPayWayBean> data, final String amount) {
        // 默认选中第一种支付方式
        selectPay = data.get(0).getProvider();
        // The dialog object is created once and reused on later calls, while its content view,
        // adapter and listeners are rebuilt each time from a fresh layout. data must hold at least
        // one entry, because its first provider becomes the initial choice.
        if (myPayWayDialog == null) {
            myPayWayDialog = new MyDialog(t.getActivity(), false);
        }

        View selectView = LayoutInflater.from(t.getActivity()).inflate(R.layout.dialog_brand_select_pay_way, null);
        final ListViewForScrollView mPayWayList = (ListViewForScrollView) selectView.findViewById(R.id.pay_way_list);

        final BrandPayWayAdapter payWayAdapter = new BrandPayWayAdapter(t.getActivity());
        mPayWayList.setAdapter(payWayAdapter);
        payWayAdapter.setData(data);

        mPayWayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Inside this listener position is the clicked row, shadowing the order position;
                // all flags are cleared first, so exactly one way is marked selected before the
                // adapter redraws.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setIsSelect(false);
                }
                BrandPayWayBean payResponse = data.get(position);
                payResponse.setIsSelect(true);
                selectPay = payResponse.getProvider();
                payWayAdapter.notifyDataSetChanged();
            }
        });

        ImageView mBackImg = (ImageView) selectView.findViewById(R.id.img_back);
        TextView mOrderAmountTv = (TextView) selectView.findViewById(R.id.tv_pay_amount);
        Button mPayBtn = (Button) selectView.findViewById(R.id.btn_sure_buy);

        mOrderAmountTv.setText(amount + "元");
        mPayBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myPayWayDialog.dismiss();
                // Provider 3 goes to getWxPay and 5 to getAliPay, each passing that same code on
                // as payType; any other provider only closes the dialog.
                if (selectPay == 3) {//微信支付
                    // amount must parse as a double; for example "19.999" becomes 20.0 after
                    // decimalFormat and is sent as the text "20.0".
                    getWxPay(position, orderId, decimalFormat(Double.valueOf(amount)) + "", 3);
                } else if(selectPay == 5){//支付宝支付
                    getAliPay(position, orderId, decimalFormat(Double.valueOf(amount)) + "", 5);
                }
            }
        });

        mBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myPayWayDialog.dismiss();
            }
        });
        myPayWayDialog.showBottom(selectView);
    }

    /**
     * 微信支付
     */
    private void getWxPay(final int position, final String orderId, String totalFee, int payType) {
        // Each payment builds a new PayHelper with the fragment for both arguments; the two pay
        // methods differ only in which parameter builder they call.
        PayHelper payHelper = new PayHelper(t, t);
        payHelper.pay(payType, BrandRequestParemUtils.getOrderWxPay(orderId, totalFee, payType));
    }

    /**
     * 支付宝支付
     */
    private void getAliPay(final int position, final String orderId, String totalFee, int payType) {
        PayHelper payHelper = new PayHelper(t, t);
        payHelper.pay(payType, BrandRequestParemUtils.getOrderAliPayPay(orderId, totalFee, payType));
    }

    public void getAfterSaleH5(final int position, String orderId) {
        RequestParem requestParem = BrandRequestParemUtils.getBrandOrderAfterSaleH5(orderId);
        request(requestParem, new LdingDialogRequestListner<BrandAfterSaleH5Bean>(BrandAfterSaleH5Bean.class) {
            @Override
            public boolean onSuccess(BrandAfterSaleH5Bean data) throws Exception {
                // A null or empty URL throws ServerException with code -1, so the view is only
                // asked to open a non-empty after-sale link.
                if (!TextUtils.isEmpty(data.getAfterSaleUrl())) {
                    t.openAfterSaleH5(position, data.getAfterSaleUrl());
                } else {
                    throw new ServerException("H5为空", -1);
                }
                return true;
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if (e.isSuccess()) {

                } else {
                    AlyToast.show(e.getMessage());
                }
            }
        });
    }

    public void showLogisticsInfo(int position) {
        t.showLogisticsInfo(position);
    }

    /**
     * A null or empty shopId does nothing; otherwise GetShopChatIdHelper handles login, the wait
     * dialog and opening the chat.
     */
    public void openServiceIm(Context context, int position, String shopId, String shopName, String requestTag) {
        if (!TextUtils.isEmpty(shopId)) {
            GetShopChatIdHelper.getShopChatId(context, shopId, shopName, requestTag);
        }
    }

    /**
     * 格式化小数
     */
    public double decimalFormat(double price) {
        // Formats with at most two fraction digits using DecimalFormat's default half-even
        // rounding, then parses the text back, so 19.999 gives "20" and returns 20.0, and 3.14159
        // returns 3.14.
        DecimalFormat df = new DecimalFormat("#.##");
        return Double.parseDouble(df.format(price));
    }
}
