/*
 * Holds typed references to the views of the bbs_school_student_auth_apply_fragment layout: a
 * student-number EditText, a hint TextView and a GridViewForScrollView. It declares no data
 * variables, so it only gives direct access to those views. A subclass locates the views and hands
 * them to the constructor, which stores them. The static inflate and bind overloads without a
 * component take the default from DataBindingUtil and pass on to deprecated overloads that call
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

public abstract class BbsSchoolStudentAuthApplyFragmentBinding extends ViewDataBinding {
    /**
     * The view fields are final and set once in the constructor, so the references never change
     * after construction.
     */
    @NonNull
    public final android.widget.EditText etStudentNum;
    @NonNull
    public final android.widget.TextView hint;
    @NonNull
    public final cn.com.jalmevan.widget.forscrollview.GridViewForScrollView listviewPics;
    ////////// Constructor /////////
    protected BbsSchoolStudentAuthApplyFragmentBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        ,android.widget.EditText etStudentNum
        ,android.widget.TextView hint
        ,cn.com.jalmevan.widget.forscrollview.GridViewForScrollView listviewPics
    ) {
        // localFieldCount goes to ViewDataBinding before any view is stored.
        super(bindingComponent, root, localFieldCount);
        this.etStudentNum = etStudentNum;
        this.hint = hint;
        this.listviewPics = listviewPics;
    }

    //////////Inflate/////////
    @NonNull
    public static cn.com.jalmevan.databinding.BbsSchoolStudentAuthApplyFragmentBinding inflate(@NonNull LayoutInflater inflater,@NonNull ViewGroup root,boolean attachToRoot) {
        // Fills in the default component for callers that have a parent view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static cn.com.jalmevan.databinding.BbsSchoolStudentAuthApplyFragmentBinding inflate(@NonNull LayoutInflater inflater,@NonNull ViewGroup root,boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the new view is added to root or only takes layout
        // parameters from it.
        return (cn.com.jalmevan.databinding.BbsSchoolStudentAuthApplyFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.com.jalmevan.R.layout.bbs_school_student_auth_apply_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static cn.com.jalmevan.databinding.BbsSchoolStudentAuthApplyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // For inflating without any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static cn.com.jalmevan.databinding.BbsSchoolStudentAuthApplyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Null parent and false: the view comes back detached and without container layout
        // parameters.
        return (cn.com.jalmevan.databinding.BbsSchoolStudentAuthApplyFragmentBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, cn.com.jalmevan.R.layout.bbs_school_student_auth_apply_fragment, null, false, bindingComponent);
    }

    @NonNull
    public static cn.com.jalmevan.databinding.BbsSchoolStudentAuthApplyFragmentBinding bind(@NonNull View view) {
        // Attaches a binding to a view already inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static cn.com.jalmevan.databinding.BbsSchoolStudentAuthApplyFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast depends on the view belonging to this layout, as the layout id passed here
        // selects the binding.
        return (cn.com.jalmevan.databinding.BbsSchoolStudentAuthApplyFragmentBinding)bind(bindingComponent, view, cn.com.jalmevan.R.layout.bbs_school_student_auth_apply_fragment);
    }



}
