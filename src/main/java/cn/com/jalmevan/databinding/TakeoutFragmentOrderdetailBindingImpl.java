/*
 * Binds the takeout order-detail layout to a TakeoutOrderDetailBean. The constructor collects 81
 * views into one bindings array, passes the id-mapped ones to the superclass, keeps the root and
 * two unnamed text views, and marks everything dirty. setData and invalidateAll set a bit in
 * mDirtyFlags under the object lock and request a rebind. executeBindings later reads and clears
 * those bits, pulls six strings off the bean and writes the derived text into six text views. The
 * dirty flags are the only shared state, and every read and write of them happens inside
 * synchronized(this).
 */
package cn.com.jalmevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalmevan.BR;
import cn.com.jalmevan.R;

/**
 * Only one variable, data, is bound. The views in slots 7 to 80 are exposed as plain references
 * with no expression attached.
 */
public class TakeoutFragmentOrderdetailBindingImpl extends TakeoutFragmentOrderdetailBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the bindings array. For example, the view with
     * R.id.scrollView lands in bindings[8] and reaches the superclass as the NestedScrollView.
     * Slots 0 to 6 are absent because mapBindings finds those views by their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pull_resylerview_srf, 7);
        sViewsWithIds.put(R.id.scrollView, 8);
        sViewsWithIds.put(R.id.layout_top_status, 9);
        sViewsWithIds.put(R.id.tv_top_status, 10);
        sViewsWithIds.put(R.id.tv_order_status_title, 11);
        sViewsWithIds.put(R.id.tv_order_status_second_display, 12);
        sViewsWithIds.put(R.id.tv_status_hint, 13);
        sViewsWithIds.put(R.id.tvDinnerTime, 14);
        sViewsWithIds.put(R.id.tv_status_hint_desc, 15);
        sViewsWithIds.put(R.id.layout_zhunshida, 16);
        sViewsWithIds.put(R.id.tv_zhun_desc, 17);
        sViewsWithIds.put(R.id.tv_zhun_status, 18);
        sViewsWithIds.put(R.id.tv_cancel_hint, 19);
        sViewsWithIds.put(R.id.layout_qr_code, 20);
        sViewsWithIds.put(R.id.tv_qr_code, 21);
        sViewsWithIds.put(R.id.tv_qr_code_name, 22);
        sViewsWithIds.put(R.id.layout_pick_up_code, 23);
        sViewsWithIds.put(R.id.tv_pick_up_code, 24);
        sViewsWithIds.put(R.id.tv_pick_up_code_name, 25);
        sViewsWithIds.put(R.id.tvToPayTop, 26);
        sViewsWithIds.put(R.id.tv_cancel_order, 27);
        sViewsWithIds.put(R.id.tv_cabinet_auto, 28);
        sViewsWithIds.put(R.id.tvReceiveOrder, 29);
        sViewsWithIds.put(R.id.tvCommentOrder, 30);
        sViewsWithIds.put(R.id.tvComplain, 31);
        sViewsWithIds.put(R.id.tv_after_sale, 32);
        sViewsWithIds.put(R.id.tvBuyAgain, 33);
        sViewsWithIds.put(R.id.tvNotifyMerchants, 34);
        sViewsWithIds.put(R.id.tv_cancel_order_quick, 35);
        sViewsWithIds.put(R.id.tv_share_pintuan, 36);
        sViewsWithIds.put(R.id.layoutWechatPush, 37);
        sViewsWithIds.put(R.id.tvWechatPush, 38);
        sViewsWithIds.put(R.id.tvShopResponse, 39);
        sViewsWithIds.put(R.id.pickUpLayout, 40);
        sViewsWithIds.put(R.id.tv_pick_up_address_title, 41);
        sViewsWithIds.put(R.id.layout_pick_up_address, 42);
        sViewsWithIds.put(R.id.tv_pick_up_address, 43);
        sViewsWithIds.put(R.id.tvLookAddress, 44);
        sViewsWithIds.put(R.id.tv_pick_up_phone, 45);
        sViewsWithIds.put(R.id.tv_pick_up_time_title, 46);
        sViewsWithIds.put(R.id.tv_pick_up_time, 47);
        sViewsWithIds.put(R.id.layout_pick_up_cabinet, 48);
        sViewsWithIds.put(R.id.tv_cabinet_name, 49);
        sViewsWithIds.put(R.id.tv_cabinet_save_time, 50);
        sViewsWithIds.put(R.id.layout_west_man, 51);
        sViewsWithIds.put(R.id.iv_deliver_avatar, 52);
        sViewsWithIds.put(R.id.tv_deliver_name, 53);
        sViewsWithIds.put(R.id.tvCallWestMan, 54);
        sViewsWithIds.put(R.id.tv_to_reward, 55);
        sViewsWithIds.put(R.id.contactSchoolCS, 56);
        sViewsWithIds.put(R.id.imgPhone, 57);
        sViewsWithIds.put(R.id.listview, 58);
        sViewsWithIds.put(R.id.rv_all_order_fee, 59);
        sViewsWithIds.put(R.id.tvAllAmount, 60);
        sViewsWithIds.put(R.id.layout_pick_up_finish, 61);
        sViewsWithIds.put(R.id.layout_pick_up_address_finish, 62);
        sViewsWithIds.put(R.id.tv_pick_up_address_finish, 63);
        sViewsWithIds.put(R.id.tv_pick_up_time_title_finish, 64);
        sViewsWithIds.put(R.id.tv_pick_up_time_finish, 65);
        sViewsWithIds.put(R.id.layout_cabinet_finish, 66);
        sViewsWithIds.put(R.id.tv_cabinet_name_finish, 67);
        sViewsWithIds.put(R.id.tv_cabinet_save_time_finish, 68);
        sViewsWithIds.put(R.id.tv_cabinet_open_time_title_finish, 69);
        sViewsWithIds.put(R.id.tv_cabinet_open_time_finish, 70);
        sViewsWithIds.put(R.id.tvCopyOrder, 71);
        sViewsWithIds.put(R.id.tvPayStatus, 72);
        sViewsWithIds.put(R.id.tvPayDesc, 73);
        sViewsWithIds.put(R.id.tvTime, 74);
        sViewsWithIds.put(R.id.tvDeliverTime, 75);
        sViewsWithIds.put(R.id.layoutDeliverType, 76);
        sViewsWithIds.put(R.id.tvDeliverTypeStr, 77);
        sViewsWithIds.put(R.id.addressLayout, 78);
        sViewsWithIds.put(R.id.tvOrderRemark, 79);
        // Slot 80 is the highest index, which is why the constructor sizes the array at 81.
        sViewsWithIds.put(R.id.imgRedBag, 80);
    }
    /**
     * The root layout has no public field, so it is held privately and its lookup tag is cleared
     * in the constructor.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Text view without an id that shows data.address.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Text view without an id that shows data.createTime.
     */
    @NonNull
    private final android.widget.TextView mboundView6;

    public TakeoutFragmentOrderdetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 81 is one more than the highest slot (80), so indices 0 to 80 all fit. Adding a view
        // means extending the id map and raising this count together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 81, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the superclass expects. If the layout's view at a slot changes
     * type, this throws ClassCastException. The 0 is the number of observable local fields, which
     * matches onFieldChange tracking nothing.
     */
    private TakeoutFragmentOrderdetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[78]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (android.widget.ImageView) bindings[80]
            , (cn.com.jalmevan.widget.CircleImageView) bindings[52]
            , (android.widget.LinearLayout) bindings[66]
            , (android.widget.LinearLayout) bindings[76]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[16]
            , (cn.com.jalmevan.widget.forscrollview.ListViewForScrollView) bindings[58]
            , (android.widget.LinearLayout) bindings[40]
            , (cn.com.jalmevan.widget.pullrecyclerview.CstSwipeRefreshLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[59]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[75]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[79]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[74]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            );
        // Tags are cleared on the bound views once mapBindings has used them to place each view in
        // its slot.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvAddress.setTag(null);
        this.tvOrderId.setTag(null);
        this.tvPickUpPhoneFinish.setTag(null);
        this.tvProductName.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Sets the 0x2 flag so the first executeBindings writes all six views even before setData
        // is called. With data still null, those views get null, except tvAddress, which gets the
        // text "null null".
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2 instead of OR-ing. A pending 0x1 is lost, but 0x2 alone still
     * passes the 0x3 mask in executeBindings, so the full rebind happens anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set. This binding has no child bindings to
     * consult.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.data and returns false for any other id. A value that is not a
     * TakeoutOrderDetailBean throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((cn.com.jalmevan.takeout.main.bean.TakeoutOrderDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * mData is assigned outside the lock, and only the flag update is synchronized. The
     * property-change notification goes to listeners registered on this binding, and the rebind
     * itself is deferred to executeBindings.
     */
    @Override
    public void setData(@Nullable cn.com.jalmevan.takeout.main.bean.TakeoutOrderDetailBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock. A setData that arrives while views are being
     * written then sets a fresh bit and schedules another pass instead of being wiped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.com.jalmevan.takeout.main.bean.TakeoutOrderDetailBean data = mData;
        java.lang.String dataSupplierName = null;
        java.lang.String dataConsigneeTel = null;
        java.lang.String dataConsignee = null;
        java.lang.String dataConsigneeWithSpaceDataConsigneeTel = null;
        java.lang.String dataCreateTime = null;
        java.lang.String stringAddress = null;
        java.lang.String dataOrderId = null;
        java.lang.String dataAddress = null;

        // 0x3 covers both the data bit (0x1) and the invalidateAll bit (0x2). After setData alone,
        // dirty is 0x1, and 0x1 & 0x3 = 1, so all values are recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null data, all six strings stay null. The later concatenation then turns
                // each null into the text "null", so tvAddress becomes "null null" while the other
                // views receive null.
                if (data != null) {
                    // read data.consignee
                    dataConsignee = data.getConsignee();
                    // read data.orderId
                    dataOrderId = data.getOrderId();
                    // read data.supplierName
                    dataSupplierName = data.getSupplierName();
                    // read data.address
                    dataAddress = data.getAddress();
                    // read data.consigneeTel
                    dataConsigneeTel = data.getConsigneeTel();
                    // read data.createTime
                    dataCreateTime = data.getCreateTime();
                }


                // read (data.consignee) + (" ")
                dataConsigneeWithSpaceDataConsigneeTel = (dataConsignee) + (" ");


                // read ((data.consignee) + (" ")) + (data.consigneeTel)
                stringAddress = (dataConsigneeWithSpaceDataConsigneeTel) + (dataConsigneeTel);
        }
        // Same mask as the read block, so views are written exactly when the values were
        // recomputed. TextViewBindingAdapter.setText leaves a view untouched when its text content
        // is unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, dataAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, dataCreateTime);
            // Shows the consignee and phone joined by one space. For example, consignee "A" and
            // tel "555" give "A 555".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, stringAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderId, dataOrderId);
            // Shows the raw consigneeTel, unlike tvAddress, which prefixes it with the consignee.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPickUpPhoneFinish, dataConsigneeTel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductName, dataSupplierName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
