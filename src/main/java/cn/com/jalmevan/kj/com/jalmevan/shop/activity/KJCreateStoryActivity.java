/*
 * Shows the kj_create_story layout, and its own overrides do nothing more: they read no launch
 * parameters and set up no views.
 */
package cn.com.jalmevan.kj.com.jalmevan.shop.activity;

import android.os.Bundle;

import cn.com.jalmevan.BasicActivity;
import cn.com.jalmevan.R;

public class KJCreateStoryActivity extends BasicActivity {
    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        setContentView(R.layout.kj_create_story);
    }

    @Override
    protected void initView() {
    }

}
