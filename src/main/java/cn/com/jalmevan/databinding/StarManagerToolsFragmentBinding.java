/*
 * Gives a fragment direct, typed references to the views of the star_manager_tools_fragment
 * layout, so code can reach the search box, radio groups, lists and permission placeholders
 * without looking views up by id. Callers start from one of the static inflate or bind overloads.
 * The overloads without a component fetch DataBindingUtil's default component and forward it to
 * the Object-taking overloads, which hand the layout id to ViewDataBinding. The
 * StarManagerToolsFragmentBindingImpl subclass then pulls each view out of the inflated tree and
 * passes it to the protected constructor. The layout declares no bindable variables, so the class
 * exposes views only.
 */
package cn.com.jalmevan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalmevan.R;
import cn.com.jalmevan.server.widget.WatermarkView;
import cn.com.jalmevan.widget.clearableedit.ClearableEditText;

/**
 * Abstract because the view lookup and the rebinding cycle live in the subclass. Every view field
 * is final and set exactly once in the constructor, so a binding instance stays tied to one
 * inflated tree.
 */
public abstract class StarManagerToolsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSearchOrderById;

  @NonNull
  public final TextView btnSearchOrderByTel;

  @NonNull
  public final ClearableEditText etOrderSearch;

  @NonNull
  public final LinearLayout layoutAfterSale;

  @NonNull
  public final LinearLayout layoutFloorOption;

  @NonNull
  public final LinearLayout layoutOrderSearch;

  @NonNull
  public final LinearLayout layoutPersonOption;

  @NonNull
  public final LinearLayout layoutStatistics;

  @NonNull
  public final RadioButton rbFloorCheck;

  @NonNull
  public final RadioButton rbFloorDown;

  @NonNull
  public final RadioButton rbFloorUp;

  @NonNull
  public final RadioButton rbPeisong;

  @NonNull
  public final RadioButton rbPersonCheck;

  @NonNull
  public final RadioButton rbShoucan;

  @NonNull
  public final RadioGroup rgFloorOption;

  @NonNull
  public final RadioGroup rgPerson;

  @NonNull
  public final RadioGroup rgStatistics;

  @NonNull
  public final RecyclerView rvBusinessData;

  @NonNull
  public final RecyclerView rvDeliveryStatistics;

  @NonNull
  public final RecyclerView rvOrder;

  @NonNull
  public final RecyclerView rvOrderStatistics;

  /**
   * Typed as ImageView despite the tv prefix, so only ImageView and View methods apply; the same
   * holds for tvOrderSearchNoPermission.
   */
  @NonNull
  public final ImageView tvAfterSaleNoPermission;

  @NonNull
  public final TextView tvAfterSaleOrderAction;

  @NonNull
  public final TextView tvAfterSaleOrderCount;

  @NonNull
  public final TextView tvBusinessDataNoPermission;

  @NonNull
  public final TextView tvDeliveryNodata;

  @NonNull
  public final TextView tvOrderNodata;

  @NonNull
  public final ImageView tvOrderSearchNoPermission;

  @NonNull
  public final TextView tvStatisticsNoPermission;

  @NonNull
  public final WatermarkView viewWatermark;

  /**
   * Takes the views in the order the subclass passes them. The parameter order must stay in step
   * with the casts in StarManagerToolsFragmentBindingImpl, since swapping two views of the same
   * type (two LinearLayouts, say) would still compile but point the fields at the wrong views.
   */
  protected StarManagerToolsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnSearchOrderById, TextView btnSearchOrderByTel,
      ClearableEditText etOrderSearch, LinearLayout layoutAfterSale, LinearLayout layoutFloorOption,
      LinearLayout layoutOrderSearch, LinearLayout layoutPersonOption,
      LinearLayout layoutStatistics, RadioButton rbFloorCheck, RadioButton rbFloorDown,
      RadioButton rbFloorUp, RadioButton rbPeisong, RadioButton rbPersonCheck,
      RadioButton rbShoucan, RadioGroup rgFloorOption, RadioGroup rgPerson, RadioGroup rgStatistics,
      RecyclerView rvBusinessData, RecyclerView rvDeliveryStatistics, RecyclerView rvOrder,
      RecyclerView rvOrderStatistics, ImageView tvAfterSaleNoPermission,
      TextView tvAfterSaleOrderAction, TextView tvAfterSaleOrderCount,
      TextView tvBusinessDataNoPermission, TextView tvDeliveryNodata, TextView tvOrderNodata,
      ImageView tvOrderSearchNoPermission, TextView tvStatisticsNoPermission,
      WatermarkView viewWatermark) {
    // _localFieldCount tells ViewDataBinding how many observable fields it may watch; the subclass
    // passes 0 because nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearchOrderById = btnSearchOrderById;
    this.btnSearchOrderByTel = btnSearchOrderByTel;
    this.etOrderSearch = etOrderSearch;
    this.layoutAfterSale = layoutAfterSale;
    this.layoutFloorOption = layoutFloorOption;
    this.layoutOrderSearch = layoutOrderSearch;
    this.layoutPersonOption = layoutPersonOption;
    this.layoutStatistics = layoutStatistics;
    this.rbFloorCheck = rbFloorCheck;
    this.rbFloorDown = rbFloorDown;
    this.rbFloorUp = rbFloorUp;
    this.rbPeisong = rbPeisong;
    this.rbPersonCheck = rbPersonCheck;
    this.rbShoucan = rbShoucan;
    this.rgFloorOption = rgFloorOption;
    this.rgPerson = rgPerson;
    this.rgStatistics = rgStatistics;
    this.rvBusinessData = rvBusinessData;
    this.rvDeliveryStatistics = rvDeliveryStatistics;
    this.rvOrder = rvOrder;
    this.rvOrderStatistics = rvOrderStatistics;
    this.tvAfterSaleNoPermission = tvAfterSaleNoPermission;
    this.tvAfterSaleOrderAction = tvAfterSaleOrderAction;
    this.tvAfterSaleOrderCount = tvAfterSaleOrderCount;
    this.tvBusinessDataNoPermission = tvBusinessDataNoPermission;
    this.tvDeliveryNodata = tvDeliveryNodata;
    this.tvOrderNodata = tvOrderNodata;
    this.tvOrderSearchNoPermission = tvOrderSearchNoPermission;
    this.tvStatisticsNoPermission = tvStatisticsNoPermission;
    this.viewWatermark = viewWatermark;
  }

  /**
   * attachToRoot follows LayoutInflater rules: when true the inflated tree is added to root, and a
   * non-null root also supplies the layout params for the tree's top view.
   */
  @NonNull
  public static StarManagerToolsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.star_manager_tools_fragment, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static StarManagerToolsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.star_manager_tools_fragment and returns the binding tied
    // to it; component is handed through as given.
    return ViewDataBinding.<StarManagerToolsFragmentBinding>inflateInternal(inflater, R.layout.star_manager_tools_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static StarManagerToolsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is no container to resolve layout params against, and the tree is not
    // attached anywhere, so the caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.star_manager_tools_fragment, null, false, component)
   */
  @NonNull
  @Deprecated
  public static StarManagerToolsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the four-argument overload, with root fixed to null and attachToRoot fixed to
    // false.
    return ViewDataBinding.<StarManagerToolsFragmentBinding>inflateInternal(inflater, R.layout.star_manager_tools_fragment, null, false, component);
  }

  @NonNull
  public static StarManagerToolsFragmentBinding bind(@NonNull View view) {
    // Meant for a view already inflated from this layout; the default component is fetched on each
    // call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @NonNull
  @Deprecated
  public static StarManagerToolsFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type; the cast holds only because the layout id passed
    // is this class's own layout.
    return (StarManagerToolsFragmentBinding)bind(component, view, R.layout.star_manager_tools_fragment);
  }
}
