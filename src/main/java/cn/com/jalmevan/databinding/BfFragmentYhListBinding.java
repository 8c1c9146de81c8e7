/*
 * Abstract binding for the bf_fragment_yh_list layout, holding a submit Button, a RecyclerView and
 * a price TextView plus one bindable ActivityGiftGoodsBean variable. The inflate and bind
 * overloads route to inflateInternal or ViewDataBinding.bind with that layout id and cast to this
 * type, using DataBindingUtil's default component when none is passed. A subclass supplies
 * setData, which decides how the bean reaches the views.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.alybuy.breakfast.bean.order.youhuiactivity.ActivityGiftGoodsBean;

public abstract class BfFragmentYhListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvPrice;

  /**
   * Backing field for the data variable; getData returns it as last set, which may be null.
   */
  @Bindable
  protected ActivityGiftGoodsBean mData;

  /**
   * The three views come from the layout's view map in this parameter order and are kept final.
   */
  protected BfFragmentYhListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSubmit, RecyclerView rv, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.rv = rv;
    this.tvPrice = tvPrice;
  }

  /**
   * Implementations are expected to store the bean in mData so getData returns it.
   */
  public abstract void setData(@Nullable ActivityGiftGoodsBean data);

  @Nullable
  public ActivityGiftGoodsBean getData() {
    return mData;
  }

  @NonNull
  public static BfFragmentYhListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root, otherwise root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BfFragmentYhListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // The cast holds because the binding built by inflateInternal is the one registered for this
    // layout id.
    return (BfFragmentYhListBinding)inflateInternal(inflater, R.layout.bf_fragment_yh_list, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static BfFragmentYhListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BfFragmentYhListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Null parent and no attaching, so the caller places getRoot() in a container itself.
    return (BfFragmentYhListBinding)inflateInternal(inflater, R.layout.bf_fragment_yh_list, null, false, _bindingComponent);
  }

  @NonNull
  public static BfFragmentYhListBinding bind(@NonNull View view) {
    // view should be the root of a tree inflated from bf_fragment_yh_list.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BfFragmentYhListBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (BfFragmentYhListBinding)bind(_bindingComponent, view, R.layout.bf_fragment_yh_list);
  }
}
