/*
 * Wires a header of four text entries to a FriendBallLayoutPresenter held in the ballP variable,
 * so that taps on tvContact, tvFriends, tvGroup and tvMySchool reach the matching presenter
 * method. setBallP (or setVariable) stores the presenter, marks a dirty bit and requests a rebind.
 * executeBindings then reads and clears the dirty bits under the object lock, points one reusable
 * listener stub per entry at the current presenter, and installs the stubs on the views. A null
 * presenter yields null listeners, which removes click handling from all four entries.
 */
package cn.com.jalmevan.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.BR;
import cn.com.jalmevan.R;
import cn.com.jalmevan.relation.main.presenter.FriendBallLayoutPresenter;

public class FriendHeaderMainBindingImpl extends FriendHeaderMainBinding  {

    /**
     * This header has no included sub-layouts, so the view-mapping step receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the tv_new view is located by id, and it lands in slot 5 of the six-slot bindings
        // array; mapBindings fills the other slots from the layout's binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_new, 5);
    }
    // OnClickListener
    private OnClickListenerImpl mBallPOnMyFriendClickAndroidViewViewOnClickListener;
    /**
     * Each stub field is created on the first bind that has a non-null presenter and is reused
     * afterwards, with only its presenter reference replaced.
     */
    private OnClickListenerImpl1 mBallPOnNewFriendClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mBallPOnMySchoolClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mBallPOnMyGroupClickAndroidViewViewOnClickListener;
    // dirty flags: 0x1 = ballP changed, 0x2 = invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks root into a six-element array, indices 0 to 5, before handing it to the
     * private constructor.
     */
    public FriendHeaderMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FriendHeaderMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are registered, which is why onFieldChange returns false.
        // Slot 0 is the root LinearLayout, and the five TextViews are passed from slots 1, 2, 4, 3
        // and 5 in that order, so the parent constructor's parameter order decides which field
        // gets which slot.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the binding tags that mapBindings read; the tv_new view was found by id rather
        // than by tag, so it is left untouched.
        this.llFuncHeader.setTag(null);
        this.tvContact.setTag(null);
        this.tvFriends.setTag(null);
        this.tvGroup.setTag(null);
        this.tvMySchool.setTag(null);
        setRootTag(root);
        // Forces a first executeBindings pass even before any presenter is assigned, in which case
        // all four listeners are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the flags rather than ORing them in: bit 0x2 alone is enough, because
        // executeBindings tests the combined mask 0x3.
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
     * Returns true only for BR.ballP. Any other id is ignored and reported as false, and a value
     * of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.ballP == variableId) {
            setBallP((cn.com.jalmevan.relation.main.presenter.FriendBallLayoutPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBallP(@Nullable cn.com.jalmevan.relation.main.presenter.FriendBallLayoutPresenter BallP) {
        // The field is written before the lock is taken, so only the dirty bits are guarded, not
        // the presenter reference.
        this.mBallP = BallP;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of this binding, then asks the base class to schedule
        // executeBindings. A null presenter is accepted and unbinds all four clicks on the next
        // pass.
        notifyPropertyChanged(BR.ballP);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setBallP that arrives while the views
        // are being updated sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The presenter is read once into a local, so all four listeners come from the same
        // presenter even if mBallP is replaced mid-pass.
        cn.com.jalmevan.relation.main.presenter.FriendBallLayoutPresenter ballP = mBallP;
        android.view.View.OnClickListener ballPOnMyFriendClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener ballPOnNewFriendClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener ballPOnMySchoolClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener ballPOnMyGroupClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null presenter the four locals stay null, and the views below lose their
                // click listeners.
                if (ballP != null) {

                        // read ballP::onMyGroupClick
                        ballPOnMyGroupClickAndroidViewViewOnClickListener = (((mBallPOnMyGroupClickAndroidViewViewOnClickListener == null) ? (mBallPOnMyGroupClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mBallPOnMyGroupClickAndroidViewViewOnClickListener).setValue(ballP));
                        // read ballP::onMySchoolClick
                        ballPOnMySchoolClickAndroidViewViewOnClickListener = (((mBallPOnMySchoolClickAndroidViewViewOnClickListener == null) ? (mBallPOnMySchoolClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mBallPOnMySchoolClickAndroidViewViewOnClickListener).setValue(ballP));
                        // read ballP::onNewFriendClick
                        ballPOnNewFriendClickAndroidViewViewOnClickListener = (((mBallPOnNewFriendClickAndroidViewViewOnClickListener == null) ? (mBallPOnNewFriendClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mBallPOnNewFriendClickAndroidViewViewOnClickListener).setValue(ballP));
                        // read ballP::onMyFriendClick
                        ballPOnMyFriendClickAndroidViewViewOnClickListener = (((mBallPOnMyFriendClickAndroidViewViewOnClickListener == null) ? (mBallPOnMyFriendClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mBallPOnMyFriendClickAndroidViewViewOnClickListener).setValue(ballP));
                }
        }
        // Example: after setBallP(p) the flags are 0x1, and 0x1 & 0x3 is non-zero. tvContact,
        // tvFriends, tvGroup and tvMySchool then receive stubs that call p's onNewFriendClick,
        // onMyFriendClick, onMyGroupClick and onMySchoolClick.
        if ((dirtyFlags & 0x3L) != 0) {

            this.tvContact.setOnClickListener(ballPOnNewFriendClickAndroidViewViewOnClickListener);
            this.tvFriends.setOnClickListener(ballPOnMyFriendClickAndroidViewViewOnClickListener);
            this.tvGroup.setOnClickListener(ballPOnMyGroupClickAndroidViewViewOnClickListener);
            this.tvMySchool.setOnClickListener(ballPOnMySchoolClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private cn.com.jalmevan.relation.main.presenter.FriendBallLayoutPresenter value;
        /**
         * Stores the presenter and returns this stub, or returns null when the presenter is null
         * so that the caller installs no listener.
         */
        public OnClickListenerImpl setValue(cn.com.jalmevan.relation.main.presenter.FriendBallLayoutPresenter value) {
            this.value = value;
            return value == null ? null : this;}
       @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this stub is attached, because executeBindings only calls
            // setValue, and so only installs a stub, when the presenter is non-null.
            this.value.onMyFriendClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private cn.com.jalmevan.relation.main.presenter.FriendBallLayoutPresenter value;
        public OnClickListenerImpl1 setValue(cn.com.jalmevan.relation.main.presenter.FriendBallLayoutPresenter value) {
            this.value = value;
            return value == null ? null : this;}
       @Override
        public void onClick(android.view.View arg0) {
            // Installed on tvContact; passes the tapped view to onNewFriendClick.
            this.value.onNewFriendClick(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private cn.com.jalmevan.relation.main.presenter.FriendBallLayoutPresenter value;
        public OnClickListenerImpl2 setValue(cn.com.jalmevan.relation.main.presenter.FriendBallLayoutPresenter value) {
            this.value = value;
            return value == null ? null : this;}
       @Override
        public void onClick(android.view.View arg0) {
            // Installed on tvMySchool; passes the tapped view to onMySchoolClick.
            this.value.onMySchoolClick(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private cn.com.jalmevan.relation.main.presenter.FriendBallLayoutPresenter value;
        public OnClickListenerImpl3 setValue(cn.com.jalmevan.relation.main.presenter.FriendBallLayoutPresenter value) {
            this.value = value;
            return value == null ? null : this;}
       @Override
        public void onClick(android.view.View arg0) {
            // Installed on tvGroup; passes the tapped view to onMyGroupClick.
            this.value.onMyGroupClick(arg0); 
        }
    }
}
