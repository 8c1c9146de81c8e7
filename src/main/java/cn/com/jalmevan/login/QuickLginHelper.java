/*
 * Performs SMS-code login for a fragment that is also an ISendCodeView. sendCode delegates to
 * SendCodeHelper, whose view-lifecycle calls are forwarded from this helper's own hooks.
 * quickLogin reads the phone and code from the fragment when it is called and sends them. As with
 * password login, a successful response stores the user and passes a School built from it to
 * BaseLoginHelper.syncSchool, while a failure goes to onLoginFail. The wait dialog created here is
 * shared with BaseLoginHelper.
 */
package cn.com.jalmevan.login;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseHelper;
import cn.com.jalmevan.base.ISendCodeView;
import cn.com.jalmevan.base.SendCodeHelper;
import cn.com.jalmevan.login.mode.LoginJumpBean;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;

/**
 * 快速登录Helper类
 */

public class QuickLginHelper<T extends BaseFragment & ISendCodeView> extends BaseHelper {

    /**
     * The double bound lets the same object make requests as a BaseFragment and supply the phone
     * and code as an ISendCodeView.
     */
    private T t;
    private CstWaitDialog cstWaitDialog;
    /**
     * Kept here, but it is BaseLoginHelper that acts on it after a successful login.
     */
    private LoginJumpBean loginJumpBean;
    private BaseLoginHelper baseLoginHelper;
    private SendCodeHelper sendCodeHelper;


    public QuickLginHelper(T fragment, LoginJumpBean loginJumpBean) {
        super(fragment);
        t = fragment;
        cstWaitDialog = new CstWaitDialog(t.getActivity());
        this.loginJumpBean = loginJumpBean;
        baseLoginHelper = new BaseLoginHelper(t, cstWaitDialog, loginJumpBean);

        // Built with the same fragment, so countdown callbacks reach that fragment.
        sendCodeHelper = new SendCodeHelper(t);
    }

    public void sendCode() {
        sendCodeHelper.sendCode();
    }

    @Override
    public void onCreateView() {
        super.onCreateView();
        sendCodeHelper.onCreateView();
    }

    @Override
    public void onDestoryView() {
        super.onDestoryView();
        sendCodeHelper.onDestoryView();
    }

    public void quickLogin() {
        // Values are read at call time and sent exactly as the fragment returns them.
        String phone = t.getPhone();
        String code = t.getCode();
        RequestParem req = ReqParamUtils.getLoginBySMParam(phone, code);

        request(req, new TagRequestListner<UserBean>(UserBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                cstWaitDialog.show("正在登录，请稍候...", true, null);
            }

            @Override
            public boolean onSuccess(UserBean userBean) throws Exception {
                UserInfoSettingUtils.loginIn(userBean);
                School netSchool = new School();
                netSchool.setSchoolId(userBean.getSchoolId());
                netSchool.setSchoolName(userBean.getSchoolName());

                baseLoginHelper.syncSchool(netSchool);

                return super.onSuccess(userBean);
            }

            @Override
            public void onEnd(ResultMessage e) {
                super.onEnd(e);
                // Only failures are handled here; success has already moved on in onSuccess.
                if (!e.isSuccess()) {
                    baseLoginHelper.onLoginFail(e.getMessage());
                }
            }
        });
    }
}
