/*
 * Declares the typed view references for the VIP level detail screen, along with the static
 * factories that build or attach its binding. The inflate overloads resolve to inflateInternal
 * with R.layout.server_fragment_vip_level_detail, and the bind overloads fetch the binding for an
 * existing view of that layout. The protected constructor stores the fifteen views a subclass
 * passes in as public final fields, covering the top bar, the scroll area, the list views, the
 * banner and the pager.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;

public abstract class ServerFragmentVipLevelDetailBinding extends ViewDataBinding {

    protected ServerFragmentVipLevelDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout cstTopLayout
        , android.widget.ImageView ivTopLeft
        , android.widget.TextView ivVipHint
        , android.widget.LinearLayout layoutBg
        , android.widget.FrameLayout layoutCardBg
        , android.widget.LinearLayout layoutLevelIntro
        , android.widget.FrameLayout layoutSliderview
        , android.widget.FrameLayout rootLayout
        , androidx.recyclerview.widget.RecyclerView rv
        , androidx.recyclerview.widget.RecyclerView rvQa
        , androidx.core.widget.NestedScrollView scrollview
        , cn.com.jalmevan.buytab.JellyBannerView sliderview
        , android.widget.TextView tvRight
        , android.widget.TextView tvTopCenter
        , androidx.viewpager.widget.ViewPager viewpager
    ) {
        // The superclass is set up before the fields are assigned, and the local field count is
        // passed through unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        // The mapping from argument position to field is fixed here, so the subclass must cast
        // views in exactly this order.
        this.cstTopLayout = cstTopLayout;
        this.ivTopLeft = ivTopLeft;
        this.ivVipHint = ivVipHint;
        this.layoutBg = layoutBg;
        this.layoutCardBg = layoutCardBg;
        this.layoutLevelIntro = layoutLevelIntro;
        this.layoutSliderview = layoutSliderview;
        this.rootLayout = rootLayout;
        this.rv = rv;
        this.rvQa = rvQa;
        this.scrollview = scrollview;
        this.sliderview = sliderview;
        this.tvRight = tvRight;
        this.tvTopCenter = tvTopCenter;
        this.viewpager = viewpager;
    }

    /**
     * Each reference is final and set only by the constructor. rootLayout receives the root view
     * passed by the subclass.
     */
    public final android.widget.FrameLayout cstTopLayout;
    public final android.widget.ImageView ivTopLeft;
    public final android.widget.TextView ivVipHint;
    public final android.widget.LinearLayout layoutBg;
    public final android.widget.FrameLayout layoutCardBg;
    public final android.widget.LinearLayout layoutLevelIntro;
    public final android.widget.FrameLayout layoutSliderview;
    public final android.widget.FrameLayout rootLayout;
    public final androidx.recyclerview.widget.RecyclerView rv;
    public final androidx.recyclerview.widget.RecyclerView rvQa;
    public final androidx.core.widget.NestedScrollView scrollview;
    public final cn.com.jalmevan.buytab.JellyBannerView sliderview;
    public final android.widget.TextView tvRight;
    public final android.widget.TextView tvTopCenter;
    public final androidx.viewpager.widget.ViewPager viewpager;
    @NonNull
    public static ServerFragmentVipLevelDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ServerFragmentVipLevelDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the detail layout. If attachToRoot is true, the views join root. Otherwise root
        // only shapes layout parameters. The cast assumes this binding type.
        return ((ServerFragmentVipLevelDetailBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.server_fragment_vip_level_detail, root, attachToRoot, component));
    }
    @NonNull
    public static ServerFragmentVipLevelDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component to the detached form.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ServerFragmentVipLevelDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment.
        return ((ServerFragmentVipLevelDetailBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.server_fragment_vip_level_detail, null, false, component));
    }
    public static ServerFragmentVipLevelDetailBinding bind(@NonNull View view) {
        // Binds an existing view of this layout with the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ServerFragmentVipLevelDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the library match the view, and the result is then cast to this type.
        return (ServerFragmentVipLevelDetailBinding)bind(component, view, R.layout.server_fragment_vip_level_detail);
    }
}
