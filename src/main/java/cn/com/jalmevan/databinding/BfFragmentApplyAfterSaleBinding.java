/*
 * Holds typed references to the views of the bf_fragment_apply_after_sale layout: a commit Button,
 * a reason EditText, a NestFullListView, a RecyclerView and two TextViews. It declares no data
 * variables, so it only gives direct access to those views. The constructor stores views found by
 * a subclass in the inflated tree. Each static inflate and bind overload without a component
 * fetches the default from DataBindingUtil and delegates to a deprecated overload, which calls the
 * ViewDataBinding helper with this layout id and casts the result.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BfFragmentApplyAfterSaleBinding extends ViewDataBinding {
    /**
     * All six view fields are final and set once in the constructor, so they cannot be swapped for
     * other views later.
     */
    @NonNull
    public final android.widget.Button btnCommit;
    @NonNull
    public final android.widget.EditText etReason;
    @NonNull
    public final cn.com.jalmevan.widget.fullListView.NestFullListView lvPhoto;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvGoodsList;
    @NonNull
    public final android.widget.TextView tv1;
    @NonNull
    public final android.widget.TextView tv2;
    ////////// Constructor /////////
    protected BfFragmentApplyAfterSaleBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        ,android.widget.Button btnCommit
        ,android.widget.EditText etReason
        ,cn.com.jalmevan.widget.fullListView.NestFullListView lvPhoto
        ,androidx.recyclerview.widget.RecyclerView rvGoodsList
        ,android.widget.TextView tv1
        ,android.widget.TextView tv2
    ) {
        // The superclass is set up before any field is assigned; the six views are then stored in
        // parameter order.
        super(bindingComponent, root, localFieldCount);
        this.btnCommit = btnCommit;
        this.etReason = etReason;
        this.lvPhoto = lvPhoto;
        this.rvGoodsList = rvGoodsList;
        this.tv1 = tv1;
        this.tv2 = tv2;
    }

    //////////Inflate/////////
    @NonNull
    public static cn.com.jalmevan.databinding.BfFragmentApplyAfterSaleBinding inflate(@NonNull LayoutInflater inflater,@NonNull ViewGroup root,boolean attachToRoot) {
        // Gives callers with a parent the default component without their having to fetch it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static cn.com.jalmevan.databinding.BfFragmentApplyAfterSaleBinding inflate(@NonNull LayoutInflater inflater,@NonNull ViewGroup root,boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the new view joins root; with false root only supplies layout
        // parameters.
        return (cn.com.jalmevan.databinding.BfFragmentApplyAfterSaleBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.com.jalmevan.R.layout.bf_fragment_apply_after_sale, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static cn.com.jalmevan.databinding.BfFragmentApplyAfterSaleBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless form, again with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static cn.com.jalmevan.databinding.BfFragmentApplyAfterSaleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false return a detached view with no container layout parameters.
        return (cn.com.jalmevan.databinding.BfFragmentApplyAfterSaleBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.com.jalmevan.R.layout.bf_fragment_apply_after_sale, null, false, bindingComponent);
    }

    @NonNull
    public static cn.com.jalmevan.databinding.BfFragmentApplyAfterSaleBinding bind(@NonNull View view) {
        // Wraps a view that already exists instead of inflating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static cn.com.jalmevan.databinding.BfFragmentApplyAfterSaleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the view coming from bf_fragment_apply_after_sale, the layout id
        // passed here.
        return (cn.com.jalmevan.databinding.BfFragmentApplyAfterSaleBinding)bind(bindingComponent, view, cn.com.jalmevan.R.layout.bf_fragment_apply_after_sale);
    }



}
