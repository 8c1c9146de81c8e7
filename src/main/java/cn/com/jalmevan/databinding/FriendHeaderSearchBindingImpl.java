/*
 * Binds a FriendMainSearchPresenter held in the searchP variable to the friend_header_search
 * layout, so that a tap on the root RelativeLayout calls the presenter's onSearchClick. setSearchP
 * marks dirty bit 0x1 and requests a rebind. executeBindings copies and clears the bits under the
 * lock, points one reusable listener stub at the presenter and installs it on rlSearchLayout, or
 * installs null when there is no presenter.
 */
package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.BR;
import cn.com.jalmevan.R;
import cn.com.jalmevan.relation.main.presenter.FriendMainSearchPresenter;
import cn.com.jalmevan.widget.CstSearchLayout;

public class FriendHeaderSearchBindingImpl extends FriendHeaderSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The CstSearchLayout is found by its id and placed in slot 1; slot 0 holds the root
        // RelativeLayout.
        sViewsWithIds.put(R.id.headerSearch, 1);
    }
    // OnClickListener
    private OnClickListenerImpl mSearchPOnSearchClickAndroidViewViewOnClickListener;
    // dirty flags: 0x1 = searchP changed, 0x2 = invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FriendHeaderSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two binding slots are mapped, matching the two views passed to the parent constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FriendHeaderSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (cn.com.jalmevan.widget.CstSearchLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Only the root's tag is cleared, because the search widget was found by id.
        this.rlSearchLayout.setTag(null);
        setRootTag(root);
        // Ensures an initial pass that sets the root's click listener, or sets it to null if no
        // presenter exists yet.
        invalidateAll();
    }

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
     * Accepts only BR.searchP, and returns false for any other id without changing state.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.searchP == variableId) {
            setSearchP((cn.com.jalmevan.relation.main.presenter.FriendMainSearchPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSearchP(@Nullable cn.com.jalmevan.relation.main.presenter.FriendMainSearchPresenter SearchP) {
        this.mSearchP = SearchP;
        synchronized(this) {
            // Bit 0x1 alone is enough to make the next pass rebuild the listener, because
            // executeBindings tests the mask 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.searchP);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: setSearchP(p) leaves the flags at 0x1, so the root gets the stub holding p.
     * setSearchP(null) also leaves 0x1, but the stub is skipped and the root's listener becomes
     * null.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.com.jalmevan.relation.main.presenter.FriendMainSearchPresenter searchP = mSearchP;
        android.view.View.OnClickListener searchPOnSearchClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // The stub is created once and reused, with only its presenter reference replaced
                // on each pass.
                if (searchP != null) {

                        // read searchP::onSearchClick
                        searchPOnSearchClickAndroidViewViewOnClickListener = (((mSearchPOnSearchClickAndroidViewViewOnClickListener == null) ? (mSearchPOnSearchClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mSearchPOnSearchClickAndroidViewViewOnClickListener).setValue(searchP));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.rlSearchLayout.setOnClickListener(searchPOnSearchClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private cn.com.jalmevan.relation.main.presenter.FriendMainSearchPresenter value;
        public OnClickListenerImpl setValue(cn.com.jalmevan.relation.main.presenter.FriendMainSearchPresenter value) {
            this.value = value;
            // Returns null for a null presenter, so the caller installs no listener in that case.
            return value == null ? null : this;}
       @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because the stub is only installed after setValue received a
            // non-null presenter.
            this.value.onSearchClick(arg0); 
        }
    }
}
