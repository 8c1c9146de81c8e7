package cn.com.jalmevan.myshop.wxapi.utils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.utils.Utils;

/**
 * WeChat login of the mall: login() and bind() ask WeChat for the user's authorisation; the
 * WeChat user's profile it answers goes to the callback the page registered with handlerEvent.
 */
public class WxLoginUtils {

    /**
     * There is one shared instance, so the callback a page registers is the one the answer
     * reaches.
     */
    private static final WxLoginUtils INSTANCE = new WxLoginUtils();
    private LoginCallBack loginCallBack;

    public interface LoginCallBack {
        void loginResult(WxInfoBean wxInfoBean);
    }

    public static WxLoginUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Only the last registered callback is kept; registering again replaces the earlier page's.
     */
    public void handlerEvent(Object page, LoginCallBack loginCallBack) {
        this.loginCallBack = loginCallBack;
    }

    public void login() {
        sendAuth("login");
    }

    public void bind() {
        sendAuth("bind");
    }

    /**
     * state tells a login answer from a bind answer, because WeChat hands it back unchanged with
     * the authorisation.
     */
    private void sendAuth(String state) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(Utils.getContext(), "YOUR_WX_APP_ID");
        // Without the WeChat app, only a toast is shown; no request is sent, so no callback
        // follows from this call.
        if (!wxapi.isWXAppInstalled()) {
            ToastUtils.showShortToast("请先安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for the user's profile, not only the openid.
        req.scope = "snsapi_userinfo";
        req.state = state;
        wxapi.sendReq(req);
    }
}
