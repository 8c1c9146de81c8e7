/*
 * Declares the one view of layout takeout_shop_look_build_delivery_fragment, a RecyclerView, as a
 * final field. Its static inflate and bind methods go through DataBindingUtil, which creates the
 * binding implementation registered for the layout id.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import cn.com.jalmevan.R;

/**
 * Base binding for the takeout_shop_look_build_delivery_fragment layout: its views as fields, which the Impl class fills.
 */
public abstract class TakeoutShopLookBuildDeliveryFragmentBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvBuild;

    /**
     * Called by the implementation's constructor with the view it found for rv_build.
     * _localFieldCount is the number of observable fields the implementation tracks.
     */
    protected TakeoutShopLookBuildDeliveryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvBuild
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvBuild = rvBuild;
    }

    @NonNull
    public static TakeoutShopLookBuildDeliveryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated layout is added to root. With false, root only
        // supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.takeout_shop_look_build_delivery_fragment, root, attachToRoot);
    }

    @NonNull
    public static TakeoutShopLookBuildDeliveryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, the same as the three-argument form with
        // null and false.
        return DataBindingUtil.inflate(inflater, R.layout.takeout_shop_look_build_delivery_fragment, null, false);
    }

    public static TakeoutShopLookBuildDeliveryFragmentBinding bind(@NonNull View view) {
        // Returns the binding for a view already inflated from this layout, cast to the declared
        // return type by inference.
        return DataBindingUtil.bind(view);
    }
}
