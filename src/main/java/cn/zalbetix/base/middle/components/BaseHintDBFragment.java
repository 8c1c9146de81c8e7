/*
 * Swaps BaseHintFragment's body inflation for data binding, so subclasses reach the body's views
 * through binding.
 */
package cn.zalbetix.base.middle.components;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * BaseHintFragment whose body is a data-binding layout; binding is its binding.
 */
public abstract class BaseHintDBFragment<DB extends ViewDataBinding> extends BaseHintFragment {

    protected DB binding;

    @Override
    protected View inflateContent(LayoutInflater inflater, ViewGroup parent, int layoutId) {
        // attachToRoot is false, so the returned root is left for the caller to add.
        binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
        return binding.getRoot();
    }
}
