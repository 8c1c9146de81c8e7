/*
 * Exposes the image, list and text views of its layout as public final fields, so callers reach
 * them without searching the view tree. inflate builds a new tree from the layout and bind wraps a
 * tree already inflated from it. Both go through the data binding base class with the default
 * component, which returns the concrete subclass that finds the views and fills these fields.
 */
package cn.com.telsalia.transaction.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.telsalia.transaction.R;

/**
 * Binding for fragment_order_aftermarket_choose (views by id, no variables).
 */
public abstract class FragmentOrderAftermarketChooseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView yjjIvGoodsImg;

  @NonNull
  public final RecyclerView yjjRvMethod;

  @NonNull
  public final TextView yjjTvGoodsName;

  protected FragmentOrderAftermarketChooseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView yjjIvGoodsImg, RecyclerView yjjRvMethod, TextView yjjTvGoodsName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.yjjIvGoodsImg = yjjIvGoodsImg;
    this.yjjRvMethod = yjjRvMethod;
    this.yjjTvGoodsName = yjjTvGoodsName;
  }

  /**
   * When attachToRoot is true the new tree is added to root; when false, root, if given, only
   * supplies layout parameters for the tree's top view.
   */
  @NonNull
  public static FragmentOrderAftermarketChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentOrderAftermarketChooseBinding>inflateInternal(inflater, R.layout.fragment_order_aftermarket_choose, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOrderAftermarketChooseBinding bind(@NonNull View view) {
    return (FragmentOrderAftermarketChooseBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_order_aftermarket_choose);
  }
}
