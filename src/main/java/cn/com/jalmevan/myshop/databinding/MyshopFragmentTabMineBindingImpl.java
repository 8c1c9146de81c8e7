/*
 * Concrete binding for the tab layout. A static table maps view ids to slots of a 73-entry array,
 * and mapBindings fills that array from the inflated tree. The constructor hands the slots to the
 * parent constructor in its parameter order, clears the lookup tags and calls invalidateAll.
 * setOnClick and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under a lock on this, and applies the current listener to the 23
 * clickable views. The dirty flags are the only state shared between the setters and the binding
 * pass, and each access is synchronized.
 */
package cn.com.jalmevan.myshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.myshop.BR;
import cn.com.jalmevan.myshop.R;

public class MyshopFragmentTabMineBindingImpl extends MyshopFragmentTabMineBinding  {

    /**
     * Null because the layout pulls in no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id are mapped to slots 24 to 72. Slots 0 to 23 are absent here: mapBindings
     * fills them from the views' tags, which is why the constructor resets exactly those views'
     * tags afterwards.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, R.id.xlayout goes into slot 24; the constructor casts bindings[24] to
        // FrameLayout and passes it as the last argument, xlayout.
        sViewsWithIds.put(R.id.xlayout, 24);
        sViewsWithIds.put(R.id.view_top, 25);
        sViewsWithIds.put(R.id.photoLayout, 26);
        sViewsWithIds.put(R.id.tvVip, 27);
        sViewsWithIds.put(R.id.tvName, 28);
        sViewsWithIds.put(R.id.tvInviteNum, 29);
        sViewsWithIds.put(R.id.tvUnVip, 30);
        sViewsWithIds.put(R.id.card, 31);
        sViewsWithIds.put(R.id.tvId, 32);
        sViewsWithIds.put(R.id.tvCard, 33);
        sViewsWithIds.put(R.id.tvVipPower, 34);
        sViewsWithIds.put(R.id.scrollView, 35);
        sViewsWithIds.put(R.id.topView, 36);
        sViewsWithIds.put(R.id.todayMoneyLayout, 37);
        sViewsWithIds.put(R.id.tvExpectProfit, 38);
        sViewsWithIds.put(R.id.tvMonthProfit, 39);
        sViewsWithIds.put(R.id.tvAddUpProfit, 40);
        sViewsWithIds.put(R.id.tvWithdrawBalance, 41);
        sViewsWithIds.put(R.id.cardView, 42);
        sViewsWithIds.put(R.id.tvOrder, 43);
        sViewsWithIds.put(R.id.view, 44);
        sViewsWithIds.put(R.id.toPayLayout, 45);
        sViewsWithIds.put(R.id.tvToPayNum, 46);
        sViewsWithIds.put(R.id.toSendLayout, 47);
        sViewsWithIds.put(R.id.tvToSendNum, 48);
        sViewsWithIds.put(R.id.toReceiveLayout, 49);
        sViewsWithIds.put(R.id.tvToReceiveNum, 50);
        sViewsWithIds.put(R.id.toAfterSaleLayout, 51);
        sViewsWithIds.put(R.id.tvToAfterSaleNum, 52);
        sViewsWithIds.put(R.id.vipLayout, 53);
        sViewsWithIds.put(R.id.view1, 54);
        sViewsWithIds.put(R.id.view2, 55);
        sViewsWithIds.put(R.id.tvService, 56);
        sViewsWithIds.put(R.id.view3, 57);
        sViewsWithIds.put(R.id.customerServiceLayout, 58);
        sViewsWithIds.put(R.id.tvMessageNum, 59);
        sViewsWithIds.put(R.id.space, 60);
        sViewsWithIds.put(R.id.bottomLayout, 61);
        sViewsWithIds.put(R.id.tv1, 62);
        sViewsWithIds.put(R.id.tvVipDate, 63);
        sViewsWithIds.put(R.id.img1, 64);
        sViewsWithIds.put(R.id.tv2, 65);
        sViewsWithIds.put(R.id.tvInvitePeople, 66);
        sViewsWithIds.put(R.id.img2, 67);
        sViewsWithIds.put(R.id.fillingView, 68);
        sViewsWithIds.put(R.id.bottomView, 69);
        sViewsWithIds.put(R.id.view_title, 70);
        sViewsWithIds.put(R.id.imgMinPhoto, 71);
        sViewsWithIds.put(R.id.tvTitle, 72);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * 73 is the array size: slot 0 for the root plus slots 1 to 72, matching the largest index
     * used in sViewsWithIds.
     */
    public MyshopFragmentTabMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 73, sIncludes, sViewsWithIds));
    }
    /**
     * The 0 passed as the local field count matches onFieldChange, which observes no fields.
     */
    private MyshopFragmentTabMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the parent constructor's parameters. For example, bindings[61]
        // comes first as bottomLayout because R.id.bottomLayout was put at 61, and bindings[1]
        // becomes imgPhoto, which is found by tag.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[61]
            , (android.view.View) bindings[69]
            , (android.widget.RelativeLayout) bindings[31]
            , (androidx.cardview.widget.CardView) bindings[42]
            , (android.widget.FrameLayout) bindings[58]
            , (android.view.View) bindings[68]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.ImageView) bindings[67]
            , (cn.zalbetix.base.common.widget.RoundImageView) bindings[71]
            , (cn.zalbetix.base.common.widget.RoundImageView) bindings[1]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[26]
            , (cn.com.jalmevan.myshop.widget.scroll.TopOverScrollView) bindings[35]
            , (android.widget.Space) bindings[60]
            , (android.widget.FrameLayout) bindings[51]
            , (android.widget.FrameLayout) bindings[45]
            , (android.widget.FrameLayout) bindings[49]
            , (android.widget.FrameLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[37]
            , (android.view.View) bindings[36]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[38]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[41]
            , (android.view.View) bindings[44]
            , (android.view.View) bindings[54]
            , (android.view.View) bindings[55]
            , (android.view.View) bindings[57]
            , (android.widget.RelativeLayout) bindings[70]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.FrameLayout) bindings[24]
            );
        // These tags served only to locate the views during mapBindings; they are reset to null
        // once the views have been captured.
        this.imgPhoto.setTag(null);
        this.imgVip.setTag(null);
        this.imgWheatFriend.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.moneyLayout.setTag(null);
        this.tv.setTag(null);
        this.tvAddress.setTag(null);
        this.tvAfterSale.setTag(null);
        this.tvAllOrder.setTag(null);
        this.tvCopy.setTag(null);
        this.tvCustomerService.setTag(null);
        this.tvFreeVip.setTag(null);
        this.tvInvited.setTag(null);
        this.tvInvitedVip.setTag(null);
        this.tvInvitedVipGo.setTag(null);
        this.tvInvitedVipNum.setTag(null);
        this.tvMinGroup.setTag(null);
        this.tvSetting.setTag(null);
        this.tvToPay.setTag(null);
        this.tvToReceive.setTag(null);
        this.tvToSend.setTag(null);
        this.tvVipNoun.setTag(null);
        this.tvWheat.setTag(null);
        this.tvWheatFriend.setTag(null);
        // Stores this binding on the root view so that a later bind or lookup on the same view
        // finds the existing binding.
        setRootTag(root);
        // Forces the first binding pass, which applies the current listener (null unless
        // setOnClick has run) to all 23 clickable views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs bit 0x2. Because executeBindings tests the mask 0x3,
                // this bit alone is enough to make the next pass reapply the listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change, for example right
            // after construction, when the flags are 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.onClick is accepted; any other id leaves the binding untouched and returns false. A
     * value that is not a View.OnClickListener throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        // The field is written before the dirty bit is raised, so a binding pass that sees bit 0x1
        // also reads the new listener.
        this.mOnClick = OnClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers registered for BR.onClick, then schedules executeBindings; the
        // listener reaches the views only when that pass runs.
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever requires a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the same lock the setters use. A setOnClick that lands
        // after this point sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = mOnClick;

        // For example, flags of 0x1 after setOnClick, or 0x3 if the first pass was still pending,
        // give a non-zero result and rebind every listener. Flags of 0 skip the block.
        if ((dirtyFlags & 0x3L) != 0) {
            // The same listener instance goes to each view, so the listener has to tell clicks
            // apart by the View it receives; a null listener is passed through as null.
            this.imgPhoto.setOnClickListener(onClick);
            this.imgVip.setOnClickListener(onClick);
            this.imgWheatFriend.setOnClickListener(onClick);
            this.moneyLayout.setOnClickListener(onClick);
            this.tv.setOnClickListener(onClick);
            this.tvAddress.setOnClickListener(onClick);
            this.tvAfterSale.setOnClickListener(onClick);
            this.tvAllOrder.setOnClickListener(onClick);
            this.tvCopy.setOnClickListener(onClick);
            this.tvCustomerService.setOnClickListener(onClick);
            this.tvFreeVip.setOnClickListener(onClick);
            this.tvInvited.setOnClickListener(onClick);
            this.tvInvitedVip.setOnClickListener(onClick);
            this.tvInvitedVipGo.setOnClickListener(onClick);
            this.tvInvitedVipNum.setOnClickListener(onClick);
            this.tvMinGroup.setOnClickListener(onClick);
            this.tvSetting.setOnClickListener(onClick);
            this.tvToPay.setOnClickListener(onClick);
            this.tvToReceive.setOnClickListener(onClick);
            this.tvToSend.setOnClickListener(onClick);
            this.tvVipNoun.setOnClickListener(onClick);
            this.tvWheat.setOnClickListener(onClick);
            this.tvWheatFriend.setOnClickListener(onClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
