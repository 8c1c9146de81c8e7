/*
 * Concrete binding for dialog_add_product that collects the layout's views into one array, hands
 * them to DialogAddProductBinding, and fills seven text views from the bound
 * GoodsDetailBeanEntity. setData and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock, builds the display
 * strings and writes them out. Only the data variable is bindable, and no observable fields are
 * tracked.
 */
package cn.com.telsalia.transaction.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.telsalia.transaction.BR;
import cn.com.telsalia.transaction.R;
import cn.com.telsalia.transaction.shoppingcart.db.dao.GoodsDetailBeanEntity;

public class DialogAddProductBindingImpl extends DialogAddProductBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without expressions are found by id and placed in array slots 8 to 16; slots 0 to
        // 7 hold the root and the seven text views that receive bound text.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.yjj_tvCancel, 8);
        sViewsWithIds.put(R.id.yjj_imgProduct, 9);
        sViewsWithIds.put(R.id.yjj_tvStock, 10);
        sViewsWithIds.put(R.id.yjj_imgSub, 11);
        sViewsWithIds.put(R.id.yjj_tvCurrentNum, 12);
        sViewsWithIds.put(R.id.yjj_imgAdd, 13);
        sViewsWithIds.put(R.id.yjj_tvNum, 14);
        sViewsWithIds.put(R.id.yjj_tvAmount, 15);
        sViewsWithIds.put(R.id.yjj_tvAddCar, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogAddProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots cover the root plus the sixteen view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DialogAddProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing observable is watched; the casts follow slot numbers,
        // so slot 13 is the add image and slot 12 the quantity EditText.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags used to locate the bound views are cleared once the references are held.
        this.mboundView0.setTag(null);
        this.yjjTvMultipleLimit.setTag(null);
        this.yjjTvNumLimit.setTag(null);
        this.yjjTvOriginPrice.setTag(null);
        this.yjjTvPrice.setTag(null);
        this.yjjTvProductName.setTag(null);
        this.yjjTvSize.setTag(null);
        this.yjjTvUnit.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so the text views are filled even before setData is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs; 0x2 alone is enough because executeBindings tests
                // both bits with the 0x3 mask.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id is ignored and reported with false.
        if (BR.data == variableId) {
            setData((GoodsDetailBeanEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable GoodsDetailBeanEntity Data) {
        this.mData = Data;
        synchronized(this) {
            // Flag 0x1 marks data as changed; the lock keeps this OR from racing with the
            // read-and-clear in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields are registered, so field changes never
        // trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a setData arriving during this
            // pass sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataRealPriceStr = null;
        int dataMinSendMultiple = 0;
        java.lang.String dataCartonSize = null;
        java.lang.String dataUnit = null;
        java.lang.String dataSpecialOfferStr = null;
        java.lang.String dataGdName = null;
        int dataMinSendUnit = 0;
        java.lang.String dataRealPriceStrText = null;
        java.lang.String dataCartonSizeText = null;
        java.lang.String dataMinSendMultipleText = null;
        java.lang.String dataSpecialOfferStrText = null;
        java.lang.String dataMinSendUnitText = null;
        GoodsDetailBeanEntity data = mData;

        // Either bit recomputes every string; for example, minSendUnit 10 with unit kg gives
        // 10kg起订, specialOfferStr 15 gives ¥15/kg, and minSendMultiple 5 gives 5kg累加.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null data the strings stay null and the numbers stay 0, so Java
                // concatenation yields text such as ¥null and 0null起订.
                if (data != null) {
                    // read data.realPriceStr
                    dataRealPriceStr = data.getRealPriceStr();
                    // read data.minSendMultiple
                    dataMinSendMultiple = data.getMinSendMultiple();
                    // read data.cartonSize
                    dataCartonSize = data.getCartonSize();
                    // read data.unit
                    dataUnit = data.getUnit();
                    // read data.specialOfferStr
                    dataSpecialOfferStr = data.getSpecialOfferStr();
                    // read data.gdName
                    dataGdName = data.getGdName();
                    // read data.minSendUnit
                    dataMinSendUnit = data.getMinSendUnit();
                }

                // read "¥" + (data.realPriceStr)
                dataRealPriceStrText = "¥" + dataRealPriceStr;
                // read ("箱规：") + (data.cartonSize)
                dataCartonSizeText = "箱规：" + dataCartonSize;
                // read ((data.minSendMultiple) + (data.unit)) + ("累加")
                dataMinSendMultipleText = (dataMinSendMultiple + dataUnit) + "累加";
                // read (("¥" + (data.specialOfferStr)) + ("/")) + (data.unit)
                dataSpecialOfferStrText = ("¥" + dataSpecialOfferStr + "/") + dataUnit;
                // read ((data.minSendUnit) + (data.unit)) + ("起订")
                dataMinSendUnitText = (dataMinSendUnit + dataUnit) + "起订";
        }
        // All seven text views are written together; the name and unit are set without prefix or
        // suffix.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yjjTvMultipleLimit, dataMinSendMultipleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yjjTvNumLimit, dataMinSendUnitText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yjjTvOriginPrice, dataSpecialOfferStrText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yjjTvPrice, dataRealPriceStrText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yjjTvProductName, dataGdName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yjjTvSize, dataCartonSizeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yjjTvUnit, dataUnit);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
