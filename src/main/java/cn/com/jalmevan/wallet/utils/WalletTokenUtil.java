/*
 * Fetches the wallet token through the shared net interface and stores it in two places: the
 * static Constant.loginTokenForWallet and UserInfoSettingUtils. getWalletToken is the usual entry.
 * It answers at once when the static field is non-empty. Otherwise it calls saveWalletToken and
 * turns that listener's two outcomes into one OnSimpleResult call.
 */
package cn.com.jalmevan.wallet.utils;

import android.text.TextUtils;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.model.wallet.WalletToken;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.utils.WalletParemUtils;

/**
 * The wallet token of the logged-in user (Constant.loginTokenForWallet): fetched from the server
 * once and kept, since the wallet endpoints carry it.
 */
public class WalletTokenUtil {

    /**
     * The callback of saveWalletToken: onSuccess with the stored token, or onFail with the
     * request's result message.
     */
    public interface OnWalletReqListener {
        void onSuccess(String token);

        void onFail(ResultMessage resultMessage);
    }

    /** Fetches the token and keeps it; the listener gets it or the failure. */
    public static void saveWalletToken(final OnWalletReqListener listener) {
        NetInterfaceFactory.getNetInterface().doRequest(WalletParemUtils.getWalletToken(),
                new RequestListner<WalletToken>(WalletToken.class) {
                    // Set in onSuccess and read in onEnd, so the listener gets exactly the token
                    // this request received.
                    private String token;

                    @Override
                    public boolean onSuccess(WalletToken walletToken) throws Exception {
                        token = walletToken == null ? null : walletToken.getToken();
                        // A null response or empty token returns before anything is stored, so the
                        // kept token is unchanged; onEnd then reports a failure because token is
                        // empty.
                        if (TextUtils.isEmpty(token)) {
                            return false;
                        }
                        Constant.loginTokenForWallet = token;
                        UserInfoSettingUtils.setWalletToken(token);
                        return super.onSuccess(walletToken);
                    }

                    @Override
                    public void onEnd(ResultMessage resultMessage) {
                        super.onEnd(resultMessage);
                        // A null listener still gets the token stored; only the report is skipped.
                        if (listener == null) {
                            return;
                        }
                        // Both checks matter: a successful message with an empty token is still
                        // reported through onFail.
                        if (resultMessage.isSuccess() && !TextUtils.isEmpty(token)) {
                            listener.onSuccess(token);
                        } else {
                            listener.onFail(resultMessage);
                        }
                    }
                });
    }

    /** Reports success at once when the token is kept, else fetches it first. */
    public static void getWalletToken(BaseFragment baseFragment, final OnSimpleResult onSimpleResult) {
        // The kept token is only checked for being non-empty, not for whether the server still
        // accepts it.
        if (!TextUtils.isEmpty(Constant.loginTokenForWallet)) {
            onSimpleResult.onResult(ResultMessage.success());
            return;
        }
        saveWalletToken(new OnWalletReqListener() {
            @Override
            public void onSuccess(String token) {
                onSimpleResult.onResult(ResultMessage.success());
            }

            @Override
            public void onFail(ResultMessage resultMessage) {
                onSimpleResult.onResult(resultMessage);
            }
        });
    }
}
