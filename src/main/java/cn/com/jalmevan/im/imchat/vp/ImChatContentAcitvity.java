/*
 * Hosts a chat screen. The base activity asks getFragment for its content, and this class picks
 * one of two chat fragments based on a global config value. The chosen fragment receives the
 * launching intent's extras as its arguments and is kept in the matching field.
 */
package cn.com.jalmevan.im.imchat.vp;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import cn.com.jalmevan.base.BaseActivity;
import cn.com.jalmevan.env.Constant;
import cn.com.jalmevan.im.imchat.vp.rebuild.ImChatAFragment;

public class ImChatContentAcitvity extends BaseActivity {
    cn.com.jalmevan.im.imchat.vp.rebuild.ImChatFragment fragment;
    ImChatAFragment fragmenta;

    @Override
    protected Fragment getFragment() {
        // Only the value 1 selects ImChatAFragment; any other value falls through to
        // ImChatFragment.
        if (Constant.mapModelConfig == 1) {
            fragmenta = (ImChatAFragment) Fragment.instantiate(this, ImChatAFragment.class.getName(), getIntent().getExtras());
            return fragmenta;
        } else {
            fragment = (cn.com.jalmevan.im.imchat.vp.rebuild.ImChatFragment) Fragment.instantiate(this, cn.com.jalmevan.im.imchat.vp.rebuild.ImChatFragment.class.getName(), getIntent().getExtras());
            return fragment;
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
