/*
 * Hosts TakeoutGoodsOptionsFragment for choosing among a goods item's specifications, over a
 * transparent container, and passes the launching intent's extras on as the fragment's arguments.
 */
package cn.com.jalmevan.takeout.main.goods;

import android.graphics.Color;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

/**
 * 多规格选择页面
 */
public class TakeoutGoodsOptionActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        layout_2.setBackgroundColor(Color.TRANSPARENT);
        return Fragment.instantiate(this, TakeoutGoodsOptionsFragment.class.getName(), getIntent().getExtras());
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
