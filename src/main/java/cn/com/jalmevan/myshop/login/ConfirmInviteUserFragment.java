/*
 * Shows the inviting shop user's avatar and nickname, which arrive in the fragment arguments, and
 * on confirm binds the invite code through the login presenter. When the presenter reports a
 * successful login, the main screen opens. The arguments are read in onCreate so that initView can
 * fill the views from them.
 */
package cn.com.jalmevan.myshop.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.login.contract.ILoginContract;
import cn.com.jalmevan.myshop.login.contract.LoginPresenter;
import cn.com.jalmevan.myshop.login.mode.OauthBean;
import cn.com.jalmevan.myshop.login.mode.ShopUserBean;
import cn.com.jalmevan.myshop.utils.jump.JumpUtils;
import cn.zalbetix.base.common.image.ImageLoader;
import cn.zalbetix.base.middle.components.BaseHintFragment;

public class ConfirmInviteUserFragment extends BaseHintFragment implements ILoginContract.IView {

    private ShopUserBean shopUserBean;

    //确认
    private ILoginContract.IPresenter loginPresenter;
    private String inviteCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (bundle != null) {
            // The "shopUser" and "inviteCode" keys must match what the caller put into the
            // arguments, because initView and the confirm click read these two fields.
            shopUserBean = bundle.getParcelable("shopUser");
            inviteCode = bundle.getString("inviteCode");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.myshop_fragment_confirm_invite_user;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        loginPresenter = new LoginPresenter(this);

        mActivity.setSystemBar(true,true);

        //确认
        findViewById(R.id.confirmFL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter answers through this view's callbacks. Only onLoginSuccess acts;
                // the other two are empty, so any other outcome leaves this screen as it is.
                loginPresenter.bindInvitationCode(inviteCode);
            }
        });

        ImageView avatarIV = (ImageView) findViewById(R.id.avatarIV);
        // The avatar and nickname come from the bean read in onCreate, so this runs after onCreate
        // has filled shopUserBean.
        ImageLoader.getLoader().loadImage(avatarIV, shopUserBean.getAvatar());
        ((TextView) findViewById(R.id.nameTV)).setText(shopUserBean.getNickName());
    }

    @Override
    public void onLoginSuccess() {
        JumpUtils.toMainActivity(mActivity);
    }

    @Override
    public void onLoginNoActive() {

    }

    @Override
    public void onLoginNoBind(OauthBean oauthBean) {

    }
}
