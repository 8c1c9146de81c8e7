/*
 * Holds the map view found in the layout plus a single dirty bit. Creating it maps the root and
 * the map view, clears the root's layout tag, registers the binding on the root and schedules one
 * rebind. That rebind only clears the bit, since the layout binds no data.
 */
package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.com.jalmevan.R;
import com.amap.api.maps.MapView;

/**
 * Binding for the fragment_shop_delivery_map_adraw layout: maps its views (it has no variables).
 */
public class FragmentShopDeliveryMapAdrawBindingImpl extends FragmentShopDeliveryMapAdrawBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mapview, 1);
    }

    public FragmentShopDeliveryMapAdrawBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 2 slots: the root at index 0 and the map view at index 1, as set in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragmentShopDeliveryMapAdrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 0 and the map view from slot 1. The statement after this
        // clears the plain tag the root carried from the layout, once mapping has read it.
        super(bindingComponent, root, 0
            , (MapView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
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
        return false;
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

    /**
     * Declared last, but Java runs field initialisers right after super returns, so it is all ones
     * before invalidateAll sets it to 0x1. hasPendingBindings then reports true until
     * executeBindings zeroes it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
