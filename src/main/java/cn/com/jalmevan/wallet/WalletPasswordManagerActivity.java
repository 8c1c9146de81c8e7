package cn.com.jalmevan.wallet;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

/**
 * The wallet password: set it, or change it (with a way to find it again); key-boolean tells whether one is set.
 */
public class WalletPasswordManagerActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        // Extras, with key-boolean, go to WalletUpdatePwFragment, which picks set or change mode
        // from them.
        return Fragment.instantiate(this, WalletUpdatePwFragment.class.getName(), getIntent().getExtras());
    }
}
