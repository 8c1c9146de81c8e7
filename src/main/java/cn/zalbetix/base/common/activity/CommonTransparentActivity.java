/*
 * Runs CommonActivity's creation first, then removes the top bar and sets the content background
 * to 0.
 */
package cn.zalbetix.base.common.activity;

import android.os.Bundle;

public class CommonTransparentActivity extends CommonActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        removeTopBar();

        //全透明背景
        setContentBackground(0);
    }

}
