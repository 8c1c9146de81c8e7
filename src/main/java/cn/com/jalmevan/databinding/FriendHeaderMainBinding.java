/*
 * Gives typed access to a header row: a container LinearLayout, five text views and a bindable
 * variable named ballP of type FriendBallLayoutPresenter. Reading goes through getBallP, and
 * writing goes through the abstract setBallP that a concrete subclass implements. Instances come
 * from static inflate and bind factories that reach ViewDataBinding with
 * R.layout.friend_header_main, using DataBindingUtil's default component when none is passed.
 * FriendFragmentFuckMainBinding holds an instance of this type as funcLayout.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;
import cn.com.jalmevan.relation.main.presenter.FriendBallLayoutPresenter;

/**
 * The view fields are public and final, so each keeps the view set at construction for the life of
 * the binding.
 */
public abstract class FriendHeaderMainBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout llFuncHeader;
    @NonNull
    public final TextView tvContact;
    @NonNull
    public final TextView tvFriends;
    @NonNull
    public final TextView tvGroup;
    @NonNull
    public final TextView tvMySchool;
    @NonNull
    public final TextView tvNew;

    /**
     * Backs getBallP; a subclass's setBallP is expected to store into it.
     */
    @Bindable
    protected FriendBallLayoutPresenter mBallP;

    /**
     * Stores the six views mapped by the concrete subclass; _localFieldCount is passed on
     * unchanged.
     */
    protected FriendHeaderMainBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llFuncHeader, TextView tvContact, TextView tvFriends, TextView tvGroup, TextView tvMySchool, TextView tvNew) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llFuncHeader = llFuncHeader;
        this.tvContact = tvContact;
        this.tvFriends = tvFriends;
        this.tvGroup = tvGroup;
        this.tvMySchool = tvMySchool;
        this.tvNew = tvNew;
    }

    /**
     * A concrete binding implements this; the variable's type is FriendBallLayoutPresenter and
     * null is allowed.
     */
    public abstract void setBallP(@Nullable FriendBallLayoutPresenter ballP);

    /**
     * Returns whatever was last stored in mBallP, or null before any assignment.
     */
    @Nullable
    public FriendBallLayoutPresenter getBallP() {
        return mBallP;
    }

    /**
     * Inflates under root and attaches only when attachToRoot is true, using the default
     * component.
     */
    @NonNull
    public static FriendHeaderMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FriendHeaderMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal builds the binding registered for R.layout.friend_header_main.
        return ViewDataBinding.<FriendHeaderMainBinding>inflateInternal(inflater, R.layout.friend_header_main, root, attachToRoot, component);
    }

    @NonNull
    public static FriendHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FriendHeaderMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching.
        return ViewDataBinding.<FriendHeaderMainBinding>inflateInternal(inflater, R.layout.friend_header_main, null, false, component);
    }

    @NonNull
    public static FriendHeaderMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FriendHeaderMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from friend_header_main for this cast to hold.
        return (FriendHeaderMainBinding)bind(component, view, R.layout.friend_header_main);
    }
}
