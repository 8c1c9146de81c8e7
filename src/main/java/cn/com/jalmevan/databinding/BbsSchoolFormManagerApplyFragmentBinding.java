/*
 * Holds typed references to the views of the bbs_school_form_manager_apply_fragment layout: three
 * EditTexts, a school-name TextView and a GridViewForScrollView. It declares no data variables, so
 * it only gives direct access to those views. The constructor stores views that a subclass has
 * already located in the inflated tree. The static inflate and bind overloads without a component
 * fill in the default one from DataBindingUtil and pass on to the deprecated overloads, which call
 * the ViewDataBinding helpers with this layout id and cast the result.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BbsSchoolFormManagerApplyFragmentBinding extends ViewDataBinding {
    /**
     * Each view field is final and assigned exactly once in the constructor, so a binding keeps
     * the same views for its whole life.
     */
    @NonNull
    public final android.widget.EditText etIntro;
    @NonNull
    public final android.widget.EditText etName;
    @NonNull
    public final android.widget.EditText etTel;
    @NonNull
    public final cn.com.jalmevan.widget.forscrollview.GridViewForScrollView listviewPics;
    @NonNull
    public final android.widget.TextView tvSchoolName;
    ////////// Constructor /////////
    protected BbsSchoolFormManagerApplyFragmentBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        ,android.widget.EditText etIntro
        ,android.widget.EditText etName
        ,android.widget.EditText etTel
        ,cn.com.jalmevan.widget.forscrollview.GridViewForScrollView listviewPics
        ,android.widget.TextView tvSchoolName
    ) {
        // The superclass is set up first; the views are then stored in the order they are declared
        // as parameters.
        super(bindingComponent, root, localFieldCount);
        this.etIntro = etIntro;
        this.etName = etName;
        this.etTel = etTel;
        this.listviewPics = listviewPics;
        this.tvSchoolName = tvSchoolName;
    }

    //////////Inflate/////////
    @NonNull
    public static cn.com.jalmevan.databinding.BbsSchoolFormManagerApplyFragmentBinding inflate(@NonNull LayoutInflater inflater,@NonNull ViewGroup root,boolean attachToRoot) {
        // Callers that supply a parent use this form; the default component is filled in for them.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static cn.com.jalmevan.databinding.BbsSchoolFormManagerApplyFragmentBinding inflate(@NonNull LayoutInflater inflater,@NonNull ViewGroup root,boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the view is added to root; with false root only provides layout
        // parameters.
        return (cn.com.jalmevan.databinding.BbsSchoolFormManagerApplyFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.com.jalmevan.R.layout.bbs_school_form_manager_apply_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static cn.com.jalmevan.databinding.BbsSchoolFormManagerApplyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // For inflating with no parent view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static cn.com.jalmevan.databinding.BbsSchoolFormManagerApplyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Parent null and attach false, so no layout parameters come from a container.
        return (cn.com.jalmevan.databinding.BbsSchoolFormManagerApplyFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.com.jalmevan.R.layout.bbs_school_form_manager_apply_fragment, null, false, bindingComponent);
    }

    @NonNull
    public static cn.com.jalmevan.databinding.BbsSchoolFormManagerApplyFragmentBinding bind(@NonNull View view) {
        // Attaches a binding to a view that is already inflated.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static cn.com.jalmevan.databinding.BbsSchoolFormManagerApplyFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The given view is expected to come from this layout, since the cast to this binding type
        // depends on that layout id.
        return (cn.com.jalmevan.databinding.BbsSchoolFormManagerApplyFragmentBinding)bind(bindingComponent, view, cn.com.jalmevan.R.layout.bbs_school_form_manager_apply_fragment);
    }



}
