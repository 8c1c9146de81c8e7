/*
 * Turns one goods item into the text of the after-sale application form: the quantity, an
 * "x"-prefixed quantity, the goods name, a "¥"-prefixed price and the specification. setData
 * stores the item, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings consumes both bits under a lock, and when either is set it rewrites all five
 * bound views together. Other views, such as the add and remove buttons, the reason list and the
 * refund labels, are located for the superclass but never written here.
 */
package cn.com.jalmevan.myshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalmevan.myshop.BR;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.order.bean.MyOrderGoodsBean;

public class MyshopFragmentApplyforAftersaleBindingImpl extends MyshopFragmentApplyforAftersaleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so null goes to mapBindings.
        sIncludes = null;
        // Views without expressions sit in slots 6 to 17. Slots 0 to 5 hold the root
        // RelativeLayout and the five text views that expressions write, which are found by their
        // binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvName, 6);
        sViewsWithIds.put(R.id.imgProduct, 7);
        sViewsWithIds.put(R.id.view, 8);
        sViewsWithIds.put(R.id.btn_remove, 9);
        sViewsWithIds.put(R.id.btn_add, 10);
        sViewsWithIds.put(R.id.reasonLayout, 11);
        sViewsWithIds.put(R.id.tvReason, 12);
        sViewsWithIds.put(R.id.etContent, 13);
        sViewsWithIds.put(R.id.recyclerView, 14);
        sViewsWithIds.put(R.id.tvRefundAmount, 15);
        sViewsWithIds.put(R.id.tvFee, 16);
        sViewsWithIds.put(R.id.tvRefund, 17);
    }
    /**
     * Expression-bound views that the superclass has no field for.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;

    public MyshopFragmentApplyforAftersaleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 18 slots, indices 0 to 17, from the root's view tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private MyshopFragmentApplyforAftersaleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the superclass constructor expects, in its parameter
        // order; for example slot 5 becomes etNum and slot 1 becomes tvGoodsName. A slot holding
        // another view type throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (cn.zalbetix.base.common.widget.RoundImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[8]
            );
        // Each binding tag is cleared once its view is held in a field, since the tag is only used
        // to locate the view.
        this.etNum.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvGoodsName.setTag(null);
        this.tvProductAmount.setTag(null);
        this.tvSpecification.setTag(null);
        setRootTag(root);
        // Runs after every view field is assigned, so the first pass can fill them all.
        invalidateAll();
    }

    /**
     * Sets only bit 0x2, which the mask 0x3 in executeBindings also matches, forcing a full
     * rewrite on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    /**
     * Only BR.data is accepted; any other id returns false and leaves state unchanged, and a
     * non-goods value fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((cn.com.jalmevan.myshop.order.bean.MyOrderGoodsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before bit 0x1 is set, so the scheduled pass reads the new item.
     */
    @Override
    public void setData(@Nullable MyOrderGoodsBean Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    /**
     * Always false, because the constructor registered no observable fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen together, so bits set by a setData call during this pass
        // trigger another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataBuyNumInt3Int0 = 0;
        cn.com.jalmevan.myshop.order.bean.MyOrderGoodsBean data = mData;
        java.lang.String stringValueOfDataBuyNum = null;
        java.math.BigDecimal dataSalePrice = null;
        java.lang.String dataSpecification = null;
        java.lang.String stringValueOfDataBuyNumInt3Int0 = null;
        java.lang.String dataGoodsName = null;
        java.lang.String stringValueOfDataSalePrice = null;
        int dataBuyNum = 0;

        // Mask 0x3 covers both the data bit and the refresh bit, so every change rewrites all five
        // views. Example: buyNum 3 and salePrice 12.50 give etNum "3", mboundView4 "x3" and
        // tvProductAmount "¥12.50".
        if ((dirtyFlags & 0x3L) != 0) {



                // With no item, buyNum stays 0 and the price stays null, so the labels read "0",
                // "x0" and "¥null", while the name and specification become null.
                if (data != null) {
                    // read data.buyNum
                    dataBuyNum = data.getBuyNum();
                    // read data.specification
                    dataSpecification = data.getSpecification();
                    // read data.salePrice
                    dataSalePrice = data.getSalePrice();
                    // read data.goodsName
                    dataGoodsName = data.getGoodsName();
                }


                // read (data.buyNum) + ("")
                stringValueOfDataBuyNum = (dataBuyNum) + ("");
                // A second copy of the count, used only for the "x" label.
                dataBuyNumInt3Int0 = (dataBuyNum);
                // read ("x") + (data.buyNum)
                stringValueOfDataBuyNumInt3Int0 = ("x") + (dataBuyNumInt3Int0);
                // read ("¥") + (data.salePrice)
                stringValueOfDataSalePrice = ("¥") + (dataSalePrice);
        }

        // Uses the same mask as the read block, so views are written only in a pass that has just
        // recomputed their values.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etNum, stringValueOfDataBuyNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, stringValueOfDataBuyNumInt3Int0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsName, dataGoodsName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductAmount, stringValueOfDataSalePrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpecification, dataSpecification);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
