/*
 * Hosts ExchangeDetailFragment and passes it the order id from the intent extra "key-string". If
 * the intent has no extras, the id passed is null.
 */
package cn.com.jalmevan.usercenter.pointmall;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class ExchangeDeatilActivity extends BaseActivity {

    private String mOrderId;//订单ID

    @Override
    protected Fragment getFragment() {
        Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            mOrderId=bundle.getString("key-string");
        }
        return ExchangeDetailFragment.get(mOrderId);
    }


}
