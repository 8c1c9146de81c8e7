/*
 * Declares the item view of layout ayc_item_header_hot_search, a TextView tv, and its data
 * variable. mData holds the SearchInfo, and setData is left to the subclass so it can flag and
 * rebind. getData reads the stored value back. Instances come from inflate with the default
 * DataBindingComponent.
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
 * A hot-search word of the job search page (layout ayc_item_header_hot_search): one TextView
 * showing the bound SearchInfo's name.
 */
public abstract class AycItemHeaderHotSearchBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tv;

  @Bindable
  protected cn.com.jalmevan.ayc.newVersion.model.student.jobList.search.SearchInfo mData;

  protected AycItemHeaderHotSearchBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tv = tv;
  }

  /**
   * Abstract, so the subclass decides how a new value is stored and rebound; null is accepted.
   */
  public abstract void setData(@Nullable cn.com.jalmevan.ayc.newVersion.model.student.jobList.search.SearchInfo data);

  @Nullable
  public cn.com.jalmevan.ayc.newVersion.model.student.jobList.search.SearchInfo getData() {
    return mData;
  }

  @NonNull
  public static AycItemHeaderHotSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout id tells ViewDataBinding which binding class to create, and attachToRoot decides
    // whether the inflated item is added to root.
    return ViewDataBinding.<AycItemHeaderHotSearchBinding>inflateInternal(inflater, R.layout.ayc_item_header_hot_search, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
