/*
 * Abstract base fragment whose newInstance sets the bundle as arguments and keeps a UcNextListener
 * for subclasses, then returns itself.
 */
package cn.com.telsalia.transaction.product;

import android.os.Bundle;

import cn.com.telsalia.base.BaseFragment;

public abstract class ProductFragment extends BaseFragment {

    protected UcNextListener ucNextListener;

    public ProductFragment newInstance(Bundle bundle, UcNextListener ucNextListener) {
        setArguments(bundle);
        this.ucNextListener = ucNextListener;
        return this;
    }
}
