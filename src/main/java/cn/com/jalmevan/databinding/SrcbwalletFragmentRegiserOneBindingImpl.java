package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.com.jalmevan.R;
import cn.com.jalmevan.srcbwallet.widget.CstSRCBStepView;

/**
 * Binding of srcbwallet_fragment_regiser_one with no variables; executeBindings only clears the dirty state.
 */
public class SrcbwalletFragmentRegiserOneBindingImpl extends SrcbwalletFragmentRegiserOneBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Twenty-three views take slots 1 to 23, and slot 0 is the root, so the array size is 24.
    sViewsWithIds.put(R.id.view_step, 1);
    sViewsWithIds.put(R.id.layout_first, 2);
    sViewsWithIds.put(R.id.iv_ic_card_face, 3);
    sViewsWithIds.put(R.id.iv_ic_card_no_face, 4);
    sViewsWithIds.put(R.id.tv_next_one, 5);
    sViewsWithIds.put(R.id.layout_second, 6);
    sViewsWithIds.put(R.id.ed_true_name, 7);
    sViewsWithIds.put(R.id.tv_gender, 8);
    sViewsWithIds.put(R.id.tv_id_type, 9);
    sViewsWithIds.put(R.id.tv_id_number, 10);
    sViewsWithIds.put(R.id.tv_id_invalid_time, 11);
    sViewsWithIds.put(R.id.tv_job, 12);
    sViewsWithIds.put(R.id.tv_tax_tag, 13);
    sViewsWithIds.put(R.id.tv_account_type_title, 14);
    sViewsWithIds.put(R.id.rg_account_type, 15);
    sViewsWithIds.put(R.id.rb_jiesuan, 16);
    sViewsWithIds.put(R.id.rb_xiaofei, 17);
    sViewsWithIds.put(R.id.rb_touzi, 18);
    sViewsWithIds.put(R.id.rb_qita, 19);
    // et_account_type is cast to EditText below, alongside ed_true_name.
    sViewsWithIds.put(R.id.et_account_type, 20);
    sViewsWithIds.put(R.id.tv_province_city, 21);
    // tv_address_detail is cast to EditText below, so the layout must declare an EditText here
    // despite the tv_ prefix.
    sViewsWithIds.put(R.id.tv_address_detail, 22);
    sViewsWithIds.put(R.id.tv_next_two, 23);
  }
  @NonNull
  private final NestedScrollView mboundView0;

  public SrcbwalletFragmentRegiserOneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private SrcbwalletFragmentRegiserOneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's parameter order, not slot order. The RadioButtons go
    // in as slots 16, 19, 18, 17, so the second one is rb_qita. Swapping same-typed arguments
    // compiles but binds the wrong views.
    super(bindingComponent, root, 0
        , (EditText) bindings[7]
        , (EditText) bindings[20]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[6]
        , (RadioButton) bindings[16]
        , (RadioButton) bindings[19]
        , (RadioButton) bindings[18]
        , (RadioButton) bindings[17]
        , (RadioGroup) bindings[15]
        , (TextView) bindings[14]
        , (EditText) bindings[22]
        , (TextView) bindings[8]
        , (TextView) bindings[11]
        , (TextView) bindings[10]
        , (TextView) bindings[9]
        , (TextView) bindings[12]
        , (TextView) bindings[5]
        , (TextView) bindings[23]
        , (TextView) bindings[21]
        , (TextView) bindings[13]
        , (CstSRCBStepView) bindings[1]
        );
    // The root must be a NestedScrollView or this cast throws. Its layout tag is then cleared.
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag, as there are no variables.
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
        // The layout has no expressions, so the pass only clears the pending state.
        mDirtyFlags = 0;
    }
  }

  private  long mDirtyFlags = 0xffffffffffffffffL;
}
