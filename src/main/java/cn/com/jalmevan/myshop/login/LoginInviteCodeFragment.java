/*
 * Collects a shop-owner invite code, looks up the owner it belongs to, and opens a confirmation
 * screen with that owner and the code. The phone number comes from the fragment arguments in
 * onCreate and is passed on to the get-activation screen, which is opened for a result. When that
 * screen returns OK with a "code" extra, onActivityResult puts the code into the input, and the
 * user then taps activate to run the lookup. The introduction button only shows an explanatory
 * dialog.
 */
package cn.com.jalmevan.myshop.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.com.jalmevan.bridge.MyShopCoreConstant;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.login.mode.ShopUserBean;
import cn.com.jalmevan.myshop.utils.net.RetrofitUtils;
import cn.zalbetix.base.common.activity.FRouter;
import cn.zalbetix.base.common.utils.debug.ToastUtils;
import cn.zalbetix.base.common.widget.CancelEditText;
import cn.zalbetix.base.common.widget.TopBar;
import cn.zalbetix.base.common.widget.dialog.HintDialog;
import cn.zalbetix.base.middle.components.BaseHintFragment;
import cn.zalbetix.base.middle.net.observer.BaseWaitSingleObserver;

public class LoginInviteCodeFragment extends BaseHintFragment {

    /**
     * Ties the result of the get-activation route back to onActivityResult, so the same value must
     * be used on both sides.
     */
    private static final int REQUEST_CODE = 1001;
    private CancelEditText codeET;
    private String phoneNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bundle comes from the base fragment; if it is null, phoneNumber stays null and is passed
        // on as null.
        if (bundle != null) {
            phoneNumber = bundle.getString("phoneNumber");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_login_input_invite_code;
    }

    @Override
    protected void initTopBar(TopBar topBar) {
        super.initTopBar(topBar);
        topBar.setCenterTextStr("请输入店主邀请码");
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        codeET = (CancelEditText) findViewById(R.id.codeET);
        findViewById(R.id.doActivationTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestShopUser();
            }
        });
        findViewById(R.id.noActivationTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigating with REQUEST_CODE, rather than a plain navigation, makes the chosen
                // code come back through onActivityResult.
                FRouter.getInstance().build("/myshop/getActivation")
                        .withString("phoneNumber", phoneNumber)
                        .navigation(mActivity, REQUEST_CODE);
            }
        });
        findViewById(R.id.codeIntroductionTV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new HintDialog.Builder(mActivity)
                        .setTitleStr("感谢下载麦店")
                        .setContentStr("麦店是会员制电商，请向你身边的麦店店主获取邀请码，或点击没有邀请码选择麦店为您推荐的金牌推荐导师。")
                        .setSingleClick(true)
                        .setLeftClickStr("确认")
                        .build()
                        .show();
            }
        });
    }


    private void requestShopUser() {
        // Empty input stops here with a toast, so no request is sent with a blank code.
        if (TextUtils.isEmpty(codeET.getText())) {
            ToastUtils.showShortToast("请输入激活码~");
            return;
        }
        RetrofitUtils.getPhpMerchantService().getShopUser(MyShopCoreConstant.loginTokenSecret, codeET.getText().toString())
                .compose(toBindLifecycle())
                .subscribe(new BaseWaitSingleObserver<ShopUserBean>(this) {
                    @Override
                    public void onNext(ShopUserBean shopUserBean) {
                        // The code is read from the field again here, so the confirmation screen
                        // gets the text as it stands when the lookup succeeds.
                        FRouter.getInstance().build("/myshop/confirmInviteUser")
                                .withParcelable("shopUser", shopUserBean)
                                .withString("inviteCode", codeET.getText().toString())
                                .navigation(mActivity);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The field is updated only for this fragment's own request returning OK with data; if the
        // "code" extra is missing, the field is set to the empty default and any earlier input is
        // cleared.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            if (data.getExtras() != null) {
                String code = data.getExtras().getString("code", "");
                codeET.setText(code);
            }
        }
    }
}
