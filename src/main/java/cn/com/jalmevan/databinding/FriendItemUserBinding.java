/*
 * Holds eight views of the friend_item_user layout and two bindable inputs, a FUserBean and a
 * search key string. Callers set both through the abstract setters, which a subclass implements to
 * decide how they reach the views, and read them back through the getters. The inflate and bind
 * overloads create or attach the binding using this layout id and, unless a component is passed
 * in, the default binding component.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;
import cn.com.jalmevan.relation.model.org.user.FUserBean;
import cn.com.jalmevan.widget.CircleImageView;
import cn.com.jalmevan.widget.emoji.EmojiconTextView;

public abstract class FriendItemUserBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox cbCreateChat;
    @NonNull
    public final CircleImageView circleImg;
    @NonNull
    public final ImageView imgCertification;
    @NonNull
    public final LinearLayout ll;
    @NonNull
    public final LinearLayout llRight;
    @NonNull
    public final TextView tvAttention;
    @NonNull
    public final EmojiconTextView tvName;
    @NonNull
    public final TextView tvSchool;
    @Bindable
    protected FUserBean mData;
    /**
     * A second, independent input; setting it does not touch mData.
     */
    @Bindable
    protected String mSearchKey;

    /**
     * The views arrive in this parameter order from a subclass that located them in the inflated
     * layout; swapping two arguments of the same type would bind the wrong view.
     */
    protected FriendItemUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox cbCreateChat, CircleImageView circleImg, ImageView imgCertification, LinearLayout ll,
            LinearLayout llRight, TextView tvAttention, EmojiconTextView tvName, TextView tvSchool) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbCreateChat = cbCreateChat;
        this.circleImg = circleImg;
        this.imgCertification = imgCertification;
        this.ll = ll;
        this.llRight = llRight;
        this.tvAttention = tvAttention;
        this.tvName = tvName;
        this.tvSchool = tvSchool;
    }

    /**
     * Abstract so that the subclass can store the user, mark the binding dirty and schedule a
     * rebind.
     */
    public abstract void setData(@Nullable FUserBean data);

    @Nullable
    public FUserBean getData() {
        return mData;
    }

    /**
     * Implemented in the subclass alongside setData; each setter stores its own value.
     */
    public abstract void setSearchKey(@Nullable String searchKey);

    @Nullable
    public String getSearchKey() {
        // Returns null until setSearchKey is first called.
        return mSearchKey;
    }

    @NonNull
    public static FriendItemUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
      * This method receives DataBindingComponent instance as type, Object for
      * backward compatibility
      * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
      */
    @Deprecated
    @NonNull
    public static FriendItemUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Routes to the library with friend_item_user; the parent and attach flag behave as in
        // LayoutInflater.
        return ViewDataBinding.<FriendItemUserBinding>inflateInternal(inflater, R.layout.friend_item_user, root, attachToRoot, component);
    }

    @NonNull
    public static FriendItemUserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
      * This method receives DataBindingComponent instance as type, Object for
      * backward compatibility
      * @deprecated Use {@link #inflate(LayoutInflater)}
      */
    @Deprecated
    @NonNull
    public static FriendItemUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller places the row view.
        return ViewDataBinding.<FriendItemUserBinding>inflateInternal(inflater, R.layout.friend_item_user, null, false, component);
    }

    public static FriendItemUserBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
      * This method receives DataBindingComponent instance as type, Object for
      * backward compatibility
      * @deprecated Use {@link #bind(View)}
      */
    @Deprecated
    public static FriendItemUserBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of friend_item_user for the cast to hold.
        return (FriendItemUserBinding)bind(component, view, R.layout.friend_item_user);
    }
}
