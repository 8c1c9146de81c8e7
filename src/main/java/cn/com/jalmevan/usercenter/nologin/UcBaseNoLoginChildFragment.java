/*
 * Base for the logged-out pages, holding the listener told when the page's next control is
 * pressed.
 */
package cn.com.jalmevan.usercenter.nologin;

import android.os.Bundle;

import cn.com.jalmevan.base.BaseFragment;

public abstract class UcBaseNoLoginChildFragment extends BaseFragment {
    protected UcNextListener ucNextListener;

    /**
     * Configures and returns this same instance, so call it on a fresh fragment before it is
     * added.
     */
    public UcBaseNoLoginChildFragment newInstance(Bundle bundle, UcNextListener ucNextListener) {
        setArguments(bundle);
        this.ucNextListener = ucNextListener;
        return this;
    }

}
