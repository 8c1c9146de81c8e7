/*
 * Runs a wallet payment as a chain of asynchronous steps, each started from the previous step's
 * callback. The steps are: get a wallet token, fetch the account info and require status 7, ask
 * for the password to get an API call token, then send the caller's order request with those
 * tokens added. A step that stops the chain, and the final payment response, end in
 * onWalletPayOver. It turns a step code and the ResultMessage into a PayResultMsg posted on the
 * default EventBus, so callers learn the outcome from that event rather than from a return value.
 */
package cn.com.jalmevan.wallet.helper;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.eventbus.PayResultMsg;
import cn.com.jalmevan.model.wallet.UserAccountInfoGetBean;
import cn.com.jalmevan.model.wallet.WalletState;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.BaseDialogRequestLisenter;
import cn.com.jalmevan.utils.LogUtils;
import cn.com.jalmevan.utils.WalletParemUtils;
import cn.com.jalmevan.wallet.utils.OnSimpleResult;
import cn.com.jalmevan.wallet.utils.OnTokenSimpleResult;
import cn.com.jalmevan.wallet.utils.WalletTokenUtil;

import org.greenrobot.eventbus.EventBus;

public class WalletPayHelper implements WalletState {

    /**
     * Returns at once, and the result arrives later as a PayResultMsg. orderRequestParem is
     * changed in place when the tokens are added to it.
     */
    public static void walletPay(BaseFragment baseFragment, final RequestParem orderRequestParem){
        checkWalletToken(baseFragment,orderRequestParem);
    }

    private static void checkWalletToken(final BaseFragment baseFragment, final RequestParem orderRequestParem) {
        WalletTokenUtil.getWalletToken(baseFragment, new OnSimpleResult() {
            @Override
            public void onResult(ResultMessage resultMessage) {
                if(resultMessage.isSuccess()){
                    checkWalletState(baseFragment,orderRequestParem);
                }else{
                    // A token failure ends the chain with code 101 before any account request is
                    // made.
                    onWalletPayOver(WALLET_NO_TOKEN, resultMessage);
                }
            }
        });
    }

    private static void checkWalletState(final BaseFragment baseFragment, final RequestParem orderRequestParem){
        baseFragment.request(WalletParemUtils.getWalletAccountInfo(null), new BaseDialogRequestLisenter<UserAccountInfoGetBean>(baseFragment,
                UserAccountInfoGetBean.class,"正在检查用户状态") {
            // Set by onSuccess and read by onEnd of the same listener. It stays empty if onSuccess
            // never sets it, and onWalletPayOver then falls back to the generic failure text for
            // non-cancel errors.
            String errorCode="";

            @Override
            public boolean onSuccess(UserAccountInfoGetBean userAccountInfoGetBean) throws Exception {
                // Only status 7 continues, and the password step is started from inside this
                // callback. onEnd reports only results that are not success, so this path is not
                // reported here.
                if(userAccountInfoGetBean.getStatus() == 7){
                    //如果是认证成功
                    checkPassword(baseFragment,orderRequestParem);
                    return true;
                }
                // Any other status becomes its decimal string. Example: status 2 gives errorCode
                // "2", which onWalletPayOver matches to its review-in-progress message.
                errorCode=getErrorState(userAccountInfoGetBean.getStatus());
                return false;
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                if(!e.isSuccess()){
                    onWalletPayOver(errorCode, e);
                }
            }
        });
    }

    private static void checkPassword(final BaseFragment baseFragment,  final RequestParem orderRequestParem){
        PasswordHelper.authPw(baseFragment, new OnTokenSimpleResult() {
            @Override
            public void onSuccess(String token) {
                // Both the API call token from the password check and the stored login token are
                // written into the caller's request before it is sent.
                orderRequestParem.put("api_call_token",token);
                orderRequestParem.put("token", Constant.loginTokenForWallet);
                pay(baseFragment,orderRequestParem);
            }

            @Override
            public void onResult(ResultMessage resultMessage) {
                // Success is already handled in onSuccess above, so only failures end the chain
                // here with code 102, including the -10004 cancel from the dialog.
                if(!resultMessage.isSuccess()){
                    onWalletPayOver(WALLET_AUTH_PASSWORD_FAIL, resultMessage);
                }
            }
        }, "WALLET_PAY");
    }

    private static void pay(BaseFragment baseFragment, final RequestParem orderRequestParem){
        baseFragment.request(orderRequestParem, new BaseDialogRequestLisenter<String>(baseFragment,
                String.class,"正在支付...") {
            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // The last step always reports, choosing code 100 or 103 from the response's
                // success flag.
                onWalletPayOver(e.isSuccess()?WALLET_SUCCESS:WALLET_PAY_FAIL, e);
            }
        });
    }

    private static String getErrorState(int status){
        return String.valueOf(status);
    }

    //以下自定义回调
    /*成功*/
    public final static String WALLET_SUCCESS="100";
    //获取钱包token失败
    public static final String WALLET_NO_TOKEN = "101";
    //认证密码失败
    public static final String WALLET_AUTH_PASSWORD_FAIL="102";
    // 支付失败
    public final static String WALLET_PAY_FAIL="103";

    /**
     * Matching uses the ResultMessage error code first: -10004 gives the cancel message and -10000
     * the success message, whatever errorCode is. Only other codes look at errorCode. Example:
     * status 3 with a failing result code goes to default, matches "3" and gets the
     * re-authentication text. Code 102 matches none of the status strings and gets the generic
     * failure text.
     */
    private static void onWalletPayOver(String errorCode, ResultMessage fail){
        PayResultMsg payResultMsg=new PayResultMsg(errorCode,8,"");
        switch (fail.getErrorCode()){
            case -10004:
                payResultMsg.setMsg("钱包支付取消");
                payResultMsg.setSuccess(false);
                break;
            case -10000:
                payResultMsg.setSuccess(true);
                payResultMsg.setMsg("钱包支付成功");
                break;
            default:
                if(errorCode!=null&& errorCode.equals("1")){
                    //身份未认证
                    payResultMsg.setMsg("身份未认证，去俺的钱包认证吧");
                }else if(errorCode!=null&& errorCode.equals("2")){
                    //审核中
                    payResultMsg.setMsg("身份正在审核中");
                }else if(errorCode!=null&& errorCode.equals("3")){
                    //身份验证失败
                    payResultMsg.setMsg("身份验证失败,请重新认证");
                }else {
                    payResultMsg.setMsg("钱包支付失败");
                }
                payResultMsg.setSuccess(false);
        }
        LogUtils.d("walletdev","onWalletPayOver() called with code = ["+errorCode+"], resultMessage = ["+fail+"]");
        // The event is the payment flow's only output, delivered to PayResultMsg subscribers on
        // the default bus.
        EventBus.getDefault().post(payResultMsg);
    }
}
