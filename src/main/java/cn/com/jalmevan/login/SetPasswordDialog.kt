/*
 * Dialog that asks for an SMS verification code to set a new password and logs in on success. The
 * code button asks CodePresenter to send a code for the stored phone number, and the countdown
 * callbacks drive the CstCountDownTextView. The action button checks that a code was entered, then
 * passes phone, code and password to a lazily created FindSecretPresenter. The result returns
 * through findPasswordEnd, which either dismisses the dialog and logs in through LoginPresenter or
 * shows an error label. Wait-dialog and request-tag calls go to the IBaseView given to the
 * five-argument constructor. Only that constructor sets the phone, password, view and login
 * presenter that these paths rely on.
 */
package cn.com.jalmevan.login

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

import cn.com.jalmevan.R
import cn.com.jalmevan.login.contract.CodePresenter
import cn.com.jalmevan.login.contract.LoginPresenter
import cn.com.jalmevan.login.forgot.FindSecretPresenter
import cn.com.jalmevan.login.forgot.IFindSecretContract
import cn.com.jalmevan.mvp.IBaseView
import cn.com.jalmevan.widget.CstCountDownTextView
import cn.com.jalmevan.widget.dialog.CstWaitDialog
import cn.com.jalmevan.widget.toast.AlyToast

class SetPasswordDialog : Dialog, IFindSecretContract.IView {
    /**
     * Fixed countdown length returned to callers of the view contract.
     */
    override fun getCountDownTime(): Int {
        return 60
    }

    private var codePresenter: CodePresenter? = null;
    private var codeEt: EditText? = null
    private var thisPhoneNum: String? = null
    private var setPasswordPresenter: IFindSecretContract.IPresenter? = null
    private var getCodeTv: CstCountDownTextView? = null
    private var codeErrorTv: TextView? = null
    private var password: String? = null
    private var iBaseView: IBaseView? = null
    private var loginPresenter: LoginPresenter? = null

    override fun checkCodeAuthSuccess() {
        TODO("Not yet implemented")
    }

    override fun setCheckResult(phoneNum: String?, code: String?, token: String?, time: Int) {

    }

    override fun setVoiceCode(b: Boolean) {

    }

    override fun getRequestTag(): String {
        return iBaseView!!.requestTag
    }


    /**
     * On success the dialog is dismissed before logging in with the same phone number and password
     * it was built with. On failure the error label is set and the dialog stays open, so the user
     * can retry.
     */
    override fun findPasswordEnd(result: Boolean, s: String?) {

        if (result) {
            dismiss()
            loginPresenter!!.onClickLogin(thisPhoneNum,password,false)
        } else {
            codeErrorTv!!.text = "（验证码错误）"
        }
    }

    override fun getPhoneNum(): String {
        // An empty string is returned when no phone number was supplied, so callers never receive
        // null.
        return thisPhoneNum ?: ""
    }

    override fun showToast(s: String?) {
        AlyToast.show(s)
    }

    override fun setCode(code: String?) {
        codeEt!!.setText(code)
    }

    override fun showWaitDialog(title: String?) {
        iBaseView!!.showWaitDialog(title)
    }

    override fun showWarningToast(s: String?) {
        AlyToast.showWarningToast(s)
    }

    override fun delayDismissWaitDilaog(msg: String?) {
        iBaseView!!.delayDismissWaitDilaog(msg)
    }

    override fun dismissWaitDialog() {
        iBaseView!!.dismissWaitDialog()
    }

    override fun getCstWaitDialog(): CstWaitDialog {
        return iBaseView!!.cstWaitDialog
    }

    override fun isVoiceStyle(): Boolean {
        return false
    }

    /**
     * The presenter's text is ignored. Both the start text and the current text are set, so the
     * button reads the same after the countdown ends and when it is restarted.
     */
    override fun setTextAfterCountDownOver(s: String?) {
        getCodeTv!!.setStartText("重新获取")
        getCodeTv!!.setText("重新获取")
    }

    override fun startCountDown() {
        getCodeTv!!.onStartCountDown()
    }

    override fun stopCountDown() {
        getCodeTv!!.onStopCountDown()
    }

    override fun setCountDownTime(countDownTime: Int) {
        getCodeTv?.setMaxTime(countDownTime)
    }

    override fun setCountDownListener(l: CstCountDownTextView.OnCountDownListener?) {
        getCodeTv?.setOnCountDownListener(l)
    }

    constructor (context: Context) : super(context) {
        initView(context)
    }

    constructor (context: Context, themeResId: Int) : super(context, themeResId) {
        initView(context)
    }

    constructor (context: Context, cancelable: Boolean, cancelListener: DialogInterface.OnCancelListener?) : super(context, cancelable, cancelListener) {
        initView(context)
    }

    /**
     * Chains to the one-argument constructor, so the view is inflated before these fields are set.
     * The listeners read the fields only when clicked, which happens after construction.
     */
    constructor (context: Context, iBaseView: IBaseView, phoneNum: String, password: String,loginPresenter: LoginPresenter) : this(context) {
        this.iBaseView = iBaseView
        this.thisPhoneNum = phoneNum
        this.password = password
        this.loginPresenter = loginPresenter
    }

    private fun initView(context: Context) {
        val view = View.inflate(context, R.layout.login_dialog_set_password, null)
        setContentView(view)
        // The window width is overridden after setContentView; the dialog uses the q950 dimension
        // instead of its default width.
        val attributes = window!!.attributes
        attributes.width = context.resources.getDimension(R.dimen.q950).toInt()
        window!!.attributes = attributes
        codeErrorTv = view.findViewById(R.id.codeErrorTv);
        codeEt = view.findViewById(R.id.verificationCodeEt)
        getCodeTv = view.findViewById(R.id.getCodeTv)
        view.findViewById<Button>(R.id.actionBt).setOnClickListener {
            // The presenter is created on the first action tap, not in initView, and that tap
            // casts the dialog's context to an Activity.
            if (setPasswordPresenter == null) {
                setPasswordPresenter = FindSecretPresenter(context as Activity, this)
            }

            // A blank code stops here with a toast, so no request is sent.
            if (TextUtils.isEmpty(codeEt!!.text)) {
                AlyToast.show("验证码不能为空~")
                return@setOnClickListener
            }

            setPasswordPresenter!!.dialogFind(thisPhoneNum, codeEt!!.text.toString(), password)
        }

        getCodeTv!!.setOnClickListener({
            // The previous "wrong code" message is cleared before a new code is requested.
            codeErrorTv!!.text = ""
            codePresenter!!.onForgetPasswordCode(thisPhoneNum)
        })

        findViewById<ImageButton>(R.id.closeBt).setOnClickListener { dismiss() }
        // The code presenter is created last in initView. Its click listener dereferences it with
        // !!, which is fine because no click can arrive before construction finishes.
        codePresenter = CodePresenter(context, this)
    }
}
