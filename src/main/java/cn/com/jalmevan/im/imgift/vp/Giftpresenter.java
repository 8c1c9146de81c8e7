/*
 * Fetches a yearly summary of received or sent gifts and hands it to the view. Both methods send
 * one request with a GiftSummaryBean listener and forward only successful results. Both report
 * through the same requestSuccess callback, so the callback itself does not say which of the two
 * requests produced the bean.
 */
package cn.com.jalmevan.im.imgift.vp;

import cn.com.jalmevan.im.imgift.model.GiftSummaryBean;
import cn.com.jalmevan.im.imwidget.gift.ImGiftRQUtils;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;

public class Giftpresenter implements IGiftConstract.IPresenter {
    private final IGiftConstract.IView view;

    public Giftpresenter(IGiftConstract.IView view) {
        this.view = view;
    }

    @Override
    public void receiveGift(String year) {

        // The year string is passed unchanged to the request builder. onStart and onEnd add
        // nothing beyond the base listener.
        NetInterfaceFactory.getNetInterface().doRequest(
                ImGiftRQUtils.getReceiveGiftInSummary(year),
                new RequestListner<GiftSummaryBean>("tag", GiftSummaryBean.class) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                    }

                    @Override
                    public boolean onSuccess(GiftSummaryBean giftSummaryBean) throws Exception {
                        view.requestSuccess(giftSummaryBean);
                        return super.onSuccess(giftSummaryBean);
                    }
                }
        );
    }

    @Override
    public void sendGift(String year) {
        // This matches receiveGift except for the request builder, and the result arrives at the
        // same view callback.
        NetInterfaceFactory.getNetInterface().doRequest(ImGiftRQUtils.getSendGiftInSummary(year),
                new RequestListner<GiftSummaryBean>("tag", GiftSummaryBean.class) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                    }

                    @Override
                    public boolean onSuccess(GiftSummaryBean giftSummaryBean) throws Exception {
                        view.requestSuccess(giftSummaryBean);
                        return super.onSuccess(giftSummaryBean);
                    }
                }
        );
    }
}
