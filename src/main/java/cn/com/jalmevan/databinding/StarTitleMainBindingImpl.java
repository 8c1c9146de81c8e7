/*
 * Keeps the title bar's cart badge in step with a ShopCartTotalNumBean. Setting the bean, or a
 * change in its totalNum ObservableInt, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then copies and clears the bits, reads totalNum, writes it as text into
 * tvShopCartNum, and shows that view only when the count is above zero. Each pass also moves the
 * change listener to whichever ObservableInt the current bean holds, so later set calls on that
 * counter trigger the next pass.
 */
package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.BR;
import cn.com.jalmevan.R;

public class StarTitleMainBindingImpl extends StarTitleMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots start at 2 because the root cstTopBanner is slot 0 and tvShopCartNum is slot 1;
        // mapBindings fills both without an entry in this id map.
        sViewsWithIds.put(R.id.app_top_banner_left_layout, 2);
        sViewsWithIds.put(R.id.icBack, 3);
        sViewsWithIds.put(R.id.app_top_banner_right_layout, 4);
        sViewsWithIds.put(R.id.ivShopCart, 5);
        sViewsWithIds.put(R.id.app_top_banner_centre_layout, 6);
        sViewsWithIds.put(R.id.app_top_banner_centre_text, 7);
    }

    public StarTitleMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root, tvShopCartNum and the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private StarTitleMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, used for the bean's totalNum at localFieldId 0.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        // Clears any tag left on the two views that are absent from sViewsWithIds.
        this.cstTopBanner.setTag(null);
        this.tvShopCartNum.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 means rebind everything, and the 0x7 mask in executeBindings catches it.
                mDirtyFlags = 0x4L;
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
        // Only the shopCartNumBean id is handled; any other id returns false and stores nothing.
        if (BR.shopCartNumBean == variableId) {
            setShopCartNumBean((cn.com.jalmevan.newdb.shopcart.ShopCartTotalNumBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShopCartNumBean(@Nullable cn.com.jalmevan.newdb.shopcart.ShopCartTotalNumBean ShopCartNumBean) {
        // The field is written before the flag is set, so the next executeBindings sees the new
        // bean. The listener is not moved here; updateRegistration in executeBindings moves it.
        this.mShopCartNumBean = ShopCartNumBean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the shopCartNumBean property changed, then
        // schedules the pass.
        notifyPropertyChanged(BR.shopCartNumBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the ObservableInt registered by updateRegistration(0, ...) in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeShopCartNumBeanTotalNum((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShopCartNumBeanTotalNum(androidx.databinding.ObservableInt ShopCartNumBeanTotalNum, int fieldId) {
        // ObservableInt reports its own changes with BR._all, so a set on totalNum lands here and
        // sets 0x1. Returning true asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while the views are
            // updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidXDatabindingViewDataBindingSafeUnboxShopCartNumBeanTotalNumGetZero = 0;
        java.lang.String javaLangStringValueOfShopCartNumBeanTotalNumGet = null;
        int javaLangIntegerShopCartNumBeanTotalNumGet = 0;
        int shopCartNumBeanTotalNumGetZeroViewVISIBLEViewGONE = 0;
        cn.com.jalmevan.newdb.shopcart.ShopCartTotalNumBean shopCartNumBean = null;
        int androidXDatabindingViewDataBindingSafeUnboxShopCartNumBeanTotalNumGet = 0;
        boolean shopCartNumBeanTotalNumGetZero = false;
        androidx.databinding.ObservableInt shopCartNumBeanTotalNum = null;

        shopCartNumBean = mShopCartNumBean;

        // 0x7 covers the counter changing, the bean being replaced and a full invalidate.
        if ((dirtyFlags & 0x7L) != 0) {


            // With a null bean, totalNum stays null, which unregisters any old counter below and
            // leaves the count at 0.
            if (shopCartNumBean != null) {
                // read ShopCartNumBean.totalNum
                shopCartNumBeanTotalNum = shopCartNumBean.totalNum;
            }
            // Swaps the slot-0 listener to the current counter and drops the one on any previous
            // counter.
            updateRegistration(0, shopCartNumBeanTotalNum);


            // Worked values: a totalNum of 3 gives text "3" and VISIBLE; 0 gives "0" and GONE; -2
            // gives "-2" and GONE, since only counts above zero are shown.
            if (shopCartNumBeanTotalNum != null) {
                // read ShopCartNumBean.totalNum.get()
                androidXDatabindingViewDataBindingSafeUnboxShopCartNumBeanTotalNumGet = shopCartNumBeanTotalNum.get();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(ShopCartNumBean.totalNum.get())
            androidXDatabindingViewDataBindingSafeUnboxShopCartNumBeanTotalNumGetZero = androidx.databinding.ViewDataBinding.safeUnbox(androidXDatabindingViewDataBindingSafeUnboxShopCartNumBeanTotalNumGet);
            // read (androidx.databinding.ViewDataBinding.safeUnbox(ShopCartNumBean.totalNum.get())) > 0
            shopCartNumBeanTotalNumGetZero = (androidXDatabindingViewDataBindingSafeUnboxShopCartNumBeanTotalNumGetZero) > 0;
            // Bits 0x10 and 0x8 record which branch was taken, in the local copy only; mDirtyFlags
            // is not touched.
            if((dirtyFlags & 0x7L) != 0) {
                if(shopCartNumBeanTotalNumGetZero) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read ShopCartNumBean.totalNum.get()
                javaLangIntegerShopCartNumBeanTotalNumGet = androidXDatabindingViewDataBindingSafeUnboxShopCartNumBeanTotalNumGet;
                // read ("")+(ShopCartNumBean.totalNum.get())
                javaLangStringValueOfShopCartNumBeanTotalNumGet = ("") + (javaLangIntegerShopCartNumBeanTotalNumGet);


                // read (androidx.databinding.ViewDataBinding.safeUnbox(ShopCartNumBean.totalNum.get())) > 0 ? View.VISIBLE : View.GONE
                shopCartNumBeanTotalNumGetZeroViewVISIBLEViewGONE = ((shopCartNumBeanTotalNumGetZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // a repeated count does not reset the TextView.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShopCartNum, javaLangStringValueOfShopCartNumBeanTotalNumGet);
            this.tvShopCartNum.setVisibility(shopCartNumBeanTotalNumGetZeroViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shopCartNumBean.totalNum
        flag 1 (0x2L): shopCartNumBean
        flag 2 (0x4L): null
        flag 3 (0x8L): shopCartNumBean.totalNum.get() > 0 is false
        flag 4 (0x10L): shopCartNumBean.totalNum.get() > 0 is true
    flag mapping end*/
}
