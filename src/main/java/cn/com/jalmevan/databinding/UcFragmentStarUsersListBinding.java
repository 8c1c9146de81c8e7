/*
 * Gives typed access to four views of layout uc_fragment_star_users_list: a TextView, two
 * ImageViews and a TagCloudView. The static inflate and bind methods hand the work to
 * ViewDataBinding. ViewDataBinding builds the concrete subclass for this layout id, and that
 * subclass passes the views it found into the protected constructor.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;

/**
 * The views of layout uc_fragment_star_users_list that its screens use.
 */
public abstract class UcFragmentStarUsersListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.ImageView ivBack;

  @NonNull
  public final android.widget.ImageView ivChange;

  @NonNull
  public final cn.com.jalmevan.usercenter714.uc325.userlist.view.TagCloudView userList;

  /**
   * Called from the concrete subclass with views it has already looked up in the tree; the fields
   * are final, so each is set only here.
   */
  protected UcFragmentStarUsersListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle, android.widget.ImageView ivBack, android.widget.ImageView ivChange, cn.com.jalmevan.usercenter714.uc325.userlist.view.TagCloudView userList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.ivBack = ivBack;
    this.ivChange = ivChange;
    this.userList = userList;
  }

  @NonNull
  public static UcFragmentStarUsersListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with attachToRoot true the new tree is added to root, otherwise
    // root only supplies layout parameters.
    return ViewDataBinding.<UcFragmentStarUsersListBinding>inflateInternal(inflater, R.layout.uc_fragment_star_users_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UcFragmentStarUsersListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the returned root is detached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  public static UcFragmentStarUsersListBinding bind(@NonNull View view) {
    // view has to be the root of an inflated uc_fragment_star_users_list for the lookup by layout
    // id to succeed.
    return (UcFragmentStarUsersListBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.uc_fragment_star_users_list);
  }
}
