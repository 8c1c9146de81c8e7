/*
 * Builds the order-check detail binding from an inflated tree in which one container, slot 1,
 * holds three included layouts. The static tables tell mapBindings where each include and each
 * id-only view goes. The constructor then links the three nested bindings to this one. Dirty bits
 * 0x1, 0x2 and 0x4 mark a change reported by the top, goods and detail includes, and 0x8 means
 * invalidate all. executeBindings has no expressions of its own; it only runs the pending bindings
 * of the three includes.
 */
package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.BR;
import cn.com.jalmevan.R;

public class FragmentRecevieOrderCheckDetailBindingImpl extends FragmentRecevieOrderCheckDetailBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Seven slots: 0 is the root, 1 is the container of the includes, 2 to 4 are the included
    // bindings, and 5 and 6 are the status and confirm text views.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // Index 1 places the includes inside the view in slot 1. The three arrays pair each include
    // name with its slot and layout, so their orders must line up position by position.
    sIncludes.setIncludes(1, 
            new String[] {"takeout_common_check_order", "takeout_common_check_order_detail", "takeout_common_check_order_goods"},
            new int[] {2, 3, 4},
            new int[] {cn.com.jalmevan.R.layout.takeout_common_check_order, cn.com.jalmevan.R.layout.takeout_common_check_order_detail, cn.com.jalmevan.R.layout.takeout_common_check_order_goods});
    sViewsWithIds = new SparseIntArray();
    // Views without expressions, found by id rather than by tag.
    sViewsWithIds.put(R.id.tv_status, 5);
    sViewsWithIds.put(R.id.tv_goods_confirm, 6);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;

  public FragmentRecevieOrderCheckDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 7 matches the slot count declared in sIncludes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentRecevieOrderCheckDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three local fields, one per include, matching cases 0 to 2 in onFieldChange.
    super(bindingComponent, root, 3
        , (cn.com.jalmevan.databinding.TakeoutCommonCheckOrderDetailBinding) bindings[3]
        , (cn.com.jalmevan.databinding.TakeoutCommonCheckOrderGoodsBinding) bindings[4]
        , (cn.com.jalmevan.databinding.TakeoutCommonCheckOrderBinding) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        );
    // Links each include to this binding as its container before the first invalidateAll runs.
    setContainedBinding(this.layoutCommonDetail);
    setContainedBinding(this.layoutCommonGoods);
    setContainedBinding(this.layoutCommonTop);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only the invalidate-all bit, then invalidates each include as well, so the next
        // pass refreshes all three.
        mDirtyFlags = 0x8L;
    }
    layoutCommonTop.invalidateAll();
    layoutCommonDetail.invalidateAll();
    layoutCommonGoods.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in any include counts, since executeBindings runs their bindings too.
    if (layoutCommonTop.hasPendingBindings()) {
        return true;
    }
    if (layoutCommonDetail.hasPendingBindings()) {
        return true;
    }
    if (layoutCommonGoods.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    layoutCommonTop.setLifecycleOwner(lifecycleOwner);
    layoutCommonDetail.setLifecycleOwner(lifecycleOwner);
    layoutCommonGoods.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The case numbers are the local field ids: 0 is top, 1 is goods and 2 is detail. Any other id
    // returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeLayoutCommonTop((cn.com.jalmevan.databinding.TakeoutCommonCheckOrderBinding) object, fieldId);
      case 1 :
        return onChangeLayoutCommonGoods((cn.com.jalmevan.databinding.TakeoutCommonCheckOrderGoodsBinding) object, fieldId);
      case 2 :
        return onChangeLayoutCommonDetail((cn.com.jalmevan.databinding.TakeoutCommonCheckOrderDetailBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLayoutCommonTop(cn.com.jalmevan.databinding.TakeoutCommonCheckOrderBinding LayoutCommonTop, int fieldId) {
    // Only a change of all properties (BR._all) marks the include dirty; a single-property change
    // returns false and sets nothing.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLayoutCommonGoods(cn.com.jalmevan.databinding.TakeoutCommonCheckOrderGoodsBinding LayoutCommonGoods, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLayoutCommonDetail(cn.com.jalmevan.databinding.TakeoutCommonCheckOrderDetailBinding LayoutCommonDetail, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clears all flags without reading them, because nothing in this layout depends on which bit
    // was set.
    synchronized(this) {
        mDirtyFlags = 0;
    }
    // executeBindingsOn runs each include's pending bindings now, in the order top, detail, goods.
    executeBindingsOn(layoutCommonTop);
    executeBindingsOn(layoutCommonDetail);
    executeBindingsOn(layoutCommonGoods);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): layoutCommonTop
      flag 1 (0x2L): layoutCommonGoods
      flag 2 (0x4L): layoutCommonDetail
      flag 3 (0x8L): invalidate all
      flag mapping end*/
}
