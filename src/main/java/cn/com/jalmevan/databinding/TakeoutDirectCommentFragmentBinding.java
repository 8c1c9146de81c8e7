package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;
import cn.com.jalmevan.widget.forscrollview.GridViewForScrollView;

/**
 * Binding for the shop comment layout, giving direct access to its text field and its picture
 * grid.
 */
public abstract class TakeoutDirectCommentFragmentBinding extends ViewDataBinding {
  @NonNull
  public final EditText edittextShop;

  @NonNull
  public final GridViewForScrollView listviewPics;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The views must
   * already be resolved from the inflated layout before this constructor runs.
   */
  protected TakeoutDirectCommentFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText edittextShop, GridViewForScrollView listviewPics) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edittextShop = edittextShop;
    this.listviewPics = listviewPics;
  }

  @NonNull
  public static TakeoutDirectCommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing linking error to apps that does
   * not use data-binding. App project or one of its dependencies must have
   * data-binding enabled for this variant of the method to be available.
   * TakeoutDirectCommentFragmentBinding.inflate(inflater, root, attachToRoot) does the same
   * thing.
   * You or one of your dependencies need to enable data-binding to use this method without a
   * linking error.
   */
  @Deprecated
  @NonNull
  public static TakeoutDirectCommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the comment layout and returns the binding attached to its root.
    // With attachToRoot true, the new view is also added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.takeout_direct_comment_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static TakeoutDirectCommentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing linking error to apps that does
   * not use data-binding. App project or one of its dependencies must have
   * data-binding enabled for this variant of the method to be available.
   * TakeoutDirectCommentFragmentBinding.inflate(inflater) does the same thing.
   * You or one of your dependencies need to enable data-binding to use this method without a
   * linking error.
   */
  @Deprecated
  @NonNull
  public static TakeoutDirectCommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves layout params unresolved until the caller adds
    // the view somewhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.takeout_direct_comment_fragment, null, false, component);
  }

  /**
   * Binds to a view already inflated from the comment layout. A view from any other layout does
   * not produce this binding.
   */
  public static TakeoutDirectCommentFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing linking error to apps that does
   * not use data-binding. Apps project or one of its dependencies must have
   * data-binding enabled for this variant of the method to be available.
   * TakeoutDirectCommentFragmentBinding#bind(view, DataBindingUtil.getDefaultComponent())
   * method.
   * You or one of your dependencies need to enable data-binding to use this method without a
   * linking error.
   */
  @Deprecated
  public static TakeoutDirectCommentFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the layout id selects the generated class for this layout.
    return (TakeoutDirectCommentFragmentBinding)bind(component, view, R.layout.takeout_direct_comment_fragment);
  }
}
