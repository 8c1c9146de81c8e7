/*
 * Sends SMS verification-code requests for a view that shows a countdown. onGetCode builds a JSON
 * string with the same fields as the request body map. It signs that string by putting platform,
 * app version and app id in front and MD5_KEY at the end, hashes the result with MD5, and sends
 * the header values, the signature and the map to the SMS service. The countdown starts when the
 * request subscribes and is stopped only on failure. getCheckCode does the same with an added
 * graph_token field and stops the countdown on every outcome.
 */
package cn.com.jalmevan.myshop.login.contract;

import android.content.Context;
import android.text.TextUtils;

import cn.com.jalmevan.myshop.login.mode.VerificationCodeBean;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.com.jalmevan.myshop.widget.DragLoadingDialog;
import cn.zalbetix.base.common.utils.constant.EncryptUtils;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.middle.init.MyShopConstant;
import cn.zalbetix.base.middle.net.ResultException;
import cn.zalbetix.base.middle.net.observer.BaseEndSingleObserver;

import java.util.LinkedHashMap;
import java.util.Map;

public class CodePresenter implements ICodeContract.IPresenter {

    private ICodeContract.IView iView;
    private Context context;
    /**
     * The phone login screen passes this same value both to onGetCode and as the captcha type in
     * requestLogin.
     */
    public static final int CODE_TYPE = 301;
    /**
     * Appended at the very end of the string that is hashed, after the JSON.
     */
    public static final String MD5_KEY = "YOUR_MD5_KEY";
    private DragLoadingDialog dragLoadingDialog;

    public CodePresenter(ICodeContract.IView iView, Context context) {
        this.iView = iView;
        this.context = context;
    }

    /**
     * 获取普通验证码
     *
     * @param phoneNum 手机号码
     */
    @Override
    public void onGetCode(final String phoneNum, int codeType) {
        // 检测手机号码是否为空
        if (TextUtils.isEmpty(phoneNum)) {
            // An empty number returns silently here, while getCheckCode shows a toast instead; the
            // phone screen already checks the number before calling.
            return;
        }
        // The hand-built JSON has the same fields as the map below in the same order, which the
        // LinkedHashMap keeps, and sends type as a quoted string. For example, phone 12345678901
        // with type 301 gives {"code_type":1,"mobile":"12345678901","type":"301"}.
        String jsonStr = "{\"code_type\":1," +
                "\"mobile\":\"" + phoneNum + "\"," +
                "\"type\":\"" + codeType + "\"}";
        // The hashed text is appplt=aph&appver= plus the version name, then &appid=1, then the
        // JSON, then MD5_KEY. The "aph" and 1 here are the same values passed as the first and
        // third arguments of sendCheckCode.
        String sign = "appplt=aph&appver=" + MyShopConstant.versionName + "&appid=1" + jsonStr + MD5_KEY;
        String md5Sign = EncryptUtils.md5(sign);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code_type", 1);
        map.put("mobile", phoneNum);
        map.put("type", String.valueOf(codeType));
        RetrofitUtils.getJavaSmsService().sendCheckCode("aph", MyShopConstant.versionName, 1, md5Sign, map)
                .compose(iView.toBindLifecycle())
                .subscribe(new BaseEndSingleObserver<VerificationCodeBean>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        // startCountDown runs on subscribe, before the server answers, so the
                        // button starts counting as soon as the request begins.
                        iView.startCountDown();
                    }

                    @Override
                    public void onEnd(boolean success, VerificationCodeBean verificationCodeBean, ResultException e) {
                        // On success the countdown is left running; on failure it is stopped and
                        // the server's message is shown.
                        if (!success) {
                            iView.stopCountDown();
                            ToastUtils.showShortToast(e.getMessage());
                        }
                    }
                });
    }

    /**
     * 检测图片验证码
     *
     * @param phoneNum   手机号码
     * @param graphToken 图片验证码的token
     */
    private void getCheckCode(final String phoneNum, final int codeType, String graphToken) {
        // 检测手机号码是否为空
        if (TextUtils.isEmpty(phoneNum)) {
            // Unlike onGetCode, an empty number shows a toast here.
            ToastUtils.showShortToast("手机号码不能为空~");
            return;
        }
        // Same as the onGetCode string, with graph_token placed between code_type and mobile to
        // match the map's insertion order below.
        String jsonStr = "{\"code_type\":1," +
                "\"graph_token\":\"" + graphToken + "\"," +
                "\"mobile\":\"" + phoneNum + "\"," +
                "\"type\":\"" + codeType + "\"}";
        String sign = "appplt=aph&appver=" + MyShopConstant.versionName + "&appid=1" + jsonStr + MD5_KEY;
        String md5Sign = EncryptUtils.md5(sign);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code_type", 1);
        map.put("graph_token", graphToken);
        map.put("mobile", phoneNum);
        map.put("type", String.valueOf(codeType));
        RetrofitUtils.getJavaSmsService().sendCheckCode("aph", MyShopConstant.versionName, 1, md5Sign, map)
                .compose(iView.toBindLifecycle())
                .subscribe(new BaseEndSingleObserver<VerificationCodeBean>() {
                    @Override
                    protected void onStart() {
                        super.onStart();
                        iView.startCountDown();
                    }

                    @Override
                    public void onEnd(boolean success, VerificationCodeBean verificationCodeBean, ResultException e) {
                        // The countdown is stopped on both outcomes, and then either the error or
                        // a pass message is shown.
                        iView.stopCountDown();
                        if (!success) {
                            ToastUtils.showShortToast(e.getMessage());
                            return;
                        }
                        ToastUtils.showShortToast("验证通过~");
                    }
                });
    }
}
