/*
 * Turns the western food screen's inflated tree into the base binding's fields and keeps the
 * nested empty-goods binding in step with this one. Static tables tell mapBindings how to fill a
 * fifteen-slot array: slot 0 is the refresh layout root, slot 1 the goods layout holding the
 * include, slot 2 the included binding, and slots 3 to 14 the views found by id. The dirty flags
 * collect pending work from invalidateAll and empty-goods changes; executeBindings clears them and
 * then runs the nested binding, as this layout binds no expressions itself.
 */
package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.BR;

public class StarFragmentWestFoodsMainBindingImpl extends StarFragmentWestFoodsMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    // The include sits inside slot 1 and its binding is stored in slot 2.
    sIncludes.setIncludes(1, 
            new String[] {"star_empty_goods"},
            new int[] {2},
            new int[] {cn.com.jalmevan.R.layout.star_empty_goods});
    sViewsWithIds = new SparseIntArray();
    // These views are located by id rather than by binding tag, so the constructor leaves their
    // tags alone.
    sViewsWithIds.put(cn.com.jalmevan.R.id.mAppBarLayout, 3);
    sViewsWithIds.put(cn.com.jalmevan.R.id.fl_banner, 4);
    sViewsWithIds.put(cn.com.jalmevan.R.id.sliderview, 5);
    sViewsWithIds.put(cn.com.jalmevan.R.id.rgCategoryTab, 6);
    sViewsWithIds.put(cn.com.jalmevan.R.id.rbBfTab, 7);
    sViewsWithIds.put(cn.com.jalmevan.R.id.rbLcTab, 8);
    sViewsWithIds.put(cn.com.jalmevan.R.id.rbDnTab, 9);
    sViewsWithIds.put(cn.com.jalmevan.R.id.llBreakfastNotice, 10);
    sViewsWithIds.put(cn.com.jalmevan.R.id.tsNotice, 11);
    sViewsWithIds.put(cn.com.jalmevan.R.id.rvCategoryList, 12);
    sViewsWithIds.put(cn.com.jalmevan.R.id.ivCategoryMore, 13);
    sViewsWithIds.put(cn.com.jalmevan.R.id.goodsRv, 14);
  }

  public StarFragmentWestFoodsMainBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private StarFragmentWestFoodsMainBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One tracked local field, the nested empty-goods binding at local field id 0; each cast must
    // match the slot table above or construction fails with a ClassCastException.
    super(bindingComponent, root, 1
      , (android.widget.FrameLayout) bindings[4]
      , (cn.com.jalmevan.databinding.StarEmptyGoodsBinding) bindings[2]
      , (androidx.recyclerview.widget.RecyclerView) bindings[14]
      , (android.widget.ImageView) bindings[13]
      , (android.widget.LinearLayout) bindings[10]
      , (android.widget.LinearLayout) bindings[1]
      , (com.google.android.material.appbar.AppBarLayout) bindings[3]
      , (android.widget.RadioButton) bindings[7]
      , (android.widget.RadioButton) bindings[9]
      , (android.widget.RadioButton) bindings[8]
      , (cn.com.jalmevan.star.westfoods.WestFoodRefreshLayout) bindings[0]
      , (android.widget.RadioGroup) bindings[6]
      , (androidx.recyclerview.widget.RecyclerView) bindings[12]
      , (cn.com.jalmevan.widget.autoslideview.CstComomSliderView) bindings[5]
      , (android.widget.TextSwitcher) bindings[11]
      );
    setContainedBinding(this.goodsNo);
    // Slots 0 and 1 were located through binding tags, which are cleared once mapped.
    this.llGoodsLayout.setTag(null);
    this.refershlayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 means full refresh and replaces any earlier bits; the nested binding is
        // invalidated as well so both rebind together.
        mDirtyFlags = 0x2L;
    }
    goodsNo.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the nested binding counts too, even when this binding's own flags are 0.
    if (goodsNo.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    goodsNo.setLifecycleOwner(lifecycleOwner);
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
        return onChangeGoodsNo((cn.com.jalmevan.databinding.StarEmptyGoodsBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeGoodsNo(cn.com.jalmevan.databinding.StarEmptyGoodsBinding GoodsNo,
      int fieldId) {
    // Only a whole-object change marks bit 0x1; for example flags of 0x2 after invalidateAll
    // become 0x3, and returning true lets the base class request a rebind.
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
    executeBindingsOn(goodsNo);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): goodsNo
      flag 1 (0x2L): null
      flag mapping end*/
}
