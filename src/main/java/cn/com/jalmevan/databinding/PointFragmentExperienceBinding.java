/*
 * Declares the typed view references for the experience screen layout, along with the static
 * factories that create or attach a binding for it. Each inflate overload resolves to
 * inflateInternal with R.layout.point_fragment_experience, and each bind overload looks up the
 * binding for an existing view of that layout. The no-component overloads pass DataBindingUtil's
 * default component. The protected constructor receives the sixteen views from a subclass and
 * stores them in public final fields, so callers reach the views through the fields and not
 * through findViewById.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;

public abstract class PointFragmentExperienceBinding extends ViewDataBinding {

    protected PointFragmentExperienceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , cn.com.jalmevan.widget.CircleImageView ivAvatar
        , android.widget.ImageView ivLevel
        , android.widget.ImageView ivLevelBig
        , android.widget.FrameLayout layoutLevel
        , android.widget.ProgressBar progressbarExperience
        , androidx.recyclerview.widget.RecyclerView rvTask
        , android.widget.TextView tvAmount
        , android.widget.TextView tvBeginTime
        , android.widget.TextView tvBuyTimes
        , android.widget.TextView tvHelp
        , android.widget.TextView tvJoinDays
        , android.widget.TextView tvNeedExperience
        , android.widget.TextView tvNextExperience
        , android.widget.TextView tvNowExperience
        , android.widget.TextView tvOtherPersonPercent
        , android.widget.TextView tvUserName
    ) {
        // The superclass must be initialized before any view field is assigned. The local field
        // count is forwarded unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is assigned once here and, being final, cannot be replaced afterwards. The
        // subclass's argument order decides which view ends up in which field.
        this.ivAvatar = ivAvatar;
        this.ivLevel = ivLevel;
        this.ivLevelBig = ivLevelBig;
        this.layoutLevel = layoutLevel;
        this.progressbarExperience = progressbarExperience;
        this.rvTask = rvTask;
        this.tvAmount = tvAmount;
        this.tvBeginTime = tvBeginTime;
        this.tvBuyTimes = tvBuyTimes;
        this.tvHelp = tvHelp;
        this.tvJoinDays = tvJoinDays;
        this.tvNeedExperience = tvNeedExperience;
        this.tvNextExperience = tvNextExperience;
        this.tvNowExperience = tvNowExperience;
        this.tvOtherPersonPercent = tvOtherPersonPercent;
        this.tvUserName = tvUserName;
    }

    /**
     * The view fields are set only through the constructor. A field is null only if the subclass
     * passed null for it.
     */
    public final cn.com.jalmevan.widget.CircleImageView ivAvatar;
    public final android.widget.ImageView ivLevel;
    public final android.widget.ImageView ivLevelBig;
    public final android.widget.FrameLayout layoutLevel;
    public final android.widget.ProgressBar progressbarExperience;
    public final androidx.recyclerview.widget.RecyclerView rvTask;
    public final android.widget.TextView tvAmount;
    public final android.widget.TextView tvBeginTime;
    public final android.widget.TextView tvBuyTimes;
    public final android.widget.TextView tvHelp;
    public final android.widget.TextView tvJoinDays;
    public final android.widget.TextView tvNeedExperience;
    public final android.widget.TextView tvNextExperience;
    public final android.widget.TextView tvNowExperience;
    public final android.widget.TextView tvOtherPersonPercent;
    public final android.widget.TextView tvUserName;
    @NonNull
    public static PointFragmentExperienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so callers without a custom component use this
        // form.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PointFragmentExperienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout and returns the binding created for it. If attachToRoot is true, the
        // new views are added to root. Otherwise root only supplies layout parameters. The cast
        // fails if the layout id resolves to a binding of another type.
        return ((PointFragmentExperienceBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.point_fragment_experience, root, attachToRoot, component));
    }
    @NonNull
    public static PointFragmentExperienceBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component. The result has no parent.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PointFragmentExperienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the inflated root is detached and has no layout
        // parameters from a container.
        return ((PointFragmentExperienceBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.point_fragment_experience, null, false, component));
    }
    public static PointFragmentExperienceBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from this layout, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PointFragmentExperienceBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so the library can check the view and create or return the matching
        // binding. The cast assumes that binding is of this type.
        return (PointFragmentExperienceBinding)bind(component, view, R.layout.point_fragment_experience);
    }
}
