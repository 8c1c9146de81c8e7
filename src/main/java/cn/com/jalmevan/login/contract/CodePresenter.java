/*
 * Requests verification codes for a phone number and checks them, through a view that shows
 * toasts, wait dialogs and a countdown button. Each entry point records the code type in a field
 * and then sends an SMS request. If that request fails with error -160, an image-code dialog opens
 * instead. Submitting the dialog sends a voice-code request that reuses the recorded type. When
 * the countdown stops, the view switches to voice mode. The view is assigned only in the
 * constructor, so the null check at the start of each request method also covers the request
 * callbacks that run later.
 */
package cn.com.jalmevan.login.contract;

import android.content.Context;
import android.text.TextUtils;

import cn.com.jalmevan.R;
import cn.com.jalmevan.net.NetInterfaceFactory;
import cn.com.jalmevan.net.ResultMessage;
import cn.com.jalmevan.net.request.RequestListner;
import cn.com.jalmevan.usercenter.UcRequestParemUtils;
import cn.com.jalmevan.usercenter.model.UserCenterDs;
import cn.com.jalmevan.usercenter.model.code.GvCodeBean;
import cn.com.jalmevan.utils.AES128Utils;
import cn.com.jalmevan.utils.MD5;
import cn.com.jalmevan.widget.CstCountDownTextView;
import cn.com.jalmevan.widget.dialog.ImageCodeDialog;

/**
 * Shared SMS, voice and image verification-code logic for the login, register, reset, wallet and
 * phone-change screens.
 */
public class CodePresenter implements ICodeConstract.IPresenter {
    /**
     * Code types sent to the server as the codeType argument. Each public entry point stores one
     * of them in codeType before sending its request.
     */
    private final int CODE_TYPE_QUICK_LOGIN = 7;
    private final int CODE_TYPE_REGIST = 1;
    private final int CODE_TYPE_FORGET_PASSWORD = 6;
    private final int CODE_TYPE_WALLET_FINDPW = 11;
    private final int CODE_TYPE_MODIFY_PHONE_NUM_OLD = 9;
    private final int CODE_TYPE_MODIFY_PHONE_NUM_NEW = 10;
    private final int CODE_TYPE_LOGIN_OR_REGISTER = 101;
    /**
     * Remembers the last SMS code type, so a later voice request from the image dialog uses the
     * same type.
     */
    private int codeType;
    /**
     * Created once in the constructor and reused for every image-code round. Its input is cleared
     * only through dismissImgCodeDialog.
     */
    private ImageCodeDialog imgCodeDialog;
    private ICodeConstract.IView view;

    /**
     * Attached to the view's countdown in the constructor. Only onStop acts; the start and tick
     * callbacks do nothing.
     */
    private CstCountDownTextView.OnCountDownListener onCountDownListener = new CstCountDownTextView.OnCountDownListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onCountDowning(int i) {

        }

        // When the countdown ends, the view switches to voice mode and the button label changes to
        // ask for a voice code.
        @Override
        public void onStop() {
            if (view != null) {
                view.setVoiceCode(true);
                view.setTextAfterCountDownOver("获取语音验证码");
            }
        }
    };

    /**
     * Receives events from the image-code dialog. Submitting starts a voice-code request, and
     * asking for a new picture closes the dialog and fetches a fresh image code.
     */
    private ImageCodeDialog.OnDialogCallBackListener onDialogCallBackListener = new ImageCodeDialog.OnDialogCallBackListener() {
        @Override
        public void execute(String inputCode) {
            // Starts the countdown before the voice request is sent. The request's onStart starts
            // it again.
            if (inputCode != null && view != null) {
                view.startCountDown();
                // codeType is whatever the last SMS entry point or onLoginSmsCodeNew stored. If
                // none has run, it is still the int default of 0.
                onLoadVoiceCode(view.getPhoneNum(), codeType, String.valueOf(inputCode));
            }
        }

        @Override
        public void updateCode() {
            updateImgDialog();
        }

        @Override
        public void cancel() {

        }
    };

    /**
     * Configures the view's countdown time and listener right away, so the view's widgets must
     * already exist.
     */
    public CodePresenter(Context context, ICodeConstract.IView view) {
        this.view = view;
        // The dialog is built here even when view is null, so setImgCode and showImgCodeDialog
        // still have a dialog to work on.
        imgCodeDialog = new ImageCodeDialog(context, R.style.hintDialog);
        imgCodeDialog.setCallBackListener(onDialogCallBackListener);
        if (view != null) {
            // Feeds the view's own countdown length back to it, so the countdown widget uses the
            // value the view reports.
            view.setCountDownTime(view.getCountDownTime());
            view.setCountDownListener(onCountDownListener);
        }
    }

    @Override
    public ICodeConstract.IView getIView() {
        return view;
    }

    /**
     * Each entry point below stores its type first, so a later voice request from the dialog uses
     * the same type. The request itself goes through onLoadSmsCode's checks.
     */
    @Override
    public void onQuickLoginCode(String phoneNum) {
        codeType = CODE_TYPE_QUICK_LOGIN;
        onLoadSmsCode(phoneNum, CODE_TYPE_QUICK_LOGIN);
    }

    @Override
    public void onRegisterCode(String phoneNum) {
        codeType = CODE_TYPE_REGIST;
        onLoadSmsCode(phoneNum, CODE_TYPE_REGIST);
    }

    @Override
    public void onForgetPasswordCode(String phoneNum) {
        codeType = CODE_TYPE_FORGET_PASSWORD;
        onLoadSmsCode(phoneNum, CODE_TYPE_FORGET_PASSWORD);
    }

    @Override
    public void onWalletCode(String phoneNum) {
        codeType = CODE_TYPE_WALLET_FINDPW;
        onLoadSmsCode(phoneNum, CODE_TYPE_WALLET_FINDPW);
    }

    @Override
    public void onModifyPhoneNumOld(String phoneNum) {
        codeType = CODE_TYPE_MODIFY_PHONE_NUM_OLD;
        onLoadSmsCode(phoneNum, CODE_TYPE_MODIFY_PHONE_NUM_OLD);
    }

    @Override
    public void onModifyPhoneNumNew(String phoneNum) {
        codeType = CODE_TYPE_MODIFY_PHONE_NUM_NEW;
        onLoadSmsCode(phoneNum, CODE_TYPE_MODIFY_PHONE_NUM_NEW);
    }

    @Override
    public void onLoginOrRegisterCode(String phoneNum) {
        codeType = CODE_TYPE_LOGIN_OR_REGISTER;
        onLoadSmsCode(phoneNum, CODE_TYPE_LOGIN_OR_REGISTER);
    }

    @Override
    public void onLoginSmsCodeNew(String phoneNum, int codeType) {
        // Unlike onLoadSmsCode, this path checks only for an empty number, not for length 11. On
        // failure it never opens the image-code dialog.
        if (view != null) {
            if (TextUtils.isEmpty(phoneNum)) {
                view.showWarningToast("手机号码不能为空~");
                return;
            }
            this.codeType = codeType;
            // The sign covers the same values the request carries, in this order: 1, the
            // AES-encrypted phone number, and the code type.
            UserCenterDs.onLoadCheckSmsCode(phoneNum, codeType, sign(1, AES128Utils.encrypt(phoneNum), codeType),
                    new RequestListner<String>(view.getRequestTag(), String.class) {
                        @Override
                        public void onStart() {
                            super.onStart();
                            view.startCountDown();
                        }

                        @Override
                        public void onEnd(ResultMessage resultMessage) {
                            // On failure the toast comes before the countdown is stopped, which
                            // unlocks the button for another try.
                            if (!resultMessage.isSuccess()) {
                                view.showWarningToast(resultMessage.getMessage());
                                view.stopCountDown();
                            }
                            super.onEnd(resultMessage);
                        }
                    });
        }
    }

    @Override
    public void onCheckCodeConfirm(String phoneNum, String code, int codeType) {
        if (view != null) {
            // This check uses a sign over four values: 1, the encrypted phone number, the entered
            // code and the code type. The order must match the order the server rebuilds.
            NetInterfaceFactory.getNetInterface().doRequest(UcRequestParemUtils.getCheckSmsCodeNew(phoneNum, codeType, code,
                    sign(1, AES128Utils.encrypt(phoneNum), code, codeType)),
                    new RequestListner<String>(view.getRequestTag(), String.class) {
                        @Override
                        public void onStart() {
                            super.onStart();
                            view.showWaitDialog("正在验证...");
                        }

                        @Override
                        public void onEnd(ResultMessage resultMessage) {
                            // The wait dialog opened in onStart is closed first, so it closes on
                            // both success and failure. Only success reaches checkCodeAuthSuccess.
                            view.dismissWaitDialog();
                            if (resultMessage.isSuccess()) {
                                view.checkCodeAuthSuccess();
                            } else {
                                view.showWarningToast(resultMessage.getMessage());
                            }
                            super.onEnd(resultMessage);
                        }
                    });
        }
    }

    /**
     * The sign of the checked-code service: the MD5 of the body's values in their order.
     */
    private static String sign(Object... bodyValues) {
        // Values are joined with no separator, using their string forms. For example, sign(1,
        // "abc", 7) hashes the text "1abc7", so the argument order decides the result.
        StringBuilder text = new StringBuilder();
        for (Object value : bodyValues) {
            text.append(value);
        }
        return MD5.md5(text.toString());
    }

    @Override
    public final void onLoadSmsCode(String phoneNum, final int codeType) {
        if (view != null) {
            // A number is accepted only if it is non-empty and exactly 11 characters long. A
            // 10-character number gets the second warning, and no request is sent.
            if (TextUtils.isEmpty(phoneNum)) {
                view.showWarningToast("手机号码不能为空~");
            } else if (phoneNum.length() != 11) {
                view.showWarningToast("手机号码不合法~");
            } else {
                // Uses the type passed in, not the codeType field. Callers that want the image
                // dialog to reuse the type must set the field themselves, as the entry points
                // above do.
                UserCenterDs.onLoadSmsCode(phoneNum, codeType,
                        new RequestListner<String>(view.getRequestTag(), String.class) {

                            @Override
                            public void onStart() {
                                super.onStart();
                                // The button locks as soon as the request starts. It is unlocked
                                // below if the request fails.
                                view.startCountDown();
                            }

                            @Override
                            public void onEnd(ResultMessage resultMessage) {
                                if (!resultMessage.isSuccess()) {
                                    // For error -160, the countdown restarts and an image code is
                                    // fetched instead of showing the error.
                                    if (resultMessage.getErrorCode() == -160) {
                                        view.stopCountDown();
                                        view.startCountDown();
                                        // The image code arrives asynchronously. Its success
                                        // callback opens the dialog, and submitting the dialog
                                        // leads to onLoadVoiceCode.
                                        onLoadImgCode();
                                    } else {
                                        view.showWarningToast(resultMessage.getMessage());
                                        view.stopCountDown();
                                    }
                                }
                                super.onEnd(resultMessage);
                            }

                            // Adds nothing to the default handling; success needs no view update
                            // because the countdown is already running.
                            @Override
                            public boolean onSuccess(String s) throws Exception {
                                return super.onSuccess(s);
                            }
                        });
            }
        }
    }


    @Override
    public final void onLoadVoiceCode(String phoneNum, int codeType, String inputCode) {
        // Only emptiness is checked here, not the 11-character length. The dialog path passes
        // view.getPhoneNum() straight in.
        if (view != null) {
            if (TextUtils.isEmpty(phoneNum)) {
                view.showWarningToast("手机号码不能为空~");
            } else {
                UserCenterDs.onLoadVoiceCode(phoneNum, codeType, inputCode,
                        new RequestListner<String>(view.getRequestTag(), String.class) {
                            @Override
                            public void onStart() {
                                super.onStart();
                                view.startCountDown();//开始倒计时
                            }

                            @Override
                            public void onEnd(ResultMessage resultMessage) {
                                // On failure the error is shown, the button unlocks, and a new
                                // image code is fetched so the user can try again.
                                if (!resultMessage.isSuccess()) {
                                    view.showWarningToast(resultMessage.getMessage());
                                    view.stopCountDown();
                                    onLoadImgCode();
                                }
                                super.onEnd(resultMessage);
                            }

                            @Override
                            public boolean onSuccess(String s) throws Exception {
                                return super.onSuccess(s);
                            }
                        });
            }
        }
    }

    @Override
    public final void onLoadImgCode() {
        if (view != null) {
            // The response is parsed as GvCodeBean, whose image value is handed to the dialog.
            UserCenterDs.onLoadImgCode(new RequestListner<GvCodeBean>(view.getRequestTag(), GvCodeBean.class) {

                @Override
                public void onStart() {
                    super.onStart();
                    view.showWaitDialog("正在获取...");
                }

                @Override
                public void onEnd(ResultMessage resultMessage) {
                    if (!resultMessage.isSuccess()) {
                        view.showWarningToast(resultMessage.getMessage());
                    }
                    // The wait dialog is closed whether or not the request succeeds.
                    view.dismissWaitDialog();
                    super.onEnd(resultMessage);
                }

                @Override
                public boolean onSuccess(GvCodeBean gvCodeBean) throws Exception {
                    //收到图形验证后显示
                    showImgCodeDialog(gvCodeBean);
                    return super.onSuccess(gvCodeBean);
                }
            });
        }
    }

    @Override
    public void setImgCode(String imgUrl) {
        if (imgCodeDialog != null) {
            // Replaces the picture in the dialog without showing it. Compare showImgCodeDialog,
            // which also opens the dialog.
            imgCodeDialog.updateOrLoadImageCode(imgUrl);
        }
    }

    @Override
    public void showImgCodeDialog(final GvCodeBean gvCodeBean) {
        // A null response bean shows nothing.
        if (gvCodeBean != null && imgCodeDialog != null) {
            // The image is loaded before show(), so an open dialog never shows an old picture from
            // an earlier round.
            imgCodeDialog.updateOrLoadImageCode(gvCodeBean.getImage());
            imgCodeDialog.show();
        }
    }

    @Override
    public void dismissImgCodeDialog() {
        // Dismissing a dialog that is not showing does nothing, and its typed input stays in
        // place.
        if (imgCodeDialog != null && imgCodeDialog.isShowing()) {
            imgCodeDialog.dismiss();
            // The input is cleared only if the dialog was showing.
            imgCodeDialog.clearInputCode();
        }
    }

    /**
     * Closes the dialog and then loads a new image code, which opens the dialog again when it
     * arrives.
     */
    private void updateImgDialog() {
        // Dismissing clears the old input first. The new image request then shows the wait dialog,
        // and on success it reopens this dialog.
        dismissImgCodeDialog();
        onLoadImgCode();
    }

}
