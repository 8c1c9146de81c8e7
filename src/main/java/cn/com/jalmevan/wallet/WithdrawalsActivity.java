package cn.com.jalmevan.wallet;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

/**
 * Withdrawal from the wallet; the extras (the withdrawable amount and the month's sums) are the fragment's arguments.
 */
public class WithdrawalsActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        // Extras go unchanged to WithdrawalsFragment as its arguments.
        return Fragment.instantiate(this, WithdrawalsFragment.class.getName(), getIntent().getExtras());
    }
}
