/*
 * mapBindings puts the root LinearLayout in slot 0 and sixteen id views in slots 1 to 16 of a
 * seventeen-slot array. The constructor casts each slot to its widget type, among them a
 * SwipeRefreshLayout and a CstComomSliderView, and passes them in the base constructor's parameter
 * order. The root is kept as mboundView0 with its tag cleared. setRootTag and invalidateAll then
 * leave one rebind pending, which executeBindings settles by zeroing mDirtyFlags.
 */
package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import cn.com.jalmevan.R;
import cn.com.jalmevan.widget.autoslideview.CstComomSliderView;

/**
 * Binding of anlaiyewallet_fragment_main with no variables; executeBindings only clears the dirty state.
 */
public class AnlaiyewalletFragmentMainBindingImpl extends AnlaiyewalletFragmentMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers run from iv_back at 1 to cst_comom_slider_view at 16. A view added to this map
    // needs a matching cast in the constructor and a larger count in mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_back, 1);
    sViewsWithIds.put(R.id.layout_top, 2);
    sViewsWithIds.put(R.id.tv_top_title, 3);
    sViewsWithIds.put(R.id.tv_top_right, 4);
    sViewsWithIds.put(R.id.swipe_fresh_layout, 5);
    sViewsWithIds.put(R.id.layout_balance, 6);
    sViewsWithIds.put(R.id.tv_rmb, 7);
    sViewsWithIds.put(R.id.tv_balance, 8);
    sViewsWithIds.put(R.id.tv_register_wallet, 9);
    sViewsWithIds.put(R.id.tv_register_wallet_hint, 10);
    sViewsWithIds.put(R.id.tv_wallet_top_up, 11);
    sViewsWithIds.put(R.id.tv_wallet_cash, 12);
    sViewsWithIds.put(R.id.tv_wallet_bank_card, 13);
    sViewsWithIds.put(R.id.tv_wallet_record, 14);
    sViewsWithIds.put(R.id.banner_layout, 15);
    sViewsWithIds.put(R.id.cst_comom_slider_view, 16);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public AnlaiyewalletFragmentMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private AnlaiyewalletFragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order here is the base class's, not slot order: banner_layout at 15 and the slider at 16
    // come first, and the last TextViews take slots 13, 12, 14 and 11 to match its parameters.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[15]
        , (CstComomSliderView) bindings[16]
        , (ImageView) bindings[1]
        , (RelativeLayout) bindings[6]
        , (LinearLayout) bindings[2]
        , (SwipeRefreshLayout) bindings[5]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[7]
        , (TextView) bindings[4]
        , (TextView) bindings[3]
        , (TextView) bindings[13]
        , (TextView) bindings[12]
        , (TextView) bindings[14]
        , (TextView) bindings[11]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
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
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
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
   * Initialisers run before the constructor body, so this all-ones start is in place when the
   * constructor's invalidateAll sets it to 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
