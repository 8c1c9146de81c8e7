/*
 * Builds the binding of wallet_fragment_add_account from an inflated root. mapBindings walks the
 * view tree and fills a 14-slot array: slot 0 with the root and slots 1 to 13 with the views whose
 * ids sViewsWithIds lists. The constructor then casts each slot into the typed field of the parent
 * class. With no variables, the later binding cycle only clears a dirty bit.
 */
package cn.com.comlibs.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.comlibs.R;

/**
 * Binding of wallet_fragment_add_account with no variables: its views by id, fixed at bind time.
 */
public class WalletFragmentAddAccountBindingImpl extends WalletFragmentAddAccountBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The slot number sets the array index: btn_action goes to bindings[1], which the constructor
    // casts to Button and hands on as btnAction; a view of another type under that id would fail
    // the cast.
    sViewsWithIds.put(R.id.btn_action, 1);
    sViewsWithIds.put(R.id.tv_choose_account_type, 2);
    sViewsWithIds.put(R.id.tv_choose_bankcard_bank_name, 3);
    sViewsWithIds.put(R.id.tv_choose_bankcard_child_code, 4);
    sViewsWithIds.put(R.id.tv_phone_input, 5);
    sViewsWithIds.put(R.id.layout_alipay_info, 6);
    sViewsWithIds.put(R.id.layout_bankcard_info, 7);
    sViewsWithIds.put(R.id.edit_alipay_acount_input, 8);
    sViewsWithIds.put(R.id.edit_alipay_acount_confirm, 9);
    sViewsWithIds.put(R.id.edit_name_input, 10);
    sViewsWithIds.put(R.id.edit_bankcard_acount_input, 11);
    sViewsWithIds.put(R.id.edit_bankcard_name_input, 12);
    sViewsWithIds.put(R.id.tv_bankcard_childcode, 13);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public WalletFragmentAddAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is the 13 id slots plus slot 0 for the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private WalletFragmentAddAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (LinearLayout) bindings[6]
        , (LinearLayout) bindings[7]
        , (EditText) bindings[8]
        , (EditText) bindings[9]
        , (EditText) bindings[10]
        , (EditText) bindings[11]
        , (EditText) bindings[12]
        , (TextView) bindings[13]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Removes the layout tag the mapper checked, after which setRootTag stores this binding on the
    // root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the one flag; the field starts as all ones, and executeBindings resets it to 0,
        // which is when hasPendingBindings turns false.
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

  private  long mDirtyFlags = 0xffffffffffffffffL;
}
