/*
 * Binds the add-friend include layout to a FriendAddFriendPresenter, so that tapping any of four
 * rows calls one presenter method. The constructor maps thirteen views, clears the row tags and
 * marks everything dirty. setPresenter sets dirty bit 0 and asks for a rebind. executeBindings
 * later takes and clears the dirty bits, wraps the presenter in four cached listener objects and
 * attaches them to the rows. The dirty-flag field is the state shared by the setters,
 * hasPendingBindings and executeBindings, and each of them reads or writes it while holding the
 * binding's own lock.
 */
package cn.com.jalmevan.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.BR;
import cn.com.jalmevan.R;

public class FriendIncludeLayoutAddFriendBindingImpl extends FriendIncludeLayoutAddFriendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 12 of the bindings array are found by view id, and mapBindings locates slots
        // 0 to 4 (the root and the four rows) from the layout itself. Each index here must match
        // its cast position in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvPhoneContact, 5);
        sViewsWithIds.put(R.id.tvPhoneContactArrow, 6);
        sViewsWithIds.put(R.id.tvScan, 7);
        sViewsWithIds.put(R.id.tvScanArrow, 8);
        sViewsWithIds.put(R.id.tvSchool, 9);
        sViewsWithIds.put(R.id.tvSchoolArrow, 10);
        sViewsWithIds.put(R.id.tvStars, 11);
        sViewsWithIds.put(R.id.tvStarsArrow, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mPresenterOnFindClassMateClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mPresenterOnScanClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mPresenterOnFindStarsClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mPresenterOnPhoneContactsCLickAndroidViewViewOnClickListener;

    public FriendIncludeLayoutAddFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 13 sizes the bindings array for the indices 0 through 12 that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FriendIncludeLayoutAddFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observable fields are tracked, which is why
        // onFieldChange always returns false. The casts of bindings 1 to 12 must follow the
        // superclass constructor's parameter order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // Resetting the tags that mapBindings read frees each row's tag slot for other code; the
        // text views keep theirs.
        this.llPhoneContact.setTag(null);
        this.llScan.setTag(null);
        this.llSchool.setTag(null);
        this.llStars.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so a later bind call on the same view can find it.
        setRootTag(root);
        // Sets bit 1 so the first pass runs even if setPresenter is never called; all four rows
        // then get a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because a pending presenter bit adds nothing once
                // bit 1 is set: the 0x3 mask in executeBindings treats both bits alike.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a change is still waiting for executeBindings, for example 0x1
            // right after setPresenter.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the presenter variable is accepted, and any other id returns false. A value of the
        // wrong type makes the cast throw ClassCastException.
        if (BR.presenter == variableId) {
            setPresenter((cn.com.jalmevan.relation.addFriend.FriendAddFriendPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(@Nullable cn.com.jalmevan.relation.addFriend.FriendAddFriendPresenter Presenter) {
        // The field is stored before the flag is raised, so the pass that clears the flag sees
        // this presenter.
        this.mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls before the next pass collapse into one.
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
            // Taking the bits and resetting them under the lock means a setPresenter during this
            // pass raises a fresh bit and triggers another pass, so the change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.com.jalmevan.relation.addFriend.FriendAddFriendPresenter presenter = mPresenter;
        android.view.View.OnClickListener presenterOnFindClassMateClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener presenterOnScanClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener presenterOnFindStarsClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener presenterOnPhoneContactsCLickAndroidViewViewOnClickListener = null;

        // Bit 0 (presenter changed) and bit 1 (full refresh) both re-wrap the listeners. For
        // example, 0x2 from the constructor with a presenter already stored builds all four.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null presenter the four locals stay null, and the block below removes
                // every row's click listener. Each listener object is created on first use and
                // then reused, with only its presenter swapped by setValue.
                if (presenter != null) {
                    // read presenter::onFindClassMateClick(android.view.View)
                    presenterOnFindClassMateClickAndroidViewViewOnClickListener = (((mPresenterOnFindClassMateClickAndroidViewViewOnClickListener == null) ? (mPresenterOnFindClassMateClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mPresenterOnFindClassMateClickAndroidViewViewOnClickListener).setValue(presenter));
                    // read presenter::onScanClick(android.view.View)
                    presenterOnScanClickAndroidViewViewOnClickListener = (((mPresenterOnScanClickAndroidViewViewOnClickListener == null) ? (mPresenterOnScanClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mPresenterOnScanClickAndroidViewViewOnClickListener).setValue(presenter));
                    // read presenter::onFindStarsClick(android.view.View)
                    presenterOnFindStarsClickAndroidViewViewOnClickListener = (((mPresenterOnFindStarsClickAndroidViewViewOnClickListener == null) ? (mPresenterOnFindStarsClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mPresenterOnFindStarsClickAndroidViewViewOnClickListener).setValue(presenter));
                    // read presenter::onPhoneContactsCLick(android.view.View)
                    presenterOnPhoneContactsCLickAndroidViewViewOnClickListener = (((mPresenterOnPhoneContactsCLickAndroidViewViewOnClickListener == null) ? (mPresenterOnPhoneContactsCLickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mPresenterOnPhoneContactsCLickAndroidViewViewOnClickListener).setValue(presenter));
                }
        }
        // Rows pair with presenter methods as follows: phone contact to onPhoneContactsCLick, scan
        // to onScanClick, school to onFindClassMateClick, and stars to onFindStarsClick.
        if ((dirtyFlags & 0x3L) != 0) {

            this.llPhoneContact.setOnClickListener(presenterOnPhoneContactsCLickAndroidViewViewOnClickListener);
            this.llScan.setOnClickListener(presenterOnScanClickAndroidViewViewOnClickListener);
            this.llSchool.setOnClickListener(presenterOnFindClassMateClickAndroidViewViewOnClickListener);
            this.llStars.setOnClickListener(presenterOnFindStarsClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * onClick dereferences this field without a check. That holds because setValue returns
         * null instead of this for a null presenter, so executeBindings never installs a listener
         * whose presenter is null.
         */
        private cn.com.jalmevan.relation.addFriend.FriendAddFriendPresenter value;
        public OnClickListenerImpl setValue(cn.com.jalmevan.relation.addFriend.FriendAddFriendPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFindClassMateClick(arg0); 
        }
    }
    /**
     * Follows the same pattern as OnClickListenerImpl, forwarding clicks to onScanClick.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private cn.com.jalmevan.relation.addFriend.FriendAddFriendPresenter value;
        public OnClickListenerImpl1 setValue(cn.com.jalmevan.relation.addFriend.FriendAddFriendPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onScanClick(arg0); 
        }
    }
    /**
     * Follows the same pattern, forwarding clicks to onFindStarsClick.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private cn.com.jalmevan.relation.addFriend.FriendAddFriendPresenter value;
        public OnClickListenerImpl2 setValue(cn.com.jalmevan.relation.addFriend.FriendAddFriendPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFindStarsClick(arg0); 
        }
    }
    /**
     * Follows the same pattern, forwarding clicks to onPhoneContactsCLick.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private cn.com.jalmevan.relation.addFriend.FriendAddFriendPresenter value;
        public OnClickListenerImpl3 setValue(cn.com.jalmevan.relation.addFriend.FriendAddFriendPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPhoneContactsCLick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
