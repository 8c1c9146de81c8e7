/*
 * Sends the filled application through CommunityRequestUtils.getVipApply and reports success to
 * the view passed to the constructor. A successful response calls showResult(true). A failed
 * response shows the server's message as a toast from onEnd and does not go through the view.
 */
package cn.com.jalmevan.community.newVersion.vipApply;

import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.community.newVersion.model.WebCelebrityApplyVO;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.widget.toast.AlyToast;

public class VipApplyPresenter implements VipApplyContract.IPresenter {

    private VipApplyContract.IView iView;

    public VipApplyPresenter(VipApplyContract.IView iView) {
        this.iView = iView;
    }

    @Override
    public void requestVipApply(WebCelebrityApplyVO webCelebrityApplyVO) {
        NetInterfaceFactory.getNetInterface().doRequest(CommunityRequestUtils.getVipApply(webCelebrityApplyVO),
                new RequestListner<String>("", String.class) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        // A failed request is only toasted here, so the view keeps the form open
                        // with its entries intact.
                        if (!resultMessage.isSuccess()) {
                            AlyToast.show(resultMessage.getMessage());
                        }
                    }

                    @Override
                    public boolean onSuccess(String o) throws Exception {
                        iView.showResult(true);
                        return super.onSuccess(o);
                    }
                });
    }
}
