/*
 * Abstract binding for the takeout_sendorder_detailinfo_fragment layout. Besides final fields for
 * a list view and four text views, it carries one bindable variable, a TakeoutSendorderDetailBean
 * held in mData. A subclass implements setData, and getData reads back mData. The static inflate
 * and bind overloads resolve that layout id, falling back to DataBindingUtil's default component
 * when none is given.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;
import cn.com.jalmevan.takeout.main.bean.TakeoutSendorderDetailBean;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;

public abstract class TakeoutSendorderDetailinfoFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ListViewForScrollView listview;
    @NonNull
    public final TextView tvCreateTime;
    @NonNull
    public final TextView tvOrder;
    @NonNull
    public final TextView tvReminderslip;
    @NonNull
    public final TextView tvStatus;

    protected TakeoutSendorderDetailinfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListViewForScrollView listview
        , TextView tvCreateTime
        , TextView tvOrder
        , TextView tvReminderslip
        , TextView tvStatus
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listview = listview;
        this.tvCreateTime = tvCreateTime;
        this.tvOrder = tvOrder;
        this.tvReminderslip = tvReminderslip;
        this.tvStatus = tvStatus;
    }

    /**
     * The subclass is expected to store the bean in mData and schedule a rebind so the layout's
     * expressions can read it.
     */
    public abstract void setData(@Nullable TakeoutSendorderDetailBean data);

    @Nullable
    public TakeoutSendorderDetailBean getData() {
        return mData;
    }

    @Bindable
    protected TakeoutSendorderDetailBean mData;

    @NonNull
    public static TakeoutSendorderDetailinfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TakeoutSendorderDetailinfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id decides the generated binding class, so this resource and class must stay
        // paired.
        return ViewDataBinding.<TakeoutSendorderDetailinfoFragmentBinding>inflateInternal(inflater, R.layout.takeout_sendorder_detailinfo_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static TakeoutSendorderDetailinfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TakeoutSendorderDetailinfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false leaves the view detached, without any parent layout params
        // applied.
        return ViewDataBinding.<TakeoutSendorderDetailinfoFragmentBinding>inflateInternal(inflater, R.layout.takeout_sendorder_detailinfo_fragment, null, false, component);
    }
    public static TakeoutSendorderDetailinfoFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TakeoutSendorderDetailinfoFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated takeout_sendorder_detailinfo_fragment layout
        // for this cast to succeed.
        return (TakeoutSendorderDetailinfoFragmentBinding)bind(component, view, R.layout.takeout_sendorder_detailinfo_fragment);
    }
}
