/*
 * Runs password login for a fragment. It builds the request from the phone and password and shows
 * a wait dialog when the request starts. On success it stores the user, then passes a School made
 * from the response's school id and name to BaseLoginHelper.syncSchool, which finishes the flow. A
 * failed result goes to BaseLoginHelper.onLoginFail. The wait dialog is created here and shared
 * with BaseLoginHelper, so both update the same dialog.
 */
package cn.com.jalmevan.login;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseHelper;
import cn.com.jalmevan.login.mode.LoginJumpBean;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.model.user.UserBean;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.ReqParamUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;

/**
 * 登录Helper
 */
public class LoginHelper extends BaseHelper {

    private BaseFragment t;
    private CstWaitDialog cstWaitDialog;
    private BaseLoginHelper baseLoginHelper;


    public LoginHelper(BaseFragment fragment, LoginJumpBean loginJumpBean) {
        super(fragment);
        t = fragment;
        cstWaitDialog = new CstWaitDialog(t.getActivity());
        baseLoginHelper = new BaseLoginHelper(t, cstWaitDialog, loginJumpBean);
    }


    public void login(String phone, String password) {
        // getLoginParam takes the password first and the phone second.
        RequestParem req = ReqParamUtils.getLoginParam(password, phone);

        request(req, new TagRequestListner<UserBean>(UserBean.class) {
            @Override
            public void onStart() {
                super.onStart();
                cstWaitDialog.show("正在登录，请稍候...", true, null);
            }

            @Override
            public boolean onSuccess(UserBean userBean) throws Exception {
                // The user is stored before the school sync starts, so the login is recorded even
                // if the sync request later fails.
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

                // Only failures are handled here; the success path has already continued from
                // onSuccess.
                if (!e.isSuccess()) {
                    baseLoginHelper.onLoginFail(e.getMessage());
                }
            }
        });
    }
}
