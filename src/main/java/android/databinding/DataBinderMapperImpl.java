/*
 * Maps Android layout ids and view tags to the binding objects for those layouts, and maps small
 * integer ids back to key names. getDataBinder switches on a layout id, checks that the root
 * view's tag names that same layout, and constructs the matching binding from the component and
 * view. getLayoutId goes the other way, turning such a tag string into the layout id that
 * getDataBinder expects, and convertBrIdToString indexes a fixed array of names. The only shared
 * state is the static key array, so the lookups may be called in any order. Each case pairs an id,
 * a tag string and a binding class, and the two switches must stay in step.
 */
package android.databinding;

import android.view.View;

import cn.com.jalmevan.R;
import cn.com.jalmevan.databinding.AllorderDetailinfoFragmentBinding;
import cn.com.jalmevan.databinding.AnlaiyegameFragmentDetailBinding;
import cn.com.jalmevan.databinding.AnlaiyepayDialogToPayDetailBinding;
import cn.com.jalmevan.databinding.AnlaiyepayFragmentAddCardBinding;
import cn.com.jalmevan.databinding.AnlaiyepayFragmentBarCodeFullScreenBinding;
import cn.com.jalmevan.databinding.AnlaiyepayFragmentBillDetailBinding;
import cn.com.jalmevan.databinding.AnlaiyepayFragmentInputAmountBinding;
import cn.com.jalmevan.databinding.AnlaiyepayFragmentPayManageBinding;
import cn.com.jalmevan.databinding.AnlaiyepayFragmentPaySuccessBinding;
import cn.com.jalmevan.databinding.AnlaiyepayFragmentQrCodeDisplayBinding;
import cn.com.jalmevan.databinding.AnlaiyepayFragmentQrCodeFullScreenBinding;
import cn.com.jalmevan.databinding.AnlaiyepayFragmentScanResultBinding;
import cn.com.jalmevan.databinding.AycFragmentComopanyMainBinding;
import cn.com.jalmevan.databinding.AycFragmentJobSearchBinding;
import cn.com.jalmevan.databinding.AycHeaderHotSearchBinding;
import cn.com.jalmevan.databinding.AycHeaderJobSearchHistoryHintBinding;
import cn.com.jalmevan.databinding.AycItemHeaderHotSearchBinding;
import cn.com.jalmevan.databinding.AycItemJobSearchHistoryBinding;
import cn.com.jalmevan.databinding.BfFragmentApplyAfterSaleBinding;
import cn.com.jalmevan.databinding.BfFragmentGoodsDetailPreviewBinding;
import cn.com.jalmevan.databinding.BfFragmentItemGoodsDetialPreviewBinding;
import cn.com.jalmevan.databinding.BfFragmentNewCouponBinding;
import cn.com.jalmevan.databinding.BfFragmentNewCouponListBinding;
import cn.com.jalmevan.databinding.BfFragmentNewUnavailableCouponListBinding;
import cn.com.jalmevan.databinding.BfFragmentYhListBinding;
import cn.com.jalmevan.databinding.BfIncludeDbItemGoodsListBinding;
import cn.com.jalmevan.databinding.BfItemAfterSaleGoodsInfoBinding;
import cn.com.jalmevan.databinding.BfItemDbYhAcListBinding;
import cn.com.jalmevan.databinding.BreakfastFragmentCreateOrderGoodsListBinding;
import cn.com.jalmevan.databinding.BuyFragment312SmGoodsListMainBinding;
import cn.com.jalmevan.databinding.BuyFragmentScanShopcartBinding;
import cn.com.jalmevan.databinding.BuyItem312SmCategoryListItemBinding;
import cn.com.jalmevan.databinding.CarddetailFragmentBinding;
import cn.com.jalmevan.databinding.EleFragmentShopCartBinding;
import cn.com.jalmevan.databinding.FragmentQrCodeDisplayBinding;
import cn.com.jalmevan.databinding.FragmentRecevieOrderCheckBinding;
import cn.com.jalmevan.databinding.FragmentRecevieOrderCheckDetailBinding;
import cn.com.jalmevan.databinding.FragmentStarCabinetInfoBinding;
import cn.com.jalmevan.databinding.FragmentStarOpenCabinetBinding;
import cn.com.jalmevan.databinding.FragmentStarOrderDetailBinding;
import cn.com.jalmevan.databinding.FragmentWestManRewardBinding;
import cn.com.jalmevan.databinding.FriendFragmentAddFriendBinding;
import cn.com.jalmevan.databinding.FriendFragmentCreateGroupChatEnterBinding;
import cn.com.jalmevan.databinding.FriendFragmentFuckMainBinding;
import cn.com.jalmevan.databinding.FriendHeaderMainBinding;
import cn.com.jalmevan.databinding.FriendHeaderSearchBinding;
import cn.com.jalmevan.databinding.FriendIncludeLayoutAddFriendBinding;
import cn.com.jalmevan.databinding.FriendItemSearchType1Binding;
import cn.com.jalmevan.databinding.FriendItemSearchTypeFooterBinding;
import cn.com.jalmevan.databinding.FriendItemUserBinding;
import cn.com.jalmevan.databinding.ImFragmentGroupChatJoinBinding;
import cn.com.jalmevan.databinding.ImFragmentGroupQrCodeBinding;
import cn.com.jalmevan.databinding.ItemExchangeGiftBinding;
import cn.com.jalmevan.databinding.PointFragmentAccumulatePointBinding;
import cn.com.jalmevan.databinding.PointFragmentExperienceBinding;
import cn.com.jalmevan.databinding.StarEmptyGoodsBinding;
import cn.com.jalmevan.databinding.StarFragmentApplyAfterSaleBinding;
import cn.com.jalmevan.databinding.StarFragmentCreateOrderGoodsListBinding;
import cn.com.jalmevan.databinding.StarFragmentMainBinding;
import cn.com.jalmevan.databinding.StarFragmentShopcartBinding;
import cn.com.jalmevan.databinding.StarFragmentWestFoodsMainBinding;
import cn.com.jalmevan.databinding.StarItemAfterSaleGoodsInfoBinding;
import cn.com.jalmevan.databinding.StarItemAftersaleBinding;
import cn.com.jalmevan.databinding.StarTitleMainBinding;
import cn.com.jalmevan.databinding.StarordercountFragmentBinding;
import cn.com.jalmevan.databinding.TakeoutCommentDetailNewFragmentBinding;
import cn.com.jalmevan.databinding.TakeoutCommentFragmentBinding;
import cn.com.jalmevan.databinding.TakeoutCommonCheckOrderBinding;
import cn.com.jalmevan.databinding.TakeoutCommonCheckOrderDetailBinding;
import cn.com.jalmevan.databinding.TakeoutCommonCheckOrderGoodsBinding;
import cn.com.jalmevan.databinding.TakeoutDirectCommentFragmentBinding;
import cn.com.jalmevan.databinding.TakeoutFragmentOpenCabinetResultBinding;
import cn.com.jalmevan.databinding.TakeoutFragmentOrderdetailBinding;
import cn.com.jalmevan.databinding.TakeoutSelectRemarkFragmentBinding;
import cn.com.jalmevan.databinding.TakeoutSendorderDetailinfoFragmentBinding;
import cn.com.jalmevan.databinding.UcFragmentMain325Binding;
import cn.com.jalmevan.databinding.UcFragmentStarUsersListBinding;
import cn.com.jalmevan.databinding.UcTopbannerBinding;
import cn.com.jalmevan.myshop.databinding.MyshopCartItemVmBinding;
import cn.com.jalmevan.myshop.databinding.MyshopCashRecordVmBinding;
import cn.com.jalmevan.myshop.databinding.MyshopDialogProductDetailBinding;
import cn.com.jalmevan.myshop.databinding.MyshopFailedItemGoodsVmBinding;
import cn.com.jalmevan.myshop.databinding.MyshopFragmentAftersaleDetailBinding;
import cn.com.jalmevan.myshop.databinding.MyshopFragmentApplyforAftersaleBinding;
import cn.com.jalmevan.myshop.databinding.MyshopFragmentFundDetailBinding;
import cn.com.jalmevan.myshop.databinding.MyshopFragmentGoodsDetailBinding;
import cn.com.jalmevan.myshop.databinding.MyshopFragmentRefundLogisticsBinding;
import cn.com.jalmevan.myshop.databinding.MyshopFragmentShopinfoBinding;
import cn.com.jalmevan.myshop.databinding.MyshopFragmentTabMineBinding;
import cn.com.jalmevan.myshop.databinding.MyshopFragmentUserInfoBinding;
import cn.com.jalmevan.myshop.databinding.MyshopFragmentUserManageBinding;
import cn.com.jalmevan.myshop.databinding.MyshopFragmentVipTaskDescriptionBinding;
import cn.com.jalmevan.myshop.databinding.MyshopFragmentVipcenterBinding;
import cn.com.jalmevan.myshop.databinding.MyshopIncomeVmBinding;
import cn.com.jalmevan.myshop.databinding.MyshopInviteVipVmBinding;
import cn.com.comlibs.databinding.BaseDbRvBinding;
import cn.com.comlibs.databinding.ItemBaseDatabidingBinding;
import cn.com.comlibs.databinding.WalletFragmentAddAccountBinding;

import com.mcxtzhang.commonadapter.databinding.ItemBinding;

/**
 * Implements the abstract lookups of DataBinderMapper over a fixed set of layouts. An id or tag
 * missing from its switches does not throw: getDataBinder then gives null and getLayoutId gives 0.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The class has no fields, so constructing it has no side effects and one instance can answer
   * every lookup.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Keeping the key table in its own nested class means the array is built only when this class is
   * first used, which here is the first convertBrIdToString call that reads sKeys.length.
   */
  private static class InnerBrLookup {
    /**
     * Each key's position in this array is the integer id that convertBrIdToString returns it for:
     * id 0 gives "_all", id 4 gives "bean" and id 17 gives "user". With 18 entries, any id of 18
     * or more gives null. Inserting or removing a key shifts the name returned for every later id,
     * so the order must match the numbering of the ids that callers pass.
     */
    static String[] sKeys = new String[]{
            "_all"
            ,"afterSaleDetailBean"
            ,"auditInfoListBean"
            ,"ballP"
            ,"bean"
            ,"data"
            ,"giftExchangeBean"
            ,"goods"
            ,"itemP"
            ,"mHint"
            ,"onClick"
            ,"presenter"
            ,"searchKey"
            ,"searchP"
            ,"selected"
            ,"shopCartNumBean"
            ,"taskBean"
            ,"user"};
  }

  /**
   * Builds the binding for a single-root layout, where layoutId picks the case and the view's tag
   * must equal "layout/" plus that layout's name plus "_0". For example, the uc_topbanner id with
   * tag "layout/uc_topbanner_0" returns a new UcTopbannerBinding. The same id with tag
   * "layout/star_title_main_0" throws IllegalArgumentException. An id with no case skips the
   * switch and reaches the null at the end.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The tag is read once before the switch and shared by every case. It is fetched even for ids
    // that have no case, and there it is never used.
    final Object tag = view.getTag();
    // Case labels must be compile-time constant ints, and each value may appear only once. Ids
    // come from both cn.com.jalmevan.R and cn.com.jalmevan.app.R, so the same layout must not be
    // listed through both classes.
    switch(layoutId) {
      // This id is read through the imported R. The three steps in this case are the same in every
      // case below: reject a null tag, accept the one exact tag string, and reject anything else.
      case  R.layout.allorder_detailinfo_fragment: {
        // A missing tag and a wrong tag fail with different types. A null tag throws a plain
        // RuntimeException, while a mismatched tag throws the IllegalArgumentException subclass,
        // which a caller can catch on its own.
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // Calling equals on the literal rather than on tag avoids a cast and a null dereference. A
        // tag that is not a String, or a String naming another layout, simply compares false and
        // falls to the throw.
        if ("layout/allorder_detailinfo_fragment_0".equals(tag)) {
          // A new binding is constructed on each call, so two calls with the same view and id
          // return two distinct objects.
          return new AllorderDetailinfoFragmentBinding(component, view);
        }
        // The received tag is appended through string concatenation, so a tag that belongs to
        // another layout shows up as it is, for example "Received: layout/item_0".
        throw new IllegalArgumentException("The tag for allorder_detailinfo_fragment is invalid. Received: " + tag);
      }
      // This id is taken from cn.com.jalmevan.app.R, while the previous case uses the imported R.
      // Both must still resolve to distinct constants.
      case  cn.com.jalmevan.app.R.layout.anlaiyegame_fragment_detail: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/anlaiyegame_fragment_detail_0".equals(tag)) {
          // AnlaiyegameFragmentDetailBinding is imported from the same databinding package as the
          // bindings whose ids come through the imported R. The package of a binding class
          // therefore does not tell which R class supplies its id.
          return new AnlaiyegameFragmentDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for anlaiyegame_fragment_detail is invalid. Received: " + tag);
      }
      // A dialog layout passes through the same tag check as the fragment layouts. The switch
      // tells layouts apart only by id, never by what kind of screen they build.
      case  cn.com.jalmevan.app.R.layout.anlaiyepay_dialog_to_pay_detail: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/anlaiyepay_dialog_to_pay_detail_0".equals(tag)) {
          return new AnlaiyepayDialogToPayDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for anlaiyepay_dialog_to_pay_detail is invalid. Received: " + tag);
      }
      // From this case through the scan-result case, every anlaiyepay id is read through the
      // app-qualified R. getLayoutId returns those same constants for the matching tags, so each
      // round trip lands on one id.
      case  cn.com.jalmevan.app.R.layout.anlaiyepay_fragment_add_card: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/anlaiyepay_fragment_add_card_0".equals(tag)) {
          return new AnlaiyepayFragmentAddCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for anlaiyepay_fragment_add_card is invalid. Received: " + tag);
      }
      // The tag must spell out the whole layout name, so only
      // "layout/anlaiyepay_fragment_bar_code_full_screen_0" is accepted here. The QR full-screen
      // tag, although it differs by only a few characters, throws below.
      case  cn.com.jalmevan.app.R.layout.anlaiyepay_fragment_bar_code_full_screen: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/anlaiyepay_fragment_bar_code_full_screen_0".equals(tag)) {
          return new AnlaiyepayFragmentBarCodeFullScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for anlaiyepay_fragment_bar_code_full_screen is invalid. Received: " + tag);
      }
      case  cn.com.jalmevan.app.R.layout.anlaiyepay_fragment_bill_detail: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/anlaiyepay_fragment_bill_detail_0".equals(tag)) {
          return new AnlaiyepayFragmentBillDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for anlaiyepay_fragment_bill_detail is invalid. Received: " + tag);
      }
      case  cn.com.jalmevan.app.R.layout.anlaiyepay_fragment_input_amount: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/anlaiyepay_fragment_input_amount_0".equals(tag)) {
          return new AnlaiyepayFragmentInputAmountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for anlaiyepay_fragment_input_amount is invalid. Received: " + tag);
      }
      case  cn.com.jalmevan.app.R.layout.anlaiyepay_fragment_pay_manage: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/anlaiyepay_fragment_pay_manage_0".equals(tag)) {
          return new AnlaiyepayFragmentPayManageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for anlaiyepay_fragment_pay_manage is invalid. Received: " + tag);
      }
      case  cn.com.jalmevan.app.R.layout.anlaiyepay_fragment_pay_success: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/anlaiyepay_fragment_pay_success_0".equals(tag)) {
          return new AnlaiyepayFragmentPaySuccessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for anlaiyepay_fragment_pay_success is invalid. Received: " + tag);
      }
      // Two layouts end in qr_code_display: this one and fragment_qr_code_display further down.
      // Each has its own id, tag and binding class, and equals compares whole strings, so neither
      // case accepts the other's tag.
      case  cn.com.jalmevan.app.R.layout.anlaiyepay_fragment_qr_code_display: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/anlaiyepay_fragment_qr_code_display_0".equals(tag)) {
          return new AnlaiyepayFragmentQrCodeDisplayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for anlaiyepay_fragment_qr_code_display is invalid. Received: " + tag);
      }
      // This case and the bar-code full-screen case produce different binding types. Passing this
      // id with the bar-code tag is therefore rejected rather than yielding the wrong binding
      // class.
      case  cn.com.jalmevan.app.R.layout.anlaiyepay_fragment_qr_code_full_screen: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/anlaiyepay_fragment_qr_code_full_screen_0".equals(tag)) {
          return new AnlaiyepayFragmentQrCodeFullScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for anlaiyepay_fragment_qr_code_full_screen is invalid. Received: " + tag);
      }
      case  cn.com.jalmevan.app.R.layout.anlaiyepay_fragment_scan_result: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/anlaiyepay_fragment_scan_result_0".equals(tag)) {
          return new AnlaiyepayFragmentScanResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for anlaiyepay_fragment_scan_result is invalid. Received: " + tag);
      }
      // Unlike the other ayc cases around it, this id is read through the imported R. getLayoutId
      // returns it through the imported R as well, so tag and id still refer to one constant.
      case  R.layout.ayc_fragment_comopany_main: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/ayc_fragment_comopany_main_0".equals(tag)) {
          return new AycFragmentComopanyMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ayc_fragment_comopany_main is invalid. Received: " + tag);
      }
      // The job-search, hot-search and search-history ayc layouts all use the app-qualified R.
      // Their tags differ only in the middle of the name, and the exact match tells them apart.
      case  cn.com.jalmevan.app.R.layout.ayc_fragment_job_search: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/ayc_fragment_job_search_0".equals(tag)) {
          return new AycFragmentJobSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ayc_fragment_job_search is invalid. Received: " + tag);
      }
      case  cn.com.jalmevan.app.R.layout.ayc_header_hot_search: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/ayc_header_hot_search_0".equals(tag)) {
          return new AycHeaderHotSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ayc_header_hot_search is invalid. Received: " + tag);
      }
      case  cn.com.jalmevan.app.R.layout.ayc_header_job_search_history_hint: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/ayc_header_job_search_history_hint_0".equals(tag)) {
          return new AycHeaderJobSearchHistoryHintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ayc_header_job_search_history_hint is invalid. Received: " + tag);
      }
      // ayc_item_header_hot_search and ayc_header_hot_search are separate cases with separate
      // bindings. A view tagged for one of them fails the equals check in the other.
      case  cn.com.jalmevan.app.R.layout.ayc_item_header_hot_search: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/ayc_item_header_hot_search_0".equals(tag)) {
          return new AycItemHeaderHotSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ayc_item_header_hot_search is invalid. Received: " + tag);
      }
      case  cn.com.jalmevan.app.R.layout.ayc_item_job_search_history: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/ayc_item_job_search_history_0".equals(tag)) {
          return new AycItemJobSearchHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ayc_item_job_search_history is invalid. Received: " + tag);
      }
      // BaseDbRvBinding comes from the comlibs databinding package, yet its id is read through the
      // imported R. Its tag still follows the same "layout/", name, "_0" form.
      case  R.layout.base_db_rv: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/base_db_rv_0".equals(tag)) {
          return new BaseDbRvBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for base_db_rv is invalid. Received: " + tag);
      }
      // This bf case uses the imported R, while the bf cases after it switch to the app-qualified
      // R until bf_fragment_yh_list. getLayoutId mirrors that choice for each tag.
      case  R.layout.bf_fragment_apply_after_sale: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/bf_fragment_apply_after_sale_0".equals(tag)) {
          return new BfFragmentApplyAfterSaleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bf_fragment_apply_after_sale is invalid. Received: " + tag);
      }
      case  cn.com.jalmevan.app.R.layout.bf_fragment_goods_detail_preview: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/bf_fragment_goods_detail_preview_0".equals(tag)) {
          return new BfFragmentGoodsDetailPreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bf_fragment_goods_detail_preview is invalid. Received: " + tag);
      }
      // The id, the tag and the binding class all use the spelling "detial" for this layout. A tag
      // written "detail" would not match here and would throw, so any rename must change all three
      // together.
      case  cn.com.jalmevan.app.R.layout.bf_fragment_item_goods_detial_preview: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/bf_fragment_item_goods_detial_preview_0".equals(tag)) {
          return new BfFragmentItemGoodsDetialPreviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bf_fragment_item_goods_detial_preview is invalid. Received: " + tag);
      }
      // The three coupon layouts share a prefix. Because the tag test is an exact equals,
      // "layout/bf_fragment_new_coupon_0" is accepted only by this case and never by the _list
      // variants that follow.
      case  cn.com.jalmevan.app.R.layout.bf_fragment_new_coupon: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/bf_fragment_new_coupon_0".equals(tag)) {
          return new BfFragmentNewCouponBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bf_fragment_new_coupon is invalid. Received: " + tag);
      }
      case  cn.com.jalmevan.app.R.layout.bf_fragment_new_coupon_list: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/bf_fragment_new_coupon_list_0".equals(tag)) {
          return new BfFragmentNewCouponListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bf_fragment_new_coupon_list is invalid. Received: " + tag);
      }
      // The unavailable-coupon list is a layout apart from the plain coupon list above. Each
      // builds its own binding type, so swapping their ids would hand a caller the wrong class.
      case  cn.com.jalmevan.app.R.layout.bf_fragment_new_unavailable_coupon_list: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/bf_fragment_new_unavailable_coupon_list_0".equals(tag)) {
          return new BfFragmentNewUnavailableCouponListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bf_fragment_new_unavailable_coupon_list is invalid. Received: " + tag);
      }
      // This id comes through the imported R, and its neighbours come through the app-qualified R.
      // getLayoutId answers "layout/bf_fragment_yh_list_0" with the imported constant as well.
      case  R.layout.bf_fragment_yh_list: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/bf_fragment_yh_list_0".equals(tag)) {
          return new BfFragmentYhListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bf_fragment_yh_list is invalid. Received: " + tag);
      }
      // Although its name says include, this layout goes through the same single-view path as the
      // others, and it needs its own "_0" tag on the view passed in.
      case  cn.com.jalmevan.app.R.layout.bf_include_db_item_goods_list: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/bf_include_db_item_goods_list_0".equals(tag)) {
          return new BfIncludeDbItemGoodsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bf_include_db_item_goods_list is invalid. Received: " + tag);
      }
      case  cn.com.jalmevan.app.R.layout.bf_item_after_sale_goods_info: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/bf_item_after_sale_goods_info_0".equals(tag)) {
          return new BfItemAfterSaleGoodsInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bf_item_after_sale_goods_info is invalid. Received: " + tag);
      }
      // The item layout bf_item_db_yh_ac_list uses the app-qualified R, unlike bf_fragment_yh_list
      // above. The two are unrelated cases with different tags.
      case  cn.com.jalmevan.app.R.layout.bf_item_db_yh_ac_list: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/bf_item_db_yh_ac_list_0".equals(tag)) {
          return new BfItemDbYhAcListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bf_item_db_yh_ac_list is invalid. Received: " + tag);
      }
      // The breakfast create-order list takes its id from the imported R. The star create-order
      // list further down also does, and it is a separate case with its own tag and binding.
      case  R.layout.breakfast_fragment_create_order_goods_list: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/breakfast_fragment_create_order_goods_list_0".equals(tag)) {
          return new BreakfastFragmentCreateOrderGoodsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for breakfast_fragment_create_order_goods_list is invalid. Received: " + tag);
      }
      // Digits inside the name are part of it, so the tag must be
      // "layout/buy_fragment_312_sm_goods_list_main_0". Only the final _0 is the suffix this check
      // expects on every layout.
      case  cn.com.jalmevan.app.R.layout.buy_fragment_312_sm_goods_list_main: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/buy_fragment_312_sm_goods_list_main_0".equals(tag)) {
          return new BuyFragment312SmGoodsListMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for buy_fragment_312_sm_goods_list_main is invalid. Received: " + tag);
      }
      case  cn.com.jalmevan.app.R.layout.buy_fragment_scan_shopcart: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/buy_fragment_scan_shopcart_0".equals(tag)) {
          return new BuyFragmentScanShopcartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for buy_fragment_scan_shopcart is invalid. Received: " + tag);
      }
      // This item layout and the goods-list layout above both contain 312_sm. Their full names
      // differ, so each tag is accepted by exactly one case.
      case  cn.com.jalmevan.app.R.layout.buy_item_312_sm_category_list_item: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/buy_item_312_sm_category_list_item_0".equals(tag)) {
          return new BuyItem312SmCategoryListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for buy_item_312_sm_category_list_item is invalid. Received: " + tag);
      }
      case  cn.com.jalmevan.app.R.layout.carddetail_fragment: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/carddetail_fragment_0".equals(tag)) {
          return new CarddetailFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for carddetail_fragment is invalid. Received: " + tag);
      }
      // This shop-cart layout and star_fragment_shopcart are distinct cases. Their tags differ in
      // prefix and in spelling, so neither case accepts the other's tag.
      case  cn.com.jalmevan.app.R.layout.ele_fragment_shop_cart: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/ele_fragment_shop_cart_0".equals(tag)) {
          return new EleFragmentShopCartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for ele_fragment_shop_cart is invalid. Received: " + tag);
      }
      // This case is separate from the anlaiyepay QR display case and builds
      // FragmentQrCodeDisplayBinding. A view tagged for the anlaiyepay layout throws here.
      case  cn.com.jalmevan.app.R.layout.fragment_qr_code_display: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_qr_code_display_0".equals(tag)) {
          return new FragmentQrCodeDisplayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_qr_code_display is invalid. Received: " + tag);
      }
      // The spelling "recevie" is shared by the id, the tag and the binding class. The
      // check-detail case below uses the same stem with _detail added before the _0.
      case  cn.com.jalmevan.app.R.layout.fragment_recevie_order_check: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_recevie_order_check_0".equals(tag)) {
          return new FragmentRecevieOrderCheckBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recevie_order_check is invalid. Received: " + tag);
      }
      case  cn.com.jalmevan.app.R.layout.fragment_recevie_order_check_detail: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_recevie_order_check_detail_0".equals(tag)) {
          return new FragmentRecevieOrderCheckDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_recevie_order_check_detail is invalid. Received: " + tag);
      }
      // The cabinet-info, open-cabinet and order-detail layouts with the fragment_star prefix all
      // come through the app-qualified R. Each maps back from its own tag in getLayoutId.
      case  cn.com.jalmevan.app.R.layout.fragment_star_cabinet_info: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_star_cabinet_info_0".equals(tag)) {
          return new FragmentStarCabinetInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_star_cabinet_info is invalid. Received: " + tag);
      }
      case  cn.com.jalmevan.app.R.layout.fragment_star_open_cabinet: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_star_open_cabinet_0".equals(tag)) {
          return new FragmentStarOpenCabinetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_star_open_cabinet is invalid. Received: " + tag);
      }
      case  cn.com.jalmevan.app.R.layout.fragment_star_order_detail: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_star_order_detail_0".equals(tag)) {
          return new FragmentStarOrderDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_star_order_detail is invalid. Received: " + tag);
      }
      // This case builds FragmentWestManRewardBinding only from the exact west-man-reward tag. A
      // tag for star_fragment_west_foods_main, which shares the word west, is rejected.
      case  cn.com.jalmevan.app.R.layout.fragment_west_man_reward: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/fragment_west_man_reward_0".equals(tag)) {
          return new FragmentWestManRewardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_west_man_reward is invalid. Received: " + tag);
      }
      // The friend cases mix R classes: the add-friend, group-chat and include layouts use the
      // app-qualified R, and the two friend_header layouts use the imported R.
      case  cn.com.jalmevan.app.R.layout.friend_fragment_add_friend: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/friend_fragment_add_friend_0".equals(tag)) {
          return new FriendFragmentAddFriendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for friend_fragment_add_friend is invalid. Received: " + tag);
      }
      case  cn.com.jalmevan.app.R.layout.friend_fragment_create_group_chat_enter: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/friend_fragment_create_group_chat_enter_0".equals(tag)) {
          return new FriendFragmentCreateGroupChatEnterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for friend_fragment_create_group_chat_enter is invalid. Received: " + tag);
      }
      case  cn.com.jalmevan.app.R.layout.friend_fragment_fuck_main: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/friend_fragment_fuck_main_0".equals(tag)) {
          return new FriendFragmentFuckMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for friend_fragment_fuck_main is invalid. Received: " + tag);
      }
      // Both friend_header cases read their ids through the imported R, between cases that use the
      // app-qualified R. getLayoutId returns the imported constants for these two tags.
      case  R.layout.friend_header_main: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/friend_header_main_0".equals(tag)) {
          return new FriendHeaderMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for friend_header_main is invalid. Received: " + tag);
      }
      case  R.layout.friend_header_search: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/friend_header_search_0".equals(tag)) {
          return new FriendHeaderSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for friend_header_search is invalid. Received: " + tag);
      }
      // An include layout is bound here only when its own root view carries
      // "layout/friend_include_layout_add_friend_0". A host layout's tag does not select this
      // case.
      case  cn.com.jalmevan.app.R.layout.friend_include_layout_add_friend: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/friend_include_layout_add_friend_0".equals(tag)) {
          return new FriendIncludeLayoutAddFriendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for friend_include_layout_add_friend is invalid. Received: " + tag);
      }
      // The layout name itself ends in _1, so the full tag ends in "_1_0". getLayoutId's matching
      // case spells the same doubled suffix.
      case  cn.com.jalmevan.app.R.layout.friend_item_search_type_1: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/friend_item_search_type_1_0".equals(tag)) {
          return new FriendItemSearchType1Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for friend_item_search_type_1 is invalid. Received: " + tag);
      }
      // The footer and the type_1 item are separate search-row layouts. Each needs its own exact
      // tag even though both start with friend_item_search_type.
      case  cn.com.jalmevan.app.R.layout.friend_item_search_type_footer: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/friend_item_search_type_footer_0".equals(tag)) {
          return new FriendItemSearchTypeFooterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for friend_item_search_type_footer is invalid. Received: " + tag);
      }
      case  cn.com.jalmevan.app.R.layout.friend_item_user: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/friend_item_user_0".equals(tag)) {
          return new FriendItemUserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for friend_item_user is invalid. Received: " + tag);
      }
      // The two im layouts use the app-qualified R and build bindings from the main databinding
      // package.
      case  cn.com.jalmevan.app.R.layout.im_fragment_group_chat_join: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/im_fragment_group_chat_join_0".equals(tag)) {
          return new ImFragmentGroupChatJoinBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for im_fragment_group_chat_join is invalid. Received: " + tag);
      }
      case  cn.com.jalmevan.app.R.layout.im_fragment_group_qr_code: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/im_fragment_group_qr_code_0".equals(tag)) {
          return new ImFragmentGroupQrCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for im_fragment_group_qr_code is invalid. Received: " + tag);
      }
      // ItemBinding is the one binding here imported from the commonadapter package. The layout
      // name is just item, so its tag is the short "layout/item_0", read through the imported R.
      case  R.layout.item: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_0".equals(tag)) {
          return new ItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item is invalid. Received: " + tag);
      }
      // ItemBaseDatabidingBinding comes from the comlibs package. The id, the tag and the class
      // all use the spelling "databiding", and they must stay matched.
      case  R.layout.item_base_databiding: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_base_databiding_0".equals(tag)) {
          return new ItemBaseDatabidingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_base_databiding is invalid. Received: " + tag);
      }
      // Unlike the two item cases just above, item_exchange_gift reads its id through the
      // app-qualified R.
      case  cn.com.jalmevan.app.R.layout.item_exchange_gift: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/item_exchange_gift_0".equals(tag)) {
          return new ItemExchangeGiftBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_exchange_gift is invalid. Received: " + tag);
      }
      // The myshop binding classes come from cn.com.jalmevan.myshop.databinding, but their ids are
      // read through cn.com.jalmevan.app.R.
      case  cn.com.jalmevan.app.R.layout.myshop_cart_item_vm: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/myshop_cart_item_vm_0".equals(tag)) {
          return new MyshopCartItemVmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for myshop_cart_item_vm is invalid. Received: " + tag);
      }
      // The _vm layouts in this block are single-view layouts like the rest. Their tags end in
      // "_vm_0", with the _vm part of the layout name.
      case  cn.com.jalmevan.app.R.layout.myshop_cash_record_vm: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/myshop_cash_record_vm_0".equals(tag)) {
          return new MyshopCashRecordVmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for myshop_cash_record_vm is invalid. Received: " + tag);
      }
      // A dialog layout from the myshop package is checked the same way as its fragments, and the
      // id comes through the app-qualified R.
      case  cn.com.jalmevan.app.R.layout.myshop_dialog_product_detail: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/myshop_dialog_product_detail_0".equals(tag)) {
          return new MyshopDialogProductDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for myshop_dialog_product_detail is invalid. Received: " + tag);
      }
      case  cn.com.jalmevan.app.R.layout.myshop_failed_item_goods_vm: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/myshop_failed_item_goods_vm_0".equals(tag)) {
          return new MyshopFailedItemGoodsVmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for myshop_failed_item_goods_vm is invalid. Received: " + tag);
      }
      // aftersale_detail and applyfor_aftersale are separate myshop cases. Each tag is accepted
      // only by the case whose layout name it spells in full.
      case  cn.com.jalmevan.app.R.layout.myshop_fragment_aftersale_detail: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/myshop_fragment_aftersale_detail_0".equals(tag)) {
          return new MyshopFragmentAftersaleDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for myshop_fragment_aftersale_detail is invalid. Received: " + tag);
      }
      case  cn.com.jalmevan.app.R.layout.myshop_fragment_applyfor_aftersale: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/myshop_fragment_applyfor_aftersale_0".equals(tag)) {
          return new MyshopFragmentApplyforAftersaleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for myshop_fragment_applyfor_aftersale is invalid. Received: " + tag);
      }
      case  cn.com.jalmevan.app.R.layout.myshop_fragment_fund_detail: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/myshop_fragment_fund_detail_0".equals(tag)) {
          return new MyshopFragmentFundDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for myshop_fragment_fund_detail is invalid. Received: " + tag);
      }
      // This myshop goods-detail case is apart from bf_fragment_goods_detail_preview. The two
      // build different binding classes from different packages.
      case  cn.com.jalmevan.app.R.layout.myshop_fragment_goods_detail: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/myshop_fragment_goods_detail_0".equals(tag)) {
          return new MyshopFragmentGoodsDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for myshop_fragment_goods_detail is invalid. Received: " + tag);
      }
      case  cn.com.jalmevan.app.R.layout.myshop_fragment_refund_logistics: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/myshop_fragment_refund_logistics_0".equals(tag)) {
          return new MyshopFragmentRefundLogisticsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for myshop_fragment_refund_logistics is invalid. Received: " + tag);
      }
      case  cn.com.jalmevan.app.R.layout.myshop_fragment_shopinfo: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/myshop_fragment_shopinfo_0".equals(tag)) {
          return new MyshopFragmentShopinfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for myshop_fragment_shopinfo is invalid. Received: " + tag);
      }
      case  cn.com.jalmevan.app.R.layout.myshop_fragment_tab_mine: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/myshop_fragment_tab_mine_0".equals(tag)) {
          return new MyshopFragmentTabMineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for myshop_fragment_tab_mine is invalid. Received: " + tag);
      }
      // The user_info and user_manage myshop layouts share a prefix. The exact equals keeps a view
      // tagged for one from being bound as the other.
      case  cn.com.jalmevan.app.R.layout.myshop_fragment_user_info: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/myshop_fragment_user_info_0".equals(tag)) {
          return new MyshopFragmentUserInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for myshop_fragment_user_info is invalid. Received: " + tag);
      }
      case  cn.com.jalmevan.app.R.layout.myshop_fragment_user_manage: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/myshop_fragment_user_manage_0".equals(tag)) {
          return new MyshopFragmentUserManageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for myshop_fragment_user_manage is invalid. Received: " + tag);
      }
      // vip_task_description and vipcenter are separate cases. Both ids come through the
      // app-qualified R, and getLayoutId returns them for their own tags.
      case  cn.com.jalmevan.app.R.layout.myshop_fragment_vip_task_description: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/myshop_fragment_vip_task_description_0".equals(tag)) {
          return new MyshopFragmentVipTaskDescriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for myshop_fragment_vip_task_description is invalid. Received: " + tag);
      }
      case  cn.com.jalmevan.app.R.layout.myshop_fragment_vipcenter: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/myshop_fragment_vipcenter_0".equals(tag)) {
          return new MyshopFragmentVipcenterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for myshop_fragment_vipcenter is invalid. Received: " + tag);
      }
      // The income and invite _vm layouts close the myshop block. Each returns its own binding
      // type from the myshop databinding package.
      case  cn.com.jalmevan.app.R.layout.myshop_income_vm: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/myshop_income_vm_0".equals(tag)) {
          return new MyshopIncomeVmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for myshop_income_vm is invalid. Received: " + tag);
      }
      case  cn.com.jalmevan.app.R.layout.myshop_invite_vip_vm: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/myshop_invite_vip_vm_0".equals(tag)) {
          return new MyshopInviteVipVmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for myshop_invite_vip_vm is invalid. Received: " + tag);
      }
      // The point layouts take their ids from the app-qualified R, and their bindings come from
      // the main databinding package.
      case  cn.com.jalmevan.app.R.layout.point_fragment_accumulate_point: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/point_fragment_accumulate_point_0".equals(tag)) {
          return new PointFragmentAccumulatePointBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for point_fragment_accumulate_point is invalid. Received: " + tag);
      }
      case  cn.com.jalmevan.app.R.layout.point_fragment_experience: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/point_fragment_experience_0".equals(tag)) {
          return new PointFragmentExperienceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for point_fragment_experience is invalid. Received: " + tag);
      }
      // The star cases split between R classes: empty_goods, apply_after_sale,
      // create_order_goods_list, title_main and starordercount use the imported R, and the rest
      // use the app-qualified R.
      case  R.layout.star_empty_goods: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/star_empty_goods_0".equals(tag)) {
          return new StarEmptyGoodsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for star_empty_goods is invalid. Received: " + tag);
      }
      case  R.layout.star_fragment_apply_after_sale: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/star_fragment_apply_after_sale_0".equals(tag)) {
          return new StarFragmentApplyAfterSaleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for star_fragment_apply_after_sale is invalid. Received: " + tag);
      }
      // The star create-order goods list and the breakfast one above are separate cases with
      // separate tags. Both read their ids through the imported R.
      case  R.layout.star_fragment_create_order_goods_list: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/star_fragment_create_order_goods_list_0".equals(tag)) {
          return new StarFragmentCreateOrderGoodsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for star_fragment_create_order_goods_list is invalid. Received: " + tag);
      }
      // From star_fragment_main through star_item_aftersale, ids come through the app-qualified R.
      // getLayoutId returns the same constants for these tags.
      case  cn.com.jalmevan.app.R.layout.star_fragment_main: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/star_fragment_main_0".equals(tag)) {
          return new StarFragmentMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for star_fragment_main is invalid. Received: " + tag);
      }
      case  cn.com.jalmevan.app.R.layout.star_fragment_shopcart: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/star_fragment_shopcart_0".equals(tag)) {
          return new StarFragmentShopcartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for star_fragment_shopcart is invalid. Received: " + tag);
      }
      case  cn.com.jalmevan.app.R.layout.star_fragment_west_foods_main: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/star_fragment_west_foods_main_0".equals(tag)) {
          return new StarFragmentWestFoodsMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for star_fragment_west_foods_main is invalid. Received: " + tag);
      }
      // star_item_after_sale_goods_info and bf_item_after_sale_goods_info share every word after
      // the prefix. Only the exact tag tells them apart.
      case  cn.com.jalmevan.app.R.layout.star_item_after_sale_goods_info: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/star_item_after_sale_goods_info_0".equals(tag)) {
          return new StarItemAfterSaleGoodsInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for star_item_after_sale_goods_info is invalid. Received: " + tag);
      }
      // star_item_aftersale, written as one word, is apart from the after_sale goods-info item
      // above. Its tag must use the same one-word form.
      case  cn.com.jalmevan.app.R.layout.star_item_aftersale: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/star_item_aftersale_0".equals(tag)) {
          return new StarItemAftersaleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for star_item_aftersale is invalid. Received: " + tag);
      }
      case  R.layout.star_title_main: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/star_title_main_0".equals(tag)) {
          return new StarTitleMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for star_title_main is invalid. Received: " + tag);
      }
      // This layout name has no underscore between star, order and count, and its tag follows
      // that, as "layout/starordercount_fragment_0".
      case  R.layout.starordercount_fragment: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/starordercount_fragment_0".equals(tag)) {
          return new StarordercountFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for starordercount_fragment is invalid. Received: " + tag);
      }
      // The takeout comment layouts use the app-qualified R, while the takeout_common_check_order
      // group that follows uses the imported R.
      case  cn.com.jalmevan.app.R.layout.takeout_comment_detail_new_fragment: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/takeout_comment_detail_new_fragment_0".equals(tag)) {
          return new TakeoutCommentDetailNewFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for takeout_comment_detail_new_fragment is invalid. Received: " + tag);
      }
      case  cn.com.jalmevan.app.R.layout.takeout_comment_fragment: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/takeout_comment_fragment_0".equals(tag)) {
          return new TakeoutCommentFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for takeout_comment_fragment is invalid. Received: " + tag);
      }
      // The three common_check_order layouts differ only in a suffix after the shared stem.
      // "layout/takeout_common_check_order_0" matches this case alone, not the _detail or _goods
      // cases.
      case  R.layout.takeout_common_check_order: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/takeout_common_check_order_0".equals(tag)) {
          return new TakeoutCommonCheckOrderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for takeout_common_check_order is invalid. Received: " + tag);
      }
      case  R.layout.takeout_common_check_order_detail: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/takeout_common_check_order_detail_0".equals(tag)) {
          return new TakeoutCommonCheckOrderDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for takeout_common_check_order_detail is invalid. Received: " + tag);
      }
      case  R.layout.takeout_common_check_order_goods: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/takeout_common_check_order_goods_0".equals(tag)) {
          return new TakeoutCommonCheckOrderGoodsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for takeout_common_check_order_goods is invalid. Received: " + tag);
      }
      // This comment layout and takeout_comment_fragment are distinct, even though both start with
      // takeout and end in comment_fragment.
      case  cn.com.jalmevan.app.R.layout.takeout_direct_comment_fragment: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/takeout_direct_comment_fragment_0".equals(tag)) {
          return new TakeoutDirectCommentFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for takeout_direct_comment_fragment is invalid. Received: " + tag);
      }
      case  cn.com.jalmevan.app.R.layout.takeout_fragment_open_cabinet_result: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/takeout_fragment_open_cabinet_result_0".equals(tag)) {
          return new TakeoutFragmentOpenCabinetResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for takeout_fragment_open_cabinet_result is invalid. Received: " + tag);
      }
      // Among the takeout layouts, orderdetail and sendorder_detailinfo come through the imported
      // R. open_cabinet_result and select_remark come through the app-qualified R.
      case  R.layout.takeout_fragment_orderdetail: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/takeout_fragment_orderdetail_0".equals(tag)) {
          return new TakeoutFragmentOrderdetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for takeout_fragment_orderdetail is invalid. Received: " + tag);
      }
      case  cn.com.jalmevan.app.R.layout.takeout_select_remark_fragment: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/takeout_select_remark_fragment_0".equals(tag)) {
          return new TakeoutSelectRemarkFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for takeout_select_remark_fragment is invalid. Received: " + tag);
      }
      // This takeout layout and allorder_detailinfo_fragment at the top share the
      // detailinfo_fragment ending. Both use the imported R but build different bindings.
      case  R.layout.takeout_sendorder_detailinfo_fragment: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/takeout_sendorder_detailinfo_fragment_0".equals(tag)) {
          return new TakeoutSendorderDetailinfoFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for takeout_sendorder_detailinfo_fragment is invalid. Received: " + tag);
      }
      // The digits 325 belong to the layout name, so the accepted tag is
      // "layout/uc_fragment_main_325_0", with the usual _0 after them.
      case  R.layout.uc_fragment_main_325: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/uc_fragment_main_325_0".equals(tag)) {
          return new UcFragmentMain325Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for uc_fragment_main_325 is invalid. Received: " + tag);
      }
      // The uc star-users list comes through the app-qualified R, unlike the other two uc cases
      // around it.
      case  cn.com.jalmevan.app.R.layout.uc_fragment_star_users_list: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/uc_fragment_star_users_list_0".equals(tag)) {
          return new UcFragmentStarUsersListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for uc_fragment_star_users_list is invalid. Received: " + tag);
      }
      case  R.layout.uc_topbanner: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/uc_topbanner_0".equals(tag)) {
          return new UcTopbannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for uc_topbanner is invalid. Received: " + tag);
      }
      // WalletFragmentAddAccountBinding comes from the comlibs package, and its id is read through
      // the imported R. getLayoutId returns that same imported constant for its tag.
      case  R.layout.wallet_fragment_add_account: {
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/wallet_fragment_add_account_0".equals(tag)) {
          return new WalletFragmentAddAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for wallet_fragment_add_account is invalid. Received: " + tag);
      }
    }
    // Reached only when layoutId matches no case. No exception is thrown, so a caller gets null
    // for a layout this mapper does not know and must check for it.
    return null;
  }

  /**
   * This overload for several root views returns null for every layout id, including those handled
   * above. Its component and views arguments are never read, so no binding is built here from an
   * array of root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Reverses the tag form checked in getDataBinder. Each tag listed here has a case in
   * getDataBinder that accepts the same tag and reads the id through the same R class, so
   * getDataBinder(component, view, getLayoutId(tag)) reaches the matching binding. For example,
   * "layout/uc_topbanner_0" returns the uc_topbanner id, while "layout/uc_topbanner" without the
   * _0 is not listed and gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered before the switch because a switch on a null String throws
    // NullPointerException. Returning 0 here makes a null tag look the same as an unknown one.
    if (tag == null) {
      return 0;
    }
    // A switch on a String matches by hashCode and then equals, so the order of these cases, which
    // differs from getDataBinder's order, does not change the result. Each label may appear only
    // once.
    switch(tag) {
      // Returns the app-qualified constant, the same one that selects the myshop goods-detail case
      // in getDataBinder.
      case "layout/myshop_fragment_goods_detail_0":
        return cn.com.jalmevan.app.R.layout.myshop_fragment_goods_detail;
      case "layout/bf_include_db_item_goods_list_0":
        return cn.com.jalmevan.app.R.layout.bf_include_db_item_goods_list;
      case "layout/star_item_after_sale_goods_info_0":
        return cn.com.jalmevan.app.R.layout.star_item_after_sale_goods_info;
      case "layout/myshop_income_vm_0":
        return cn.com.jalmevan.app.R.layout.myshop_income_vm;
      case "layout/anlaiyegame_fragment_detail_0":
        return cn.com.jalmevan.app.R.layout.anlaiyegame_fragment_detail;
      // One of the tags whose id comes back through the imported R. Its getDataBinder case reads
      // it the same way.
      case "layout/friend_header_search_0":
        return R.layout.friend_header_search;
      case "layout/fragment_west_man_reward_0":
        return cn.com.jalmevan.app.R.layout.fragment_west_man_reward;
      case "layout/anlaiyepay_fragment_add_card_0":
        return cn.com.jalmevan.app.R.layout.anlaiyepay_fragment_add_card;
      case "layout/ayc_item_job_search_history_0":
        return cn.com.jalmevan.app.R.layout.ayc_item_job_search_history;
      case "layout/im_fragment_group_chat_join_0":
        return cn.com.jalmevan.app.R.layout.im_fragment_group_chat_join;
      // The three takeout_common_check_order tags in this switch each return a distinct imported-R
      // constant, matching their separate getDataBinder cases.
      case "layout/takeout_common_check_order_goods_0":
        return R.layout.takeout_common_check_order_goods;
      case "layout/bf_fragment_yh_list_0":
        return R.layout.bf_fragment_yh_list;
      case "layout/myshop_dialog_product_detail_0":
        return cn.com.jalmevan.app.R.layout.myshop_dialog_product_detail;
      case "layout/takeout_common_check_order_detail_0":
        return R.layout.takeout_common_check_order_detail;
      case "layout/item_exchange_gift_0":
        return cn.com.jalmevan.app.R.layout.item_exchange_gift;
      case "layout/myshop_fragment_vipcenter_0":
        return cn.com.jalmevan.app.R.layout.myshop_fragment_vipcenter;
      case "layout/takeout_comment_fragment_0":
        return cn.com.jalmevan.app.R.layout.takeout_comment_fragment;
      case "layout/uc_fragment_main_325_0":
        return R.layout.uc_fragment_main_325;
      case "layout/bf_item_db_yh_ac_list_0":
        return cn.com.jalmevan.app.R.layout.bf_item_db_yh_ac_list;
      case "layout/fragment_star_order_detail_0":
        return cn.com.jalmevan.app.R.layout.fragment_star_order_detail;
      // The digits in the name are part of the tag. Only the trailing _0 is the suffix shared with
      // every other tag here.
      case "layout/buy_item_312_sm_category_list_item_0":
        return cn.com.jalmevan.app.R.layout.buy_item_312_sm_category_list_item;
      case "layout/star_fragment_create_order_goods_list_0":
        return R.layout.star_fragment_create_order_goods_list;
      case "layout/anlaiyepay_fragment_scan_result_0":
        return cn.com.jalmevan.app.R.layout.anlaiyepay_fragment_scan_result;
      case "layout/takeout_comment_detail_new_fragment_0":
        return cn.com.jalmevan.app.R.layout.takeout_comment_detail_new_fragment;
      case "layout/friend_include_layout_add_friend_0":
        return cn.com.jalmevan.app.R.layout.friend_include_layout_add_friend;
      case "layout/bf_fragment_new_coupon_0":
        return cn.com.jalmevan.app.R.layout.bf_fragment_new_coupon;
      case "layout/anlaiyepay_fragment_pay_success_0":
        return cn.com.jalmevan.app.R.layout.anlaiyepay_fragment_pay_success;
      case "layout/buy_fragment_312_sm_goods_list_main_0":
        return cn.com.jalmevan.app.R.layout.buy_fragment_312_sm_goods_list_main;
      case "layout/takeout_fragment_open_cabinet_result_0":
        return cn.com.jalmevan.app.R.layout.takeout_fragment_open_cabinet_result;
      case "layout/bf_fragment_apply_after_sale_0":
        return R.layout.bf_fragment_apply_after_sale;
      case "layout/bf_fragment_item_goods_detial_preview_0":
        return cn.com.jalmevan.app.R.layout.bf_fragment_item_goods_detial_preview;
      case "layout/myshop_cart_item_vm_0":
        return cn.com.jalmevan.app.R.layout.myshop_cart_item_vm;
      // The tag for a comlibs binding still resolves through the imported R, as in its
      // getDataBinder case.
      case "layout/base_db_rv_0":
        return R.layout.base_db_rv;
      case "layout/myshop_fragment_aftersale_detail_0":
        return cn.com.jalmevan.app.R.layout.myshop_fragment_aftersale_detail;
      case "layout/fragment_qr_code_display_0":
        return cn.com.jalmevan.app.R.layout.fragment_qr_code_display;
      case "layout/uc_fragment_star_users_list_0":
        return cn.com.jalmevan.app.R.layout.uc_fragment_star_users_list;
      case "layout/friend_header_main_0":
        return R.layout.friend_header_main;
      case "layout/carddetail_fragment_0":
        return cn.com.jalmevan.app.R.layout.carddetail_fragment;
      case "layout/anlaiyepay_fragment_pay_manage_0":
        return cn.com.jalmevan.app.R.layout.anlaiyepay_fragment_pay_manage;
      case "layout/anlaiyepay_fragment_bill_detail_0":
        return cn.com.jalmevan.app.R.layout.anlaiyepay_fragment_bill_detail;
      case "layout/anlaiyepay_dialog_to_pay_detail_0":
        return cn.com.jalmevan.app.R.layout.anlaiyepay_dialog_to_pay_detail;
      case "layout/point_fragment_experience_0":
        return cn.com.jalmevan.app.R.layout.point_fragment_experience;
      case "layout/star_fragment_shopcart_0":
        return cn.com.jalmevan.app.R.layout.star_fragment_shopcart;
      case "layout/takeout_common_check_order_0":
        return R.layout.takeout_common_check_order;
      case "layout/ayc_item_header_hot_search_0":
        return cn.com.jalmevan.app.R.layout.ayc_item_header_hot_search;
      case "layout/star_fragment_west_foods_main_0":
        return cn.com.jalmevan.app.R.layout.star_fragment_west_foods_main;
      case "layout/anlaiyepay_fragment_qr_code_full_screen_0":
        return cn.com.jalmevan.app.R.layout.anlaiyepay_fragment_qr_code_full_screen;
      case "layout/star_fragment_main_0":
        return cn.com.jalmevan.app.R.layout.star_fragment_main;
      // This tag maps to an app-qualified id whose getDataBinder case checks the same string.
      case "layout/friend_fragment_fuck_main_0":
        return cn.com.jalmevan.app.R.layout.friend_fragment_fuck_main;
      case "layout/im_fragment_group_qr_code_0":
        return cn.com.jalmevan.app.R.layout.im_fragment_group_qr_code;
      case "layout/anlaiyepay_fragment_input_amount_0":
        return cn.com.jalmevan.app.R.layout.anlaiyepay_fragment_input_amount;
      case "layout/bf_item_after_sale_goods_info_0":
        return cn.com.jalmevan.app.R.layout.bf_item_after_sale_goods_info;
      case "layout/bf_fragment_new_unavailable_coupon_list_0":
        return cn.com.jalmevan.app.R.layout.bf_fragment_new_unavailable_coupon_list;
      case "layout/takeout_select_remark_fragment_0":
        return cn.com.jalmevan.app.R.layout.takeout_select_remark_fragment;
      // The allorder tag returns the imported-R id that opens getDataBinder's switch.
      case "layout/allorder_detailinfo_fragment_0":
        return R.layout.allorder_detailinfo_fragment;
      case "layout/friend_item_search_type_footer_0":
        return cn.com.jalmevan.app.R.layout.friend_item_search_type_footer;
      case "layout/star_item_aftersale_0":
        return cn.com.jalmevan.app.R.layout.star_item_aftersale;
      case "layout/anlaiyepay_fragment_qr_code_display_0":
        return cn.com.jalmevan.app.R.layout.anlaiyepay_fragment_qr_code_display;
      case "layout/takeout_fragment_orderdetail_0":
        return R.layout.takeout_fragment_orderdetail;
      case "layout/myshop_fragment_user_manage_0":
        return cn.com.jalmevan.app.R.layout.myshop_fragment_user_manage;
      case "layout/wallet_fragment_add_account_0":
        return R.layout.wallet_fragment_add_account;
      case "layout/myshop_fragment_user_info_0":
        return cn.com.jalmevan.app.R.layout.myshop_fragment_user_info;
      case "layout/ayc_fragment_comopany_main_0":
        return R.layout.ayc_fragment_comopany_main;
      case "layout/myshop_invite_vip_vm_0":
        return cn.com.jalmevan.app.R.layout.myshop_invite_vip_vm;
      case "layout/ayc_header_hot_search_0":
        return cn.com.jalmevan.app.R.layout.ayc_header_hot_search;
      case "layout/myshop_fragment_shopinfo_0":
        return cn.com.jalmevan.app.R.layout.myshop_fragment_shopinfo;
      case "layout/star_fragment_apply_after_sale_0":
        return R.layout.star_fragment_apply_after_sale;
      // The shortest tag in the switch, for the layout named item. It returns the imported-R id
      // whose case builds ItemBinding.
      case "layout/item_0":
        return R.layout.item;
      case "layout/myshop_failed_item_goods_vm_0":
        return cn.com.jalmevan.app.R.layout.myshop_failed_item_goods_vm;
      case "layout/fragment_recevie_order_check_detail_0":
        return cn.com.jalmevan.app.R.layout.fragment_recevie_order_check_detail;
      case "layout/star_empty_goods_0":
        return R.layout.star_empty_goods;
      case "layout/myshop_fragment_tab_mine_0":
        return cn.com.jalmevan.app.R.layout.myshop_fragment_tab_mine;
      case "layout/bf_fragment_new_coupon_list_0":
        return cn.com.jalmevan.app.R.layout.bf_fragment_new_coupon_list;
      case "layout/myshop_fragment_fund_detail_0":
        return cn.com.jalmevan.app.R.layout.myshop_fragment_fund_detail;
      case "layout/uc_topbanner_0":
        return R.layout.uc_topbanner;
      case "layout/ele_fragment_shop_cart_0":
        return cn.com.jalmevan.app.R.layout.ele_fragment_shop_cart;
      case "layout/ayc_fragment_job_search_0":
        return cn.com.jalmevan.app.R.layout.ayc_fragment_job_search;
      case "layout/myshop_fragment_vip_task_description_0":
        return cn.com.jalmevan.app.R.layout.myshop_fragment_vip_task_description;
      case "layout/takeout_sendorder_detailinfo_fragment_0":
        return R.layout.takeout_sendorder_detailinfo_fragment;
      case "layout/friend_fragment_add_friend_0":
        return cn.com.jalmevan.app.R.layout.friend_fragment_add_friend;
      case "layout/buy_fragment_scan_shopcart_0":
        return cn.com.jalmevan.app.R.layout.buy_fragment_scan_shopcart;
      case "layout/takeout_direct_comment_fragment_0":
        return cn.com.jalmevan.app.R.layout.takeout_direct_comment_fragment;
      case "layout/bf_fragment_goods_detail_preview_0":
        return cn.com.jalmevan.app.R.layout.bf_fragment_goods_detail_preview;
      case "layout/myshop_fragment_applyfor_aftersale_0":
        return cn.com.jalmevan.app.R.layout.myshop_fragment_applyfor_aftersale;
      // The layout name already ends in _1, so this tag ends in "_1_0". A tag of
      // "layout/friend_item_search_type_1" without the trailing _0 goes to the default.
      case "layout/friend_item_search_type_1_0":
        return cn.com.jalmevan.app.R.layout.friend_item_search_type_1;
      case "layout/friend_item_user_0":
        return cn.com.jalmevan.app.R.layout.friend_item_user;
      case "layout/friend_fragment_create_group_chat_enter_0":
        return cn.com.jalmevan.app.R.layout.friend_fragment_create_group_chat_enter;
      // The "databiding" spelling must match the getDataBinder case exactly, or this tag returns
      // 0.
      case "layout/item_base_databiding_0":
        return R.layout.item_base_databiding;
      case "layout/star_title_main_0":
        return R.layout.star_title_main;
      case "layout/fragment_star_open_cabinet_0":
        return cn.com.jalmevan.app.R.layout.fragment_star_open_cabinet;
      case "layout/fragment_star_cabinet_info_0":
        return cn.com.jalmevan.app.R.layout.fragment_star_cabinet_info;
      // The one-word starordercount tag maps to the imported-R constant.
      case "layout/starordercount_fragment_0":
        return R.layout.starordercount_fragment;
      case "layout/point_fragment_accumulate_point_0":
        return cn.com.jalmevan.app.R.layout.point_fragment_accumulate_point;
      case "layout/anlaiyepay_fragment_bar_code_full_screen_0":
        return cn.com.jalmevan.app.R.layout.anlaiyepay_fragment_bar_code_full_screen;
      case "layout/myshop_fragment_refund_logistics_0":
        return cn.com.jalmevan.app.R.layout.myshop_fragment_refund_logistics;
      case "layout/ayc_header_job_search_history_hint_0":
        return cn.com.jalmevan.app.R.layout.ayc_header_job_search_history_hint;
      case "layout/fragment_recevie_order_check_0":
        return cn.com.jalmevan.app.R.layout.fragment_recevie_order_check;
      case "layout/breakfast_fragment_create_order_goods_list_0":
        return R.layout.breakfast_fragment_create_order_goods_list;
      // The last listed tag, for the myshop cash-record layout, returns its app-qualified id.
      case "layout/myshop_cash_record_vm_0":
        return cn.com.jalmevan.app.R.layout.myshop_cash_record_vm;
      // Any tag not listed, including one without the _0 suffix, returns 0 just like a null tag.
      // The result alone does not tell a caller which of the two it passed.
      default:
        return 0;
    }
  }

  /**
   * Looks up a name by position in InnerBrLookup.sKeys after a bounds check. For example, localId
   * 11 returns "presenter" and localId 1 returns "afterSaleDetailBean".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Both bounds are checked, so an id of -1 or 18 returns null instead of throwing
    // ArrayIndexOutOfBoundsException.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
        return InnerBrLookup.sKeys[localId];
    }
    // Any id outside the table gives null rather than an error, so callers must be ready for a
    // missing name.
    return null;
  }
}
