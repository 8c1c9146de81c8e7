/*
 * String constants that name navigation targets, each a two-segment path under "/myshop/".
 * Interface fields are implicitly public static final, so these compile-time constants are inlined
 * into the classes that read them. Changing a value therefore takes effect only after those
 * classes are recompiled. Every value in the list is distinct.
 */
package cn.zalbetix.base.common;

/**
 * 跨module跳转路由
 */
public interface RouterPath {

    /**
     * Each path has the same "/myshop/" first segment and a second segment in camel case, for
     * example "shopPost" here.
     */
    String PATH_SHOPPOST = "/myshop/shopPost";

    String PATH_TABCART = "/myshop/tabCart";

    String PATH_TABMINE = "/myshop/tabMine";

    String PATH_CASHRECORD = "/myshop/cashRecord";

    String PATH_GOODSDETAILFORANLAIYEPOINT = "/myshop/goodsDetailForJalmevanPoint";

    String PATH_ORDER_CREATE = "/myshop/orderCreate";

    String PATH_DIALOGPRODUCTDETAILFORPOINT = "/myshop/dialogProductDetailForPoint";

    String PATH_EXPRESSLIST = "/myshop/expressList";

    String PATH_FINDCASHPASSWORD = "/myshop/findCashPassword";

    String PATH_APPLYFORAFTERSALE = "/myshop/applyForAfterSale";

    String PATH_AFTERSALELIST = "/myshop/afterList";

   String PATH_AFTERSALEDETAIL = "/myshop/afterSaleDetail";

    String PATH_REFUNDLOGISTICS = "/myshop/refundLogistics";

    String PATH_VIPCENTER = "/myshop/vipCenter";

    String PATH_DIALOGPRODUCTDETAIL = "/myshop/dialogProductDetail";

    String PATH_INVITEFRIEND = "/myshop/inviteFriend";

    String PATH_USERMANAGE = "/myshop/userManage";

    String PATH_INVITEVIP = "/myshop/inviteVip";

    String PATH_MYWHEATEARS = "/myshop/myWheatEars";

    String PATH_CASHPASSWORDINPUTE = "/myshop/cashPasswordInput";

    String PATH_MANAGERCHATGROUP = "/myshop/managerChatGroup";

    String PATH_MODIFYNAME = "/myshop/modifyName";

    String PATH_MODIFYSIGN = "/myshop/modifySign";

    String PATH_INCOMELIST = "/myshop/incomeList";

    String PATH_SHOPINFO = "/myshop/shopInfo";

    String PATH_FUNDDETAIL = "/myshop/fundDetail";

    String PATH_CASHWITHDRAWAL = "/myshop/cashWithdrawal";

    String PATH_BINDALIPAY = "/myshop/bindAliPay";

    /**
     * Java compares strings case-sensitively, so the capital W in "passWordManager" must match
     * exactly wherever this path is used.
     */
    String PATH_PASSWORDMANAGER ="/myshop/passWordManager";

    /**
     * "/myshop/cashPassword" is a prefix of the cashPasswordInput path, but the two are separate
     * strings naming separate targets.
     */
    String PATH_CASHPASSWORD = "/myshop/cashPassword";

    String PATH_AUTHENTICATEDID = "/myshop/authenticatedId";

    String PATH_UPGRADEVIP = "/myshop/upgradeVip";

    String PATH_UNAUTHENTICATEDID = "/myshop/unauthenticatedId";

    String PATH_MYBALANCE = "/myshop/myBalance";

    /**
     * This path and the goodsDetailForJalmevanPoint path share a prefix yet are distinct values.
     */
    String PATH_GOODSDETAIL = "/myshop/goodsDetail";

    String PATH_ACCOUNT = "/myshop/account";

    String PATH_SETTING = "/myshop/setting";

    String PATH_OVERTIMEAMOUNT = "/myshop/overTimeAmount";
}
