package cn.com.jalmevan.login;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.login.mode.LoginJumpBean;
import cn.com.jalmevan.utils.AppMsgJumpUtils;

/**
 * Host of the login screens, opened for result 127: shows the fragment named by
 * "key-fragment-name", the SMS login when none is named, with the launch extras as its arguments.
 * A server jump held back for the login ("key-bean", AppMsgJumpUtils) runs when the screen closes
 * with the user logged in.
 */
public class LoginActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        String name = getIntent().getStringExtra("key-fragment-name");
        // Without a name, or with an empty one, the SMS login is shown.
        if (TextUtils.isEmpty(name)) {
            name = "cn.com.jalmevan.login.LoginSmsFragment";
        }
        // The name must be the full name of a Fragment class; anything else throws here.
        return Fragment.instantiate(this, name, getIntent().getExtras());
    }

    @Override
    public void finish() {
        Object jump = getIntent().getSerializableExtra("key-bean");
        if (Constant.isLogin && jump instanceof LoginJumpBean) {
            LoginJumpBean bean = (LoginJumpBean) jump;
            // The extra is removed before the jump, so a second finish() cannot run it again.
            getIntent().removeExtra("key-bean");
            AppMsgJumpUtils.jumpTo(this, bean.getType(), bean.getData(), bean.getTitle(), bean.isPush());
        }
        // The jump starts from this activity before it finishes.
        super.finish();
    }
}
