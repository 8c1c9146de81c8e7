/*
 * Declares the binding for the job search history row: it keeps a SearchHistoryBean as data and an
 * OnItemClickListener as presenter, and offers static factories that inflate or attach the
 * ayc_item_job_search_history layout. The getters only return the stored fields; storing a new
 * value and scheduling a rebind is left to the subclass through the abstract setters. Each factory
 * overload without a component fetches the default from DataBindingUtil and hands off to its
 * deprecated twin, which does the actual ViewDataBinding call and casts the result.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class AycItemJobSearchHistoryBinding extends ViewDataBinding {

    @Bindable
    protected cn.com.jalmevan.ayc.newVersion.model.student.jobList.search.SearchHistoryBean mData;

    public cn.com.jalmevan.ayc.newVersion.model.student.jobList.search.SearchHistoryBean getData() {
        return mData;
    }


    public cn.com.jalmevan.ayc.newVersion.student.jobList.search.AycJobSearchFragment.OnItemClickListener getPresenter() {
        return mPresenter;
    }

    /**
     * Abstract, so the subclass decides how the value is stored and when the views are refreshed.
     */
    public abstract void setData(@Nullable cn.com.jalmevan.ayc.newVersion.model.student.jobList.search.SearchHistoryBean Data);

    public abstract void setPresenter(@Nullable cn.com.jalmevan.ayc.newVersion.student.jobList.search.AycJobSearchFragment.OnItemClickListener Presenter);
    @Nullable
    @Bindable
    protected cn.com.jalmevan.ayc.newVersion.student.jobList.search.AycJobSearchFragment.OnItemClickListener mPresenter;


    ////////// Constructor /////////
    protected AycItemJobSearchHistoryBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    ) {
        // localFieldCount is passed straight to ViewDataBinding and sets how many observable
        // fields it tracks for this binding.
        super(bindingComponent, root, localFieldCount);
    }

    //////////Inflate/////////
    @NonNull
    public static cn.com.jalmevan.databinding.AycItemJobSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,@NonNull ViewGroup root,boolean attachToRoot) {
        // Supplies the default component so ordinary callers never pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static cn.com.jalmevan.databinding.AycItemJobSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,@NonNull ViewGroup root,boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because the layout id names this binding's layout; with attachToRoot true
        // the new view is added to root, with false root only supplies layout parameters.
        return (cn.com.jalmevan.databinding.AycItemJobSearchHistoryBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.com.jalmevan.R.layout.ayc_item_job_search_history, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static cn.com.jalmevan.databinding.AycItemJobSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the parent-taking form, but with no parent at all.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static cn.com.jalmevan.databinding.AycItemJobSearchHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent and false mean the inflated view has no parent layout parameters until it
        // is added somewhere.
        return (cn.com.jalmevan.databinding.AycItemJobSearchHistoryBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.com.jalmevan.R.layout.ayc_item_job_search_history, null, false, bindingComponent);
    }

    @NonNull
    public static cn.com.jalmevan.databinding.AycItemJobSearchHistoryBinding bind(@NonNull View view) {
        // Wraps a view that already exists instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static cn.com.jalmevan.databinding.AycItemJobSearchHistoryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from ayc_item_job_search_history, since that layout id is what
        // selects the binding cast here.
        return (cn.com.jalmevan.databinding.AycItemJobSearchHistoryBinding)bind(bindingComponent, view, cn.com.jalmevan.R.layout.ayc_item_job_search_history);
    }



}
