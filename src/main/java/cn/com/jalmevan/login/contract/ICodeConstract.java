package cn.com.jalmevan.login.contract;

import cn.com.jalmevan.mvp.IBaseDialogView;
import cn.com.jalmevan.usercenter.model.code.GvCodeBean;
import cn.com.jalmevan.widget.CstCountDownTextView;
import cn.com.jalmevan.widget.dialog.CstWaitDialog;

/**
 * Contract of the verification codes (SMS, voice, image) that the login, register, reset,
 * phone-change, unregister and wallet screens send; CodePresenter is the presenter, the screen with
 * its code button the view.
 */
public class ICodeConstract {

    /**
     * Implemented by each screen with a code button; the presenter drives it through these calls.
     */
    public interface IView extends IBaseDialogView {

        void startCountDown();

        void stopCountDown();

        void setCountDownTime(int countDownTime);

        void setCountDownListener(CstCountDownTextView.OnCountDownListener listener);

        /**
         * Seconds before a new code may be asked for.
         */
        int getCountDownTime();

        void setTextAfterCountDownOver(String text);

        /**
         * Set once a countdown has run out: the next code is a voice code behind an image code.
         */
        void setVoiceCode(boolean voice);

        boolean isVoiceStyle();

        /**
         * The number the code is sent to.
         */
        String getPhoneNum();

        void setCode(String code);

        /**
         * The code entered was accepted by the server (onCheckCodeConfirm).
         */
        void checkCodeAuthSuccess();

        void showWarningToast(String text);

        void delayDismissWaitDilaog(String msg);

        CstWaitDialog getCstWaitDialog();
    }

    public interface IPresenter {

        /**
         * The view this presenter reports to.
         */
        IView getIView();

        void onQuickLoginCode(String phoneNum);

        void onRegisterCode(String phoneNum);

        void onForgetPasswordCode(String phoneNum);

        void onWalletCode(String phoneNum);

        void onModifyPhoneNumOld(String phoneNum);

        void onModifyPhoneNumNew(String phoneNum);

        /**
         * The code of the combined login-or-register (LoginOrRegister checks it).
         */
        void onLoginOrRegisterCode(String phoneNum);

        /**
         * A code sent by the checked-code service (SendCheckCode) for the given type.
         */
        void onLoginSmsCodeNew(String phoneNum, int codeType);

        /**
         * Checks a code sent by onLoginSmsCodeNew; the view hears checkCodeAuthSuccess.
         */
        void onCheckCodeConfirm(String phoneNum, String code, int codeType);

        /**
         * codeType is passed along with the number, so one call serves the different screens.
         */
        void onLoadSmsCode(String phoneNum, int codeType);

        void onLoadVoiceCode(String phoneNum, int codeType, String inputCode);

        void onLoadImgCode();

        void setImgCode(String imgUrl);

        void showImgCodeDialog(GvCodeBean gvCodeBean);

        void dismissImgCodeDialog();
    }
}
