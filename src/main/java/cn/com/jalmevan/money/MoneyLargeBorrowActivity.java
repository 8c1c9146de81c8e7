/*
 * Opens a MoneyBorrowFragment whose arguments are the launching Intent's extras, passed as they
 * are, so the caller decides the fragment's setup. These extras may be null.
 */
package cn.com.jalmevan.money;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.env.Key;

/**
 * 大额借贷
 */
public class MoneyLargeBorrowActivity extends BaseActivity implements Key {

    @Override
    protected Fragment getFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt("key-int", 0);
        return Fragment.instantiate(this, MoneyBorrowFragment.class.getName(), getIntent().getExtras());
    }
}
