/*
 * Abstract binding for the takeout_select_remark_fragment layout that exposes a remark text field,
 * a tag flow layout and a text view as final fields assigned once in the constructor. The inflate
 * overloads load that layout id through inflateInternal, and the bind overloads look up the
 * binding of a view that is already inflated. Overloads without a component pass DataBindingUtil's
 * default component.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;

import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class TakeoutSelectRemarkFragmentBinding extends ViewDataBinding {

    @NonNull
    public final EditText edittextRemark;
    /**
     * TagFlowLayout comes from the com.zhy flowlayout library; its tags are filled by the caller,
     * not by this binding.
     */
    @NonNull
    public final TagFlowLayout tflayoutRemark;
    @NonNull
    public final TextView tvTextChange;

    /**
     * Views are assigned positionally, so a subclass must pass them in exactly this order.
     */
    protected TakeoutSelectRemarkFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText edittextRemark
        , TagFlowLayout tflayoutRemark
        , TextView tvTextChange
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edittextRemark = edittextRemark;
        this.tflayoutRemark = tflayoutRemark;
        this.tvTextChange = tvTextChange;
    }

    @NonNull
    public static TakeoutSelectRemarkFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root; otherwise root only provides layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TakeoutSelectRemarkFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TakeoutSelectRemarkFragmentBinding>inflateInternal(inflater, R.layout.takeout_select_remark_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static TakeoutSelectRemarkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TakeoutSelectRemarkFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent the inflated view stays detached and receives no parent layout
        // params.
        return ViewDataBinding.<TakeoutSelectRemarkFragmentBinding>inflateInternal(inflater, R.layout.takeout_select_remark_fragment, null, false, component);
    }
    public static TakeoutSelectRemarkFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TakeoutSelectRemarkFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view whose root came from takeout_select_remark_fragment.
        return (TakeoutSelectRemarkFragmentBinding)bind(component, view, R.layout.takeout_select_remark_fragment);
    }
}
