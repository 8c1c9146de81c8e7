/*
 * Drives a gift order in three network steps: precheck a gift against a count, preview an order
 * built from the precheck result, then create the order. Each method sends one request through
 * NetInterfaceFactory and reports back through the view passed to the constructor. That view is
 * the only shared state. The precheck and preview steps show a wait dialog while their request
 * runs. previewGift takes the PreOrderBean that precheckGiftSuccess hands to the view.
 */
package cn.com.jalmevan.im.imgift.vp;

import cn.com.jalmevan.im.imgift.model.GiftCreateOrderBean;
import cn.com.jalmevan.im.imgift.model.PreOrderBean;
import cn.com.jalmevan.im.imwidget.gift.ImGiftRQUtils;
import cn.com.jalmevan.model.PreviewBuyOrder;
import cn.com.jalmevan.model.marketorder.PostPreviewBean;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseTagRequestLisenter;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.toast.AlyToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftOrderPresenter implements IGiftOrderConstract.IPresenter {
    private final IGiftOrderConstract.IView view;

    public GiftOrderPresenter(IGiftOrderConstract.IView view) {
        this.view = view;
    }

    @Override
    public void precheckGift(String giftNum, String giftId) {
        // The request builder receives giftId first and giftNum second, the reverse of this
        // method's parameter order.
        NetInterfaceFactory.getNetInterface().doRequest(

                ImGiftRQUtils.getPrecheckGift(giftId, giftNum), new BaseTagRequestLisenter<PreOrderBean>(view, PreOrderBean.class) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        view.showWaitDialog("加载中");
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        // The dialog is dismissed in onEnd, so it closes whether the request
                        // succeeded or failed.
                        view.dismissWaitDialog();
                        if (!resultMessage.isSuccess()) {
                            // The raw error code goes to the view, which can match it against the
                            // CHECK constants in IGiftOrderConstract.IView.
                            view.checkError(resultMessage.getErrorCode());
                        }
                    }

                    @Override
                    public boolean onSuccess(PreOrderBean preOrderBean) throws Exception {
                        // The view is notified before the base listener's onSuccess runs, and the
                        // base result is returned unchanged.
                        view.precheckGiftSuccess(preOrderBean);
                        return super.onSuccess(preOrderBean);
                    }
                }
        );
    }

    @Override
    public void previewGift(PreOrderBean preOrderBean) {

        Map<String, PostPreviewBean.PostGoodsSimpleBean> map = new HashMap<>();

        // A null gift list counts as zero gifts rather than failing.
        int size = preOrderBean.getUserGiftList() == null ? 0 : preOrderBean.getUserGiftList().size();

        // The body maps the gift's code to a goods entry whose third argument is the count as
        // text. For a list of 3 gifts and code C, this gives {"total": 3, C:
        // PostGoodsSimpleBean("", "", "3")}. A missing gift detail uses an empty-string key.
        map.put(( preOrderBean.getGiftDetail() == null ? "" : preOrderBean.getGiftDetail().getCode()), new PostPreviewBean.PostGoodsSimpleBean("", "", size + ""));
        Map<String, Object> toMap = new HashMap<>();
        toMap.put("total", size);
        toMap.putAll(map);

        NetInterfaceFactory.getNetInterface().doRequest(ImGiftRQUtils.getPreviewGift(toMap), new RequestListner<PreviewBuyOrder>("tag", PreviewBuyOrder.class) {
            @Override
            public void onStart() {
                super.onStart();
                view.showWaitDialog("加载中");
            }

            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                view.dismissWaitDialog();
                if (!resultMessage.isSuccess()) {
                    // Unlike precheck, a failed preview is shown as a toast with the server
                    // message and is not passed to the view.
                    AlyToast.show(resultMessage.getMessage());
                }
            }

            @Override
            public boolean onSuccess(PreviewBuyOrder previewBuyOrder) throws Exception {
                view.previewGiftSuccess(previewBuyOrder);
                return super.onSuccess(previewBuyOrder);
            }
        });

    }

    @Override
    public void createGift(String preview_token, String build_id, String build_name, String addressee, String address, String mobile, String gender,
                           int pay_way, int deliver_way, List<PreOrderBean.UserGiftListEntity> userGiftList, String remark) {
        // No wait dialog is shown here, and onStart and onEnd only defer to the base listener, so
        // only a successful result reaches the view.
        NetInterfaceFactory.getNetInterface().doRequest(
                ImGiftRQUtils.getCreateGift(preview_token, build_id, build_name,
                        addressee, address, mobile, gender,
                        pay_way, deliver_way, userGiftList, remark), new RequestListner<GiftCreateOrderBean>("tag", GiftCreateOrderBean.class) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                    }

                    @Override
                    public boolean onSuccess(GiftCreateOrderBean orderBean) throws Exception {
                        view.createGiftSuccess(orderBean);
                        return super.onSuccess(orderBean);
                    }
                });
    }
}
