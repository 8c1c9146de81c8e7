/*
 * Runs the wallet home screen's network requests and reports the results to the fragment through
 * IWalletMainView. requestAll starts the account info request and the wallet amount request
 * together, and counts their completions in requestNum. When the count reaches MAX_REQUEST, it
 * calls stopRefresh. requestToken stores the wallet token in Constant.loginTokenForWallet and, on
 * success, asks the fragment to refresh, which calls requestAll again.
 */
package cn.com.jalmevan.wallet;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseHelper;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.wallet.UserAccountInfoGetBean;
import cn.com.jalmevan.model.wallet.UserWalletGetBean;
import cn.com.jalmevan.model.wallet.WalletState;
import cn.com.jalmevan.model.wallet.WalletToken;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.WalletParemUtils;
import cn.com.jalmevan.widget.toast.AlyToast;

public class WalletMainHelper<T extends BaseFragment & IWalletMainView> extends BaseHelper implements WalletState {
    private T t;
    /**
     * Ends counted since the last requestAll, which resets it to 0.
     */
    private int requestNum;
    private final static int MAX_REQUEST = 2;

    public WalletMainHelper(T baseFragment) {
        super(baseFragment);
        this.t = baseFragment;
    }

    public void requestAll() {
        // Pending requests are cancelled before the counter is reset and the two new requests
        // start.
        cancelRequest();
        requestNum = 0;
        requestAccountInfo();
        requestRmbBuy(null);
    }

    private void requestAccountInfo() {
        request(WalletParemUtils.getWalletAccountInfo(null), new TagRequestListner<UserAccountInfoGetBean>(UserAccountInfoGetBean.class) {
            @Override
            public boolean onSuccess(UserAccountInfoGetBean userAccountInfoGetBean) throws Exception {
                handlerState(userAccountInfoGetBean);
                return super.onSuccess(userAccountInfoGetBean);
            }

            @Override
            public void onEnd(ResultMessage end) {
                super.onEnd(end);
                // An end with error code -10004 is not counted. If either request ends that way,
                // stopRefresh is not called for that round.
                if (end.getErrorCode() != -10004) {
                    WalletMainHelper.this.end();
                }
                if (!end.isSuccess()) {
                    // On failure the fragment's state returns to -1, which blocks the gated
                    // actions.
                    t.updateState(-1, "账户状态获取失败");
                }
            }
        });
    }

    private void requestRmbBuy(Integer userType) {
        request(WalletParemUtils.getWalletRmbBuy(userType), new TagRequestListner<UserWalletGetBean>(UserWalletGetBean.class) {
            @Override
            public boolean onSuccess(UserWalletGetBean userWalletGetBean) throws Exception {
                t.bindWalletView(userWalletGetBean);
                return super.onSuccess(userWalletGetBean);
            }

            @Override
            public void onEnd(ResultMessage end) {
                super.onEnd(end);
                if (end.getErrorCode() != -10004) {
                    WalletMainHelper.this.end();
                }
            }
        });
    }

    private void end() {
        // Pre-increment: the second counted end makes requestNum 2 and stops the refresh. A third
        // end would make 3 and trigger nothing.
        if (++requestNum == MAX_REQUEST) {
            t.stopRefresh();
        }
    }

    private void handlerState(UserAccountInfoGetBean userAccountInfoGetBean) {
        String accountAteText = "";
        // Only statuses 1 to 3 get a label. Any other status is still passed through, with empty
        // text.
        switch (userAccountInfoGetBean.getStatus()) {
            case 1:
                accountAteText = "未认证";
                break;
            case 2:
                accountAteText = "审核中";
                break;
            case 3:
                accountAteText = "未通过";
                break;
        }
        t.updateState(userAccountInfoGetBean.getStatus(), accountAteText);
    }


    public void requestToken() {
        request(WalletParemUtils.getWalletToken(), new LodingTagRequestListner<WalletToken>(WalletToken.class) {
            @Override
            public boolean onSuccess(WalletToken walletToken) throws Exception {
                Constant.loginTokenForWallet = walletToken.getToken();
                return super.onSuccess(walletToken);
            }

            @Override
            public void onEnd(ResultMessage end) {
                super.onEnd(end);
                // On failure the server message is toasted and no refresh starts.
                if (!end.isSuccess()) {
                    AlyToast.show(end.getMessage());
                } else {
                    t.startRefresh();
                }
            }
        });
    }
}
