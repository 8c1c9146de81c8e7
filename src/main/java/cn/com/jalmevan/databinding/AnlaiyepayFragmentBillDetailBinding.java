/*
 * Abstract binding for the bill-detail fragment layout, holding final references to three image
 * views, two linear layouts, a RecyclerView and five text views. Static factories inflate
 * R.layout.anlaiyepay_fragment_bill_detail, optionally under a parent, or bind a view already
 * inflated from it. Each overload without a component argument uses
 * DataBindingUtil.getDefaultComponent() and forwards to the deprecated variant.
 * AnlaiyepayFragmentBillDetailBindingImpl supplies the views from its slot array.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;

public abstract class AnlaiyepayFragmentBillDetailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivFullOrderCode;
    @NonNull
    public final ImageView ivFullOrderCodeBar;
    @NonNull
    public final ImageView ivOderCodeBar;
    @NonNull
    public final LinearLayout layoutFullOrderCode;
    @NonNull
    public final LinearLayout layoutQrCodeBar;
    /**
     * Only the reference is held; this binding sets neither an adapter nor a layout manager on the
     * list.
     */
    @NonNull
    public final RecyclerView rvRecord;
    @NonNull
    public final TextView tvAmount;
    @NonNull
    public final TextView tvFullOrderCodeTxt;
    @NonNull
    public final TextView tvOrderCodeBar;
    @NonNull
    public final TextView tvPayeeName;
    @NonNull
    public final TextView tvStatus;
    /**
     * Each parameter is stored as given into the public final field of the same name. The
     * implementation passes them in this order from different slots, for example ivFullOrderCode
     * from slot 11.
     */
    protected AnlaiyepayFragmentBillDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivFullOrderCode
        , ImageView ivFullOrderCodeBar
        , ImageView ivOderCodeBar
        , LinearLayout layoutFullOrderCode
        , LinearLayout layoutQrCodeBar
        , RecyclerView rvRecord
        , TextView tvAmount
        , TextView tvFullOrderCodeTxt
        , TextView tvOrderCodeBar
        , TextView tvPayeeName
        , TextView tvStatus
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivFullOrderCode = ivFullOrderCode;
        this.ivFullOrderCodeBar = ivFullOrderCodeBar;
        this.ivOderCodeBar = ivOderCodeBar;
        this.layoutFullOrderCode = layoutFullOrderCode;
        this.layoutQrCodeBar = layoutQrCodeBar;
        this.rvRecord = rvRecord;
        this.tvAmount = tvAmount;
        this.tvFullOrderCodeTxt = tvFullOrderCodeTxt;
        this.tvOrderCodeBar = tvOrderCodeBar;
        this.tvPayeeName = tvPayeeName;
        this.tvStatus = tvStatus;
    }
    /**
     * Inflates the layout under root; attachToRoot decides whether the tree is added to root or
     * root only lends layout parameters.
     */
    public static AnlaiyepayFragmentBillDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AnlaiyepayFragmentBillDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AnlaiyepayFragmentBillDetailBinding>inflateInternal(inflater, R.layout.anlaiyepay_fragment_bill_detail, root, attachToRoot, component);
    }
    /**
     * Inflates with a null parent and no attach, leaving the caller to place the root view.
     */
    public static AnlaiyepayFragmentBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AnlaiyepayFragmentBillDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AnlaiyepayFragmentBillDetailBinding>inflateInternal(inflater, R.layout.anlaiyepay_fragment_bill_detail, null, false, component);
    }
    /**
     * Wraps an already inflated view of this layout; the default component is looked up on each
     * call.
     */
    public static AnlaiyepayFragmentBillDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AnlaiyepayFragmentBillDetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (AnlaiyepayFragmentBillDetailBinding)bind(component, view, R.layout.anlaiyepay_fragment_bill_detail);
    }
}
