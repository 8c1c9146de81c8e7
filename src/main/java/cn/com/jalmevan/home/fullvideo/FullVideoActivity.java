package cn.com.jalmevan.home.fullvideo;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;

/**
 * Full-screen host for FullVideoFragment that routes key events to it.
 */
public class FullVideoActivity extends BaseActivity<FullVideoFragment> {
    FullVideoFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected boolean isCanBackToast() {
        return true;
    }

    /**
     * Keeps a reference so that onKeyDown can forward to the fragment.
     */
    @Override
    protected Fragment getFragment() {
        fragment = new FullVideoFragment();
        return fragment;
    }


    /**
     * Once the fragment exists, it sees the key first and super runs only if it returns false. Because onAdjustVolum
     * returns false, volume keys still reach the system.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (fragment != null && fragment.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
