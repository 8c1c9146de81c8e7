/*
 * Hosts a MainFragment as the screen's content and passes later intents to it so a running
 * instance can switch tabs. getFragment builds the fragment from the launch intent's extras and
 * keeps it in a field. onNewIntent, changeFragment and superOnBackPressed all read that field.
 */
package cn.com.telsalia.purchase.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import cn.com.telsalia.base.BaseActivity;
import cn.com.telsalia.base.BaseFragment;

public class MainActivity extends BaseActivity {

    /**
     * Set only in getFragment and null until then, which is why changeFragment and
     * superOnBackPressed check it before use.
     */
    BaseFragment fragment;

    @Override
    protected BaseFragment getFragment() {
        // The launch extras become the fragment's arguments, so a "key-int" extra here picks the
        // first tab in MainFragment.initView.
        fragment = (BaseFragment) Fragment.instantiate(this, MainFragment.class.getName(), getIntent().getExtras());
        return fragment;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        dealWithSilgeLogin(intent);
        if (intent == null) {
            return;
        }
        // An intent that carries a "key-list" string list stops here; only intents without that
        // list go on to changeFragment.
        ArrayList<String> permissions = intent.getStringArrayListExtra("key-list");
        if (permissions != null) {
            return;
        }
        changeFragment(intent);
    }

    public void changeFragment(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // A missing "key-int" falls back to MainHelper.HOME (0) and a missing "key-id" to 0, so
        // extras holding only key-int=3 open tab 3 with funcId 0.
        int index = bundle.getInt("key-int", MainHelper.HOME);
        int funcId = bundle.getInt("key-id", 0);
        if (fragment != null) {
            ((MainFragment) fragment).onChangeFragment(index, funcId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void superOnBackPressed() {
        if (fragment != null) {
            // The current fragment sees the back press before the base handling runs.
            fragment.onBackPressed();
        }
        super.superOnBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    private void dealWithSilgeLogin(Intent intent) {

    }

    @Override
    protected boolean isCheckYYB() {
        return false;
    }

    @Override
    protected boolean isCanBackToast() {
        return false;
    }
}
