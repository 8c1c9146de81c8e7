package cn.com.jalmevan.wallet;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

/**
 * The wallet's withdrawal accounts: with key-boolean true it opens straight on adding an account
 * of the type in key-int; else the account list (key-bean true: pick one for the caller).
 */
public class MineAccountActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        Bundle extras = getIntent().getExtras();
        // Missing extras or a false key-boolean open the list; both fragments get the same extras.
        if (extras != null && extras.getBoolean("key-boolean", false)) {
            return Fragment.instantiate(this, WalletAddAccountFragment.class.getName(), extras);
        }
        return Fragment.instantiate(this, MineAccountFragment.class.getName(), extras);
    }
}
