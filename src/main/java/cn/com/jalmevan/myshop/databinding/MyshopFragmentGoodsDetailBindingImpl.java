/*
 * Connects one View.OnClickListener to eleven views of the goods detail layout, whose root is a
 * RelativeLayout, adding to the view references held by MyshopFragmentGoodsDetailBinding. The
 * constructor maps the inflated tree into a 47-slot array, passes the views to the superclass and
 * clears their binding tags. setOnClick then marks bit 0x1 and requests a rebind. executeBindings
 * applies the listener after it reads and resets the dirty bits under the object lock.
 * invalidateAll uses bit 0x2 to force the same work without a new listener.
 */
package cn.com.jalmevan.myshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalmevan.myshop.BR;
import cn.com.jalmevan.myshop.R;

public class MyshopFragmentGoodsDetailBindingImpl extends MyshopFragmentGoodsDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids get fixed slots 12 to 46; slot 0 holds the root and slots 1 to 11 hold
        // the eleven clickable views, which mapBindings locates by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 12);
        sViewsWithIds.put(R.id.framlayout, 13);
        sViewsWithIds.put(R.id.productLayout, 14);
        sViewsWithIds.put(R.id.tvMdPriceValue, 15);
        sViewsWithIds.put(R.id.tvMdPrice, 16);
        sViewsWithIds.put(R.id.tvVip, 17);
        sViewsWithIds.put(R.id.tvWheatPrice, 18);
        sViewsWithIds.put(R.id.commonLayout, 19);
        sViewsWithIds.put(R.id.tvLabel, 20);
        sViewsWithIds.put(R.id.tvMaidianPrice, 21);
        sViewsWithIds.put(R.id.tvPrice, 22);
        sViewsWithIds.put(R.id.tvCommonMarketPrice, 23);
        sViewsWithIds.put(R.id.tvProductName, 24);
        sViewsWithIds.put(R.id.tvProductInfo, 25);
        sViewsWithIds.put(R.id.tvOpenVip, 26);
        sViewsWithIds.put(R.id.tvSpecification, 27);
        sViewsWithIds.put(R.id.tv, 28);
        sViewsWithIds.put(R.id.tvAddress, 29);
        sViewsWithIds.put(R.id.tvIsDeliver, 30);
        sViewsWithIds.put(R.id.serviceLayout, 31);
        sViewsWithIds.put(R.id.tvService, 32);
        sViewsWithIds.put(R.id.webview, 33);
        sViewsWithIds.put(R.id.tvTitle, 34);
        sViewsWithIds.put(R.id.tvMarket, 35);
        sViewsWithIds.put(R.id.tvMai, 36);
        sViewsWithIds.put(R.id.tvVipPrice, 37);
        sViewsWithIds.put(R.id.topLayout, 38);
        sViewsWithIds.put(R.id.tvName, 39);
        sViewsWithIds.put(R.id.bottomLayout, 40);
        sViewsWithIds.put(R.id.imgCart, 41);
        sViewsWithIds.put(R.id.tvCartNum, 42);
        sViewsWithIds.put(R.id.tvSaveAmount, 43);
        sViewsWithIds.put(R.id.tvEarnAmount, 44);
        sViewsWithIds.put(R.id.tvOffShelf, 45);
        sViewsWithIds.put(R.id.tvGiftAmount, 46);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public MyshopFragmentGoodsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 47 slots cover indices 0 through 46, the highest id slot above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private MyshopFragmentGoodsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot number: for example
        // addressLayout comes from slot 3, bottomLayout from slot 40 and openVipLayout from slot
        // 1.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[14]
            , (cn.com.jalmevan.myshop.widget.MyScrollView) bindings[12]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[18]
            , (cn.com.jalmevan.myshop.widget.ScrollWebView) bindings[33]
            );
        // The root and the eleven listener views are the tag-mapped slots 0 to 11, and their tags
        // are cleared once mapping is done.
        this.addressLayout.setTag(null);
        this.buyLayout.setTag(null);
        this.cartLayout.setTag(null);
        this.giftLayout.setTag(null);
        this.imgBack.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.openVipLayout.setTag(null);
        this.shareLayout.setTag(null);
        this.specificationLayout.setTag(null);
        this.tvAddCart.setTag(null);
        this.tvBuy.setTag(null);
        this.tvStatus.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x2, so the first pass sets mOnClick, still
        // null at that point, on all eleven views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so a pending 0x1 is absorbed; that loses
                // nothing, because 0x2 triggers the same listener assignment.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, and again after each
            // setOnClick or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.onClick is known; a value that is not a View.OnClickListener fails the cast with
        // a ClassCastException, and any other id returns false.
        if (BR.onClick == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setOnClick(@Nullable android.view.View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // OR keeps a pending 0x2; notifyPropertyChanged then informs observers of BR.onClick
            // before the rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.onClick);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field change ever triggers a rebind from
        // here.
        switch (localFieldId) {
        case 0 :
            return false;
        }
        return false;
    }


	@Override
	protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock, so a setOnClick racing with this pass
            // sets its bit again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        android.view.View.OnClickListener onClickJava = mOnClick;

        // Example: invalidateAll leaves flags 0x2, and 0x2 & 0x3 = 0x2; setOnClick leaves 0x1,
        // giving 0x1. Either way all eleven views get the one listener, which has to tell clicks
        // apart by the View it receives.
        if ((dirtyFlags & 0x3L) != 0) {

            this.addressLayout.setOnClickListener(onClickJava);
            this.buyLayout.setOnClickListener(onClickJava);
            this.cartLayout.setOnClickListener(onClickJava);
            this.giftLayout.setOnClickListener(onClickJava);
            this.imgBack.setOnClickListener(onClickJava);
            this.openVipLayout.setOnClickListener(onClickJava);
            this.shareLayout.setOnClickListener(onClickJava);
            this.specificationLayout.setOnClickListener(onClickJava);
            this.tvAddCart.setOnClickListener(onClickJava);
            this.tvBuy.setOnClickListener(onClickJava);
            this.tvStatus.setOnClickListener(onClickJava);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClick
        flag 1 (0x2L): null
    flag mapping end*/
}
