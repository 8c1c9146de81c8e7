/*
 * Fills the shopping cart binding's view fields from the inflated tree and manages a single dirty
 * flag, since this binding tracks no variables, expressions or included bindings. mapBindings
 * places the ScrollView root and the three views with ids into a four-slot array, and the
 * constructor casts them into the base fields and clears the root's tag after mapping.
 */
package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class StarFragmentShopcartBindingImpl extends StarFragmentShopcartBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers: 0 root, 1 check box, 2 edit label, 3 category container.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(cn.com.jalmevan.R.id.cbAll, 1);
    sViewsWithIds.put(cn.com.jalmevan.R.id.tvEdit, 2);
    sViewsWithIds.put(cn.com.jalmevan.R.id.llShopCartCategoryContainer, 3);
  }
  // views
  @NonNull
  private final android.widget.ScrollView mboundView0;

  public StarFragmentShopcartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private StarFragmentShopcartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable local fields, so onFieldChange has nothing to route and always returns
    // false.
    super(bindingComponent, root, 0
      , (android.widget.CheckBox) bindings[1]
      , (android.widget.LinearLayout) bindings[3]
      , (android.widget.TextView) bindings[2]
      );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit in use; it stays set until the next executeBindings.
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
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only clears the flag; with no bound expressions nothing is written to the views.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
      flag mapping end*/
}
