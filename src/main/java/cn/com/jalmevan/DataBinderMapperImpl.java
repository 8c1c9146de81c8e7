/*
 * Maps this module's data-bound layouts to their concrete ViewDataBinding classes, and lists six
 * further mappers to consult for layouts and binding variables declared elsewhere. A binding
 * request first turns an R.layout id into a dense local number through a SparseIntArray filled
 * once at class initialization. A switch on that number then checks the root view's tag against
 * the exact "layout/<name>_0" string for that layout before building the binding. getLayoutId runs
 * the other way, from tag string to R.layout id, and convertBrIdToString turns a binding-variable
 * index into its name; both read nested holder tables that are built on first use. The imports,
 * the local constants, the SparseIntArray entries, the switch cases and the tag table must all
 * name the same layouts, or the round trip from tag to binding breaks.
 */
package cn.com.jalmevan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.com.jalmevan.databinding.AllorderDetailinfoFragmentBindingImpl;
import cn.com.jalmevan.databinding.AnlaiyegameFragmentDetailBindingImpl;
import cn.com.jalmevan.databinding.AnlaiyepayDialogToPayDetailBindingImpl;
import cn.com.jalmevan.databinding.AnlaiyepayFragmentAddCardBindingImpl;
import cn.com.jalmevan.databinding.AnlaiyepayFragmentBarCodeFullScreenBindingImpl;
import cn.com.jalmevan.databinding.AnlaiyepayFragmentBillDetailBindingImpl;
import cn.com.jalmevan.databinding.AnlaiyepayFragmentInputAmountBindingImpl;
import cn.com.jalmevan.databinding.AnlaiyepayFragmentPayManageBindingImpl;
import cn.com.jalmevan.databinding.AnlaiyepayFragmentPaySuccessBindingImpl;
import cn.com.jalmevan.databinding.AnlaiyepayFragmentQrCodeDisplayBindingImpl;
import cn.com.jalmevan.databinding.AnlaiyepayFragmentQrCodeFullScreenBindingImpl;
import cn.com.jalmevan.databinding.AnlaiyepayFragmentScanResultBindingImpl;
import cn.com.jalmevan.databinding.AnlaiyewalletDialogToPayDetailBindingImpl;
import cn.com.jalmevan.databinding.AnlaiyewalletFragmentAddCardBindingImpl;
import cn.com.jalmevan.databinding.AnlaiyewalletFragmentBillDetailBindingImpl;
import cn.com.jalmevan.databinding.AnlaiyewalletFragmentCardListBindingImpl;
import cn.com.jalmevan.databinding.AnlaiyewalletFragmentMainBindingImpl;
import cn.com.jalmevan.databinding.AnlaiyewalletFragmentRegiserGuideBindingImpl;
import cn.com.jalmevan.databinding.AnlaiyewalletFragmentRegiserOneBindingImpl;
import cn.com.jalmevan.databinding.AnlaiyewalletFragmentRegiserThreeBindingImpl;
import cn.com.jalmevan.databinding.AnlaiyewalletFragmentRegiserTwoBindingImpl;
import cn.com.jalmevan.databinding.AnlaiyewalletFragmentSettingBindingImpl;
import cn.com.jalmevan.databinding.AnlaiyewalletFragmentTopupBindingImpl;
import cn.com.jalmevan.databinding.AnlaiyewalletFragmentWithdrawalBindingImpl;
import cn.com.jalmevan.databinding.AnlaiyewalletFragmentWithdrawalProgressBindingImpl;
import cn.com.jalmevan.databinding.AycFragmentComopanyMainBindingImpl;
import cn.com.jalmevan.databinding.AycFragmentJobSearchBindingImpl;
import cn.com.jalmevan.databinding.AycHeaderHotSearchBindingImpl;
import cn.com.jalmevan.databinding.AycHeaderJobSearchHistoryHintBindingImpl;
import cn.com.jalmevan.databinding.AycItemHeaderHotSearchBindingImpl;
import cn.com.jalmevan.databinding.AycItemJobSearchHistoryBindingImpl;
import cn.com.jalmevan.databinding.BbsSchoolFormManagerApplyFragmentBindingImpl;
import cn.com.jalmevan.databinding.BbsSchoolStudentAuthApplyFragmentBindingImpl;
import cn.com.jalmevan.databinding.BfFragmentApplyAfterSaleBindingImpl;
import cn.com.jalmevan.databinding.BfFragmentGoodsDetailPreviewBindingImpl;
import cn.com.jalmevan.databinding.BfFragmentItemGoodsDetialPreviewBindingImpl;
import cn.com.jalmevan.databinding.BfFragmentNewCouponBindingImpl;
import cn.com.jalmevan.databinding.BfFragmentNewCouponListBindingImpl;
import cn.com.jalmevan.databinding.BfFragmentNewUnavailableCouponListBindingImpl;
import cn.com.jalmevan.databinding.BfFragmentYhListBindingImpl;
import cn.com.jalmevan.databinding.BfIncludeDbItemGoodsListBindingImpl;
import cn.com.jalmevan.databinding.BfItemAfterSaleGoodsInfoBindingImpl;
import cn.com.jalmevan.databinding.BfItemDbYhAcListBindingImpl;
import cn.com.jalmevan.databinding.BreakfastFragmentCreateOrderGoodsListBindingImpl;
import cn.com.jalmevan.databinding.BuyFragment312SmGoodsListMainBindingImpl;
import cn.com.jalmevan.databinding.BuyFragmentScanShopcartBindingImpl;
import cn.com.jalmevan.databinding.BuyItem312SmCategoryListItemBindingImpl;
import cn.com.jalmevan.databinding.CarddetailFragmentBindingImpl;
import cn.com.jalmevan.databinding.EleFragmentShopCartBindingImpl;
import cn.com.jalmevan.databinding.FragmentQrCodeDisplayBindingImpl;
import cn.com.jalmevan.databinding.FragmentRecevieOrderCheckBindingImpl;
import cn.com.jalmevan.databinding.FragmentRecevieOrderCheckDetailBindingImpl;
import cn.com.jalmevan.databinding.FragmentShopDeliveryFeeStatisticsChildBindingImpl;
import cn.com.jalmevan.databinding.FragmentShopDeliveryFeeStatisticsMainBindingImpl;
import cn.com.jalmevan.databinding.FragmentShopDeliveryMapAdrawBindingImpl;
import cn.com.jalmevan.databinding.FragmentShopDeliveryMapDrawBindingImpl;
import cn.com.jalmevan.databinding.FragmentStarCabinetInfoBindingImpl;
import cn.com.jalmevan.databinding.FragmentStarOpenCabinetBindingImpl;
import cn.com.jalmevan.databinding.FragmentStarOrderDetailBindingImpl;
import cn.com.jalmevan.databinding.FragmentTakeoutPintuanListBindingImpl;
import cn.com.jalmevan.databinding.FragmentWestManRewardBindingImpl;
import cn.com.jalmevan.databinding.FriendFragmentAddFriendBindingImpl;
import cn.com.jalmevan.databinding.FriendFragmentCreateGroupChatEnterBindingImpl;
import cn.com.jalmevan.databinding.FriendFragmentFuckMainBindingImpl;
import cn.com.jalmevan.databinding.FriendFragmentNoticeMainBindingImpl;
import cn.com.jalmevan.databinding.FriendHeaderMainBindingImpl;
import cn.com.jalmevan.databinding.FriendHeaderSearchBindingImpl;
import cn.com.jalmevan.databinding.FriendIncludeLayoutAddFriendBindingImpl;
import cn.com.jalmevan.databinding.FriendIncludeServerHeadBindingImpl;
import cn.com.jalmevan.databinding.FriendItemSearchType1BindingImpl;
import cn.com.jalmevan.databinding.FriendItemSearchTypeFooterBindingImpl;
import cn.com.jalmevan.databinding.FriendItemUserBindingImpl;
import cn.com.jalmevan.databinding.ImFragmentGroupChatJoinBindingImpl;
import cn.com.jalmevan.databinding.ImFragmentGroupQrCodeBindingImpl;
import cn.com.jalmevan.databinding.ItemExchangeGiftBindingImpl;
import cn.com.jalmevan.databinding.PointFragmentAccumulatePointBindingImpl;
import cn.com.jalmevan.databinding.PointFragmentAccumulatePointMarketBindingImpl;
import cn.com.jalmevan.databinding.PointFragmentAccumulatePointNewBindingImpl;
import cn.com.jalmevan.databinding.PointFragmentExperienceBindingImpl;
import cn.com.jalmevan.databinding.ServerFragmentVipCardItemBindingImpl;
import cn.com.jalmevan.databinding.ServerFragmentVipLevelDetailBindingImpl;
import cn.com.jalmevan.databinding.ServerFragmentVipLevelDetailRecordBindingImpl;
import cn.com.jalmevan.databinding.ServerVipProgressCstBindingImpl;
import cn.com.jalmevan.databinding.SrcbwalletFragmentMainBindingImpl;
import cn.com.jalmevan.databinding.SrcbwalletFragmentRegiserGuideBindingImpl;
import cn.com.jalmevan.databinding.SrcbwalletFragmentRegiserOneBindingImpl;
import cn.com.jalmevan.databinding.SrcbwalletFragmentRegiserThreeBindingImpl;
import cn.com.jalmevan.databinding.SrcbwalletFragmentRegiserTwoBindingImpl;
import cn.com.jalmevan.databinding.StarEmptyGoodsBindingImpl;
import cn.com.jalmevan.databinding.StarFragmentApplyAfterSaleBindingImpl;
import cn.com.jalmevan.databinding.StarFragmentCreateOrderGoodsListBindingImpl;
import cn.com.jalmevan.databinding.StarFragmentMainBindingImpl;
import cn.com.jalmevan.databinding.StarFragmentShopcartBindingImpl;
import cn.com.jalmevan.databinding.StarFragmentWestFoodsMainBindingImpl;
import cn.com.jalmevan.databinding.StarItemAfterSaleGoodsInfoBindingImpl;
import cn.com.jalmevan.databinding.StarItemAftersaleBindingImpl;
import cn.com.jalmevan.databinding.StarManagerRefundOrderDetailBindingImpl;
import cn.com.jalmevan.databinding.StarManagerToolsFragmentBindingImpl;
import cn.com.jalmevan.databinding.StarTitleMainBindingImpl;
import cn.com.jalmevan.databinding.StarordercountFragmentBindingImpl;
import cn.com.jalmevan.databinding.TakeoutCommentDetailNewFragmentBindingImpl;
import cn.com.jalmevan.databinding.TakeoutCommentFragmentBindingImpl;
import cn.com.jalmevan.databinding.TakeoutCommonCheckOrderBindingImpl;
import cn.com.jalmevan.databinding.TakeoutCommonCheckOrderDetailBindingImpl;
import cn.com.jalmevan.databinding.TakeoutCommonCheckOrderGoodsBindingImpl;
import cn.com.jalmevan.databinding.TakeoutCreateorderFragmentBindingImpl;
import cn.com.jalmevan.databinding.TakeoutDirectCommentFragmentBindingImpl;
import cn.com.jalmevan.databinding.TakeoutFragmentOpenCabinetResultBindingImpl;
import cn.com.jalmevan.databinding.TakeoutFragmentOrderdetailBindingImpl;
import cn.com.jalmevan.databinding.TakeoutFragmentShopGiftAddressEditBindingImpl;
import cn.com.jalmevan.databinding.TakeoutFragmentUnmannedOrderdetailBindingImpl;
import cn.com.jalmevan.databinding.TakeoutLijianjinFragmentBindingImpl;
import cn.com.jalmevan.databinding.TakeoutSelectRemarkFragmentBindingImpl;
import cn.com.jalmevan.databinding.TakeoutSendorderDetailinfoFragmentBindingImpl;
import cn.com.jalmevan.databinding.TakeoutShopLookBuildDeliveryFragmentBindingImpl;
import cn.com.jalmevan.databinding.TakeoutWithdrawAccountEditFragmentBindingImpl;
import cn.com.jalmevan.databinding.TakeoutWithdrawFragmentBindingImpl;
import cn.com.jalmevan.databinding.TakeoutZhunshidaDetailFragmentBindingImpl;
import cn.com.jalmevan.databinding.ToreceiveOrderHongFragmentBindingImpl;
import cn.com.jalmevan.databinding.UcFragmentMain325BindingImpl;
import cn.com.jalmevan.databinding.UcFragmentStarUsersListBindingImpl;
import cn.com.jalmevan.databinding.UcTopbannerBindingImpl;
import cn.com.jalmevan.databinding.UsercenterFragmentUnregisterBindingImpl;
import cn.com.jalmevan.databinding.UsercenterFragmentUnregisterConfirmBindingImpl;
import cn.com.jalmevan.databinding.UsercenterFragmentUnregisterNewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields: every table is static and is written only inside static initializers,
 * so any number of instances share the same lookups and, once the class is initialized, every
 * method call only reads them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 125 without gaps or repeats. Zero is never used because
   * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder reads 0 as "not one
   * of these layouts". Two equal values would not compile, since Java rejects duplicate case
   * labels in the switch that uses them.
   */
  private static final int LAYOUT_ALLORDERDETAILINFOFRAGMENT = 1;

  /**
   * Numbers follow the alphabetical order of the layout resource names. For example,
   * allorder_detailinfo_fragment sorts before anlaiyegame_fragment_detail because 'l' comes before
   * 'n', so they get 1 and 2. The static block below registers the layouts in that same order.
   */
  private static final int LAYOUT_ANLAIYEGAMEFRAGMENTDETAIL = 2;

  /**
   * The ten layouts that share the anlaiyepay_ prefix take 3 through 12. The dialog layout comes
   * first because "dialog" sorts before "fragment", so anlaiyepay_dialog_to_pay_detail is 3 and
   * anlaiyepay_fragment_add_card is 4.
   */
  private static final int LAYOUT_ANLAIYEPAYDIALOGTOPAYDETAIL = 3;

  /**
   * Trace: R.layout.anlaiyepay_fragment_add_card is stored against 4. Case 4 in getDataBinder then
   * accepts only the tag "layout/anlaiyepay_fragment_add_card_0" and builds
   * AnlaiyepayFragmentAddCardBindingImpl from it.
   */
  private static final int LAYOUT_ANLAIYEPAYFRAGMENTADDCARD = 4;

  private static final int LAYOUT_ANLAIYEPAYFRAGMENTBARCODEFULLSCREEN = 5;

  private static final int LAYOUT_ANLAIYEPAYFRAGMENTBILLDETAIL = 6;

  private static final int LAYOUT_ANLAIYEPAYFRAGMENTINPUTAMOUNT = 7;

  private static final int LAYOUT_ANLAIYEPAYFRAGMENTPAYMANAGE = 8;

  private static final int LAYOUT_ANLAIYEPAYFRAGMENTPAYSUCCESS = 9;

  /**
   * This layout is separate from fragment_qr_code_display, which has the value 50. Each name has
   * its own constant, table entry, tag string and binding class, so a view from one never passes
   * the tag check of the other.
   */
  private static final int LAYOUT_ANLAIYEPAYFRAGMENTQRCODEDISPLAY = 10;

  private static final int LAYOUT_ANLAIYEPAYFRAGMENTQRCODEFULLSCREEN = 11;

  private static final int LAYOUT_ANLAIYEPAYFRAGMENTSCANRESULT = 12;

  /**
   * The thirteen anlaiyewallet_ layouts take 13 through 25 and follow straight on from the
   * anlaiyepay_ block, because "pay" sorts before "wallet".
   */
  private static final int LAYOUT_ANLAIYEWALLETDIALOGTOPAYDETAIL = 13;

  private static final int LAYOUT_ANLAIYEWALLETFRAGMENTADDCARD = 14;

  private static final int LAYOUT_ANLAIYEWALLETFRAGMENTBILLDETAIL = 15;

  private static final int LAYOUT_ANLAIYEWALLETFRAGMENTCARDLIST = 16;

  private static final int LAYOUT_ANLAIYEWALLETFRAGMENTMAIN = 17;

  /**
   * The registration layouts sort as guide, one, three, two. That gives 18, 19, 20 and 21, so the
   * numbers follow spelling rather than step order. The values only need to be distinct and
   * positive; nothing here compares them or does arithmetic on them.
   */
  private static final int LAYOUT_ANLAIYEWALLETFRAGMENTREGISERGUIDE = 18;

  private static final int LAYOUT_ANLAIYEWALLETFRAGMENTREGISERONE = 19;

  /**
   * Value 20 falls between "one" (19) and "two" (21) only because "three" sorts between those
   * words. Renumbering these constants has no effect outside this class, as long as every value
   * stays unique and above zero.
   */
  private static final int LAYOUT_ANLAIYEWALLETFRAGMENTREGISERTHREE = 20;

  private static final int LAYOUT_ANLAIYEWALLETFRAGMENTREGISERTWO = 21;

  private static final int LAYOUT_ANLAIYEWALLETFRAGMENTSETTING = 22;

  private static final int LAYOUT_ANLAIYEWALLETFRAGMENTTOPUP = 23;

  private static final int LAYOUT_ANLAIYEWALLETFRAGMENTWITHDRAWAL = 24;

  private static final int LAYOUT_ANLAIYEWALLETFRAGMENTWITHDRAWALPROGRESS = 25;

  /**
   * The six layouts with the ayc_ prefix take 26 through 31. The fragment_ names sort ahead of
   * header_ and item_, which places ayc_fragment_comopany_main at 26.
   */
  private static final int LAYOUT_AYCFRAGMENTCOMOPANYMAIN = 26;

  private static final int LAYOUT_AYCFRAGMENTJOBSEARCH = 27;

  /**
   * The header layout (28) and ayc_item_header_hot_search (30) are different layouts with separate
   * binding classes. The item one comes later because "item" sorts after "header".
   */
  private static final int LAYOUT_AYCHEADERHOTSEARCH = 28;

  private static final int LAYOUT_AYCHEADERJOBSEARCHHISTORYHINT = 29;

  private static final int LAYOUT_AYCITEMHEADERHOTSEARCH = 30;

  private static final int LAYOUT_AYCITEMJOBSEARCHHISTORY = 31;

  /**
   * The bbs_ pair takes 32 and 33. "form" sorts before "student", which fixes their order.
   */
  private static final int LAYOUT_BBSSCHOOLFORMMANAGERAPPLYFRAGMENT = 32;

  private static final int LAYOUT_BBSSCHOOLSTUDENTAUTHAPPLYFRAGMENT = 33;

  /**
   * The ten bf_ layouts take 34 through 43. All bf_fragment_ names come before bf_include_ (41),
   * and bf_include_ comes before bf_item_ (42 and 43), because 'f' < 'i' and "in" < "it".
   */
  private static final int LAYOUT_BFFRAGMENTAPPLYAFTERSALE = 34;

  private static final int LAYOUT_BFFRAGMENTGOODSDETAILPREVIEW = 35;

  private static final int LAYOUT_BFFRAGMENTITEMGOODSDETIALPREVIEW = 36;

  private static final int LAYOUT_BFFRAGMENTNEWCOUPON = 37;

  private static final int LAYOUT_BFFRAGMENTNEWCOUPONLIST = 38;

  private static final int LAYOUT_BFFRAGMENTNEWUNAVAILABLECOUPONLIST = 39;

  /**
   * The yh_list fragment is 40 and closes the bf_fragment_ run. bf_include_db_item_goods_list then
   * takes 41.
   */
  private static final int LAYOUT_BFFRAGMENTYHLIST = 40;

  private static final int LAYOUT_BFINCLUDEDBITEMGOODSLIST = 41;

  private static final int LAYOUT_BFITEMAFTERSALEGOODSINFO = 42;

  private static final int LAYOUT_BFITEMDBYHACLIST = 43;

  /**
   * breakfast_fragment_create_order_goods_list is the only layout in its prefix and sits at 44,
   * between the bf_ block and the buy_ block.
   */
  private static final int LAYOUT_BREAKFASTFRAGMENTCREATEORDERGOODSLIST = 44;

  /**
   * Within buy_fragment_, the name with "312" sorts before "scan" because digits sort before
   * letters. That gives 45 here and 46 for the scan shop cart.
   */
  private static final int LAYOUT_BUYFRAGMENT312SMGOODSLISTMAIN = 45;

  private static final int LAYOUT_BUYFRAGMENTSCANSHOPCART = 46;

  /**
   * The item layout for the category list is 47, after both buy_fragment_ entries, since "item"
   * sorts after "fragment".
   */
  private static final int LAYOUT_BUYITEM312SMCATEGORYLISTITEM = 47;

  /**
   * carddetail_fragment (48) and ele_fragment_shop_cart (49) each stand alone in their prefix and
   * sit between the buy_ and fragment_ blocks.
   */
  private static final int LAYOUT_CARDDETAILFRAGMENT = 48;

  private static final int LAYOUT_ELEFRAGMENTSHOPCART = 49;

  /**
   * The twelve layouts whose names begin with fragment_ take 50 through 61. This value belongs to
   * fragment_qr_code_display, not to the anlaiyepay layout of nearly the same name, which is 10.
   */
  private static final int LAYOUT_FRAGMENTQRCODEDISPLAY = 50;

  private static final int LAYOUT_FRAGMENTRECEVIEORDERCHECK = 51;

  private static final int LAYOUT_FRAGMENTRECEVIEORDERCHECKDETAIL = 52;

  private static final int LAYOUT_FRAGMENTSHOPDELIVERYFEESTATISTICSCHILD = 53;

  private static final int LAYOUT_FRAGMENTSHOPDELIVERYFEESTATISTICSMAIN = 54;

  /**
   * "map_adraw" sorts before "map_draw", so the adraw layout is 55 and the draw layout is 56. The
   * two are told apart only by these separate constants and their distinct tag strings.
   */
  private static final int LAYOUT_FRAGMENTSHOPDELIVERYMAPADRAW = 55;

  /**
   * The statistics pair above follows the same rule: "child" sorts before "main", giving 53 and
   * 54.
   */
  private static final int LAYOUT_FRAGMENTSHOPDELIVERYMAPDRAW = 56;

  private static final int LAYOUT_FRAGMENTSTARCABINETINFO = 57;

  private static final int LAYOUT_FRAGMENTSTAROPENCABINET = 58;

  private static final int LAYOUT_FRAGMENTSTARORDERDETAIL = 59;

  private static final int LAYOUT_FRAGMENTTAKEOUTPINTUANLIST = 60;

  /**
   * fragment_west_man_reward at 61 closes the fragment_ block. friend_fragment_add_friend follows
   * at 62 because "fragment" sorts before "friend".
   */
  private static final int LAYOUT_FRAGMENTWESTMANREWARD = 61;

  /**
   * The eleven friend_ layouts take 62 through 72: four fragments, two headers, two includes and
   * three items, in that order.
   */
  private static final int LAYOUT_FRIENDFRAGMENTADDFRIEND = 62;

  private static final int LAYOUT_FRIENDFRAGMENTCREATEGROUPCHATENTER = 63;

  private static final int LAYOUT_FRIENDFRAGMENTFUCKMAIN = 64;

  private static final int LAYOUT_FRIENDFRAGMENTNOTICEMAIN = 65;

  private static final int LAYOUT_FRIENDHEADERMAIN = 66;

  private static final int LAYOUT_FRIENDHEADERSEARCH = 67;

  private static final int LAYOUT_FRIENDINCLUDELAYOUTADDFRIEND = 68;

  private static final int LAYOUT_FRIENDINCLUDESERVERHEAD = 69;

  /**
   * In "search_type_1" against "search_type_footer", the digit sorts before the letter. That puts
   * the numbered item at 70 and the footer at 71.
   */
  private static final int LAYOUT_FRIENDITEMSEARCHTYPE1 = 70;

  private static final int LAYOUT_FRIENDITEMSEARCHTYPEFOOTER = 71;

  /**
   * friend_item_user closes the friend_ block at 72. "user" sorts after "search", so it follows
   * both search items.
   */
  private static final int LAYOUT_FRIENDITEMUSER = 72;

  /**
   * The two im_ layouts take 73 and 74 and come before item_exchange_gift (75), because "im_"
   * sorts before "item".
   */
  private static final int LAYOUT_IMFRAGMENTGROUPCHATJOIN = 73;

  private static final int LAYOUT_IMFRAGMENTGROUPQRCODE = 74;

  private static final int LAYOUT_ITEMEXCHANGEGIFT = 75;

  /**
   * point_fragment_accumulate_point is a prefix of the next two names, and a shorter prefix sorts
   * first. That gives 76 to the plain name, then 77 for market and 78 for new.
   */
  private static final int LAYOUT_POINTFRAGMENTACCUMULATEPOINT = 76;

  private static final int LAYOUT_POINTFRAGMENTACCUMULATEPOINTMARKET = 77;

  private static final int LAYOUT_POINTFRAGMENTACCUMULATEPOINTNEW = 78;

  private static final int LAYOUT_POINTFRAGMENTEXPERIENCE = 79;

  /**
   * The four server_ layouts take 80 through 83. server_vip_progress_cst comes after every
   * server_fragment_ name since "fragment" sorts before "vip".
   */
  private static final int LAYOUT_SERVERFRAGMENTVIPCARDITEM = 80;

  private static final int LAYOUT_SERVERFRAGMENTVIPLEVELDETAIL = 81;

  private static final int LAYOUT_SERVERFRAGMENTVIPLEVELDETAILRECORD = 82;

  private static final int LAYOUT_SERVERVIPPROGRESSCST = 83;

  /**
   * The five srcbwallet_ layouts take 84 through 88. Their registration steps sort as guide, one,
   * three, two, as in the anlaiyewallet block.
   */
  private static final int LAYOUT_SRCBWALLETFRAGMENTMAIN = 84;

  private static final int LAYOUT_SRCBWALLETFRAGMENTREGISERGUIDE = 85;

  private static final int LAYOUT_SRCBWALLETFRAGMENTREGISERONE = 86;

  private static final int LAYOUT_SRCBWALLETFRAGMENTREGISERTHREE = 87;

  private static final int LAYOUT_SRCBWALLETFRAGMENTREGISERTWO = 88;

  /**
   * The twelve star layouts take 89 through 100. star_empty_goods is first because "empty" sorts
   * before "fragment".
   */
  private static final int LAYOUT_STAREMPTYGOODS = 89;

  private static final int LAYOUT_STARFRAGMENTAPPLYAFTERSALE = 90;

  private static final int LAYOUT_STARFRAGMENTCREATEORDERGOODSLIST = 91;

  private static final int LAYOUT_STARFRAGMENTMAIN = 92;

  private static final int LAYOUT_STARFRAGMENTSHOPCART = 93;

  private static final int LAYOUT_STARFRAGMENTWESTFOODSMAIN = 94;

  /**
   * Declared before its neighbour yet numbered 96. The field order sorts by constant name, where
   * the shorter STARITEMAFTERSALE is a prefix and comes first. The numbers sort by layout name,
   * where "after_sale" beats "aftersale" because the underscore sorts before letters. That is why
   * 95 and 96 appear swapped in this listing.
   */
  private static final int LAYOUT_STARITEMAFTERSALE = 96;

  /**
   * Value 95 is checked in the switch before 96. Since case order never changes which case runs,
   * only uniqueness matters here.
   */
  private static final int LAYOUT_STARITEMAFTERSALEGOODSINFO = 95;

  private static final int LAYOUT_STARMANAGERREFUNDORDERDETAIL = 97;

  private static final int LAYOUT_STARMANAGERTOOLSFRAGMENT = 98;

  /**
   * Value 100, declared before 99 for the same reason as the after-sale pair. As a constant name
   * STARORDERCOUNT sorts before STARTITLE, while as a layout name star_title_main sorts before
   * starordercount_fragment because the underscore comes before 'o'.
   */
  private static final int LAYOUT_STARORDERCOUNTFRAGMENT = 100;

  private static final int LAYOUT_STARTITLEMAIN = 99;

  /**
   * The eighteen takeout_ layouts take 101 through 118. takeout_comment_detail_new_fragment leads
   * because "comment_d" sorts before "comment_f", and "comment" sorts before "common".
   */
  private static final int LAYOUT_TAKEOUTCOMMENTDETAILNEWFRAGMENT = 101;

  private static final int LAYOUT_TAKEOUTCOMMENTFRAGMENT = 102;

  private static final int LAYOUT_TAKEOUTCOMMONCHECKORDER = 103;

  private static final int LAYOUT_TAKEOUTCOMMONCHECKORDERDETAIL = 104;

  private static final int LAYOUT_TAKEOUTCOMMONCHECKORDERGOODS = 105;

  /**
   * takeout_createorder_fragment is 106, after the three common_check_order layouts, because "co"
   * sorts before "cr". It is unrelated to the breakfast and star create-order layouts at 44 and
   * 91.
   */
  private static final int LAYOUT_TAKEOUTCREATEORDERFRAGMENT = 106;

  private static final int LAYOUT_TAKEOUTDIRECTCOMMENTFRAGMENT = 107;

  private static final int LAYOUT_TAKEOUTFRAGMENTOPENCABINETRESULT = 108;

  private static final int LAYOUT_TAKEOUTFRAGMENTORDERDETAIL = 109;

  private static final int LAYOUT_TAKEOUTFRAGMENTSHOPGIFTADDRESSEDIT = 110;

  /**
   * The unmanned order detail is 111. It comes after takeout_fragment_orderdetail (109) and
   * shop_gift_address_edit (110) because 'u' sorts after 'o' and 's'.
   */
  private static final int LAYOUT_TAKEOUTFRAGMENTUNMANNEDORDERDETAIL = 111;

  private static final int LAYOUT_TAKEOUTLIJIANJINFRAGMENT = 112;

  private static final int LAYOUT_TAKEOUTSELECTREMARKFRAGMENT = 113;

  private static final int LAYOUT_TAKEOUTSENDORDERDETAILINFOFRAGMENT = 114;

  private static final int LAYOUT_TAKEOUTSHOPLOOKBUILDDELIVERYFRAGMENT = 115;

  private static final int LAYOUT_TAKEOUTWITHDRAWACCOUNTEDITFRAGMENT = 116;

  private static final int LAYOUT_TAKEOUTWITHDRAWFRAGMENT = 117;

  private static final int LAYOUT_TAKEOUTZHUNSHIDADETAILFRAGMENT = 118;

  /**
   * toreceive_order_hong_fragment sits alone at 119, after the whole takeout_ block, since "to"
   * sorts after "ta".
   */
  private static final int LAYOUT_TORECEIVEORDERHONGFRAGMENT = 119;

  /**
   * The three uc_ layouts take 120 through 122. uc_fragment_main_325 comes before
   * uc_fragment_star_users_list because 'm' < 's', and uc_topbanner comes last.
   */
  private static final int LAYOUT_UCFRAGMENTMAIN325 = 120;

  private static final int LAYOUT_UCFRAGMENTSTARUSERSLIST = 121;

  private static final int LAYOUT_UCTOPBANNER = 122;

  private static final int LAYOUT_USERCENTERFRAGMENTUNREGISTER = 123;

  private static final int LAYOUT_USERCENTERFRAGMENTUNREGISTERCONFIRM = 124;

  /**
   * 125 is both the highest value and the number of layouts. It matches the capacity of 125 given
   * to INTERNAL_LAYOUT_ID_LOOKUP and to the tag table, so the two stay the same size.
   */
  private static final int LAYOUT_USERCENTERFRAGMENTUNREGISTERNEW = 125;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. With an initial
   * capacity of 125, the 125 puts fit without the arrays growing. Because SparseIntArray keeps its
   * keys sorted and finds them by binary search, each get takes about seven comparisons (log2 of
   * 125).
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(125);

  static {
    // The static block runs once, when the class is initialized, so the table is full before any
    // method can read it. SparseIntArray inserts each key at its sorted position, so the order of
    // these puts does not affect the lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.allorder_detailinfo_fragment, LAYOUT_ALLORDERDETAILINFOFRAGMENT);
    // Without an entry like this one, get would return 0 for that resource id. getDataBinder would
    // then return null for the layout without ever checking its tag, even though the matching
    // switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anlaiyegame_fragment_detail, LAYOUT_ANLAIYEGAMEFRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anlaiyepay_dialog_to_pay_detail, LAYOUT_ANLAIYEPAYDIALOGTOPAYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anlaiyepay_fragment_add_card, LAYOUT_ANLAIYEPAYFRAGMENTADDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anlaiyepay_fragment_bar_code_full_screen, LAYOUT_ANLAIYEPAYFRAGMENTBARCODEFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anlaiyepay_fragment_bill_detail, LAYOUT_ANLAIYEPAYFRAGMENTBILLDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anlaiyepay_fragment_input_amount, LAYOUT_ANLAIYEPAYFRAGMENTINPUTAMOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anlaiyepay_fragment_pay_manage, LAYOUT_ANLAIYEPAYFRAGMENTPAYMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anlaiyepay_fragment_pay_success, LAYOUT_ANLAIYEPAYFRAGMENTPAYSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anlaiyepay_fragment_qr_code_display, LAYOUT_ANLAIYEPAYFRAGMENTQRCODEDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anlaiyepay_fragment_qr_code_full_screen, LAYOUT_ANLAIYEPAYFRAGMENTQRCODEFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anlaiyepay_fragment_scan_result, LAYOUT_ANLAIYEPAYFRAGMENTSCANRESULT);
    // The anlaiyewallet dialog layout is registered against 13. If a put paired a resource id with
    // the wrong constant, the switch would expect another layout's tag string, and a correctly
    // tagged view would be rejected with IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anlaiyewallet_dialog_to_pay_detail, LAYOUT_ANLAIYEWALLETDIALOGTOPAYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anlaiyewallet_fragment_add_card, LAYOUT_ANLAIYEWALLETFRAGMENTADDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anlaiyewallet_fragment_bill_detail, LAYOUT_ANLAIYEWALLETFRAGMENTBILLDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anlaiyewallet_fragment_card_list, LAYOUT_ANLAIYEWALLETFRAGMENTCARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anlaiyewallet_fragment_main, LAYOUT_ANLAIYEWALLETFRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anlaiyewallet_fragment_regiser_guide, LAYOUT_ANLAIYEWALLETFRAGMENTREGISERGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anlaiyewallet_fragment_regiser_one, LAYOUT_ANLAIYEWALLETFRAGMENTREGISERONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anlaiyewallet_fragment_regiser_three, LAYOUT_ANLAIYEWALLETFRAGMENTREGISERTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anlaiyewallet_fragment_regiser_two, LAYOUT_ANLAIYEWALLETFRAGMENTREGISERTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anlaiyewallet_fragment_setting, LAYOUT_ANLAIYEWALLETFRAGMENTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anlaiyewallet_fragment_topup, LAYOUT_ANLAIYEWALLETFRAGMENTTOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anlaiyewallet_fragment_withdrawal, LAYOUT_ANLAIYEWALLETFRAGMENTWITHDRAWAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.anlaiyewallet_fragment_withdrawal_progress, LAYOUT_ANLAIYEWALLETFRAGMENTWITHDRAWALPROGRESS);
    // Stores the resource id of ayc_fragment_comopany_main against 26. The spelling of the
    // resource name is carried unchanged into the tag string and the binding class name, so a
    // rename has to reach all of them together.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ayc_fragment_comopany_main, LAYOUT_AYCFRAGMENTCOMOPANYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ayc_fragment_job_search, LAYOUT_AYCFRAGMENTJOBSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ayc_header_hot_search, LAYOUT_AYCHEADERHOTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ayc_header_job_search_history_hint, LAYOUT_AYCHEADERJOBSEARCHHISTORYHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ayc_item_header_hot_search, LAYOUT_AYCITEMHEADERHOTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ayc_item_job_search_history, LAYOUT_AYCITEMJOBSEARCHHISTORY);
    // bbs_school_form_manager_apply_fragment maps to 32. Each put links one R.layout id to exactly
    // one local number; no two resource ids share a value in this table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bbs_school_form_manager_apply_fragment, LAYOUT_BBSSCHOOLFORMMANAGERAPPLYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bbs_school_student_auth_apply_fragment, LAYOUT_BBSSCHOOLSTUDENTAUTHAPPLYFRAGMENT);
    // The bf_ block registers 34 through 43 in the same order as the fields, which keeps these
    // lines easy to check against the constants and the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bf_fragment_apply_after_sale, LAYOUT_BFFRAGMENTAPPLYAFTERSALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bf_fragment_goods_detail_preview, LAYOUT_BFFRAGMENTGOODSDETAILPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bf_fragment_item_goods_detial_preview, LAYOUT_BFFRAGMENTITEMGOODSDETIALPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bf_fragment_new_coupon, LAYOUT_BFFRAGMENTNEWCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bf_fragment_new_coupon_list, LAYOUT_BFFRAGMENTNEWCOUPONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bf_fragment_new_unavailable_coupon_list, LAYOUT_BFFRAGMENTNEWUNAVAILABLECOUPONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bf_fragment_yh_list, LAYOUT_BFFRAGMENTYHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bf_include_db_item_goods_list, LAYOUT_BFINCLUDEDBITEMGOODSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bf_item_after_sale_goods_info, LAYOUT_BFITEMAFTERSALEGOODSINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bf_item_db_yh_ac_list, LAYOUT_BFITEMDBYHACLIST);
    // breakfast_fragment_create_order_goods_list maps to 44. Its resource id is also the value
    // that InnerLayoutIdLookup returns for the tag
    // "layout/breakfast_fragment_create_order_goods_list_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.breakfast_fragment_create_order_goods_list, LAYOUT_BREAKFASTFRAGMENTCREATEORDERGOODSLIST);
    // The name contains digits ("312"), but the resource id is an ordinary int key. Only the tag
    // string and the constant carry the digits.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buy_fragment_312_sm_goods_list_main, LAYOUT_BUYFRAGMENT312SMGOODSLISTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buy_fragment_scan_shopcart, LAYOUT_BUYFRAGMENTSCANSHOPCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buy_item_312_sm_category_list_item, LAYOUT_BUYITEM312SMCATEGORYLISTITEM);
    // carddetail_fragment maps to 48 and ele_fragment_shop_cart to 49. Each stands alone, and each
    // needs its own entry like every other layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.carddetail_fragment, LAYOUT_CARDDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ele_fragment_shop_cart, LAYOUT_ELEFRAGMENTSHOPCART);
    // The plain fragment_qr_code_display resource id maps to 50. The anlaiyepay layout of nearly
    // the same name was stored against 10 above, so the two resolve to different cases.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qr_code_display, LAYOUT_FRAGMENTQRCODEDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recevie_order_check, LAYOUT_FRAGMENTRECEVIEORDERCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_recevie_order_check_detail, LAYOUT_FRAGMENTRECEVIEORDERCHECKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_delivery_fee_statistics_child, LAYOUT_FRAGMENTSHOPDELIVERYFEESTATISTICSCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_delivery_fee_statistics_main, LAYOUT_FRAGMENTSHOPDELIVERYFEESTATISTICSMAIN);
    // Both delivery-map layouts are registered: adraw against 55 and draw against 56. Getting
    // these two mixed up would send each view to the other's tag check and throw.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_delivery_map_adraw, LAYOUT_FRAGMENTSHOPDELIVERYMAPADRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shop_delivery_map_draw, LAYOUT_FRAGMENTSHOPDELIVERYMAPDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_star_cabinet_info, LAYOUT_FRAGMENTSTARCABINETINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_star_open_cabinet, LAYOUT_FRAGMENTSTAROPENCABINET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_star_order_detail, LAYOUT_FRAGMENTSTARORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_takeout_pintuan_list, LAYOUT_FRAGMENTTAKEOUTPINTUANLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_west_man_reward, LAYOUT_FRAGMENTWESTMANREWARD);
    // The friend_ block registers 62 through 72 in order. Each value here must match the case that
    // builds the friend binding of the same name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.friend_fragment_add_friend, LAYOUT_FRIENDFRAGMENTADDFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.friend_fragment_create_group_chat_enter, LAYOUT_FRIENDFRAGMENTCREATEGROUPCHATENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.friend_fragment_fuck_main, LAYOUT_FRIENDFRAGMENTFUCKMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.friend_fragment_notice_main, LAYOUT_FRIENDFRAGMENTNOTICEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.friend_header_main, LAYOUT_FRIENDHEADERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.friend_header_search, LAYOUT_FRIENDHEADERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.friend_include_layout_add_friend, LAYOUT_FRIENDINCLUDELAYOUTADDFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.friend_include_server_head, LAYOUT_FRIENDINCLUDESERVERHEAD);
    // The numbered search item maps to 70. Its tag later ends in "_1_0", because the "_0" suffix
    // is added after a name that already ends in a digit.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.friend_item_search_type_1, LAYOUT_FRIENDITEMSEARCHTYPE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.friend_item_search_type_footer, LAYOUT_FRIENDITEMSEARCHTYPEFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.friend_item_user, LAYOUT_FRIENDITEMUSER);
    // The two im_ group layouts map to 73 and 74. The item_exchange_gift entry that follows maps
    // to 75.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_fragment_group_chat_join, LAYOUT_IMFRAGMENTGROUPCHATJOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.im_fragment_group_qr_code, LAYOUT_IMFRAGMENTGROUPQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_exchange_gift, LAYOUT_ITEMEXCHANGEGIFT);
    // The point_ block maps 76 through 79. The resource ids of these four similar names are
    // distinct keys, so no entry overwrites another.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.point_fragment_accumulate_point, LAYOUT_POINTFRAGMENTACCUMULATEPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.point_fragment_accumulate_point_market, LAYOUT_POINTFRAGMENTACCUMULATEPOINTMARKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.point_fragment_accumulate_point_new, LAYOUT_POINTFRAGMENTACCUMULATEPOINTNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.point_fragment_experience, LAYOUT_POINTFRAGMENTEXPERIENCE);
    // The server_ block maps 80 through 83. A repeated key here would make put replace the earlier
    // value, and the earlier layout would then resolve to the later layout's case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.server_fragment_vip_card_item, LAYOUT_SERVERFRAGMENTVIPCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.server_fragment_vip_level_detail, LAYOUT_SERVERFRAGMENTVIPLEVELDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.server_fragment_vip_level_detail_record, LAYOUT_SERVERFRAGMENTVIPLEVELDETAILRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.server_vip_progress_cst, LAYOUT_SERVERVIPPROGRESSCST);
    // The srcbwallet_ block maps 84 through 88. These layouts use the same registration-step names
    // as the anlaiyewallet ones but have their own resource ids and binding classes.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.srcbwallet_fragment_main, LAYOUT_SRCBWALLETFRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.srcbwallet_fragment_regiser_guide, LAYOUT_SRCBWALLETFRAGMENTREGISERGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.srcbwallet_fragment_regiser_one, LAYOUT_SRCBWALLETFRAGMENTREGISERONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.srcbwallet_fragment_regiser_three, LAYOUT_SRCBWALLETFRAGMENTREGISERTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.srcbwallet_fragment_regiser_two, LAYOUT_SRCBWALLETFRAGMENTREGISERTWO);
    // The star block begins. Here the puts run in layout-name order, so 95 is stored before 96 and
    // 99 before 100, even though the fields above list them the other way round.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.star_empty_goods, LAYOUT_STAREMPTYGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.star_fragment_apply_after_sale, LAYOUT_STARFRAGMENTAPPLYAFTERSALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.star_fragment_create_order_goods_list, LAYOUT_STARFRAGMENTCREATEORDERGOODSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.star_fragment_main, LAYOUT_STARFRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.star_fragment_shopcart, LAYOUT_STARFRAGMENTSHOPCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.star_fragment_west_foods_main, LAYOUT_STARFRAGMENTWESTFOODSMAIN);
    // Stores 95, the after-sale goods info item. This matches the case that builds
    // StarItemAfterSaleGoodsInfoBindingImpl.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.star_item_after_sale_goods_info, LAYOUT_STARITEMAFTERSALEGOODSINFO);
    // Stores 96, the star_item_aftersale layout. The two after-sale items differ in the resource
    // name only by an underscore, so their tags and constants must not be swapped.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.star_item_aftersale, LAYOUT_STARITEMAFTERSALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.star_manager_refund_order_detail, LAYOUT_STARMANAGERREFUNDORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.star_manager_tools_fragment, LAYOUT_STARMANAGERTOOLSFRAGMENT);
    // star_title_main maps to 99 and starordercount_fragment to 100. This keeps the sorting rule
    // that placed the underscore name first.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.star_title_main, LAYOUT_STARTITLEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.starordercount_fragment, LAYOUT_STARORDERCOUNTFRAGMENT);
    // The takeout_ block maps 101 through 118. It is the longest run in the table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.takeout_comment_detail_new_fragment, LAYOUT_TAKEOUTCOMMENTDETAILNEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.takeout_comment_fragment, LAYOUT_TAKEOUTCOMMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.takeout_common_check_order, LAYOUT_TAKEOUTCOMMONCHECKORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.takeout_common_check_order_detail, LAYOUT_TAKEOUTCOMMONCHECKORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.takeout_common_check_order_goods, LAYOUT_TAKEOUTCOMMONCHECKORDERGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.takeout_createorder_fragment, LAYOUT_TAKEOUTCREATEORDERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.takeout_direct_comment_fragment, LAYOUT_TAKEOUTDIRECTCOMMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.takeout_fragment_open_cabinet_result, LAYOUT_TAKEOUTFRAGMENTOPENCABINETRESULT);
    // takeout_fragment_orderdetail maps to 109. The unmanned order-detail layout two lines down
    // maps to 111, and each has its own case and binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.takeout_fragment_orderdetail, LAYOUT_TAKEOUTFRAGMENTORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.takeout_fragment_shop_gift_address_edit, LAYOUT_TAKEOUTFRAGMENTSHOPGIFTADDRESSEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.takeout_fragment_unmanned_orderdetail, LAYOUT_TAKEOUTFRAGMENTUNMANNEDORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.takeout_lijianjin_fragment, LAYOUT_TAKEOUTLIJIANJINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.takeout_select_remark_fragment, LAYOUT_TAKEOUTSELECTREMARKFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.takeout_sendorder_detailinfo_fragment, LAYOUT_TAKEOUTSENDORDERDETAILINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.takeout_shop_look_build_delivery_fragment, LAYOUT_TAKEOUTSHOPLOOKBUILDDELIVERYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.takeout_withdraw_account_edit_fragment, LAYOUT_TAKEOUTWITHDRAWACCOUNTEDITFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.takeout_withdraw_fragment, LAYOUT_TAKEOUTWITHDRAWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.takeout_zhunshida_detail_fragment, LAYOUT_TAKEOUTZHUNSHIDADETAILFRAGMENT);
    // toreceive_order_hong_fragment maps to 119, its only entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toreceive_order_hong_fragment, LAYOUT_TORECEIVEORDERHONGFRAGMENT);
    // uc_fragment_main_325 maps to 120. Its tag later ends in "_325_0", and that full string is
    // what getDataBinder compares against.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uc_fragment_main_325, LAYOUT_UCFRAGMENTMAIN325);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uc_fragment_star_users_list, LAYOUT_UCFRAGMENTSTARUSERSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uc_topbanner, LAYOUT_UCTOPBANNER);
    // The three usercenter_ unregister layouts map to 123, 124 and 125.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.usercenter_fragment_unregister, LAYOUT_USERCENTERFRAGMENTUNREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.usercenter_fragment_unregister_confirm, LAYOUT_USERCENTERFRAGMENTUNREGISTERCONFIRM);
    // This is the last of the 125 puts. After this block the table is only read, by the two
    // getDataBinder overloads.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.usercenter_fragment_unregister_new, LAYOUT_USERCENTERFRAGMENTUNREGISTERNEW);
  }

  /**
   * Builds the binding for a single root view. Trace: a layoutId with no entry gives 0, and the
   * method returns null without touching the view. A known layout whose root view has no tag
   * throws RuntimeException. A known layout whose tag differs from its expected string throws
   * IllegalArgumentException. Otherwise it constructs a new binding on each call; nothing in this
   * class caches bindings.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The R.layout id becomes the dense switch value. Any id not registered in the static block
    // comes back as SparseIntArray's default of 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Requires a value above zero. Since every constant lies between 1 and 125, this separates
    // this module's layouts from everything else, and for anything else the method skips to the
    // null return.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here. For an unknown layoutId the
      // view is never dereferenced, so even a null view then produces null and not an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout with an untagged root view fails here before any case runs, and the
        // message does not name the layout.
        throw new RuntimeException("view must have a tag");
      }
      // Every number that INTERNAL_LAYOUT_ID_LOOKUP can return has a case below. Each case either
      // returns or throws, so no case falls through into the next, and control never leaves the
      // switch normally. The closing return null is therefore reached only when the check above
      // fails.
      switch(localizedLayoutId) {
        case  LAYOUT_ALLORDERDETAILINFOFRAGMENT: {
          // The string literal is the receiver of equals, so a tag of any other type, such as an
          // Integer, is simply unequal and ends in the throw below. This literal must match the
          // first entry of InnerLayoutIdLookup exactly.
          if("layout/allorder_detailinfo_fragment_0".equals(tag)) {
            // The component and the root view are passed straight to the binding's constructor.
            // The instance is new on every call.
            return new AllorderDetailinfoFragmentBindingImpl(component, view);
          }
          // The message names the layout without the "layout/" prefix and "_0" suffix, followed by
          // the tag actually received, turned into text by string concatenation.
          throw new IllegalArgumentException("The tag for allorder_detailinfo_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ANLAIYEGAMEFRAGMENTDETAIL: {
          // Trace for value 2: the view must be tagged "layout/anlaiyegame_fragment_detail_0". Any
          // other non-null tag, including another layout's valid tag, throws below.
          if("layout/anlaiyegame_fragment_detail_0".equals(tag)) {
            return new AnlaiyegameFragmentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for anlaiyegame_fragment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ANLAIYEPAYDIALOGTOPAYDETAIL: {
          // A dialog layout goes through the same tag check as the fragment layouts. The form
          // "layout/<name>_0" does not depend on what kind of screen the layout is used for.
          if("layout/anlaiyepay_dialog_to_pay_detail_0".equals(tag)) {
            return new AnlaiyepayDialogToPayDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for anlaiyepay_dialog_to_pay_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ANLAIYEPAYFRAGMENTADDCARD: {
          // For value 4: if a view tagged "layout/anlaiyepay_fragment_bill_detail_0" arrives with
          // the add-card layout id, this comparison fails. The exception then reports that
          // bill-detail tag as received.
          if("layout/anlaiyepay_fragment_add_card_0".equals(tag)) {
            return new AnlaiyepayFragmentAddCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for anlaiyepay_fragment_add_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ANLAIYEPAYFRAGMENTBARCODEFULLSCREEN: {
          if("layout/anlaiyepay_fragment_bar_code_full_screen_0".equals(tag)) {
            return new AnlaiyepayFragmentBarCodeFullScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for anlaiyepay_fragment_bar_code_full_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ANLAIYEPAYFRAGMENTBILLDETAIL: {
          if("layout/anlaiyepay_fragment_bill_detail_0".equals(tag)) {
            return new AnlaiyepayFragmentBillDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for anlaiyepay_fragment_bill_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ANLAIYEPAYFRAGMENTINPUTAMOUNT: {
          if("layout/anlaiyepay_fragment_input_amount_0".equals(tag)) {
            return new AnlaiyepayFragmentInputAmountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for anlaiyepay_fragment_input_amount is invalid. Received: " + tag);
        }
        case  LAYOUT_ANLAIYEPAYFRAGMENTPAYMANAGE: {
          if("layout/anlaiyepay_fragment_pay_manage_0".equals(tag)) {
            return new AnlaiyepayFragmentPayManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for anlaiyepay_fragment_pay_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_ANLAIYEPAYFRAGMENTPAYSUCCESS: {
          if("layout/anlaiyepay_fragment_pay_success_0".equals(tag)) {
            return new AnlaiyepayFragmentPaySuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for anlaiyepay_fragment_pay_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ANLAIYEPAYFRAGMENTQRCODEDISPLAY: {
          // Only the anlaiyepay variant of the QR code display passes here. The plain
          // fragment_qr_code_display tag is checked separately in case 50.
          if("layout/anlaiyepay_fragment_qr_code_display_0".equals(tag)) {
            return new AnlaiyepayFragmentQrCodeDisplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for anlaiyepay_fragment_qr_code_display is invalid. Received: " + tag);
        }
        case  LAYOUT_ANLAIYEPAYFRAGMENTQRCODEFULLSCREEN: {
          if("layout/anlaiyepay_fragment_qr_code_full_screen_0".equals(tag)) {
            return new AnlaiyepayFragmentQrCodeFullScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for anlaiyepay_fragment_qr_code_full_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_ANLAIYEPAYFRAGMENTSCANRESULT: {
          if("layout/anlaiyepay_fragment_scan_result_0".equals(tag)) {
            return new AnlaiyepayFragmentScanResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for anlaiyepay_fragment_scan_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ANLAIYEWALLETDIALOGTOPAYDETAIL: {
          if("layout/anlaiyewallet_dialog_to_pay_detail_0".equals(tag)) {
            return new AnlaiyewalletDialogToPayDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for anlaiyewallet_dialog_to_pay_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ANLAIYEWALLETFRAGMENTADDCARD: {
          if("layout/anlaiyewallet_fragment_add_card_0".equals(tag)) {
            return new AnlaiyewalletFragmentAddCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for anlaiyewallet_fragment_add_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ANLAIYEWALLETFRAGMENTBILLDETAIL: {
          if("layout/anlaiyewallet_fragment_bill_detail_0".equals(tag)) {
            return new AnlaiyewalletFragmentBillDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for anlaiyewallet_fragment_bill_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ANLAIYEWALLETFRAGMENTCARDLIST: {
          if("layout/anlaiyewallet_fragment_card_list_0".equals(tag)) {
            return new AnlaiyewalletFragmentCardListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for anlaiyewallet_fragment_card_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ANLAIYEWALLETFRAGMENTMAIN: {
          // Example of a mismatch: a view tagged "layout/anlaiyewallet_fragment_main_0" paired
          // with the setting layout's id reaches case 22, fails that case's check and throws. It
          // is never routed on to case 17.
          if("layout/anlaiyewallet_fragment_main_0".equals(tag)) {
            return new AnlaiyewalletFragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for anlaiyewallet_fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ANLAIYEWALLETFRAGMENTREGISERGUIDE: {
          if("layout/anlaiyewallet_fragment_regiser_guide_0".equals(tag)) {
            return new AnlaiyewalletFragmentRegiserGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for anlaiyewallet_fragment_regiser_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ANLAIYEWALLETFRAGMENTREGISERONE: {
          // Registration step one: the tag literal, the InnerLayoutIdLookup key and the imported
          // class name all spell "regiser" the same way, and the check only succeeds because they
          // agree.
          if("layout/anlaiyewallet_fragment_regiser_one_0".equals(tag)) {
            return new AnlaiyewalletFragmentRegiserOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for anlaiyewallet_fragment_regiser_one is invalid. Received: " + tag);
        }
        case  LAYOUT_ANLAIYEWALLETFRAGMENTREGISERTHREE: {
          if("layout/anlaiyewallet_fragment_regiser_three_0".equals(tag)) {
            return new AnlaiyewalletFragmentRegiserThreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for anlaiyewallet_fragment_regiser_three is invalid. Received: " + tag);
        }
        case  LAYOUT_ANLAIYEWALLETFRAGMENTREGISERTWO: {
          if("layout/anlaiyewallet_fragment_regiser_two_0".equals(tag)) {
            return new AnlaiyewalletFragmentRegiserTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for anlaiyewallet_fragment_regiser_two is invalid. Received: " + tag);
        }
        case  LAYOUT_ANLAIYEWALLETFRAGMENTSETTING: {
          if("layout/anlaiyewallet_fragment_setting_0".equals(tag)) {
            return new AnlaiyewalletFragmentSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for anlaiyewallet_fragment_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ANLAIYEWALLETFRAGMENTTOPUP: {
          if("layout/anlaiyewallet_fragment_topup_0".equals(tag)) {
            return new AnlaiyewalletFragmentTopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for anlaiyewallet_fragment_topup is invalid. Received: " + tag);
        }
        case  LAYOUT_ANLAIYEWALLETFRAGMENTWITHDRAWAL: {
          if("layout/anlaiyewallet_fragment_withdrawal_0".equals(tag)) {
            return new AnlaiyewalletFragmentWithdrawalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for anlaiyewallet_fragment_withdrawal is invalid. Received: " + tag);
        }
        case  LAYOUT_ANLAIYEWALLETFRAGMENTWITHDRAWALPROGRESS: {
          if("layout/anlaiyewallet_fragment_withdrawal_progress_0".equals(tag)) {
            return new AnlaiyewalletFragmentWithdrawalProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for anlaiyewallet_fragment_withdrawal_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_AYCFRAGMENTCOMOPANYMAIN: {
          // The "comopany" spelling must appear identically in this literal and in the tag table
          // key. Changing one without the other would make getLayoutId and this case disagree.
          if("layout/ayc_fragment_comopany_main_0".equals(tag)) {
            return new AycFragmentComopanyMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ayc_fragment_comopany_main is invalid. Received: " + tag);
        }
        case  LAYOUT_AYCFRAGMENTJOBSEARCH: {
          if("layout/ayc_fragment_job_search_0".equals(tag)) {
            return new AycFragmentJobSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ayc_fragment_job_search is invalid. Received: " + tag);
        }
        case  LAYOUT_AYCHEADERHOTSEARCH: {
          if("layout/ayc_header_hot_search_0".equals(tag)) {
            return new AycHeaderHotSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ayc_header_hot_search is invalid. Received: " + tag);
        }
        case  LAYOUT_AYCHEADERJOBSEARCHHISTORYHINT: {
          if("layout/ayc_header_job_search_history_hint_0".equals(tag)) {
            return new AycHeaderJobSearchHistoryHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ayc_header_job_search_history_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_AYCITEMHEADERHOTSEARCH: {
          // The item form of the hot-search header (case 30) has its own tag. A view from
          // ayc_header_hot_search (case 28) is rejected here.
          if("layout/ayc_item_header_hot_search_0".equals(tag)) {
            return new AycItemHeaderHotSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ayc_item_header_hot_search is invalid. Received: " + tag);
        }
        case  LAYOUT_AYCITEMJOBSEARCHHISTORY: {
          if("layout/ayc_item_job_search_history_0".equals(tag)) {
            return new AycItemJobSearchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ayc_item_job_search_history is invalid. Received: " + tag);
        }
        case  LAYOUT_BBSSCHOOLFORMMANAGERAPPLYFRAGMENT: {
          if("layout/bbs_school_form_manager_apply_fragment_0".equals(tag)) {
            return new BbsSchoolFormManagerApplyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bbs_school_form_manager_apply_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BBSSCHOOLSTUDENTAUTHAPPLYFRAGMENT: {
          if("layout/bbs_school_student_auth_apply_fragment_0".equals(tag)) {
            return new BbsSchoolStudentAuthApplyFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bbs_school_student_auth_apply_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BFFRAGMENTAPPLYAFTERSALE: {
          if("layout/bf_fragment_apply_after_sale_0".equals(tag)) {
            return new BfFragmentApplyAfterSaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bf_fragment_apply_after_sale is invalid. Received: " + tag);
        }
        case  LAYOUT_BFFRAGMENTGOODSDETAILPREVIEW: {
          if("layout/bf_fragment_goods_detail_preview_0".equals(tag)) {
            return new BfFragmentGoodsDetailPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bf_fragment_goods_detail_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_BFFRAGMENTITEMGOODSDETIALPREVIEW: {
          if("layout/bf_fragment_item_goods_detial_preview_0".equals(tag)) {
            return new BfFragmentItemGoodsDetialPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bf_fragment_item_goods_detial_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_BFFRAGMENTNEWCOUPON: {
          if("layout/bf_fragment_new_coupon_0".equals(tag)) {
            return new BfFragmentNewCouponBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bf_fragment_new_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_BFFRAGMENTNEWCOUPONLIST: {
          if("layout/bf_fragment_new_coupon_list_0".equals(tag)) {
            return new BfFragmentNewCouponListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bf_fragment_new_coupon_list is invalid. Received: " + tag);
        }
        case  LAYOUT_BFFRAGMENTNEWUNAVAILABLECOUPONLIST: {
          if("layout/bf_fragment_new_unavailable_coupon_list_0".equals(tag)) {
            return new BfFragmentNewUnavailableCouponListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bf_fragment_new_unavailable_coupon_list is invalid. Received: " + tag);
        }
        case  LAYOUT_BFFRAGMENTYHLIST: {
          if("layout/bf_fragment_yh_list_0".equals(tag)) {
            return new BfFragmentYhListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bf_fragment_yh_list is invalid. Received: " + tag);
        }
        case  LAYOUT_BFINCLUDEDBITEMGOODSLIST: {
          if("layout/bf_include_db_item_goods_list_0".equals(tag)) {
            return new BfIncludeDbItemGoodsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bf_include_db_item_goods_list is invalid. Received: " + tag);
        }
        case  LAYOUT_BFITEMAFTERSALEGOODSINFO: {
          if("layout/bf_item_after_sale_goods_info_0".equals(tag)) {
            return new BfItemAfterSaleGoodsInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bf_item_after_sale_goods_info is invalid. Received: " + tag);
        }
        case  LAYOUT_BFITEMDBYHACLIST: {
          if("layout/bf_item_db_yh_ac_list_0".equals(tag)) {
            return new BfItemDbYhAcListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bf_item_db_yh_ac_list is invalid. Received: " + tag);
        }
        case  LAYOUT_BREAKFASTFRAGMENTCREATEORDERGOODSLIST: {
          if("layout/breakfast_fragment_create_order_goods_list_0".equals(tag)) {
            return new BreakfastFragmentCreateOrderGoodsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for breakfast_fragment_create_order_goods_list is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYFRAGMENT312SMGOODSLISTMAIN: {
          // Digits in the layout name appear in the tag unchanged. The comparison is exact, so
          // "312" must match in full.
          if("layout/buy_fragment_312_sm_goods_list_main_0".equals(tag)) {
            return new BuyFragment312SmGoodsListMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buy_fragment_312_sm_goods_list_main is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYFRAGMENTSCANSHOPCART: {
          if("layout/buy_fragment_scan_shopcart_0".equals(tag)) {
            return new BuyFragmentScanShopcartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buy_fragment_scan_shopcart is invalid. Received: " + tag);
        }
        case  LAYOUT_BUYITEM312SMCATEGORYLISTITEM: {
          if("layout/buy_item_312_sm_category_list_item_0".equals(tag)) {
            return new BuyItem312SmCategoryListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buy_item_312_sm_category_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDDETAILFRAGMENT: {
          if("layout/carddetail_fragment_0".equals(tag)) {
            return new CarddetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for carddetail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ELEFRAGMENTSHOPCART: {
          if("layout/ele_fragment_shop_cart_0".equals(tag)) {
            return new EleFragmentShopCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ele_fragment_shop_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQRCODEDISPLAY: {
          if("layout/fragment_qr_code_display_0".equals(tag)) {
            return new FragmentQrCodeDisplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qr_code_display is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECEVIEORDERCHECK: {
          if("layout/fragment_recevie_order_check_0".equals(tag)) {
            return new FragmentRecevieOrderCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recevie_order_check is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRECEVIEORDERCHECKDETAIL: {
          if("layout/fragment_recevie_order_check_detail_0".equals(tag)) {
            return new FragmentRecevieOrderCheckDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recevie_order_check_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPDELIVERYFEESTATISTICSCHILD: {
          if("layout/fragment_shop_delivery_fee_statistics_child_0".equals(tag)) {
            return new FragmentShopDeliveryFeeStatisticsChildBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_delivery_fee_statistics_child is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPDELIVERYFEESTATISTICSMAIN: {
          if("layout/fragment_shop_delivery_fee_statistics_main_0".equals(tag)) {
            return new FragmentShopDeliveryFeeStatisticsMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_delivery_fee_statistics_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPDELIVERYMAPADRAW: {
          // The adraw case accepts only its own tag. A view from fragment_shop_delivery_map_draw
          // reaching this case throws, naming fragment_shop_delivery_map_adraw in the message.
          if("layout/fragment_shop_delivery_map_adraw_0".equals(tag)) {
            return new FragmentShopDeliveryMapAdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_delivery_map_adraw is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPDELIVERYMAPDRAW: {
          if("layout/fragment_shop_delivery_map_draw_0".equals(tag)) {
            return new FragmentShopDeliveryMapDrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_delivery_map_draw is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTARCABINETINFO: {
          if("layout/fragment_star_cabinet_info_0".equals(tag)) {
            return new FragmentStarCabinetInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_star_cabinet_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTAROPENCABINET: {
          if("layout/fragment_star_open_cabinet_0".equals(tag)) {
            return new FragmentStarOpenCabinetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_star_open_cabinet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTARORDERDETAIL: {
          if("layout/fragment_star_order_detail_0".equals(tag)) {
            return new FragmentStarOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_star_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTAKEOUTPINTUANLIST: {
          if("layout/fragment_takeout_pintuan_list_0".equals(tag)) {
            return new FragmentTakeoutPintuanListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_takeout_pintuan_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWESTMANREWARD: {
          if("layout/fragment_west_man_reward_0".equals(tag)) {
            return new FragmentWestManRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_west_man_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_FRIENDFRAGMENTADDFRIEND: {
          if("layout/friend_fragment_add_friend_0".equals(tag)) {
            return new FriendFragmentAddFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for friend_fragment_add_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRIENDFRAGMENTCREATEGROUPCHATENTER: {
          if("layout/friend_fragment_create_group_chat_enter_0".equals(tag)) {
            return new FriendFragmentCreateGroupChatEnterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for friend_fragment_create_group_chat_enter is invalid. Received: " + tag);
        }
        case  LAYOUT_FRIENDFRAGMENTFUCKMAIN: {
          if("layout/friend_fragment_fuck_main_0".equals(tag)) {
            return new FriendFragmentFuckMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for friend_fragment_fuck_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRIENDFRAGMENTNOTICEMAIN: {
          if("layout/friend_fragment_notice_main_0".equals(tag)) {
            return new FriendFragmentNoticeMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for friend_fragment_notice_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRIENDHEADERMAIN: {
          if("layout/friend_header_main_0".equals(tag)) {
            return new FriendHeaderMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for friend_header_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRIENDHEADERSEARCH: {
          if("layout/friend_header_search_0".equals(tag)) {
            return new FriendHeaderSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for friend_header_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRIENDINCLUDELAYOUTADDFRIEND: {
          if("layout/friend_include_layout_add_friend_0".equals(tag)) {
            return new FriendIncludeLayoutAddFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for friend_include_layout_add_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_FRIENDINCLUDESERVERHEAD: {
          if("layout/friend_include_server_head_0".equals(tag)) {
            return new FriendIncludeServerHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for friend_include_server_head is invalid. Received: " + tag);
        }
        case  LAYOUT_FRIENDITEMSEARCHTYPE1: {
          // The expected tag ends in "_1_0". The comparison is on the whole string, so nothing
          // here strips or reads the trailing digits.
          if("layout/friend_item_search_type_1_0".equals(tag)) {
            return new FriendItemSearchType1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for friend_item_search_type_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRIENDITEMSEARCHTYPEFOOTER: {
          if("layout/friend_item_search_type_footer_0".equals(tag)) {
            return new FriendItemSearchTypeFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for friend_item_search_type_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_FRIENDITEMUSER: {
          if("layout/friend_item_user_0".equals(tag)) {
            return new FriendItemUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for friend_item_user is invalid. Received: " + tag);
        }
        case  LAYOUT_IMFRAGMENTGROUPCHATJOIN: {
          if("layout/im_fragment_group_chat_join_0".equals(tag)) {
            return new ImFragmentGroupChatJoinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_fragment_group_chat_join is invalid. Received: " + tag);
        }
        case  LAYOUT_IMFRAGMENTGROUPQRCODE: {
          if("layout/im_fragment_group_qr_code_0".equals(tag)) {
            return new ImFragmentGroupQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for im_fragment_group_qr_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEXCHANGEGIFT: {
          // item_exchange_gift follows the same rule as every other layout in this switch: an
          // exact tag match builds the binding, and anything else throws.
          if("layout/item_exchange_gift_0".equals(tag)) {
            return new ItemExchangeGiftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_exchange_gift is invalid. Received: " + tag);
        }
        case  LAYOUT_POINTFRAGMENTACCUMULATEPOINT: {
          // The plain accumulate-point layout (76) accepts only its own tag. The market and new
          // variants at 77 and 78 have longer tags that never equal this one.
          if("layout/point_fragment_accumulate_point_0".equals(tag)) {
            return new PointFragmentAccumulatePointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for point_fragment_accumulate_point is invalid. Received: " + tag);
        }
        case  LAYOUT_POINTFRAGMENTACCUMULATEPOINTMARKET: {
          if("layout/point_fragment_accumulate_point_market_0".equals(tag)) {
            return new PointFragmentAccumulatePointMarketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for point_fragment_accumulate_point_market is invalid. Received: " + tag);
        }
        case  LAYOUT_POINTFRAGMENTACCUMULATEPOINTNEW: {
          if("layout/point_fragment_accumulate_point_new_0".equals(tag)) {
            return new PointFragmentAccumulatePointNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for point_fragment_accumulate_point_new is invalid. Received: " + tag);
        }
        case  LAYOUT_POINTFRAGMENTEXPERIENCE: {
          if("layout/point_fragment_experience_0".equals(tag)) {
            return new PointFragmentExperienceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for point_fragment_experience is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVERFRAGMENTVIPCARDITEM: {
          if("layout/server_fragment_vip_card_item_0".equals(tag)) {
            return new ServerFragmentVipCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for server_fragment_vip_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVERFRAGMENTVIPLEVELDETAIL: {
          if("layout/server_fragment_vip_level_detail_0".equals(tag)) {
            return new ServerFragmentVipLevelDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for server_fragment_vip_level_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVERFRAGMENTVIPLEVELDETAILRECORD: {
          if("layout/server_fragment_vip_level_detail_record_0".equals(tag)) {
            return new ServerFragmentVipLevelDetailRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for server_fragment_vip_level_detail_record is invalid. Received: " + tag);
        }
        case  LAYOUT_SERVERVIPPROGRESSCST: {
          // The server VIP progress layout follows the same single-tag rule as the
          // server_fragment_ ones above it.
          if("layout/server_vip_progress_cst_0".equals(tag)) {
            return new ServerVipProgressCstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for server_vip_progress_cst is invalid. Received: " + tag);
        }
        case  LAYOUT_SRCBWALLETFRAGMENTMAIN: {
          if("layout/srcbwallet_fragment_main_0".equals(tag)) {
            return new SrcbwalletFragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for srcbwallet_fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_SRCBWALLETFRAGMENTREGISERGUIDE: {
          if("layout/srcbwallet_fragment_regiser_guide_0".equals(tag)) {
            return new SrcbwalletFragmentRegiserGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for srcbwallet_fragment_regiser_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_SRCBWALLETFRAGMENTREGISERONE: {
          if("layout/srcbwallet_fragment_regiser_one_0".equals(tag)) {
            return new SrcbwalletFragmentRegiserOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for srcbwallet_fragment_regiser_one is invalid. Received: " + tag);
        }
        case  LAYOUT_SRCBWALLETFRAGMENTREGISERTHREE: {
          if("layout/srcbwallet_fragment_regiser_three_0".equals(tag)) {
            return new SrcbwalletFragmentRegiserThreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for srcbwallet_fragment_regiser_three is invalid. Received: " + tag);
        }
        case  LAYOUT_SRCBWALLETFRAGMENTREGISERTWO: {
          if("layout/srcbwallet_fragment_regiser_two_0".equals(tag)) {
            return new SrcbwalletFragmentRegiserTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for srcbwallet_fragment_regiser_two is invalid. Received: " + tag);
        }
        case  LAYOUT_STAREMPTYGOODS: {
          if("layout/star_empty_goods_0".equals(tag)) {
            return new StarEmptyGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for star_empty_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_STARFRAGMENTAPPLYAFTERSALE: {
          if("layout/star_fragment_apply_after_sale_0".equals(tag)) {
            return new StarFragmentApplyAfterSaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for star_fragment_apply_after_sale is invalid. Received: " + tag);
        }
        case  LAYOUT_STARFRAGMENTCREATEORDERGOODSLIST: {
          if("layout/star_fragment_create_order_goods_list_0".equals(tag)) {
            return new StarFragmentCreateOrderGoodsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for star_fragment_create_order_goods_list is invalid. Received: " + tag);
        }
        case  LAYOUT_STARFRAGMENTMAIN: {
          if("layout/star_fragment_main_0".equals(tag)) {
            return new StarFragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for star_fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_STARFRAGMENTSHOPCART: {
          if("layout/star_fragment_shopcart_0".equals(tag)) {
            return new StarFragmentShopcartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for star_fragment_shopcart is invalid. Received: " + tag);
        }
        case  LAYOUT_STARFRAGMENTWESTFOODSMAIN: {
          if("layout/star_fragment_west_foods_main_0".equals(tag)) {
            return new StarFragmentWestFoodsMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for star_fragment_west_foods_main is invalid. Received: " + tag);
        }
        case  LAYOUT_STARITEMAFTERSALEGOODSINFO: {
          // Case 95 is checked before case 96, matching the values rather than the order in which
          // the fields were declared. The order of case labels has no effect on which one runs.
          if("layout/star_item_after_sale_goods_info_0".equals(tag)) {
            return new StarItemAfterSaleGoodsInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for star_item_after_sale_goods_info is invalid. Received: " + tag);
        }
        case  LAYOUT_STARITEMAFTERSALE: {
          // star_item_aftersale's tag has no underscore between "after" and "sale". A view tagged
          // "layout/star_item_after_sale_goods_info_0" therefore fails here and throws.
          if("layout/star_item_aftersale_0".equals(tag)) {
            return new StarItemAftersaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for star_item_aftersale is invalid. Received: " + tag);
        }
        case  LAYOUT_STARMANAGERREFUNDORDERDETAIL: {
          if("layout/star_manager_refund_order_detail_0".equals(tag)) {
            return new StarManagerRefundOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for star_manager_refund_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_STARMANAGERTOOLSFRAGMENT: {
          if("layout/star_manager_tools_fragment_0".equals(tag)) {
            return new StarManagerToolsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for star_manager_tools_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_STARTITLEMAIN: {
          // Case 99 comes before case 100 here, as in the lookup table.
          if("layout/star_title_main_0".equals(tag)) {
            return new StarTitleMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for star_title_main is invalid. Received: " + tag);
        }
        case  LAYOUT_STARORDERCOUNTFRAGMENT: {
          if("layout/starordercount_fragment_0".equals(tag)) {
            return new StarordercountFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for starordercount_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TAKEOUTCOMMENTDETAILNEWFRAGMENT: {
          if("layout/takeout_comment_detail_new_fragment_0".equals(tag)) {
            return new TakeoutCommentDetailNewFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for takeout_comment_detail_new_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TAKEOUTCOMMENTFRAGMENT: {
          if("layout/takeout_comment_fragment_0".equals(tag)) {
            return new TakeoutCommentFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for takeout_comment_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TAKEOUTCOMMONCHECKORDER: {
          if("layout/takeout_common_check_order_0".equals(tag)) {
            return new TakeoutCommonCheckOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for takeout_common_check_order is invalid. Received: " + tag);
        }
        case  LAYOUT_TAKEOUTCOMMONCHECKORDERDETAIL: {
          if("layout/takeout_common_check_order_detail_0".equals(tag)) {
            return new TakeoutCommonCheckOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for takeout_common_check_order_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_TAKEOUTCOMMONCHECKORDERGOODS: {
          if("layout/takeout_common_check_order_goods_0".equals(tag)) {
            return new TakeoutCommonCheckOrderGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for takeout_common_check_order_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_TAKEOUTCREATEORDERFRAGMENT: {
          // takeout_createorder_fragment's tag writes "createorder" as one word, unlike the
          // breakfast and star create-order layouts.
          if("layout/takeout_createorder_fragment_0".equals(tag)) {
            return new TakeoutCreateorderFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for takeout_createorder_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TAKEOUTDIRECTCOMMENTFRAGMENT: {
          if("layout/takeout_direct_comment_fragment_0".equals(tag)) {
            return new TakeoutDirectCommentFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for takeout_direct_comment_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TAKEOUTFRAGMENTOPENCABINETRESULT: {
          if("layout/takeout_fragment_open_cabinet_result_0".equals(tag)) {
            return new TakeoutFragmentOpenCabinetResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for takeout_fragment_open_cabinet_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TAKEOUTFRAGMENTORDERDETAIL: {
          if("layout/takeout_fragment_orderdetail_0".equals(tag)) {
            return new TakeoutFragmentOrderdetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for takeout_fragment_orderdetail is invalid. Received: " + tag);
        }
        case  LAYOUT_TAKEOUTFRAGMENTSHOPGIFTADDRESSEDIT: {
          if("layout/takeout_fragment_shop_gift_address_edit_0".equals(tag)) {
            return new TakeoutFragmentShopGiftAddressEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for takeout_fragment_shop_gift_address_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_TAKEOUTFRAGMENTUNMANNEDORDERDETAIL: {
          // The unmanned order-detail tag differs from takeout_fragment_orderdetail's only by
          // "unmanned_". Each is accepted only by its own case.
          if("layout/takeout_fragment_unmanned_orderdetail_0".equals(tag)) {
            return new TakeoutFragmentUnmannedOrderdetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for takeout_fragment_unmanned_orderdetail is invalid. Received: " + tag);
        }
        case  LAYOUT_TAKEOUTLIJIANJINFRAGMENT: {
          if("layout/takeout_lijianjin_fragment_0".equals(tag)) {
            return new TakeoutLijianjinFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for takeout_lijianjin_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TAKEOUTSELECTREMARKFRAGMENT: {
          if("layout/takeout_select_remark_fragment_0".equals(tag)) {
            return new TakeoutSelectRemarkFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for takeout_select_remark_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TAKEOUTSENDORDERDETAILINFOFRAGMENT: {
          if("layout/takeout_sendorder_detailinfo_fragment_0".equals(tag)) {
            return new TakeoutSendorderDetailinfoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for takeout_sendorder_detailinfo_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TAKEOUTSHOPLOOKBUILDDELIVERYFRAGMENT: {
          if("layout/takeout_shop_look_build_delivery_fragment_0".equals(tag)) {
            return new TakeoutShopLookBuildDeliveryFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for takeout_shop_look_build_delivery_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TAKEOUTWITHDRAWACCOUNTEDITFRAGMENT: {
          if("layout/takeout_withdraw_account_edit_fragment_0".equals(tag)) {
            return new TakeoutWithdrawAccountEditFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for takeout_withdraw_account_edit_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TAKEOUTWITHDRAWFRAGMENT: {
          if("layout/takeout_withdraw_fragment_0".equals(tag)) {
            return new TakeoutWithdrawFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for takeout_withdraw_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TAKEOUTZHUNSHIDADETAILFRAGMENT: {
          if("layout/takeout_zhunshida_detail_fragment_0".equals(tag)) {
            return new TakeoutZhunshidaDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for takeout_zhunshida_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TORECEIVEORDERHONGFRAGMENT: {
          if("layout/toreceive_order_hong_fragment_0".equals(tag)) {
            return new ToreceiveOrderHongFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toreceive_order_hong_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_UCFRAGMENTMAIN325: {
          // The tag ends in "_325_0". As with the other names that contain digits, the whole
          // literal must match.
          if("layout/uc_fragment_main_325_0".equals(tag)) {
            return new UcFragmentMain325BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uc_fragment_main_325 is invalid. Received: " + tag);
        }
        case  LAYOUT_UCFRAGMENTSTARUSERSLIST: {
          if("layout/uc_fragment_star_users_list_0".equals(tag)) {
            return new UcFragmentStarUsersListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uc_fragment_star_users_list is invalid. Received: " + tag);
        }
        case  LAYOUT_UCTOPBANNER: {
          if("layout/uc_topbanner_0".equals(tag)) {
            return new UcTopbannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for uc_topbanner is invalid. Received: " + tag);
        }
        case  LAYOUT_USERCENTERFRAGMENTUNREGISTER: {
          if("layout/usercenter_fragment_unregister_0".equals(tag)) {
            return new UsercenterFragmentUnregisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for usercenter_fragment_unregister is invalid. Received: " + tag);
        }
        case  LAYOUT_USERCENTERFRAGMENTUNREGISTERCONFIRM: {
          if("layout/usercenter_fragment_unregister_confirm_0".equals(tag)) {
            return new UsercenterFragmentUnregisterConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for usercenter_fragment_unregister_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_USERCENTERFRAGMENTUNREGISTERNEW: {
          // This is the last case, value 125. Adding a layout means adding a constant, a put in
          // the static block, a case here, an import and a key in InnerLayoutIdLookup, all spelled
          // the same.
          if("layout/usercenter_fragment_unregister_new_0".equals(tag)) {
            return new UsercenterFragmentUnregisterNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for usercenter_fragment_unregister_new is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids not registered in INTERNAL_LAYOUT_ID_LOOKUP, because every case
    // inside the switch returns or throws.
    return null;
  }

  /**
   * Overload for layouts whose binding spans several root views. A null or empty array returns
   * null. For a registered layout it only checks that the first view has a tag, so the one
   * exception it raises is the missing-tag RuntimeException. Every other path ends in null,
   * whichever layout is given.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Checked before the lookup, so views[0] below is never read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id-to-local-number step as the single-view overload, with 0 for layouts not
    // registered here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the remaining array elements are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached on every path that does not throw, so this overload never builds a binding from this
    // class's cases.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to its R.layout id. Trace: "layout/uc_topbanner_0" gives
   * R.layout.uc_topbanner. Feeding that id to getDataBinder leads to case 122 and
   * UcTopbannerBindingImpl. A tag such as "layout/uc_topbanner_1" is not a key, so it gives 0, as
   * does null.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before InnerLayoutIdLookup is touched, so that holder class is not
    // initialized by a null query.
    if (tag == null) {
      return 0;
    }
    // The first call that gets here initializes InnerLayoutIdLookup and builds all 125 entries.
    // Later calls only read the finished map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for an unknown key. Checking for null before unboxing avoids a
    // NullPointerException and turns unknown tags into 0, which is never a valid resource id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable index into its name. Trace: 7 gives "presenter" and 0 gives "_all".
   * Any index outside 0 to 11, negative ones included, gives null, because SparseArray.get returns
   * null for keys it does not hold. The first call initializes InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Reads the holder's table directly. There is no null guard here because an int key can't be
    // null, and a missing key just yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers that cover layouts and binding ids defined outside this module. Each call
   * builds a new list and new mapper instances. The order of the list is the order of the adds
   * below, starting with the library's base-adapter mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six adds, so the list's backing array never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // The base-adapter mapper from the data binding library, added first.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The other five entries are each a class named DataBinderMapperImpl in its own package. They
    // are written with fully qualified names because their simple names clash with this class.
    result.add(new cn.com.jalmevan.bridge.DataBinderMapperImpl());
    result.add(new cn.com.comlibs.DataBinderMapperImpl());
    result.add(new cn.zalbetix.base.common.DataBinderMapperImpl());
    result.add(new cn.zalbetix.base.middle.DataBinderMapperImpl());
    result.add(new com.mcxtzhang.commonadapter.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class, used so that the name table is built only when convertBrIdToString first needs
   * it. The JVM initializes a nested static class on first use and does so once, even if several
   * threads race to that first use.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 12 fits the twelve entries exactly. Indices 0 through 11 are used with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(12);

    static {
      // Index 0 is "_all". The names then run in sorted order, since the underscore sorts before
      // lowercase letters and "_all" therefore comes ahead of "ballP".
      sKeys.put(0, "_all");
      sKeys.put(1, "ballP");
      sKeys.put(2, "bean");
      sKeys.put(3, "data");
      sKeys.put(4, "giftExchangeBean");
      sKeys.put(5, "itemP");
      sKeys.put(6, "mHint");
      sKeys.put(7, "presenter");
      // "searchKey" comes before "searchP" because the capital 'K' sorts before 'P'. "selected"
      // follows at 10 because "sel" sorts after "sea".
      sKeys.put(8, "searchKey");
      sKeys.put(9, "searchP");
      sKeys.put(10, "selected");
      // The highest index is 11. Index 12 or any other unlisted value leads convertBrIdToString to
      // return null.
      sKeys.put(11, "shopCartNumBean");
    }
  }

  /**
   * A holder class, so the 125 tag strings are created only when getLayoutId first looks a tag up,
   * not when DataBinderMapperImpl itself loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested capacity of 125 up to a table of 128. With the default 0.75
     * load factor that gives a resize threshold of 96, so while the 125 puts run, the table
     * doubles once, to 256.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(125);

    static {
      // Each key is exactly the literal that the matching switch case compares against. For
      // example, this key is the string case 1 requires, and the value is the resource id that
      // INTERNAL_LAYOUT_ID_LOOKUP maps back to 1.
      sKeys.put("layout/allorder_detailinfo_fragment_0", R.layout.allorder_detailinfo_fragment);
      sKeys.put("layout/anlaiyegame_fragment_detail_0", R.layout.anlaiyegame_fragment_detail);
      sKeys.put("layout/anlaiyepay_dialog_to_pay_detail_0", R.layout.anlaiyepay_dialog_to_pay_detail);
      sKeys.put("layout/anlaiyepay_fragment_add_card_0", R.layout.anlaiyepay_fragment_add_card);
      sKeys.put("layout/anlaiyepay_fragment_bar_code_full_screen_0", R.layout.anlaiyepay_fragment_bar_code_full_screen);
      sKeys.put("layout/anlaiyepay_fragment_bill_detail_0", R.layout.anlaiyepay_fragment_bill_detail);
      sKeys.put("layout/anlaiyepay_fragment_input_amount_0", R.layout.anlaiyepay_fragment_input_amount);
      sKeys.put("layout/anlaiyepay_fragment_pay_manage_0", R.layout.anlaiyepay_fragment_pay_manage);
      sKeys.put("layout/anlaiyepay_fragment_pay_success_0", R.layout.anlaiyepay_fragment_pay_success);
      sKeys.put("layout/anlaiyepay_fragment_qr_code_display_0", R.layout.anlaiyepay_fragment_qr_code_display);
      sKeys.put("layout/anlaiyepay_fragment_qr_code_full_screen_0", R.layout.anlaiyepay_fragment_qr_code_full_screen);
      sKeys.put("layout/anlaiyepay_fragment_scan_result_0", R.layout.anlaiyepay_fragment_scan_result);
      // anlaiyewallet_dialog_to_pay_detail's tag resolves to its resource id and then to case 13.
      // All thirteen anlaiyewallet_ keys follow the same "layout/<name>_0" pattern.
      sKeys.put("layout/anlaiyewallet_dialog_to_pay_detail_0", R.layout.anlaiyewallet_dialog_to_pay_detail);
      sKeys.put("layout/anlaiyewallet_fragment_add_card_0", R.layout.anlaiyewallet_fragment_add_card);
      sKeys.put("layout/anlaiyewallet_fragment_bill_detail_0", R.layout.anlaiyewallet_fragment_bill_detail);
      sKeys.put("layout/anlaiyewallet_fragment_card_list_0", R.layout.anlaiyewallet_fragment_card_list);
      sKeys.put("layout/anlaiyewallet_fragment_main_0", R.layout.anlaiyewallet_fragment_main);
      sKeys.put("layout/anlaiyewallet_fragment_regiser_guide_0", R.layout.anlaiyewallet_fragment_regiser_guide);
      sKeys.put("layout/anlaiyewallet_fragment_regiser_one_0", R.layout.anlaiyewallet_fragment_regiser_one);
      sKeys.put("layout/anlaiyewallet_fragment_regiser_three_0", R.layout.anlaiyewallet_fragment_regiser_three);
      sKeys.put("layout/anlaiyewallet_fragment_regiser_two_0", R.layout.anlaiyewallet_fragment_regiser_two);
      sKeys.put("layout/anlaiyewallet_fragment_setting_0", R.layout.anlaiyewallet_fragment_setting);
      sKeys.put("layout/anlaiyewallet_fragment_topup_0", R.layout.anlaiyewallet_fragment_topup);
      sKeys.put("layout/anlaiyewallet_fragment_withdrawal_0", R.layout.anlaiyewallet_fragment_withdrawal);
      sKeys.put("layout/anlaiyewallet_fragment_withdrawal_progress_0", R.layout.anlaiyewallet_fragment_withdrawal_progress);
      sKeys.put("layout/ayc_fragment_comopany_main_0", R.layout.ayc_fragment_comopany_main);
      sKeys.put("layout/ayc_fragment_job_search_0", R.layout.ayc_fragment_job_search);
      sKeys.put("layout/ayc_header_hot_search_0", R.layout.ayc_header_hot_search);
      sKeys.put("layout/ayc_header_job_search_history_hint_0", R.layout.ayc_header_job_search_history_hint);
      sKeys.put("layout/ayc_item_header_hot_search_0", R.layout.ayc_item_header_hot_search);
      sKeys.put("layout/ayc_item_job_search_history_0", R.layout.ayc_item_job_search_history);
      sKeys.put("layout/bbs_school_form_manager_apply_fragment_0", R.layout.bbs_school_form_manager_apply_fragment);
      sKeys.put("layout/bbs_school_student_auth_apply_fragment_0", R.layout.bbs_school_student_auth_apply_fragment);
      sKeys.put("layout/bf_fragment_apply_after_sale_0", R.layout.bf_fragment_apply_after_sale);
      sKeys.put("layout/bf_fragment_goods_detail_preview_0", R.layout.bf_fragment_goods_detail_preview);
      sKeys.put("layout/bf_fragment_item_goods_detial_preview_0", R.layout.bf_fragment_item_goods_detial_preview);
      sKeys.put("layout/bf_fragment_new_coupon_0", R.layout.bf_fragment_new_coupon);
      sKeys.put("layout/bf_fragment_new_coupon_list_0", R.layout.bf_fragment_new_coupon_list);
      sKeys.put("layout/bf_fragment_new_unavailable_coupon_list_0", R.layout.bf_fragment_new_unavailable_coupon_list);
      sKeys.put("layout/bf_fragment_yh_list_0", R.layout.bf_fragment_yh_list);
      sKeys.put("layout/bf_include_db_item_goods_list_0", R.layout.bf_include_db_item_goods_list);
      sKeys.put("layout/bf_item_after_sale_goods_info_0", R.layout.bf_item_after_sale_goods_info);
      sKeys.put("layout/bf_item_db_yh_ac_list_0", R.layout.bf_item_db_yh_ac_list);
      sKeys.put("layout/breakfast_fragment_create_order_goods_list_0", R.layout.breakfast_fragment_create_order_goods_list);
      // Keys are matched as whole strings, so the "312" inside this tag needs no special handling;
      // getLayoutId does not take tags apart.
      sKeys.put("layout/buy_fragment_312_sm_goods_list_main_0", R.layout.buy_fragment_312_sm_goods_list_main);
      sKeys.put("layout/buy_fragment_scan_shopcart_0", R.layout.buy_fragment_scan_shopcart);
      sKeys.put("layout/buy_item_312_sm_category_list_item_0", R.layout.buy_item_312_sm_category_list_item);
      sKeys.put("layout/carddetail_fragment_0", R.layout.carddetail_fragment);
      sKeys.put("layout/ele_fragment_shop_cart_0", R.layout.ele_fragment_shop_cart);
      sKeys.put("layout/fragment_qr_code_display_0", R.layout.fragment_qr_code_display);
      sKeys.put("layout/fragment_recevie_order_check_0", R.layout.fragment_recevie_order_check);
      sKeys.put("layout/fragment_recevie_order_check_detail_0", R.layout.fragment_recevie_order_check_detail);
      sKeys.put("layout/fragment_shop_delivery_fee_statistics_child_0", R.layout.fragment_shop_delivery_fee_statistics_child);
      sKeys.put("layout/fragment_shop_delivery_fee_statistics_main_0", R.layout.fragment_shop_delivery_fee_statistics_main);
      // The adraw and draw tags differ by one letter and are separate keys. Each maps to its own
      // resource id, which INTERNAL_LAYOUT_ID_LOOKUP sends to 55 and 56.
      sKeys.put("layout/fragment_shop_delivery_map_adraw_0", R.layout.fragment_shop_delivery_map_adraw);
      sKeys.put("layout/fragment_shop_delivery_map_draw_0", R.layout.fragment_shop_delivery_map_draw);
      sKeys.put("layout/fragment_star_cabinet_info_0", R.layout.fragment_star_cabinet_info);
      sKeys.put("layout/fragment_star_open_cabinet_0", R.layout.fragment_star_open_cabinet);
      sKeys.put("layout/fragment_star_order_detail_0", R.layout.fragment_star_order_detail);
      sKeys.put("layout/fragment_takeout_pintuan_list_0", R.layout.fragment_takeout_pintuan_list);
      sKeys.put("layout/fragment_west_man_reward_0", R.layout.fragment_west_man_reward);
      sKeys.put("layout/friend_fragment_add_friend_0", R.layout.friend_fragment_add_friend);
      sKeys.put("layout/friend_fragment_create_group_chat_enter_0", R.layout.friend_fragment_create_group_chat_enter);
      sKeys.put("layout/friend_fragment_fuck_main_0", R.layout.friend_fragment_fuck_main);
      sKeys.put("layout/friend_fragment_notice_main_0", R.layout.friend_fragment_notice_main);
      sKeys.put("layout/friend_header_main_0", R.layout.friend_header_main);
      sKeys.put("layout/friend_header_search_0", R.layout.friend_header_search);
      sKeys.put("layout/friend_include_layout_add_friend_0", R.layout.friend_include_layout_add_friend);
      sKeys.put("layout/friend_include_server_head_0", R.layout.friend_include_server_head);
      // The key ends "_1_0". A lookup with "layout/friend_item_search_type_1" (no "_0") finds
      // nothing and yields 0.
      sKeys.put("layout/friend_item_search_type_1_0", R.layout.friend_item_search_type_1);
      sKeys.put("layout/friend_item_search_type_footer_0", R.layout.friend_item_search_type_footer);
      sKeys.put("layout/friend_item_user_0", R.layout.friend_item_user);
      sKeys.put("layout/im_fragment_group_chat_join_0", R.layout.im_fragment_group_chat_join);
      sKeys.put("layout/im_fragment_group_qr_code_0", R.layout.im_fragment_group_qr_code);
      sKeys.put("layout/item_exchange_gift_0", R.layout.item_exchange_gift);
      sKeys.put("layout/point_fragment_accumulate_point_0", R.layout.point_fragment_accumulate_point);
      sKeys.put("layout/point_fragment_accumulate_point_market_0", R.layout.point_fragment_accumulate_point_market);
      sKeys.put("layout/point_fragment_accumulate_point_new_0", R.layout.point_fragment_accumulate_point_new);
      sKeys.put("layout/point_fragment_experience_0", R.layout.point_fragment_experience);
      sKeys.put("layout/server_fragment_vip_card_item_0", R.layout.server_fragment_vip_card_item);
      sKeys.put("layout/server_fragment_vip_level_detail_0", R.layout.server_fragment_vip_level_detail);
      sKeys.put("layout/server_fragment_vip_level_detail_record_0", R.layout.server_fragment_vip_level_detail_record);
      sKeys.put("layout/server_vip_progress_cst_0", R.layout.server_vip_progress_cst);
      sKeys.put("layout/srcbwallet_fragment_main_0", R.layout.srcbwallet_fragment_main);
      sKeys.put("layout/srcbwallet_fragment_regiser_guide_0", R.layout.srcbwallet_fragment_regiser_guide);
      sKeys.put("layout/srcbwallet_fragment_regiser_one_0", R.layout.srcbwallet_fragment_regiser_one);
      sKeys.put("layout/srcbwallet_fragment_regiser_three_0", R.layout.srcbwallet_fragment_regiser_three);
      sKeys.put("layout/srcbwallet_fragment_regiser_two_0", R.layout.srcbwallet_fragment_regiser_two);
      sKeys.put("layout/star_empty_goods_0", R.layout.star_empty_goods);
      sKeys.put("layout/star_fragment_apply_after_sale_0", R.layout.star_fragment_apply_after_sale);
      sKeys.put("layout/star_fragment_create_order_goods_list_0", R.layout.star_fragment_create_order_goods_list);
      sKeys.put("layout/star_fragment_main_0", R.layout.star_fragment_main);
      sKeys.put("layout/star_fragment_shopcart_0", R.layout.star_fragment_shopcart);
      sKeys.put("layout/star_fragment_west_foods_main_0", R.layout.star_fragment_west_foods_main);
      // Under a HashMap the two after-sale item keys are independent, and the order of these puts
      // has no effect on lookups.
      sKeys.put("layout/star_item_after_sale_goods_info_0", R.layout.star_item_after_sale_goods_info);
      sKeys.put("layout/star_item_aftersale_0", R.layout.star_item_aftersale);
      sKeys.put("layout/star_manager_refund_order_detail_0", R.layout.star_manager_refund_order_detail);
      sKeys.put("layout/star_manager_tools_fragment_0", R.layout.star_manager_tools_fragment);
      sKeys.put("layout/star_title_main_0", R.layout.star_title_main);
      // The starordercount tag resolves to the resource id that INTERNAL_LAYOUT_ID_LOOKUP maps to
      // 100.
      sKeys.put("layout/starordercount_fragment_0", R.layout.starordercount_fragment);
      sKeys.put("layout/takeout_comment_detail_new_fragment_0", R.layout.takeout_comment_detail_new_fragment);
      sKeys.put("layout/takeout_comment_fragment_0", R.layout.takeout_comment_fragment);
      sKeys.put("layout/takeout_common_check_order_0", R.layout.takeout_common_check_order);
      sKeys.put("layout/takeout_common_check_order_detail_0", R.layout.takeout_common_check_order_detail);
      sKeys.put("layout/takeout_common_check_order_goods_0", R.layout.takeout_common_check_order_goods);
      sKeys.put("layout/takeout_createorder_fragment_0", R.layout.takeout_createorder_fragment);
      sKeys.put("layout/takeout_direct_comment_fragment_0", R.layout.takeout_direct_comment_fragment);
      sKeys.put("layout/takeout_fragment_open_cabinet_result_0", R.layout.takeout_fragment_open_cabinet_result);
      sKeys.put("layout/takeout_fragment_orderdetail_0", R.layout.takeout_fragment_orderdetail);
      sKeys.put("layout/takeout_fragment_shop_gift_address_edit_0", R.layout.takeout_fragment_shop_gift_address_edit);
      sKeys.put("layout/takeout_fragment_unmanned_orderdetail_0", R.layout.takeout_fragment_unmanned_orderdetail);
      sKeys.put("layout/takeout_lijianjin_fragment_0", R.layout.takeout_lijianjin_fragment);
      sKeys.put("layout/takeout_select_remark_fragment_0", R.layout.takeout_select_remark_fragment);
      sKeys.put("layout/takeout_sendorder_detailinfo_fragment_0", R.layout.takeout_sendorder_detailinfo_fragment);
      sKeys.put("layout/takeout_shop_look_build_delivery_fragment_0", R.layout.takeout_shop_look_build_delivery_fragment);
      sKeys.put("layout/takeout_withdraw_account_edit_fragment_0", R.layout.takeout_withdraw_account_edit_fragment);
      sKeys.put("layout/takeout_withdraw_fragment_0", R.layout.takeout_withdraw_fragment);
      sKeys.put("layout/takeout_zhunshida_detail_fragment_0", R.layout.takeout_zhunshida_detail_fragment);
      sKeys.put("layout/toreceive_order_hong_fragment_0", R.layout.toreceive_order_hong_fragment);
      // The digits "325" and the "_0" suffix together form the key. The same literal appears in
      // case 120 of getDataBinder.
      sKeys.put("layout/uc_fragment_main_325_0", R.layout.uc_fragment_main_325);
      sKeys.put("layout/uc_fragment_star_users_list_0", R.layout.uc_fragment_star_users_list);
      sKeys.put("layout/uc_topbanner_0", R.layout.uc_topbanner);
      sKeys.put("layout/usercenter_fragment_unregister_0", R.layout.usercenter_fragment_unregister);
      sKeys.put("layout/usercenter_fragment_unregister_confirm_0", R.layout.usercenter_fragment_unregister_confirm);
      // This is the 125th and last key, matching the last case, 125. Every tag accepted by
      // getDataBinder has an entry here, and this table holds no other keys.
      sKeys.put("layout/usercenter_fragment_unregister_new_0", R.layout.usercenter_fragment_unregister_new);
    }
  }
}
