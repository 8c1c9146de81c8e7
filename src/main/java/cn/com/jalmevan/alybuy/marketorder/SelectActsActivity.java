/*
 * Hosts a SelectActsFragment built from the launching intent's extras. On back, it returns the
 * fragment's promotion list to the caller under "key-bean".
 */
package cn.com.jalmevan.alybuy.marketorder;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class SelectActsActivity extends BaseActivity {
    Fragment fragment;

    @Override
    protected Fragment getFragment() {
        fragment=Fragment.instantiate(this,SelectActsFragment.class.getName(),getIntent().getExtras());
        return fragment;
    }

    @Override
    public void onBackPressed() {
        // setResult runs before super.onBackPressed finishes the activity; when there is no list,
        // no result is set.
        if(fragment!=null&&fragment instanceof SelectActsFragment){
            if(((SelectActsFragment)fragment).getMarketPromotionList()!=null){
                Intent intent =new Intent();
                intent.putExtra("key-bean",((SelectActsFragment)fragment).getMarketPromotionList());
                setResult(RESULT_OK,intent);
            }
        }
        super.onBackPressed();
    }
}
