/*
 * Holds typed references to the views of the carddetail_fragment layout and a bindable CardBean,
 * and offers static ways to create the binding. Each inflate overload without a component passes
 * DataBindingUtil.getDefaultComponent() to the overload that takes one. Those overloads hand the
 * layout id to ViewDataBinding.inflateInternal, which returns a concrete subclass that fills the
 * view fields through this constructor. Callers set the card with setData, which the subclass
 * implements, and read it back with getData.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;
import cn.com.jalmevan.im.imgift.model.CardBean;
import cn.com.jalmevan.widget.CircleImageView;

public abstract class CarddetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView img;

  @NonNull
  public final ImageView imgDivider;

  @NonNull
  public final ImageView imgScan;

  @NonNull
  public final LinearLayout middle;

  @NonNull
  public final TextView tvName;

  /**
   * Last card passed to setData. It is null until set, and the next binding pass builds the view
   * texts from it.
   */
  @Bindable
  protected CardBean mData;

  /**
   * Only subclasses call this, passing views they have already located in the inflated tree. The
   * fields are final, so these references stay fixed for the life of the binding.
   */
  protected CarddetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView img, ImageView imgDivider, ImageView imgScan, LinearLayout middle,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.img = img;
    this.imgDivider = imgDivider;
    this.imgScan = imgScan;
    this.middle = middle;
    this.tvName = tvName;
  }

  /**
   * Implemented by the concrete binding, which stores the card and schedules a rebind; null is
   * accepted.
   */
  public abstract void setData(@Nullable CardBean data);

  @Nullable
  public CardBean getData() {
    return mData;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the caller must still add
   * the returned view to a parent.
   */
  @NonNull
  public static CarddetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarddetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CarddetailFragmentBinding>inflateInternal(inflater, R.layout.carddetail_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, so the caller places getRoot() into a container.
   */
  @NonNull
  public static CarddetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarddetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CarddetailFragmentBinding>inflateInternal(inflater, R.layout.carddetail_fragment, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from carddetail_fragment, using the default component.
   */
  public static CarddetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarddetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (CarddetailFragmentBinding)bind(component, view, R.layout.carddetail_fragment);
  }
}
