/*
 * Maps this module's layout resource ids to binding classes for Android data binding. A layout id
 * is first turned into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP, then a switch on
 * that constant checks the root view's tag and constructs the matching binding; ids it does not
 * know give null. getLayoutId runs the other way, from a root tag string to the layout id, and
 * convertBrIdToString turns a variable id into its name through its own table. collectDependencies
 * lists the mappers of the libraries this module builds on, and every table is filled once, when
 * its class is first initialized.
 */
package cn.com.jalmevan.myshop;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.myshop.databinding.MyshopCartItemVmBindingImpl;
import cn.com.jalmevan.myshop.databinding.MyshopCashRecordVmBindingImpl;
import cn.com.jalmevan.myshop.databinding.MyshopDialogProductDetailBindingImpl;
import cn.com.jalmevan.myshop.databinding.MyshopDialogProductDetailForPointBindingImpl;
import cn.com.jalmevan.myshop.databinding.MyshopFailedItemGoodsVmBindingImpl;
import cn.com.jalmevan.myshop.databinding.MyshopFragmentAftersaleDetailBindingImpl;
import cn.com.jalmevan.myshop.databinding.MyshopFragmentApplyforAftersaleBindingImpl;
import cn.com.jalmevan.myshop.databinding.MyshopFragmentFundDetailBindingImpl;
import cn.com.jalmevan.myshop.databinding.MyshopFragmentGoodsDetailBindingImpl;
import cn.com.jalmevan.myshop.databinding.MyshopFragmentGoodsDetailForPointBindingImpl;
import cn.com.jalmevan.myshop.databinding.MyshopFragmentRefundLogisticsBindingImpl;
import cn.com.jalmevan.myshop.databinding.MyshopFragmentShopinfoBindingImpl;
import cn.com.jalmevan.myshop.databinding.MyshopFragmentTabMineBindingImpl;
import cn.com.jalmevan.myshop.databinding.MyshopFragmentUserInfoBindingImpl;
import cn.com.jalmevan.myshop.databinding.MyshopFragmentUserManageBindingImpl;
import cn.com.jalmevan.myshop.databinding.MyshopFragmentVipTaskDescriptionBindingImpl;
import cn.com.jalmevan.myshop.databinding.MyshopFragmentVipcenterBindingImpl;
import cn.com.jalmevan.myshop.databinding.MyshopIncomeVmBindingImpl;
import cn.com.jalmevan.myshop.databinding.MyshopInviteVipVmBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants start at 1 because the lookup returns 0 for an unknown key; each value
   * only has to be distinct and positive, and it must appear both in the static block and as a
   * case label.
   */
  private static final int LAYOUT_MYSHOPCARTITEMVM = 1;

  private static final int LAYOUT_MYSHOPCASHRECORDVM = 2;

  private static final int LAYOUT_MYSHOPDIALOGPRODUCTDETAIL = 3;

  private static final int LAYOUT_MYSHOPDIALOGPRODUCTDETAILFORPOINT = 4;

  private static final int LAYOUT_MYSHOPFAILEDITEMGOODSVM = 5;

  private static final int LAYOUT_MYSHOPFRAGMENTAFTERSALEDETAIL = 6;

  private static final int LAYOUT_MYSHOPFRAGMENTAPPLYFORAFTERSALE = 7;

  private static final int LAYOUT_MYSHOPFRAGMENTFUNDDETAIL = 8;

  private static final int LAYOUT_MYSHOPFRAGMENTGOODSDETAIL = 9;

  private static final int LAYOUT_MYSHOPFRAGMENTGOODSDETAILFORPOINT = 10;

  private static final int LAYOUT_MYSHOPFRAGMENTREFUNDLOGISTICS = 11;

  private static final int LAYOUT_MYSHOPFRAGMENTSHOPINFO = 12;

  private static final int LAYOUT_MYSHOPFRAGMENTTABMINE = 13;

  private static final int LAYOUT_MYSHOPFRAGMENTUSERINFO = 14;

  private static final int LAYOUT_MYSHOPFRAGMENTUSERMANAGE = 15;

  /**
   * Declared out of numeric order, 17 before 16; nothing depends on declaration order, since the
   * lookup and the switch compare only the values.
   */
  private static final int LAYOUT_MYSHOPFRAGMENTVIPCENTER = 17;

  private static final int LAYOUT_MYSHOPFRAGMENTVIPTASKDESCRIPTION = 16;

  private static final int LAYOUT_MYSHOPINCOMEVM = 18;

  private static final int LAYOUT_MYSHOPINVITEVIPVM = 19;

  /**
   * Keyed by layout resource id; SparseIntArray.get yields 0 for a missing key, which
   * getDataBinder reads as not being this module's layout. The starting capacity of 19 equals the
   * number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Each put links one layout resource id to its local constant; a new layout needs a line here,
    // a case in getDataBinder and a tag entry in InnerLayoutIdLookup, or it resolves to 0 and gets
    // no binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.jalmevan.myshop.R.layout.myshop_cart_item_vm, LAYOUT_MYSHOPCARTITEMVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.jalmevan.myshop.R.layout.myshop_cash_record_vm, LAYOUT_MYSHOPCASHRECORDVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.jalmevan.myshop.R.layout.myshop_dialog_product_detail, LAYOUT_MYSHOPDIALOGPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.jalmevan.myshop.R.layout.myshop_dialog_product_detail_for_point, LAYOUT_MYSHOPDIALOGPRODUCTDETAILFORPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.jalmevan.myshop.R.layout.myshop_failed_item_goods_vm, LAYOUT_MYSHOPFAILEDITEMGOODSVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.jalmevan.myshop.R.layout.myshop_fragment_aftersale_detail, LAYOUT_MYSHOPFRAGMENTAFTERSALEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.jalmevan.myshop.R.layout.myshop_fragment_applyfor_aftersale, LAYOUT_MYSHOPFRAGMENTAPPLYFORAFTERSALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.jalmevan.myshop.R.layout.myshop_fragment_fund_detail, LAYOUT_MYSHOPFRAGMENTFUNDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.jalmevan.myshop.R.layout.myshop_fragment_goods_detail, LAYOUT_MYSHOPFRAGMENTGOODSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.jalmevan.myshop.R.layout.myshop_fragment_goods_detail_for_point, LAYOUT_MYSHOPFRAGMENTGOODSDETAILFORPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.jalmevan.myshop.R.layout.myshop_fragment_refund_logistics, LAYOUT_MYSHOPFRAGMENTREFUNDLOGISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.jalmevan.myshop.R.layout.myshop_fragment_shopinfo, LAYOUT_MYSHOPFRAGMENTSHOPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.jalmevan.myshop.R.layout.myshop_fragment_tab_mine, LAYOUT_MYSHOPFRAGMENTTABMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.jalmevan.myshop.R.layout.myshop_fragment_user_info, LAYOUT_MYSHOPFRAGMENTUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.jalmevan.myshop.R.layout.myshop_fragment_user_manage, LAYOUT_MYSHOPFRAGMENTUSERMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.jalmevan.myshop.R.layout.myshop_fragment_vip_task_description, LAYOUT_MYSHOPFRAGMENTVIPTASKDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.jalmevan.myshop.R.layout.myshop_fragment_vipcenter, LAYOUT_MYSHOPFRAGMENTVIPCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.jalmevan.myshop.R.layout.myshop_income_vm, LAYOUT_MYSHOPINCOMEVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.com.jalmevan.myshop.R.layout.myshop_invite_vip_vm, LAYOUT_MYSHOPINVITEVIPVM);
  }

  /**
   * Builds the binding for a view inflated from one of this module's single-root layouts. The
   * result is null when the layout id is not in the table, so a caller can try another mapper; for
   * a known id the view must carry the matching layout tag or an exception is thrown.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // For example R.layout.myshop_income_vm gives 18, which selects the case that builds
    // MyshopIncomeVmBindingImpl; any id not put in the static block gives 0 and skips straight to
    // the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag fails loudly here instead of returning null,
      // since null would wrongly mean the layout is not this module's.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag to one fixed string and either constructs the binding from the
      // given component and view or throws IllegalArgumentException; no case falls through to the
      // next.
      switch(localizedLayoutId) {
        case  LAYOUT_MYSHOPCARTITEMVM: {
          // The tag has the form layout/<layout name>_0, so a view tagged
          // layout/myshop_cash_record_vm_0 passed with the cart item layout id fails here and
          // reaches the throw. equals is called on the constant, so a tag that is not a String
          // simply fails the test instead of causing a cast error.
          if("layout/myshop_cart_item_vm_0".equals(tag)) {
            return new MyshopCartItemVmBindingImpl(component, view);
          }
          // The message carries the received tag so a view inflated from the wrong layout can be
          // traced back.
          throw new IllegalArgumentException("The tag for myshop_cart_item_vm is invalid. Received: " + tag);
        }
        case  LAYOUT_MYSHOPCASHRECORDVM: {
          if("layout/myshop_cash_record_vm_0".equals(tag)) {
            return new MyshopCashRecordVmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myshop_cash_record_vm is invalid. Received: " + tag);
        }
        case  LAYOUT_MYSHOPDIALOGPRODUCTDETAIL: {
          if("layout/myshop_dialog_product_detail_0".equals(tag)) {
            return new MyshopDialogProductDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myshop_dialog_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_MYSHOPDIALOGPRODUCTDETAILFORPOINT: {
          if("layout/myshop_dialog_product_detail_for_point_0".equals(tag)) {
            return new MyshopDialogProductDetailForPointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myshop_dialog_product_detail_for_point is invalid. Received: " + tag);
        }
        case  LAYOUT_MYSHOPFAILEDITEMGOODSVM: {
          if("layout/myshop_failed_item_goods_vm_0".equals(tag)) {
            return new MyshopFailedItemGoodsVmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myshop_failed_item_goods_vm is invalid. Received: " + tag);
        }
        case  LAYOUT_MYSHOPFRAGMENTAFTERSALEDETAIL: {
          if("layout/myshop_fragment_aftersale_detail_0".equals(tag)) {
            return new MyshopFragmentAftersaleDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myshop_fragment_aftersale_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_MYSHOPFRAGMENTAPPLYFORAFTERSALE: {
          if("layout/myshop_fragment_applyfor_aftersale_0".equals(tag)) {
            return new MyshopFragmentApplyforAftersaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myshop_fragment_applyfor_aftersale is invalid. Received: " + tag);
        }
        case  LAYOUT_MYSHOPFRAGMENTFUNDDETAIL: {
          if("layout/myshop_fragment_fund_detail_0".equals(tag)) {
            return new MyshopFragmentFundDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myshop_fragment_fund_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_MYSHOPFRAGMENTGOODSDETAIL: {
          if("layout/myshop_fragment_goods_detail_0".equals(tag)) {
            return new MyshopFragmentGoodsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myshop_fragment_goods_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_MYSHOPFRAGMENTGOODSDETAILFORPOINT: {
          if("layout/myshop_fragment_goods_detail_for_point_0".equals(tag)) {
            return new MyshopFragmentGoodsDetailForPointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myshop_fragment_goods_detail_for_point is invalid. Received: " + tag);
        }
        case  LAYOUT_MYSHOPFRAGMENTREFUNDLOGISTICS: {
          if("layout/myshop_fragment_refund_logistics_0".equals(tag)) {
            return new MyshopFragmentRefundLogisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myshop_fragment_refund_logistics is invalid. Received: " + tag);
        }
        case  LAYOUT_MYSHOPFRAGMENTSHOPINFO: {
          if("layout/myshop_fragment_shopinfo_0".equals(tag)) {
            return new MyshopFragmentShopinfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myshop_fragment_shopinfo is invalid. Received: " + tag);
        }
        case  LAYOUT_MYSHOPFRAGMENTTABMINE: {
          if("layout/myshop_fragment_tab_mine_0".equals(tag)) {
            return new MyshopFragmentTabMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myshop_fragment_tab_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_MYSHOPFRAGMENTUSERINFO: {
          if("layout/myshop_fragment_user_info_0".equals(tag)) {
            return new MyshopFragmentUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myshop_fragment_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_MYSHOPFRAGMENTUSERMANAGE: {
          if("layout/myshop_fragment_user_manage_0".equals(tag)) {
            return new MyshopFragmentUserManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myshop_fragment_user_manage is invalid. Received: " + tag);
        }
        // This case handles value 16 and the next one 17, matching the constant values even though
        // the two fields are declared the other way round.
        case  LAYOUT_MYSHOPFRAGMENTVIPTASKDESCRIPTION: {
          if("layout/myshop_fragment_vip_task_description_0".equals(tag)) {
            return new MyshopFragmentVipTaskDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myshop_fragment_vip_task_description is invalid. Received: " + tag);
        }
        case  LAYOUT_MYSHOPFRAGMENTVIPCENTER: {
          if("layout/myshop_fragment_vipcenter_0".equals(tag)) {
            return new MyshopFragmentVipcenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myshop_fragment_vipcenter is invalid. Received: " + tag);
        }
        case  LAYOUT_MYSHOPINCOMEVM: {
          if("layout/myshop_income_vm_0".equals(tag)) {
            return new MyshopIncomeVmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myshop_income_vm is invalid. Received: " + tag);
        }
        case  LAYOUT_MYSHOPINVITEVIPVM: {
          if("layout/myshop_invite_vip_vm_0".equals(tag)) {
            return new MyshopInviteVipVmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for myshop_invite_vip_vm is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids the table does not contain; every known id either returns a binding or
    // throws above.
    return null;
  }

  /**
   * Variant for bindings that span several root views, looked up by the same layout table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty input returns null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked; the other views are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so after the tag check every path ends at the null return; only a
      // known layout id with an untagged first view changes the outcome, by throwing.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Turns a root view's tag back into its layout resource id through InnerLayoutIdLookup; for
   * example layout/myshop_fragment_tab_mine_0 gives R.layout.myshop_fragment_tab_mine, while null
   * and unknown tags both give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Auto-unboxing a missing entry would throw NullPointerException, so the null case is mapped
    // to 0 before the conversion to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id not in the table, so 5 gives onClick while 8 or any
    // negative id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on every call; its initial capacity of 4 matches the four mappers added
    // below in a fixed order, starting with the base adapters mapper of the data binding library.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.com.jalmevan.bridge.DataBinderMapperImpl());
    result.add(new cn.zalbetix.base.common.DataBinderMapperImpl());
    result.add(new cn.zalbetix.base.middle.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder its table is filled when this class is first initialized, which happens on
   * the first read of sKeys in convertBrIdToString, not when the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Eight entries with ids 0 to 7, matching the starting capacity.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "afterSaleDetailBean");
      sKeys.put(2, "auditInfoListBean");
      sKeys.put(3, "data");
      sKeys.put(4, "goods");
      sKeys.put(5, "onClick");
      sKeys.put(6, "taskBean");
      sKeys.put(7, "user");
    }
  }

  /**
   * Initialized on the first read of sKeys in getLayoutId. An initial capacity of 19 rounds up to
   * a table of 32 with a resize threshold of 24 at the default load factor, so the 19 entries fit
   * without rehashing.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      // Keys use the same layout/<name>_0 strings that getDataBinder compares and the values are
      // the same resource ids as in the static block, so this table and that one stay the inverse
      // of each other.
      sKeys.put("layout/myshop_cart_item_vm_0", cn.com.jalmevan.myshop.R.layout.myshop_cart_item_vm);
      sKeys.put("layout/myshop_cash_record_vm_0", cn.com.jalmevan.myshop.R.layout.myshop_cash_record_vm);
      sKeys.put("layout/myshop_dialog_product_detail_0", cn.com.jalmevan.myshop.R.layout.myshop_dialog_product_detail);
      sKeys.put("layout/myshop_dialog_product_detail_for_point_0", cn.com.jalmevan.myshop.R.layout.myshop_dialog_product_detail_for_point);
      sKeys.put("layout/myshop_failed_item_goods_vm_0", cn.com.jalmevan.myshop.R.layout.myshop_failed_item_goods_vm);
      sKeys.put("layout/myshop_fragment_aftersale_detail_0", cn.com.jalmevan.myshop.R.layout.myshop_fragment_aftersale_detail);
      sKeys.put("layout/myshop_fragment_applyfor_aftersale_0", cn.com.jalmevan.myshop.R.layout.myshop_fragment_applyfor_aftersale);
      sKeys.put("layout/myshop_fragment_fund_detail_0", cn.com.jalmevan.myshop.R.layout.myshop_fragment_fund_detail);
      sKeys.put("layout/myshop_fragment_goods_detail_0", cn.com.jalmevan.myshop.R.layout.myshop_fragment_goods_detail);
      sKeys.put("layout/myshop_fragment_goods_detail_for_point_0", cn.com.jalmevan.myshop.R.layout.myshop_fragment_goods_detail_for_point);
      sKeys.put("layout/myshop_fragment_refund_logistics_0", cn.com.jalmevan.myshop.R.layout.myshop_fragment_refund_logistics);
      sKeys.put("layout/myshop_fragment_shopinfo_0", cn.com.jalmevan.myshop.R.layout.myshop_fragment_shopinfo);
      sKeys.put("layout/myshop_fragment_tab_mine_0", cn.com.jalmevan.myshop.R.layout.myshop_fragment_tab_mine);
      sKeys.put("layout/myshop_fragment_user_info_0", cn.com.jalmevan.myshop.R.layout.myshop_fragment_user_info);
      sKeys.put("layout/myshop_fragment_user_manage_0", cn.com.jalmevan.myshop.R.layout.myshop_fragment_user_manage);
      sKeys.put("layout/myshop_fragment_vip_task_description_0", cn.com.jalmevan.myshop.R.layout.myshop_fragment_vip_task_description);
      sKeys.put("layout/myshop_fragment_vipcenter_0", cn.com.jalmevan.myshop.R.layout.myshop_fragment_vipcenter);
      sKeys.put("layout/myshop_income_vm_0", cn.com.jalmevan.myshop.R.layout.myshop_income_vm);
      sKeys.put("layout/myshop_invite_vip_vm_0", cn.com.jalmevan.myshop.R.layout.myshop_invite_vip_vm);
    }
  }
}
