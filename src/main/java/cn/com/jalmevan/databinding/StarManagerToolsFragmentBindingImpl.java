/*
 * Fills the tools binding's view fields by walking the inflated tree once. mapBindings collects
 * the root and each id listed in sViewsWithIds into a 31-slot array, and the private constructor
 * casts each slot to its field's type. The layout has no variables or expressions, so the
 * rebinding cycle carries a single dirty flag: invalidateAll sets it and executeBindings clears
 * it, and no views are updated.
 */
package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;

public class StarManagerToolsFragmentBindingImpl extends StarManagerToolsFragmentBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is the root and slots 1 to
        // 30 are these ids, so R.id.btnSearchOrderById lands in bindings[10] and becomes the first
        // view argument in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvBusinessDataNoPermission, 1);
        sViewsWithIds.put(R.id.rvBusinessData, 2);
        sViewsWithIds.put(R.id.tvAfterSaleNoPermission, 3);
        sViewsWithIds.put(R.id.layout_after_sale, 4);
        sViewsWithIds.put(R.id.tvAfterSaleOrderCount, 5);
        sViewsWithIds.put(R.id.tvAfterSaleOrderAction, 6);
        sViewsWithIds.put(R.id.tvOrderSearchNoPermission, 7);
        sViewsWithIds.put(R.id.layout_order_search, 8);
        sViewsWithIds.put(R.id.etOrderSearch, 9);
        sViewsWithIds.put(R.id.btnSearchOrderById, 10);
        sViewsWithIds.put(R.id.btnSearchOrderByTel, 11);
        sViewsWithIds.put(R.id.rvOrder, 12);
        sViewsWithIds.put(R.id.rgStatistics, 13);
        sViewsWithIds.put(R.id.rbPersonCheck, 14);
        sViewsWithIds.put(R.id.rbFloorCheck, 15);
        sViewsWithIds.put(R.id.tvStatisticsNoPermission, 16);
        sViewsWithIds.put(R.id.layoutStatistics, 17);
        sViewsWithIds.put(R.id.layoutPersonOption, 18);
        sViewsWithIds.put(R.id.rgPerson, 19);
        sViewsWithIds.put(R.id.rbShoucan, 20);
        sViewsWithIds.put(R.id.rbPeisong, 21);
        sViewsWithIds.put(R.id.rvDeliveryStatistics, 22);
        sViewsWithIds.put(R.id.tvDeliveryNodata, 23);
        sViewsWithIds.put(R.id.layoutFloorOption, 24);
        sViewsWithIds.put(R.id.rgFloorOption, 25);
        sViewsWithIds.put(R.id.rbFloorDown, 26);
        sViewsWithIds.put(R.id.rbFloorUp, 27);
        sViewsWithIds.put(R.id.rvOrderStatistics, 28);
        sViewsWithIds.put(R.id.tvOrderNodata, 29);
        sViewsWithIds.put(R.id.viewWatermark, 30);
    }
    /**
     * Root NestedScrollView, read from slot 0 and kept only here because the superclass has no
     * field for it.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public StarManagerToolsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is one root slot plus the 30 id slots; adding a view to the map requires raising this
        // count to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private StarManagerToolsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields, which is why onFieldChange never has a field to
        // handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (cn.com.jalmevan.widget.clearableedit.ClearableEditText) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[26]
            , (android.widget.RadioButton) bindings[27]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioGroup) bindings[25]
            , (android.widget.RadioGroup) bindings[19]
            , (android.widget.RadioGroup) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[29]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (cn.com.jalmevan.server.widget.WatermarkView) bindings[30]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears any tag left on the root view by the mapping step.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later lookup from that view returns this
        // instance.
        setRootTag(root);
        // Marks the binding dirty and requests a first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this class defines.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Starts out true because mDirtyFlags begins with every bit set, and turns false once
            // executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; the result is true for any variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered in this class, so there is no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, because no view depends on a variable.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
