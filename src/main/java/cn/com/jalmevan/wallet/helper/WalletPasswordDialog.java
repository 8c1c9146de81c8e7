/*
 * A password entry dialog built on WalletDialog that reads a six-character password from a
 * GridPasswordView and passes it to a listener only after checking it. Buttons set through the
 * OnPutCompleteListner overloads are wrapped in OnPasswordDialogClick, which holds the shared
 * checks. With input-twice on, nowStep 0 stores the first entry in firstInput. nowStep 1 then
 * compares the second entry with it and either succeeds or resets to step 0. The title is kept in
 * a field so it can be restored after a mismatch.
 */
package cn.com.jalmevan.wallet.helper;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.com.jalmevan.base.BaseFragment;
import cn.com.jalmevan.utils.NoNullUtils;
import cn.com.jalmevan.widget.dialog.WalletDialog;
import cn.com.jalmevan.widget.password.GridPasswordView;
import cn.com.jalmevan.widget.toast.AlyToast;
import cn.com.comlibs.R;

public class WalletPasswordDialog extends WalletDialog{

    private GridPasswordView gridPasswordView;
    private TextView tvTitle;
    private TextView tvMessage;
    /**
     * Off by default, so one valid entry is enough unless setInputTwice(true) is called before the
     * user presses a button.
     */
    private boolean isInputTwice =false;
    private String firstInput;
    private String secondInput;
    //0：第一次输入   1：第二次输入
    private int nowStep =0;

    /**
     * Copy of the last title set, used to put the first-step title back after the confirm prompt
     * has replaced it.
     */
    private String title;

    public WalletPasswordDialog(BaseFragment baseFragment) {
        super(baseFragment.getContext());
        View view=LayoutInflater.from(baseFragment.getContext()).inflate(R.layout.wallet_dialog_password,null);
        setContentView(view);
        gridPasswordView= (GridPasswordView) view.findViewById(R.id.password);
        tvTitle= (TextView) view.findViewById(R.id.tvWalletPwTitle);
        tvMessage= (TextView) view.findViewById(R.id.tvWalletPwMessage);
        // The message line starts hidden and only setPwMessage with non-empty text shows it.
        tvMessage.setVisibility(View.GONE);
        nowStep =0;
    }

    public WalletPasswordDialog setPwTitle(String title){
        this.title=title;
        tvTitle.setText(title);
        return this;
    }

    public WalletPasswordDialog setInputTwice(boolean inputTwice) {
        isInputTwice = inputTwice;
        return this;
    }

    /**
     * An empty or null message returns without touching the view, so the line keeps its current
     * visibility, hidden by default from the constructor.
     */
    public WalletPasswordDialog setPwMessage(String message){
        if(TextUtils.isEmpty(message)){
            return this;
        }
        tvMessage.setVisibility(View.VISIBLE);
        tvMessage.setText(message);
        return this;
    }

    @Override
    public void show() {
        super.show();
        // Focus is forced after super.show() so the input field is active as soon as the dialog is
        // on screen.
        gridPasswordView.forceInputViewGetFocus();
    }

    /**
     * Wrapping the listener means a button set here runs the same length and match checks as the
     * right button. It receives the password only when those checks pass.
     */
    public WalletDialog setLeftButton(String text, OnPutCompleteListner onPutCompleteListner) {
        return super.setLeftButton(text, new OnPasswordDialogClick(onPutCompleteListner));
    }

    public WalletDialog setRightButton(String text, OnPutCompleteListner onPutCompleteListner) {
        return super.setRightButton(text, new OnPasswordDialogClick(onPutCompleteListner));
    }

    public interface OnPutCompleteListner{
        void onCheckInputSuccess(String pass);
    }

    private class OnPasswordDialogClick implements WalletDialog.OnWalletDialogClick{

        private final OnPutCompleteListner onPutCompleteListner;

        public OnPasswordDialogClick(OnPutCompleteListner onPutCompleteListner) {
            this.onPutCompleteListner = onPutCompleteListner;
        }

        @Override
        public void onClick(View view, WalletDialog dialog) {
            if(isInputTwice) {
                if(nowStep ==1) {
                    //第二次输入
                    String passWord=gridPasswordView.getPassWord();
                    // Exactly six characters are required. At step 1 a bad entry is cleared while
                    // firstInput is kept, so only the second entry must be retyped. At step 0 a
                    // bad entry is left in the field.
                    if(TextUtils.isEmpty(passWord)||passWord.length()!=6){
                        AlyToast.show("请输入6位数字密码");
                        gridPasswordView.clearPassword();
                    }else{
                        secondInput=passWord;
                        // Example: first entry 123456 and second entry 123457 are not equal, so
                        // both inputs are dropped and the dialog returns to step 0 with the
                        // original title.
                        if(NoNullUtils.isEqule(firstInput,secondInput)){
                            //两次输入一致
                            dialog.dissmiss();
                            // The dialog is already dismissed when the listener runs, and the
                            // listener gets the second entry, which equals the first.
                            if (onPutCompleteListner != null) {
                                onPutCompleteListner.onCheckInputSuccess(secondInput);
                            }
                        }else{
                            firstInput=null;
                            secondInput=null;
                            gridPasswordView.clearPassword();
                            nowStep =0;
                            tvTitle.setText(title);
                            AlyToast.show("两次输入密码不一致，请重新输入");
                        }
                    }
                }else{
                    String passWord=gridPasswordView.getPassWord();
                    if(TextUtils.isEmpty(passWord)||passWord.length()!=6){
                        AlyToast.show("请输入6位数字密码");
                    }else{
                        // A valid first entry is held and the field is cleared so the same grid
                        // can take the second entry. The title then switches to the confirm
                        // prompt.
                        firstInput=passWord;
                        gridPasswordView.clearPassword();
                        nowStep =1;
                        tvTitle.setText("请再次输入6位密码");
                    }
                }
            }else{
                //只需要输入一次
                String passWord=gridPasswordView.getPassWord();
                // In single-entry mode the same six-character check applies, then the dialog is
                // dismissed and the entry goes straight to the listener.
                if(TextUtils.isEmpty(passWord)||passWord.length()!=6){
                    AlyToast.show("请输入6位数字密码");
                }else {
                    dialog.dissmiss();
                    if (onPutCompleteListner != null) {
                        onPutCompleteListner.onCheckInputSuccess(passWord);
                    }
                }
            }
        }
    }
}
