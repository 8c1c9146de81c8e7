/*
 * Concrete binding for the failed-goods item layout; it writes a PreviewGoodsBean's name,
 * specification and sale price into three text views. setData stores the bean and sets dirty bit
 * 0x1, invalidateAll sets bit 0x2, and both schedule a rebind. executeBindings takes and clears
 * the flags under the lock. If either bit was set, it reads the bean and pushes the strings out
 * with TextViewBindingAdapter.setText.
 */
package cn.com.jalmevan.myshop.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import cn.com.jalmevan.myshop.BR;
import cn.com.jalmevan.myshop.R;

public class MyshopFailedItemGoodsVmBindingImpl extends MyshopFailedItemGoodsVmBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only views without binding expressions are listed here, at slots 4 to 6; slots 1 to 3
        // belong to the bound text views and slot 0 to the root.
        sViewsWithIds.put(R.id.framlayout, 4);
        sViewsWithIds.put(R.id.text, 5);
        sViewsWithIds.put(R.id.iv_goods_img, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MyshopFailedItemGoodsVmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots in total: the root, three bound text views and three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MyshopFailedItemGoodsVmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (cn.zalbetix.base.common.widget.RoundImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The bound views' tags are cleared after mapping, just like the root's.
        this.tvName.setTag(null);
        this.tvPrice.setTag(null);
        this.tvSize.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit; it replaces the flags rather than adding to
                // them, and the 0x3 mask in executeBindings still picks it up.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than BR.data leaves the binding unchanged and returns false.
        if (BR.data == variableId) {
            setData((cn.com.jalmevan.myshop.order.bean.PreviewGoodsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable cn.com.jalmevan.myshop.order.bean.PreviewGoodsBean Data) {
        this.mData = Data;
        synchronized(this) {
            // The data bit is marked before the rebind is requested, so executeBindings sees the
            // change; notifyPropertyChanged tells listeners on BR.data about the new bean.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags inside the lock, so a setData that arrives during the
            // rebind sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.com.jalmevan.myshop.order.bean.PreviewGoodsBean data = mData;
        java.lang.Object dataPrice = null;
        java.lang.String dataSpecification = null;
        java.lang.String dataGoodsName = null;
        java.lang.String dataSalePricePrefixData = null;

        // Either bit in 0x3, a new bean or a full invalidate, leads to the reads and writes below.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null bean, the name and specification stay null and the price becomes the
                // prefix plus null, so tvPrice shows ¥null; a salePrice of 12.5 gives ¥12.5.
                if (data != null) {
                    // read data.goodsName
                    dataGoodsName = data.getGoodsName();
                    // read data.specification
                    dataSpecification = data.getSpecification();
                    // read data.salePrice
                    dataPrice = data.getSalePrice();
                }

                // read ("¥") + (data.salePrice)
                dataSalePricePrefixData = ("\u00A5") + (dataPrice);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, dataGoodsName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, dataSalePricePrefixData);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSize, dataSpecification);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
