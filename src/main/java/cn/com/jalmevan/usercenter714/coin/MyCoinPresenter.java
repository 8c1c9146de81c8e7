/*
 * Fetches the current user's coin account once per getAccountInfo call and passes the parsed
 * CoinAccountOutputVO to the view. On success the view is updated before the base listener's
 * handling runs. When a request ends unsuccessfully, the result message is shown as a toast.
 */
package cn.com.jalmevan.usercenter714.coin;

import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.model.pay.CoinAccountOutputVO;
import cn.com.jalmevan.usercenter714.coin.mode.CoinRequestUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

public class MyCoinPresenter implements MyCoinContract.IPresenter {
    private MyCoinContract.IView iView;

    public MyCoinPresenter(MyCoinContract.IView iView) {
        this.iView = iView;
    }

    @Override
    public void getAccountInfo() {
        NetInterfaceFactory.getNetInterface().doRequest(CoinRequestUtils.getCoinAccount(Constant.userId),
                new RequestListner<CoinAccountOutputVO>(iView, CoinAccountOutputVO.class) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        // onEnd runs for every outcome, so only unsuccessful results raise the
                        // toast.
                        if (!resultMessage.isSuccess()) {
                            AlyToast.show(resultMessage.getMessage());
                        }
                    }

                    @Override
                    public boolean onSuccess(CoinAccountOutputVO coinAccountOutputVO) throws Exception {
                        iView.showAccountInfo(coinAccountOutputVO);
                        // The base listener's return value is passed through unchanged.
                        return super.onSuccess(coinAccountOutputVO);
                    }
                });
    }
}
