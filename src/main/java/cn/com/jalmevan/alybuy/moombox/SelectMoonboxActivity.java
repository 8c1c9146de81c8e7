/*
 * Hosts SelectMoonboxActsFragment, built from this activity's intent extras. On back it returns
 * the fragment's confirmed gift id under "key-id" with RESULT_OK. If no id is confirmed, no result
 * is set and the activity simply closes.
 */
package cn.com.jalmevan.alybuy.moombox;

import android.content.Intent;
import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class SelectMoonboxActivity extends BaseActivity {

    SelectMoonboxActsFragment fragment;

    @Override
    protected Fragment getFragment() {
        fragment = (SelectMoonboxActsFragment) Fragment.instantiate(this, SelectMoonboxActsFragment.class.getName(), getIntent().getExtras());
        return fragment;
    }

    @Override
    public void onBackPressed() {
        if (fragment != null && fragment.getSelectedGiftId() != null) {
            Intent intent = new Intent();
            intent.putExtra("key-id", fragment.getSelectedGiftId());
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }
}
