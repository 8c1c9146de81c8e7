/*
 * Runs a three-step payment-password flow on a single GridPasswordView: old password, new
 * password, then confirmation. The step field indexes TITLES and HINTS, and each finished entry
 * stores its value, clears the grid and moves to the next step. At confirmation, a mismatch or a
 * reuse of the old password shows a dialog and sends the user back to the first new-password step.
 * Otherwise requestPw chooses a set, update or find request, depending on whether a phone code and
 * an old password are present. The arguments can set the starting step and supply the phone and
 * code used by the find request.
 */
package cn.com.jalmevan.anlaiyepay.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.anlaiyepay.main.event.JalmevanPasswordUpdateEvent;
import cn.com.jalmevan.anlaiyepay.utils.JalmevanPayRequestParamUtils;
import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.net.RequestParem;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.widget.dialog.CstDialog;
import cn.com.jalmevan.widget.password.GridPasswordView;
import cn.com.jalmevan.widget.toast.AlyToast;

import org.greenrobot.eventbus.EventBus;

public class JalmevanPayPasswordEditFragment extends BaseFragment {

    private static final int STEP_OLDPASS = 0;
    private static final int STEP_NEWPASS_1 = 1;
    private static final int STEP_NEWPASS_2 = 2;
    /**
     * Both arrays are indexed by step and need one entry for each of the three step constants.
     */
    private static final String[] TITLES = {"请输入旧支付密码", "支付密码设置", "请再次输入以认证"};
    private static final String[] HINTS = {"", "设置6位数字支付密码", "请再次填写支付密码已确认"};
    private TextView tvTitle;
    private TextView tvHint;
    private GridPasswordView gridPasswordView;
    private int step = STEP_OLDPASS;
    /**
     * These start empty so that a flow starting at STEP_NEWPASS_1 keeps oldPass as "", which makes
     * requestPw pick the set request.
     */
    private String oldPass = "";
    private String newPass1 = "";
    private String newPass2 = "";
    private String phoneCode;
    private String phone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            phoneCode = getArguments().getString("key-string");
            // The step defaults to STEP_OLDPASS, and the management screen passes 1 to skip it;
            // phone and phoneCode are set only from these arguments.
            step = getArguments().getInt("key-int", 0);
            phone = getArguments().getString("phone");
        }
    }

    @Override
    public void initToolBar() {
        if (topBanner != null) {
            topBanner.setLeft(R.drawable.icon_back, null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishFragment();
                }
            });
            topBanner.setCentre(null, "", null);
            topBanner.setRight(null, "", null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.anlaiyepay_fragment_password_edit;
    }

    @Override
    protected void initView(Bundle bundle) {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvHint = (TextView) findViewById(R.id.tvHint);
        gridPasswordView = (GridPasswordView) findViewById(R.id.GridPasswordView);
        updateTitle();
        gridPasswordView.forceInputViewGetFocus();
        initGridPasswordView();
    }

    private void updateTitle() {
        // A step outside the arrays, for example a key-int of 3, leaves the labels as they are
        // instead of throwing.
        if (step >= TITLES.length) {
            return;
        }
        tvTitle.setText(TITLES[step]);
        tvHint.setText(HINTS[step]);
    }

    private void initGridPasswordView() {

        gridPasswordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                // For example, starting at 0, the first entry is stored in oldPass and the step
                // becomes 1, the second goes into newPass1 and the step becomes 2, and the third
                // is compared. Step 2 does not advance, so finishing the input again re-runs the
                // check, and any step above 2 is ignored.
                switch (step) {
                    case STEP_OLDPASS: {
                        step++;
                        oldPass = psw;
                        gridPasswordView.clearPassword();
                        updateTitle();
                        break;
                    }
                    case STEP_NEWPASS_1: {
                        step++;
                        newPass1 = psw;
                        gridPasswordView.clearPassword();
                        updateTitle();
                        break;
                    }
                    case STEP_NEWPASS_2: {
                        newPass2 = psw;
                        // The mismatch check comes first; with old "123456" and the same new value
                        // typed twice, the second check fires and the reuse dialog is shown.
                        if (!newPass2.equals(newPass1)) {
                            handlerNoSameNewPass();
                        } else if (newPass1.equals(oldPass)) {
                            handlerSameOldNew();
                        } else {
                            requestPw();
                        }
                    }
                }
            }
        });
    }

    /**
     * Going back to STEP_NEWPASS_1 rather than STEP_OLDPASS keeps the stored oldPass and asks for
     * the new password twice again.
     */
    private void handlerNoSameNewPass() {
        final CstDialog myDialog = new CstDialog(mActivity);
        myDialog.setTitleImitateIos("两次输入不一致，请重新设置", "");
        myDialog.setCancelGone();
        myDialog.setSure("确定");
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickSure() {
                myDialog.dismiss();
                step = STEP_NEWPASS_1;
                gridPasswordView.clearPassword();
                updateTitle();
            }

            @Override
            public void onClickCancel() {
            }
        });
        myDialog.show();
    }

    private void handlerSameOldNew() {
        final CstDialog hintDialg = new CstDialog(mActivity);
        hintDialg.setTitleImitateIos("新密码不能与旧密码相同", "");
        hintDialg.setCancelGone();
        hintDialg.setCanceledOnTouchOutside(false);
        hintDialg.setCstDialogOnClickListener(new CstDialog.CstDialogOnClickListener() {
            @Override
            public void onClickSure() {
                // Dismisses only if the dialog is still showing, then resets to the first
                // new-password step just like the mismatch dialog.
                if (hintDialg.isShowing()) {
                    hintDialg.dismiss();
                }
                step = STEP_NEWPASS_1;
                gridPasswordView.clearPassword();
                updateTitle();
            }

            @Override
            public void onClickCancel() {
            }
        });
        hintDialg.show();
    }

    /**
     * A non-empty phoneCode always chooses find, whatever oldPass holds; otherwise an empty
     * oldPass chooses set and a typed old password chooses update.
     */
    private void requestPw() {
        if (TextUtils.isEmpty(phoneCode)) {
            if (TextUtils.isEmpty(oldPass)) {
                requestSetPw();
            } else {
                requestUpdatePw();
            }
        } else {
            requestFindPw();
        }
    }

    /**
     * On failure the server message is shown and the flow returns to STEP_OLDPASS, so all three
     * entries are typed again; the set and find requests return only to STEP_NEWPASS_1.
     */
    private void requestUpdatePw() {
        RequestParem param = JalmevanPayRequestParamUtils.getJalmevanPayPasswordEdit(newPass1, newPass2, oldPass);
        request(param, new LdingDialogRequestListner<String>(String.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (resultMessage.isSuccess()) {
                    //通知刷新状态
                    EventBus.getDefault().post(new JalmevanPasswordUpdateEvent());
                    finishFragment();
                    AlyToast.show("密码修改成功");
                } else {
                    AlyToast.show(resultMessage.getMessage());
                    step = STEP_OLDPASS;
                    gridPasswordView.clearPassword();
                    updateTitle();
                }
            }
        });
    }

    private void requestSetPw() {
        RequestParem param = JalmevanPayRequestParamUtils.getJalmevanPayPasswordSet(newPass1, newPass2);
        request(param, new LdingDialogRequestListner<String>(String.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (resultMessage.isSuccess()) {
                    //通知刷新状态
                    EventBus.getDefault().post(new JalmevanPasswordUpdateEvent());
                    finishFragment();
                    AlyToast.show("密码修改成功");
                } else {
                    AlyToast.show(resultMessage.getMessage());
                    step = STEP_NEWPASS_1;
                    gridPasswordView.clearPassword();
                    updateTitle();
                }
            }
        });
    }

    /**
     * Sends the new password twice along with the phone and code from the arguments; on success it
     * closes without posting JalmevanPasswordUpdateEvent.
     */
    private void requestFindPw() {
        RequestParem param = JalmevanPayRequestParamUtils.getJalmevanPayPasswordFind(newPass1, newPass2, phone, phoneCode);
        request(param, new LdingDialogRequestListner<String>(String.class) {
            @Override
            public void onEnd(ResultMessage resultMessage) {
                super.onEnd(resultMessage);
                if (resultMessage.isSuccess()) {
                    finishFragment();
                    AlyToast.show("密码修改成功");
                } else {
                    AlyToast.show(resultMessage.getMessage());
                    step = STEP_NEWPASS_1;
                    gridPasswordView.clearPassword();
                    updateTitle();
                }
            }
        });
    }
}
