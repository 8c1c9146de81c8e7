/*
 * Declares an activity whose BasicActivity hooks for parameters, view setup and view init are all
 * left empty.
 */
package cn.com.jalmevan.views.album;

import android.os.Bundle;

import cn.com.jalmevan.BasicActivity;

/**
 * 
 * 图片的显示
 */
public class PhotoShowAcitivty extends BasicActivity {

    @Override
    protected void onInitParams(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
     

    }

    @Override
    protected void initView() {

    }

}
