/*
 * Hosts TakeoutGoodsDetailPreviewFragment over a transparent container and forwards the intent's
 * extras as its arguments, so the goods list, start index and shop-open flag all come from the
 * launching intent.
 */
package cn.com.jalmevan.takeout.main.goods;

import android.graphics.Color;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

public class TakeoutGoodsPreviewActivity extends BaseActivity {
    @Override
    protected Fragment getFragment() {
        layout_2.setBackgroundColor(Color.TRANSPARENT);
        return Fragment.instantiate(this, TakeoutGoodsDetailPreviewFragment.class.getName(), getIntent().getExtras());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected boolean isFragmentAnimIn() {
        return false;
    }
}
