/*
 * Binds the takeout comment layout's views for direct access. A static table gives each of 28 view
 * ids a slot from 1 to 28 in a 29-slot array, and the root LinearLayout takes slot 0. The
 * constructor casts each slot to its view type and hands it to the superclass. The binding has no
 * variables and no observed fields, so its dirty-flag cycle only marks and clears state:
 * invalidateAll sets a flag and asks for a rebind, and executeBindings clears it without touching
 * any view.
 */
package cn.com.jalmevan.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalmevan.R;

@SuppressLint("RestrictedApi")
public class TakeoutCommentFragmentBindingImpl extends TakeoutCommentFragmentBinding {

    /**
     * No included layouts exist, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry pairs a view id with its slot in the bindings array; slots must stay unique
        // and below the 29 passed to mapBindings, or the lookup would run past the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rWestManLayout, 1);
        sViewsWithIds.put(R.id.iv_deliver_avatar, 2);
        sViewsWithIds.put(R.id.tv_deliver_name, 3);
        sViewsWithIds.put(R.id.tv_deliver_time, 4);
        sViewsWithIds.put(R.id.rg_evaluate, 5);
        sViewsWithIds.put(R.id.rb_evaluate_dissatisfied, 6);
        sViewsWithIds.put(R.id.rb_evaluate_satisfied, 7);
        sViewsWithIds.put(R.id.layout_deliver_evaluate_expand, 8);
        sViewsWithIds.put(R.id.tv_deliver_evaluate_hint, 9);
        sViewsWithIds.put(R.id.flowViewGroups, 10);
        sViewsWithIds.put(R.id.edittext_deliver, 11);
        sViewsWithIds.put(R.id.chekbox_private, 12);
        sViewsWithIds.put(R.id.iv_shop_img, 13);
        sViewsWithIds.put(R.id.tvShopName, 14);
        sViewsWithIds.put(R.id.ratingbar_all, 15);
        sViewsWithIds.put(R.id.tv_ratingbar_all, 16);
        sViewsWithIds.put(R.id.layout_kouwei, 17);
        sViewsWithIds.put(R.id.ratingbar_kouwei, 18);
        sViewsWithIds.put(R.id.tv_ratingbar_kouwei, 19);
        sViewsWithIds.put(R.id.layout_baozhuang, 20);
        sViewsWithIds.put(R.id.ratingbar_baozhuang, 21);
        sViewsWithIds.put(R.id.tv_ratingbar_baozhuang, 22);
        sViewsWithIds.put(R.id.tvTextChange, 23);
        sViewsWithIds.put(R.id.edittext_shop, 24);
        sViewsWithIds.put(R.id.listview_pics, 25);
        sViewsWithIds.put(R.id.layout_goods, 26);
        sViewsWithIds.put(R.id.listview, 27);
        sViewsWithIds.put(R.id.tvSubmit, 28);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TakeoutCommentFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 29 is the slot count: slot 0 for the root plus the 28 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private TakeoutCommentFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. The arguments follow the superclass
        // parameter order, not slot order, so each cast must match its slot's view; for example,
        // the first argument is slot 12, the chekbox_private CheckBox, while slot 1,
        // rWestManLayout, comes thirteenth.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[24]
            , (com.zhy.view.flowlayout.TagFlowLayout) bindings[10]
            , (cn.com.jalmevan.widget.CircleImageView) bindings[2]
            , (cn.com.jalmevan.widget.RoundImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[17]
            , (cn.com.jalmevan.widget.forscrollview.ListViewForScrollView) bindings[27]
            , (cn.com.jalmevan.widget.forscrollview.GridViewForScrollView) bindings[25]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RatingBar) bindings[15]
            , (android.widget.RatingBar) bindings[21]
            , (android.widget.RatingBar) bindings[18]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[23]
            );
        // Slot 0 holds the root LinearLayout, which has no entry in the id table.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag below stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 1 and schedules the first binding pass,
        // which has nothing to apply.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings also writes under the same monitor.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind is called after the lock is released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending from construction until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so nothing is stored, and every id, known or not, reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flags are reset; no expression updates any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
