package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.R;
import cn.com.jalmevan.takeout.main.widget.CountDownProgressBar;

/**
 * Binding for the open-cabinet result screen: a countdown bar and the cabinet name, cell number,
 * open and force-open text views.
 */
public abstract class TakeoutFragmentOpenCabinetResultBinding extends ViewDataBinding {
  @NonNull
  public final CountDownProgressBar cpbCountdown;

  @NonNull
  public final TextView tvCabinetCellNo;

  @NonNull
  public final TextView tvCabinetName;

  @NonNull
  public final TextView tvCabinetOpen;

  @NonNull
  public final TextView tvCabinetOpenForce;

  /**
   * Subclasses pass the views found in the inflated layout. The fields are final, so they are set
   * only here.
   */
  protected TakeoutFragmentOpenCabinetResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CountDownProgressBar cpbCountdown, TextView tvCabinetCellNo,
      TextView tvCabinetName, TextView tvCabinetOpen, TextView tvCabinetOpenForce) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cpbCountdown = cpbCountdown;
    this.tvCabinetCellNo = tvCabinetCellNo;
    this.tvCabinetName = tvCabinetName;
    this.tvCabinetOpen = tvCabinetOpen;
    this.tvCabinetOpenForce = tvCabinetOpenForce;
  }

  @NonNull
  public static TakeoutFragmentOpenCabinetResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing linking error to apps that does
   * not use data-binding. App project or one of its dependencies must have
   * data-binding enabled for this variant of the method to be available.
   * TakeoutFragmentOpenCabinetResultBinding.inflate(inflater, root, attachToRoot) does
   * the same thing.
   * You or one of your dependencies need to enable data-binding to use this method without a
   * linking error.
   */
  @Deprecated
  @NonNull
  public static TakeoutFragmentOpenCabinetResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the open-cabinet result layout. With attachToRoot true, the view is added to root
    // as well as being returned inside the binding.
    return ViewDataBinding.inflateInternal(inflater, R.layout.takeout_fragment_open_cabinet_result, root, attachToRoot, component);
  }

  @NonNull
  public static TakeoutFragmentOpenCabinetResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing linking error to apps that does
   * not use data-binding. App project or one of its dependencies must have
   * data-binding enabled for this variant of the method to be available.
   * TakeoutFragmentOpenCabinetResultBinding.inflate(inflater) does the same thing.
   * You or one of your dependencies need to enable data-binding to use this method without a
   * linking error.
   */
  @Deprecated
  @NonNull
  public static TakeoutFragmentOpenCabinetResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so parent layout params are not applied.
    return ViewDataBinding.inflateInternal(inflater, R.layout.takeout_fragment_open_cabinet_result, null, false, component);
  }

  /**
   * The view passed in must come from the open-cabinet result layout, or no binding of this type
   * is produced.
   */
  public static TakeoutFragmentOpenCabinetResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing linking error to apps that does
   * not use data-binding. Apps project or one of its dependencies must have
   * data-binding enabled for this variant of the method to be available.
   * TakeoutFragmentOpenCabinetResultBinding#bind(view, DataBindingUtil.getDefaultComponent())
   * method.
   * You or one of your dependencies need to enable data-binding to use this method without a
   * linking error.
   */
  @Deprecated
  public static TakeoutFragmentOpenCabinetResultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id chooses which generated binding is created, which is why the cast to this type
    // holds.
    return (TakeoutFragmentOpenCabinetResultBinding)bind(component, view, R.layout.takeout_fragment_open_cabinet_result);
  }
}
