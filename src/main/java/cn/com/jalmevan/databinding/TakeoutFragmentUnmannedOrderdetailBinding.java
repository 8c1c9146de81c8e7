/*
 * Abstract binding for the unmanned order-detail layout, holding final references to its 21 views.
 * These are a swipe-refresh container, a nested scroll view, a list view, two layout rows, a
 * divider and a set of text views. Instances come from the inflate overloads, which inflate
 * R.layout.takeout_fragment_unmanned_orderdetail, or from bind on an already inflated view. The
 * protected constructor is the single place the fields are assigned.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;
import cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout;

public abstract class TakeoutFragmentUnmannedOrderdetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView imgPhone;
    @NonNull
    public final LinearLayout layoutPayTime;
    @NonNull
    public final LinearLayout layoutUnbindTime;
    /**
     * Declared as a plain View, so only View methods such as visibility are available without a
     * cast.
     */
    @NonNull
    public final View leftDivider;
    /**
     * ListViewForScrollView and CstSwipeRefreshLayout come from the app's own widget package
     * rather than the platform.
     */
    @NonNull
    public final ListViewForScrollView listview;
    @NonNull
    public final CstSwipeRefreshLayout pullResylerviewSrf;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextView tvAfterSale;
    @NonNull
    public final TextView tvAllAmount;
    @NonNull
    public final TextView tvBindTime;
    @NonNull
    public final TextView tvBoxCode;
    @NonNull
    public final TextView tvCommentOrder;
    @NonNull
    public final TextView tvComplain;
    @NonNull
    public final TextView tvCopyOrder;
    @NonNull
    public final TextView tvCreateTime;
    @NonNull
    public final TextView tvOrderId;
    @NonNull
    public final TextView tvPayTime;
    @NonNull
    public final TextView tvShopName;
    @NonNull
    public final TextView tvStatusHintDesc;
    @NonNull
    public final TextView tvToPayTop;
    @NonNull
    public final TextView tvUnbindTime;
    /**
     * Parameters are positional. Many share the TextView type, so swapping two of them in a
     * subclass call would still compile and attach each field to the other view.
     */
    protected TakeoutFragmentUnmannedOrderdetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView imgPhone
        , LinearLayout layoutPayTime
        , LinearLayout layoutUnbindTime
        , View leftDivider
        , ListViewForScrollView listview
        , CstSwipeRefreshLayout pullResylerviewSrf
        , NestedScrollView scrollView
        , TextView tvAfterSale
        , TextView tvAllAmount
        , TextView tvBindTime
        , TextView tvBoxCode
        , TextView tvCommentOrder
        , TextView tvComplain
        , TextView tvCopyOrder
        , TextView tvCreateTime
        , TextView tvOrderId
        , TextView tvPayTime
        , TextView tvShopName
        , TextView tvStatusHintDesc
        , TextView tvToPayTop
        , TextView tvUnbindTime
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.imgPhone = imgPhone;
        this.layoutPayTime = layoutPayTime;
        this.layoutUnbindTime = layoutUnbindTime;
        this.leftDivider = leftDivider;
        this.listview = listview;
        this.pullResylerviewSrf = pullResylerviewSrf;
        this.scrollView = scrollView;
        this.tvAfterSale = tvAfterSale;
        this.tvAllAmount = tvAllAmount;
        this.tvBindTime = tvBindTime;
        this.tvBoxCode = tvBoxCode;
        this.tvCommentOrder = tvCommentOrder;
        this.tvComplain = tvComplain;
        this.tvCopyOrder = tvCopyOrder;
        this.tvCreateTime = tvCreateTime;
        this.tvOrderId = tvOrderId;
        this.tvPayTime = tvPayTime;
        this.tvShopName = tvShopName;
        this.tvStatusHintDesc = tvStatusHintDesc;
        this.tvToPayTop = tvToPayTop;
        this.tvUnbindTime = tvUnbindTime;
    }

    /**
     * Uses DataBindingUtil's default component, so callers need not supply one.
     */
    @NonNull
    public static TakeoutFragmentUnmannedOrderdetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated overload taking an explicit component typed as Object. It passes parent and
     * attach choice straight to inflateInternal.
     */
    @NonNull
    @Deprecated
    public static TakeoutFragmentUnmannedOrderdetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TakeoutFragmentUnmannedOrderdetailBinding>inflateInternal(inflater, R.layout.takeout_fragment_unmanned_orderdetail, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and attachToRoot false, so the root gets no parent layout params.
     */
    @NonNull
    public static TakeoutFragmentUnmannedOrderdetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TakeoutFragmentUnmannedOrderdetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TakeoutFragmentUnmannedOrderdetailBinding>inflateInternal(inflater, R.layout.takeout_fragment_unmanned_orderdetail, null, false, component);
    }
    /**
     * Wraps an existing view using the default component.
     */
    public static TakeoutFragmentUnmannedOrderdetailBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated. The cast assumes the view was inflated from this layout.
     */
    @Deprecated
    public static TakeoutFragmentUnmannedOrderdetailBinding bind(@NonNull View view, @Nullable Object component) {
        return (TakeoutFragmentUnmannedOrderdetailBinding)bind(component, view, R.layout.takeout_fragment_unmanned_orderdetail);
    }
}
