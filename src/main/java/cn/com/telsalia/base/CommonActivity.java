package cn.com.telsalia.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Host of the purchasing app's Fragment pages: FRouter starts it with its card under "FRouter",
 * and the page is made from the card's route with the card's extras as arguments.
 */
public class CommonActivity extends BaseActivity {

    @Override
    protected Fragment getFragment() {
        Bundle extras = getIntent().getExtras();
        FRouter fRouter = extras == null ? null : (FRouter) extras.getParcelable(FRouter.KEY);
        // Started without a card, no page is made.
        if (fRouter == null) {
            return null;
        }
        // For a Fragment route ARouter returns a new instance carrying the card's extras as its
        // arguments.
        return (Fragment) ARouter.getInstance()
                .build(fRouter.getPath())
                .with(fRouter.getExtras())
                .navigation(this);
    }
}
