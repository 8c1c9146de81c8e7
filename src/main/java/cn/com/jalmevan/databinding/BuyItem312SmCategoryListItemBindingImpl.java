/*
 * Concrete row binding that turns its two variables into view state. setVariable routes a BR id to
 * setData or setItemP, and each of those stores the value, ORs its own bit into the dirty flags,
 * announces the change and asks for a rebind. executeBindings then snapshots the flags and both
 * fields. If any bit is set, it writes the category name into the text view and installs a root
 * click listener that hands the bound category to the presenter.
 */
package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.BR;

public class BuyItem312SmCategoryListItemBindingImpl extends BuyItem312SmCategoryListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(cn.com.jalmevan.R.id.tv_name, 1);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public BuyItem312SmCategoryListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Slot 0 is the root, slots 1 to 1 the views with ids, in the order of the base constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private BuyItem312SmCategoryListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[1]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 lies outside the two variable bits 0x1 and 0x2 and marks a full refresh; any nonzero
        // value makes executeBindings rewrite both views.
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
        setData((cn.com.jalmevan.model.suppermarket.CatergoryBean) variable);
    }
    else if (BR.itemP == variableId) {
        setItemP((cn.com.jalmevan.alybuy.supermarket312.SmGoodsListMainFragment.CategoryItemPresenter) variable);
    }
    else {
        // An unknown id is refused, so the caller learns this layout has no such variable.
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setData(@Nullable cn.com.jalmevan.model.suppermarket.CatergoryBean data) {
    this.mData = data;
    synchronized(this) {
        // Example: after setData on a clean binding the flags go from 0 to 0x1; a following
        // setItemP makes them 0x3, and a single rebind serves both.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.data);
    super.requestRebind();
  }

  @Override
  public void setItemP(@Nullable cn.com.jalmevan.alybuy.supermarket312.SmGoodsListMainFragment.CategoryItemPresenter itemP) {
    this.mItemP = itemP;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.itemP);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    cn.com.jalmevan.model.suppermarket.CatergoryBean data = mData;
    cn.com.jalmevan.alybuy.supermarket312.SmGoodsListMainFragment.CategoryItemPresenter itemP = mItemP;
    // Both views are rewritten whichever bit is set, so a change to either variable refreshes the
    // text and the listener together.
    if (dirtyFlags != 0) {
      // Final copies let the listener use the category and presenter as they were at this bind; a
      // later setter takes effect only after the next rebind.
      final cn.com.jalmevan.model.suppermarket.CatergoryBean clicked = data;
      final cn.com.jalmevan.alybuy.supermarket312.SmGoodsListMainFragment.CategoryItemPresenter presenter = itemP;
      this.tvName.setText(data == null ? null : data.getCategoryName());
      this.mboundView0.setOnClickListener(presenter == null ? null : new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // With a presenter but no category, the click still reaches the presenter and
              // carries null.
              presenter.onCategoryClick(clicked);
          }
      });
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
