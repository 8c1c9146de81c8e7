/*
 * Carries out the vote actions for the fragment's view. Paid votes go to PayHelper with an Alipay
 * or WeChat order request, and free votes go out as a direct network request whose success is
 * reported back to the view. It also holds a ballot count and a coin count, which the fragment
 * reads when it opens the result page.
 */
package cn.com.jalmevan.community.newVersion.activity;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.community.newVersion.model.CommunityRequestUtils;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.pay.PayHelper;
import cn.com.jalmevan.widget.toast.AlyToast;

public class VotePayPresenter implements VotePayContract.IPresenter {
    private VotePayContract.IView iView;
    private int balletCount;
    private float coinCount;
    private PayHelper payHelper;

    /**
     * PayHelper receives the fragment and the view, so it can report pay progress and errors
     * through the view's showPay* methods.
     */
    public VotePayPresenter(VotePayContract.IView iView, BaseFragment baseFragment) {
        this.iView = iView;
        if(payHelper == null){
            payHelper = new PayHelper(baseFragment, iView);
        }
    }

    @Override
    public void getPayOrder(int goodsId, int num, int voteId, int payWay) {
        // payWay 0 sends an Alipay order as pay type 5, and payWay 1 sends a WeChat order as type
        // 3. Any other value starts no payment.
        if(payWay == 0){
            payHelper.pay(5,
                    CommunityRequestUtils.getVotePayAlipayOrder(goodsId, num, voteId));
        }else if(payWay == 1){
            payHelper.pay(3,
                    CommunityRequestUtils.getVotePayWeChatOrder(goodsId, num, voteId));
        }
    }

    @Override
    public void getFreeVote(int goodsId, int voteId) {
        RequestParem requestParem = CommunityRequestUtils.getFreeVote(goodsId, voteId);
        NetInterfaceFactory.getNetInterface().doRequest(requestParem, new RequestListner<String>("",String.class) {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if(!e.isSuccess()){
                    AlyToast.show(e.getMessage());
                }
            }

            @Override
            public boolean onSuccess(String s) throws Exception {
                // Success always reports true; failures only show a toast and are never passed to
                // the view.
                iView.showFreeVoteResult(true);
                return super.onSuccess(s);
            }
        });

    }

    @Override
    public void setBalletCount(int ballet) {
        this.balletCount = ballet;
    }

    @Override
    public int getBalletCount() {
        return balletCount;
    }

    @Override
    public void setCoinCount(float coin) {
        this.coinCount = coin;
    }

    @Override
    public float getCoinCount() {
        return coinCount;
    }

}
