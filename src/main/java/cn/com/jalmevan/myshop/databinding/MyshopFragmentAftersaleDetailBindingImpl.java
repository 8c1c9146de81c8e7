/*
 * Fills the text views of the after-sale detail screen from three bound objects: a goods item, an
 * audit entry and an after-sale detail record. Each setter stores its object, sets one bit in
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * object's lock, then rewrites only the views whose source bit, or the full-refresh bit 0x8, is
 * set. The constructor finds the views through mapBindings, hands them to the superclass and ends
 * with invalidateAll, so the first pass fills every bound view through
 * TextViewBindingAdapter.setText.
 */
package cn.com.jalmevan.myshop.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalmevan.myshop.BR;
import cn.com.jalmevan.myshop.R;
import cn.com.jalmevan.myshop.order.bean.AfterSaleDetailBean;
import cn.com.jalmevan.myshop.order.bean.AuditInfoListBean;
import cn.com.jalmevan.myshop.order.bean.MyOrderGoodsBean;

public class MyshopFragmentAftersaleDetailBindingImpl extends MyshopFragmentAftersaleDetailBinding  {

    /**
     * There are no included layouts, so null is handed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without a binding expression get fixed slots 14 to 22 of the 23-slot array built
        // in the constructor; slots 0 to 13 go to the views that carry expressions, which
        // mapBindings finds by their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.addressLayout, 14);
        sViewsWithIds.put(R.id.tvPost, 15);
        sViewsWithIds.put(R.id.tvRefuse, 16);
        sViewsWithIds.put(R.id.tvCopyAddress, 17);
        sViewsWithIds.put(R.id.imgProduct, 18);
        sViewsWithIds.put(R.id.view, 19);
        sViewsWithIds.put(R.id.orderLayout, 20);
        sViewsWithIds.put(R.id.tvCopy, 21);
        sViewsWithIds.put(R.id.view1, 22);
    }
    /**
     * These fields hold expression-bound views that the superclass exposes no field for.
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * mapBindings walks the root's view tree into an array of 23 slots, indices 0 to 22, which the
     * private constructor then unpacks.
     */
    public MyshopFragmentAftersaleDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast index must match the slot set in sViewsWithIds or the view's layout tag, else the
     * wrong view lands in a field or the cast throws ClassCastException. The 0 given to super
     * means no observable fields are tracked.
     */
    private MyshopFragmentAftersaleDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[14]
            , (cn.zalbetix.base.common.widget.RoundImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[22]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Binding tags are only needed to locate views, so each one is cleared once its view sits
        // in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvAddress.setTag(null);
        this.tvGoodsName.setTag(null);
        this.tvName.setTag(null);
        this.tvNamePhone.setTag(null);
        this.tvOrderId.setTag(null);
        this.tvPrice.setTag(null);
        this.tvRefundAmount.setTag(null);
        this.tvSpecification.setTag(null);
        this.tvTime.setTag(null);
        // setRootTag stores this binding on the root, so a later lookup of the binding for that
        // view finds this instance.
        setRootTag(root);
        // Runs last, after every view field is assigned, so the scheduled pass can write all of
        // them.
        invalidateAll();
    }

    /**
     * Overwrites rather than ORs the flags with 0x8, a bit that all three masks in executeBindings
     * (0x9, 0xa, 0xc) include, so the next pass rewrites all 13 bound text views.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit set by a setter or invalidateAll has not yet been consumed by
     * executeBindings.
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
     * Dispatches on the BR id to the typed setter. An unknown id returns false and changes
     * nothing. A value of the wrong type fails the cast with ClassCastException, while null passes
     * the cast and clears that variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.goods == variableId) {
            setGoods((cn.com.jalmevan.myshop.order.bean.MyOrderGoodsBean) variable);
        }
        else if (BR.auditInfoListBean == variableId) {
            setAuditInfoListBean((cn.com.jalmevan.myshop.order.bean.AuditInfoListBean) variable);
        }
        else if (BR.afterSaleDetailBean == variableId) {
            setAfterSaleDetailBean((cn.com.jalmevan.myshop.order.bean.AfterSaleDetailBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the flag, so the pass that requestRebind schedules reads the new
     * item; bit 0x1 selects only the four goods views.
     */
    @Override
    public void setGoods(@Nullable MyOrderGoodsBean Goods) {
        this.mGoods = Goods;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.goods);
        super.requestRebind();
    }
    /**
     * Bit 0x2 selects only the three audit views: title, time and message.
     */
    @Override
    public void setAuditInfoListBean(@Nullable AuditInfoListBean AuditInfoListBean) {
        this.mAuditInfoListBean = AuditInfoListBean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.auditInfoListBean);
        super.requestRebind();
    }
    /**
     * Bit 0x4 selects only the six after-sale detail views.
     */
    @Override
    public void setAfterSaleDetailBean(@Nullable AfterSaleDetailBean AfterSaleDetailBean) {
        this.mAfterSaleDetailBean = AfterSaleDetailBean;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.afterSaleDetailBean);
        super.requestRebind();
    }

    /**
     * Always false, because no observable fields were registered when the constructor passed 0 to
     * super.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the same lock, so a setter running during this pass sets
        // fresh bits that cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String goodsSpecification = null;
        cn.com.jalmevan.myshop.order.bean.MyOrderGoodsBean goods = mGoods;
        java.lang.String auditInfoListBeanTitle = null;
        java.math.BigDecimal goodsSalePrice = null;
        java.lang.String goodsGoodsName = null;
        java.lang.String auditInfoListBeanShowTime = null;
        cn.com.jalmevan.myshop.order.bean.AuditInfoListBean auditInfoListBean = mAuditInfoListBean;
        java.lang.String auditInfoListBeanMessage = null;
        java.lang.String afterSaleDetailBeanShowOrderId = null;
        java.lang.String afterSaleDetailBeanNameTel = null;
        java.lang.String afterSaleDetailBeanReturnLogisticsAddr = null;
        java.lang.String afterSaleDetailBeanBrandName = null;
        int goodsBuyNum = 0;
        java.lang.String afterSaleDetailBeanRefundAmount = null;
        java.lang.String stringValueOfGoodsBuyNum = null;
        java.lang.String afterSaleDetailBeanCreateTime = null;
        cn.com.jalmevan.myshop.order.bean.AfterSaleDetailBean afterSaleDetailBean = mAfterSaleDetailBean;
        java.lang.String stringValueOfGoodsBuyNumAndGoodsSalePrice = null;

        // Mask 0x9 is the goods bit plus the refresh bit. Example: after only setGoods the flags
        // are 0x1; 0x1 & 0x9 is nonzero while 0x1 & 0xa and 0x1 & 0xc are zero, so only the goods
        // views are recomputed and rewritten.
        if ((dirtyFlags & 0x9L) != 0) {



                // With goods buyNum 3 and salePrice 12.50 the labels read "x3" and "¥12.50", the
                // BigDecimal's toString form. With no goods object the locals keep their defaults,
                // giving "x0" and "¥null", since Java string concatenation renders null as "null".
                if (goods != null) {
                    // read goods.specification
                    goodsSpecification = goods.getSpecification();
                    // read goods.goodsName
                    goodsGoodsName = goods.getGoodsName();
                    // read goods.buyNum
                    goodsBuyNum = goods.getBuyNum();
                    // read goods.salePrice
                    goodsSalePrice = goods.getSalePrice();
                }


                // read ("x") + (goods.buyNum)
                stringValueOfGoodsBuyNum = ("x") + (goodsBuyNum);
                // read ("¥") + (goods.salePrice)
                stringValueOfGoodsBuyNumAndGoodsSalePrice = ("¥") + (goodsSalePrice);
        }
        // Mask 0xa is the audit bit plus the refresh bit; a null audit entry leaves title, time
        // and message null.
        if ((dirtyFlags & 0xaL) != 0) {



                if (auditInfoListBean != null) {
                    // read auditInfoListBean.title
                    auditInfoListBeanTitle = auditInfoListBean.getTitle();
                    // read auditInfoListBean.showTime
                    auditInfoListBeanShowTime = auditInfoListBean.getShowTime();
                    // read auditInfoListBean.message
                    auditInfoListBeanMessage = auditInfoListBean.getMessage();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {



                // Mask 0xc is the detail bit plus the refresh bit; a null record leaves all six
                // strings null.
                if (afterSaleDetailBean != null) {
                    // read afterSaleDetailBean.showOrderId
                    afterSaleDetailBeanShowOrderId = afterSaleDetailBean.getShowOrderId();
                    // read afterSaleDetailBean.nameTel
                    afterSaleDetailBeanNameTel = afterSaleDetailBean.getNameTel();
                    // read afterSaleDetailBean.returnLogisticsAddr
                    afterSaleDetailBeanReturnLogisticsAddr = afterSaleDetailBean.getReturnLogisticsAddr();
                    // read afterSaleDetailBean.brandName
                    afterSaleDetailBeanBrandName = afterSaleDetailBean.getBrandName();
                    // read afterSaleDetailBean.refundAmount
                    afterSaleDetailBeanRefundAmount = afterSaleDetailBean.getRefundAmount();
                    // read afterSaleDetailBean.createTime
                    afterSaleDetailBeanCreateTime = afterSaleDetailBean.getCreateTime();
                }
        }

        // Writes reuse the same masks as the reads above, so each view is set only in a pass that
        // has just recomputed its value.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, auditInfoListBeanTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, auditInfoListBeanShowTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, auditInfoListBeanMessage);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The "x" count goes to mboundView11, and the "¥" price string goes to tvPrice.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, stringValueOfGoodsBuyNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsName, goodsGoodsName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, stringValueOfGoodsBuyNumAndGoodsSalePrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpecification, goodsSpecification);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, afterSaleDetailBeanReturnLogisticsAddr);
            // tvName receives the record's brand name, and tvNamePhone receives the nameTel string
            // exactly as returned.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, afterSaleDetailBeanBrandName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvNamePhone, afterSaleDetailBeanNameTel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderId, afterSaleDetailBeanShowOrderId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRefundAmount, afterSaleDetailBeanRefundAmount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, afterSaleDetailBeanCreateTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): goods
        flag 1 (0x2L): auditInfoListBean
        flag 2 (0x4L): afterSaleDetailBean
        flag 3 (0x8L): null
    flag mapping end*/
}
