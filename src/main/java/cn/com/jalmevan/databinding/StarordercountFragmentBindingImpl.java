/*
 * Shows the string values of an OrderCountBean in a layout's TextViews. setData stores the bean,
 * sets a dirty bit and calls requestRebind. executeBindings then reads six getters and writes nine
 * TextViews, adding a suffix to some values. The dirty-flag long is the state shared by the
 * setters and the binding pass, and every access to it is synchronized on this: bit 0x1 means the
 * bean changed and bit 0x2 means a full invalidation. tvDate, tvPrevious and tvNext are located
 * and handed to the base class but never written here.
 */
package cn.com.jalmevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalmevan.BR;
import cn.com.jalmevan.R;

public class StarordercountFragmentBindingImpl extends StarordercountFragmentBinding   {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression get fixed slots 10 to 12 in the bindings
     * array; views with expressions take slots 1 to 9, and slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvDate, 10);
        sViewsWithIds.put(R.id.tvPrevious, 11);
        sViewsWithIds.put(R.id.tvNext, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The seven TextViews stay private because only executeBindings writes them.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    /**
     * mapBindings walks the view tree once and fills a 13-slot array, which the private
     * constructor then unpacks by index.
     */
    public StarordercountFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private StarordercountFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local observable fields and the five views the base class exposes, in the base
        // constructor's parameter order, so each index here must match the matching parameter.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag mapBindings used to find each view that has an expression.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvCount.setTag(null);
        this.tvPrice.setTag(null);
        // setRootTag stores this binding on the root view.
        setRootTag(root);
        // Forces a first full pass even if setData is never called; with no bean, the suffixed
        // views show the text null followed by the suffix.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value, so only the invalidation bit is pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True for any set bit, including the all-ones starting value before the constructor
            // ends.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is accepted, and any other id returns false; a value that is not an
        // OrderCountBean makes the cast throw ClassCastException.
        if (BR.data == variableId) {
            setData((cn.com.jalmevan.server.bean.OrderCountBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable cn.com.jalmevan.server.bean.OrderCountBean Data) {
        this.mData = Data;
        synchronized(this) {
            // OR keeps a pending invalidation bit, so flags can become 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the data property before the rebind is scheduled.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a copy and clearing under the lock means a setData that arrives during the pass
        // sets a new bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataConveyNum = null;
        java.lang.String dataOrderTotalPrice = null;
        java.lang.String dataServiceNum = null;
        java.lang.String dataIncome = null;
        java.lang.String dataTakingNum = null;
        cn.com.jalmevan.server.bean.OrderCountBean data = mData;
        java.lang.String dataDeliveringNum = null;
        java.lang.String dataOrderTotalPricePlusJavaLangString = null;
        java.lang.String dataConveyNumPlusJavaLangString = null;
        java.lang.String dataServiceNumPlusJavaLangString = null;
        java.lang.String dataIncomePlusJavaLangString = null;
        java.lang.String dataTakingNumPlusJavaLangString = null;
        java.lang.String dataDeliveringNumPlusJavaLangString = null;

        // Mask 0x3 means a bean change or a full invalidation both recompute every string.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves all six values null, and string concatenation turns them into
                // null followed by the suffix.
                if (data != null) {
                    // read data.ConveyNum
                    dataConveyNum = data.getConveyNum();
                    // read data.ServiceNum
                    dataServiceNum = data.getServiceNum();
                    // read data.Income
                    dataIncome = data.getIncome();
                    // read data.TakingNum
                    dataTakingNum = data.getTakingNum();
                    // read data.DeliveringNum
                    dataDeliveringNum = data.getDeliveringNum();
                    // read data.OrderTotalPrice
                    dataOrderTotalPrice = data.getOrderTotalPrice();
                }


                // read (data.ConveyNum) + ("单")
                dataConveyNumPlusJavaLangString = dataConveyNum + ("单");
                // read (data.ServiceNum) + ("单")
                dataServiceNumPlusJavaLangString = dataServiceNum + ("单");
                // read (data.Income) + ("元")
                dataIncomePlusJavaLangString = dataIncome + ("元");
                // read (data.TakingNum) + ("单")
                dataTakingNumPlusJavaLangString = dataTakingNum + ("单");
                // read (data.DeliveringNum) + ("单")
                dataDeliveringNumPlusJavaLangString = dataDeliveringNum + ("单");
                // read (data.OrderTotalPrice) + ("元")
                dataOrderTotalPricePlusJavaLangString = dataOrderTotalPrice + ("元");
        }
        // The same value can go to two views in different forms: an Income of 12.5 shows as 12.5
        // in mboundView3 and as 12.5元 in mboundView9, and OrderTotalPrice goes raw to tvPrice and
        // suffixed to mboundView8.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataIncome);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataTakingNumPlusJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, dataDeliveringNumPlusJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataServiceNumPlusJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, dataConveyNumPlusJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, dataOrderTotalPricePlusJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, dataIncomePlusJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, dataServiceNumPlusJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, dataOrderTotalPrice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
