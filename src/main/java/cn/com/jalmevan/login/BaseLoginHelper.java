/*
 * Finishes a login after the server has answered. syncSchool compares the school from the login
 * response with the locally saved one. When they differ, it asks the server to sync to the local
 * school id, and it stores the server's school if that request fails. Every path then calls
 * onLoginAndSysnSchoolSuccess. That method shows success on the shared wait dialog and, after 500
 * ms, either finishes the whole stack with RESULT_OK or jumps to the LoginJumpBean target.
 * onLoginFail shows the error message briefly instead.
 */
package cn.com.jalmevan.login;

import android.app.Activity;

import cn.com.jalmevan.R;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.base.BaseHelper;
import cn.com.jalmevan.login.mode.LoginJumpBean;
import cn.com.jalmevan.model.shcool.School;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.utils.AppMsgJumpUtils;
import cn.com.jalmevan.utils.RequestParemUtils;
import cn.com.jalmevan.utils.UserInfoSettingUtils;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;

/**
 * 包含学校同步、登录成功、登录失败和跳转至整个框架
 */
public class BaseLoginHelper<T extends BaseFragment> extends BaseHelper {

    private T t;
    private CstWaitDialog cstWaitDialog;
    /**
     * When null, a successful login finishes with RESULT_OK instead of jumping elsewhere.
     */
    private LoginJumpBean loginJumpBean;


    public BaseLoginHelper(T fragment, CstWaitDialog cstWaitDialog, LoginJumpBean loginJumpBean) {
        super(fragment);
        t = fragment;
        this.cstWaitDialog = cstWaitDialog;
        this.loginJumpBean = loginJumpBean;
    }


    public void syncSchool(final School netSchool) {
        School school = UserInfoSettingUtils.getSchoolInfo();

        // With no saved school, the server's school is adopted and no request is sent.
        if (school == null) {
            reverseSyncSchool(netSchool);
            onLoginAndSysnSchoolSuccess();
        } else {
            // Same id on both sides: nothing to sync.
            if (netSchool.getSchoolId().equals(school.getSchoolId())) {
                onLoginAndSysnSchoolSuccess();
            } else {
                // Different ids: the local school id is sent to the server, and the local copy
                // stays unchanged if that succeeds.
                RequestParem requestParem = RequestParemUtils.getSchoolSycn(school.getSchoolId());

                request(requestParem, new TagRequestListner<String>(String.class) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        cstWaitDialog.show("正在同步学校...", true, null);
                    }

                    @Override
                    public void onEnd(ResultMessage e) {
                        super.onEnd(e);
                        // Both outcomes continue as a successful login, so a school sync never
                        // makes the login fail.
                        if (e.isSuccess()) {
                            onLoginAndSysnSchoolSuccess();
                        } else {
                            //同步失败时以服务器返回的学校为准
                            reverseSyncSchool(netSchool);
                            onLoginAndSysnSchoolSuccess();
                        }
                    }
                });
            }
        }
    }

    /**
     * 反向更新学校
     *
     * @param netSchool
     */
    private void reverseSyncSchool(School netSchool) {
        UserInfoSettingUtils.setSchoolInfo(netSchool);
    }

    private void onLoginAndSysnSchoolSuccess() {
        cstWaitDialog.show("登录成功", false, R.drawable.cst_wait_dialog_success);
        // The 500 ms delay keeps the success message visible before the screens close or the jump
        // happens.
        cstWaitDialog.delayCancel(500, new CstWaitDialog.DelayCancelListener() {
            @Override
            public void onDeal() {
                if (loginJumpBean == null) {
                    t.finishAllWithResult(Activity.RESULT_OK);
                } else {
                    AppMsgJumpUtils.jumpTo(t.getActivity(), loginJumpBean.getType(), loginJumpBean.getData(), loginJumpBean.getTitle(), loginJumpBean.isPush());
                    t.finishAll();
                }
            }
        });
    }

    public void onLoginFail(String message) {
        cstWaitDialog.show(message, false, R.drawable.cst_wait_dialog_failure);
        // Here the dialog is only dismissed after 500 ms, so the user stays on the login screen to
        // retry.
        cstWaitDialog.delayCancel(500);
    }
}
