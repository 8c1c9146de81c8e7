/*
 * Maps this module's data-binding layouts to their generated binding classes for the androidx
 * data-binding runtime. A static SparseIntArray turns each R.layout id into a private index from 1
 * to 15. getDataBinder switches on that index, checks the root view's tag against the expected
 * "layout/<name>_0" string and builds the matching BindingImpl. getLayoutId runs the reverse path,
 * from tag string to R.layout id, through a separate HashMap; convertBrIdToString names binding
 * variable ids; and collectDependencies lists the mappers of the modules this one depends on.
 * Every table is filled once in a static initializer and only read afterwards.
 */
package cn.com.telsalia.transaction;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.telsalia.transaction.databinding.DialogAddProductBindingImpl;
import cn.com.telsalia.transaction.databinding.FragmentAfterMarketServiceListlBindingImpl;
import cn.com.telsalia.transaction.databinding.FragmentOrderAftermarketApplyBindingImpl;
import cn.com.telsalia.transaction.databinding.FragmentOrderAftermarketChooseBindingImpl;
import cn.com.telsalia.transaction.databinding.FragmentOrderAftermarketDetailBindingImpl;
import cn.com.telsalia.transaction.databinding.FragmentOrderAftermarketProgressBindingImpl;
import cn.com.telsalia.transaction.databinding.FragmentOrderDeliveryDetailBindingImpl;
import cn.com.telsalia.transaction.databinding.FragmentOrderDeliveryOneMoreBindingImpl;
import cn.com.telsalia.transaction.databinding.FragmentOrderRefundApplyBindingImpl;
import cn.com.telsalia.transaction.databinding.FragmentOrderRefundDetailBindingImpl;
import cn.com.telsalia.transaction.databinding.FragmentOrderRefundInputExpressBindingImpl;
import cn.com.telsalia.transaction.databinding.RefundFragmentChooseCanelReasonBindingImpl;
import cn.com.telsalia.transaction.databinding.RefundFragmentChooseExpressCompanyBindingImpl;
import cn.com.telsalia.transaction.databinding.RefundFragmentChooseRefundMethodBindingImpl;
import cn.com.telsalia.transaction.databinding.UsercenterFragmentUnregisterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private indexes start at 1, not 0, because SparseIntArray.get returns 0 for a missing key.
   * getDataBinder relies on that to tell an unknown layout from a known one, so no constant may be
   * 0 and each must stay unique.
   */
  private static final int LAYOUT_DIALOGADDPRODUCT = 1;

  private static final int LAYOUT_FRAGMENTAFTERMARKETSERVICELISTL = 2;

  private static final int LAYOUT_FRAGMENTORDERAFTERMARKETAPPLY = 3;

  private static final int LAYOUT_FRAGMENTORDERAFTERMARKETCHOOSE = 4;

  private static final int LAYOUT_FRAGMENTORDERAFTERMARKETDETAIL = 5;

  private static final int LAYOUT_FRAGMENTORDERAFTERMARKETPROGRESS = 6;

  private static final int LAYOUT_FRAGMENTORDERDELIVERYDETAIL = 7;

  private static final int LAYOUT_FRAGMENTORDERDELIVERYONEMORE = 8;

  private static final int LAYOUT_FRAGMENTORDERREFUNDAPPLY = 9;

  private static final int LAYOUT_FRAGMENTORDERREFUNDDETAIL = 10;

  private static final int LAYOUT_FRAGMENTORDERREFUNDINPUTEXPRESS = 11;

  private static final int LAYOUT_REFUNDFRAGMENTCHOOSECANELREASON = 12;

  private static final int LAYOUT_REFUNDFRAGMENTCHOOSEEXPRESSCOMPANY = 13;

  private static final int LAYOUT_REFUNDFRAGMENTCHOOSEREFUNDMETHOD = 14;

  private static final int LAYOUT_USERCENTERFRAGMENTUNREGISTER = 15;

  /**
   * Keyed by R.layout id and valued by the private index; the initial capacity of 15 equals the
   * number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // A layout added here also needs a case in getDataBinder, or the switch falls through and null
    // is returned. It also needs a tag entry in InnerLayoutIdLookup for getLayoutId to find it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_product, LAYOUT_DIALOGADDPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_after_market_service_listl, LAYOUT_FRAGMENTAFTERMARKETSERVICELISTL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_aftermarket_apply, LAYOUT_FRAGMENTORDERAFTERMARKETAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_aftermarket_choose, LAYOUT_FRAGMENTORDERAFTERMARKETCHOOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_aftermarket_detail, LAYOUT_FRAGMENTORDERAFTERMARKETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_aftermarket_progress, LAYOUT_FRAGMENTORDERAFTERMARKETPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_delivery_detail, LAYOUT_FRAGMENTORDERDELIVERYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_delivery_one_more, LAYOUT_FRAGMENTORDERDELIVERYONEMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_refund_apply, LAYOUT_FRAGMENTORDERREFUNDAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_refund_detail, LAYOUT_FRAGMENTORDERREFUNDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_refund_input_express, LAYOUT_FRAGMENTORDERREFUNDINPUTEXPRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.refund_fragment_choose_canel_reason, LAYOUT_REFUNDFRAGMENTCHOOSECANELREASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.refund_fragment_choose_express_company, LAYOUT_REFUNDFRAGMENTCHOOSEEXPRESSCOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.refund_fragment_choose_refund_method, LAYOUT_REFUNDFRAGMENTCHOOSEREFUNDMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.usercenter_fragment_unregister, LAYOUT_USERCENTERFRAGMENTUNREGISTER);
  }

  /**
   * Builds the binding for a single-root layout in two steps: the R.layout id is narrowed to a
   * private index, then the root view's tag is compared with the one string that layout's root
   * carries. For example, layoutId R.layout.fragment_order_refund_apply gives index 9, and a view
   * tagged "layout/fragment_order_refund_apply_0" yields a new
   * FragmentOrderRefundApplyBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Yields 0 for any layoutId not put in the static block, which is how layouts that belong to
    // other modules are recognized.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts are inspected; for any other layout the tag is never read and null is
    // returned below.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched, so this fails with a
      // RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGADDPRODUCT: {
          // Calling equals on the literal means a tag that is not a String simply compares false
          // instead of throwing. Any tag other than this exact string, such as one ending in "_1",
          // falls to the exception below.
          if ("layout/dialog_add_product_0".equals(tag)) {
            return new DialogAddProductBindingImpl(component, view);
          }
          // A tag that is present but wrong is reported with its value; every case follows this
          // same pattern.
          throw new IllegalArgumentException("The tag for dialog_add_product is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAFTERMARKETSERVICELISTL: {
          if ("layout/fragment_after_market_service_listl_0".equals(tag)) {
            return new FragmentAfterMarketServiceListlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_after_market_service_listl is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERAFTERMARKETAPPLY: {
          if ("layout/fragment_order_aftermarket_apply_0".equals(tag)) {
            return new FragmentOrderAftermarketApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_aftermarket_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERAFTERMARKETCHOOSE: {
          if ("layout/fragment_order_aftermarket_choose_0".equals(tag)) {
            return new FragmentOrderAftermarketChooseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_aftermarket_choose is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERAFTERMARKETDETAIL: {
          if ("layout/fragment_order_aftermarket_detail_0".equals(tag)) {
            return new FragmentOrderAftermarketDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_aftermarket_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERAFTERMARKETPROGRESS: {
          if ("layout/fragment_order_aftermarket_progress_0".equals(tag)) {
            return new FragmentOrderAftermarketProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_aftermarket_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERDELIVERYDETAIL: {
          if ("layout/fragment_order_delivery_detail_0".equals(tag)) {
            return new FragmentOrderDeliveryDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_delivery_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERDELIVERYONEMORE: {
          if ("layout/fragment_order_delivery_one_more_0".equals(tag)) {
            return new FragmentOrderDeliveryOneMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_delivery_one_more is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERREFUNDAPPLY: {
          if ("layout/fragment_order_refund_apply_0".equals(tag)) {
            return new FragmentOrderRefundApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_refund_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERREFUNDDETAIL: {
          if ("layout/fragment_order_refund_detail_0".equals(tag)) {
            return new FragmentOrderRefundDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_refund_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERREFUNDINPUTEXPRESS: {
          if ("layout/fragment_order_refund_input_express_0".equals(tag)) {
            return new FragmentOrderRefundInputExpressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_refund_input_express is invalid. Received: " + tag);
        }
        case  LAYOUT_REFUNDFRAGMENTCHOOSECANELREASON: {
          if ("layout/refund_fragment_choose_canel_reason_0".equals(tag)) {
            return new RefundFragmentChooseCanelReasonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for refund_fragment_choose_canel_reason is invalid. Received: " + tag);
        }
        case  LAYOUT_REFUNDFRAGMENTCHOOSEEXPRESSCOMPANY: {
          if ("layout/refund_fragment_choose_express_company_0".equals(tag)) {
            return new RefundFragmentChooseExpressCompanyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for refund_fragment_choose_express_company is invalid. Received: " + tag);
        }
        case  LAYOUT_REFUNDFRAGMENTCHOOSEREFUNDMETHOD: {
          if ("layout/refund_fragment_choose_refund_method_0".equals(tag)) {
            return new RefundFragmentChooseRefundMethodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for refund_fragment_choose_refund_method is invalid. Received: " + tag);
        }
        case  LAYOUT_USERCENTERFRAGMENTUNREGISTER: {
          if ("layout/usercenter_fragment_unregister_0".equals(tag)) {
            return new UsercenterFragmentUnregisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for usercenter_fragment_unregister is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is unknown to this mapper.
    return null;
  }

  /**
   * Multi-root variant. Only the first view's tag is checked, and since no case here constructs a
   * binding, the method returns null whenever it does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] could be read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for unknown layouts and also for known layouts whose first view has a tag.
    return null;
  }

  /**
   * Reverse of the binding lookup: turns a root tag string back into its R.layout id. For example,
   * "layout/dialog_add_product_0" gives R.layout.dialog_add_product, while null or an unregistered
   * tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The holder class is initialized, and its map filled, on the first call to this method rather
    // than when DataBinderMapperImpl loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null check, so an unknown tag returns 0 instead of throwing
    // a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a binding variable id into its name: 0 gives "_all" and 1 gives "data".
   * SparseArray.get returns null for any other id, and that null is passed straight through.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the modules this one depends on, each newly constructed on every call;
   * the capacity of 4 matches the four entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.jalmevan.bridge.DataBinderMapperImpl());
    result.add(new cn.com.bravenix.DataBinderMapperImpl());
    result.add(new cn.zalbetix.base.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the variable-id-to-name table; as a nested static class it is initialized on its
   * first use by convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
    }
  }

  /**
   * Holder for the tag-to-layout table used by getLayoutId; its keys are the same strings that
   * getDataBinder compares against root tags.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      // Each key is the layout name wrapped as "layout/<name>_0", and each value is the same
      // R.layout id used in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/dialog_add_product_0", R.layout.dialog_add_product);
      sKeys.put("layout/fragment_after_market_service_listl_0", R.layout.fragment_after_market_service_listl);
      sKeys.put("layout/fragment_order_aftermarket_apply_0", R.layout.fragment_order_aftermarket_apply);
      sKeys.put("layout/fragment_order_aftermarket_choose_0", R.layout.fragment_order_aftermarket_choose);
      sKeys.put("layout/fragment_order_aftermarket_detail_0", R.layout.fragment_order_aftermarket_detail);
      sKeys.put("layout/fragment_order_aftermarket_progress_0", R.layout.fragment_order_aftermarket_progress);
      sKeys.put("layout/fragment_order_delivery_detail_0", R.layout.fragment_order_delivery_detail);
      sKeys.put("layout/fragment_order_delivery_one_more_0", R.layout.fragment_order_delivery_one_more);
      sKeys.put("layout/fragment_order_refund_apply_0", R.layout.fragment_order_refund_apply);
      sKeys.put("layout/fragment_order_refund_detail_0", R.layout.fragment_order_refund_detail);
      sKeys.put("layout/fragment_order_refund_input_express_0", R.layout.fragment_order_refund_input_express);
      sKeys.put("layout/refund_fragment_choose_canel_reason_0", R.layout.refund_fragment_choose_canel_reason);
      sKeys.put("layout/refund_fragment_choose_express_company_0", R.layout.refund_fragment_choose_express_company);
      sKeys.put("layout/refund_fragment_choose_refund_method_0", R.layout.refund_fragment_choose_refund_method);
      sKeys.put("layout/usercenter_fragment_unregister_0", R.layout.usercenter_fragment_unregister);
    }
  }
}
