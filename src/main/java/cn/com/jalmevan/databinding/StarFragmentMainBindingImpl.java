/*
 * Maps the main fragment's inflated tree into the base binding's fields and keeps the included
 * title bar's binding in step with this one. Static tables tell mapBindings where each view lands
 * in a three-slot array; the constructor then registers the included binding and marks everything
 * dirty. The dirty flags record pending work: invalidateAll and title-bar changes set bits, and
 * executeBindings clears them and then runs the title bar's bindings, since this layout binds no
 * expressions of its own.
 */
package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.BR;

public class StarFragmentMainBindingImpl extends StarFragmentMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // Slot 0, the LinearLayout root, contains one include whose binding is placed in slot 1.
    sIncludes.setIncludes(0, 
            new String[] {"star_title_main"},
            new int[] {1},
            new int[] {cn.com.jalmevan.R.layout.star_title_main});
    sViewsWithIds = new SparseIntArray();
    // The frame is found by its id and lands in slot 2, so its tag is left untouched.
    sViewsWithIds.put(cn.com.jalmevan.R.id.fragmentContainer, 2);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public StarFragmentMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private StarFragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is tracked, the title bar binding, watched as local field id 0.
    super(bindingComponent, root, 1
      , (android.widget.FrameLayout) bindings[2]
      , (cn.com.jalmevan.databinding.StarTitleMainBinding) bindings[1]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Registers the title bar so its change notifications reach onFieldChange here.
    setContainedBinding(this.topBar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the full-refresh flag and replaces earlier bits; if the title bar then
        // reports BR._all the flags become 0x3, and executeBindings resets them to 0.
        mDirtyFlags = 0x2L;
    }
    topBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (topBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    topBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeTopBar((cn.com.jalmevan.databinding.StarTitleMainBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTopBar(cn.com.jalmevan.databinding.StarTitleMainBinding TopBar, int fieldId) {
    // Only a whole-object change marks bit 0x1; returning true makes the base class request a
    // rebind, while any other field id is ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(topBar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): topBar
      flag 1 (0x2L): null
      flag mapping end*/
}
