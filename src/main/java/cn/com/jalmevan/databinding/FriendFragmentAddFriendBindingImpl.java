/*
 * Connects the add-friend layout to its presenter. The root LinearLayout, the search header, the
 * QR-code text view and an included add-friend binding are pulled from a mapped view array.
 * setPresenter sets dirty bit 0x1 and requests a rebind. executeBindings then snapshots and clears
 * the flags under the object's lock, wraps the presenter in two reusable click listeners, sets
 * them on the search header and the QR-code view, and passes the presenter on to the included
 * binding. That included binding is also invalidated, checked for pending work, given the
 * lifecycle owner and executed together with this one.
 */
package cn.com.jalmevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import cn.com.jalmevan.BR;

public class FriendFragmentAddFriendBindingImpl extends FriendFragmentAddFriendBinding  {

    /**
     * Declares one include under the root (index 0): friend_include_layout_add_friend lands in
     * bindings slot 3, in an array sized for four slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"friend_include_layout_add_friend"},
            new int[] {3},
            new int[] {cn.com.jalmevan.R.layout.friend_include_layout_add_friend});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The included layout's binding, read from slot 3; it receives the same presenter on every
     * pass that touches the listeners.
     */
    @Nullable
    private final cn.com.jalmevan.databinding.FriendIncludeLayoutAddFriendBinding mboundView01;
    /**
     * Each listener is created on the first pass with a non-null presenter and kept afterwards;
     * later passes only swap the presenter inside it.
     */
    private cn.com.jalmevan.databinding.FriendFragmentAddFriendBindingImpl.OnClickListenerImpl mPresenterOnQrCodeClickAndroidViewViewOnClickListener;
    private cn.com.jalmevan.databinding.FriendFragmentAddFriendBindingImpl.OnClickListenerImpl1 mPresenterOnSearchClickAndroidViewViewOnClickListener;

    /**
     * Maps four slots from the root (0 root layout, 1 search header, 2 QR-code text, 3 included
     * binding) and hands them to the private constructor.
     */
    public FriendFragmentAddFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FriendFragmentAddFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked; the presenter is a
        // plain variable.
        super(bindingComponent, root, 0
            , (cn.com.jalmevan.widget.CstSearchLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag each mapped view carried so it could be found.
        this.headerSearch.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (cn.com.jalmevan.databinding.FriendIncludeLayoutAddFriendBinding) bindings[3];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView01);
        this.tvQrcode.setTag(null);
        setRootTag(root);
        // Starts with every flag set so the first pass binds the listeners, clearing them when the
        // presenter is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2, the catch-all flag. executeBindings tests against 0x3, so 0x2 &
                // 0x3 = 2 still takes the full listener and presenter update.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the include as well, so it redraws in the same pass.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports true when only the included binding has work left.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((cn.com.jalmevan.relation.addFriend.FriendAddFriendPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable cn.com.jalmevan.relation.addFriend.FriendAddFriendPresenter Presenter) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the @Bindable presenter property, then schedules the binding pass.
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included binding follows the same lifecycle.
        this.mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed local fields there is no change to report here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting the flags under the lock means a setPresenter that arrives during
        // this pass sets fresh bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener presenterOnSearchClickAndroidViewViewOnClickListener = null;
        cn.com.jalmevan.relation.addFriend.FriendAddFriendPresenter presenter = mPresenter;
        android.view.View.OnClickListener presenterOnQrCodeClickAndroidViewViewOnClickListener = null;
        cn.com.jalmevan.databinding.FriendFragmentAddFriendBindingImpl.OnClickListenerImpl presenterOnQrCodeClickAndroidViewViewOnClickListenerValue = null;
        cn.com.jalmevan.databinding.FriendFragmentAddFriendBindingImpl.OnClickListenerImpl1 presenterOnSearchClickAndroidViewViewOnClickListenerValue = null;

        // 0x3 covers both the presenter bit and the invalidate-all bit. For example, after
        // construction the flags are 0x2, which enters this branch.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null presenter both values stay null, so the views below have their click
                // listeners removed.
                if (presenter != null) {
                    // read presenter::onQrCodeClick
                    presenterOnQrCodeClickAndroidViewViewOnClickListenerValue = (((mPresenterOnQrCodeClickAndroidViewViewOnClickListener == null) ? (mPresenterOnQrCodeClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnQrCodeClickAndroidViewViewOnClickListener).setValue(presenter));
                    // read presenter::onSearchClick
                    presenterOnSearchClickAndroidViewViewOnClickListenerValue = (((mPresenterOnSearchClickAndroidViewViewOnClickListener == null) ? (mPresenterOnSearchClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPresenterOnSearchClickAndroidViewViewOnClickListener).setValue(presenter));
            }


                // read presenter::onQrCodeClick == null ? null : class cn.com.jalmevan.databinding.FriendFragmentAddFriendBindingImpl$OnClickListenerImpl.setValue(presenter)
                presenterOnQrCodeClickAndroidViewViewOnClickListener = presenterOnQrCodeClickAndroidViewViewOnClickListenerValue;
                // read presenter::onSearchClick == null ? null : class cn.com.jalmevan.databinding.FriendFragmentAddFriendBindingImpl$OnClickListenerImpl1.setValue(presenter)
                presenterOnSearchClickAndroidViewViewOnClickListener = presenterOnSearchClickAndroidViewViewOnClickListenerValue;
        }
        // Applies the computed listeners and forwards the presenter only when one of the two bits
        // was set.
        if ((dirtyFlags & 0x3L) != 0) {

            this.headerSearch.setOnClickListener(presenterOnSearchClickAndroidViewViewOnClickListener);
            this.mboundView01.setPresenter(presenter);
            this.tvQrcode.setOnClickListener(presenterOnQrCodeClickAndroidViewViewOnClickListener);
        }
        // Runs the included binding's pass after the presenter was handed to it, so it binds the
        // new value.
        executeBindingsOn(mboundView01);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The presenter that clicks are forwarded to, replaced on each binding pass.
         */
        private cn.com.jalmevan.relation.addFriend.FriendAddFriendPresenter value;
        /**
         * Stores the presenter and returns this listener, or null when the presenter is null, so
         * the caller can set the result directly on the view.
         */
        public OnClickListenerImpl setValue(cn.com.jalmevan.relation.addFriend.FriendAddFriendPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the presenter's onQrCodeClick.
            value.onQrCodeClick(arg0); 
        }
    }
    /**
     * Same pattern as the QR-code listener, but it forwards to onSearchClick for the search
     * header.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private cn.com.jalmevan.relation.addFriend.FriendAddFriendPresenter value;
        public OnClickListenerImpl1 setValue(cn.com.jalmevan.relation.addFriend.FriendAddFriendPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onSearchClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
