/*
 * Opens a MoneyBorrowFragment whose arguments are a new Bundle holding key-int set to 1. Extras on
 * the launching Intent are not forwarded.
 */
package cn.com.jalmevan.money;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.env.Key;

/**
 * 旗下借贷
 */

public class MoneyTDGBorrowActivity extends BaseActivity implements Key {

    @Override
    protected Fragment getFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", 1);
        return Fragment.instantiate(this, MoneyBorrowFragment.class.getName(), bundle);
    }
}
