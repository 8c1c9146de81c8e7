/*
 * Declares twelve views of layout takeout_zhunshida_detail_fragment as public final fields: two
 * plain Views, two RecyclerViews and eight TextViews. Callers get a binding through the static
 * inflate or bind methods, which delegate to DataBindingUtil. DataBindingUtil creates the
 * implementation registered for the layout id. That implementation finds the views and passes them
 * to the protected constructor in the order declared there.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import cn.com.jalmevan.R;

/**
 * Base binding for the takeout_zhunshida_detail_fragment layout: its views as fields, which the Impl class fills.
 */
public abstract class TakeoutZhunshidaDetailFragmentBinding extends ViewDataBinding {

    /**
     * Typed as View, so any view type in the layout under this id is accepted.
     */
    @NonNull
    public final View layoutdetail1;

    @NonNull
    public final View layoutdetail2;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final RecyclerView rvRule;

    @NonNull
    public final TextView tvBottom;

    @NonNull
    public final TextView tvCall;

    @NonNull
    public final TextView tvDetail;

    @NonNull
    public final TextView tvOrderStauts;

    @NonNull
    public final TextView tvShopname;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvZhunDesc;

    /**
     * The parameter order must match the argument order in the implementation's call. The eight
     * TextView parameters share one type, so a swap would still compile but give fields the wrong
     * views.
     */
    protected TakeoutZhunshidaDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View layoutdetail1
        , View layoutdetail2
        , RecyclerView rvContent
        , RecyclerView rvRule
        , TextView tvBottom
        , TextView tvCall
        , TextView tvDetail
        , TextView tvOrderStauts
        , TextView tvShopname
        , TextView tvStatus
        , TextView tvTitle
        , TextView tvZhunDesc
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutdetail1 = layoutdetail1;
        this.layoutdetail2 = layoutdetail2;
        this.rvContent = rvContent;
        this.rvRule = rvRule;
        this.tvBottom = tvBottom;
        this.tvCall = tvCall;
        this.tvDetail = tvDetail;
        this.tvOrderStauts = tvOrderStauts;
        this.tvShopname = tvShopname;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
        this.tvZhunDesc = tvZhunDesc;
    }

    @NonNull
    public static TakeoutZhunshidaDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated layout is added to root. With false, root only
        // supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.takeout_zhunshida_detail_fragment, root, attachToRoot);
    }

    @NonNull
    public static TakeoutZhunshidaDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return DataBindingUtil.inflate(inflater, R.layout.takeout_zhunshida_detail_fragment, null, false);
    }

    public static TakeoutZhunshidaDetailFragmentBinding bind(@NonNull View view) {
        // Returns the binding for a view already inflated from this layout.
        return DataBindingUtil.bind(view);
    }
}
