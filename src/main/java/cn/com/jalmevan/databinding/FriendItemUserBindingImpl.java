/*
 * Binds a user bean and a search key to a result row. It maps the checkbox, avatar, badge, two
 * layouts and the follow text by id, and finds the name and school text views through their
 * binding expressions. Setting either variable sets its dirty bit and requests a rebind.
 * executeBindings then writes the name, passed with the search key through
 * ZxtUtils.getFriendColorSpannableString, and the school from the bean, clearing both texts when
 * the bean is null.
 */
package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.BR;
import cn.com.jalmevan.R;

/**
 * A user of a search result: the name (the search key marked in it) and school.
 */
public class FriendItemUserBindingImpl extends FriendItemUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots start at 3 because slots 1 and 2 belong to the name and school views. Those carry
        // expressions and are found by their binding tags rather than by id.
        sViewsWithIds.put(R.id.cb_create_chat, 3);
        sViewsWithIds.put(R.id.circle_img, 4);
        sViewsWithIds.put(R.id.img_certification, 5);
        sViewsWithIds.put(R.id.ll, 6);
        sViewsWithIds.put(R.id.ll_right, 7);
        sViewsWithIds.put(R.id.tv_attention, 8);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FriendItemUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root, the two expression views and the six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FriendItemUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order, so the name
        // and school views come last, from slots 1 and 2.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[3]
            , (cn.com.jalmevan.widget.CircleImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (cn.com.jalmevan.widget.emoji.EmojiconTextView) bindings[1]
            , (android.widget.TextView) bindings[2]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags of the two expression views after mapping.
        this.tvName.setTag(null);
        this.tvSchool.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit layout: 0x1 is data, 0x2 is searchKey and 0x4 is everything. invalidateAll sets
            // only 0x4, which the 0x7 mask in executeBindings still catches.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for the data and searchKey ids. A value of the wrong type fails the
        // cast with a ClassCastException.
        if (BR.data == variableId) {
            setData((cn.com.jalmevan.relation.model.org.user.FUserBean) variable);
            return true;
        }
        if (BR.searchKey == variableId) {
            setSearchKey((java.lang.String) variable);
            return true;
        }
        return false;
    }

    /**
     * Stores the bean, sets bit 0x1, notifies listeners of BR.data and schedules a rebind. Null is
     * accepted and blanks both texts.
     */
    public void setData(@Nullable cn.com.jalmevan.relation.model.org.user.FUserBean data) {
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    /**
     * Same steps with bit 0x2. Changing only the key still rewrites the school text too, because
     * both texts share one mask.
     */
    public void setSearchKey(@Nullable java.lang.String searchKey) {
        this.mSearchKey = searchKey;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.searchKey);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the flags are cleared. A setter racing with this pass is
        // either seen now or sets a new bit for the next pass.
        cn.com.jalmevan.relation.model.org.user.FUserBean data = mData;
        java.lang.String searchKey = mSearchKey;
        // Any of the three bits re-applies both texts. For example, setSearchKey alone leaves the
        // flags at 0x2, and 0x2 & 0x7 = 0x2, so the name is recomputed with the new key and the
        // school is rewritten unchanged.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, data == null ? null : cn.com.jalmevan.utils.zxt.ZxtUtils.getFriendColorSpannableString(data.getName(), searchKey));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSchool, data == null ? null : data.getEntityName());
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
