/*
 * Fills a goods preview item from a GoodsBriefInfoBean and sends taps on the root FrameLayout to
 * an ItemHanlder. setData and setItemP store their value, set dirty bit 0x1 or 0x2, notify
 * observers and request a rebind, while invalidateAll sets bit 0x4. executeBindings takes and
 * clears the bits under the lock, then rewrites the text, image and cart-button views when mask
 * 0x5 matches and resets the root click listener when mask 0x6 matches. One OnClickListenerImpl is
 * created lazily and reused, with its handler replaced on each rebind.
 */
package cn.com.jalmevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalmevan.BR;

public class BfFragmentItemGoodsDetialPreviewBindingImpl extends BfFragmentItemGoodsDetialPreviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private OnClickListenerImpl mItemPOnRootClickAndroidViewViewOnClickListener;

    public BfFragmentItemGoodsDetialPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine view slots: 0 is the root FrameLayout, 1 the image, 2 to 7 text views and 8 the
        // cart button, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BfFragmentItemGoodsDetialPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass parameter order, not slot order; for example
        // breakfastTvGoodsDes comes from slot 3 and breakfastTvGoodsName from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (cn.com.jalmevan.widget.button.AnimShopCartButton) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.breakfastTvGoodsDes.setTag(null);
        this.breakfastTvGoodsName.setTag(null);
        this.breakfastTvGoodsSalePrice.setTag(null);
        this.breakfastTvGoodsSalesCount.setTag(null);
        this.ivPic.setTag(null);
        // The root is not a superclass field, so it is cast and kept here as the click target.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.shopBtn.setTag(null);
        this.tvRawPrice.setTag(null);
        this.tvSupply.setTag(null);
        setRootTag(root);
        // Marks everything stale so the first pass fills every view even if no variable has been
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both masks in executeBindings, so every view group is rewritten.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero covers a newly set variable, an invalidateAll and the initial all-ones
            // value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes by BR id; any other id leaves both fields untouched and returns false.
        if (BR.data == variableId) {
            // A value that is not a GoodsBriefInfoBean makes this cast throw ClassCastException;
            // null passes through.
            setData((cn.com.jalmevan.dao.GoodsBriefInfoBean) variable);
        }
        else if (BR.itemP == variableId) {
            setItemP((cn.com.jalmevan.alybuy.breakfast.main.BfItemGoodsDetailFragment.ItemHanlder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable cn.com.jalmevan.dao.GoodsBriefInfoBean Data) {
        this.mData = Data;
        synchronized(this) {
            // OR keeps bits already pending: after setItemP (0x2) this gives 0x3 and both view
            // groups are rewritten.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers registered on this binding that data changed; redrawing is handled
        // separately by the rebind request.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public void setItemP(@Nullable cn.com.jalmevan.alybuy.breakfast.main.BfItemGoodsDetailFragment.ItemHanlder ItemP) {
        this.mItemP = ItemP;
        synchronized(this) {
            // Only bit 0x2 is set, so a handler change alone rewrites the listener and leaves the
            // bean-derived views as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemP);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is nothing to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock so a setter running meanwhile sets fresh bits for the
            // next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataRawPriceJavaLangStringNull = null;
        java.lang.String dataSalePrice = null;
        java.lang.String dataPicAddr = null;
        java.lang.String dataDescription = null;
        int dataSales = 0;
        // Variables are read once into locals so one pass works with a single value of each, even
        // if a setter runs during the pass.
        cn.com.jalmevan.dao.GoodsBriefInfoBean data = mData;
        java.lang.String javaLangStringNull = null;
        cn.com.jalmevan.alybuy.breakfast.main.BfItemGoodsDetailFragment.ItemHanlder itemP = mItemP;
        java.lang.String dataName = null;
        java.lang.String dataSupplierName = null;
        java.lang.String breakfastTvGoodsSalesCountSales = null;
        java.lang.String breakfastTvGoodsSalesCountJavaLangStringNullSales = null;
        java.lang.String dataSalePriceJavaLangStringNull = null;

        // 0x5 is the data bit 0x1 plus the invalidate bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {



                // With null data every string stays null and dataSales stays 0, so both price
                // texts become "¥null" and the sales text "已售0份"; with sales 12 it reads "已售12份".
                if (data != null) {
                    // read data.rawPrice
                    dataRawPriceJavaLangStringNull = data.getRawPrice();
                    // read data.salePrice
                    dataSalePrice = data.getSalePrice();
                    // read data.picAddr
                    dataPicAddr = data.getPicAddr();
                    // read data.description
                    dataDescription = data.getDescription();
                    // read data.sales
                    dataSales = data.getSales();
                    // read data.name
                    dataName = data.getName();
                    // read data.supplierName
                    dataSupplierName = data.getSupplierName();
                }


                // read ("¥") + (data.rawPrice)
                javaLangStringNull = ("¥") + (dataRawPriceJavaLangStringNull);
                // read ("¥") + (data.salePrice)
                dataSalePriceJavaLangStringNull = ("¥") + (dataSalePrice);
                // read ("已售") + (data.sales)
                breakfastTvGoodsSalesCountJavaLangStringNullSales = ("已售") + (dataSales);
                // read (("已售") + (data.sales)) + ("份")
                breakfastTvGoodsSalesCountSales = (breakfastTvGoodsSalesCountJavaLangStringNullSales) + ("份");
        }
        // 0x6 is the itemP bit 0x2 plus 0x4; a null itemP installs a null listener, removing root
        // clicks, otherwise the cached listener is made once and setValue swaps in the handler.
        if ((dirtyFlags & 0x6L) != 0) {
                // read itemP::onRootClick
                this.mboundView0.setOnClickListener((((itemP) != null) ? (mItemPOnRootClickAndroidViewViewOnClickListener == null) ? (mItemPOnRootClickAndroidViewViewOnClickListener = new OnClickListenerImpl()).setValue(itemP) : mItemPOnRootClickAndroidViewViewOnClickListener.setValue(itemP) : null));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // read androidx.databinding.adapters.TextViewBindingAdapter.setText(breakfastTvGoodsDes, data.description)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.breakfastTvGoodsDes, dataDescription);
            // read androidx.databinding.adapters.TextViewBindingAdapter.setText(breakfastTvGoodsName, data.name)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.breakfastTvGoodsName, dataName);
            // Sale price with the "¥" prefix built above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.breakfastTvGoodsSalePrice, dataSalePriceJavaLangStringNull);
            // The sales text joins "已售", the count and "份".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.breakfastTvGoodsSalesCount, breakfastTvGoodsSalesCountSales);
            // read cn.com.jalmevan.utils.LoadImgUtils.loadImageWithThumb(ivPic, data.picAddr)
            cn.com.jalmevan.utils.LoadImgUtils.loadImageWithThumb(this.ivPic, dataPicAddr);
            // read shopBtn.setBean(data)
            this.shopBtn.setBean(data);
            // read androidx.databinding.adapters.TextViewBindingAdapter.setText(tvRawPrice, (("¥") + (data.rawPrice)))
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRawPrice, javaLangStringNull);
            // read androidx.databinding.adapters.TextViewBindingAdapter.setText(tvSupply, data.supplierName)
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSupply, dataSupplierName);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Handler the listener forwards to, replaced on each rebind instead of allocating a new
         * listener.
         */
        private cn.com.jalmevan.alybuy.breakfast.main.BfItemGoodsDetailFragment.ItemHanlder value;
        public OnClickListenerImpl setValue(cn.com.jalmevan.alybuy.breakfast.main.BfItemGoodsDetailFragment.ItemHanlder value) {
            this.value = value;
            // Returns null for a null handler so the caller installs no listener, though the field
            // is still overwritten.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here because a listener is only installed after setValue received
            // a non-null handler.
            value.onRootClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): itemP
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
