/*
 * Holds the five views of the group-join layout as public final fields, along with the bean they
 * display. A subclass passes the views to the constructor and implements setBean, and getBean
 * reads back whatever bean was stored. The static inflate and bind methods create or attach a
 * binding for this one layout through the default binding component.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;

/**
 * Base binding of im_fragment_group_chat_join: the group chat a shared link or code invites to: its avatar (or its members'
 * avatars), name and member count, and the button that joins it.
 */
public abstract class ImFragmentGroupChatJoinBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView groupAvatar;

    @NonNull
    public final cn.com.jalmevan.im.imwidget.CstGroupImageView groupAvatarList;

    @NonNull
    public final android.widget.TextView groupName;

    @NonNull
    public final android.widget.TextView groupCount;

    @NonNull
    public final android.widget.TextView joinGroupChat;

    @Bindable
    protected cn.com.jalmevan.im.imdialog.vp.GroupDialogInfoBean mBean;

    /**
     * _localFieldCount is the number of observable fields the binding watches and is passed
     * straight on to ViewDataBinding.
     */
    protected ImFragmentGroupChatJoinBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView groupAvatar, cn.com.jalmevan.im.imwidget.CstGroupImageView groupAvatarList, android.widget.TextView groupName, android.widget.TextView groupCount, android.widget.TextView joinGroupChat) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupAvatar = groupAvatar;
        this.groupAvatarList = groupAvatarList;
        this.groupName = groupName;
        this.groupCount = groupCount;
        this.joinGroupChat = joinGroupChat;
    }

    public abstract void setBean(@Nullable cn.com.jalmevan.im.imdialog.vp.GroupDialogInfoBean bean);

    @Nullable
    public cn.com.jalmevan.im.imdialog.vp.GroupDialogInfoBean getBean() {
        return mBean;
    }

    @NonNull
    public static ImFragmentGroupChatJoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates this layout id and returns the binding made for it. With
        // attachToRoot false, the parent only supplies layout params.
        return ViewDataBinding.<ImFragmentGroupChatJoinBinding>inflateInternal(inflater, R.layout.im_fragment_group_chat_join, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImFragmentGroupChatJoinBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's XML layout params are not applied and the caller must
        // add the view to a container itself.
        return ViewDataBinding.<ImFragmentGroupChatJoinBinding>inflateInternal(inflater, R.layout.im_fragment_group_chat_join, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ImFragmentGroupChatJoinBinding bind(@NonNull View view) {
        // For a view inflated from im_fragment_group_chat_join, returns its binding cast to this
        // type.
        return (ImFragmentGroupChatJoinBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.im_fragment_group_chat_join);
    }
}
