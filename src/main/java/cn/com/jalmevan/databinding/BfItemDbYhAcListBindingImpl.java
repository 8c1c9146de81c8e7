/*
 * Shows one activity gift row, whose selected mark, name, price and activity name come from an
 * ActivityGiftGoodsBean. setData registers the bean as the observable in local field 0, stores it,
 * sets bit 0x2 and schedules a rebind. After that, a change event from that bean for selected or
 * for all properties sets bit 0x1 through onFieldChange, and invalidateAll sets 0x4.
 * executeBindings rewrites all four views whenever any bit is set. So when the bean announces a
 * change to its selected property, the mark updates without a new setData.
 */
package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.BR;

public class BfItemDbYhAcListBindingImpl extends BfItemDbYhAcListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4 hold select, name, price and activity name, matching the cast order in the
    // private constructor.
    sViewsWithIds.put(cn.com.jalmevan.R.id.iv_select, 1);
    sViewsWithIds.put(cn.com.jalmevan.R.id.tv_name, 2);
    sViewsWithIds.put(cn.com.jalmevan.R.id.tv_price, 3);
    sViewsWithIds.put(cn.com.jalmevan.R.id.tv_activity_name, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public BfItemDbYhAcListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot 0 is the root, slots 1 to 4 the views with ids, in the order of the base constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private BfItemDbYhAcListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 makes room for the one observed bean.
    super(bindingComponent, root, 1
      , (android.widget.ImageView) bindings[1]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[4]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the invalidate-all bit, above setData's 0x2 and the field-change bit 0x1.
        mDirtyFlags = 0x4L;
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
    if (BR.data == variableId) {
        setData((cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.ActivityGiftGoodsBean) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.ActivityGiftGoodsBean data) {
    // Moves the observer on local field 0 to the new bean. With null, the old observer is removed
    // and nothing is observed.
    updateRegistration(0, data);
    this.mData = data;
    synchronized(this) {
        // OR-ing keeps any pending field-change or invalidate bit.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the observable data; a change of it (or of selected) rebinds.
    if (localFieldId == 0 && (fieldId == BR._all || fieldId == BR.selected)) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Returning true makes the base class schedule a rebind. For example, the bean calling
        // notifyPropertyChanged(BR.selected) lands here, while a change reported for another
        // single property returns false and leaves the row as it is.
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.ActivityGiftGoodsBean data = mData;
    // Any of the three bits rewrites all four views. Null data leaves them as they were.
    if (dirtyFlags != 0) {
      if (data != null) {
          // Follows the bean's selected flag, the property onFieldChange watches through
          // BR.selected.
          this.ivSelect.setSelected(data.isSelected());
          this.tvName.setText(data.getGoodsName());
          // A price of 5 shows as ¥5.
          this.tvPrice.setText("¥" + data.getPrice());
          this.tvActivityName.setText(data.getActivityName());
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
