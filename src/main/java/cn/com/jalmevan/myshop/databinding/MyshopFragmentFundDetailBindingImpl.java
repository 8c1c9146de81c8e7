/*
 * Binds one View.OnClickListener onto five text views of a layout whose root is a LinearLayout,
 * adding to the view references held by MyshopFragmentFundDetailBinding. setOnClick, or
 * setVariable with BR.onClick, stores the listener, marks a dirty bit and requests a rebind.
 * executeBindings then reads and clears the bits under the object lock and gives the same listener
 * to each of the five views. Bit 0x1 tracks the listener and bit 0x2 forces a full rebind.
 */
package cn.com.jalmevan.myshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalmevan.myshop.BR;
import cn.com.jalmevan.myshop.R;

public class MyshopFragmentFundDetailBindingImpl extends MyshopFragmentFundDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids get fixed slots 6 to 8 of the bindings array; mapBindings fills slots 0
        // to 5 with the root and the views it finds through the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvToCash, 6);
        sViewsWithIds.put(R.id.tvToCashValue, 7);
        sViewsWithIds.put(R.id.view, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public MyshopFragmentFundDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 slots cover indices 0 through 8, the highest slot used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MyshopFragmentFundDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The binding tags are cleared once mapping has read them.
        this.mboundView0.setTag(null);
        this.tvRules.setTag(null);
        this.tvSettlemented.setTag(null);
        this.tvSettlementedValue.setTag(null);
        this.tvUnSettlement.setTag(null);
        this.tvUnSettlementValue.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value with 0x2, so the first executeBindings still assigns
        // mOnClick, which stays null until setOnClick runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only BR.onClick is accepted; any other id returns false and changes nothing.
        if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Bit 0 is OR-ed in, so a pending full rebind (0x2) is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return false;
        }
        return false;
    }


	@Override
	protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock means a setOnClick that arrives during this pass
            // sets its bit again and gets its own rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        android.view.View.OnClickListener onClickJava = mOnClick;

        // Example: after only setOnClick the flags are 0x1, and 0x1 & 0x3 = 0x1, so all five views
        // get the listener; with flags 0 nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {

            this.tvRules.setOnClickListener(onClickJava);
            this.tvSettlemented.setOnClickListener(onClickJava);
            this.tvSettlementedValue.setOnClickListener(onClickJava);
            this.tvUnSettlement.setOnClickListener(onClickJava);
            this.tvUnSettlementValue.setOnClickListener(onClickJava);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
