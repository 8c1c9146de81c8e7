/*
 * Holds a typed reference to the single ViewPager of the bf_fragment_goods_detail_preview layout
 * and declares no data variables. A subclass locates the pager and passes it to the constructor,
 * which stores it. The static inflate and bind overloads without a component take the default one
 * from DataBindingUtil and pass on to deprecated overloads, which call the ViewDataBinding helpers
 * with this layout id and cast the result.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BfFragmentGoodsDetailPreviewBinding extends ViewDataBinding {
    /**
     * Final and set once in the constructor, so the pager reference does not change afterwards.
     */
    @NonNull
    public final androidx.viewpager.widget.ViewPager vp;
    ////////// Constructor /////////
    protected BfFragmentGoodsDetailPreviewBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        ,androidx.viewpager.widget.ViewPager vp
    ) {
        // The superclass is set up first, then the pager is stored.
        super(bindingComponent, root, localFieldCount);
        this.vp = vp;
    }

    //////////Inflate/////////
    @NonNull
    public static cn.com.jalmevan.databinding.BfFragmentGoodsDetailPreviewBinding inflate(@NonNull LayoutInflater inflater,@NonNull ViewGroup root,boolean attachToRoot) {
        // Fills in the default component for callers that supply a parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static cn.com.jalmevan.databinding.BfFragmentGoodsDetailPreviewBinding inflate(@NonNull LayoutInflater inflater,@NonNull ViewGroup root,boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated view is added to root or only takes layout
        // parameters from it.
        return (cn.com.jalmevan.databinding.BfFragmentGoodsDetailPreviewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.com.jalmevan.R.layout.bf_fragment_goods_detail_preview, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static cn.com.jalmevan.databinding.BfFragmentGoodsDetailPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent at all.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static cn.com.jalmevan.databinding.BfFragmentGoodsDetailPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Null parent and false give back a detached view.
        return (cn.com.jalmevan.databinding.BfFragmentGoodsDetailPreviewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.com.jalmevan.R.layout.bf_fragment_goods_detail_preview, null, false, bindingComponent);
    }

    @NonNull
    public static cn.com.jalmevan.databinding.BfFragmentGoodsDetailPreviewBinding bind(@NonNull View view) {
        // Attaches a binding to an existing view instead of inflating.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static cn.com.jalmevan.databinding.BfFragmentGoodsDetailPreviewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only for a view from this layout, whose id selects the binding.
        return (cn.com.jalmevan.databinding.BfFragmentGoodsDetailPreviewBinding)bind(bindingComponent, view, cn.com.jalmevan.R.layout.bf_fragment_goods_detail_preview);
    }



}
