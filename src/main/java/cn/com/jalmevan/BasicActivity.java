package cn.com.jalmevan;

import android.app.Activity;
import android.os.Bundle;

import cn.com.jalmevan.kj.com.jalmevan.shop.activity.BaseActivity;

/**
 * Base of the older screens. It is the same base as the kj BaseActivity (activity stack, the
 * onInitParams / setupViews / initView order, back handling, progress dialog), under the name
 * these screens use, with the screen itself as mActivity; before that runs it reads the server
 * setting again into {@link Constants}.
 */
public abstract class BasicActivity extends BaseActivity {

    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, whose setup steps run inside it and may use mActivity.
        mActivity = this;
        // Runs before super.onCreate, so the screen's setup sees addresses built from the current
        // jalmevan.server value.
        Constants.refresh();
        super.onCreate(savedInstanceState);
    }

    public int dp2px(int dp) {
        // Rounds to the nearest pixel. For example, 10 dp at density 2.75 is 27.5, plus 0.5 gives
        // 28 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
