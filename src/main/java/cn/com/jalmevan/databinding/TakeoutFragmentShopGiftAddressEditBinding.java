/*
 * Abstract binding for the shop gift address edit layout, exposing its three EditText inputs and
 * two TextViews as final fields. Callers get an instance either by inflating
 * R.layout.takeout_fragment_shop_gift_address_edit through an inflate overload or by wrapping an
 * already inflated view with bind. TakeoutFragmentShopGiftAddressEditBindingImpl supplies the
 * views through the protected constructor.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;

public abstract class TakeoutFragmentShopGiftAddressEditBinding extends ViewDataBinding {
    @NonNull
    public final EditText etAddress;
    @NonNull
    public final EditText etMobile;
    @NonNull
    public final EditText etName;
    @NonNull
    public final TextView tvAddressLabel;
    @NonNull
    public final TextView tvNext;
    /**
     * Fields are assigned only here and are final afterwards. _localFieldCount goes to
     * ViewDataBinding as the number of observable fields tracked.
     */
    protected TakeoutFragmentShopGiftAddressEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText etAddress
        , EditText etMobile
        , EditText etName
        , TextView tvAddressLabel
        , TextView tvNext
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etAddress = etAddress;
        this.etMobile = etMobile;
        this.etName = etName;
        this.tvAddressLabel = tvAddressLabel;
        this.tvNext = tvNext;
    }

    /**
     * Delegates with DataBindingUtil's default component, so callers need not pass one.
     */
    @NonNull
    public static TakeoutFragmentShopGiftAddressEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TakeoutFragmentShopGiftAddressEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TakeoutFragmentShopGiftAddressEditBinding>inflateInternal(inflater, R.layout.takeout_fragment_shop_gift_address_edit, root, attachToRoot, component);
    }
    /**
     * No parent is given, so the layout root is inflated without parent layout params and is not
     * attached.
     */
    @NonNull
    public static TakeoutFragmentShopGiftAddressEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TakeoutFragmentShopGiftAddressEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TakeoutFragmentShopGiftAddressEditBinding>inflateInternal(inflater, R.layout.takeout_fragment_shop_gift_address_edit, null, false, component);
    }
    /**
     * The cast assumes the view is the root of this layout.
     */
    public static TakeoutFragmentShopGiftAddressEditBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TakeoutFragmentShopGiftAddressEditBinding bind(@NonNull View view, @Nullable Object component) {
        return (TakeoutFragmentShopGiftAddressEditBinding)bind(component, view, R.layout.takeout_fragment_shop_gift_address_edit);
    }
}
