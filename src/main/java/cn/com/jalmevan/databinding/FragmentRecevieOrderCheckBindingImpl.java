/*
 * Concrete binding for the order check input screen, whose views are an edit text, three image
 * views, a CarKeyboardView, a linear layout and two text views. The constructor maps these views
 * by id, hands them to the base in slot order and keeps the linear root layout. The only state is
 * the dirty flag, which starts with every bit set, becomes 0x1 through invalidateAll and returns
 * to zero after a rebind.
 */
package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;

/**
 * Implementation of the hand-over check binding. The layout declares no variables, so rebinding
 * only clears the dirty flag.
 */
public class FragmentRecevieOrderCheckBindingImpl extends FragmentRecevieOrderCheckBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; slots 1 to 7 must match the casts in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ed_code_phone, 1);
        sViewsWithIds.put(R.id.iv_clear, 2);
        sViewsWithIds.put(R.id.ky_keyboard, 3);
        sViewsWithIds.put(R.id.ky_keyboard_parent, 4);
        sViewsWithIds.put(R.id.tv_board_close, 5);
        sViewsWithIds.put(R.id.tv_scan, 6);
        sViewsWithIds.put(R.id.tv_search, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentRecevieOrderCheckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentRecevieOrderCheckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers, with slot 5 cast to ImageView and slot 3 to
        // CarKeyboardView, so the layout must declare those view classes for the ids mapped there.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (cn.com.jalmevan.server.keyboard.CarKeyboardView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then stores this binding under the library's own
        // key, so a later bind of the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as accepted, with nothing stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
