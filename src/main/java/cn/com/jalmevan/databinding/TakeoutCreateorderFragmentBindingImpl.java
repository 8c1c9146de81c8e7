/*
 * Implements the generated data binding for the order-creation fragment layout by collecting its
 * views into one array and handing each one to the superclass. The static table maps each view id
 * to a slot in a 95-entry array. The public constructor has mapBindings fill that array from the
 * inflated root. The private constructor then casts each slot to its widget type and passes it up,
 * keeping slot 0, the root LinearLayout, for itself. The layout has no variables or observed
 * fields, so the dirty flag only records whether a full rebind is pending: invalidateAll sets it
 * and executeBindings clears it.
 */
package cn.com.jalmevan.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.index.CstGroupPersonView;
import cn.com.jalmevan.takeout.main.widget.TakeoutCstComomSliderView;
import cn.com.jalmevan.widget.forscrollview.ListViewForScrollView;

public class TakeoutCreateorderFragmentBindingImpl extends TakeoutCreateorderFragmentBinding  {

    /**
     * Null because the layout contributes no included layouts with their own bindings, so
     * mapBindings has no nested binding objects to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry pairs a view id with its slot in the bindings array. Slots run from 1 to 94
        // with no gaps. Slot 0 is the root, which mapBindings fills without an entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: layoutTop maps to 1, so mapBindings stores that view at bindings[1], and the
        // private constructor casts it to LinearLayout and passes it to the superclass.
        sViewsWithIds.put(R.id.layoutTop, 1);
        sViewsWithIds.put(R.id.layout_rb_send, 2);
        sViewsWithIds.put(R.id.rdSend, 3);
        sViewsWithIds.put(R.id.layout_rb_bring, 4);
        sViewsWithIds.put(R.id.rdBring, 5);
        sViewsWithIds.put(R.id.layout_rb_forhere, 6);
        sViewsWithIds.put(R.id.rbForHere, 7);
        sViewsWithIds.put(R.id.layout_pintuan, 8);
        sViewsWithIds.put(R.id.tv_pintuan_title, 9);
        sViewsWithIds.put(R.id.layout_pintuan_join_info, 10);
        sViewsWithIds.put(R.id.personView, 11);
        sViewsWithIds.put(R.id.tv_pintuan_join_info, 12);
        sViewsWithIds.put(R.id.tv_pintuan_join_desc, 13);
        sViewsWithIds.put(R.id.layoutSend, 14);
        sViewsWithIds.put(R.id.rlAddress, 15);
        sViewsWithIds.put(R.id.tvName, 16);
        sViewsWithIds.put(R.id.tvEmptyAddress, 17);
        sViewsWithIds.put(R.id.tvPhone, 18);
        sViewsWithIds.put(R.id.tvAddress, 19);
        sViewsWithIds.put(R.id.timeLayout, 20);
        sViewsWithIds.put(R.id.tvTime, 21);
        sViewsWithIds.put(R.id.tvDeliverTime, 22);
        sViewsWithIds.put(R.id.tvDeliverTimeHint, 23);
        sViewsWithIds.put(R.id.arrowDeliverTime, 24);
        sViewsWithIds.put(R.id.toFloorLayout, 25);
        sViewsWithIds.put(R.id.toFloorLayoutDivider, 26);
        sViewsWithIds.put(R.id.floorLabelTV, 27);
        sViewsWithIds.put(R.id.tvToFloor, 28);
        sViewsWithIds.put(R.id.arrowRightToFloor, 29);
        sViewsWithIds.put(R.id.layoutBring, 30);
        sViewsWithIds.put(R.id.tvPickUpAddr, 31);
        sViewsWithIds.put(R.id.tvLookAddress, 32);
        sViewsWithIds.put(R.id.layoutTime, 33);
        sViewsWithIds.put(R.id.tvPickUpTime, 34);
        sViewsWithIds.put(R.id.tvPickupPhone, 35);
        sViewsWithIds.put(R.id.layout_build_select, 36);
        sViewsWithIds.put(R.id.tv_build_select, 37);
        sViewsWithIds.put(R.id.layoutZitixieyi, 38);
        sViewsWithIds.put(R.id.checkbox, 39);
        sViewsWithIds.put(R.id.tvPickUpUrl, 40);
        sViewsWithIds.put(R.id.layoutForhere, 41);
        sViewsWithIds.put(R.id.tvShopSuggest, 42);
        sViewsWithIds.put(R.id.tvForHereSuggest, 43);
        sViewsWithIds.put(R.id.forHereTimeLayout, 44);
        sViewsWithIds.put(R.id.tvForHereTime, 45);
        sViewsWithIds.put(R.id.tvForHerePhone, 46);
        sViewsWithIds.put(R.id.layout_sliderview, 47);
        sViewsWithIds.put(R.id.sliderview, 48);
        sViewsWithIds.put(R.id.tvShopName, 49);
        sViewsWithIds.put(R.id.listview, 50);
        sViewsWithIds.put(R.id.rv_all_order_fee_extra, 51);
        sViewsWithIds.put(R.id.rv_all_order_fee, 52);
        sViewsWithIds.put(R.id.couponDeliveryLayout, 53);
        sViewsWithIds.put(R.id.tvCouponDelivery, 54);
        sViewsWithIds.put(R.id.layoutReduction, 55);
        sViewsWithIds.put(R.id.tvReduction, 56);
        sViewsWithIds.put(R.id.viewZeng, 57);
        sViewsWithIds.put(R.id.layoutZeng, 58);
        sViewsWithIds.put(R.id.imgZeng, 59);
        sViewsWithIds.put(R.id.tvGiftName, 60);
        sViewsWithIds.put(R.id.tvProductSelect, 61);
        sViewsWithIds.put(R.id.couponLayout, 62);
        sViewsWithIds.put(R.id.tvCoupon, 63);
        sViewsWithIds.put(R.id.couponMerchantsLayout, 64);
        sViewsWithIds.put(R.id.tvCouponMerchants, 65);
        sViewsWithIds.put(R.id.tvCouponDouble, 66);
        sViewsWithIds.put(R.id.tvCouponDoubleValue, 67);
        sViewsWithIds.put(R.id.tvPhaseSubtotal, 68);
        sViewsWithIds.put(R.id.addLayout, 69);
        sViewsWithIds.put(R.id.addListView, 70);
        sViewsWithIds.put(R.id.viewAdd, 71);
        sViewsWithIds.put(R.id.addAmountLL, 72);
        sViewsWithIds.put(R.id.tvAddAmount, 73);
        sViewsWithIds.put(R.id.layout_zhunshida, 74);
        sViewsWithIds.put(R.id.tv_zhun_titile, 75);
        sViewsWithIds.put(R.id.iv_zhun_logo, 76);
        sViewsWithIds.put(R.id.tv_zhun_subtitle, 77);
        sViewsWithIds.put(R.id.iv_zhun_check, 78);
        sViewsWithIds.put(R.id.tv_zhun_content, 79);
        sViewsWithIds.put(R.id.layout_remark_middle, 80);
        sViewsWithIds.put(R.id.tv_remark_star, 81);
        sViewsWithIds.put(R.id.etRemark_middle, 82);
        sViewsWithIds.put(R.id.tvCouponPackageHint, 83);
        sViewsWithIds.put(R.id.rv_coupon_package, 84);
        sViewsWithIds.put(R.id.layout_pintuan_bottom_hint, 85);
        sViewsWithIds.put(R.id.iv_pintuan_bottom_hint, 86);
        sViewsWithIds.put(R.id.tv_pintuan_bottom_hint, 87);
        sViewsWithIds.put(R.id.tvGoodsMsg, 88);
        sViewsWithIds.put(R.id.tvTotalAmount, 89);
        sViewsWithIds.put(R.id.tvCouponPrice, 90);
        sViewsWithIds.put(R.id.pickUpLayout, 91);
        sViewsWithIds.put(R.id.tvPickUpSaveAll, 92);
        sViewsWithIds.put(R.id.tvPickUpSaveDetail, 93);
        // The highest slot is 94, so the array passed to mapBindings must hold at least 95
        // entries. A new view needs both a new entry here and a larger count in the public
        // constructor.
        sViewsWithIds.put(R.id.tvSubmit, 94);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the view tree under root and places every view it can locate into an
     * Object array of the given length. The array length is 95, which is the highest slot plus
     * one. A view missing from the layout leaves a null slot, and that null is passed through
     * unchanged.
     */
    public TakeoutCreateorderFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 95, sIncludes, sViewsWithIds));
    }
    /**
     * The local field count is 0 because nothing in this binding is observed. Each cast below must
     * match the widget type declared in the layout. A mismatch throws ClassCastException here when
     * the binding is built.
     */
    private TakeoutCreateorderFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[72]
            , (LinearLayout) bindings[69]
            , (ListViewForScrollView) bindings[70]
            , (ImageView) bindings[24]
            , (ImageView) bindings[29]
            , (CheckBox) bindings[39]
            , (LinearLayout) bindings[53]
            , (LinearLayout) bindings[62]
            , (LinearLayout) bindings[64]
            , (TextView) bindings[82]
            , (TextView) bindings[27]
            , (LinearLayout) bindings[44]
            , (ImageView) bindings[59]
            , (ImageView) bindings[86]
            , (ImageView) bindings[78]
            , (ImageView) bindings[76]
            , (LinearLayout) bindings[30]
            , (LinearLayout) bindings[36]
            , (LinearLayout) bindings[41]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[85]
            , (LinearLayout) bindings[10]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[6]
            , (FrameLayout) bindings[2]
            , (LinearLayout) bindings[55]
            , (LinearLayout) bindings[80]
            , (LinearLayout) bindings[14]
            , (FrameLayout) bindings[47]
            , (LinearLayout) bindings[33]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[58]
            , (LinearLayout) bindings[74]
            , (LinearLayout) bindings[38]
            , (ListViewForScrollView) bindings[50]
            , (CstGroupPersonView) bindings[11]
            , (LinearLayout) bindings[91]
            , (RadioButton) bindings[7]
            , (RadioButton) bindings[5]
            , (RadioButton) bindings[3]
            , (RelativeLayout) bindings[15]
            , (RecyclerView) bindings[52]
            , (RecyclerView) bindings[51]
            , (RecyclerView) bindings[84]
            , (TakeoutCstComomSliderView) bindings[48]
            , (RelativeLayout) bindings[20]
            , (RelativeLayout) bindings[25]
            , (View) bindings[26]
            , (TextView) bindings[73]
            , (TextView) bindings[19]
            , (TextView) bindings[37]
            , (TextView) bindings[63]
            , (TextView) bindings[54]
            , (TextView) bindings[66]
            , (TextView) bindings[67]
            , (TextView) bindings[65]
            , (TextView) bindings[83]
            , (TextView) bindings[90]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[17]
            , (TextView) bindings[46]
            , (TextView) bindings[43]
            , (TextView) bindings[45]
            , (TextView) bindings[60]
            , (TextView) bindings[88]
            , (TextView) bindings[32]
            , (TextView) bindings[16]
            , (TextView) bindings[68]
            , (TextView) bindings[18]
            , (TextView) bindings[31]
            , (TextView) bindings[92]
            , (TextView) bindings[93]
            , (TextView) bindings[34]
            , (TextView) bindings[40]
            , (TextView) bindings[35]
            , (TextView) bindings[87]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[9]
            , (TextView) bindings[61]
            , (TextView) bindings[56]
            , (TextView) bindings[81]
            , (TextView) bindings[49]
            , (TextView) bindings[42]
            , (TextView) bindings[94]
            , (TextView) bindings[21]
            , (TextView) bindings[28]
            , (TextView) bindings[89]
            , (TextView) bindings[79]
            , (TextView) bindings[77]
            , (TextView) bindings[75]
            , (View) bindings[71]
            , (View) bindings[57]
            );
        // Slot 0 is the root view, which is not part of the superclass parameter list, so this
        // class keeps it in its own field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that marked the root for lookup during mapBindings, so the view carries
        // no binding marker afterwards.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that later lookups by view can return this same
        // binding object.
        setRootTag(root);
        // This runs last so that every view field is assigned before the first rebind is
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Reads and writes of the dirty flags are synchronized on this binding, because a rebind
        // request and the rebind itself may run on different threads. requestRebind is called
        // outside the lock.
        synchronized(this) {
                // A single bit is enough because no variables exist to track separately. Any
                // nonzero value means a full pass is due.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After the constructor the flag is 1, so this returns true until executeBindings
            // resets the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored and no flag is changed. The method reports success for any id and
        // any value, so callers cannot detect an unknown variable name.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so any change notice is ignored and never schedules
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no binding expressions to evaluate, so a rebind pass only clears the pending
        // flag and leaves every view as it was.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
