/*
 * Hosts DirectCouponFragment in a transparent activity, handing it the goods code from the intent
 * extra "gdCode".
 */
package cn.com.jalmevan.myshop.product;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.myshop.R;
import cn.zalbetix.base.common.activity.BaseFragmentActivity;

public class DirectCouponActivity extends BaseFragmentActivity {

    private String gdCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent theme and background let the screen underneath show through the
        // fragment.
        setTheme(R.style.Transparent);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    @Override
    public Fragment getFragment() {
        // Without extras, gdCode stays null and is passed on as null.
        if(getIntent()!=null && getIntent().getExtras() != null){
            gdCode = getIntent().getStringExtra("gdCode");
        }
        return DirectCouponFragment.newInstance(gdCode);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.common_base_activity_layout_tansparent;
    }


    @Override
    protected void setExitAnim() {
    }
}
