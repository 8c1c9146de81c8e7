package cn.com.telsalia.transaction.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.telsalia.transaction.R;

public class FragmentOrderAftermarketApplyBindingImpl extends FragmentOrderAftermarketApplyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.yjj_listview_pics, 1);
        sViewsWithIds.put(R.id.yjj_tv_goods_name, 2);
        sViewsWithIds.put(R.id.yjj_goods_num_TV, 3);
        sViewsWithIds.put(R.id.yjj_iv_goods_img, 4);
        sViewsWithIds.put(R.id.yjj_tv_reason, 5);
        sViewsWithIds.put(R.id.yjj_tv_method, 6);
        sViewsWithIds.put(R.id.yjj_plus_goods_IV, 7);
        sViewsWithIds.put(R.id.yjj_minus_goods_IV, 8);
        sViewsWithIds.put(R.id.yjj_tv_apply, 9);
        sViewsWithIds.put(R.id.yjj_tv_can_apply_max, 10);
        sViewsWithIds.put(R.id.yjj_layout_address_switch, 11);
        sViewsWithIds.put(R.id.yjj_layout_address, 12);
        sViewsWithIds.put(R.id.yjj_switch_btn, 13);
        sViewsWithIds.put(R.id.yjj_tv_user_and_phone, 14);
        sViewsWithIds.put(R.id.yjj_tv_address, 15);
        sViewsWithIds.put(R.id.yjj_et_reason_detail, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentOrderAftermarketApplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentOrderAftermarketApplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.ListView) bindings[1]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[7]
            , (android.widget.CheckBox) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
