/*
 * Fills the CarddetailFragmentBinding view fields from the inflated tree and copies the bound
 * CardBean into four text views. setData records the card, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2 instead. Later, executeBindings takes and clears the
 * flags under the object lock. If either bit is set, it reads the card and its award info and
 * writes the texts. The constructor calls invalidateAll, so the first pass writes all four texts
 * even before any card is set.
 */
package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.com.jalmevan.BR;
import cn.com.jalmevan.R;
import cn.com.jalmevan.im.imgift.model.CardBean;

public class CarddetailFragmentBindingImpl extends CarddetailFragmentBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps the id-only views to slots 5 to 8 of the bindings array. Slots 0 to 4 hold the root and
   * the views that carry expressions.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.imgScan, 5);
    sViewsWithIds.put(R.id.img, 6);
    sViewsWithIds.put(R.id.imgDivider, 7);
    sViewsWithIds.put(R.id.middle, 8);
  }
  // views
  @NonNull
  private final android.widget.ScrollView mboundView0;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;
  @NonNull
  private final android.widget.TextView mboundView4;

  public CarddetailFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 9 covers every slot, 0 through 8, that the private constructor reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private CarddetailFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: the card is not observed, so a change inside a CardBean after setData
    // does not trigger a rebind.
    super(bindingComponent, root, 0
        , (cn.com.jalmevan.widget.CircleImageView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    // These tags served only to place each view in its slot during mapBindings; they are cleared
    // once the references are held.
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.tvName.setTag(null);
    // Marks the root as belonging to this binding, so a later lookup on the same view finds this
    // instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs the flags; 0x2 alone is enough because executeBindings tests the
        // 0x3 mask.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Only this binding's own flags are checked, since it contains no nested bindings.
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
      // BR.data is the only id handled here; any other id makes the method return false, so the
      // caller can tell that nothing was applied.
      if (BR.data == variableId) {
        setData((cn.com.jalmevan.im.imgift.model.CardBean) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

    /**
     * The card is stored before the flag is set, so a pass that sees bit 0x1 reads the new value.
     * requestRebind schedules executeBindings instead of running it at once.
     */
    public void setData(@Nullable cn.com.jalmevan.im.imgift.model.CardBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change is ever handled here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags in one locked step. A setData arriving afterwards sets a fresh
    // bit and gets its own pass.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        CardBean data = mData;
        CardBean.AwardInfoEntity dataGetAwardInfo = null;
        String dataGetAwardInfoGetAwardName = null;
        String dataGetAwardInfoGetUseEnd = null;
        String dataGetAwardInfoGetUsage = null;
        String dataGetCode = null;
        String dataGetCodeJavaLangString = null;
        String dataGetAwardInfoGetUseEndJavaLangString = null;

        // The 0x3 mask covers both the data bit and the invalidate-all bit.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null card, every value stays null.
                if (data != null) {
                    // read data.getAwardInfo()
                    dataGetAwardInfo = data.getAwardInfo();
                    // read data.getCode()
                    dataGetCode = data.getCode();
                }

                // Missing award info leaves the name, end date and usage null, while the code line
                // still gets its prefix.
                if (dataGetAwardInfo != null) {
                    // read data.getAwardInfo().getAwardName()
                    dataGetAwardInfoGetAwardName = dataGetAwardInfo.getAwardName();
                    // read data.getAwardInfo().getUseEnd()
                    dataGetAwardInfoGetUseEnd = dataGetAwardInfo.getUseEnd();
                    // read data.getAwardInfo().getUsage()
                    dataGetAwardInfoGetUsage = dataGetAwardInfo.getUsage();
                }

            // read ("卡券号："+(data.getCode()))
            dataGetCodeJavaLangString = ("卡券号："+(dataGetCode));
            // read ("有效期至："+(data.getAwardInfo().getUseEnd()))
            dataGetAwardInfoGetUseEndJavaLangString = ("有效期至："+(dataGetAwardInfoGetUseEnd));
        }
        // The two labelled texts come from string concatenation, so a null code or end date shows
        // as the fixed prefix followed by "null". For example, a card with a null code and no
        // award info gives that result on both labelled lines, while mboundView4 and tvName
        // receive null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, dataGetCodeJavaLangString);
            TextViewBindingAdapter.setText(this.mboundView3, dataGetAwardInfoGetUseEndJavaLangString);
            TextViewBindingAdapter.setText(this.mboundView4, dataGetAwardInfoGetUsage);
            TextViewBindingAdapter.setText(this.tvName, dataGetAwardInfoGetAwardName);
        }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): data
      flag 1 (0x2L): invalidate all
      flag mapping end*/
}
